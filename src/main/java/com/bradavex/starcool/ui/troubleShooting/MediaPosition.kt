/*
 * Flags whether a media entry is selected; mutable so selection can change in place.
 */
package com.bradavex.starcool.ui.troubleShooting

data class MediaPosition(var isActive: Boolean)

/*
 * Pairs a Media item with a MediaViewType tag.
 */
package com.bradavex.starcool.ui.imagepicker.viewmodel

import media.Media

data class MediaViewModel(val viewType: MediaViewType, val media: Media)

package com.bradavex.starcool.ui.troubleShooting

import com.bradavex.starcool.model.Content

/**
 * One entry of the cause list: a top-level block of the alarm's cause content.
 */
data class TroubleItem(val content: Content)

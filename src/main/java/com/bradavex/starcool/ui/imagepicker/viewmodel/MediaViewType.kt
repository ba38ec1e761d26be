/*
 * Assigns integer codes to view kinds; fromValue returns null for unknown codes such as 3.
 */
package com.bradavex.starcool.ui.imagepicker.viewmodel

enum class MediaViewType(val value: Int) {
  VIDEO(0),
  IMAGE(1),
  PREVIEW(2);

  companion object {
    fun fromValue(value:Int): MediaViewType? {
      return MediaViewType.values().firstOrNull { it.value == value }
    }
  }
}

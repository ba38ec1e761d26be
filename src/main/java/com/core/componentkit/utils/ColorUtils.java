package com.core.componentkit.utils;

/**
 * The kit's name for {@link com.core.foundation.utils.ColorUtils}.
 */
public class ColorUtils extends com.core.foundation.utils.ColorUtils {
}

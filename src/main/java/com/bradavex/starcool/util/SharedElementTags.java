/*
 * Holds one string tag used to name the warranty image.
 */
package com.bradavex.starcool.util;

public class SharedElementTags {

    public final static String WARRANTY_IMAGE = "warranty_image";
}

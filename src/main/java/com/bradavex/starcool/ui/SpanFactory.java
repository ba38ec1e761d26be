/*
 * Wraps the BulletSpan constructor that takes a gap width, a color and a bullet radius.
 */
package com.bradavex.starcool.ui;

import android.text.style.BulletSpan;

public final class SpanFactory {

    public static BulletSpan createBulletSpan(int gap,int color,int radius){
        return new BulletSpan(gap,color,radius);
    }

}

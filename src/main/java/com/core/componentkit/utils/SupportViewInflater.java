package com.core.componentkit.utils;

import android.content.Context;
import android.support.v7.app.AppCompatViewInflater;
import android.util.AttributeSet;
import android.view.View;

/**
 * View inflater of the kit's support-library activities (theme attribute viewInflaterClass). The
 * support library's R resolves to AndroidX's resources, whose layouts (the activity's decor among
 * them) name AndroidX widgets; here each of those is made as its support-library twin, the class
 * the support code casts to.
 */
public class SupportViewInflater extends AppCompatViewInflater {
    private static final String[][] PACKAGES = {
            {"androidx.appcompat.widget.", "android.support.v7.widget."},
            {"androidx.appcompat.view.menu.", "android.support.v7.view.menu."},
            {"androidx.appcompat.app.", "android.support.v7.app."},
            {"androidx.core.widget.", "android.support.v4.widget."},
    };

    @Override
    protected View createView(Context context, String name, AttributeSet attrs) {
        for (String[] pkg : PACKAGES) {
            if (name.startsWith(pkg[0])) {
                try {
                    return (View) context.getClassLoader().loadClass(pkg[1] + name.substring(pkg[0].length()))
                            .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
        }
        return null;
    }
}

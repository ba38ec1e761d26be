/*
 * Applies one font resource to the TextViews in a view tree: each initTheme overload checks its
 * inputs, then getAllChildren recurses depth-first through ViewGroups and passes each leaf view to
 * setUpFont.
 */
package com.core.componentkit.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ThemeUtils {

    public static void initTheme(Context context, View v, int font) {
        if(context == null || v == null || font == -1) return;
        getAllChildren(context, v, font);
    }

    public static void initTheme(Activity activity, int font) {
        if(activity == null || font == -1) return;
        // Begins at the activity's content root; the null check below skips theming when that view
        // is not found.
        View viewGroup = activity.findViewById(android.R.id.content);
        String currentScreen = activity.getClass().getSimpleName();
        Log.d("ThemeUtils", "SettingUp theme for " + currentScreen);
        if(viewGroup != null) getAllChildren(activity, viewGroup, font);
    }

    private static void getAllChildren(Context context, View v, int font) {
        // Only leaves reach setUpFont; a ViewGroup is just recursed into, so a container never
        // gets a typeface itself.
        if (!(v instanceof ViewGroup)) {
            setUpFont(context, v, font);
        } else {
            ViewGroup viewGroup = (ViewGroup) v;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                getAllChildren(context, child, font);
            }
        }
    }

    private static void setUpFont(Context context, View view, int font) {
        // Font ids of zero or below are ignored, which already covers the -1 value.
        if(view instanceof TextView && font != -1 && font > 0) {
            Typeface typeface = ResourcesCompat.getFont(context, font);
            ((TextView) view).setTypeface(typeface);
        }
    }

}

/*
 * Builds a themed Context for a view. It reads materialThemeOverlay from the view's attribute set
 * and default style, and wraps the context in a ContextThemeWrapper using that style. It then
 * reapplies any android:theme or material theme attribute from the same attribute set on top.
 * wrapContextWithTheme is the only public entry point; each private resolver reads one TypedArray
 * and recycles it.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayHelper {
    /**
     * resolveThemeStyleId reads these at indices 0 and 1, so their order here sets which one takes
     * precedence.
     */
    private static final int[] themeAttrs = { android.R.attr.theme, com.google.android.material.R.attr.theme };
    private static final int[] styleAttrs = { com.google.android.material.R.attr.materialThemeOverlay };

    private ThemeOverlayHelper() {}

    @StyleRes
    private static int resolveThemeStyleId(@NonNull Context context, AttributeSet attributeSet) {
        TypedArray styledAttr = context.obtainStyledAttributes(attributeSet, themeAttrs);
        int leftId = styledAttr.getResourceId(0, 0);
        int rightId = styledAttr.getResourceId(1, 0);
        // Recycled as soon as both ids are read, because a TypedArray must not be used after
        // recycle.
        styledAttr.recycle();

        // android:theme wins; the second attribute is only a fallback
        return (leftId == 0) ? rightId : leftId;
    }

    @StyleRes
    private static int resolveStyleAttrId(@NonNull Context context, @Nullable AttributeSet set, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        TypedArray styledAttr = context.obtainStyledAttributes(set, styleAttrs, defStyleAttr, defStyleRes);
        int resourceId = styledAttr.getResourceId(0, 0);
        styledAttr.recycle();
        return resourceId;
    }

    @NonNull
    public static Context wrapContextWithTheme(@NonNull Context context, @Nullable AttributeSet set, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        int resolveStyleAttrId = resolveStyleAttrId(context, set, defStyleAttr, defStyleRes);
        // Skip wrapping when the context already carries this overlay
        boolean alreadyThemed = (context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == resolveStyleAttrId);

        // Zero means no overlay was resolved, for example when neither the attribute set nor
        // defStyleAttr/defStyleRes supplies materialThemeOverlay.
        if (resolveStyleAttrId == 0 || alreadyThemed) return context;

        Context contextWrapper = new ContextThemeWrapper(context, resolveStyleAttrId);
        int resolveThemeStyleId = resolveThemeStyleId(context, set);
        // Passing true forces the theme's values to override values the overlay has already set.
        // For example, with android:theme at 0 and the material theme set to X, X is what gets
        // applied.
        if (resolveThemeStyleId != 0) contextWrapper.getTheme().applyStyle(resolveThemeStyleId, true);

        return contextWrapper;
    }
}

package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Each binding implements this. getRoot returns the top view of the inflated layout and is
 * declared never to return null.
 */
public interface RootViewProvider extends ViewBinding {
    @NonNull
    View getRoot();
}

/*
 * Binds the camera_preview layout, whose ConstraintLayout root holds a SurfaceView and a
 * PreviewView, both required. inflate and inflateAndAttach both end in bind. bind finds the two
 * children in order and builds the holder only when both exist; otherwise it throws a
 * NullPointerException naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.view.PreviewView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bradavex.starcool.R;

public final class CameraPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final PreviewView previewView;

    private CameraPreviewBinding(@NonNull ConstraintLayout root, @NonNull SurfaceView surfaceView,
            @NonNull PreviewView previewView) {
        this.root = root;
        this.surfaceView = surfaceView;
        this.previewView = previewView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static CameraPreviewBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters only. Adding happens below when attachToParent is
        // true, and that case needs a non-null parent.
        View rootView = inflater.inflate(R.layout.camera_preview, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static CameraPreviewBinding bind(@NonNull View rootView) {
        // id tracks the view being looked up, so the error names the missing one
        int id = R.id.surface_view;
        SurfaceView surfaceView = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
        if (surfaceView != null) {
            id = R.id.preview_view;
            PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
            if (previewView != null) {
                // Casting the root last means a missing child is reported before a wrong root type
                // would be.
                return new CameraPreviewBinding((ConstraintLayout) rootView, surfaceView, previewView);
            }
        }
        // Reached with id equal to R.id.surface_view if the first lookup failed, or
        // R.id.preview_view if only the second one did.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

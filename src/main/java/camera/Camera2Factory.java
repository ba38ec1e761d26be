/*
 * Supplies CameraX with a Camera2CameraFactory through the CameraFactory.Provider interface. The
 * overriding six-argument method forwards context, thread config, selector and quirks to the
 * four-argument method, which constructs the factory.
 */
package camera;

import android.content.Context;

import androidx.camera.camera2.internal.Camera2CameraFactory;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.InitializationException;
import androidx.camera.core.impl.CameraFactory;
import androidx.camera.core.impl.CameraThreadConfig;
import androidx.camera.core.internal.StreamSpecsCalculator;

/**
 * Provides {@link CameraFactory} instances backed by the Camera2 implementation.
 */
public final class Camera2Factory implements CameraFactory.Provider {
    /**
     * Builds a new Camera2CameraFactory on every call; nothing is cached, and a construction
     * failure reaches the caller as InitializationException.
     */
    public final CameraFactory newInstance(Context context, CameraThreadConfig threadConfig, CameraSelector cameraSelector, long compatQuirks) throws InitializationException {
        return new Camera2CameraFactory(context, threadConfig, cameraSelector, compatQuirks);
    }

    @Override
    public final CameraFactory newInstance(Context context, CameraThreadConfig threadConfig, CameraSelector cameraSelector, long compatQuirks, CameraXConfig cameraXConfig, StreamSpecsCalculator streamSpecsCalculator) throws InitializationException {
        // cameraXConfig and streamSpecsCalculator are not passed on, so nothing they carry reaches
        // the returned factory.
        return newInstance(context, threadConfig, cameraSelector, compatQuirks);
    }
}

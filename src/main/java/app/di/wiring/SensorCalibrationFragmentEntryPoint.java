package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Fragment injector entry point. Note the package segment's casing must match exactly.
 */
@InstallTarget(components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints = "com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationFragment_GeneratedInjector")
public class SensorCalibrationFragmentEntryPoint {
}

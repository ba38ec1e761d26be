package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Fragment injector entry point, installed in the fragment component like the other fragment
 * entries.
 */
@InstallTarget(components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints = "com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationProgressFragment_GeneratedInjector")
public class SensorCalibrationProgressFragmentEntryPoint {
}

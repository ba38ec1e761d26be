/*
 * Declares the method Hilt's fragment component offers for injecting SensorCalibrationFragment;
 * the base fragment casts its component to this interface before calling it.
 */
package com.bradavex.starcool.ui.sensorCalibration;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = SensorCalibrationFragment.class
)
@GeneratedEntryPoint
public interface SensorCalibrationFragmentComponent {
    void injectSensorCalibrationFragment(SensorCalibrationFragment sensorCalibrationFragment);
}

/*
 * Declares the method Hilt's fragment component provides for injecting
 * SensorCalibrationProgressFragment; the base fragment casts its component to this interface to
 * fill the fields.
 */
package com.bradavex.starcool.ui.sensorCalibration;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = SensorCalibrationProgressFragment.class
)
@GeneratedEntryPoint
public interface SensorCalibrationProgressFragmentComponent {
    void injectSensorCalibrationProgressFragment(SensorCalibrationProgressFragment sensorCalibrationProgressFragment);
}

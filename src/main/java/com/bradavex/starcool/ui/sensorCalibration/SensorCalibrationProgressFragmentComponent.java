package com.bradavex.starcool.ui.sensorCalibration;

import dagger.hilt.InstallIn;

@InstallIn(g5.c_2.class)
@o5.a_2(
        topLevelClass = SensorCalibrationProgressFragment.class
)
@q5.e_2
public interface SensorCalibrationProgressFragmentComponent {
    /**
     * Called once per fragment instance, from injectSensorCalibrationProgressFragment during
     * attach.
     */
    void inject(SensorCalibrationProgressFragment sensorCalibrationProgressFragment);
}

package com.bradavex.starcool.ui.sensorCalibration;

import dagger.hilt.InstallIn;

@InstallIn(g5.c_2.class)
@o5.a_2(
        topLevelClass = SensorCalibrationFragment.class
)
@q5.e_2
public interface SensorCalibrationFragmentComponent {
    /**
     * Called once per fragment instance, from injectSensorCalibrationFragment during attach.
     */
    void inject(SensorCalibrationFragment sensorCalibrationFragment);
}

/*
 * Empty final class with no members, state or behavior.
 */
package com.bradavex.starcool.ui.sensorCalibration;

public final class SensorCalibrationComponentMarker {
}

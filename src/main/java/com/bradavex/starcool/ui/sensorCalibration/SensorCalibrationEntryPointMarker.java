/*
 * Empty final class holding no members, state or behavior.
 */
package com.bradavex.starcool.ui.sensorCalibration;

public final class SensorCalibrationEntryPointMarker {
}

/*
 * Empty final class with no members, fields or methods.
 */
package com.bradavex.starcool.ui.sensorCalibration;

final public class SensorCalibrationModuleMarker {
}

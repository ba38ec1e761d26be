/*
 * Holds set-point data as two nested data classes, where SetPointData may carry a
 * ColdTreatmentData.
 */
package com.bradavex.starcool.ui.setpoints

import com.bradavex.starcool.bluetooth.Container
import java.time.LocalDateTime

class SetPoints {

    /**
     * Only calibrations is fixed; the other fields are var, and the four strings default to null.
     */
    data class ColdTreatmentData(
        val calibrations: List<LocalDateTime>,
        var autoColdTreat: Boolean,
        var duration: String? = null,
        var treatmentLimit: String? = null,
        var treatmentSetpoint: String? = null,
        var newSetpoint: String? = null
    )

    /**
     * Oxygen, carbon dioxide and coldTreatment may be null; var fields can be reassigned after
     * construction.
     */
    data class SetPointData(
        val runningModeOptions: List<Container.RunningMode>,
        var runningMode: Container.RunningMode,
        var temperatureValue: Double,
        val temperatureReturn: Double,
        val temperatureSup: Double,
        var relativeHumidityStatus: Boolean,
        var relativeHumidityValue: Int,
        val relativeHumidityActual: Int,
        var oxygenValue: Double?,
        val oxygenActual: Double?,
        var carbonDioxideValue: Double?,
        val carbonDioxideActual: Double?,
        var coldTreatment: ColdTreatmentData?
    )

}

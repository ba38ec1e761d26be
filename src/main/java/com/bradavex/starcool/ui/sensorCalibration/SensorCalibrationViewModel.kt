/*
 * Holds calibration readings and selected dates as LiveData behind read-only getters. Readings
 * arrive through loadUsdaValues from a config read result and are checked against a 0.3 band on
 * either side of zero. Date selection keeps the latest three picks.
 */
package com.bradavex.starcool.ui.sensorCalibration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradavex.starcool.R
import com.bradavex.starcool.bluetooth.plans.ReadConfig
import com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationConstants.SensorCalibration
import java.time.LocalDateTime

class SensorCalibrationViewModel : ViewModel() {

    private val _sensorCalibrations = MutableLiveData<List<SensorCalibration>>()
    val sensorCalibrations: LiveData<List<SensorCalibration>> get() = _sensorCalibrations

    private val _dates = MutableLiveData<List<LocalDateTime?>>()
    val dates: LiveData<List<LocalDateTime?>> get() = _dates

    // LiveData to track selectedDates
    private val _selectedDates = MutableLiveData<List<LocalDateTime>>()
    val selectedDates: LiveData<List<LocalDateTime>> get() = _selectedDates


    fun clearSelectedDates() {
        // postValue applies later on the main thread, so a read made right after this call can
        // still see the old list.
        _selectedDates.postValue(emptyList())
    }


    fun hasSensorOutOfRange(): Boolean {
        // Throws if no list has been delivered yet, so call it only after loaded readings have
        // reached the main thread.
        return sensorCalibrations.value!!.any {
            it.temperature < -0.3 || it.temperature > 0.3
        }
    }

    fun isInRange(sensorCalibration: SensorCalibrationConstants.SensorCalibration): Boolean {
        return sensorCalibration.temperature > -0.3 && sensorCalibration.temperature <= 0.3
    }


    // With three dates selected the first one is dropped before the new date is added
    fun addSelectedDate(date: LocalDateTime) {
        val currentDates = ArrayList<LocalDateTime>()
        val currentLiveDataDates = _selectedDates.value
        currentLiveDataDates?.forEachIndexed { index, currentDate ->
            if (_selectedDates.value?.size != 3 || index <= 0) {
                if (_selectedDates.value?.size!! < 3) {
                    currentDates.add(currentDate)
                }
            } else {
                currentDates.add(currentDate)
            }
        }
        currentDates.add(date)
        _selectedDates.value = currentDates
    }


    fun loadUsdaValues(usdaValues: ReadConfig.Result.Success) {
        // postValue lets this run off the main thread. The three rows come from the ca, co and rh
        // fields, in that order.
        _sensorCalibrations.postValue(listOf(
            SensorCalibrationConstants.SensorCalibration(
                R.string.usda_sensor_1,
                usdaValues.ca
            ),
            SensorCalibrationConstants.SensorCalibration(
                R.string.usda_sensor_2,
                usdaValues.co,

                ),
            SensorCalibrationConstants.SensorCalibration(
                R.string.usda_sensor_3,
                usdaValues.rh,
            )
        ))
    }
}

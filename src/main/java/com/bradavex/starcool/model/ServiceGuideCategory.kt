/*
 * Lists the service guide categories and maps each one to a display number, a title string
 * resource and a description string resource. The three lookups are separate when expressions. A
 * new constant without its own branch in each gets the else result, which is -1 or
 * R.string.unknown. The value string of every constant equals its name.
 */
package com.bradavex.starcool.model

import com.bradavex.starcool.R

enum class ServiceGuideCategory(val value: String) {
    ELECTRICAL("ELECTRICAL"),
    POWER("POWER"),
    CA("CA"),
    COMPRESSOR_FC("COMPRESSOR_FC"),
    CONDENSER("CONDENSER"),
    FAN("FAN"),
    AIR_EX("AIR_EX"),
    SEKSTANT("SEKSTANT"),
    VALVES_ECO("VALVES_ECO"),
    RECEIVER("RECEIVER"),
    INSPECTION_COVERS("INSPECTION_COVERS"),
    CONTAINER("CONTAINER"),
    EVAPORATOR("EVAPORATOR"),
    SENSORS("SENSORS"),
    DEFROST_DRAIN("DEFROST_DRAIN");

    /**
     * Numbers follow declaration order starting at 1, so the result equals ordinal + 1. For
     * example, CA, the third constant, gives 3, and DEFROST_DRAIN gives 15.
     */
    fun getLabelNumberValue() = when (this) {
        ELECTRICAL -> 1
        POWER -> 2
        CA -> 3
        COMPRESSOR_FC -> 4
        CONDENSER -> 5
        FAN -> 6
        AIR_EX -> 7
        SEKSTANT -> 8
        VALVES_ECO -> 9
        RECEIVER -> 10
        INSPECTION_COVERS -> 11
        CONTAINER -> 12
        EVAPORATOR -> 13
        SENSORS -> 14
        DEFROST_DRAIN -> 15
        else -> -1
    }

    /**
     * Returns a string resource ID for the category title, to be resolved with getString.
     * COMPRESSOR_FC, VALVES_ECO, INSPECTION_COVERS and DEFROST_DRAIN use shortened resource names.
     */
    fun getTitleStringIntValue() = when (this) {
        ELECTRICAL -> R.string.alarm_source_electrical
        POWER -> R.string.alarm_source_power
        CA -> R.string.alarm_source_ca
        COMPRESSOR_FC -> R.string.alarm_source_compressor
        CONDENSER -> R.string.alarm_source_condenser
        FAN -> R.string.alarm_source_fan
        AIR_EX -> R.string.alarm_source_air_ex
        SEKSTANT -> R.string.alarm_source_sekstant
        VALVES_ECO -> R.string.alarm_source_valves
        RECEIVER -> R.string.alarm_source_receiver
        INSPECTION_COVERS -> R.string.alarm_source_inspection
        CONTAINER -> R.string.alarm_source_container
        EVAPORATOR -> R.string.alarm_source_evaporator
        SENSORS -> R.string.alarm_source_sensors
        DEFROST_DRAIN -> R.string.alarm_source_defrost
        else -> R.string.unknown
    }

    /**
     * Returns the resource ID of the description text. Each ID uses the same stem as the matching
     * title resource plus a _description suffix.
     */
    fun getDescriptionStringIntValue() = when (this) {
        ELECTRICAL -> R.string.alarm_source_electrical_description
        POWER -> R.string.alarm_source_power_description
        CA -> R.string.alarm_source_ca_description
        COMPRESSOR_FC -> R.string.alarm_source_compressor_description
        CONDENSER -> R.string.alarm_source_condenser_description
        FAN -> R.string.alarm_source_fan_description
        AIR_EX -> R.string.alarm_source_air_ex_description
        SEKSTANT -> R.string.alarm_source_sekstant_description
        VALVES_ECO -> R.string.alarm_source_valves_description
        RECEIVER -> R.string.alarm_source_receiver_description
        INSPECTION_COVERS -> R.string.alarm_source_inspection_description
        CONTAINER -> R.string.alarm_source_container_description
        EVAPORATOR -> R.string.alarm_source_evaporator_description
        SENSORS -> R.string.alarm_source_sensors_description
        DEFROST_DRAIN -> R.string.alarm_source_defrost_description
        else -> R.string.unknown
    }
}

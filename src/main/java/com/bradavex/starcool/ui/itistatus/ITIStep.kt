/*
 * Immutable value holding one ITI step's numbers, status, description reference and optional alarm
 * code.
 */
package com.bradavex.starcool.ui.itistatus

data class ITIStep(
    val listNumber: Int,
    val number: Int,
    val status: ITIStepStatus,
    val descriptionStringRef: Int,
    val alarmCode: Int?
)

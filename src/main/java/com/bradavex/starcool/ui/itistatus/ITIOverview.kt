/*
 * Holds the overall status, four further statuses and the step list; every status defaults to
 * Pending and the list to empty.
 */
package com.bradavex.starcool.ui.itistatus

data class ITIOverview(
    val statusOverall: ITIStepStatus = ITIStepStatus.Pending,
    val statusSTD: ITIStepStatus = ITIStepStatus.Pending,
    val statusRH: ITIStepStatus = ITIStepStatus.Pending,
    val statusCA: ITIStepStatus = ITIStepStatus.Pending,
    val statusCR: ITIStepStatus = ITIStepStatus.Pending,
    val steps: List<ITIStep> = emptyList()
)

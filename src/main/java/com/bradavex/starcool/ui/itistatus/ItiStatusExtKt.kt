/*
 * Maps ITI test results from the device model onto UI step statuses, and maps those statuses onto
 * color resources. toStatusSummary builds an ITIOverview by passing each mode's status through
 * toStepStatus and the step list through buildRows. Several color mappers return the status's own
 * tintRes or backgroundRes instead of a fixed color.
 */
package com.bradavex.starcool.ui.itistatus

import com.bradavex.starcool.R
import com.bradavex.starcool.bluetooth.Container
import com.bradavex.starcool.ui.dashboard.ContainerAlarm

/**
 * Passed, Skipped and Pending icons all share the neutral color, so only Running and Failed get
 * the status's tint.
 */
fun ITIStepStatus.statusIconColor() =
    when (this) {
        ITIStepStatus.Passed, ITIStepStatus.Skipped, ITIStepStatus.Pending -> R.color.neutral_color
        ITIStepStatus.Running, ITIStepStatus.Failed -> tintRes
    }

fun ITIStepStatus.statusTextColor() =
    when (this) {
        ITIStepStatus.Passed, ITIStepStatus.Skipped -> tintRes
        ITIStepStatus.Running, ITIStepStatus.Failed -> backgroundRes
        ITIStepStatus.Pending -> R.color.pending_color
    }

fun ITIStepStatus.statusBackgroundColor() =
    when (this) {
        ITIStepStatus.Passed, ITIStepStatus.Skipped -> R.color.passed_color
        ITIStepStatus.Running, ITIStepStatus.Failed -> R.color.neutral_color
        ITIStepStatus.Pending -> R.color.pending_background_color
    }

fun ITIStepStatus.statusIconRes() =
    when (this) {
        ITIStepStatus.Passed, ITIStepStatus.Skipped, ITIStepStatus.Running, ITIStepStatus.Failed -> tintRes
        ITIStepStatus.Pending -> R.color.pending_icon_color
    }

fun ITIStepStatus.statusLabelRes() =
    when (this) {
        ITIStepStatus.Passed, ITIStepStatus.Skipped, ITIStepStatus.Running, ITIStepStatus.Failed -> backgroundRes
        ITIStepStatus.Pending -> R.color.pending_label_color
    }

/**
 * Produces "<level text> <code>: <title>". The caller supplies the string lookup, so this function
 * needs no Context.
 */
fun ContainerAlarm.formatHistoryLine(getString: (Int) -> String): String =
    "${getString(level.textRes)} $code: $title"

/**
 * NOT_APPLICABLE appears as Skipped and RESERVED as Pending, so the UI never shows a status
 * outside ITIStepStatus.
 */
fun Container.TestStatus.toStepStatus(): ITIStepStatus =
    when (this) {
        Container.TestStatus.NOT_APPLICABLE -> ITIStepStatus.Skipped
        Container.TestStatus.PASSED -> ITIStepStatus.Passed
        Container.TestStatus.FAILED -> ITIStepStatus.Failed
        Container.TestStatus.IN_PROGRESS -> ITIStepStatus.Running
        Container.TestStatus.RESERVED -> ITIStepStatus.Pending
    }

/**
 * is2CoilSystem affects only the step rows. The overall and per-mode statuses do not depend on it.
 */
fun Container.ITIStatus.toStatusSummary(is2CoilSystem: Boolean) =
    ITIOverview(
        statusOverall = overallStatus.toStepStatus(),
        statusSTD = stdStatus.toStepStatus(),
        statusRH = rhStatus.toStepStatus(),
        statusCA = caStatus.toStepStatus(),
        statusCR = crStatus.toStepStatus(),
        steps = stepsStatus.buildRows(is2CoilSystem),
    )

fun List<Container.ITIStepStatus>.buildRows(is2CoilSystem: Boolean): List<ITIStep> {
    // Steps without an icon index are left out and do not take an order number.
    var orderIndex = 0
    // Example: steps whose icon indexes are 3, 1 and -1 sort to -1, 1, 3. The -1 step is dropped,
    // and the others get listNumber 1 and 2 in that order.
    return sortedBy { step ->
            step.stepNumber.toIconIndex(is2CoilSystem)
        }.mapNotNull { step ->
            if (step.stepNumber.toIconIndex(is2CoilSystem) == -1) {
                return@mapNotNull null
            }
            // The counter advances only for kept rows, so list numbers run from 1 to n without
            // gaps.
            orderIndex++
            ITIStep(
                listNumber = orderIndex,
                number = step.stepNumber,
                status = toStepStatus(step.stepStatus),
                descriptionStringRef = step.stepNumber.toLabelRes(),
                alarmCode = step.alarmNumber,
            )
        }
}

package com.bradavex.starcool.ui.itistatus

import com.bradavex.starcool.ResourceIds
import com.bradavex.starcool.bluetooth.Container
import com.bradavex.starcool.ui.dashboard.ContainerAlarm

fun ITIStepStatus.statusIconColor() =
    when (this) {
        ITIStepStatus.Passed, ITIStepStatus.Skipped, ITIStepStatus.Pending -> ResourceIds.Color.neutralColor
        ITIStepStatus.Running, ITIStepStatus.Failed -> color
    }

fun ITIStepStatus.statusTextColor() =
    when (this) {
        ITIStepStatus.Passed, ITIStepStatus.Skipped -> color
        ITIStepStatus.Running, ITIStepStatus.Failed -> secondaryColor
        ITIStepStatus.Pending -> ResourceIds.Color.pendingColor
    }

fun ITIStepStatus.statusBackgroundColor() =
    when (this) {
        ITIStepStatus.Passed, ITIStepStatus.Skipped -> ResourceIds.Color.passedColor
        ITIStepStatus.Running, ITIStepStatus.Failed -> ResourceIds.Color.neutralColor
        ITIStepStatus.Pending -> ResourceIds.Color.pendingBackgroundColor
    }

fun ITIStepStatus.statusIconRes() =
    when (this) {
        ITIStepStatus.Passed, ITIStepStatus.Skipped, ITIStepStatus.Running, ITIStepStatus.Failed -> color
        ITIStepStatus.Pending -> ResourceIds.Color.pendingIconColor
    }

fun ITIStepStatus.statusLabelRes() =
    when (this) {
        ITIStepStatus.Passed, ITIStepStatus.Skipped, ITIStepStatus.Running, ITIStepStatus.Failed -> secondaryColor
        ITIStepStatus.Pending -> ResourceIds.Color.pendingLabelColor
    }

/**
 * The result has the form "<level text> <code>: <title>", where the level text comes from
 * getString.
 */
fun ContainerAlarm.formatHistoryLine(getString: (Int) -> String): String =
    "${getString(level.textRes)} $code: $title"

fun Container.TestStatus.toStepStatus(): ITIStepStatus =
    when (this) {
        // NOT_APPLICABLE becomes Skipped, which takes the same text and background colors as
        // Passed.
        Container.TestStatus.NOT_APPLICABLE -> ITIStepStatus.Skipped
        Container.TestStatus.PASSED -> ITIStepStatus.Passed
        Container.TestStatus.FAILED -> ITIStepStatus.Failed
        Container.TestStatus.IN_PROGRESS -> ITIStepStatus.Running
        // RESERVED is shown as Pending.
        Container.TestStatus.RESERVED -> ITIStepStatus.Pending
    }

fun Container.ITIStatus.toStatusSummary(is2CoilSystem: Boolean) =
    ITIOverview(
        overall = overallStatus.toStepStatus(),
        std = stdStatus.toStepStatus(),
        rh = rhStatus.toStepStatus(),
        timeout = timeout.toStepStatus(),
        cr = crStatus.toStepStatus(),
        steps = stepsStatus.buildRows(is2CoilSystem),
    )

fun List<Container.ITIStepInfo>.buildRows(is2CoilSystem: Boolean): List<ItiStep> {
    // Steps without an icon index are left out and do not take an order number.
    var orderIndex = 0
    // sortedBy is stable, so steps with the same icon index keep their input order. Steps with
    // index -1 sort first and are then dropped.
    val rows =
        sortedBy { step ->
            toIconIndex(stepNumber = step.stepNumber, is2CoilSystem = is2CoilSystem)
        }.mapNotNull { step ->
            if (toIconIndex(stepNumber = step.stepNumber, is2CoilSystem = is2CoilSystem) == -1) {
                // A dropped step does not advance orderIndex, so kept rows are numbered 1, 2, 3…
                // without gaps. For example, icon indices [2, -1, 0] keep two rows, ordered 1
                // (index 0) and 2 (index 2).
                return@mapNotNull null
            }
            // The counter is incremented before use, so the first kept row gets orderIndex 1, not
            // 0.
            orderIndex++
            ItiStep(
                orderIndex = orderIndex,
                stepNumber = step.stepNumber,
                status = toRowStatus(step.stepStatus),
                labelResId = toLabelRes(step.stepNumber),
                iconIndex = step.alarmNumber,
            )
        }
    return rows
}

/*
 * Checks that toStatusSummary turns a Container.ITIStatus into an overview: two of its five test
 * statuses come out as the ITIStepStatus values in statusOverall and statusCA, and its step
 * statuses come out as numbered ITIStep rows.
 */
package com.bradavex.starcool.ui.itistatus

import com.bradavex.starcool.R
import com.bradavex.starcool.bluetooth.Container
import org.junit.Assert.assertEquals
import org.junit.Test

class ItiStatusRowsTest {

    @Test
    fun stepRowsFollowIconOrderAndDropStepsWithoutIcon() {
        // The five statuses all differ, so each assertion can only pass if the right input feeds
        // that field.
        val status = Container.ITIStatus(
            Container.TestStatus.IN_PROGRESS,
            Container.TestStatus.PASSED,
            Container.TestStatus.FAILED,
            Container.TestStatus.NOT_APPLICABLE,
            Container.TestStatus.RESERVED,
            listOf(
                Container.ITIStepStatus(3000, Container.TestStatus.FAILED, 42),
                Container.ITIStepStatus(1100, Container.TestStatus.PASSED, null),
                Container.ITIStepStatus(1000, Container.TestStatus.PASSED, null),
            )
        )

        val overview = status.toStatusSummary(false)

        assertEquals(ITIStepStatus.Running, overview.statusOverall)
        assertEquals(ITIStepStatus.Skipped, overview.statusCA)
        // The steps go in as 3000, 1100, 1000 and come back as 1000 then 3000, numbered 1 and 2 in
        // that order. Step 1100 has no row. The 42 given with step 3000 is carried to its last
        // field, and each step gets the string resource named after its code.
        assertEquals(
            listOf(
                ITIStep(1, 1000, ITIStepStatus.Passed, R.string.iti_step_1000, null),
                ITIStep(2, 3000, ITIStepStatus.Failed, R.string.iti_step_3000, 42),
            ),
            overview.steps
        )
    }
}

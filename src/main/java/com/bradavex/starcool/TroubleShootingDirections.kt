/*
 * Builds the directions to the troubleshooting dialog. Both factories wrap an alarm code and an
 * alarm title in TroubleShootingDialogAction. Each read of arguments puts these into a new Bundle
 * under "alarm_code" and "alarm_title", the keys the destination must read.
 */
package com.bradavex.starcool

import android.os.Bundle
import androidx.navigation.NavDirections

class TroubleShootingDirections private constructor() {
    companion object {
        fun toTroubleShootingDialog(
            alarmCode: String,
            alarmTitle: String
        ): NavDirections = TroubleShootingDialogAction(
            alarmCode = alarmCode,
            alarmTitle = alarmTitle
        )

        fun factory(
            alarmCode: String,
            alarmTitle: String
        ): NavDirections = TroubleShootingDialogAction(
            alarmCode = alarmCode,
            alarmTitle = alarmTitle
        )
    }

    private data class TroubleShootingDialogAction(
        val alarmCode: String,
        val alarmTitle: String
    ) : NavDirections {
        override val actionId: Int = R.id.trouble_shooting_dialog_action

        override val arguments: Bundle
            get() = Bundle().apply {
                // Both properties are non-null, so each key always holds a string. An empty string
                // is stored as it is.
                putString("alarm_code", this@TroubleShootingDialogAction.alarmCode)
                putString("alarm_title", this@TroubleShootingDialogAction.alarmTitle)
            }

        override fun toString(): String = "ActionGlobalTroubleShootingFragmentDialog(" +
                "alarmCode=${alarmCode}, alarmTitle=${alarmTitle})"
    }
}

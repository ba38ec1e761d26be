/*
 * Builds the navigation actions that leave the troubleshooting screen. The private constructor
 * means these actions are reached only through the companion. The start, alarm and detail actions
 * delegate to AlarmDirections and pass their arguments through unchanged. The alarm-list and
 * warranty actions are ActionOnlyNavDirections, which carry an action id and no arguments.
 */
package com.bradavex.starcool.ui.troubleShooting

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.bradavex.starcool.AlarmDirections
import com.bradavex.starcool.R

class TroubleShootingFragmentDirections private constructor() {

    companion object {

        fun actionToStart(): NavDirections {
            return AlarmDirections.actionToStart()
        }

        /**
         * Both strings are required, matching the non-null fields that TroubleShootingFragmentArgs
         * expects.
         */
        fun actionToAlarm(
            alarmCode: String,
            alarmTitle: String,
        ): NavDirections {
            return AlarmDirections.actionToAlarm(
                alarmCode = alarmCode,
                alarmTitle = alarmTitle,
            )
        }

        fun actionToAlarmList(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_to_alarm_list)
        }

        fun actionTroubleShootingToWarranty(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_trouble_shooting_to_warranty)
        }

        /**
         * Unlike the alarm action, this one accepts a null title. When the caller omits them, the
         * subtitle defaults to null and the dismiss flag defaults to true.
         */
        fun actionToDetail(
            alarmCode: String,
            alarmTitle: String?,
            alarmSubtitle: String? = null,
            alarmDismissImageUrlReason: Boolean = true,
        ): NavDirections {
            return AlarmDirections.actionToDetail(
                alarmCode = alarmCode,
                alarmTitle = alarmTitle,
                alarmSubtitle = alarmSubtitle,
                alarmDismissImageUrlReason = alarmDismissImageUrlReason,
            )
        }
    }
}

/*
 * Supplies NavDirections for leaving the alarm details screen, toward home, troubleshooting or a
 * detail destination. Each companion factory builds one of three things: an
 * ActionOnlyNavDirections for the home action, an
 * ActionAlarmDetailsFragmentToTroubleShootingFragment, or an OpenDetail. As a result, differently
 * named factories return equal results for the same arguments. The two private data classes hold
 * the arguments and turn them into a Bundle when navigation reads arguments.
 */
package com.bradavex.starcool

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class AlarmDirections private constructor() {
    companion object {
        /**
         * homeAction, actionDefault, actionToStart and defaultAlarm all use the same action id and
         * carry no arguments.
         */
        fun homeAction(): NavDirections = ActionOnlyNavDirections(R.id.action_alarm_details_fragment_to_home_fragment)
        fun actionAlarmToTroubleShooting(
            alarmCode: String,
            alarmTitle: String,
        ): NavDirections = ActionAlarmDetailsFragmentToTroubleShootingFragment(alarmCode, alarmTitle)

        fun openDetail(
            alarmCode: String,
            fromCode: String?,
            alarmType: String? = null,
            fromAlarmMode: Boolean = true,
        ): NavDirections = OpenDetail(alarmCode, fromCode, alarmType, fromAlarmMode)

        fun actionDefault(): NavDirections = ActionOnlyNavDirections(R.id.action_alarm_details_fragment_to_home_fragment)

        fun actionToStart(): NavDirections = ActionOnlyNavDirections(R.id.action_alarm_details_fragment_to_home_fragment)

        fun defaultAlarm(): NavDirections = ActionOnlyNavDirections(R.id.action_alarm_details_fragment_to_home_fragment)

        /**
         * actionWithTitle, actionToAlarm and createAlarm behave exactly like
         * actionAlarmToTroubleShooting.
         */
        fun actionWithTitle(
            alarmCode: String,
            alarmTitle: String,
        ): NavDirections = ActionAlarmDetailsFragmentToTroubleShootingFragment(alarmCode, alarmTitle)

        fun actionToAlarm(
            alarmCode: String,
            alarmTitle: String,
        ): NavDirections = ActionAlarmDetailsFragmentToTroubleShootingFragment(alarmCode, alarmTitle)

        fun createAlarm(
            alarmCode: String,
            alarmTitle: String,
        ): NavDirections = ActionAlarmDetailsFragmentToTroubleShootingFragment(alarmCode, alarmTitle)

        fun actionWithDetails(
            alarmCode: String,
            fromCode: String?,
            alarmType: String? = null,
            fromAlarmMode: Boolean = true,
        ): NavDirections = OpenDetail(alarmCode, fromCode, alarmType, fromAlarmMode)

        /**
         * Arguments are placed by position, so alarmTitle is sent under from_code, alarmSubtitle
         * under alarm_type and the last flag under fromAlarmMode.
         */
        fun actionToDetail(
            alarmCode: String,
            alarmTitle: String?,
            alarmSubtitle: String? = null,
            alarmDismissImageUrlReason: Boolean = true,
        ): NavDirections = OpenDetail(alarmCode, alarmTitle, alarmSubtitle, alarmDismissImageUrlReason)

        fun createAlarmDetailed(
            alarmCode: String,
            alarmMessage: String?,
            alarmDetail: String? = null,
            alarmFlag: Boolean = true,
        ): NavDirections = OpenDetail(alarmCode, alarmMessage, alarmDetail, alarmFlag)
    }

    /**
     * As data classes, two instances built with the same arguments compare equal.
     */
    private data class ActionAlarmDetailsFragmentToTroubleShootingFragment(
        val alarmCode: String,
        val alarmTitle: String,
    ) : NavDirections {
        override val actionId: Int = R.id.action_alarm_details_fragment_to_trouble_shooting_fragment

        /**
         * A new Bundle is built on each read of arguments, so changing it does not change this
         * object.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("alarm_code", this.alarmCode)
                result.putString("alarm_title", this.alarmTitle)
                return result
            }
    }

    private data class OpenDetail(
        val alarmCode: String,
        val fromCode: String?,
        val alarmType: String? = null,
        val fromAlarmMode: Boolean = true,
    ) : NavDirections {
        override val actionId: Int = R.id.open_detail

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("alarm_code", this.alarmCode)
                // from_code and alarm_type are written even when null, so the key is present with
                // a null value.
                result.putString("from_code", this.fromCode)
                result.putString("alarm_type", this.alarmType)
                result.putBoolean("fromAlarmMode", this.fromAlarmMode)
                return result
            }
    }
}

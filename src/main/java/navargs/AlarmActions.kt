/*
 * Forwards alarm navigation requests to AlarmDirections through a companion object, because the
 * private constructor prevents creating any instance.
 */
package navargs

import androidx.navigation.NavDirections
import com.bradavex.starcool.AlarmDirections

class AlarmActions private constructor() {
  companion object {
    fun defaultAlarm(): NavDirections {
        return AlarmDirections.defaultAlarm()
    }

    fun createAlarm(alarmCode: String, alarmTitle: String) =
        AlarmDirections.createAlarm(alarmCode, alarmTitle)

    /**
     * When callers leave them out, the detail defaults to null and the flag to true.
     */
    fun createAlarmDetailed(alarmCode: String, alarmMessage: String?, alarmDetail: String?=null, alarmFlag: Boolean=true) =
        AlarmDirections.createAlarmDetailed(alarmCode, alarmMessage, alarmDetail, alarmFlag)
  }
}

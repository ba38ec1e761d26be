/*
 * Fills one recycled alarm row from a ContainerAlarm and reports taps through the callback passed
 * to bind. An alarm with a known level gets a tap listener, a visible title and a description. An
 * UNKNOWN level removes the listener, hides the title and blanks the description. Both branches
 * then set the code, the level label and the level colours, so those views never keep values from
 * an alarm the holder showed before.
 */
package com.bradavex.starcool.ui.deviceinfo

import android.os.Build.VERSION_CODES
import android.view.View

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.databinding.DetailRowBinding

import com.bradavex.starcool.model.Level
import com.bradavex.starcool.ui.dashboard.ContainerAlarm

class AlarmViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    private fun notifyAlarmClicked(
        alarmClicked: (ContainerAlarm) -> Unit,
        alarm: ContainerAlarm,
        it: View,
    ) = alarmClicked(alarm)

    @RequiresApi(VERSION_CODES.Q)
    fun bind(
        alarm: ContainerAlarm,
        alarmClicked: (ContainerAlarm) -> Unit
    ) {
        DetailRowBinding.bind(view).apply {
            if (alarm.level != Level.UNKNOWN) {
                root.setOnClickListener { notifyAlarmClicked(alarmClicked, alarm, it) }
                unitText.isVisible = true
                unitText.text = alarm.title
                secondaryText.text = alarm.description
            } else {
                // Clearing the listener matters because the holder may still carry one from a
                // known-level alarm it showed earlier.
                root.setOnClickListener(null)
                unitText.isVisible = false
                secondaryText.text = ""
            }
            primaryText.text = alarm.code
            valueText.text = view.context.getString(alarm.level.textRes)
            rowContainer.setBackgroundColor(
                ContextCompat.getColor(
                    view.context,
                    alarm.level.backgroundColor
                )
            )
            valueText.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    alarm.level.alarmCodeTextBackgroundColor
                )
            )
            // The code cell's background uses the same colour resource as the level label's text.
            primaryText.setBackgroundColor(
                ContextCompat.getColor(
                    view.context,
                    alarm.level.alarmCodeTextBackgroundColor
                )
            )
        }
    }
}

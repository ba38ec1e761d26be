/*
 * Turns the published alarms into ContainerAlarm rows with rendered plain-text descriptions. It
 * appends them to the list passed in and then posts a copy of that whole list as the filtered
 * items.
 */
package com.bradavex.starcool.ui.dashboard

import android.text.SpannableStringBuilder

import com.bradavex.starcool.model.Alarm
import com.bradavex.starcool.model.PublishState

class AlarmsFilterLoop (
    private val containerAlarms: MutableList<ContainerAlarm>,
    private val viewModel: ModemConnectionViewModel
) {
    fun invoke(alarms: List<Alarm>) {

       alarms
            .filter { it.publishState == PublishState.PUBLISHED }
            .map {
                val builder = SpannableStringBuilder()
                viewModel.contentRenderingEngine.renderContents(it.description.content, builder)


                // toString keeps only the rendered text; any spans the renderer added are dropped.
                ContainerAlarm(it.code, it.title, it.level, builder.toString(), viewModel.getAlarmType())
            }
            .also(containerAlarms::addAll)

        // Snapshot copy, so later appends do not change the posted list; rows from earlier calls
        // stay in it.
        containerAlarms.toList()
            .also { viewModel.mutableFilteredItems.postValue(it) }
    }
}

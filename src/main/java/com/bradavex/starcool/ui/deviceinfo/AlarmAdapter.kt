/*
 * Shows ContainerAlarm items in a RecyclerView list, with AlarmDiffCallback deciding which rows
 * change when a new list is submitted. Each row is built from item_alarm and bound to its alarm
 * and the shared click callback.
 */
package com.bradavex.starcool.ui.deviceinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.dashboard.ContainerAlarm

internal class AlarmAdapter(private val alarmClicked: (ContainerAlarm) -> Unit):
    ListAdapter<ContainerAlarm, AlarmViewHolder>(AlarmDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false leaves attaching the row to RecyclerView, while the parent still supplies
        // its layout params.
        val alarmItemBinding = inflater.inflate(R.layout.item_alarm, parent, false)
        return AlarmViewHolder(alarmItemBinding)
    }

    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
        holder.bind(getItem(position), alarmClicked)
    }
}

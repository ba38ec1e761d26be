/*
 * Lets a RecyclerView diff match alarm rows by code and redraw a matched row only when the two
 * alarms are not equal.
 */
package com.bradavex.starcool.ui.deviceinfo

import androidx.recyclerview.widget.DiffUtil

import com.bradavex.starcool.ui.dashboard.ContainerAlarm

class AlarmDiffCallback : DiffUtil.ItemCallback<ContainerAlarm>() {
    override fun areContentsTheSame(
        oldItem: ContainerAlarm,
        newItem: ContainerAlarm,
    ) = oldItem == newItem

    override fun areItemsTheSame(
        oldItem: ContainerAlarm,
        newItem: ContainerAlarm,
    ) = oldItem.code == newItem.code
}

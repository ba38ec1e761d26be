/*
 * Shows a list of integer alarm indices as clickable cards, one index per card. Each card looks up
 * its alarm through getAlarmDetails and reports a tap as the bare index to alarmClicked. The three
 * lambdas are passed into every holder at bind time, so holders keep no reference to the adapter.
 * Diffing compares only the integers, so a list with the same indices in the same order causes no
 * rebind even if the details behind an index have changed.
 */
package com.bradavex.starcool.ui.itistatus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.dashboard.ContainerAlarm
import app.databinding.CardItemBinding

class AlarmIndexAdapter(
    private val alarmClicked: (Int) -> Unit,
    private val getString: (Int) -> String,
    private val getAlarmDetails: (Int) -> ContainerAlarm?
) : ListAdapter<Int, AlarmIndexAdapter.AlarmViewHolder>(IntDiffCallback()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlarmViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.card_item, parent, false)
        return AlarmViewHolder(view)

    }

    override fun onBindViewHolder(holder: AlarmViewHolder, position: Int) {
        holder.bind(getItem(position), alarmClicked, getString, getAlarmDetails)
    }

    class AlarmViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(
            index: Int,
            alarmClicked: (Int) -> Unit,
            getString: (Int) -> String,
            getAlarmDetails: (Int) -> ContainerAlarm?
        ) {
            val binding = CardItemBinding.bind(view)
            val alarm = getAlarmDetails(index)
            // When getAlarmDetails returns null, the title falls back to the index plus the
            // localized missing-details text; index 7, for example, shows "7: " followed by that
            // string.
            binding.title.text = alarm?.formatHistoryLine(getString) ?: "$index: ${getString(R.string.alarm_details_missing)}"
            binding.root.setOnClickListener {
                alarmClicked(index)
            }
        }
    }

    class IntDiffCallback : DiffUtil.ItemCallback<Int>() {
        override fun areItemsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem

        override fun areContentsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem

    }
}

package com.bradavex.starcool.ui.itistatus

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.dashboard.ContainerAlarm
import com.bradavex.starcool.views.ViewHelpers
import app.databinding.ListBinding

/**
 * The three callbacks are passed unchanged to every AlarmIndexAdapter built for a failed step.
 */
class ITIAdapter(
    private val alarmClicked: (Int) -> Unit,
    private val getString: (Int) -> String,
    private val getAlarmDetails: (Int) -> ContainerAlarm?
) : ListAdapter<ItiStep, ITIAdapter.ViewHolder>(ItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), alarmClicked, getString, getAlarmDetails)
    }

    class ViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(
            item: ItiStep,
            alarmClicked: (Int) -> Unit,
            getString: (Int) -> String,
            getAlarmDetails: (Int) -> ContainerAlarm?
        ) {
            val context = view.context
            // The binding is rebuilt on every bind instead of being cached in the holder.
            val binding = ListBinding.bind(view)
            val statusType = item.statusValue

            // Status bar
            val bgColor = statusType.statusBackgroundColor
            binding.title1.text = item.listNumberValue.toString()
            binding.title1.setTextColor(ContextCompat.getColor(context, bgColor))
            binding.title1.backgroundTintList = ColorStateList.valueOf(
                ViewHelpers.getThemeColor(context, statusType.statusTextColor)
            )
            binding.root.setBackgroundColor(ContextCompat.getColor(context, statusType.statusIconColor))

            // Step number
            binding.title2.text = item.numberValue.toString()

            // Label
            val isResultLabel = item.descriptionStringRefValue == R.string.iti_step_9100 || item.descriptionStringRefValue == R.string.iti_step_9200
            val labelText = getString(item.descriptionStringRefValue)
            binding.title3.text = if (isResultLabel) ViewHelpers.toSubscriptFormula(labelText) else labelText

            // Status
            binding.title4.text = context.getString(statusType.labelRes)
            binding.title4.setTextColor(ContextCompat.getColor(context, statusType.tintRes))

            // Exactly one of statusImage and running is shown, and both are set on each bind, so a
            // recycled row keeps no stale indicator.
            if (statusType == ITIStepStatus.Running) {
                ViewHelpers.makeInvisible(binding.statusImage)
                ViewHelpers.makeVisible(binding.running)
            } else {
                binding.statusImage.setImageResource(statusType.iconRes)
                ViewHelpers.makeVisible(binding.statusImage)
                ViewHelpers.makeInvisible(binding.running)
            }

            // RecyclerView for failed step
            if (item.statusValue == ITIStepStatus.Failed) {
                // A fresh adapter is created per bind. The list holds at most one alarm code; a
                // null code leaves the list visible but empty.
                val adapter = AlarmIndexAdapter(alarmClicked, getString, getAlarmDetails)
                binding.recyclerView.adapter = adapter
                adapter.submitList(item.alarmCodeValue?.let { listOf(it) } ?: emptyList())
                binding.recyclerView.visibility = View.VISIBLE
            } else {
                // Hiding the list on non-failed rows stops a recycled holder from still showing a
                // previous step's alarm.
                binding.recyclerView.visibility = View.GONE
            }
        }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<ItiStep>() {
        /**
         * Steps with the same numberValue count as one item; any other field change only triggers
         * a rebind through equals.
         */
        override fun areItemsTheSame(oldItem: ItiStep, newItem: ItiStep): Boolean {
            // Compare by unique identity
            return oldItem.numberValue == newItem.numberValue
        }

        override fun areContentsTheSame(oldItem: ItiStep, newItem: ItiStep): Boolean {
            // Compare everything that changes UI
            return oldItem == newItem
        }
    }
}

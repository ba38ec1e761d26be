/*
 * Renders the ITI step list: each ITIStep row shows its list number, step number, label and
 * status, coloured and given an icon from its ITIStepStatus. A row whose status is Failed gets a
 * nested AlarmIndexAdapter holding its alarm code, if it has one. The same three lambdas are
 * passed down to that adapter, so a tap on the nested alarm reaches the outer alarmClicked. Rows
 * are matched across updates by step number and rebound when equals reports a difference.
 */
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
import com.bradavex.starcool.views.getThemeColor
import com.bradavex.starcool.views.toSubscriptFormula
import com.bradavex.starcool.views.makeInvisible
import com.bradavex.starcool.views.makeVisible
import app.databinding.ListBinding

class ITIAdapter(
    private val alarmClicked: (Int) -> Unit,
    private val getString: (Int) -> String,
    private val getAlarmDetails: (Int) -> ContainerAlarm?
) : ListAdapter<ITIStep, ITIAdapter.ViewHolder>(ItemDiffCallback()) {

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
            item: ITIStep,
            alarmClicked: (Int) -> Unit,
            getString: (Int) -> String,
            getAlarmDetails: (Int) -> ContainerAlarm?
        ) {
            val context = view.context
            val binding = ListBinding.bind(view)
            val statusType = item.status

            // Status bar
            val bgColor = statusType.statusBackgroundColor()
            binding.title1.text = item.listNumber.toString()
            // The number badge takes bgColor for its text and the value from statusTextColor for
            // its background tint.
            binding.title1.setTextColor(ContextCompat.getColor(context, bgColor))
            binding.title1.backgroundTintList = ColorStateList.valueOf(
                getThemeColor(context, statusType.statusTextColor())
            )
            binding.root.setBackgroundColor(ContextCompat.getColor(context, statusType.statusIconColor()))

            // Step number
            binding.title2.text = item.number.toString()

            // Label
            val isResultLabel = item.descriptionStringRef == R.string.iti_step_9100 || item.descriptionStringRef == R.string.iti_step_9200
            val labelText = getString(item.descriptionStringRef)
            binding.title3.text = if (isResultLabel) labelText.toSubscriptFormula() else labelText

            // Status
            binding.title4.text = context.getString(statusType.labelRes)
            binding.title4.setTextColor(ContextCompat.getColor(context, statusType.tintRes))

            // Each bind makes exactly one of image and progress visible, so a recycled holder
            // never keeps the previous row's icon or spinner.
            if (statusType == ITIStepStatus.Running) {
                binding.image.makeInvisible()
                binding.progress.makeVisible()
            } else {
                binding.image.setImageResource(statusType.iconRes)
                binding.image.makeVisible()
                binding.progress.makeInvisible()
            }

            // RecyclerView for failed step
            if (item.status == ITIStepStatus.Failed) {
                // A new nested adapter is built on every bind of a failed row. Its list is empty
                // when alarmCode is null, otherwise a single index; alarmCode 42, for example,
                // gives listOf(42).
                val adapter = AlarmIndexAdapter(alarmClicked, getString, getAlarmDetails)
                binding.recyclerView.adapter = adapter
                adapter.submitList(item.alarmCode?.let { listOf(it) } ?: emptyList())
                binding.recyclerView.visibility = View.VISIBLE
            } else {
                // This branch is needed because holders are recycled: a holder reused from a
                // failed step would otherwise keep showing that step's alarm list.
                binding.recyclerView.visibility = View.GONE
            }
        }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<ITIStep>() {
        /**
         * The step number is the only identity key, so two steps sharing a number would be treated
         * as the same row.
         */
        override fun areItemsTheSame(oldItem: ITIStep, newItem: ITIStep): Boolean {
            // Compare by unique identity
            return oldItem.number == newItem.number
        }

        override fun areContentsTheSame(oldItem: ITIStep, newItem: ITIStep): Boolean {
            // Compare everything that changes UI
            return oldItem == newItem
        }
    }
}

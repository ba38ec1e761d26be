/*
 * A three-tab toggle bar built from inflated rows. Clicking firstRow, thirdRow or fifthRow tints
 * that row active and the other two inactive, then reports the matching TabPosition to the
 * listener. setToggleLabels fills the tab texts and, without a third label, collapses the bar to
 * two tabs. setToggleNumbers shows counters for the first two tabs. binding is inflated at the
 * start of init, before any click handler is wired.
 */
package com.bradavex.starcool.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.StatusRowsBinding
import com.bradavex.starcool.R

class TabsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned by inflateBinding at the start of init; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: StatusRowsBinding
    /**
     * Optional; the tint update runs whether or not a listener is set.
     */
    var listener: OnToggleListener? = null

    init {
        // Must run first, because the lambda and the click handlers below all read binding.
        inflateBinding(context)

        // Tints the selected toggle as active and the others as inactive
        val updateToggle: (position: TabPosition) -> Unit = { position ->
            val firstToggleLayout = binding.firstRow
            val secondToggleLayout = binding.thirdRow
            val thirdToggleLayout = binding.fifthRow
            when (position) {
                // Each branch sets all three tints, so exactly one row ends up active whatever the
                // previous selection was.
                TabPosition.FIRST_TOGGLE -> {
                    firstToggleLayout.background.setTint(
                        getThemeColor(
                            firstToggleLayout.context,
                            R.color.active
                        )
                    )
                    secondToggleLayout.background.setTint(
                        getThemeColor(
                            secondToggleLayout.context,
                            R.color.inactive
                        )
                    )
                    thirdToggleLayout.background.setTint(
                        getThemeColor(
                            secondToggleLayout.context,
                            R.color.inactive
                        )
                    )
                }

                TabPosition.SECOND_TOGGLE -> {
                    secondToggleLayout.background.setTint(
                        getThemeColor(
                            secondToggleLayout.context,
                            R.color.active
                        )
                    )
                    firstToggleLayout.background.setTint(
                        getThemeColor(
                            firstToggleLayout.context,
                            R.color.inactive
                        )
                    )
                    thirdToggleLayout.background.setTint(
                        getThemeColor(
                            secondToggleLayout.context,
                            R.color.inactive
                        )
                    )
                }

                TabPosition.THIRD_TOGGLE -> {
                    secondToggleLayout.background.setTint(
                        getThemeColor(
                            secondToggleLayout.context,
                            R.color.inactive
                        )
                    )
                    firstToggleLayout.background.setTint(
                        getThemeColor(
                            firstToggleLayout.context,
                            R.color.inactive
                        )
                    )
                    thirdToggleLayout.background.setTint(
                        getThemeColor(
                            secondToggleLayout.context,
                            R.color.active
                        )
                    )
                }
            }
        }

        // Rows map to positions as firstRow to FIRST_TOGGLE, thirdRow to SECOND_TOGGLE and
        // fifthRow to THIRD_TOGGLE; only these three rows get click handlers here.
        binding.firstRow.setOnClickListener {
            updateToggle(TabPosition.FIRST_TOGGLE)
            // The listener is called after the tint update and on every click, including a repeat
            // click on the tab already selected.
            listener?.onToggleSelected(TabPosition.FIRST_TOGGLE)
        }

        binding.thirdRow.setOnClickListener {
            updateToggle(TabPosition.SECOND_TOGGLE)
            listener?.onToggleSelected(TabPosition.SECOND_TOGGLE)
        }
        binding.fifthRow.setOnClickListener {
            updateToggle(TabPosition.THIRD_TOGGLE)
            listener?.onToggleSelected(TabPosition.THIRD_TOGGLE)
        }

    }

    private fun inflateBinding(context: Context) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToParent is true, so the inflated rows are added directly as children of this
        // view.
        binding = StatusRowsBinding.inflate(inflater, this, true)
    }

    /**
     * The default of -1 selects two-tab mode; any other value is passed to getString as a string
     * resource id.
     */
    fun setToggleLabels(firstLabelRes: Int, secondLabelRes: Int, thirdLabelRes: Int = -1) {
        binding.firstLabel.text = context.getString(firstLabelRes)
        binding.secondValue.text = context.getString(secondLabelRes)
        if (thirdLabelRes != -1) {
            // This branch only sets text; it does not make fifthRow visible again after an earlier
            // two-tab call.
            binding.fourthValue.text = context.getString(thirdLabelRes)
        } else {
            // Hides the third tab and sets secondRow's weightSum to 2f.
            binding.fifthRow.visibility = GONE
            binding.secondRow.weightSum = 2f
        }
    }

    /**
     * Only the first two tabs get numbers; the strings are shown as given, and the views are made
     * visible on every call.
     */
    fun setToggleNumbers(firstToggleNumber: String, secondToggleNumber: String) {
        binding.firstValue.visibility = VISIBLE
        binding.thirdValue.visibility = VISIBLE
        binding.firstValue.text = firstToggleNumber
        binding.thirdValue.text = secondToggleNumber
    }

    /**
     * Called with the TabPosition of the clicked row after its tint has been applied.
     */
    interface OnToggleListener {
        fun onToggleSelected(position: TabPosition)
    }

}

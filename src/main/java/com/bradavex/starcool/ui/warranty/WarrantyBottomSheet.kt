/*
 * Shows a bottom sheet with three tappable sections, each standing for one WarrantyMode, and hands
 * the chosen mode to a WarrantyListener when the action button is tapped. The listener comes from
 * the constructor or, in onAttach, from the host context if that context implements the interface.
 * onCreateView binds the layout, sets the title and labels, applies the starting mode through
 * selectType and wires the clicks. selectedType is the shared state: section clicks write it
 * through selectType and the action button reads it. onCreateDialog only adjusts the dialog's
 * look: it dims the screen behind the sheet and clears the sheet container's background.
 */
package com.bradavex.starcool.ui.warranty

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bradavex.starcool.R
import com.bradavex.starcool.views.ContextBarView
import app.databinding.ContextBarButtonBinding

/**
 * The listener given here is replaced in onAttach when the host context implements
 * WarrantyListener. Otherwise it is kept. The defaults give the no-argument constructor with which
 * the fragment manager recreates the sheet.
 */
class WarrantyBottomSheet(listener: WarrantyListener? = null, selectedType: WarrantyMode = WarrantyMode.WARRANTY_CHECK): BottomSheetDialogFragment() {

    /**
     * Set in onCreateView, so selectType must not run before that view exists or this lateinit
     * access throws.
     */
    lateinit var binding: ContextBarButtonBinding
    private lateinit var navController: NavController
    private var listener: WarrantyListener? = listener
    /**
     * Starts from the constructor value, WARRANTY_CHECK by default, and is changed only by
     * selectType.
     */
    private var selectedType: WarrantyMode = selectedType


    private fun dismissSheet() {
        dialog?.dismiss()
    }

    //Handles the 3 buttons
    private fun selectType(type: WarrantyMode) {
        // Stored first so the action button sends the mode that is shown as checked.
        selectedType = type
        // Each branch checks exactly one section and unchecks the other two. The sections are not
        // in enum order: thirdSection is WARRANTY_CHECK, firstSection is MODIFICATION_LOOK_UP and
        // secondSection is NEW_ITEM_DEFECT.
        when (type) {
            WarrantyMode.WARRANTY_CHECK -> {
                binding.thirdSection.icon.setImageResource(R.drawable.checked_icon)
                binding.firstSection.icon.setImageResource(R.drawable.unchecked_icon)
                binding.secondSection.icon.setImageResource(R.drawable.unchecked_icon)
            }
            WarrantyMode.MODIFICATION_LOOK_UP -> {
                binding.firstSection.icon.setImageResource(R.drawable.checked_icon)
                binding.thirdSection.icon.setImageResource(R.drawable.unchecked_icon)
                binding.secondSection.icon.setImageResource(R.drawable.unchecked_icon)
            }
            WarrantyMode.NEW_ITEM_DEFECT -> {
                binding.secondSection.icon.setImageResource(R.drawable.checked_icon)
                binding.firstSection.icon.setImageResource(R.drawable.unchecked_icon)
                binding.thirdSection.icon.setImageResource(R.drawable.unchecked_icon)
            }
        }
    }


    //Listener picked up from the host context
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The cast throws ClassCastException when the host does not implement
            // WarrantyListener. The catch below then keeps the constructor's listener, which may
            // be null.
            listener = context as WarrantyListener
        } catch (e: ClassCastException) {
            //Context isn't a listener, the current one is kept
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the returned root is handed back to the dialog
        // fragment rather than added to container here.
        binding = ContextBarButtonBinding.bind(
            inflater.inflate(
                R.layout.default_context_bar_button,
                container,
                false
            )
        )

        //Nav controller
        navController = findNavController()

        //Context bar setup
        binding.contextBar.options = setOf(ContextBarView.Option.Close)
        binding.contextBar.setTitleStyle(ts = ContextBarView.TitleStyle.Small)
        binding.contextBar.setTitle(text = getString(R.string.title))

        // The label order matches the mode mapping used in selectType and the click listeners
        // below.
        binding.thirdSection.label.text = getString(R.string.third_section_label)
        binding.firstSection.label.text = getString(R.string.first_section_label)
        binding.secondSection.label.text = getString(R.string.second_section_label)

        //Set default checked box
        selectType(selectedType)

        //Register the actions
        binding.contextBar.listener = object : ContextBarView.ActionListener {
            override fun onOptionSelected(option: ContextBarView.Option) {
                when (option) {
                    // Only Close is offered and handled, and it just dismisses the dialog. Any
                    // other option is ignored.
                    ContextBarView.Option.Close -> dismissSheet()
                    else -> { }
                }
            }
        }
        //Clicks for buttons
        binding.thirdSection.root.setOnClickListener { selectType(WarrantyMode.WARRANTY_CHECK) }
        binding.firstSection.root.setOnClickListener { selectType(WarrantyMode.MODIFICATION_LOOK_UP) }
        binding.secondSection.root.setOnClickListener { selectType(WarrantyMode.NEW_ITEM_DEFECT) }
        binding.actionButton.setOnClickListener {
            // With a null listener the tap does nothing. The sheet also stays open here, because
            // dismissal happens only through Close.
            listener?.onTypeSelected(selectedType)
        }

        return binding.root
    }

    //Dims the background and makes the sheet's container transparent once shown
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A dim of 0.4 darkens the content behind the sheet to 40 percent.
        dialog.window?.setDimAmount(0.4f)
        // The lookup waits until the dialog is shown so that the Material design_bottom_sheet
        // container is in the dialog's view tree.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            bottomSheet.setBackgroundResource(android.R.color.transparent)
        }
        return dialog
    }


    //Listener interface for the selected type
    interface WarrantyListener {
        fun onTypeSelected(selectedType: WarrantyMode)
    }
}

/*
 * Runs a warranty form screen where the user picks a claim mode in a bottom sheet, then types or
 * scans a container code, an item number and a serial number and submits a warranty check. Text
 * watchers push each input into WarrantyViewModel and PartsDetailsViewModel, and LiveData
 * observers on WarrantyViewModel send errors, form validity, loading state and results back into
 * the views. The serial input stays disabled until the item input holds a value with no error. On
 * a result, the activity-scoped WarrantyFlowViewModel receives the data before navigation to the
 * result screen. Camera scans come back through two result launchers, one per input, and the
 * binding exists only between onCreateView and onDestroyView.
 */
package com.bradavex.starcool.ui.warranty

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.MainActivity
import com.bradavex.starcool.ui.camera.CameraActivity
import com.bradavex.starcool.ui.notification.NotificationsViewModel
import com.bradavex.starcool.ui.warranty.partsdetails.viewmodels.PartsDetailsViewModel
import com.bradavex.starcool.ui.warranty.searchpart.SearchPartViewModel
import com.bradavex.starcool.util.Analytics
import com.bradavex.starcool.views.ContextBarView
import com.bradavex.starcool.views.getThemeColor
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SettingsFormBinding
import java.util.Locale
import javax.inject.Inject

/**
 * Implements WarrantyListener itself, so the claim type sheet reports the picked mode back through
 * onTypeSelected on this same instance.
 */
@AndroidEntryPoint
class WarrantyFragment : HiltWarrantyFragment(), WarrantyBottomSheet.WarrantyListener {

    private lateinit var navController: NavController
    /**
     * Assigned only in showClaimTypeSheet; onTypeSelected dismisses it, so it relies on the sheet
     * having been shown before a type is selected.
     */
    private lateinit var claimTypeBottomSheetFragment: WarrantyBottomSheet

    @Inject
    lateinit var analytics: Analytics

    /**
     * Non-null only from onCreateView until onDestroyView; requireBinding throws a
     * NullPointerException outside that window, so every caller must run while the view exists.
     */
    private var binding: SettingsFormBinding? = null
    private val requireBinding get() = binding!!

    /**
     * Set to this in onCreate and handed to each new WarrantyBottomSheet.
     */
    lateinit var listener: WarrantyBottomSheet.WarrantyListener

    /**
     * viewModels() scopes these to this fragment, while activityViewModels() shares the flow and
     * notification models with other screens of the same activity, so flow data survives
     * navigation to the result screen.
     */
    private val warrantyViewModel: WarrantyViewModel by viewModels()
    private val searchPartViewModel: SearchPartViewModel by viewModels()
    private val warrantyFlowViewModel: WarrantyFlowViewModel by activityViewModels()
    private val notificationsViewModel: NotificationsViewModel by activityViewModels()
    private val partsDetailsViewModel: PartsDetailsViewModel by viewModels()

    /**
     * Starts as WARRANTY_CHECK and changes only in onTypeSelected; onSubmitClick acts only when it
     * is WARRANTY_CHECK.
     */
    private var claimType: WarrantyMode = WarrantyMode.WARRANTY_CHECK

    /**
     * Registered as a field initializer, so registration happens while the fragment is
     * constructed, before it is created, which registerForActivityResult requires.
     */
    private val containerCameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            onContainerNumberScanned(result)
        }

    private val serialCameraLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            onSerialNumberScanned(result)
        }

    /**
     * Opens the part search.
     */
    private fun navigateToWarrantyCheck(view: View?) {
        // The part picked there comes back through the CLICKED_ITEM_ID_KEY saved state entry
        // observed in onCreateView.
        navController.navigate(R.id.action_warranty_to_search_part)
    }

    /**
     * Focus changes of the item input need no handling.
     */
    private fun onItemFocusChange(view: View, hasFocus: Boolean) {
    }

    /**
     * Hides the keyboard and starts the warranty check for the selected claim type.
     */
    private fun onSubmitClick(view: View?) {
        // Uses the window token of the fragment's root view; flag 0 asks for no special hide
        // behaviour.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(this.view?.windowToken, 0)

        when (claimType) {
            WarrantyMode.WARRANTY_CHECK -> {
                // Copies the parts details into the shared flow model first, so they are already
                // there when the result arrives through the warrantyResults observer and the
                // result screen opens.
                val part = partsDetailsViewModel.partsDetails
                warrantyFlowViewModel.updatePartsDetails(part)

                warrantyViewModel.checkWarranty()
            }
            else -> {
            }
        }
    }


    /**
     * Asks the user what to do with the existing claim for the container [code].
     */
    private fun showConfirmationDialog(code: String) {
        // The dialog is built only while the fragment has an activity; with none, dialog is null
        // and nothing is shown.
        val dialog = activity?.let {
            val builder = AlertDialog.Builder(it).apply {
                setTitle(R.string.claim_in_progress_title)
                setMessage(getString(R.string.claim_in_progress_message, code))

                // Both lambdas forward the dialog and the pressed button id to the handlers below.
                setNegativeButton(R.string.claim_in_progress_negative) { dialog, id -> onDialogCancel(dialog, id) }
                setPositiveButton(R.string.claim_in_progress_positive) { dialog, id -> onDialogConfirm(dialog, id) }
                // Not cancelable, so back press or an outside tap cannot close it; the user must
                // pick one of the two buttons.
                setCancelable(false)
            }
            builder.create()
        }
        dialog?.show()
    }

    /**
     * Navigates away and closes the dialog.
     */
    private fun onDialogCancel(dialog: DialogInterface, id: Int) {
        // Leaves the warranty screen through the exit action before closing the dialog.
        navController.navigate(R.id.action_warranty_exit)
        dialog.dismiss()
    }

    /**
     * Clears the existing claim request and closes the dialog.
     */
    private fun onDialogConfirm(dialog: DialogInterface, id: Int) {
        // The user stays on this form, and the earlier claim request is cleared from the shared
        // flow model.
        warrantyFlowViewModel.clearClaimRequest()
        dialog.dismiss()
    }

    /**
     * For each of the three inputs it clears the text, restores the normal background and hides
     * its error label. Each setText("") fires that input's TextWatcher, so the view models also
     * receive empty values.
     */
    private fun resetInputs() {
        requireBinding.nameInput.setText("")
        requireBinding.topPanel.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_input)
        requireBinding.titleView.text = ""
        requireBinding.titleView.visibility = View.GONE
        requireBinding.valueInput.setText("")
        requireBinding.row3Layout.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_input)
        requireBinding.label2View.text = ""
        requireBinding.label2View.visibility = View.GONE
        requireBinding.extraInput.setText("")
        requireBinding.row4Layout.background =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_input)
        requireBinding.caption1View.text = ""
        requireBinding.caption1View.visibility = View.GONE

    }

    /**
     * Puts the scanned code into the container input.
     */
    private fun onContainerNumberScanned(result: ActivityResult) {
        // A cancelled camera or a result without the RESULT extra is ignored and leaves the input
        // unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null && intent.hasExtra(CameraActivity.RESULT)) {
                val scan = intent.extras?.get(CameraActivity.RESULT) as String
                // setText fires the container TextWatcher, which upper-cases the scan and passes
                // it to setItemNumber.
                requireBinding.nameInput.setText(scan)
                analytics.logEvent(Analytics.AnalyticsEvent.Warranty(Analytics.WarrantyAction.ScannedOCR(scan)))
            }
        }
    }

    /**
     * Puts the scanned code into the serial input.
     */
    private fun onSerialNumberScanned(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null && intent.hasExtra(CameraActivity.RESULT)) {
                val scan = intent.extras?.get(CameraActivity.RESULT) as String
                // setText fires the serial TextWatcher, which stores the scan in
                // PartsDetailsViewModel and calls setOwnReference.
                requireBinding.extraInput.setText(scan)
                analytics.logEvent(Analytics.AnalyticsEvent.Warranty(Analytics.WarrantyAction.ScannedOCR(scan)))
            }
        }
    }


    /**
     * Sets default icons of the buttons
     */
    private fun setDefaultIcons() {
        // clearButton and removeButton launch the container and serial cameras, and actionButton
        // opens the part search, matching these icons.
        requireBinding.clearButton.setImageResource(R.drawable.ic_camera)
        requireBinding.actionButton.setImageResource(R.drawable.ic_search)
        requireBinding.removeButton.setImageResource(R.drawable.ic_camera)
    }


    /**
     * Enables or disables the serial input and styles it and its camera button accordingly.
     */
    private fun setSubmitEnabled(enabled: Boolean) {
        // Only the serial field and the tint of removeButton change here; the click listener of
        // removeButton is not touched.
        requireBinding.extraInput.isEnabled = enabled
        requireBinding.row4Layout.background = ContextCompat.getDrawable(
            requireContext(),
            if (enabled) R.drawable.bg_input else R.drawable.bg_input_disabled,
        )
        requireBinding.removeButton.background.setTint(
            getThemeColor(
                requireContext(),
                if (enabled) R.color.icon_enabled else R.color.icon_disabled
            )
        )

    }

    /**
     * Launches the camera for the container input.
     */
    private fun launchContainerCamera(view: View) {
        val intent = Intent(activity, CameraActivity::class.java)
        containerCameraLauncher.launch(intent)
    }

    /**
     * Launches the camera for the serial input.
     */
    private fun launchSerialCamera(view: View) {
        val intent = Intent(activity, CameraActivity::class.java)
        serialCameraLauncher.launch(intent)

    }

    /**
     * Opens the claim type selection sheet.
     */
    private fun showClaimTypeSheet(view: View?) {
        // A new sheet is created on each call and is given the current claimType along with the
        // listener.
        claimTypeBottomSheetFragment = WarrantyBottomSheet(listener, claimType)
        claimTypeBottomSheetFragment.show(parentFragmentManager, "tag")
    }


    /**
     * Marks the container input as edited once it loses focus.
     */
    private fun onSerialFocusChange(view: View, hasFocus: Boolean) {
        // Only losing focus marks the value edited; gaining focus does nothing.
        if (!hasFocus) {
            warrantyViewModel.setItemNumberEdited(true)
        }
    }

    /**
     * Applies the selected claim type to the form.
     */
    override fun onTypeSelected(selectedType: WarrantyMode) {
        // The order here is: store the mode, close the sheet, then clear all inputs before the
        // layout is rearranged for the new mode.
        claimType = selectedType
        claimTypeBottomSheetFragment.dismiss()
        resetInputs()

        // Only the background is reset here; isEnabled keeps whatever the formValid observer last
        // set.
        requireBinding.confirmButton.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.bg_button_disabled,
        )

        // WARRANTY_CHECK shows all three rows, MODIFICATION_LOOK_UP shows only the container row,
        // and NEW_ITEM_DEFECT hides the container row but shows the item and serial rows. Any
        // other mode leaves visibility as it was.
        when (claimType) {
            WarrantyMode.WARRANTY_CHECK -> {
                requireBinding.topPanel.visibility = View.VISIBLE
                requireBinding.row3Layout.visibility = View.VISIBLE
                requireBinding.row4Layout.visibility = View.VISIBLE
                requireBinding.confirmButton.text = getString(R.string.warranty_submit)
                requireBinding.footerView.text = getString(R.string.warranty_check_description)
            }

            WarrantyMode.MODIFICATION_LOOK_UP -> {
                requireBinding.topPanel.visibility = View.VISIBLE
                requireBinding.row3Layout.visibility = View.GONE
                requireBinding.row4Layout.visibility = View.GONE
                requireBinding.confirmButton.text = getString(R.string.modification_submit)
                requireBinding.footerView.text = getString(R.string.modification_look_up_description)
            }

            WarrantyMode.NEW_ITEM_DEFECT -> {
                requireBinding.topPanel.visibility = View.GONE
                requireBinding.row3Layout.visibility = View.VISIBLE
                requireBinding.row4Layout.visibility = View.VISIBLE
                requireBinding.confirmButton.text = getString(R.string.warranty_submit)
                requireBinding.footerView.text = getString(R.string.new_item_defect_description)
            }

            else -> {}
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView, so listener is set before any sheet can be opened.
        listener = this
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Resolves the NavController of the NavHost that hosts this fragment; it is used for every
        // navigation on this screen.
        navController = findNavController()

        binding = SettingsFormBinding.inflate(inflater, container, false)

        requireBinding.contextBar.options =
                setOf(
                    ContextBarView.Option.Information,
                    ContextBarView.Option.Inbox,
                )

        // The safe cast leaves the listener null when the host activity is not a MainActivity.
        requireBinding.contextBar.listener =
                activity as? MainActivity

        // launches the camera for the container input
        requireBinding.clearButton.setOnClickListener { view: View -> launchContainerCamera(view) }

        // launches the camera for the serial input
        requireBinding.removeButton.setOnClickListener { view: View -> launchSerialCamera(view) }

        // Monitors the serial input.
        requireBinding.extraInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //  Stores the serial number in [PartsDetailsViewModel]
                partsDetailsViewModel.setCurrentSerialNumber(s.toString())
                // isValid is true only while currentPart is empty, and that flag is passed with
                // the serial text to setOwnReference.
                val isValid = partsDetailsViewModel.currentPart.isEmpty()
                warrantyViewModel.setOwnReference(s.toString(),isValid)
            }
            override fun afterTextChanged(s: Editable?) {}
        })


        // Monitors the container input and keeps it in upper case.
        requireBinding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Example: typing "ab1" makes scan "AB1", which differs from the text, so
                // setText("AB1") fires this watcher again. The nested pass sees text that is
                // already upper case and calls setItemNumber("AB1"), then the outer pass calls it
                // again. setSelection moves the cursor to the end, because setText resets the
                // cursor position.
                var scan = s.toString()
                if (s.toString() != scan.uppercase(Locale.getDefault())) {
                    scan = s.toString().uppercase(Locale.getDefault())
                    requireBinding.nameInput.apply {
                        setText(scan)
                        setSelection(length())
                    }
                }
                warrantyViewModel.setItemNumber(scan)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Monitors the focus change of the container input.
        requireBinding.nameInput.setOnFocusChangeListener { view: View, hasFocus: Boolean ->
            onSerialFocusChange(
                    view,
                    hasFocus,
            )
        }

        // Opens the part search.
        requireBinding.actionButton.setOnClickListener { view: View ->
            navigateToWarrantyCheck(
                    view,
                )
        }


        // Monitors the item input.
        requireBinding.valueInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each change, including programmatic setText from the part search or resetInputs,
                // stores the value and marks it edited.
                warrantyViewModel.setSerialNumber(s.toString())
                warrantyViewModel.setSerialNumberEdited(true)
            }
            override fun afterTextChanged(s: Editable?) {}
        })


        // Monitors the focus change of the item input.
        requireBinding.valueInput.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            onItemFocusChange(view, hasFocus)
        }

        // The serial input starts disabled; only the serialNumberError observer enables it.
        setSubmitEnabled(false)

        // Shows or hides the error of the container input
        warrantyViewModel.itemNumberError.observe(viewLifecycleOwner) { stringId: Int? ->
            if (stringId != null && !requireBinding.nameInput.text.isNullOrEmpty()) {
                // Displays the error message
                val message: String = resources.getString(stringId)
                // This branch runs only when the container input is not empty, so an empty field
                // never shows an error, whatever the view model reports.
                requireBinding.titleView.visibility = View.VISIBLE
                requireBinding.titleView.text = message
                requireBinding.topPanel.background = ContextCompat.getDrawable(requireContext(),
                    R.drawable.bg_input_error,
                )
            } else {
                // Hides the error message
                requireBinding.titleView.visibility = View.GONE
                requireBinding.titleView.text = ""
                requireBinding.topPanel.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_input)
            }
        }


        // Shows or hides the error of the item input
        warrantyViewModel.serialNumberError.observe(viewLifecycleOwner) { stringId: Int? ->
            if (stringId != null && !requireBinding.valueInput.text.isNullOrEmpty()) {
                // Displays the error message and disables the serial input
                val message: String = resources.getString(stringId)
                // An error on a non-empty item input disables the serial input as well as showing
                // the message.
                requireBinding.label2View.visibility = View.VISIBLE
                requireBinding.label2View.text = message
                setSubmitEnabled(false)
                requireBinding.row3Layout.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_input_error)
            } else { // Hides the error; a filled item input enables the serial input.
                // A valid, non-empty item number loads its serial number pattern, clears the
                // stored serial number and enables the serial input. The text already in the
                // serial field is left as it is.
                if (!requireBinding.valueInput.text.isNullOrEmpty()) {
                    partsDetailsViewModel.retrieveSerialNumberPattern(
                        requireBinding.valueInput.text.toString(),
                    )
                    partsDetailsViewModel.clearCurrentSerialNumber()
                    setSubmitEnabled(true)
                }
                requireBinding.label2View.visibility = View.GONE
                requireBinding.label2View.text = ""
                requireBinding.row3Layout.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_input)
            }
        }


        // Enables the confirm button while the form is valid.
        warrantyViewModel.formValid.observe(viewLifecycleOwner) { isFormValid: Boolean ->
            requireBinding.confirmButton.isEnabled = isFormValid
            // The background follows the same flag, so the button's look matches its enabled
            // state.
            requireBinding.confirmButton.background =
                ContextCompat.getDrawable(requireContext(), if (isFormValid) R.drawable.bg_button_enabled else R.drawable.bg_button_disabled)
        }


        // Handles clicks on the confirm button.
        requireBinding.confirmButton.setOnClickListener { view: View? ->
            onSubmitClick(
                view,
            )
        }

        //  Shows warranty check loading process bar
        warrantyViewModel.loading.observe(viewLifecycleOwner) { isLoadingVisible: Boolean ->
            requireBinding.switchRow.root
                .visibility = if (isLoadingVisible) View.VISIBLE else View.GONE
        }

        // Keeps the inbox badge of the context bar in step with the shared unread count.
        notificationsViewModel.unreadCount.observe(viewLifecycleOwner) { unread ->
            requireBinding.contextBar.setBadge(unread)
        }

        // Runs each time the view is created.
        searchPartViewModel.refresh()
        // Fills the item input with the item picked in the part search
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<String>("CLICKED_ITEM_ID_KEY")
                ?.observe(viewLifecycleOwner) { resultArgs: String ->
                    requireBinding.valueInput.setText(resultArgs)
                    // Removing the key after use stops the same picked item from being applied
                    // again when the view is recreated and the saved state LiveData emits its
                    // stored value once more.
                    val args =
                        navController.currentBackStackEntry?.savedStateHandle?.remove<String>("CLICKED_ITEM_ID_KEY")
                }

        //  Stores the warranty check result and navigates on
        warrantyViewModel.warrantyResults.observe(viewLifecycleOwner) { it ->
            if (it != null) {
                // first holds the container part and second holds the warranty check result; a
                // null result neither stores anything nor navigates.
                warrantyFlowViewModel.setContainerPart(it.first)
                warrantyFlowViewModel.updateWarrantyCheck(it.second)
                navController.navigate(R.id.action_warranty_to_result)
            }
        }

        //  A restarted flow keeps the container code, otherwise an existing claim is offered
        val args = WarrantyFragmentArgs.fromBundle(requireArguments())
        // When coming from the confirm list, the container code is refilled from the flow model,
        // and setText sends it through the upper-casing watcher to setItemNumber. Otherwise any
        // existing claim request opens the confirmation dialog with its container code.
        if (args.cameFromConfirmList) {
            requireBinding.bottomPanel.visibility = View.VISIBLE
            requireBinding.nameInput.setText(warrantyFlowViewModel.getContainerCode())

        } else {
            requireBinding.bottomPanel.visibility = View.GONE
            warrantyFlowViewModel.getClaimRequestData().observe(viewLifecycleOwner){ claim ->
                if (claim != null) {
                    val code = claim.warrantyCheck.containerCode
                    showConfirmationDialog(code)
                }
            }
        }

        //  Handles the back press
        requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner
        ) {
            // The arguments are read again on each back press. From the confirm list, the exit
            // action runs and then the fragment arguments are cleared; otherwise one back stack
            // entry is popped.
            val args = WarrantyFragmentArgs.fromBundle(requireArguments())
            if (args.cameFromConfirmList) {
                navController.navigate(R.id.action_warranty_exit)
                arguments?.clear()
            } else {
                navController.popBackStack()
            }
        }


        //  Opens the claim type selection
        requireBinding.row2Layout.setOnClickListener { view: View? ->
            showClaimTypeSheet(
                    view
            )
        }
        // Icons are set after all listeners are attached and just before the root view is
        // returned.
        setDefaultIcons()
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy while the fragment instance
        // lives on, for example on the back stack.
        binding = null
    }
}

/*
 * Drives the warranty parts-details screen, where the user enters the current part's serial
 * number, a replacement item ID and a replacement serial number. Each text field pushes its input
 * into PartsDetailsViewModel. That view model reports loading state, pattern errors, sample hints
 * and whether submit is enabled back through LiveData, and the fragment turns these into
 * visibility, backgrounds and text. The activity-scoped WarrantyFlowViewModel supplies the
 * container part being claimed and receives the finished details on submit. Both scan buttons
 * share one activity-result launcher, and the callback stored just before launching decides which
 * field gets the scanned value.
 */
package com.bradavex.starcool.ui.warranty.partsdetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.databinding.SearchBarBinding2
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.MainActivity
import com.bradavex.starcool.ui.camera.CameraActivity
import com.bradavex.starcool.ui.warranty.WarrantyFlowViewModel
import com.bradavex.starcool.ui.warranty.partsdetails.viewmodels.PartsDetailsViewModel
import com.bradavex.starcool.util.Analytics
import com.bradavex.starcool.views.ContextBarView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import java.util.Locale

/**
 * Hilt injects analytics into this fragment, and the two view models come from the property
 * delegates.
 */
@AndroidEntryPoint
class PartsDetailsFragment : HiltPartsDetailsFragment() {

    /**
     * Assigned at the start of onCreateView, before any observer or click handler can navigate
     * with it.
     */
    private lateinit var navController: NavController
    /**
     * Nullable so the view hierarchy is released in onDestroyView, while the fragment instance
     * lives on in the back stack.
     */
    private var binding: SearchBarBinding2? = null

    @Inject
    lateinit var analytics: Analytics

    /**
     * Scoped to the activity, so the container part set by an earlier warranty screen is visible
     * here and submitted details outlive this fragment.
     */
    private val warrantyViewModel: WarrantyFlowViewModel by activityViewModels()

    /**
     * Scoped to this fragment, so its field state survives view recreation, for example on return
     * from item search.
     */
    private val partsViewModel: PartsDetailsViewModel by viewModels()

    /**
     * Lives on the fragment, not the view, so the default ID is applied once per fragment
     * instance; when the view is recreated and the container value is delivered again, it does not
     * overwrite an ID the user typed or picked.
     */
    private var replacementIdSet = false

    /**
     * Set by launchBarcodeScan or launchReplacementBarcodeScan right before launching, so the
     * latest launch decides which input receives the result.
     */
    private var barcodeCallback: ((String) -> Unit)? = null
    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches the started state.
     */
    private val barcodeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onScanResult(result)
        }

    /**
     * Throws if used outside the span from onCreateView to onDestroyView, for example from a
     * callback that arrives after the view is gone.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        navController = findNavController()

        binding = SearchBarBinding2.inflate(inflater, container, false)
        requireBinding.contextBar.options = setOf(ContextBarView.Option.Back)
        // The back-option listener is set only when the host is MainActivity; with any other host
        // it stays null.
        requireBinding.contextBar.listener = activity as? MainActivity

        // Null container values are ignored, so the header and the default ID keep their last
        // state.
        warrantyViewModel.containerPartData.observe(viewLifecycleOwner) { container ->
            if (container == null) return@observe
            partsViewModel.setCurrentContainerPart(container)

            // For example, itemId "A12" and itemName "Valve" give the title "A12 : Valve".
            requireBinding.headerBinding.title.text = "${container.itemId} : ${container.itemName}"

            if (!replacementIdSet) {
                // Default the replacement item ID to the current part's item ID once.
                requireBinding.noteInput.setText(container.itemId)
                replacementIdSet = true
            }
        }

        partsViewModel.thumbnailLiveData.observe(viewLifecycleOwner) {
            requireBinding.headerBinding.thumbnail.setImageBitmap(it)
        }

        requireBinding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Calling setText here runs this watcher again with the already-uppercase text, which
            // stops the recursion. As a result, setCurrentSerialNumber gets the same value twice,
            // for example "ab1" becomes "AB1" on both calls.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Always convert the input to uppercase.
                val input = s.toString().uppercase(Locale.getDefault())
                if (s.toString() != input) {
                    requireBinding.searchInput.setText(input)
                    // setText resets the cursor, so it is moved to the end to let typing continue
                    // naturally.
                    requireBinding.searchInput.setSelection(requireBinding.searchInput.length())
                }
                partsViewModel.setCurrentSerialNumber(input)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        requireBinding.clearButton.setOnClickListener { launchBarcodeScan(it) }
        // When the field loses focus, the view model's clearCurrentSerialNumber is called.
        requireBinding.searchInput.setOnFocusChangeListener { v, hasFocus ->
            onCurrentSerialFocusChanged(v, hasFocus)
        }
        // True shows the serial input section; false hides it and empties the field, and through
        // the watcher that sends "" to the view model.
        partsViewModel.currentPart.loadingLiveData.observe(viewLifecycleOwner) {
            setCurrentSerialErrorVisible(it)
        }
        // A non-null error switches the input to the error background and shows the message in
        // titleView; null restores the normal state.
        partsViewModel.currentPart.patternErrorLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                requireBinding.filterLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.input_background_error)
                requireBinding.titleView.visibility = View.VISIBLE
                requireBinding.titleView.setText(it)
            } else {
                requireBinding.filterLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.input_background)
                requireBinding.titleView.visibility = View.GONE
                requireBinding.titleView.text = ""
            }
        }
        // Hints are shown only when the list is non-empty; they are formatted by
        // formatErrorSamples.
        partsViewModel.currentPart.patternHintsLiveData.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                requireBinding.subtitleView.visibility = View.VISIBLE
                requireBinding.subtitleView.text = formatErrorSamples(it)
            } else {
                requireBinding.subtitleView.visibility = View.GONE
                requireBinding.subtitleView.text = ""
            }
        }

        // Works the same way as the serial watcher: the text is uppercased and rewritten once,
        // then the replacement item ID is updated.
        requireBinding.noteInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Always convert the input to uppercase.
                val input = s.toString().uppercase(Locale.getDefault())
                if (s.toString() != input) {
                    requireBinding.noteInput.setText(input)
                    requireBinding.noteInput.setSelection(requireBinding.noteInput.length())
                }
                partsViewModel.setReplacementItemId(input)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        requireBinding.noteInput.setOnFocusChangeListener { v, hasFocus ->
            onReplacementIdFocusChanged(v, hasFocus)
        }
        requireBinding.menuButton.setOnClickListener { onReplacementSearchClick(it) }

        // Unlike the other two fields, the replacement serial is passed through without changing
        // case.
        requireBinding.commentInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                partsViewModel.setReplacementSerialNumber(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        requireBinding.moreButton.setOnClickListener { launchReplacementBarcodeScan(it) }
        requireBinding.commentInput.setOnFocusChangeListener { v, hasFocus ->
            onReplacementSerialFocusChanged(v, hasFocus)
        }
        // Errors for the replacement serial number itself use statusView and actionLayout,
        // separate from the pattern error views below.
        partsViewModel.replacementPart.serialNumberErrorLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                requireBinding.statusView.visibility = View.VISIBLE
                requireBinding.statusView.setText(it)
                requireBinding.actionLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.input_background_error)
            } else {
                requireBinding.statusView.visibility = View.GONE
                requireBinding.statusView.text = ""
                requireBinding.actionLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.input_background)
            }
        }
        partsViewModel.replacementPart.loadingLiveData.observe(viewLifecycleOwner) {
            setReplacementSerialSectionVisible(it)
        }
        partsViewModel.replacementPart.patternErrorLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                requireBinding.extraLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.input_background_error)
                requireBinding.hintView.visibility = View.VISIBLE
                requireBinding.hintView.setText(it)
            } else {
                requireBinding.extraLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.input_background)
                requireBinding.hintView.visibility = View.GONE
                requireBinding.hintView.text = ""
            }
        }
        partsViewModel.replacementPart.patternHintsLiveData.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                requireBinding.errorView.visibility = View.VISIBLE
                requireBinding.errorView.text = formatErrorSamples(it)
            } else {
                requireBinding.errorView.visibility = View.GONE
                requireBinding.errorView.text = ""
            }
        }

        // When a clicked item ID is handed back through the back stack,
        // use it as the replacement item ID.
        navController.currentBackStackEntry?.savedStateHandle?.getLiveData<String>("CLICKED_ITEM_ID_KEY")?.observe(viewLifecycleOwner) {
            // Removing the key consumes the result, so a later view recreation does not deliver it
            // again and overwrite the field. Setting noteInput runs its watcher, which passes the
            // ID to setReplacementItemId.
            navController.currentBackStackEntry?.savedStateHandle?.remove<String>("CLICKED_ITEM_ID_KEY")

            requireBinding.noteInput.setText(it)
        }

        partsViewModel.submitEnabledLiveData.observe(viewLifecycleOwner) {
            // A null value counts as disabled.
            requireBinding.submitButton.isEnabled = it == true
        }
        requireBinding.submitButton.setOnClickListener { onSubmitClick(it) }
        partsViewModel.loadingLiveData.observe(viewLifecycleOwner) {
            setPartsDetailsLoadingVisible(it == true)
        }

        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here is what makes requireBinding throw after the view is
        // destroyed.
        binding = null
    }

    /**
     * Despite its name, this toggles the whole current-serial section (filterLayout) according to
     * the loading state; hiding it also clears the entered serial.
     */
    private fun setCurrentSerialErrorVisible(visible: Boolean) {
        when (visible) {
            true -> {
                requireBinding.filterLayout.visibility = View.VISIBLE
            }
            false -> {
                requireBinding.filterLayout.visibility = View.GONE
                requireBinding.searchInput.setText("")
            }
        }

    }

    private fun setPartsDetailsLoadingVisible(visible: Boolean) {
        requireBinding.footerBinding.root.visibility = when (visible) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * Hiding the section also resets it: the serial text is cleared (which updates the view model
     * through the watcher), the background is restored, and the hint and sample views are hidden.
     */
    private fun setReplacementSerialSectionVisible(visible: Boolean) {
        when (visible) {
            true -> {
                requireBinding.extraLayout.visibility = View.VISIBLE
            }
            false -> {
                requireBinding.extraLayout.visibility = View.GONE
                requireBinding.commentInput.setText("")
                requireBinding.extraLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.input_background)
                requireBinding.hintView.visibility = View.GONE
                requireBinding.errorView.visibility = View.GONE
                requireBinding.errorView.text = ""
            }
        }
    }

    /**
     * For example, ["X1","Y2"] becomes "Samples:\nX1\nY2"; both callers pass only non-empty lists.
     */
    private fun formatErrorSamples(errorSamples: List<String>): String = buildString {
        append("Samples:")
        errorSamples.forEach {
            appendLine()
            append(it)
        }
    }

    private fun launchBarcodeScan(view: View) {
        // Launch the camera in barcode scanning mode.
        val intent = Intent(activity, CameraActivity::class.java).apply {
            putExtra("BARCODE_SCANNING", true)
        }
        // The scanned value is routed to searchInput, where the uppercase watcher and the view
        // model then handle it.
        barcodeCallback = { requireBinding.searchInput.setText(it) }
        barcodeLauncher.launch(intent)
    }

    private fun onCurrentSerialFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // Losing focus resets the current serial in the view model, while the text in the
            // field is left as it is.
            partsViewModel.clearCurrentSerialNumber()
        }
    }

    private fun onReplacementIdFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            partsViewModel.clearReplacementItem()
        }
    }

    private fun onReplacementSearchClick(view: View) {
        // The item search screen returns its choice under CLICKED_ITEM_ID_KEY in this entry's
        // savedStateHandle, which is observed in onCreateView.
        navController.navigate(R.id.action_item_search)
    }

    private fun launchReplacementBarcodeScan(view: View) {
        // Launch the camera in barcode scanning mode.
        val intent = Intent(activity, CameraActivity::class.java).apply {
            putExtra("BARCODE_SCANNING", true)
        }
        // The scan goes to commentInput, so it becomes the replacement serial number.
        barcodeCallback = { requireBinding.commentInput.setText(it) }
        barcodeLauncher.launch(intent)
    }

    private fun onReplacementSerialFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            partsViewModel.clearReplacementSerialNumber()
        }
    }

    private fun onSubmitClick(view: View) {
        // The details are copied into the shared activity view model before navigating, so the
        // next screen can read them after this fragment's view model is gone.
        val details = partsViewModel.partsDetails
        warrantyViewModel.updatePartsDetails(details)

        navController.navigate(R.id.action_submit_parts_details)
    }

    private fun onScanResult(result: ActivityResult) {
        // Cancelled scans and results without the RESULT extra are ignored, and barcodeCallback
        // stays set until the next launch.
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            if (data != null && data.hasExtra(CameraActivity.RESULT)) {
                val scanResult = data.extras?.get(CameraActivity.RESULT) as String
                // The callback is invoked before logging, so the field is filled even when no
                // container item ID is available.
                barcodeCallback?.invoke(scanResult)
                // Log the event.
                warrantyViewModel.containerPartData.value?.itemId?.let {
                    // The event is logged with the scanned value and the container's item ID, and
                    // is skipped when there is no container or item ID.
                    analytics.logEvent(
                        Analytics.AnalyticsEvent.Warranty(
                            Analytics.WarrantyAction.ScannedBarcode(scanResult, it)
                        )
                    )
                }

            }
        }
    }
}

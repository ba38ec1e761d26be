/*
 * Drives the repair-details form of a warranty claim: the user picks repair and failure
 * descriptions or a refrigerant quantity, attaches photos and datalogs, types a serial number and
 * description, and submits. Form state lives in the fragment-scoped AboutRepairViewModel, while
 * the activity-scoped WarrantyFlowViewModel carries claim data shared across the flow. Results
 * from other screens come back through the current back stack entry's savedStateHandle. The
 * list-picker index is routed through selectionCallback, which the click handler sets as it opens
 * the list. onCreateView wires listeners, then setupDataBinding observes LiveData to set
 * visibility and labels, and onSubmitClick copies the form into the flow model before moving to
 * review.
 */
package com.bradavex.starcool.ui.warranty.aboutrepair

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import app.databinding.FormScreenBinding

import com.bradavex.starcool.R
import com.bradavex.starcool.model.warranty.ClaimType
import com.bradavex.starcool.ui.MainActivity
import com.bradavex.starcool.ui.deviceinfo.DeviceInfoFragment
import com.bradavex.starcool.ui.imagepicker.ImageCaptureActivity
import com.bradavex.starcool.ui.warranty.WarrantyFlowViewModel
import com.bradavex.starcool.ui.warranty.selectlist.SelectListData
import com.bradavex.starcool.views.ContextBarView
import com.bradavex.starcool.views.showMessageDialog

import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects the view models. The view is built from the shared FormScreenBinding, whose generic
 * sections and pickers this class turns into repair, failure and quantity fields.
 */
@AndroidEntryPoint
class AboutRepairFragment : HiltAboutRepairFragment() {

    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FormScreenBinding

    private lateinit var navController: NavController

    /**
     * Scoped to the activity, so the same instance and its claim data outlive this fragment and
     * are seen by the other screens of the flow.
     */
    private val warrantyFlowViewModel by activityViewModels<WarrantyFlowViewModel>()

    private val aboutRepairViewModel by viewModels<AboutRepairViewModel>()

    /**
     * Set by the three list click handlers and invoked by the select-list result observer, so the
     * list opened last decides which selection an incoming index updates. While it is null, a
     * returned index is dropped.
     */
    var selectionCallback: ((Int) -> Unit)? = null

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment reaches STARTED.
     */
    private val imageCaptureLauncher = registerForActivityResult(
        StartActivityForResult()
    ) { activityResult ->
        onImageCaptureResult(activityResult)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FormScreenBinding.inflate(inflater, container, false)
        navController = findNavController()

        // Copied once per view creation, so a location change in the flow model is not picked up
        // until the view is rebuilt.
        aboutRepairViewModel.location = warrantyFlowViewModel.getUserLocation()

        binding.contextBar.options = setOf(ContextBarView.Option.Back)
        // The safe cast leaves the bar without a listener when the host activity is not
        // MainActivity.
        binding.contextBar.listener = activity as? MainActivity

        binding.button.setOnClickListener {
            onSubmitClick(it)
        }

        // Photos come back through imageCaptureLauncher into onImageCaptureResult.
        binding.filePicker.onClicked = {
            val intent = Intent(activity, ImageCaptureActivity::class.java)
            imageCaptureLauncher.launch(intent)
        }

        // The datalog screen gets the container code and returns a URL under
        // DeviceInfoFragment.DATALOG_URL, handled by the observer further down.
        binding.filePicker2.onClicked = {
            navController.navigate(
                AboutRepairFragmentDirections.actionExtractDatalog(
                    warrantyFlowViewModel.getContainerCode()
                )
            )
        }

        // Must run after the binding is inflated, since every observer writes into the binding.
        setupDataBinding()

        // section5 holds the refrigerant quantity despite its handler being named onPriceClick.
        binding.section1.contentLayout.setOnClickListener { onRepairDescriptionClick(it) }
        binding.section4.contentLayout.setOnClickListener { onFailureDescriptionClick(it) }
        binding.section5.contentLayout.setOnClickListener { onPriceClick(it) }

        // Result of the select list screen: index of the chosen item
        navController
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<Int>("CLICKED_ITEM_SELECT_LIST_FRAGMENT")
            ?.observe(viewLifecycleOwner) {
                // Removing the key stops a later getLiveData call, after the view is recreated,
                // from replaying the same index and repeating the selection.
                navController
                    .currentBackStackEntry
                    ?.savedStateHandle
                    ?.remove<Int>("CLICKED_ITEM_SELECT_LIST_FRAGMENT")
                // For example, after onFailureDescriptionClick and a pick of the third row, this
                // calls selectFailure(2).
                selectionCallback?.invoke(it)
            }

        // Result of the datalog extraction screen
        navController
            .currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<String>(DeviceInfoFragment.DATALOG_URL)
            ?.observe(viewLifecycleOwner) {
                // The single returned URL is passed as a one-element list.
                aboutRepairViewModel.submitDatalogs(mutableListOf(it))
                navController
                    .currentBackStackEntry
                    ?.savedStateHandle
                    ?.remove<String>(DeviceInfoFragment.DATALOG_URL)
            }

        // The listener fires on both check and uncheck, and also when setupDataBinding checks a
        // button in code; the handlers act only on the checked side.
        binding.radioOne.setOnCheckedChangeListener { buttonView, isChecked ->
            onMaerskLineChecked(buttonView, isChecked)
        }

        binding.radioTwo.setOnCheckedChangeListener { buttonView, isChecked ->
            onStandardChecked(buttonView, isChecked)
        }

        // onTextChanged runs on each edit, so the view model always holds the whole current text
        // instead of a last committed value.
        binding.editText1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                aboutRepairViewModel.serialNumber = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.editText2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                aboutRepairViewModel.description = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        return binding.root
    }

    fun setupDataBinding() {
        // Only a true value shows the dialog; false and null are ignored.
        aboutRepairViewModel.errorLiveData2.observe(viewLifecycleOwner) {
            if (it == true) {
                showMessageDialog(
                    R.string.warranty_about_repair_error_title,
                    R.string.application_ok
                )
            }
        }

        // A non-null claim request means the claim already exists, so its claim type is adopted
        // here and onSubmitClick later skips setting claim type and own reference.
        warrantyFlowViewModel.getClaimRequestData().value?.let {

            aboutRepairViewModel.claimType = it.claimType
            aboutRepairViewModel.standardAllowed = false
        }

        // When the claim type is already fixed, the other option is hidden and the matching one
        // checked. That fires its change listener, but since claimType already matches, the repair
        // selection is not cleared.
        aboutRepairViewModel.canProceedLiveData2.observe(viewLifecycleOwner) {
            binding.radioGroup.isEnabled = it
            binding.radioOne.isEnabled = it
            binding.radioTwo.isEnabled = it

            if (aboutRepairViewModel.claimType == ClaimType.MAERSKLINE) {
                binding.radioTwo.visibility = View.GONE
                binding.radioOne.isChecked = true
            }
            if (aboutRepairViewModel.claimType == ClaimType.STANDARD) {
                binding.radioOne.visibility = View.GONE
                binding.radioTwo.isChecked = true
            }
        }

        aboutRepairViewModel.loadingLiveData2.observe(viewLifecycleOwner) {
            // section3 is shown only while the loading value is true; null hides it.
            binding.section3.contentLayout.visibility = if (it == true) View.VISIBLE else View.GONE
        }

        warrantyFlowViewModel.containerPartData.observe(viewLifecycleOwner) {
            // A null part is skipped and leaves the previous labels in place.
            it ?: return@observe
            // For example, itemId "42" and itemName "Fan" give the label "42 : Fan".
            binding.section2.labelText.text = it.itemId + " : " + it.itemName
            aboutRepairViewModel.loadImage(it.thumbnailImage)
            // The datalog picker is both visible and mandatory only when the part requires
            // datalogs.
            binding.filePicker2.visibility = if (it.claimDatalogRequired) View.VISIBLE else View.GONE
            binding.filePicker2.mandatory = it.claimDatalogRequired
            binding.filePicker.mandatory = it.claimPhotoRequired
            aboutRepairViewModel.userConfirmed = it.claimPhotoRequired

            // A part loads either quantities or descriptions, so normally section5 appears for
            // refrigerant parts and sections 1 and 4 for the others.
            if (warrantyFlowViewModel.isRefrigerantPart()) {
                aboutRepairViewModel.loadRefrigerantQuantity(it.itemId)
            } else {
                aboutRepairViewModel.loadFailureAndRepairDescription(it.itemId)
            }
        }

        aboutRepairViewModel.bitmapLiveData.observe(viewLifecycleOwner) {
            binding.section2.iconView.setImageBitmap(it)
        }

        aboutRepairViewModel.quantitiesLiveData2.observe(viewLifecycleOwner) {
            // Unlike sections 1 and 4, this section is shown for any emitted value, including an
            // empty list.
            binding.section5.contentLayout.visibility= View.VISIBLE

        }

        aboutRepairViewModel.repairDescriptionsLiveData2.observe(viewLifecycleOwner) {
            binding.section1.contentLayout.visibility = if (!it.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        aboutRepairViewModel.failureDescriptionsLiveData2.observe(viewLifecycleOwner) {
            binding.section4.contentLayout.visibility = if (!it.isNullOrEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        aboutRepairViewModel.failureSelectionLiveData.observe(viewLifecycleOwner) {
            setFailureDescriptionText(it?.failureDescription)
        }

        aboutRepairViewModel.quantitySelectionLiveData.observe(viewLifecycleOwner) {
            val priceText = if (it != null) {
                // The text is the number, a space and the kg string, matching the list items built
                // in onPriceClick so the label and list rows look alike.
                it.toString() + " " + getString(R.string.warranty_about_repair_kg)
            } else {
                null
            }
            setPriceText(priceText)
        }

        aboutRepairViewModel.repairSelectionLiveData.observe(viewLifecycleOwner) {
            setRepairDescriptionText(it?.repairDescription)
        }

        aboutRepairViewModel.mediaNamesLiveData2.observe(viewLifecycleOwner) {
            // An empty or null list leaves the previous count on the picker instead of resetting
            // it to zero.
            if (!it.isNullOrEmpty()) {
                binding.filePicker.setFilesNumber(it.size)
            }
        }

        aboutRepairViewModel.datalogsLiveData2.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                binding.filePicker2.setFilesNumber(it.size)
            }
        }

        aboutRepairViewModel.saveEnabledLiveData2.observe(viewLifecycleOwner) {
            // Null counts as disabled.
            binding.button.isEnabled = it == true
        }
    }

    /**
     * With a selection, the heading moves from the title into the subtitle above the detail text.
     * With null, the row returns to a title-only state and the detail text is cleared to an empty
     * string.
     */
    private fun setFailureDescriptionText(text: String?) {
        val label = if (text != null) {
            binding.section4.titleText.visibility = View.GONE
            binding.section4.subtitleText.setText(R.string.failure_description_title)
            binding.section4.subtitleText.visibility = View.VISIBLE
            binding.section4.detailText.visibility = View.VISIBLE
            text
        } else {
            binding.section4.titleText.setText(R.string.failure_description_title)
            binding.section4.titleText.visibility = View.VISIBLE
            binding.section4.subtitleText.visibility = View.GONE
            binding.section4.detailText.visibility = View.GONE
            ""
        }
        binding.section4.detailText.text = label
    }

    /**
     * Same two layouts as setFailureDescriptionText, applied to section1 with the repair heading.
     */
    private fun setRepairDescriptionText(text: String?) {
        val label = if (text != null) {
            binding.section1.titleText.visibility = View.GONE
            binding.section1.subtitleText.setText(R.string.repair_description_title)
            binding.section1.subtitleText.visibility = View.VISIBLE
            binding.section1.detailText.visibility = View.VISIBLE
            text
        } else {
            binding.section1.titleText.setText(R.string.repair_description_title)
            binding.section1.titleText.visibility = View.VISIBLE
            binding.section1.subtitleText.visibility = View.GONE
            binding.section1.detailText.visibility = View.GONE
            ""
        }
        binding.section1.detailText.text = label
    }

    /**
     * Same two layouts as setFailureDescriptionText, applied to section5 with the refrigerant
     * quantity heading.
     */
    private fun setPriceText(text: String?) {
        val label = if (text != null) {
            binding.section5.titleText.visibility = View.GONE
            binding.section5.subtitleText.setText(R.string.refrigerant_quantity_title)
            binding.section5.subtitleText.visibility = View.VISIBLE
            binding.section5.detailText.visibility = View.VISIBLE
            text
        } else {
            binding.section5.titleText.setText(R.string.refrigerant_quantity_title)
            binding.section5.titleText.visibility = View.VISIBLE
            binding.section5.subtitleText.visibility = View.GONE
            binding.section5.detailText.visibility = View.GONE
            ""
        }
        binding.section5.detailText.text = label
    }

    /**
     * Does nothing while the descriptions have not loaded. Otherwise it passes the current
     * selected index so the list screen can mark it. Setting the callback after navigate is fine
     * because the result only arrives after the user comes back.
     */
    private fun onRepairDescriptionClick(view: View) {
        aboutRepairViewModel
            .repairDescriptionsLiveData2
            .value
            ?.map { it.repairDescription }
            ?.let { items ->
                navController.navigate(
                    AboutRepairFragmentDirections.actionSelect(
                        SelectListData(
                            R.string.repair_description_title,
                            items,
                            aboutRepairViewModel.repairSelectedIndex
                        )
                    )
                )
                selectionCallback = { index -> aboutRepairViewModel.selectRepair(index) }
            }
    }

    /**
     * Same flow as onRepairDescriptionClick, but the result is routed to selectFailure.
     */
    private fun onFailureDescriptionClick(view: View) {
        aboutRepairViewModel
            .failureDescriptionsLiveData2
            .value
            ?.map { it.failureDescription }
            ?.let { items ->
                navController.navigate(
                    AboutRepairFragmentDirections.actionSelect(
                        SelectListData(
                            R.string.failure_description_title,
                            items,
                            aboutRepairViewModel.failureSelectedIndex
                        )
                    )
                )
                selectionCallback = { index -> aboutRepairViewModel.selectFailure(index) }
            }
    }

    /**
     * Each quantity is shown as, for example, "3 " plus the kg string. The returned index refers
     * to the quantities list, not to these strings.
     */
    private fun onPriceClick(view: View) {
        aboutRepairViewModel
            .quantitiesLiveData2
            .value
            ?.map { "$it " + getString(R.string.warranty_about_repair_kg) }
            ?.let { items ->
                navController.navigate(
                    AboutRepairFragmentDirections.actionSelect(
                        SelectListData(
                            R.string.refrigerant_quantity_title,
                            items,
                            aboutRepairViewModel.quantitySelectedIndex
                        )
                    )
                )
                selectionCallback = { index -> aboutRepairViewModel.selectQuantity(index) }
            }
    }

    private fun onSubmitClick(view: View) {
        // A null result from buildAboutRepair means the form could not be built, and only a toast
        // is shown.
        aboutRepairViewModel.buildAboutRepair()?.let { repair ->
            warrantyFlowViewModel.updateAboutRepair(repair)

            // Claim type and serial number are copied only when no claim request exists yet,
            // matching the adoption logic in setupDataBinding.
            if (warrantyFlowViewModel.getClaimRequestData().value == null) {
                aboutRepairViewModel.claimType?.let {
                    warrantyFlowViewModel.setClaimType(it)
                }
                aboutRepairViewModel.serialNumber?.let {
                    warrantyFlowViewModel.setOwnReference(it)
                }
            }
            // Only the first datalog URL is stored, even if several were submitted.
            aboutRepairViewModel.datalogsLiveData2.value?.firstOrNull()?.let {
                warrantyFlowViewModel.setDataLogUrl(it)
            }
            // An existing reference id is removed and then added again, so the job is replaced
            // instead of duplicated. Without one, a newly generated id is added.
            aboutRepairViewModel.referenceId?.let {
                warrantyFlowViewModel.removeClaimJob(it)
                warrantyFlowViewModel.addClaimJob(it)
            } ?: run {
                warrantyFlowViewModel.addClaimJob(aboutRepairViewModel.generateReferenceId())
            }

            // This check runs after the job was already added to the flow, so a missing datalog
            // blocks navigation but not the update.
            val requireDatalogs = warrantyFlowViewModel.containerPartData.value?.claimDatalogRequired == true
            val areDatalogs = !aboutRepairViewModel.datalogsLiveData2.value.isNullOrEmpty()

            if (requireDatalogs && !areDatalogs) {
                showMessageDialog(R.string.warranty_datalogs_mandatory)
            } else {
                navController.navigate(R.id.action_review)
            }
        } ?: run {
            Toast.makeText(context, R.string.dialog_error_title, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only RESULT_OK with a PICTURES_ARRAY string array is used; a cancelled capture or a missing
     * extra changes nothing.
     */
    private fun onImageCaptureResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            activityResult.data?.let { intent ->
                if (intent.hasExtra("PICTURES_ARRAY")) {
                    intent.extras?.getStringArray("PICTURES_ARRAY")?.let { array ->
                       aboutRepairViewModel.submitMedias(array.toList())
                    }
                }
            }
        }
    }

    /**
     * Switching from another claim type, or from none, clears the repair selection before the new
     * type is stored. Rechecking the same type keeps it.
     */
    private fun onMaerskLineChecked(view: View, isChecked: Boolean) {
        if (isChecked) {
            if (aboutRepairViewModel.claimType != ClaimType.MAERSKLINE) {
                aboutRepairViewModel.clearRepairSelection()
            }
            aboutRepairViewModel.claimType = ClaimType.MAERSKLINE
        }
    }

    /**
     * Mirror of onMaerskLineChecked for ClaimType.STANDARD.
     */
    private fun onStandardChecked(view: View, isChecked: Boolean) {
        if (isChecked) {
            if (aboutRepairViewModel.claimType != ClaimType.STANDARD) {
                aboutRepairViewModel.clearRepairSelection()
            }
            aboutRepairViewModel.claimType = ClaimType.STANDARD
        }
    }
}

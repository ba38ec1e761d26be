/*
 * Collects the claim's employee id, B2B unit id and customer id, lets the user pick one of the
 * unit's claimable addresses, and checks the approver before moving on. Text changes go into
 * UserLocationViewModel, whose saved values prefill the fields. Each B2B unit lookup result
 * selects the unit and, when possible, an address: the saved one if the unit still lists it,
 * otherwise the only one. Picking another address goes through SelectListFragment, and the choice
 * comes back through the saved state. A valid approver email stores the location in the flow and
 * the ViewModel, then navigates on according to the flow's destination.
 */
package com.bradavex.starcool.ui.warranty.userlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bradavex.starcool.R
import com.bradavex.starcool.model.util.ApiResult
import com.bradavex.starcool.model.warranty.ValidationResult
import com.bradavex.starcool.model.warranty.WarrantyNavigationDestination
import com.bradavex.starcool.ui.warranty.WarrantyFlowViewModel
import com.bradavex.starcool.ui.warranty.partsdetails.PartsDetailsNavigation
import com.bradavex.starcool.ui.warranty.selectlist.SelectListData
import dagger.hilt.android.AndroidEntryPoint

/**
 * Claim step "user and location": employee id, B2B unit with one of its claimable addresses, and
 * the approver, who is validated before the claim goes on.
 */
@AndroidEntryPoint
class UserLocationFragment : HiltUserLocationFragmentBase() {

    private val userLocationViewModel: UserLocationViewModel by viewModels()
    private val warrantyFlowViewModel: WarrantyFlowViewModel by activityViewModels()

    /**
     * The saved address is selected once its B2B unit has been fetched.
     */
    private var savedAddressPk: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_user_location, container, false)
        val navController = findNavController()
        val employeeInput = view.requireViewById<EditText>(R.id.user_location_employee_id)
        val b2bUnitInput = view.requireViewById<EditText>(R.id.user_location_b2b_unit_id)
        val customerInput = view.requireViewById<EditText>(R.id.user_location_customer_id)
        val address = view.requireViewById<TextView>(R.id.user_location_address)
        val error = view.requireViewById<TextView>(R.id.user_location_error)
        val progress = view.requireViewById<ProgressBar>(R.id.user_location_progress)
        val submit = view.requireViewById<Button>(R.id.user_location_submit)

        employeeInput.doOnTextChanged { text, _, _, _ -> userLocationViewModel.setEmployeeId(text.toString()) }
        b2bUnitInput.doOnTextChanged { text, _, _, _ -> userLocationViewModel.setB2bUnitId(text) }
        customerInput.doOnTextChanged { text, _, _, _ -> userLocationViewModel.setCustomerId(text.toString()) }

        // Prefills the fields from the location saved with the last claim
        userLocationViewModel.employeeIdData.observe(viewLifecycleOwner) { employeeInput.setText(it) }
        // Only remembered here; it takes effect when the next B2B unit result arrives.
        userLocationViewModel.b2bUnitAddressPkData.observe(viewLifecycleOwner) { savedAddressPk = it }
        // Setting this text also fires the text listener above, so the id is passed back into the
        // ViewModel.
        userLocationViewModel.b2bUnitIdData.observe(viewLifecycleOwner) { b2bUnitInput.setText(it) }
        userLocationViewModel.customerIdData.observe(viewLifecycleOwner) { customerInput.setText(it) }

        userLocationViewModel.b2bUnitResultData.observe(viewLifecycleOwner) { result ->
            progress.visibility = if (result is ApiResult.Loading) View.VISIBLE else View.GONE
            when (result) {
                is ApiResult.Success -> {
                    error.text = ""
                    userLocationViewModel.setSelectedB2bUnit(result.data)
                    val pk = savedAddressPk
                    // The saved address wins only if the fetched unit still lists its primary key.
                    // A saved key missing from the unit's addresses falls through to the
                    // single-address rule.
                    if (pk != null && result.data.claimableAddressDtos.any { it.primaryKey == pk }) {
                        userLocationViewModel.selectAddressByPrimaryKey(pk)
                    } else if (result.data.claimableAddressDtos.size == 1) {
                        // With exactly one claimable address, it is chosen without asking. With
                        // two or more and no saved match, nothing is selected and the user must
                        // pick.
                        userLocationViewModel.selectAddressByIndex(0)
                    }
                }
                is ApiResult.Error -> error.setText(R.string.user_location_b2b_unit_not_found)
                else -> {}
            }
        }
        // The summary shown here is also what submit checks: while it is null, submit reports a
        // missing address.
        userLocationViewModel.addressSummaryData.observe(viewLifecycleOwner) { address.text = it }

        // Opens the list of the unit's claimable addresses
        address.setOnClickListener {
            // The list opens only when an address is selected, so the select list always receives
            // a current index.
            if (userLocationViewModel.getSelectedAddressIndex() != null) {
                navController.navigate(
                    UserLocationFragmentDirections.actionToSelectList(
                        SelectListData(
                            R.string.user_location_address,
                            userLocationViewModel.addressSummaries,
                            userLocationViewModel.getSelectedAddressIndex(),
                        )
                    )
                )
            }
        }
        // Result of SelectListFragment, written into this entry's saved state before that screen
        // pops back.
        navController.currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Int>("CLICKED_ITEM_SELECT_LIST_FRAGMENT")
            ?.observe(viewLifecycleOwner) {
                // The key is removed so that the picked index is consumed once rather than
                // reapplied when this view is built again.
                navController.currentBackStackEntry?.savedStateHandle?.remove<Int>("CLICKED_ITEM_SELECT_LIST_FRAGMENT")
                userLocationViewModel.selectAddressByIndex(it)
            }

        userLocationViewModel.canSubmit.observe(viewLifecycleOwner) { submit.isEnabled = it }
        submit.setOnClickListener {
            if (userLocationViewModel.addressSummaryData.value == null) {
                error.setText(R.string.user_location_address_missing)
            } else {
                // Only with an address does submit start the approver check; the result arrives in
                // approverValidationResult.
                userLocationViewModel.validateApprover()
            }
        }

        userLocationViewModel.approverValidationResult.observe(viewLifecycleOwner) { result ->
            progress.visibility = if (result is ApiResult.Loading) View.VISIBLE else View.GONE
            when {
                // Only a success whose result is VALID_EMAIL lets the claim go on; any other
                // success means the approver was rejected.
                result is ApiResult.Success && result.data.validationResult == ValidationResult.VALID_EMAIL -> {
                    error.text = ""
                    warrantyFlowViewModel.updateUserLocation(userLocationViewModel.toUserLocation())
                    userLocationViewModel.saveUserLocation()
                    // A flow heading for AboutTheRepair goes to the parts details' secondary
                    // route; any other destination takes the claim flow action.
                    if (warrantyFlowViewModel.navigationDestination == WarrantyNavigationDestination.AboutTheRepair) {
                        navController.navigate(PartsDetailsNavigation.secondaryRoute())
                    } else {
                        navController.navigate(UserLocationFragmentDirections.actionToClaimFlow())
                    }
                }
                result is ApiResult.Success -> error.setText(R.string.user_location_approver_invalid)
                result is ApiResult.Error -> error.setText(R.string.error_unknown_try_again)
            }
        }
        return view
    }
}

/*
 * Builds the warranty check screen from two ViewModels. The flow ViewModel, shared across the
 * activity, supplies the checked part and the check result, and a screen-scoped ViewModel loads
 * the part's picture. The layout is filled by inflateWarrantyCheck, which both check fragments
 * call from onCreateView. The claim button starts the claim at the flow's initial destination.
 */
package com.bradavex.starcool.ui.warranty.warrantycheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bradavex.starcool.R
import com.bradavex.starcool.model.warranty.WarrantyNavigationDestination
import com.bradavex.starcool.ui.warranty.WarrantyFlowViewModel
import com.bradavex.starcool.ui.warranty.partsdetails.PartsDetailsNavigation
import dagger.hilt.android.AndroidEntryPoint
import java.text.DateFormat
import java.util.Date

/**
 * Shows the warranty check kept in the flow (in or out of warranty, until when) with the part and
 * its image, and starts the claim at the flow's first step.
 */
@AndroidEntryPoint
open class WarrantyCheckFragment : HiltWarrantyCheckFragmentBase() {

    /**
     * Screen-scoped, so each fragment using this view gets its own image holder.
     */
    private val warrantyCheckViewModel: WarrantyCheckViewModel by viewModels()
    private val warrantyFlowViewModel: WarrantyFlowViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflateWarrantyCheck(inflater, container, warrantyCheckViewModel, warrantyFlowViewModel)
}

/**
 * The check screen's view, shared by WarrantyCheckFragment and WarrantyCheckResultFragment.
 */
internal fun Fragment.inflateWarrantyCheck(
    inflater: LayoutInflater,
    container: ViewGroup?,
    warrantyCheckViewModel: WarrantyCheckViewModel,
    warrantyFlowViewModel: WarrantyFlowViewModel,
): View {
    val view = inflater.inflate(R.layout.fragment_warranty_check_result, container, false)
    val navController = findNavController()

    val image = view.requireViewById<ImageView>(R.id.warranty_check_image)
    // The loader's callback posts the bitmap, and it is shown here once it reaches the main
    // thread.
    warrantyCheckViewModel.bitmapLiveData.observe(viewLifecycleOwner) { image.setImageBitmap(it) }

    warrantyFlowViewModel.containerPartData.observe(viewLifecycleOwner) { part ->
        if (part == null) return@observe
        view.requireViewById<TextView>(R.id.warranty_check_part).text = "${part.itemId}: ${part.itemName}"
        // The full-size image is preferred, falling back to the thumbnail; when both are null,
        // loadImage does nothing and the previous picture stays.
        warrantyCheckViewModel.loadImage(part.originalImage ?: part.thumbnailImage)
    }

    warrantyFlowViewModel.warrantyCheckData.observe(viewLifecycleOwner) { check ->
        if (check == null) return@observe
        view.requireViewById<TextView>(R.id.warranty_check_status).setText(
            if (check.underWarranty) R.string.warranty_check_in_warranty else R.string.warranty_check_out_of_warranty
        )
        view.requireViewById<TextView>(R.id.warranty_check_container).text = check.containerCode
        view.requireViewById<TextView>(R.id.warranty_check_owner).text = check.ownerName
        // expireDate is read as milliseconds since the epoch and formatted in the device locale's
        // default date style.
        view.requireViewById<TextView>(R.id.warranty_check_expiry).text = getString(
            R.string.warranty_check_expires,
            DateFormat.getDateInstance().format(Date(check.expireDate)),
        )
    }

    view.requireViewById<Button>(R.id.warranty_check_claim).setOnClickListener {
        // UserLocation opens the fragment by its id, while PartsDetails and AboutTheRepair go to
        // the parts details' primary and secondary routes.
        when (warrantyFlowViewModel.getInitialDestination()) {
            WarrantyNavigationDestination.UserLocation -> navController.navigate(R.id.user_location_fragment)
            WarrantyNavigationDestination.PartsDetails -> navController.navigate(PartsDetailsNavigation.primaryRoute())
            WarrantyNavigationDestination.AboutTheRepair -> navController.navigate(PartsDetailsNavigation.secondaryRoute())
        }
    }
    return view
}

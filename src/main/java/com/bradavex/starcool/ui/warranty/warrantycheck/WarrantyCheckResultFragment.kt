/*
 * Same screen as WarrantyCheckFragment, built by inflateWarrantyCheck but under another
 * destination and Hilt base class. Its image ViewModel is its own, while the flow ViewModel is
 * shared with the activity.
 */
package com.bradavex.starcool.ui.warranty.warrantycheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bradavex.starcool.ui.warranty.WarrantyFlowViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The result destination of the warranty check (action_warranty_to_result).
 */
@AndroidEntryPoint
class WarrantyCheckResultFragment : HiltWarrantyDetailFragmentBase() {

    private val warrantyCheckViewModel: WarrantyCheckViewModel by viewModels()
    private val warrantyFlowViewModel: WarrantyFlowViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflateWarrantyCheck(inflater, container, warrantyCheckViewModel, warrantyFlowViewModel)
}

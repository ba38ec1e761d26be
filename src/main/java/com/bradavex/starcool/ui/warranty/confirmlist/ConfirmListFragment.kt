/*
 * Lists the claim's parts from the activity-scoped flow ViewModel, lets each one be ticked, and
 * submits the claim. Ticking a row persists the claim request and enables submit only while at
 * least one part is ticked. Submit reads the current claim request and has ConfirmListViewModel
 * upload its files, reporting done and total counts. After the upload, the request is persisted
 * again and posted. The submitting, progress and finished streams drive the spinner, the status
 * text and the last step, which clears the claim request and navigates away.
 */
package com.bradavex.starcool.ui.warranty.confirmlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.R
import com.bradavex.starcool.data.ImagesLoader
import com.bradavex.starcool.ui.warranty.WarrantyFlowViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Review of the claim: the parts of the claim, ticked ones are sent. Submitting uploads the
 * photos and the datalog first, then posts the claim.
 */
@AndroidEntryPoint
class ConfirmListFragment : HiltConfirmListFragment() {

    /**
     * Injected by Hilt on attach, before onCreateView, and handed to the adapter for the row
     * images.
     */
    @Inject
    lateinit var imagesLoader: ImagesLoader

    private val confirmListViewModel: ConfirmListViewModel by viewModels()
    /**
     * Scoped to the activity, so the claim being built is shared with the other claim screens.
     */
    private val warrantyFlowViewModel: WarrantyFlowViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_confirm_list, container, false)
        val navController = findNavController()
        val status = view.requireViewById<TextView>(R.id.confirm_list_status)
        val progress = view.requireViewById<ProgressBar>(R.id.confirm_list_progress)
        val submit = view.requireViewById<Button>(R.id.confirm_list_submit)

        val adapter = ConfirmListAdapter(imagesLoader) {
            warrantyFlowViewModel.persistClaimRequest()
            // Recomputed from the shared claim jobs rather than from the adapter's list; a null
            // list counts as nothing ticked.
            submit.isEnabled = warrantyFlowViewModel.claimJobs.value?.any { it.claimJob.isChecked } == true
        }
        view.requireViewById<RecyclerView>(R.id.confirm_list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        warrantyFlowViewModel.claimJobs.observe(viewLifecycleOwner) { items ->
            adapter.submitList(items)
            submit.isEnabled = items.any { it.claimJob.isChecked }
        }
        warrantyFlowViewModel.populateClaimJobs()

        // Adds another part to the same claim
        view.requireViewById<Button>(R.id.confirm_list_add_part).setOnClickListener {
            navController.navigate(ConfirmListFragmentDirections.actionWithFlag(true))
        }

        submit.setOnClickListener {
            // Without a claim request, nothing is uploaded and the tap is ignored.
            val claimRequest = warrantyFlowViewModel.getClaimRequestData().value ?: return@setOnClickListener
            status.text = ""
            // The progress callback sets the text through status.post, so it lands on the main
            // thread whatever thread reports progress. The last lambda runs after the upload and
            // persists the request before posting it.
            confirmListViewModel.uploadClaimFiles(
                claimRequest,
                { done, total -> status.post { status.text = getString(R.string.confirm_list_uploading, done, total) } },
            ) {
                warrantyFlowViewModel.persistClaimRequest()
                confirmListViewModel.postClaim(claimRequest)
            }
        }

        confirmListViewModel.submitting.observe(viewLifecycleOwner) { busy ->
            progress.visibility = if (busy) View.VISIBLE else View.GONE
            // The button stays disabled while submitting, so a second tap cannot start a second
            // upload.
            submit.isEnabled = !busy
        }
        confirmListViewModel.uploadProgress.observe(viewLifecycleOwner) { status.setText(it) }
        confirmListViewModel.finished.observe(viewLifecycleOwner) { finished ->
            if (finished) {
                // Clears the shared claim request before leaving with the no-argument action.
                warrantyFlowViewModel.clearClaimRequest()
                navController.navigate(ConfirmListFragmentDirections.actionNoArgs())
            }
        }
        return view
    }
}

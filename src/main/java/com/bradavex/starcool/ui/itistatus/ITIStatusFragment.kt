package com.bradavex.starcool.ui.itistatus

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.databinding.RunningModeBinding
import com.bradavex.starcool.bluetooth.Container
import com.bradavex.starcool.bluetooth.plans.ReadITIValues
import com.bradavex.starcool.ui.BaseActivity
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel
import com.bradavex.starcool.views.ContextBarView
import com.bradavex.starcool.views.getThemeColor
import com.bradavex.starcool.views.makeInvisible
import com.bradavex.starcool.views.makeVisible
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
* ## Overview
* `ITIStatusFragment` displays the ITI screen, showing the state of each ITI run mode
* (STD/RH/CA/CR) and the status of each ITI step.
* <p>
* ## Initial Step Status Display
* On view creation, any `itiStatus` available on the current connection history is applied immediately.
* Live read results are fed through the same `applyItiStatus` path.
**/
@AndroidEntryPoint
class ITIStatusFragment : BaseITIStatusFragment() {
	companion object {
		const val STATUS_POLL_MS = 15_000L // 15 s
		const val HISTORY_REFRESH_MS = 10 * 60 * 1_000L // 10 min
		const val TICK_MS = 1_000 // 1 s
	}
	
	@Inject
	@Named("date_ui_format")
	lateinit var timeStampFormatter: SimpleDateFormat
	
	// region Shared + Local State
	@Inject
	lateinit var modemConnectionViewModel: ModemConnectionViewModel
	private lateinit var binding: RunningModeBinding
	private lateinit var navController: NavController
	private lateinit var itiAdapter: ITIAdapter
	private val uiState = ITIStatusState(ITIStepStatus.Pending)
	private var statusSummary = ITIOverview()
	private var pollingPaused = false
	// endregion
	
	private fun refreshFailedITIs() {
		val displayedCodes = modemConnectionViewModel.filteredItems.value?.map { it.code.toInt() } ?: emptyList()
		// These are the distinct alarm codes of failed steps that have no alarm in the displayed
		// list yet, so each one is requested once.
		val missingCodes = statusSummary.steps.filter { it.alarmCode != null && it.status == ITIStepStatus.Failed }.filter { !displayedCodes.contains(it.alarmCode) }.map { it.alarmCode!! }.distinct()
		modemConnectionViewModel.getAlarmsByCodes(missingCodes)
	}
	
	private fun setupFinalizeButton() {
		binding.button.setOnClickListener {
			findNavController().navigate(ItiStatusFragmentDirections.finalizeButtonToFinalizeITI())
		}
	}
	
	private fun setupContextBar() {
		binding.contextBar.options = setOf(ContextBarView.Option.Close)
		binding.contextBar.setTitleStyle(ContextBarView.TitleStyle.Small)
		// If the activity is not a BaseActivity, the listener is set to null.
		binding.contextBar.listener = requireActivity() as? BaseActivity
	}
	
	private fun setupItiSteps() {
		itiAdapter = ITIAdapter(alarmClicked = { step ->
			navController.navigate(
					ItiStatusFragmentDirections.actionRunningModeToItemDetails(
							stepId = step.toString(),
							historyID = null,
							alarmType = modemConnectionViewModel.getAlarmType().value,
							newAlarm = false
					)
			)
		}, getString = { step -> getString(step) }, getAlarmDetails = { step ->
			modemConnectionViewModel.filteredItems.value?.find { it.code == step.toString() }
		})
		binding.recyclerView.adapter = itiAdapter
	}
	
	private fun setupRunningModes() {
		binding.fourthStatusView.itiRunningMode = Container.ITIRunningMode.STD
		binding.thirdStatusView.itiRunningMode = Container.ITIRunningMode.RH
		binding.secondaryStatusView.itiRunningMode = Container.ITIRunningMode.CA
		binding.statusView.itiRunningMode = Container.ITIRunningMode.CR
		updateEnabledModes()
		updateRunningModeUI()
	}
	
	/**
	 * Reads [com.bradavex.starcool.model.ConnectionHistory.enabledITIRunningModes], hides
	 * the CR and CA rows when those modes are not enabled, and sets the layout's weight sum
	 * to the number of enabled modes.
	 */
	private fun updateEnabledModes() {
		// Without a current history every row stays visible and the weight sum is left as it was.
		val enabled = modemConnectionViewModel.getCurrentHistory()?.enabledITIRunningModes ?: return
		
		binding.statusView.visibility = if (Container.ITIRunningMode.CR in enabled) View.VISIBLE else View.GONE
		binding.secondaryStatusView.visibility = if (Container.ITIRunningMode.CA in enabled) View.VISIBLE else View.GONE
		
		// Each enabled mode gets weight 1, so three enabled modes give a weight sum of 3.
		binding.layout.weightSum = enabled.size * 1f
	}
	
	private fun updateUi() {
		// updateRunningModeUI writes uiState.itiStatus synchronously, and updateBaseBinding
		// reads it later inside its coroutine, so it has to be called first.
		updateSteps()
		updateRunningModeUI()
		updateBaseBinding()
		updateProgressBar()
	}
	
	private fun handleItemOverviewState(state: ModemConnectionViewModel.UiState<ReadITIValues.ItiReadResult>?) {
		when (state) {
			is ModemConnectionViewModel.UiState.Success<*> -> applyItiStatus((state.value as ReadITIValues.ItiReadResult.Success).itiStatusOverview)
			
			// No updates needed, just refresh local data
			is ModemConnectionViewModel.UiState.Error -> updateUi()
			else -> if (state != null) updateUi()
		}
	}
	
	private fun applyItiStatus(status: Container.ITIStatus) {
		// Without a current history, CA counts as disabled.
		val withCa = Container.ITIRunningMode.CA in (modemConnectionViewModel.getCurrentHistory()?.enabledITIRunningModes ?: emptyList())
		statusSummary = status.toStatusSummary(withCa)
		refreshFailedITIs()
		updateUi()
	}
	
	private fun updateRunningModeUI() {
		val summary = statusSummary
		val overall = summary.statusOverall
		val stdState = summary.statusSTD
		val rhState = summary.statusRH
		val caState = summary.statusCA
		val crState = summary.statusCR
		
		uiState.itiStatus = overall
		
		// The state values are copied into locals before launching, so the views get the summary
		// as it was when this was called.
		lifecycleScope.launch(Dispatchers.Main) {
			binding.fourthStatusView.state = stdState
			binding.thirdStatusView.state = rhState
			binding.secondaryStatusView.state = caState
			binding.statusView.state = crState
		}
	}
	
	private fun updateSteps() {
		lifecycleScope.launch(Dispatchers.Main) {
			itiAdapter.submitList(statusSummary.steps)
			// A row's alarm comes from filteredItems through getAlarmById, and that can change
			// while the step list stays the same, so every row is rebound.
			itiAdapter.notifyDataSetChanged()
		}
	}
	
	private fun updateBaseBinding() {
		lifecycleScope.launch(Dispatchers.Main) {
			val overall = uiState.itiStatus
			
			with(binding.contentBinding) {
				// Running / Status Image
				if (overall == ITIStepStatus.Running) {
					statusIcon.makeInvisible()
					secondProgressBar.makeVisible()
					firstProgressBar.visibility = View.VISIBLE
				} else {
					secondProgressBar.makeInvisible()
					statusIcon.makeVisible()
					statusIcon.setImageResource(overall.iconRes)
					statusIcon.imageTintList = ColorStateList.valueOf(getThemeColor(requireContext(), overall.tintRes))
					firstProgressBar.visibility = View.GONE
				}
				
				// Status Text
				titleText.text = getString(overall.labelRes)
				
				// Status Background Tint
				root.backgroundTintList = ColorStateList.valueOf(getThemeColor(requireContext(), overall.backgroundRes))
				
				// Time Stamp
				uiState.timeStamp?.also {
					// A null time stamp leaves the earlier text in place.
					valueText.text = timeStampFormatter.format(it)
				}
			}
		}
	}
	
	// Progress Bar
	private fun updateProgressBar() {
		val total = statusSummary.steps.count { it.status != ITIStepStatus.Skipped }.toDouble()
		val completed = statusSummary.steps.count { it.status != ITIStepStatus.Skipped && it.status != ITIStepStatus.Pending && it.status != ITIStepStatus.Running }.toDouble()
		// With nothing but skipped steps the total is 0, and 0.0 / 0.0 gives NaN, which toInt()
		// turns into 0. For example, 10 steps with 2 skipped and 5 finished gives 5 / 8 = 62.5,
		// shown as 62.
		val progress = ((completed / total) * 100).toInt()
		
		binding.contentBinding.firstProgressBar.progress = progress
	}
	
	/**
	 * Inflates the layout, observes the modem connection view model and starts reading the ITI status.
	 *
	 * @param inflater The LayoutInflater object that can be used to inflate any views in the fragment
	 * @param container If non-null, this is the parent view that the fragment's UI should be attached to
	 * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state
	 * @return The root View for this fragment's layout
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = RunningModeBinding.inflate(inflater, container, false)
		navController = findNavController()
		
		// statusSummary is kept on the fragment instance, so a recreated view that already has
		// steps skips the loading indicator.
		if (statusSummary.steps.isNotEmpty()) {
			binding.progressBar.visibility = View.GONE
			binding.button.visibility = View.VISIBLE
		}
		
		// Observers
		modemConnectionViewModel.filteredItems.observe(viewLifecycleOwner) { updateSteps() }
		modemConnectionViewModel.itiReadState.observe(viewLifecycleOwner) {
			handleItemOverviewState(it)
			
			// Stop progress bar animation
			binding.progressBar.visibility = View.GONE
			binding.button.visibility = View.VISIBLE
		}
		
		// Start continuous polling; onResume then has nothing to restart
		pollingPaused = false
		modemConnectionViewModel.beginContinuousReadITIStatus()
		return binding.root
	}
	
	override fun onPause() {
		super.onPause()
		modemConnectionViewModel.cancelContinuousReads()
		pollingPaused = true
	}
	
	override fun onResume() {
		super.onResume()
		if (pollingPaused) {
			pollingPaused = false
			modemConnectionViewModel.beginContinuousReadITIStatus()
		}
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		setupContextBar()
		setupItiSteps()
		setupRunningModes()
		setupFinalizeButton()
		updateUi()
		
		// This must run after setupItiSteps, because applyItiStatus reaches itiAdapter through
		// updateSteps and the lateinit adapter must exist first.
		val historyStatus = modemConnectionViewModel.getCurrentHistory()?.itiStatus
		if (historyStatus != null) applyItiStatus(historyStatus)
	}
}

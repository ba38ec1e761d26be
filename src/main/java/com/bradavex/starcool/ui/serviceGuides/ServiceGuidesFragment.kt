/*
 * Shows the list of service guides, narrowed by search text and selected categories, and opens a
 * guide's details when one is tapped. onCreateView wires the adapter, search box, category
 * toggles, pull-to-refresh and observers. Every change to the guides, the search text or the
 * category selection ends in filterGuides, which asks the view model for the matching guides and a
 * list state, then sorts and submits them. updateOverviewState switches between the list and a
 * blank or no-match panel based on that state. Data is reloaded both when the view is created and
 * on each resume.
 */
package com.bradavex.starcool.ui.serviceGuides

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradavex.starcool.R
import com.bradavex.starcool.model.Language
import com.bradavex.starcool.model.ServiceGuide
import com.bradavex.starcool.model.ServiceGuideCategory
import com.bradavex.starcool.ui.MainActivity
import com.bradavex.starcool.ui.notification.NotificationsViewModel
import com.bradavex.starcool.ui.serviceGuides.ServiceGuideViewModel.ListState
import com.bradavex.starcool.ui.tools.ToolsViewModel
import com.bradavex.starcool.util.Analytics
import com.bradavex.starcool.util.DeviceUtils
import com.bradavex.starcool.views.ContextBarView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.databinding.GuidesFragmentBinding

@AndroidEntryPoint
class ServiceGuidesFragment() : ServiceGuidesFragmentBase() {

    /**
     * Scoped to this fragment, so the guide data and selection last only as long as this fragment
     * does.
     */
    private val viewModel: ServiceGuideViewModel by viewModels()
    /**
     * Scoped to the activity, so the unread count is shared with other screens of the same
     * activity.
     */
    private val notificationViewModel: NotificationsViewModel by activityViewModels()
    /**
     * Scoped to the grandparent fragment, so this fragment must be nested two fragments deep, or
     * requireParentFragment throws IllegalStateException.
     */
    val toolsViewModel: ToolsViewModel by viewModels({ requireParentFragment().requireParentFragment() })

    /**
     * Assigned in onCreateView; filterGuides and updateOverviewState use it, so they must not run
     * before the view exists.
     */
    private lateinit var binding: GuidesFragmentBinding
    private lateinit var guidesAdapter: ServiceGuidesAdapter

    var guideCount = 0

    @Inject lateinit var analytics: Analytics

    /**
     * Reloads on every return to the foreground, such as after coming back from the details or
     * filter screens.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel.loadData()

        // On a tap, logs the guide's name, group and language, then opens the details screen for
        // that guide's id.
        guidesAdapter = ServiceGuidesAdapter { guide ->
            analytics.logEvent(
                Analytics.AnalyticsEvent.ViewGuideDocument(
                    name = guide.name,
                    group = guide.groupId,
                    language = guide.language
                )
            )
            viewModel.saveCategories()
            // Saves the category selection before opening the guide, so the selection survives
            // leaving this screen.
            findNavController().navigate(ServiceGuideDetailsDirections.actionOpenDetails(guide.id))
        }

        binding = GuidesFragmentBinding.inflate(inflater, container, false)
        binding.contextBar.options = setOf(ContextBarView.Option.Information, ContextBarView.Option.Inbox)
        // The safe cast leaves the listener null when the host activity is not MainActivity.
        binding.contextBar.listener = activity as? MainActivity

        // The refreshing spinner started by the pull is turned off by the progress observer below.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.startDownloadIfNeeded()
        }

        binding.guidesList.layoutManager = LinearLayoutManager(requireContext())
        binding.guidesList.adapter = guidesAdapter

        notificationViewModel.unreadCount.observe(viewLifecycleOwner) { count ->
            binding.contextBar.setBadge(count)
        }

        // The emitted list is ignored; the guides are filtered again with the current search text,
        // so new data never drops the active search.
        viewModel.guides.observe(viewLifecycleOwner) {
            filterGuides(binding.guidesFilter.search.text.toString())
        }

        binding.guidesFilter.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}

            // For example, typing "a" shows both the clear button and the cancel text; deleting
            // back to empty hides the clear button but leaves the cancel text as it was.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.guidesFilter.searchClearButton.visibility =
                    if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
                val filterText = s.toString()
                if (filterText.isNotEmpty()) {
                    binding.guidesFilter.searchClearButton.visibility = View.VISIBLE
                    binding.guidesFilter.searchCancelText.visibility = View.VISIBLE
                } else {
                    binding.guidesFilter.searchClearButton.visibility = View.GONE
                }
                filterGuides(filterText)
            }
        })

        // Only a false value acts, ending the pull-to-refresh spinner; true does not start it.
        viewModel.progress.observe(viewLifecycleOwner) { progress ->
            if (!progress) binding.refreshLayout.isRefreshing = false
        }

        // Runs on each selection change, and updateFilterToggles re-filters the list afterwards.
        viewModel.selectedCategories.observe(viewLifecycleOwner) { selected ->
            updateFilterToggles(selected)
        }

        binding.guidesFilter.clearFilterBtn.setOnClickListener {
            viewModel.clearCategories()
        }

        // Saves the selection before leaving, as the guide tap does; tablets and phones go to
        // different filter destinations.
        binding.guidesFilter.filterBtn.setOnClickListener {
            viewModel.saveCategories()
            val isTablet = DeviceUtils.isTablet(requireContext())
            val action = if (isTablet) ServiceGuideDirections.actionToFiltersTablet()
                         else ServiceGuideDirections.actionToFilters()
            findNavController().navigate(action)
        }

        // Each toggle flips its own category in the view model; the redraw comes back through the
        // selectedCategories observer.
        for ((btn, category) in binding.guidesFilter.filterToggles) {
            btn.setOnClickListener {
                viewModel.toggleCategory(category)
            }
        }

        // Whether a download actually starts is decided inside the view model.
        viewModel.startDownloadIfNeeded()

        return binding.root
    }

    /**
     * The view model returns both the matching guides and the ListState that picks which panel is
     * shown.
     */
    private fun filterGuides(search: String) {
        val appLang = Language.current
        val isSupported = Language.isSupported
        val (filteredGuides, state) = viewModel.filterGuides(search)
        updateOverviewState(state, filteredGuides.size)

        // Sorts by name, then by language, so a guide that exists in two languages appears as two
        // adjacent rows.
        val sortedGuides = filteredGuides.sortedWith(
            compareBy<ServiceGuide> { it.name }.thenBy { it.language }
        )

        // Each guide yields exactly one row; isDownloaded checks the guide's file on disk each
        // time the list is filtered.
        val items = sortedGuides.flatMap { guide ->
            val isDownloaded = viewModel.getGuideFile(guide).exists()
            // Show badge only for non-native language guides
            val badge = if (guide.language != appLang || !isSupported) guide.language else null
            listOf(
                ServiceGuidesAdapter.ListItem.Item(guide, viewModel, isDownloaded, badge?.icon)
            )
        }
        guidesAdapter.submitList(items)
    }

    /**
     * The guideCount parameter shadows the field of the same name and is shown in the label, e.g.
     * the label followed by " (12)".
     */
    private fun updateOverviewState(state: ListState, guideCount: Int) {
        when (state) {
            // The list is hidden and the blank-start panel is shown, yet the label with the count
            // stays visible.
            ListState.Blank_Start -> {
                binding.refreshLayout.visibility = View.GONE
                binding.filterContainer.visibility = View.VISIBLE
                binding.filterIcon.setImageResource(R.drawable.guides_blank_start)
                binding.subtitleText.text = getString(R.string.guides_blank_start_subtitle)
                binding.titleText.text = getString(R.string.guides_blank_start_title)
                binding.emptyText.visibility = View.VISIBLE
                binding.emptyText.text = getString(R.string.guides_overview_label) + " ($guideCount)"
            }
            ListState.Filtered_List -> {
                binding.refreshLayout.visibility = View.VISIBLE
                binding.filterContainer.visibility = View.GONE
                binding.emptyText.visibility = View.VISIBLE
                binding.emptyText.text = getString(R.string.guides_filtered_label) + " ($guideCount)"
            }
            // Returns early, so the divider stays hidden; every other state falls through to show
            // it.
            ListState.No_Match -> {
                binding.refreshLayout.visibility = View.GONE
                binding.filterContainer.visibility = View.VISIBLE
                binding.filterIcon.setImageResource(R.drawable.guides_no_match)
                binding.subtitleText.text = getString(R.string.guides_no_match_subtitle)
                binding.titleText.text = getString(R.string.guides_no_match_title)
                binding.emptyText.visibility = View.GONE
                binding.divider.visibility = View.GONE
                return
            }
            ListState.Bookmark_List -> {
                binding.refreshLayout.visibility = View.VISIBLE
                binding.filterContainer.visibility = View.GONE
                binding.emptyText.visibility = View.VISIBLE
                binding.emptyText.text = getString(R.string.guides_overview_label) + " ($guideCount)"
            }
        }
        binding.divider.visibility = View.VISIBLE
    }

    // Refresh visual state of all filter category toggle buttons
    private fun updateFilterToggles(selected: Set<ServiceGuideCategory>) {
        // The clear button appears only while at least one category is selected.
        binding.guidesFilter.clearFilterBtn.visibility = if (selected.isNotEmpty()) View.VISIBLE else View.GONE
        for ((btn, category) in binding.guidesFilter.filterToggles) {
            btn.setBackgroundResource(
                if (category in selected) R.drawable.filter_toggle_selected else R.drawable.filter_toggle_unselected
            )
        }
        // Reapply filter with new selection
        filterGuides(binding.guidesFilter.search.text.toString())
    }
}

package com.bradavex.starcool.ui.serviceGuides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.MainScreenBinding
import com.bradavex.starcool.R
import com.bradavex.starcool.model.ServiceGuideCategory
import com.bradavex.starcool.ui.BaseActivity
import com.bradavex.starcool.views.ContextBarView
import com.bradavex.starcool.views.TabPosition
import com.bradavex.starcool.views.TabsView
import dagger.hilt.android.AndroidEntryPoint

/**
 * Chooses the guide categories by the part of the unit they belong to: the unit's front or back
 * view with a numbered marker per category (tabs switch the view), and the category list below.
 * The selection is saved when the screen is left; the guide list reads it on return.
 */
@AndroidEntryPoint
class ServiceGuidesFilterFragment : ServiceGuidesFilterFragmentBase(), TabsView.OnToggleListener {

    private val viewModel: ServiceGuideViewModel by viewModels()
    private lateinit var binding: MainScreenBinding
    private lateinit var categoryAdapter: ServiceGuideAdapter
    private var facingFront = true

    /** The categories marked on the front view, then those on the back view (some are on both). */
    private val markedCategories by lazy {
        ServiceGuideCategory.values().filter { viewModel.isCategoryVisible(it, true) } +
            ServiceGuideCategory.values().filter { viewModel.isCategoryVisible(it, false) }
    }
    private val frontCount by lazy { ServiceGuideCategory.values().count { viewModel.isCategoryVisible(it, true) } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MainScreenBinding.inflate(inflater, container, false)
        binding.contextBar.options = setOf(ContextBarView.Option.Back)
        binding.contextBar.setTitle(getString(R.string.guides_filter_title))
        binding.contextBar.listener = activity as? BaseActivity

        binding.section2.tabs.listener = this
        binding.section2.tabs.setToggleLabels(R.string.guides_filter_front, R.string.guides_filter_back)
        indicators().forEach { (indicator, category) ->
            indicator.category = category
            indicator.listener = viewModel
            indicator.setNumber(category.getLabelNumberValue())
            indicator.bindClickListener()
        }

        categoryAdapter = ServiceGuideAdapter(
            { category -> getString(viewModel.getTitleRes(category)) to getString(viewModel.getDescriptionRes(category)) },
            viewModel::toggleCategory
        )
        binding.section3.list.layoutManager = LinearLayoutManager(requireContext())
        binding.section3.list.adapter = categoryAdapter

        binding.section1.button.setOnClickListener {
            viewModel.saveCategories()
            findNavController().navigateUp()
        }

        viewModel.guides.observe(viewLifecycleOwner) { update() }
        viewModel.selectedCategories.observe(viewLifecycleOwner) { update() }
        viewModel.loadData()
        update()
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        viewModel.saveCategories()
    }

    override fun onToggleSelected(position: TabPosition) {
        facingFront = position == TabPosition.FIRST_TOGGLE
        update()
    }

    /** The markers of the view shown, their selection, the counts and the category list. */
    private fun update() {
        binding.section2.image?.setImageResource(if (facingFront) R.drawable.unit_front else R.drawable.unit_back)
        indicators().forEachIndexed { index, (indicator, category) ->
            indicator.isVisible = (index < frontCount) == facingFront
            indicator.setBackgroundResource(viewModel.isCategorySelected(category))
        }
        binding.section2.tabs.setToggleNumbers(viewModel.countFrontCategories().toString(), viewModel.countBackCategories().toString())
        binding.section3.label.text = getString(R.string.guides_filter_selected, viewModel.getSelectedCats().size)
        binding.section1.button.text = getString(R.string.guides_filter_show, viewModel.countGuidesInCategories())
        categoryAdapter.submitList(
            ServiceGuideCategory.values()
                .filter { viewModel.isCategoryVisible(it, facingFront) }
                .map { it to viewModel.isCategorySelected(it) }
        )
    }

    /** The eighteen markers: the front view's categories, then the back view's. */
    private fun indicators() = with(binding.section2) {
        listOf(
            indicator1, indicator2, indicator3, indicator4, indicator5, indicator6, indicator7, indicator8, indicator9,
            indicator10, indicator11, indicator12, indicator13, indicator14, indicator15, indicator16, indicator17, indicator18
        ).zip(markedCategories)
    }
}

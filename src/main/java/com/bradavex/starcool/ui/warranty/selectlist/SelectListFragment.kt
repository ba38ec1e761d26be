/*
 * Shows a titled list passed in the navigation arguments, with the passed selection marked, and
 * returns the tapped index to the previous screen. A tap reaches the ViewModel as an event. The
 * event's observer stores the index, writes it into the previous back stack entry's saved state
 * and pops this screen.
 */
package com.bradavex.starcool.ui.warranty.selectlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.R

/**
 * Shows the list handed over in [SelectListFragmentArgs] and returns the index picked to the
 * previous screen under "CLICKED_ITEM_SELECT_LIST_FRAGMENT".
 */
class SelectListFragment : Fragment() {

    private val viewModel: SelectListViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_select_list, container, false)
        val navController = findNavController()
        val data = SelectListFragmentArgs.fromBundle(requireArguments()).selectListData

        view.requireViewById<TextView>(R.id.select_list_title).setText(data.title)
        // Without a selected index, the adapter is given RecyclerView.NO_POSITION.
        val adapter = SelectListAdapter(data.selectedIndex ?: RecyclerView.NO_POSITION) { index ->
            viewModel.setSelectedIndexEvent(index)
        }
        view.requireViewById<RecyclerView>(R.id.select_list).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }

        viewModel.list.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.selectedIndexEvent.observe(viewLifecycleOwner) { index ->
            viewModel.setSelectedIndex(index)
            // The result must be set before popping, because previousBackStackEntry is the caller
            // only while this screen is still current.
            navController.previousBackStackEntry?.savedStateHandle?.set("CLICKED_ITEM_SELECT_LIST_FRAGMENT", index)
            navController.popBackStack()
        }
        viewModel.setList(data.list)
        return view
    }
}

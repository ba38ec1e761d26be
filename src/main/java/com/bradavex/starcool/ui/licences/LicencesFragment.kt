/*
 * Sets up a context bar that offers only Back and is titled from resources. A list below it is
 * refilled from the view model's libraries LiveData. The binding is a local of onCreateView and is
 * never stored, so nothing has to be cleared when the view is destroyed.
 */
package com.bradavex.starcool.ui.licences

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ContextBarBinding
import com.bradavex.starcool.R
import com.bradavex.starcool.views.ContextBarView
import dagger.hilt.android.AndroidEntryPoint

/**
 * Lists the open-source libraries LicencesViewModel reads from the assets. A row with a url opens
 * it in the browser.
 */
@AndroidEntryPoint
class LicencesFragment : LicencesFragmentBase() {

    private val viewModel: LicencesViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ContextBarBinding.inflate(inflater, container, false)

        binding.contextBar.options = setOf(ContextBarView.Option.Back)
        binding.contextBar.setTitle(getString(R.string.licences_title))
        // The host activities handle Back through BaseActivity.
        binding.contextBar.listener = activity as? ContextBarView.ActionListener

        // A library whose url is null ignores the tap. Otherwise the url goes to whichever app
        // handles ACTION_VIEW.
        val adapter = LibraryAdapter { library ->
            library.url?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Observed with viewLifecycleOwner, so the adapter is updated only while the view exists.
        // Each emission replaces the whole list.
        viewModel.libraries.observe(viewLifecycleOwner) { adapter.submitList(it) }
        return binding.root
    }
}

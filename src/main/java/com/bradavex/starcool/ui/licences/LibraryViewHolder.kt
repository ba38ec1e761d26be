/*
 * Fills one library row from a Library and forwards row clicks to the given callback.
 */
package com.bradavex.starcool.ui.licences

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConstraintTextPairBinding

class LibraryViewHolder(private val view : View) : RecyclerView.ViewHolder(view) {

    fun bind(library: LicencesViewModel.Library, libraryClicked: (LicencesViewModel.Library) -> Unit) {
        // The binding is looked up again from the view on every bind rather than kept in a field.
        val binding = ConstraintTextPairBinding.bind(view)
        binding.apply {
            var projectName = library.project
            // Only the first licence is shown.
            if (library.licenses.isNotEmpty())
                secondText.text = library.licenses.first().license
            if (library.version != null)
                // For project "lib" with version "3.0" the title becomes "lib (3.0)"; without a
                // version it is the bare project name.
                projectName += " (${library.version})"
            firstText.text = projectName
            root.setOnClickListener {
                libraryClicked.invoke(library)
            }
        }
    }
}

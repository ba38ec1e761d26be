/*
 * Shows a single-button screen whose button leads to the warranty destination. The NavController
 * is looked up once when the view is created and captured by the click listener. That listener
 * hands it to a companion helper, which fires the action.
 */
package com.bradavex.starcool.ui.warranty.claimreceived

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.databinding.ButtonTextBinding

class ClaimRecievedFragment : Fragment() {
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        val navController = findNavController()
        val binding = ButtonTextBinding.inflate(inflater, container, false)
        binding.actionButton.setOnClickListener { navigateOnClick(navController, it) }
        return binding.root
    }

    companion object {
        private fun navigateOnClick(navController: NavController, view: View) {
            // The default argument is used, so the warranty destination always gets
            // cameFromConfirmList as false from this screen.
            navController.navigate(ClaimRecievedFragmentDirections.actionToWarranty())
        }
    }
}

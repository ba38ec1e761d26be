/*
 * Shows only a context bar offering the Information and Inbox options, wired to the hosting
 * activity.
 */
package com.bradavex.starcool.ui.alarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ContextBarBinding2
import com.bradavex.starcool.ui.MainActivity
import com.bradavex.starcool.views.ContextBarView

class NoAlarmsFragment : Fragment() {

    private lateinit var binding: ContextBarBinding2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the returned root is attached by the fragment system.
        binding = ContextBarBinding2.inflate(inflater, container, false)
        binding.contextBar.options =
            setOf(
                ContextBarView.Option.Information,
                ContextBarView.Option.Inbox
            )
        // The as? cast leaves the listener null when the host is not a MainActivity, so option
        // taps then have no receiver.
        binding.contextBar.listener = requireActivity() as? MainActivity

        return binding.root
    }

}

/*
 * Inflates an empty frame container and then immediately finishes the activity that hosts it, so
 * showing this fragment closes the current screen.
 */
package com.bradavex.starcool.ui.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.databinding.FrameContainerBinding

class BlankDialogFragment : Fragment() {

	private var _binding: FrameContainerBinding? = null
	/**
	 * This accessor throws if it is read before onCreateView assigns _binding.
	 */
	private val binding get() = _binding!!

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FrameContainerBinding.inflate(inflater, container, false)
		val root = binding.root

		// Finishes the hosting activity as soon as this fragment's view is created.
		requireActivity().finish()

		return root
	}
}

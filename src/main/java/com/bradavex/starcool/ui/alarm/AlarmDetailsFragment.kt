package com.bradavex.starcool.ui.alarm

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.DetailScreenBinding2
import com.bradavex.starcool.AlarmDirections
import com.bradavex.starcool.R
import com.bradavex.starcool.model.AlarmType
import com.bradavex.starcool.model.Section
import com.bradavex.starcool.ui.ContentRenderingEngine
import com.bradavex.starcool.ui.GuidedTroubleShootingDialogActivity
import com.bradavex.starcool.ui.MainActivity
import com.bradavex.starcool.util.DeviceUtils
import com.bradavex.starcool.util.Analytics
import com.bradavex.starcool.views.ContextBarView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * One alarm: its description, cause and troubleshooting rendered from the content tree, the PDF
 * link, and the way into the guided troubleshooting when the alarm has one.
 */
@AndroidEntryPoint
class AlarmDetailsFragment : AlarmDetailsFragmentBase(), ContextBarView.ActionListener {

    @Inject
    lateinit var renderingEngine: ContentRenderingEngine

    @Inject
    lateinit var analytics: Analytics

    private var _binding: DetailScreenBinding2? = null
    private val binding get() = _binding!!

    private val viewModel: AlarmViewModel by viewModels()

    // The dialog hands back RESULT_EXTRA when its warranty button was tapped.
    private val guidedTroubleShooting = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.data?.getBooleanExtra(GuidedTroubleShootingDialogActivity.RESULT_EXTRA, false) == true) {
            (requireActivity() as? MainActivity)?.navigateTo(R.id.warranty_fragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DetailScreenBinding2.inflate(inflater)
        val args = AlarmDetailsFragmentArgs.fromBundle(requireArguments())
        binding.contextBar.options = setOf(ContextBarView.Option.Back, ContextBarView.Option.Information, ContextBarView.Option.Inbox)
        binding.contextBar.listener = this
        renderingEngine.onLinkClick = { openUrl(it) }
        binding.statusText.text = getString(R.string.alarm_not_found)

        viewModel.alarmLive.observe(viewLifecycleOwner) { alarm ->
            binding.statusText.isVisible = alarm == null
            if (alarm == null) return@observe
            binding.contextBar.setTitle(alarm.code)
            binding.titleText.text = "${alarm.code} - ${alarm.title}"
            render(alarm.description, binding.labelText)
            render(alarm.cause, binding.valueText)
            render(alarm.troubleShooting, binding.summaryText)
            binding.pdfLink.isVisible = alarm.pdfLink.isNotBlank()
            binding.pdfLink.setLanguage(alarm.language)
            binding.pdfLink.onClicked = { openUrl(alarm.pdfLink) }
            binding.actionButton.isVisible = !alarm.guidedTroubleShooting.isNullOrEmpty()
            binding.actionButton.setOnClickListener {
                if (DeviceUtils.isTablet(requireContext())) {
                    findNavController().navigate(AlarmDirections.actionAlarmToTroubleShooting(alarm.code, alarm.title))
                } else {
                    // on a phone the guided troubleshooting is a dialog of its own
                    guidedTroubleShooting.launch(
                        Intent(requireContext(), GuidedTroubleShootingDialogActivity::class.java)
                            .putExtra(GuidedTroubleShootingDialogActivity.ALARM_CODE_EXTRA, alarm.code)
                            .putExtra(GuidedTroubleShootingDialogActivity.ALARM_TITLE_EXTRA, alarm.title)
                    )
                }
            }
        }
        viewModel.fetchAlarm(args.alarmCode, args.alarmType?.let { AlarmType.get(it) })
        return binding.root
    }

    private fun render(section: Section, view: TextView) {
        val builder = SpannableStringBuilder()
        renderingEngine.renderContents(section.content, builder)
        view.text = builder
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun onOptionSelected(option: ContextBarView.Option) {
        when (option) {
            ContextBarView.Option.Back -> findNavController().navigateUp()
            else -> (requireActivity() as? ContextBarView.ActionListener)?.onOptionSelected(option)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

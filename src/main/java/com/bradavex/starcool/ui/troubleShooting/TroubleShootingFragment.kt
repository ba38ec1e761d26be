/*
 * Shows the guided troubleshooting steps for one alarm code. The view model loads the sections,
 * and each time its section list emits, the screen is rebound to the active section: header,
 * description, media carousel, cause list and navigation buttons. Next, previous and section-chip
 * taps all go through showSection, which stops speech, flips the section view, resets the media
 * scroll offset and moves the view model's active section. The description can be read aloud by a
 * TextToSpeech engine created with each view. Its progress callbacks, installed only once onInit
 * has run, highlight the spoken range, animate a progress bar and swap the play and stop buttons.
 */
package com.bradavex.starcool.ui.troubleShooting

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.text.Spannable
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradavex.starcool.R
import com.bradavex.starcool.data.ImagesLoader
import com.bradavex.starcool.model.GuidedSection
import com.bradavex.starcool.model.Language
import com.bradavex.starcool.model.ShowWarranty
import com.bradavex.starcool.ui.BaseActivity
import com.bradavex.starcool.ui.GuidedTroubleShootingDialogActivity
import com.bradavex.starcool.ui.MainActivity
import com.bradavex.starcool.ui.alarm.AlarmPrimaryDetailsHostFragment
import com.bradavex.starcool.ui.imagepicker.ImageGalleryActivity
import com.bradavex.starcool.ui.notification.NotificationsViewModel
import com.bradavex.starcool.util.Analytics
import com.bradavex.starcool.util.DeviceUtils
import com.bradavex.starcool.views.ContextBarView
import com.bradavex.starcool.views.getThemeColor
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ListScreenBinding
import java.util.Locale
import javax.inject.Inject
import kotlin.math.round
import timber.log.Timber

/**
 * Acts as the TextToSpeech init listener and as the context bar's action listener, so both the
 * engine callback and the Close option land in this class.
 */
@AndroidEntryPoint
class TroubleShootingFragment : BaseTroubleShootingFragment(), TextToSpeech.OnInitListener, ContextBarView.ActionListener {
    private var _binding: ListScreenBinding? = null
    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    private val troubleShootingViewModel: TroubleShootingViewModel by viewModels()
    /**
     * Scoped to the activity, so the unread badge count is shared with other screens in the same
     * activity.
     */
    private val notificationsViewModel: NotificationsViewModel by activityViewModels()

    /**
     * Created per view in onCreateView and shut down in onDestroyView; the non-null assertions
     * elsewhere rely on it being set before any click or callback runs.
     */
    private var tts: TextToSpeech? = null

    private lateinit var navController : NavController

    @Inject
    lateinit var analytics: Analytics

    /**
     * Sum of the media list's horizontal scroll deltas since the last section change, in pixels;
     * divided by the list width it gives the visible media index.
     */
    private var scrollOffset = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ListScreenBinding.inflate(inflater, container, false)
        val arguments = arguments
        // Taken before the argument check so that navigateUp can use it when no arguments were
        // passed.
        this.navController = findNavController()
        // Without arguments there is no alarm code to load, so the screen leaves and returns the
        // bare layout with nothing wired.
        if (arguments == null) {
            navController.navigateUp()
            return binding.root
        }

        val args = TroubleShootingFragmentArgs.fromBundle(arguments)
        val code = args.alarmCode
        val title = args.alarmTitle

        // Load data to view by given alarm code
        troubleShootingViewModel.loadByAlarmCode(code)
        // Registered once per view; the listener keeps adding to scrollOffset until showSection
        // resets it.
        attachScrollListener()
        binding.contextBar.options = setOf(ContextBarView.Option.Close)
        binding.contextBar.listener = this
        binding.contextBar.setTitleStyle(ContextBarView.TitleStyle.Small)
        // For example, code 12 with title Low pressure gives "12 - Low pressure".
        val contextBarTitle = "$code - $title"
        binding.contextBar.setTitle(contextBarTitle)

        // Registered before the observer below, so the section chips adapter also receives every
        // sections emission.
        setupSectionList()
        // Each emission rebinds to whichever section is marked active: buttons, header, media
        // visibility, new media and cause adapters, and a request for that section's media.
        troubleShootingViewModel.sections.observe(viewLifecycleOwner) {
            val section = it?.find { section -> section.isActive }!!
            if (section != null) {
                troubleShootingViewModel.selectSection(section.number)
                updateMediaVisibility(section)
                updateNextButton(section)
                updatePreviousButton()
                bindSectionHeader(section)
                setupMediaList()
                setupCauseList()
                troubleShootingViewModel.loadSectionMedia(section)
            }
        }

        notificationsViewModel.unreadCount.observe(viewLifecycleOwner) {
            binding.contextBar.setBadge(it)
        }

        // Does nothing on the last section, because the lookup of number + 1 then returns null.
        binding.nextButton.setOnClickListener {
            val activeSection = troubleShootingViewModel.activeSection
            val nextSection = troubleShootingViewModel.getSectionByNumber(activeSection.number + 1)
            nextSection?.let { section ->
                showSection(section)
            }
        }

        binding.previousButton.setOnClickListener {
            val activeSection = troubleShootingViewModel.activeSection
            // Section 1 has nothing before it; updatePreviousButton also disables the button
            // there.
            if (activeSection.number > 1) {
                val previousSection = troubleShootingViewModel.getSectionByNumber(activeSection.number.minus(1))!!
                showSection(previousSection)
            }
        }

        binding.warrantyButton.setOnClickListener {
            // Tablets show this screen either inside the alarm details host, where MainActivity
            // handles navigation, or in this fragment's nav graph; phones host it in the dialog
            // activity.
            if (DeviceUtils.isTablet(requireContext())) {
                // A missing parent or grandparent throws, which becomes null, so the check fails
                // and the nav graph action is used.
                if (try { requireParentFragment().requireParentFragment() } catch (e: Exception) { null} is AlarmPrimaryDetailsHostFragment) {
                    (requireActivity() as MainActivity).navigateTo(R.id.warranty_fragment)
                } else {
                    findNavController().navigate(TroubleShootingFragmentDirections.actionTroubleShootingToWarranty())
                }
            } else {
                (requireActivity() as GuidedTroubleShootingDialogActivity).openWarranty()
            }
        }

        // The engine initializes asynchronously and reports to onInit; until then no progress
        // listener is set.
        tts = TextToSpeech(requireContext(), this)

        binding.indicator.setOnClickListener {
            // Click listeners already run on the main thread, where runOnUiThread executes the
            // block at once, so the toggle happens before the progress bar is shown.
            activity?.runOnUiThread {
                toggleSpeech()
            }
            // Shown for both play and stop; onDone or onStop hides it again.
            binding.progressBar.isVisible = true
            binding.refreshButton.isVisible = false
        }

        try {
            // Closing the host stops speech only when this fragment is nested inside
            // AlarmPrimaryDetailsHostFragment; without a parent, requireParentFragment throws and
            // the error is only logged.
            val host = requireParentFragment().requireParentFragment()
            if (host is AlarmPrimaryDetailsHostFragment) {
                host.setOnCloseListener {
                    tts?.stop()
                }
            }
        }catch (ex: Exception) {
            Timber.e(ex.message)
        }

        return binding.root
    }

    /**
     * Section number last passed to scrollToSection, used to tell forward moves from backward
     * ones; starts at the first section.
     */
    private var lastSectionNumber = 1

    private fun scrollToSection(number: Int) {
        // Section numbers start at 1 while list positions start at 0. If the chips are in number
        // order, moving forward from 2 to 3 scrolls to position 3, one chip past the target, and
        // moving back from 3 to 2 scrolls to position 1, the target itself.
        val index = if (number >= lastSectionNumber) number else number - 1
        binding.sectionsList.scrollToPosition(index)
        lastSectionNumber = number
    }

    /**
     * Returns setLanguage's status for the three handled app languages and -1 for any other; -1
     * equals TextToSpeech.LANG_MISSING_DATA, so onInit logs other languages as unsupported too.
     */
    private fun setSpeechLanguage(): Int {
        return when (Language.current) {
            Language.ES -> {
                tts!!.setLanguage(Locale("spa", "MEX"))
            }
            Language.EN -> {
               tts!!.setLanguage(Locale.ENGLISH)
            }
            Language.ZH -> {
                tts!!.setLanguage(Locale.SIMPLIFIED_CHINESE)
            }
            else -> {
                -1
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tts?.stop()
        // the engine is made with each view, so it is released with it
        tts?.shutdown()
    }

    /**
     * Called once the engine has bound; on failure no listener is set, so speech never updates the
     * highlight or the buttons.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = setSpeechLanguage()
            // These counters live in onInit and are captured by the listener below, so all
            // callbacks share them; onDone resets them for the next reading.
            var previousEnd = 0
            var previousStart = 0

            var index = 0
            tts!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                override fun onStart(p0: String?) {
                    // Progress callbacks arrive off the main thread, so UI work is posted; once
                    // the fragment is detached, activity is null and nothing runs.
                    activity?.runOnUiThread {
                        // Speech has started, so the stop button replaces play, which toggleSpeech
                        // reads as speaking.
                        showStopped()
                    }
                }

                override fun onDone(p0: String?) {
                    activity?.runOnUiThread {
                        // Lays a transparent span from the last range start to the end of the
                        // text, covering the final highlighted range when reading finishes.
                        highlightRange(
                            previousStart,
                            binding.contentText.text.length
                        )

                        binding.progressBar.isVisible = false
                        binding.refreshButton.isVisible = true

                        showPlaying()

                        previousStart = 0
                        previousEnd = 0
                        index = 0
                    }
                }

                @RequiresApi(Build.VERSION_CODES.N)
                override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
                    super.onRangeStart(utteranceId, start, end, frame)
                    activity?.runOnUiThread {
                        // Called as the engine reaches each spoken range, with character offsets
                        // into the text. For ranges 0–5 then 6–12, the first call highlights 0–5;
                        // the second covers 0–5, highlights 6–12 and moves the bar to 12.
                        applySpeechHighlightRanges(start, end, index, previousStart, previousEnd)

                        previousStart = start
                        previousEnd = end
                        // Counts ranges so the first one, which has no predecessor, clears
                        // nothing.
                        index++

                        animateProgress(end)
                    }
                }

                override fun onStop(utteranceId: String?, interrupted: Boolean) {
                    activity?.runOnUiThread {
                        binding.progressBar.isVisible = false
                        binding.refreshButton.isVisible = true
                        // Stop can arrive mid-text, so a transparent span is laid from 0 to one
                        // before the end, and play returns so the next tap speaks again.
                        highlightRange(0, binding.contentText.text.length.minus(1))
                        showPlaying()
                    }
                }

                override fun onError(p0: String?) {
                }

            })
            // A failed language setting is only logged to analytics with its numeric status; the
            // listener stays installed.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                analytics.logEvent(
                    Analytics.AnalyticsEvent.Alarm(
                        Analytics.AlarmAction.LanguageNotSupported(result.toString())
                    )
                )
            }
        }
    }

    private fun applySpeechHighlightRanges(
        start: Int,
        end: Int,
        i: Int,
        previousStart: Int,
        previousEnd: Int
    ) {
        // Copying the current text keeps every span added by earlier calls, so spans accumulate
        // over a reading.
        val spannableString = SpannableString(binding.contentText.text)

        // Both bounds must be strictly below the length, and the first range (i == 0) has no
        // previous range to cover.
        if (previousStart < spannableString.length && previousEnd < spannableString.length && i > 0) {
            spannableString.setSpan(
                BackgroundColorSpan(Color.TRANSPARENT),
                previousStart,
                previousEnd,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        // A range ending exactly at the text end, such as 6..10 in a 10-character text, gets no
        // highlight.
        if (start < spannableString.length && end < spannableString.length) {
            val currentColor = getThemeColor(requireContext(), R.color.color_highlight)
            spannableString.setSpan(
                BackgroundColorSpan(currentColor),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }

        binding.contentText.text = spannableString
    }

    /**
     * Close stops speech first, then closes the alarm details host if nested in one; otherwise, or
     * with no parent, a BaseActivity handles the option like any other.
     */
    override fun onOptionSelected(contextBarOption: ContextBarView.Option) {
        when (contextBarOption) {
            ContextBarView.Option.Close -> {
                tts?.stop()
                try {
                    val host = requireParentFragment().requireParentFragment()
                    if (host is AlarmPrimaryDetailsHostFragment) {
                        host.close()
                    } else {
                        ((requireActivity() as? BaseActivity)?.onOptionSelected(contextBarOption))
                    }
                }catch (ex: Exception) {
                    Timber.e(ex)
                    ((requireActivity() as? BaseActivity)?.onOptionSelected(contextBarOption))
                }
            }

            else -> {
                (requireActivity() as? BaseActivity)?.onOptionSelected(contextBarOption)
            }
        }
    }

    /**
     * Only lays a transparent background span over start until end; end must not exceed the text
     * length, or setSpan throws.
     */
    private fun highlightRange(start: Int, end: Int) {
        val ds = SpannableString(binding.contentText.text)
        ds.setSpan(
            BackgroundColorSpan(Color.TRANSPARENT),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.contentText.text = ds
    }

    private fun attachScrollListener() {
        binding.mediaList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Select the media item the list has been scrolled to
                this@TroubleShootingFragment.scrollOffset += dx
                // A page is the width of the list, so the rounded ratio is the nearest media
                // index. With a 1000-pixel list, an offset of 1600 gives 1.6, which rounds to 2;
                // round uses half-to-even, so exactly 2500 gives 2.
                val position = round(this@TroubleShootingFragment.scrollOffset.toDouble() / recyclerView.width).toInt()
                // Negative offsets from scrolling back past the start map to index 0, as do
                // offsets under half a page.
                val safePosition = if (position <= 0) 0 else position
                troubleShootingViewModel.selectMedia(safePosition)
            }
        })
    }

    private fun toggleSpeech() {
        val text = binding.contentText.text
        // The play button's visibility doubles as the speaking flag: visible means idle, so a tap
        // speaks; otherwise it stops. QUEUE_FLUSH drops anything still queued.
        if (binding.playButton.isVisible) {
            tts!!.speak(text, TextToSpeech.QUEUE_FLUSH, null, "")
        } else {
            tts!!.stop()
        }
    }

    private fun setupMediaList() {
        binding.mediaList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Tapping a media item opens the gallery activity with that item's URL.
        val adapter = GuidedMediaAdapter(viewLifecycleOwner, ImagesLoader(requireContext())) { media ->
            val intent = Intent(context, ImageGalleryActivity::class.java)
            intent.putExtra(ImageGalleryActivity.URL_EXTRA, media.url)
            startActivity(intent)
        }
        troubleShootingViewModel.sectionMedia.observe(viewLifecycleOwner) { adapter.submitList(it) }
        binding.mediaList.adapter = adapter
    }

    private fun setupCauseList() {
        binding.causeList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = TroubleItemAdapter()
        troubleShootingViewModel.causes.observe(viewLifecycleOwner) { adapter.submitList(it) }
        binding.causeList.adapter = adapter
    }

    private fun setupSectionList() {
        binding.sectionsList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Tapping a section chip jumps to that section through the same path as the next and
        // previous buttons.
        val adapter = GuidedSectionAdapter { section ->
            showSection(section)
        }
        troubleShootingViewModel.sections.observe(viewLifecycleOwner) { adapter.submitList(it) }
        binding.sectionsList.adapter = adapter
    }

    private fun showSection(section: GuidedSection) {
        // Reading of the old description is stopped before the section changes.
        if (tts!!.isSpeaking) {
            tts!!.stop()
        }

        val currentSection = troubleShootingViewModel.sections.value?.find {
            it.isActive
        }

        // A higher number shows the flipper's next child; anything else, including the same
        // section, shows the previous one.
        if (section.number > currentSection?.number!!) {
            binding.sectionFlipper.showNext()
        } else {
            binding.sectionFlipper.showPrevious()
        }

        // The new section's media starts at its first item, so the accumulated offset is cleared.
        scrollOffset = 0
        scrollToSection(section.number)

        // Header, buttons and media visibility are not bound here; the sections observer in
        // onCreateView binds them.
        troubleShootingViewModel.setActiveSection(section)
        troubleShootingViewModel.selectSection(section.number)
        troubleShootingViewModel.loadSectionMedia(section)

    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun animateProgress(progress: Int) {
        // The bar's range is the description's character offsets, so progress equals the end
        // offset of the range being spoken; for example, a 101-character text gets max 100.
        binding.progressBar.max = binding.contentText.text.length - 1
        // Given one value, ObjectAnimator starts from the bar's current progress, so the bar
        // glides forward between ranges.
        val animator = ObjectAnimator.ofInt(binding.progressBar, "progress", progress)
        animator.start()
    }

    private fun bindSectionHeader(section: GuidedSection) {
        // For example, section 3 titled Check filter gives "3. Check filter".
        binding.subtitleText.text = StringBuilder()
            .append(section.number)
            .append(". ")
            .append(section.title)
        // This description is also the text that toggleSpeech reads and that the highlight spans
        // cover.
        binding.contentText.text = section.description
    }

    private fun updateMediaVisibility(section: GuidedSection) {
        // The elvis binds before >, so the indicator shows only with two or more media, and null
        // counts as none. The list itself shows for any non-null list, even an empty one.
        binding.progressContainer.isVisible = section.mediaList?.size ?: 0 > 1
        binding.mediaList.isVisible = section.mediaList != null
        binding.warrantyButton.isVisible = section.showWarranty == ShowWarranty.SHOW
    }

    private fun updatePreviousButton() {
        // Reads the view model's active section rather than a passed section; disabling it at 1
        // matches the guard on the previous button click.
        val activeSection = troubleShootingViewModel.activeSection
        if (activeSection.number == 1) {
            binding.previousButton.isEnabled = false
            binding.previousButton.isClickable = false
            binding.previousButton.setBackgroundResource(R.drawable.bg_button_disabled)
            binding.previousButton.setTextColor(getThemeColor(requireContext(), R.color.color_disabled))
        } else {
            binding.previousButton.isEnabled = true
            binding.previousButton.isClickable = true
            binding.previousButton.setBackgroundResource(R.drawable.bg_button_previous)
            binding.previousButton.setTextColor(getThemeColor(requireContext(), R.color.color_button_text))
        }
    }

    private fun updateNextButton(section: GuidedSection) {
        // Uses the same number + 1 lookup as the next button click, so the button is disabled
        // exactly when a tap would do nothing.
        val nextSection = troubleShootingViewModel.getSectionByNumber(section.number + 1)
        if (nextSection == null) {
            binding.nextButton.isEnabled = false
            binding.nextButton.isClickable = false
            binding.nextButton.setBackgroundResource(R.drawable.bg_button_disabled)
            binding.nextButton.setTextColor(getThemeColor(requireContext(), R.color.color_disabled))
        } else {
            binding.nextButton.isEnabled = true
            binding.nextButton.isClickable = true
            binding.nextButton.setBackgroundResource(R.drawable.bg_button_next)
            binding.nextButton.setTextColor(getThemeColor(requireContext(), R.color.color_primary))
        }
    }

    /**
     * Idle state: the play button is visible, which toggleSpeech reads as not speaking.
     */
    private fun showPlaying() {
        binding.playButton.isVisible = true
        binding.stopButton.isVisible = false
        binding.indicator.setBackgroundColor(getThemeColor(requireContext(), R.color.color_primary))
    }

    /**
     * Speaking state, set from onStart: the stop button is visible and the indicator uses the
     * highlight color.
     */
    private fun showStopped() {
        binding.playButton.isVisible = false
        binding.stopButton.isVisible = true
        binding.indicator.setBackgroundColor(getThemeColor(requireContext(), R.color.color_highlight))
    }
}

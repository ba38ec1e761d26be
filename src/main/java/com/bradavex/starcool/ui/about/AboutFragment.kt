/*
 * Builds the about screen. It logs a view event, inflates the detail layout, adapts the layout for
 * tablet or phone, and wires each text view to an action. Most taps log an analytics event and
 * then go through the private helpers, which hand off to other apps with dial, view or send-to
 * intents. Hilt injects the analytics field before onCreateView runs, and onCreateView uses it on
 * its first line.
 */
package com.bradavex.starcool.ui.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.bradavex.starcool.R
import com.bradavex.starcool.util.Analytics
import com.bradavex.starcool.util.Analytics.AboutAction
import com.bradavex.starcool.util.isTablet
import com.bradavex.starcool.views.getFileUri
import com.bradavex.starcool.views.shareWithStream
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DetailScreenBinding
import java.io.File
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.abs

@AndroidEntryPoint
class AboutFragment : AboutFragmentBase() {
    
    @Inject
    lateinit var analytics: Analytics

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The same literal version appears in the footer and in both email subjects, so changing
        // it means changing every copy.
        analytics.logEvent(Analytics.AnalyticsEvent.About(AboutAction.ViewAbout("5.0.3(48)")))

        val binding = DetailScreenBinding.inflate(layoutInflater).apply {

            // An offset of 0 means the bar is fully expanded, so the label hides. Once the
            // absolute offset reaches totalScrollRange, the bar is fully collapsed and the label
            // shows. Offsets in between leave visibility as it was, so -40 in a 200 range changes
            // nothing.
            val offsetListener = AppBarLayout.OnOffsetChangedListener { appBar, offset ->
                if (offset == 0) {
                    includedSection.labelText.visibility = View.GONE
                } else if (abs(offset) >= appBar.totalScrollRange) {
                    includedSection.labelText.visibility = View.VISIBLE
                }
            }
            appBar.addOnOffsetChangedListener(offsetListener)

            val context = requireContext()
            // Tablets show the first close button and keep the scrolling bar. Phones show the
            // second button, start with the bar collapsed and turn off nested scrolling on the
            // scroll view.
            if (context.isTablet()) {
                includedSection.firstButton.visibility = View.VISIBLE
            } else {
                includedSection.secondButton.visibility = View.VISIBLE
                scrollView.isNestedScrollingEnabled = false
                appBar.setExpanded(false)
            }

            // Both buttons finish the hosting activity, not just this fragment. Only one of them
            // is visible for a given device type.
            includedSection.firstButton.setOnClickListener { requireActivity().finish() }
            includedSection.secondButton.setOnClickListener { requireActivity().finish() }
            coordinatorLayout.setBackgroundResource(
                if (context.isTablet()) R.color.about_background_tablet else R.drawable.about_background
            )

            footerText.text = getString(R.string.about_version_format, "5.0.3")

            labelFour.setOnClickListener {
                analytics.logEvent(Analytics.AnalyticsEvent.About(AboutAction.EmptyAction))
                val url = getString(R.string.about_link_url)
                openUrl(url)
            }

            captionText.setOnClickListener {
                val email = getString(R.string.about_contact_email)
                analytics.logEvent(Analytics.AnalyticsEvent.About(AboutAction.TappedContactUs(email)))
                // The contact email opens a mail chooser with an empty subject and no attachment.
                composeEmail(email, "", null)
            }

            subtitleText.setOnClickListener {
                val email = getString(R.string.about_support_email)
                val subject = getString(R.string.about_email_subject)
                // For a subject resource X, the subject becomes "X - 5.0.3 - Android". Unlike the
                // other intent-launching taps, this one logs no analytics event.
                composeEmail(email, subject + " - 5.0.3 - Android", null)
            }

            labelOne.setOnClickListener {
                analytics.logEvent(Analytics.AnalyticsEvent.About(AboutAction.VisitWebPage))
                val url = getString(R.string.about_website_url)
                openUrl(url)
            }

            labelTwo.setOnClickListener {
                val phone = getString(R.string.about_phone_primary)
                analytics.logEvent(Analytics.AnalyticsEvent.About(AboutAction.TappedTechSupport(phone)))
                dialPhone(phone)
            }

            labelThree.setOnClickListener {
                val phone = getString(R.string.about_phone_secondary)
                analytics.logEvent(Analytics.AnalyticsEvent.About(AboutAction.TappedTechSupport(phone)))
                dialPhone(phone)
            }

            titleText.setOnClickListener {
                analytics.logEvent(Analytics.AnalyticsEvent.About(AboutAction.AppFeedback))
                val email = getString(R.string.about_feedback_email)
                val subject = getString(R.string.about_email_subject)
                composeEmail(email, subject + " - 5.0.3 - Android", null)
            }

            // Navigates to the same destination that AboutNavigation.createLicensesAction targets,
            // and logs nothing.
            detailText.setOnClickListener {
                findNavController().navigate(R.id.nav_url_destination)
            }

            valueText.isVisible = false
        }
        return binding.root
    }

    @Inject
    @Named("LogFolder")
    lateinit var logsFolder: File

    /**
     * ACTION_DIAL only fills the dialer with the number, and the user still places the call.
     */
    private fun dialPhone(number: String) {
        val uri = Uri.parse("tel:$number")
        startActivity(Intent(Intent.ACTION_DIAL, uri))
    }

    // Shares the first file found in the logs folder.
    private fun shareLogFile() {
        // listFiles returns null when the folder is missing or unreadable, and the ?. chain then
        // skips sharing. An empty folder also shares nothing. Which file comes first depends on
        // listFiles order, which is not sorted.
        logsFolder.listFiles()?.firstOrNull()?.let { file ->
            val title = getString(R.string.share_logs_title)
            shareWithStream(title, getFileUri(file))
        }
    }

    private fun composeEmail(name: String, subject: String, attachment: File?) {
        // SENDTO with a mailto URI limits the chooser to apps that handle mailto. The subject
        // travels in the URI query.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$name?subject=$subject"))
        attachment?.let {
            // All three callers pass null, so this branch never runs from this screen.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + Uri.fromFile(it).path))
        }
        startActivity(Intent.createChooser(intent, getString(R.string.email_chooser_title)))
    }

    private fun openUrl(link: String) {
        val urlIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        startActivity(urlIntent)
    }
}

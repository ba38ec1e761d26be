/*
 * Shows one service guide: the guide id comes from the navigation arguments, the view model loads
 * it, and the fragment reacts through the view model's selectedGuide, progress and messages
 * LiveData. Each emitted guide goes through showGuide, which picks a download source and context
 * bar actions, then opens an app, plays a local video, loads a page in the WebView or starts a
 * download. WebView loads use an asset loader that serves the bundled viewer and the downloaded
 * guides from one origin. Downloads pass a storage permission check first, and a finished PDF
 * download is shown by loading the guide again.
 */
package com.bradavex.starcool.ui.serviceGuides

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.widget.MediaController
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebViewAssetLoader
import app.databinding.FlipperScreenBinding
import com.google.android.material.snackbar.Snackbar
import com.bradavex.starcool.R
import com.bradavex.starcool.data.ServiceGuideRepository
import com.bradavex.starcool.data.ServiceGuideRepository.DownloadSource
import com.bradavex.starcool.model.ServiceGuide
import com.bradavex.starcool.model.tencentId
import com.bradavex.starcool.model.vimeoId
import com.bradavex.starcool.ui.BaseActivity
import com.bradavex.starcool.views.ContextBarView
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.io.File
import kotlin.jvm.internal.Ref

@AndroidEntryPoint
class ServiceGuideDetailsFragment : ServiceGuideDetailsFragmentBase(), ContextBarView.ActionListener {

    companion object {
        /**
         * Tag used for every Timber log line in this fragment.
         */
        private const val TAG = "ServiceGuideDetailsFrag"

        private const val VIMEO_KEYWORD = "vimeo"
        private const val VIMEO_PLAYER_URL = "https://player.vimeo.com/video/%s"

        private const val TENCENT_HOST = "qq.com"
        private const val TENCENT_PLAYER_URL =
            "https://v.qq.com/iframe/player.html?vid=%s&tiny=0&auto=1"

        private const val CDN_HOST = "cdn.ipaper.io"

        private const val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=%s"

        private const val ASSETS_DIR = "assets"
        private const val GUIDES_DIR = "guides"

        /**
         * The %s is replaced by the local file's name, so a file named manual.pdf makes the
         * viewer's file parameter end in /guides/manual.pdf, which loadWebUrl maps to the guides
         * directory; the fragment asks the viewer to fit the page width.
         */
        private const val PDF_VIEWER_URL =
            "https://appassets.androidplatform.net/$ASSETS_DIR/pdf.js-2.11.338-dist/web/viewer.html?file=https://appassets.androidplatform.net/$GUIDES_DIR/%s#zoom=page-width"
    }

    /**
     * Assigned in onCreateView; any method touching the views must run after that.
     */
    private lateinit var binding: FlipperScreenBinding
    /**
     * Set only by showGuide, so startDownload must not run before a guide has been shown; the
     * Download option is only offered after showGuide sets it.
     */
    private lateinit var resource: ServiceGuideRepository.DownloadSource
    /**
     * Local copy of the guide's bookmark flag, reset from each selectedGuide emission and flipped
     * by toggleBookmark.
     */
    private var bookmarked: Boolean = false

    private val viewModel by viewModels<ServiceGuideViewModel>()

    // Setup to ask for storage permission due to download button
    private val storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    /**
     * Registered as a field so it exists before the fragment is created; the result goes to
     * handlePermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ::handlePermissionResult
    )

    /**
     * With the permission already granted, the download starts at once. Otherwise it is either
     * explained first in a snackbar whose action asks for it, or asked for straight away.
     */
    private fun checkDownloadPermission() {
        val needsPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            storagePermission
        ) != PackageManager.PERMISSION_GRANTED
        val permissionExplanation =
            ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), storagePermission)
        if (!needsPermission) {
            startDownload()
        } else if (permissionExplanation) {
            Snackbar
                .make(
                    requireView(),
                    R.string.storage_permission_rationale,
                    Snackbar.LENGTH_INDEFINITE
                )
                .setAction(R.string.action) {
                    permissionLauncher.launch(storagePermission)
                }
                .show()
        } else {
            permissionLauncher.launch(storagePermission)
        }
    }

    /**
     * Only two results give feedback: AlreadyDownloaded shows a toast and DownloadRequired logs a
     * warning; any other result is left to the view model's progress and messages streams.
     */
    private fun startDownload() {
        val downloadResult = viewModel.downloadGuide(resource)
        when (downloadResult) {
            ServiceGuideViewModel.DownloadResult.AlreadyDownloaded -> Toast.makeText(
                requireContext(),
                getString(R.string.already_downloaded),
                Toast.LENGTH_SHORT
            ).show()
            ServiceGuideViewModel.DownloadResult.DownloadRequired -> Timber.tag(TAG)
                .w("Attempted to download a non-downloadable resource")
            else -> {}
        }
    }

    /**
     * A refusal shows a dialog repeating the rationale, whose button only closes it; a grant
     * continues with the download.
     */
    private fun handlePermissionResult(isGranted: Boolean) {
        if (!isGranted) {
            AlertDialog.Builder(requireContext())
                .setPositiveButton(R.string.action) { _, _ -> Unit }
                .setTitle(R.string.dialog_title)
                .setMessage(R.string.storage_permission_rationale)
                .show()
        } else {
            startDownload()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadContent(guide: ServiceGuide, contentFile: File?) {
        with(binding.webView.settings) {
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptCanOpenWindowsAutomatically = true
            mediaPlaybackRequiresUserGesture = false
            builtInZoomControls = true
            displayZoomControls = false
            javaScriptEnabled = true
        }

        if (guide.contentType == ServiceGuide.ContentType.Video && contentFile != null) {
            Timber.tag(TAG).d("Playing file: ${contentFile.name}")
            binding.progressBar.isVisible = false
            binding.videoView.isVisible = true
            // Plays the cached copy from its file URI; the media controller gives the user
            // playback controls.
            binding.videoView.setVideoURI(Uri.fromFile(contentFile))
            binding.videoView.setMediaController(MediaController(requireContext()))
            binding.videoView.start()

        } else {
            val url = when {
                guide.contentType == ServiceGuide.ContentType.Pdf && contentFile != null ->
                    String.format(PDF_VIEWER_URL, contentFile.name)
                // This branch returns and loads directly with followRedirects set to true. Mixed
                // content mode is changed on the shared WebView settings, so it also stays in
                // effect for later loads in this WebView.
                guide.guideLink.contains(TENCENT_HOST, ignoreCase = true) -> {
                    binding.webView.settings.mixedContentMode =
                        WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    val tencentId = guide.tencentId()
                    if (tencentId != null) {
                        return loadWebUrl(String.format(TENCENT_PLAYER_URL, tencentId), true)
                    } else {
                        return loadWebUrl(guide.guideLink, true)
                    }
                }
                // With a Vimeo id, the player URL is loaded with followRedirects false. Without one,
                // the raw guide link falls through to the default load.
                guide.guideLink.contains(VIMEO_KEYWORD, ignoreCase = true) ->  {
                    val vimeoId = guide.vimeoId()
                    if (vimeoId != null) {
                        return loadWebUrl(String.format(VIMEO_PLAYER_URL, vimeoId), false)
                    } else  {
                        // Becomes the value of the when expression, so it reaches the default
                        // loadWebUrl call below.
                        guide.guideLink
                    }
                }
                else ->
                    guide.guideLink
            }
            loadWebUrl(url)
        }
    }

    /**
     * Leaves this screen first, then starts the package's launch intent; when the package has
     * none, a view intent for its store page is started instead.
     */
    private fun openApp(packageName: String) {
        findNavController().navigateUp()
        // Without a package manager nothing is started, though the screen has already been left.
        val pm: PackageManager = requireContext().packageManager ?: return

        var appLaunchIntent: Intent? = pm.getLaunchIntentForPackage(packageName)
        if (appLaunchIntent == null) {
            appLaunchIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(String.format(PLAY_STORE_URL, packageName))
            }
        }
        startActivity(appLaunchIntent)
    }

    /**
     * Each load gets a fresh chrome client, asset loader and web view client. The loader maps
     * /guides/ to the view model's guides directory on internal storage and /assets/ to the app's
     * bundled assets, so the viewer page and the PDF it opens share one origin.
     */
    private fun loadWebUrl(url: String, followRedirects: Boolean = false) {
        binding.webView.webChromeClient = WebChromeClient()
        val context = requireContext()
        val pathHandler = WebViewAssetLoader.Builder()
            .addPathHandler("/$GUIDES_DIR/", WebViewAssetLoader.InternalStoragePathHandler(context, viewModel.getGuidesDir()))
            .addPathHandler("/$ASSETS_DIR/", WebViewAssetLoader.AssetsPathHandler(context))
            .build()
        // A new, empty holder per load, handed to the web view client together with the
        // followRedirects flag.
        val initialUrl = Ref.ObjectRef<Any>()
        binding.webView.webViewClient =
            ServiceGuideWebViewClient(pathHandler, this, followRedirects, initialUrl, context)

        Timber.tag(TAG).d("Loading url: $url")
        binding.webView.loadUrl(url)
    }

    /**
     * Runs on create, on Refresh and after a PDF download, and resets the screen to its loading
     * state each time. Without arguments the screen is left; without an id, or when viewModel.load
     * returns null, the flipper switches to child 1.
     */
    private fun loadGuide() {
        val arguments = arguments ?: run {
            findNavController().navigateUp()
            return
        }

        with(binding.contentFlipper) {
            val args = ServiceGuideDetailsFragmentArgs.fromBundle(arguments)
            val serviceGuideId = args.serviceGuideId

            if (serviceGuideId != null) {
                displayedChild = 0
                Timber.tag(TAG).d("Loading: $serviceGuideId")
                binding.contextBar.options = setOf(ContextBarView.Option.Back)
                binding.progressBar.isVisible = true
                binding.webView.isVisible = false
                binding.messageText.isVisible = false
                binding.videoView.isVisible = false
                viewModel.load(serviceGuideId) ?: run {
                    displayedChild = 1
                }
            } else {
                displayedChild = 1
            }
        }
    }

    /**
     * The resource decides downloads: a Video whose link contains the Vimeo keyword gets
     * VimeoSource, any Pdf gets Pdf(link), and anything else gets NoSource.
     */
    private fun showGuide(guide: ServiceGuide, contentFile: File?) {
        val guideLink = guide.guideLink
        resource = when {
            guide.contentType == ServiceGuide.ContentType.Video && guideLink.contains(VIMEO_KEYWORD, ignoreCase = true) ->
                DownloadSource.VimeoSource
            guide.contentType == ServiceGuide.ContentType.Pdf -> DownloadSource.Pdf(guideLink)
            else -> DownloadSource.NoSource

        }

        // Back and Share are always offered; Refresh only when there is no local copy, and
        // Download only for VimeoSource.
        val ctxOptions = mutableSetOf(ContextBarView.Option.Back, ContextBarView.Option.Share)
        if (contentFile == null) {
            ctxOptions.add(ContextBarView.Option.Refresh)
        }
        if (resource is DownloadSource.VimeoSource) {
            ctxOptions.add(ContextBarView.Option.Download)
        }
        binding.contextBar.options = ctxOptions
        Timber.tag(TAG).d("Handling: ${guideLink} - with local content: ${contentFile != null}")
        when (guide.contentType) {
            // For App guides the link is used as the package name.
            ServiceGuide.ContentType.App -> openApp(guideLink)
            ServiceGuide.ContentType.Pdf,
            ServiceGuide.ContentType.Video,
            ServiceGuide.ContentType.Other ->
                // The viewer reads a PDF from its local copy, so one without a copy is fetched first.
                if (resource is DownloadSource.Pdf && contentFile == null) startDownload() else loadContent(guide, contentFile)
            else -> {}
        }
    }

    /**
     * The binding is inflated before the observers, which use it; loadGuide runs last, once they
     * are in place, as its results come back through them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FlipperScreenBinding.inflate(inflater, container, false)
        with(binding.contextBar) {
            options = setOf(ContextBarView.Option.Back)
            setTitleStyle(ContextBarView.TitleStyle.Big)
            listener = this@ServiceGuideDetailsFragment
        }

        viewModel.progress.observe(viewLifecycleOwner) { running ->
            binding.statusGroup.isVisible = running
            // A PDF whose download has just landed is shown from that copy.
            val guide = viewModel.selectedGuide.value
            // This check runs on each progress change, but it reloads only when progress has
            // stopped and the selected guide is a PDF with a local file.
            if (!running && guide != null && guide.contentType == ServiceGuide.ContentType.Pdf && viewModel.hasLocalFile(guide)) loadGuide()
        }

        // Null messages are skipped; each other message is shown as a title and text in a dialog
        // that must be closed with its button.
        viewModel.messages.observe(viewLifecycleOwner) { message ->
            if (message == null) {
                return@observe
            }
            AlertDialog.Builder(context)
                .setTitle(message.first)
                .setMessage(message.second)
                .setCancelable(false)
                .setNegativeButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
        }

        // The cached file counts only if it exists, so a missing file is passed on as null and
        // leads to a fresh load.
        viewModel.selectedGuide.observe(viewLifecycleOwner) { guide ->
            val localCacheFile = viewModel.getGuideFile(guide).let { file ->
                if (file.exists()) {
                    file
                } else {
                    null
                }
            }

            with(binding.contextBar) {
                setTitle(guide.name)
            }

            bookmarked = guide.bookmarked
            updateBookmarkIcon(guide.bookmarked)

            // Offer to reload when the guide changed after the local copy was saved
            if (localCacheFile != null && guide.lastModified > localCacheFile.lastModified()) {
                // For example, a guide with lastModified 2000 and a file whose lastModified is
                // 1000 shows this dialog. OK passes null, which for a PDF starts a new download;
                // Cancel keeps showing the cached copy.
                AlertDialog.Builder(context)
                    .setTitle(R.string.dialog_title)
                    .setMessage(R.string.guide_updated_message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        showGuide(guide, null)
                    }.setNegativeButton(android.R.string.cancel) { _, _ ->
                        showGuide(guide, localCacheFile)
                    }.create().show()
            } else {
                showGuide(guide, localCacheFile)
            }
        }

        // The message text acts as the bookmark button.
        binding.messageText.setOnClickListener {
            toggleBookmark()
        }

        loadGuide()
        return binding.root
    }

    /**
     * Sets the label and the right-hand drawable; the zeros leave the other three sides without a
     * drawable.
     */
    private fun updateBookmarkIcon(isBookmarked: Boolean) {
        if (isBookmarked) {
            binding.messageText.text = getString(R.string.bookmarked_label)
            binding.messageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_bookmarked, 0)
        } else {
            binding.messageText.text = getString(R.string.bookmark_label)
            binding.messageText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_bookmark, 0)
        }
    }

    /**
     * Nothing is shared until a guide is selected. QuickGuide and Manuals groups use the manual
     * label and title, and the others use the other strings.
     */
    private fun shareGuide() {
        val serviceGuide = viewModel.selectedGuide.value ?: return

        val isManual = serviceGuide.groupType == ServiceGuide.GroupType.QuickGuide || serviceGuide.groupType == ServiceGuide.GroupType.Manuals
        val shareLabel = getString(if (isManual) R.string.share_label_manual else R.string.share_label_other)
        val sampleTitle = getString(if (isManual) R.string.share_title_quick else R.string.share_title_other)

        // trimIndent removes the shared indentation, leaving the title line, a blank line, the
        // label and the link.
        val shareMessage = """
                    $sampleTitle ${serviceGuide.name}

                    $shareLabel
                    ${serviceGuide.guideLink}

                """.trimIndent()

        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareMessage)
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_subject))
            type = "text/plain"
        }

        // A null title lets the system chooser use its default heading.
        val shareIntent = Intent.createChooser(sendIntent, null)
        startActivity(shareIntent)
    }

    /**
     * Flips the local flag, saves it for the selected guide's id and updates the icon; without a
     * selected guide nothing changes.
     */
    private fun toggleBookmark() {
        val serviceGuide = viewModel.selectedGuide.value ?: return
        bookmarked = !bookmarked
        viewModel.setBookmarked(bookmarked, serviceGuide.id)
        updateBookmarkIcon(bookmarked)
    }

    /**
     * Share, Download and Refresh are handled here; every other option, including Back, goes to
     * the activity when it is a BaseActivity and is otherwise ignored.
     */
    override fun onOptionSelected(option: ContextBarView.Option) {
        when (option) {
            ContextBarView.Option.Share -> shareGuide()
            ContextBarView.Option.Download -> checkDownloadPermission()
            ContextBarView.Option.Refresh -> loadGuide()
            else -> {
                (requireActivity() as? BaseActivity)?.onOptionSelected(option)
            }
        }
    }
}

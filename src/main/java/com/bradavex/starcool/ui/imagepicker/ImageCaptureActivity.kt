/*
 * Runs a camera screen that takes pictures, records videos capped by an on-screen timer, and
 * imports images or videos chosen from the system picker, passing every captured or imported file
 * to ImageActivityViewModel for saving. onCreate inflates the binding and wires listeners and
 * adapters, while the camera is started on resume and stopped on pause and stop. The view model's
 * media list drives both the preview overlay and the thumbnail stack. Tapping close returns the
 * URLs of selected items to the caller in the launching intent. The bottom button's mode (PICTURE,
 * VIDEO, RECORDING) decides whether a tap takes a picture, starts a recording or stops one.
 */
package com.bradavex.starcool.ui.imagepicker

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.imagepicker.compoundviews.BottomButtonsView
import com.bradavex.starcool.ui.imagepicker.viewmodel.ImageActivityViewModel
import com.bradavex.starcool.ui.imagepicker.viewmodel.MediaViewModel
import com.bradavex.starcool.ui.imagepicker.viewmodel.MediaViewType
import com.bradavex.starcool.views.getThemeColor
import com.wonderkiln.camerakit.CameraView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.databinding.CameraScreenBinding

/**
 * Activity class responsible for handling image capture operations.
 */
@AndroidEntryPoint
class ImageCaptureActivity : BaseImageCaptureActivity() {

    /**
     * Set in onCreate and read through binding, whose getter throws if it is called before
     * onCreate has inflated the layout.
     */
    private var _binding: CameraScreenBinding? = null
    private val binding: CameraScreenBinding get() = _binding!!
    private val viewModel: ImageActivityViewModel by viewModels()
    /**
     * Assigned in onCreate before startCameraIfPermitted and setupListeners read it; any earlier
     * read throws.
     */
    private lateinit var cameraView: CameraView
    private lateinit var bottomButtons: BottomButtonsView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = CameraScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        cameraView = binding.cameraView
        bottomButtons = binding.bottomButtons
        // Starting in PICTURE means the first bottom tap takes a picture and the first label tap
        // switches to VIDEO.
        bottomButtons.mode = BottomButtonsView.Mode.PICTURE
        startCameraIfPermitted()
        setupListeners()
        setupUi()
    }

    override fun onPause() {
        // The camera is stopped before super, and onResume starts it again.
        binding.cameraView.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The permission is checked again each time the screen returns, so the camera starts once
        // permission has been granted while the activity was paused.
        startCameraIfPermitted()
    }

    override fun onStop() {
        binding.cameraView.stop()
        super.onStop()
    }

    /**
     * Switches between picture and video mode and updates the mode buttons.
     */
    private fun updateModeButtons() {
        // The highlighted label marks the new mode. Switching to VIDEO highlights counterText, and
        // switching back highlights hintText and hides the timer. RECORDING falls into else and
        // changes nothing.
        when (bottomButtons.mode) {
            BottomButtonsView.Mode.PICTURE -> {
                bottomButtons.mode = BottomButtonsView.Mode.VIDEO
                binding.counterText.setTextColor(getThemeColor(this, R.color.selected_mode_color))
                binding.hintText.setTextColor(Color.WHITE)
            }
            BottomButtonsView.Mode.VIDEO -> {
                bottomButtons.mode = BottomButtonsView.Mode.PICTURE
                binding.recordingTimer.visibility = View.GONE
                binding.hintText.setTextColor(getThemeColor(this, R.color.selected_mode_color))
                binding.counterText.setTextColor(Color.WHITE)
            }
            else -> Unit
        }
    }

    /**
     * Registered in a property initializer, which runs during construction, because launchers must
     * be registered before the activity is started.
     */
    private val pickMediaLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A multiple pick delivers its URIs in clipData, and a single pick may only fill
                // data. The let over the loop returns Unit, which is non-null, so the elvis branch
                // runs only when clipData is null.
                result.data?.clipData?.let { clip ->
                    for (i in 0 until clip.itemCount) {
                        val uri = clip.getItemAt(i).uri
                        importMedia(uri!!)
                    }
                } ?: result.data?.data?.let { importMedia(it) }
            }
        }

    private fun launchPicker() {
        val intent = Intent().apply {
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            action = Intent.ACTION_PICK
        }
        pickMediaLauncher.launch(intent)
    }

    /**
     * Reads the picked media and hands it to the view model, treating it as video
     * when the uri mentions "mp4" or "video".
     */
    private fun importMedia(uri: Uri) = lifecycleScope.launch(Dispatchers.IO) {
        // The file is read off the main thread, so a large video does not freeze the screen. use
        // closes the stream even when the read fails. A null stream is skipped and saves nothing.
        applicationContext.contentResolver.openInputStream(uri).use { stream ->
            stream?.readBytes()?.let { bytes ->
                val namePrefix = getString(R.string.media_folder_name)
                val isVideo = uri.toString().contains("mp4") || uri.toString().contains("video")
                viewModel.saveMedia(namePrefix, bytes, isVideo)
            }
        }
    }

    private fun setControlsEnabled(enabled: Boolean) {
        binding.hintText.isEnabled = enabled
        binding.counterText.isEnabled = enabled
    }

    private fun setupUi() {
        // Items above MAX_FILE_SIZE only show the dialog and are never toggled. Smaller ones
        // toggle their selection in the view model, and the list scrolls back to its first row.
        val overlayAdapter = MediaAdapter { item ->
            if (item.fileSize > MAX_FILE_SIZE) {
                showFileTooLargeDialog(item.fileSize)
            } else {
                viewModel.toggleMedia(item)
                binding.overlay.recyclerView.scrollToPosition(0)
            }
        }
        // Every thumbnail tap opens the gallery, whichever image was tapped.
        val thumbnailAdapter = ImageGridAdapter(context = this, onItemClick = { openGallery() })
        binding.overlay.recyclerView.setAdapter(overlayAdapter)
        binding.thumbnailStack.setAdapter(thumbnailAdapter)
        // This button opens the system picker; shooting is done through the bottom buttons.
        binding.captureButton.setOnClickListener {
            launchPicker()
        }
        viewModel.mediaLiveData.observe(this) { binding.overlay.recyclerView.scrollToPosition(0) }
        // Each new list replaces the overlay content, wrapped as PREVIEW entries, and refreshes
        // the thumbnail stack with the same items.
        viewModel.mediaListLiveData.observe(this) { mediaList ->
            overlayAdapter.submitList(mediaList.map { MediaViewModel(MediaViewType.PREVIEW, it) })
            thumbnailAdapter.updateImages(mediaList)
        }
    }

    private fun setupListeners() {
        // On every tick the chronometer text is rewritten as HH:MM:SS, and the recording ends when
        // the seconds part reaches 30.
        binding.recordingTimer.setOnChronometerTickListener { timer ->
            val time = timer.text
            // A five-character text is the chronometer's own MM:SS form, which gets an hours part
            // here. It stays visible on the tick that stops the recording.
            if (time.length == 5) {
                timer.text = "00:$time"
            }
            val elapsedMillis = SystemClock.elapsedRealtime() - timer.base

            // Example: 29,400 ms gives hours 0, minutes 0 and seconds 29, shown as 00:00:29. At
            // 30,000 ms seconds is 30, so stopVideoRecording runs instead of updating the text.
            val hours = (elapsedMillis / 3600000).toInt()
            val minutes = (elapsedMillis - hours * 3600000).toInt() / 60000
            val seconds = (elapsedMillis - hours * 3600000 - minutes * 60000).toInt() / 1000

            val hoursFormatted = if (hours < 10) "0$hours" else hours.toString()
            val minutesFormatted = if (minutes < 10) "0$minutes" else minutes.toString()
            val secondsFormatted = if (seconds < 10) "0$seconds" else seconds.toString()

            // Recording is stopped once the seconds reach 30
            if (seconds < 30) {
                timer.text = "$hoursFormatted:$minutesFormatted:$secondsFormatted"
            } else stopVideoRecording()
        }
        binding.closeButton.setOnClickListener {
            // A null list or an empty selection leaves the extra unset, but RESULT_OK is still
            // returned.
            val selectedFilesArray = viewModel.mediaListLiveData
                .value
                ?.filter { it.selected }
                ?.map { it.url }
                ?.toTypedArray()

            if (!selectedFilesArray.isNullOrEmpty()) {
                // The activity's own launching intent is reused as the result, so any extras the
                // caller put in it come back as well.
                intent.putExtra(PICTURES_ARRAY_EXTRA, selectedFilesArray)
            }

            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Each tap cycles flash from 3 to 2, from 2 to 0, and from 0 or any other value to 3. The
        // icon is set to auto, off and on respectively.
        binding.switchButton.setOnClickListener {
            when (cameraView.flash) {
                2 -> {
                    binding.switchButton.setBackgroundResource(R.drawable.ic_flash_off_black_24dp)
                    cameraView.flash = 0
                }

                3 -> {
                    binding.switchButton.setBackgroundResource(R.drawable.ic_flash_auto_black_24dp)
                    cameraView.flash = 2
                }

                else -> {
                    binding.switchButton.setBackgroundResource(R.drawable.ic_flash_on_black_24dp)
                    cameraView.flash = 3
                }
            }
        }

        // The mode at the time of the tap picks the action. startVideoRecording switches to
        // RECORDING and stopVideoRecording switches back to VIDEO, so the same button alternates
        // between starting and stopping.
        bottomButtons.onClicked = { mode ->
            when (mode) {
                BottomButtonsView.Mode.PICTURE -> takePicture()
                BottomButtonsView.Mode.VIDEO -> startVideoRecording()
                BottomButtonsView.Mode.RECORDING -> stopVideoRecording()
                else -> Unit
            }
        }
        // Both labels toggle the mode, and they are disabled during a recording through
        // setControlsEnabled.
        binding.counterText.setOnClickListener {
            updateModeButtons()
        }
        binding.hintText.setOnClickListener {
            updateModeButtons()
        }
    }

    /**
     * Shows a dialog when the file size exceeds the limit.
     */
    private fun showFileTooLargeDialog(fileSize: Double) {
        val builder = AlertDialog.Builder(this)
        // fileSize is inserted with two decimals in the default locale's format, e.g. 7.5 becomes
        // "7.50".
        val message = getString(
            R.string.file_too_large_message,
            String.format("%.2f", fileSize)
        )
        // The dialog is not cancelable, so only OK closes it.
        builder.setMessage(message)
            .setPositiveButton(getString(android.R.string.ok)) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
        builder.show()
    }

    /**
     * Starts the camera if permission is granted, otherwise requests it.
     */
    private fun startCameraIfPermitted() {
        if (hasCameraPermission()) {
            // This branch runs only when every entry in REQUIRED_PERMISSIONS is granted.
            cameraView.start()
            cameraView.setFocus(3)
        } else {
            ActivityCompat.requestPermissions(
                this,
                REQUIRED_PERMISSIONS,
                PERMISSION_REQUEST_CODE
            )
        }
    }

    /**
     * Opens the gallery.
     */
    private fun openGallery() {
        val intent = Intent(this, ImageGalleryActivity::class.java)
        startActivity(intent)
    }

    /**
     * Stops video recording.
     */
    private fun stopVideoRecording() {
        cameraView.stopVideo()
        // Returning to VIDEO lets the next bottom tap start a new recording. Re-enabling the
        // labels allows mode switching again.
        binding.bottomButtons.mode = BottomButtonsView.Mode.VIDEO
        binding.recordingTimer.stop()
        binding.recordingTimer.visibility = View.GONE
        setControlsEnabled(true)
    }

    /**
     * Checks if camera permission is granted.
     */
    private fun hasCameraPermission(): Boolean {
        return REQUIRED_PERMISSIONS.all { permission ->
            ContextCompat.checkSelfPermission(
                baseContext,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Takes a picture using the camera.
     */
    private fun takePicture() {
        // The callback passes the JPEG bytes and the name prefix to the view model, which does the
        // saving.
        cameraView.captureImage { capturedImage ->
            val jpg = capturedImage.jpeg
            val namePrefix = getString(R.string.media_folder_name)
            viewModel.savePicture(jpg, namePrefix)
        }
    }

    /**
     * Starts video recording.
     */
    private fun startVideoRecording() {
        // Controls are disabled first so the mode cannot be switched while recording.
        setControlsEnabled(false)
        bottomButtons.mode = BottomButtonsView.Mode.RECORDING
        val outputFile = viewModel.getVideoFile()
        // The callback saves through the view model when the camera reports the finished video,
        // not when recording starts.
        cameraView.captureVideo(outputFile) {
            val namePrefix = getString(R.string.media_folder_name)
            viewModel.saveVideo(namePrefix)
        }
        binding.recordingTimer.visibility = View.VISIBLE
        // The base is set to now so elapsed time starts at zero, which the tick listener's
        // 30-second cap depends on.
        binding.recordingTimer.base = SystemClock.elapsedRealtime()
        binding.recordingTimer.start()
    }

    companion object {
        /**
         * Identifies this activity's permission request.
         */
        private const val PERMISSION_REQUEST_CODE = 10
        private val REQUIRED_PERMISSIONS = arrayOf(android.Manifest.permission.CAMERA)
        /**
         * Callers read the selected URLs under this key from the result intent.
         */
        const val PICTURES_ARRAY_EXTRA = "PICTURES_ARRAY"
        /**
         * 5 * 1024 * 1024 = 5,242,880, compared against each overlay item's fileSize.
         */
        const val MAX_FILE_SIZE = 5 * 1024 * 1024
    }
}

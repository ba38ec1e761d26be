/*
 * Holds the media picker's list and its most recently saved item as LiveData. Init collects
 * observeMedia in viewModelScope and republishes each emitted list. Each save path writes a file
 * through MediaFileStorage, builds a Media record from that file's length and path, stores it in
 * mediaRepository and posts it to mediaLiveData. selectMedia and toggleMedia find an item by
 * equality in the cached list and change its selected flag.
 */
package com.bradavex.starcool.ui.imagepicker.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bradavex.starcool.data.MediaFileStorage
import com.bradavex.starcool.data.MediaRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import media.Media

@HiltViewModel
class ImageActivityViewModel @Inject internal constructor(private val datalogAndPicturesRepository: MediaFileStorage, private val mediaRepository: MediaRepository) : ViewModel() {

  private var mediaItems = arrayListOf<Media>()

  private val mediaListData = MutableLiveData<List<Media>>()
  val mediaListLiveData: MutableLiveData<List<Media>> = mediaListData

  private val mediaData = MutableLiveData<Media>()
  val mediaLiveData: MutableLiveData<Media> = mediaData

  init {
    viewModelScope.launch {
      mediaRepository.observeMedia().collect {
        // Each emission replaces the cached list, so later selectMedia and toggleMedia calls
        // search the newest list.
        mediaItems = it as ArrayList<Media>
        mediaListData.value = mediaItems
      }
    }
  }

  fun getVideoFile(): File {
    return datalogAndPicturesRepository.createVideoFile()
  }

  /**
   * The helpers take bytes first and the name prefix second, the reverse of this method.
   */
  fun saveMedia(namePrefix: String, bytes: ByteArray, isVideo: Boolean) {
    if (isVideo) saveVideo(bytes, namePrefix) else savePicture(bytes, namePrefix)
  }

  fun savePicture(byteArray: ByteArray, namePrefix: String) {
    viewModelScope.launch {
      val file = datalogAndPicturesRepository.saveImage(byteArray, namePrefix)
      // Items up to 5,242,880 bytes start selected; a 6,000,000-byte file gets selected = false.
      val media = Media(
        time = Date().time, fileSize = file.length().toDouble(), url = file.absolutePath,
        // 5 MiB
        selected = file.length() <= 5.24288E6,
        video = false
      )
      mediaRepository.saveMedia(media)
      mediaData.value = media
    }
  }

  private fun saveVideo(videoBytes: ByteArray, namePrefix: String) {
    viewModelScope.launch {
      val file = datalogAndPicturesRepository.saveVideoBytes(videoBytes, namePrefix)
      val media = Media(
        time = Date().time, fileSize = file.length().toDouble(), url = file.absolutePath,
        // 5 MiB
        selected = file.length() <= 5.24288E6,
        video = true
      )
      mediaRepository.saveMedia(media)
      mediaData.value = media
    }
  }

  /**
   * Takes no bytes: the file comes from storage's saveVideo for the given prefix.
   */
  fun saveVideo(namePrefix: String) {
    viewModelScope.launch {
      val file = datalogAndPicturesRepository.saveVideo(namePrefix)
      val media = Media(
        time = Date().time, fileSize = file.length().toDouble(), url = file.absolutePath,
        // 5 MiB
        selected = file.length() <= 5.24288E6,
        video = true
      )
      mediaRepository.saveMedia(media)
      mediaData.value = media
    }
  }

  fun selectMedia(media: Media) {
    val index = mediaItems.indexOf(media)
    // indexOf returns -1 when no equal item is cached, so unknown media is ignored.
    if (index > -1) {
      mediaItems[index].selected = true
      mediaListData.value = mediaItems
    }
  }

  fun toggleMedia(media: Media) {
    val index = mediaItems.indexOf(media)
    if (index > -1) {
      mediaItems[index].selected = !mediaItems[index].selected
      // Persists the flipped flag through the repository; unlike selectMedia, it does not post
      // mediaListData itself.
      mediaRepository.saveMedia(mediaItems[index])
    }
  }
}

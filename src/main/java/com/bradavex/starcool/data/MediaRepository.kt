/*
 * Saves media items and observes all stored ones through the injected DAO.
 */
package com.bradavex.starcool.data

import com.bradavex.starcool.db.ErrorDao
import javax.inject.Inject
import media.Media

internal class MediaRepository @Inject constructor(
    private val mediaDao: ErrorDao,
) : Repository() {

    fun observeMedia() = mediaDao.observeAll()

    fun saveMedia(media: Media) = mediaDao.insert(media)
}

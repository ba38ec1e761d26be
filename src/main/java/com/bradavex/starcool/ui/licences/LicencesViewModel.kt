/*
 * Loads licence metadata for open-source libraries from two JSON assets and exposes the merged
 * list as LiveData. The injected adapter parses each asset into Library records. The init block
 * runs loadLicences once at construction; before a value is assigned, the LiveData holds an empty
 * list. Library overrides equals and hashCode so that its array fields compare by content.
 */
package com.bradavex.starcool.ui.licences

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LicencesViewModel @Inject constructor(
    private val libraryAdapter: JsonAdapter<List<Library>>,
    private val application: Application
) : ViewModel() {

    /**
     * Only this ViewModel writes here; libraries exposes the same object as read-only LiveData.
     */
    private val mutableLibraries: MutableLiveData<List<Library>> = MutableLiveData(emptyList())
    val libraries: LiveData<List<Library>> = mutableLibraries

    init {
        loadLicences()
    }

    // Reads the bundled and the custom licence lists from the assets and publishes them together.
    fun loadLicences() {
        val libraries = mutableListOf<Library>()

        // use closes the reader even if reading fails. A null fromJson result adds nothing, while
        // a missing asset or malformed JSON throws out of loadLicences and leaves the published
        // value unchanged.
        application.assets.open("open_source_licenses.json").bufferedReader().use { it.readText() }.let { json ->
            libraryAdapter.fromJson(json)?.let { l -> libraries.addAll(l) }
        }
        // Custom entries are appended after the bundled ones and duplicates are kept, so a project
        // listed in both files appears twice.
        application.assets.open("custom_open_source_licenses.json").bufferedReader().use { it.readText() }.let { json ->
            libraryAdapter.fromJson(json)?.let { l -> libraries.addAll(l) }
        }

        // Setting value must happen on the main thread; since init calls this, the ViewModel must
        // be created there.
        mutableLibraries.value = libraries
    }

    /**
     * Licence keeps the generated data-class equals, which compares by content because its fields
     * are strings.
     */
    data class Licence(
        @field:Json(name = "license") val license: String,
        @field:Json(name = "license_url") var license_url: String
    )

    data class Library(
        @field:Json(name = "project") val project: String,
        @field:Json(name = "description") var description: String?,
        @field:Json(name = "version") var version: String?,
        @field:Json(name = "developers") var developers: Array<String>?,
        @field:Json(name = "url") var url: String?,
        @field:Json(name = "year") var year: String?,
        @field:Json(name = "licenses") var licenses: Array<Licence>,
        @field:Json(name = "dependency") var dependency: String?
    ) {
        // Arrays are compared by content.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Library

            if (project != other.project) return false
            if (description != other.description) return false
            if (version != other.version) return false
            // contentEquals on nullable arrays treats two nulls as equal and null against non-null
            // as unequal.
            if (!developers.contentEquals(other.developers)) return false
            if (url != other.url) return false
            if (year != other.year) return false
            if (!licenses.contentEquals(other.licenses)) return false
            if (dependency != other.dependency) return false

            return true
        }

        /**
         * Kept consistent with equals: arrays contribute contentHashCode, and each null nullable
         * field contributes 0.
         */
        override fun hashCode(): Int {
            var result = project.hashCode()
            result = 31 * result + (description?.hashCode() ?: 0)
            result = 31 * result + (version?.hashCode() ?: 0)
            // developers may be null, and contentHashCode of a null array is 0.
            result = 31 * result + developers.contentHashCode()
            result = 31 * result + (url?.hashCode() ?: 0)
            result = 31 * result + (year?.hashCode() ?: 0)
            result = 31 * result + licenses.contentHashCode()
            result = 31 * result + (dependency?.hashCode() ?: 0)
            return result
        }
    }
}

/*
 * Lists the supported languages, maps each one to a drawable, and resolves a Language from a code
 * or from the device locale.
 */
package com.bradavex.starcool.model

import androidx.annotation.DrawableRes
import com.bradavex.starcool.R
import java.util.Locale

enum class Language(val value: String) {
    EN("EN"),
    ES("ES"),
    ZH("ZH");

    @get:DrawableRes
    val icon: Int
        get() = when (this) {
            EN -> R.drawable.ic_language_en
            ES -> R.drawable.ic_language_es
            ZH -> R.drawable.ic_language_zh
        }

    companion object {
        /**
         * Matches only exact uppercase codes, so from("en") returns null.
         */
        fun from(string: String) = values().find { it.value == string }

        // Falls back to English when the device language is not supported
        val current: Language get() = from(Locale.getDefault().language.uppercase()) ?: EN

        /**
         * Uses the same lookup as current without the fallback, so a "fr" locale gives false.
         */
        val isSupported: Boolean get() = from(Locale.getDefault().language.uppercase()) != null
    }
}

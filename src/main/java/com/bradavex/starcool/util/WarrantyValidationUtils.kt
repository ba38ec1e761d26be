/*
 * Validates item IDs by regex, and container numbers by pattern plus check digit.
 * extractContainerNumber strips spaces, requires a whole-string match of three letters, U/J/Z and
 * seven digits, then compares the last digit with calcCheckDigit over the first ten characters.
 * isValidContainerNumber only tests that result for null.
 */
package com.bradavex.starcool.util

import kotlin.math.pow

object WarrantyValidationUtils {

    // ItemID pattern.
    private const val itemIdRegex = "^([0-9]{6}[A-Z]{1})$"

    // Container number regex pattern.
    private const val containerPattern = "^([A-Z]{3})(U|J|Z)(\\d{6})(\\d)"

    // Check digit of the first ten characters of a container number, or -1 if they are invalid.
    private fun calcCheckDigit(str: String) : Int {
        val chartoNum = mapOf("A" to 10, "B" to 12, "C" to 13, "D" to 14, "E" to 15, "F" to 16, "G" to 17, "H" to 18, "I" to 19, "J" to 20, "K" to 21,
            "L" to 23, "M" to 24, "N" to 25, "O" to 26, "P" to 27, "Q" to 28, "R" to 29, "S" to 30, "T" to 31, "U" to 32, "V" to 34, "W" to 35, "X" to 36,
            "Y" to 37, "Z" to 38)
        if (str.length != 10) return -1
        var sum = 0
        str.toCharArray().forEachIndexed { index, s ->
            val n = when (index >= 0 && index <= 3) {
                true -> chartoNum[s.toString()]
                else -> try { s.toString().toInt() } catch (e: Throwable) { null }
            }
            if (n == null) return -1
            // Weights double per position: 1, 2, 4, and so on up to 512 at index 9.
            sum += n * 2.0.pow(index.toDouble()).toInt()
        }
        // A sum of 21 gives 21 rem 11 = 10, then 10 rem 10 = 0, so a remainder of 10 maps to check
        // digit 0.
        return sum.rem(11).rem(10)
    }

    fun isValidItemId(itemId: String) : Boolean {
        return Regex(itemIdRegex).matches(itemId)
    }

    fun isValidContainerNumber(containerNumber: String): Boolean {
        val range = extractContainerNumber(containerNumber)
        return when (range) {
            null -> false
            else -> true
        }
    }

    fun extractContainerNumber(candidate: String) : String? {
        // Spaces anywhere are removed, so "ABC U 123456 7" is checked as "ABCU1234567"; a
        // whole-string match fixes the length at 11.
        val containerRange = candidate.replace(" ", "")

        // Test if the range is an ISO shipping container string that passes check digit.
        val matchesContainerPattern = Regex(containerPattern).matches(containerRange)

        val remaining = containerRange.dropLast(1)
        val ch = containerRange.lastOrNull()?.toString() ?: return null
        if (matchesContainerPattern) {
            try {
                if (ch.toInt() == calcCheckDigit(remaining)) {
                    return containerRange
                }
            } catch (e: Throwable) {}
        }
        return null
    }


    fun getContainerPattern() : String {
        return containerPattern
    }

    fun getItemIdPattern() : String {
        return itemIdRegex
    }

}

/*
 * Supplies argument-free navigation directions to the about and URL destinations; the private
 * constructor leaves only the companion functions.
 */
package com.bradavex.starcool.ui.about

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bradavex.starcool.R

class AboutNavigation private constructor() {
    companion object {

        fun createAboutAction(): NavDirections =
            ActionOnlyNavDirections(R.id.about_destination)

        fun createLicensesAction(): NavDirections =
            ActionOnlyNavDirections(R.id.nav_url_destination)
    }
}

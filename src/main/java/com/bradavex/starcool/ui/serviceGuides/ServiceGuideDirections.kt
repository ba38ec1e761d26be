/*
 * Builds argument-free navigation actions for the guide screens, each wrapping one action id.
 */
package com.bradavex.starcool.ui.serviceGuides

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bradavex.starcool.R

class ServiceGuideDirections private constructor() {
  companion object {
    fun actionOpenGuideList(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_guide_list)

    fun actionOpenGuideDetails(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_guide_details)

    fun actionOpenGuideSearch(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_guide_search)

    /**
     * Uses the same action id as actionOpenGuideSearch, so both navigate identically.
     */
    fun actionToFilters(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_guide_search)

    /**
     * Uses the same action id as actionOpenGuideList.
     */
    fun actionToFiltersTablet(): NavDirections =
        ActionOnlyNavDirections(R.id.action_open_guide_list)
  }
}

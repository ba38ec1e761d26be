/*
 * Builds the NavDirections for leaving the about-repair screen. Some actions carry no arguments
 * and go by action id only. The dashboard and select-list actions use private data classes whose
 * arguments property builds a new Bundle each time it is read. The notification action is
 * delegated to NotificationDirections.
 */
package com.bradavex.starcool.ui.warranty.aboutrepair

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.warranty.selectlist.SelectListData
import java.io.Serializable

class AboutRepairFragmentDirections private constructor() {
  private data class ActionAboutRepairFragmentToNavigationDashboard(
    val containerID: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_about_repair_to_dashboard

    /**
     * A null containerID is stored as a null string under the key rather than being left out.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("containerID", this.containerID)
        return result
      }
  }

  private data class ActionAboutRepairFragmentToSelectListFragment(
    val selectListData: SelectListData
  ) : NavDirections {
    override val actionId: Int = R.id.action_about_repair_to_select_list_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The put method is chosen at runtime from SelectListData's type. Parcelable is tried
        // before Serializable, so a type implementing both is sent as Parcelable. A type
        // implementing neither throws only when arguments is read, not when the direction is
        // built.
        if (Parcelable::class.java.isAssignableFrom(SelectListData::class.java)) {
          result.putParcelable("selectListData", this.selectListData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(SelectListData::class.java)) {
          result.putSerializable("selectListData", this.selectListData as Serializable)
        } else {
          throw UnsupportedOperationException(SelectListData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionToWarranty(): NavDirections =
      ActionOnlyNavDirections(R.id.action_about_repair_to_warranty)

    fun actionToNavigationDashboard(containerID: String? = null): NavDirections =
      ActionAboutRepairFragmentToNavigationDashboard(containerID)

    fun actionToSelectListFragment(selectListData: SelectListData): NavDirections =
      ActionAboutRepairFragmentToSelectListFragment(selectListData)

    /**
     * Builds the same direction as actionToSelectListFragment, with the same action id and
     * argument.
     */
    fun actionSelect(selectListData: SelectListData): NavDirections =
      ActionAboutRepairFragmentToSelectListFragment(selectListData)

    /**
     * Gives the same dashboard action and containerID Bundle as actionToNavigationDashboard.
     */
    fun actionExtractDatalog(containerID: String? = null): NavDirections =
      ActionAboutRepairFragmentToNavigationDashboard(containerID)

    fun actionToNotification(
      containerID: String? = null
    ): NavDirections = NotificationDirections.actionToNotification(containerID)
  }
}

/*
 * Builds the navigation actions that leave the set points edit screen, each as a NavDirections
 * pairing an action id with a Bundle of arguments. Callers use only the companion factories. The
 * private data classes rebuild their Bundle every time arguments is read. Installer input is
 * delegated to NotificationDirections, and help and sensor calibration carry no arguments.
 */
package com.bradavex.starcool.ui.setpoints

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bradavex.starcool.NotificationDirections
import com.bradavex.starcool.R
import com.bradavex.starcool.ui.connectionprogress.BluetoothLoadingMode
import com.bradavex.starcool.ui.warranty.selectlist.SelectListData

/**
 * The private constructor means the class is never instantiated; only its companion is used.
 */
class SetPointsFragmentDirections private constructor() {
    /**
     * As a data class, two directions built with the same flag compare equal.
     */
    private data class ActionEditSetPointsFragmentToDeviceInfoFragment(
        val softwareUpdateSuccess: Boolean = false
    ) : NavDirections {
        override val actionId = R.id.action_edit_set_points_fragment_to_device_info_fragment
        override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("softwareUpdateSuccess", this.softwareUpdateSuccess)
            return result
        }
    }

    private data class EditSetPointsFragmentToNavigationAdvisory(
        val mode: BluetoothLoadingMode
    ) : NavDirections {
        override val actionId = R.id.edit_set_points_fragment_to_navigation_advisory
        override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the declared class, not the value. Parcelable is chosen if both
            // interfaces apply, Serializable is the fallback, and any other type throws only when
            // arguments is read, not when the direction is built.
            if (Parcelable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java)) {
                result.putParcelable("mode", this.mode as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java)) {
                result.putSerializable("mode", this.mode as java.io.Serializable)
            } else {
                throw UnsupportedOperationException(BluetoothLoadingMode::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class EditSetPointsFragmentToSelectListFragment(
        val selectListData: SelectListData
    ) : NavDirections {
        override val actionId = R.id.edit_set_points_fragment_to_select_list_fragment
        override val arguments: Bundle
        get() {
            val result = Bundle()
            // This uses the same dispatch as mode, under the key selectListData, so an unsupported
            // type fails only when navigation reads arguments.
            if (Parcelable::class.java.isAssignableFrom(SelectListData::class.java)) {
                result.putParcelable("selectListData", this.selectListData as Parcelable)
            } else if (java.io.Serializable::class.java.isAssignableFrom(SelectListData::class.java)) {
                result.putSerializable("selectListData", this.selectListData as java.io.Serializable)
            } else {
                throw UnsupportedOperationException(SelectListData::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        /**
         * softwareUpdateSuccess defaults to false and is always written, so the destination always
         * finds the key.
         */
        fun actionToDeviceInfo(softwareUpdateSuccess: Boolean = false): NavDirections =
                ActionEditSetPointsFragmentToDeviceInfoFragment(softwareUpdateSuccess)

        /**
         * This passes pair through unchanged, null by default, to the shared
         * NotificationDirections factory.
         */
        fun actionToInstallerInputFragment(pair: String? = null): NavDirections =
                NotificationDirections.actionToInstallerInputFragment(pair)

        fun actionToSetPointsHelp() : NavDirections =
                ActionOnlyNavDirections(R.id.action_edit_set_points_fragment_to_set_points_help)

        fun actionToSensorCalibration() : NavDirections =
                ActionOnlyNavDirections(R.id.action_edit_set_points_fragment_to_set_points_help)

        fun actionToNavigationAdvisory(mode: BluetoothLoadingMode): NavDirections =
                EditSetPointsFragmentToNavigationAdvisory(mode)

        fun actionToSelectList(selectListData: SelectListData): NavDirections =
                EditSetPointsFragmentToSelectListFragment(selectListData)
    }
}

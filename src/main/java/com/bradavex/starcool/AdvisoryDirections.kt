/*
 * Builds navigation directions for the advisory screen. The companion's factories return either a
 * bare action with no arguments or an AdvisoryFragmentAction that carries a BluetoothLoadingMode.
 * Each read of arguments packs the carried mode into a new Bundle under the key "mode", so the
 * destination reads it back from that key.
 */
package com.bradavex.starcool

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.bradavex.starcool.ui.connectionprogress.BluetoothLoadingMode
import java.io.Serializable

class AdvisoryDirections private constructor() {
    companion object {
        /**
         * toDefaultAdvisory, toHome and debugScreen all build the same argument-less action on the
         * same id.
         */
        fun toDefaultAdvisory(): NavDirections = ActionOnlyNavDirections(R.id.advisory_default_action)

        fun toAdvisory(mode: BluetoothLoadingMode): NavDirections = AdvisoryFragmentAction(
            mode = mode
        )

        /**
         * factory, toConnectionProgress and loadingScreen return the same action as toAdvisory,
         * with no difference except the name.
         */
        fun factory(mode: BluetoothLoadingMode): NavDirections = AdvisoryFragmentAction(mode = mode)

        fun toConnectionProgress(mode: BluetoothLoadingMode): NavDirections = AdvisoryFragmentAction(mode = mode)

        fun loadingScreen(mode: BluetoothLoadingMode): NavDirections = AdvisoryFragmentAction(mode = mode)

        fun toHome(): NavDirections = ActionOnlyNavDirections(R.id.advisory_default_action)

        fun debugScreen(): NavDirections = ActionOnlyNavDirections(R.id.advisory_default_action)
    }

    private data class AdvisoryFragmentAction(
        val mode: BluetoothLoadingMode
    ) : NavDirections {
        override val actionId: Int = R.id.advisory_fragment_action

        override val arguments: Bundle
            get() = Bundle().apply {
                // The check is made on the class, not on the value, so every call takes the same
                // branch. Parcelable is tested first, so a type that is both is stored as
                // Parcelable. An enum class is Serializable and takes the second branch. A type
                // that is neither makes reading arguments throw.
                if (Parcelable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    putParcelable("mode", this@AdvisoryFragmentAction.mode as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BluetoothLoadingMode::class.java)) {
                    putSerializable("mode", this@AdvisoryFragmentAction.mode as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        "${BluetoothLoadingMode::class.java.name} must implement " +
                        "Parcelable or Serializable or must be an Enum."
                    )
                }
            }

        override fun toString(): String = "ActionGlobalAdvisoryFragment(" +
                "mode=${mode})"
    }
}

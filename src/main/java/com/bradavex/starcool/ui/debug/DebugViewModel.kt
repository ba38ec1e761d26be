/*
 * Runs a single Bluetooth exchange with a modem for the debug screen and exposes whether it is
 * running. A handler has to be armed with prepareModemHandler before dispatchModem can use it. The
 * handler sets loading on, connects with a ModemCommand plan, and the plan's disconnect turns
 * loading off.
 */
package com.bradavex.starcool.ui.debug

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradavex.starcool.bluetooth.ModemDevice
import com.bradavex.starcool.bluetooth.BluetoothManager
import com.bradavex.starcool.bluetooth.Container
import com.bradavex.starcool.bluetooth.plans.BluetoothPlan
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class DebugViewModel @Inject constructor(private val manager: BluetoothManager) : ViewModel() {
    /**
     * Starts false so observers see an idle state before any modem is dispatched.
     */
    private val loadingMutable = MutableLiveData<Boolean>().apply { value = false }
    val loadingState: LiveData<Boolean> = loadingMutable
    private var modemHandler: (ModemDevice) -> Unit = { }

    fun prepareModemHandler() {
        modemHandler = { device ->
            loadingMutable.postValue(true)
            manager.connect(ModemCommand {
                // postValue lets the flag be cleared from whatever thread the plan's disconnect
                // callback runs on.
                loadingMutable.postValue(false)
            }, device)
        }
    }

    // The handler runs only once; further modems are ignored until prepareModemHandler() is called again.
    fun dispatchModem(modem: ModemDevice) {
        val handler = modemHandler
        // The reset happens before the call, so a dispatch made from inside the handler already
        // finds the no-op.
        modemHandler = { }
        handler(modem)
    }

    /**
     * Keeps writing an empty byte array for as long as the modem answers with raw reads, and ends
     * the link on the first reply of any other kind.
     */
    private class ModemCommand(private val completion: () -> Unit) : BluetoothPlan() {

        /**
         * Int.MAX_VALUE is the largest maxRetries value an Int can hold.
         */
        override val maxRetries: Int
            get() = Int.MAX_VALUE
        override val result: Any
            get() = Any()

        override fun onConnected() {
            manager.send(Container.Command.WriteBytes(byteArrayOf()))
        }

        override fun onReply(reply: Container.Response) {
            // Example: replies RawRead, RawRead, then another type give three writes in total,
            // counting the one sent on connect, followed by a disconnect.
            if (reply is Container.Response.RawRead) {
                manager.send(Container.Command.WriteBytes(byteArrayOf()))
            } else {
                manager.disconnect()
            }
        }

        /**
         * Completion runs only here, so a session that never disconnects leaves the loading flag
         * set.
         */
        override fun onDisconnected() {
            completion()
        }

        override fun onCanceled() = Unit
    }
}

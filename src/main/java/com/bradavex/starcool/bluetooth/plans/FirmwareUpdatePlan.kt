/*
 * Drives a firmware flash through the plan's manager, starting with a prepare request on connect
 * and then stepping on each mode reply. Once the controller is ready to flash, a one-shot timer
 * switches to download mode after the delay. A Ready reply optionally raises the baud rate and
 * sends the first write. Each FlashLoad acknowledgement advances the offset and sends the next
 * write until no bytes remain, and then the complete step is sent. The state is shared between
 * reply callbacks and the timer thread, and completion receives it once the link drops.
 */
package com.bradavex.starcool.bluetooth.plans

import com.bradavex.starcool.bluetooth.Container
import java.util.Timer
import java.util.TimerTask

class FirmwareUpdatePlan(
    private val firmware: ByteArray,
    private val progress: (Double) -> Unit,
    private val completion: (State) -> Unit,
    private val delayMillis: Long = 1000,
    private val eraseFirst: Boolean = true,
) : BluetoothPlan() {
    sealed interface State {
        object Cancelled : State
        object Erasing : State
        object Writing : State
        object Verifying : State
        object Verified : State
        object Failed : State
        object Completed : State

        object Idle : State
        object Rebooting : State
        object Transferring : State
        object Retrying : State
    }


    override val maxRetries: Int
        get() = 20

    /**
     * Volatile because the timer task writes the state on the timer's own thread while replies
     * update it elsewhere.
     */
    @Volatile
    private var state: State = State.Idle

    /**
     * Set only on the ControllerReadyToFlash reply and kept so that cancellation or disconnection
     * can stop a pending mode switch.
     */
    private var timer: Timer? = null

    override val result: State
        get() = state

    override fun onConnected() {
        manager.send(Container.Command.ChangeMode(Container.DownloadStep.Prepare()))
    }

    override fun onReply(reply: Container.Response) {
        when(reply) {
            is Container.Response.ChangeMode -> {
                when(reply.mode) {
                    Container.State.ControllerReadyToFlash -> {
                        // A daemon timer, so a pending switch never keeps the process alive; with
                        // the default delayMillis of 1000 the wait is 10,000 ms.
                        val timer = Timer(true)
                        this.timer = timer
                        timer.schedule(object : TimerTask() {
                            override fun run() {
                                // The task cancels its own timer so the thread ends after this
                                // single run.
                                timer.cancel()
                                state = State.Rebooting
                                manager.send(Container.Command.ChangeMode(Container.DownloadStep.Download(firmware.size)))
                            }
                        }, delayMillis * 10)
                    }
                    Container.State.Ready -> {
                        // The high baud rate is requested only when eraseFirst is set, and always
                        // before the first block goes out.
                        if (eraseFirst) {
                            val baudRate = Container.BaudRate.High
                            manager.send(Container.Command.ChangeSystemSetup(baudRate))
                            manager.send(Container.Command.SetBaudRate(baudRate))
                        }
                        // Every Ready reply restarts the writes from offset 0.
                        sendChunk(0)
                    }

                    else -> {}
                }
                // Each ChangeMode overwrites the state via resolveStatus; a busy mode disconnects and
                // completion reports that state.
                state = PlansKt.`access$resolveStatus`(reply.mode, this.state)
                if (PlansKt.`access$isBusyState`(reply.mode)) {
                    manager.disconnect()
                }
            }
            is Container.Response.FlashLoad -> {
                state = State.Transferring
                // the next block starts 128 bytes after the acknowledged offset
                sendChunk(reply.offset + Container.Command.WriteBlock.BLOCK_SIZE)
            }

            else -> {}
        }
    }

    override fun onDisconnected() {
        timer?.cancel()
        completion(state)
    }

    private fun sendChunk(offset: Int) {
        if (firmware.isNotEmpty()) {
            // Reports a fraction from 0 to 1, for example offset 256 of a 1024-byte image gives
            // 0.25; the cap covers an offset pushed past the end, and an empty image is skipped to
            // avoid dividing by zero.
            progress((offset.toDouble() / firmware.size.toDouble()).coerceAtMost(1.0))
        }
        // Any offset at or past the end gives an empty range and therefore an empty slice, which
        // selects the completion branch.
        val next = firmware.sliceArray(offset until firmware.size)
        if (next.isNotEmpty()) {
            manager.send(Container.Command.WriteBlock(next, offset))
        } else {
            state = State.Completed
            manager.send(Container.Command.ChangeMode(Container.DownloadStep.Complete()))
        }
    }

    override fun onCanceled() {
        // Stops any pending download switch, and Cancelled is set before disconnecting so
        // onDisconnected can report it.
        timer?.cancel()
        state = State.Cancelled
        manager.disconnect()
    }
}

/*
 * Downloads a device data log in blocks and hands the built log to a callback. onConnected asks
 * the device to prepare the log for the given query, and the PrepareLogData reply may switch both
 * ends to the high baud rate before requesting the first block. Each BlockRead is stored by its
 * offset until a complete block arrives. The chunks are then joined and passed to
 * DataLog.buildDatalog, and the rate is set back to low. The confirming SetBaudRate reply closes
 * the link, and onDisconnected passes the final state to completion.
 */
package com.bradavex.starcool.bluetooth.plans

import com.bradavex.starcool.bluetooth.Container.BaudRate
import com.bradavex.starcool.bluetooth.Container.Command
import com.bradavex.starcool.bluetooth.Container.DeviceStatus
import com.bradavex.starcool.bluetooth.Container.LogQuery
import com.bradavex.starcool.bluetooth.Container.PromptAction
import com.bradavex.starcool.bluetooth.Container.Response
import com.bradavex.starcool.bluetooth.DataLog
import java.util.Date

@Suppress("MemberVisibilityCanBePrivate")
class FileDownloadPlan(
    private val info: DeviceStatus,
    private val query: LogQuery,
    private val progress: (Double) -> Unit,
    private val completion: (FileDownloadResult) -> Unit,
    private val highBaudRate: Boolean = true,
) : BluetoothPlan() {

    sealed interface FileDownloadResult {
        object Canceled : FileDownloadResult
        object Failed : FileDownloadResult
        object Idle : FileDownloadResult
        object Pending : FileDownloadResult
        object Requesting : FileDownloadResult
        class Downloaded(val bytes: ByteArray) : FileDownloadResult
    }

    private val startedAt: Date = Date()

    /**
     * Keyed by block offset. mutableMapOf keeps insertion order, so chunks are joined in arrival
     * order, and a repeated offset replaces its bytes in their original position.
     */
    private val chunks = mutableMapOf<Int, ByteArray>()

    private var resultState: FileDownloadResult = FileDownloadResult.Idle

    /**
     * maxRetries is the maximum even when highBaudRate is false.
     */
    override val maxRetries = Int.MAX_VALUE

    override val result: Any
        get() = resultState

    override fun onDisconnected() {
        completion(resultState)
    }

    override fun onReply(reply: Response) {
        when (reply) {
            is Response.PrepareLogData -> {
                if (highBaudRate) {
                    manager.send(Command.ChangeSystemSetup(BaudRate.High))
                    manager.send(Command.SetBaudRate(BaudRate.High))
                }

                // Block requests start only here, after any rate change commands have been queued.
                manager.send(Command.RetrieveLogData(PromptAction.Next))
            }
            is Response.BlockRead -> {
                val blockOffset = reply.offset
                val logBytes = reply.data

                // A length of -1 carries no data, just ask for the next block
                if (reply.length == -1) {
                    manager.send(Command.RetrieveLogData(PromptAction.Next))
                } else {
                    if (reply.complete) {
                        chunks[blockOffset] = logBytes

                        var chunkBytes = byteArrayOf()

                        chunks.forEach {
                            chunkBytes += it.value
                        }

                        val datalog = DataLog.buildDatalog(info, startedAt, chunkBytes)

                        // A null from buildDatalog marks the download Failed, and progress reaches
                        // 1.0 only on success.
                        resultState = if (datalog != null) {
                            progress(1.0)
                            FileDownloadResult.Downloaded(datalog)
                        } else {
                            FileDownloadResult.Failed
                        }

                        // Drop back to the low baud rate; the link is closed once that is confirmed
                        manager.send(Command.ChangeSystemSetup(BaudRate.Low))
                        // The low rate is restored even when highBaudRate was false and the rate
                        // never changed.
                        manager.send(Command.SetBaudRate(BaudRate.Low))
                    } else {
                        chunks[blockOffset] = logBytes

                        manager.send(Command.RetrieveLogData(PromptAction.Next))

                        if (reply.length >= 1) {
                            // Progress is the offset divided by the reported length, so offset 512
                            // with length 2048 reports 0.25. A length of 0 reports nothing.
                            progress(blockOffset / reply.length.toDouble())
                        }
                    }
                }
            }
            is Response.SetBaudRate -> {
                if (reply.rate == BaudRate.Low) {
                    // Only the low-rate confirmation ends the link, so the high-rate confirmation
                    // during setup is ignored.
                    manager.disconnect()
                }
            }
            else -> Unit
        }
    }

    override fun onCanceled() {
        resultState = FileDownloadResult.Canceled
        manager.disconnect()
    }

    override fun onConnected() {
        resultState = FileDownloadResult.Requesting
        manager.send(Command.PrepareLogData(query))
    }

}

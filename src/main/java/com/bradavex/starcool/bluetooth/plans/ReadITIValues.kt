/*
 * Reads ITI step statuses page by page, then the overall ITI status, and reports the result
 * through completion on disconnect. onConnected requests the page at offset 0. Each
 * RetrieveITIStepStatus reply adds its steps to the buffer, then either requests the next page or
 * sends Read once all pages are in. A RetrieveITIStatus reply combines the overall fields with the
 * buffered steps, sorted by step number, and then disconnects.
 */
package com.bradavex.starcool.bluetooth.plans

import com.bradavex.starcool.bluetooth.Container.Command
import com.bradavex.starcool.bluetooth.Container.ITIStatus
import com.bradavex.starcool.bluetooth.Container.ITIStepStatus
import com.bradavex.starcool.bluetooth.Container.Response
import timber.log.Timber

@Suppress("MemberVisibilityCanBePrivate")
class ReadITIValues(
    private val completion: (ItiReadResult) -> Unit
) : BluetoothPlan() {

    sealed interface ItiReadResult {
        object Canceled : ItiReadResult
        object Idle : ItiReadResult
        object Failed : ItiReadResult
        object Requesting : ItiReadResult
        data class Success(
            val itiStatusOverview: ITIStatus
        ) : ItiReadResult
    }

    private val itemsBuffer = mutableListOf<ITIStepStatus>()

    /**
     * Offset of the next page to request; zero means no page has arrived yet.
     */
    private var itemOffset: Int = 0

    private var pageCount: Int = 0

    private var resultState: ItiReadResult = ItiReadResult.Idle

    val items: List<ITIStepStatus>
        get() = itemsBuffer.toList()

    override val maxRetries = 1

    override val result: Any
        get() = resultState

    override fun onDisconnected() {
        completion(resultState)

        Timber.i("OnDisconnected with result: $resultState")
    }

    override fun onReply(reply: Response) {
        when (reply) {
            is Response.RetrieveITIStatus -> {
                // Any exception while building the status gives Failed, and the link is closed
                // either way.
                resultState = try {
                    ItiReadResult.Success(
                        itiStatusOverview = ITIStatus(
                            overallStatus = reply.overallStatus,
                            stdStatus = reply.stdStatus,
                            rhStatus = reply.rhStatus,
                            caStatus = reply.caStatus,
                            crStatus = reply.crStatus,
                            stepsStatus = items.sortedBy { it.stepNumber }
                        )
                    )
                } catch (e: Exception) {
                    ItiReadResult.Failed
                }

                manager.disconnect()
            }
            is Response.RetrieveITIStepStatus -> {
                // Step statuses arrive in pages of 10
                val modulo = reply.stepsNumber % 10

                // The page count is fixed from the first page's stepsNumber and rounds up, so 23
                // steps give 2 full pages plus 1, making 3 pages.
                if (itemOffset == 0) {
                    val stationaryPageCount = reply.stepsNumber / 10

                    pageCount = if (modulo > 0) {
                        stationaryPageCount + 1
                    } else {
                        stationaryPageCount
                    }
                }

                itemsBuffer.addAll(reply.stepStatuses)

                // Advances by a full page whatever the reply held. With 3 pages the offsets go 10,
                // 20, 30, and the third reply sends Read because 30 is not below 30.
                itemOffset += 10

                if (itemOffset < (pageCount * 10)) {
                    manager.send(
                        Command.RetrieveITIStepStatusFirst(itemOffset)
                    )
                } else {
                    manager.send(Command.Read)
                }
            }
            else -> Unit
        }
    }

    override fun onCanceled() {
        resultState = ItiReadResult.Canceled
        manager.disconnect()

        Timber.i("Canceled")
    }

    override fun onConnected() {
        resultState = ItiReadResult.Requesting

        manager.send(
            Command.RetrieveITIStepStatusFirst(itemOffset)
        )
    }

}

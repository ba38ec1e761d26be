/*
 * Pairs a repair record with the container part whose image its row shows.
 */
package com.bradavex.starcool.ui.deviceinfo

import com.bradavex.starcool.model.RepairHistory
import com.bradavex.starcool.model.warranty.ContainerPart

data class RepairHistoryListItem(
    val repairHistory: RepairHistory,
    val containerPart: ContainerPart,
)

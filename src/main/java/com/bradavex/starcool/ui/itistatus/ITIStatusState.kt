package com.bradavex.starcool.ui.itistatus

import java.time.LocalDateTime

/**
 * Represents the ITI Status state.
 */
data class ITIStatusState(
  var itiStatus: ITIStepStatus,
  var timeStamp: LocalDateTime? = null
)

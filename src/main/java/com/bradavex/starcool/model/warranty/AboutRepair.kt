/*
 * Mutable repair record in which every field except comments may be null.
 */
package com.bradavex.starcool.model.warranty

data class AboutRepair(
  var quantity: Double?,
  var comments: String,
  var failureDescription: FailureDescription?,
  var repairDescription: RepairDescription?,
  var mediaFiles: List<String>?,
  var dataLogsUrl: List<String>?
)

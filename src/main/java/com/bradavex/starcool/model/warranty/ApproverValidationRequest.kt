/*
 * Request payload that pairs an approver's email with a b2bId.
 */
package com.bradavex.starcool.model.warranty

data class ApproverValidationRequest(
  val approverEmail: String,
  val b2bId: String,
)

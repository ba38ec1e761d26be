/*
 * Moshi model that wraps a single ValidationResult read from the validationResult JSON key.
 */
package com.bradavex.starcool.model.warranty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApproverValidationResult(
  @field:Json(name = "validationResult")
  val validationResult: ValidationResult,
)

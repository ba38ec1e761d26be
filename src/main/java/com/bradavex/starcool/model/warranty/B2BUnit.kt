/*
 * Moshi model of a B2BUnit that maps each JSON key to the property of the same name, with
 * claimable addresses parsed into ClaimAddress entries.
 */
package com.bradavex.starcool.model.warranty

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is non-null and has no default, so the generated adapter fails parsing when any
 * key is missing or null.
 */
@JsonClass(generateAdapter = true)
data class B2BUnit(
  @field:Json(name = "id")
  val id: String,

  @field:Json(name = "maerskLine")
  val maerskLine: Boolean,

  @field:Json(name = "onlyMaerskLine")
  val onlyMaerskLine: Boolean,

  @field:Json(name = "name")
  val name: String,

  @field:Json(name = "companyId")
  val companyId: String,

  @field:Json(name = "lastModified")
  val lastModified: Long,

  @field:Json(name = "claimableAddressDtos")
  val claimableAddressDtos: List<ClaimAddress>,
)

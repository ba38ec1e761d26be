/*
 * Sealed result type that is either Loading, an Error holding a throwable, or a Success holding
 * data.
 */
package com.bradavex.starcool.model.util

sealed class ApiResult<out T> {
  /**
   * Because Loading extends ApiResult of Nothing and T is covariant, this single object fits every
   * ApiResult type.
   */
  object Loading : ApiResult<Nothing>()
  data class Error(val throwable: Throwable) : ApiResult<Nothing>()
  data class Success<out T>(val data: T) : ApiResult<T>()
}

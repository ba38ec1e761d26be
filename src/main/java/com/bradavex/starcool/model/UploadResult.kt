/*
 * Upload response body whose JSON "uri" field is read into uri.
 */
package com.bradavex.starcool.model

import com.squareup.moshi.Json

class UploadResult(@Json(name = "uri") val uri: String)

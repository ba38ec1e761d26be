/*
 * Base of a sealed hierarchy of content nodes, each tagged by its ContentType.
 */
package com.bradavex.starcool.model

import com.squareup.moshi.Json

sealed class Content(@Json(name = "type") val type: ContentType)

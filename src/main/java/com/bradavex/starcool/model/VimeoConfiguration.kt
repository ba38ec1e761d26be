/*
 * Nested data classes lead from request through files to a progressive list of resources, each
 * holding a URL and quality.
 */
package com.bradavex.starcool.model

data class VimeoConfiguration(val request: Request) {

  data class Request(val files: Files)

  data class Files(val progressive: List<Resource>)

  data class Resource(val url: String, val quality: String)
}

package com.bradavex.starcool.model

// Heading models
data class Heading(
    val level: Int,
    val value: List<Content>
) : Content(ContentType.HEADING)

package com.bradavex.starcool.model

// Emphasis models
data class Emphasis(
    val value: List<Content>,
    val emphasisType: EmphasisType
) : Content(ContentType.EMPHASIS)

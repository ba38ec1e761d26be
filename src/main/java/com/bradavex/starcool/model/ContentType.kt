/*
 * Names every kind of content node: blocks, lists, text styles, images and links.
 */
package com.bradavex.starcool.model

/**
 * Each value string equals the constant's name, so the two can be used interchangeably.
 */
enum class ContentType(val value: String) {
    PARAGRAPH("PARAGRAPH"),
    BULLET_LIST("BULLET_LIST"),
    NUMBERED_LIST("NUMBERED_LIST"),
    TEXT_PLAIN("TEXT_PLAIN"),
    TEXT_BOLD("TEXT_BOLD"),
    TEXT_ITALIC("TEXT_ITALIC"),
    IMAGE("IMAGE"),
    LINK("LINK"),
    SECTION("SECTION"),
    HEADING("HEADING"),
    EMPHASIS("EMPHASIS"),
    ITEM("ITEM"),
    ALTERNATIVE_TEXT("ALTERNATIVE_TEXT"),
    INLINE_IMAGE("INLINE_IMAGE"),
    BLOCK_IMAGE("BLOCK_IMAGE"),
    NO_ALTERNATIVE_TEXT("NO_ALTERNATIVE_TEXT")
}

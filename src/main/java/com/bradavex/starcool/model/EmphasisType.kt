/*
 * Bold and italic styles for Emphasis; each value equals its constant name.
 */
package com.bradavex.starcool.model

enum class EmphasisType(val value: String) {
    BOLD("BOLD"),
    ITALIC("ITALIC")
}

/*
 * Part categories, each holding a string equal to its constant name.
 */
package com.bradavex.starcool.model.warranty

enum class PartType(val value: String) {
    STANDARD("STANDARD"),
    REFRIGERANT("REFRIGERANT")
}

/*
 * Lists the claim types, each holding a string value equal to its own name.
 */
package com.bradavex.starcool.model.warranty

enum class ClaimType(val value: String) {
    MAERSKLINE("MAERSKLINE"),

    STANDARD("STANDARD")
}

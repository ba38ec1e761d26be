/*
 * Two constants, SHOW and NOT_SHOW, each built from its own name.
 */
package com.bradavex.starcool.model

enum class ShowWarranty(value: String) {
    SHOW("SHOW"),
    NOT_SHOW("NOT_SHOW")
}

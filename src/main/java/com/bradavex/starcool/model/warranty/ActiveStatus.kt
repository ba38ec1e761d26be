/*
 * Enum of two statuses, each carrying a string value equal to its own name.
 */
package com.bradavex.starcool.model.warranty

enum class ActiveStatus (val value: String) {

  ACTIVE("ACTIVE"),
  DEACTIVE("DEACTIVE"),

}

/*
 * Serializable holder of an Int title, the option strings and an optional selected index.
 */
package com.bradavex.starcool.ui.warranty.selectlist

import java.io.Serializable

data class SelectListData(val title: Int, val list: List<String>, val selectedIndex: Int? = null) : Serializable

/*
 * Holds a mutable list of selected category strings as one value.
 */
package com.bradavex.starcool.ui.serviceGuides

data class CategoriesSelected(
    val categoriesList: MutableList<String>
)

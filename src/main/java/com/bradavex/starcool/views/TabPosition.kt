package com.bradavex.starcool.views

/**
 * The toggle of a TabsView, in order from the left.
 */
enum class TabPosition {
    FIRST_TOGGLE,
    SECOND_TOGGLE,
    THIRD_TOGGLE
}

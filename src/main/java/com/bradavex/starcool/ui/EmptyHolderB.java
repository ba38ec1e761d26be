package com.bradavex.starcool.ui;

/**
 * Has no fields or methods, so instances hold no state.
 */
public final class EmptyHolderB {
}

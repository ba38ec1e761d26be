/*
 * Empty final class; it declares no fields, methods or constructors.
 */
package com.bradavex.starcool.ui.setpoints;

public final class SetPointsHolderTwo {
}

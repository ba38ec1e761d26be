/*
 * Final class that declares no members.
 */
package com.bradavex.starcool.ui.itistatus;

public final class ITIStatusConstants {
}

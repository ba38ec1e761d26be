/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.bradavex.starcool.bluetooth;

public final class BluetoothHelper {

}

/*
 * An empty final class with no fields or methods.
 */
package com.bradavex.starcool.ui.datalogConfiguration;

public final class DatalogConfigurationUtils {
}

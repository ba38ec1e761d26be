/*
 * Subclass of BaseStack that adds no fields or methods.
 */
package com.bradavex.starcool.stack;

public class AlarmStack extends BaseStack {
}

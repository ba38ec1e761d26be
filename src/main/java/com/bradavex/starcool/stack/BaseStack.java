/*
 * Empty base class with all warnings suppressed and no members.
 */
package com.bradavex.starcool.stack;

@SuppressWarnings("ALL")
public class BaseStack {
}

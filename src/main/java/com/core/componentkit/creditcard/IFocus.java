/*
 * A single callback that asks the implementer to take input focus.
 */
package com.core.componentkit.creditcard;

public interface IFocus {
    public void focus();
}

/*
 * Extends IBaseStack with one extra boolean query, skipAddingStack.
 */
package com.bradavex.starcool.stack;

public interface IDashboardStack extends IBaseStack {

    boolean skipAddingStack();

}

/*
 * Extends IBaseStack and adds no methods of its own.
 */
package com.bradavex.starcool.stack;

public interface IInboxStack extends IBaseStack {

}

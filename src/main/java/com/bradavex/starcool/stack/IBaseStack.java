/*
 * Contract for a stack of BaseNavigationModel entries, with a getter and setter for the stack plus
 * hooks for loading, module changes and back handling.
 */
package com.bradavex.starcool.stack;

import com.core.componentkit.model.BaseNavigationModel;

import java.util.Stack;

@SuppressWarnings("ALL")
public interface IBaseStack {
    Stack<BaseNavigationModel> whichStack();
    void whichStack(Stack<BaseNavigationModel> stack);
    void onLoadFromStack();
    boolean handleBeforeModuleChange();
    String onModuleChanging(int moduleId, int previousModuleId);
    boolean handlingBack();
}

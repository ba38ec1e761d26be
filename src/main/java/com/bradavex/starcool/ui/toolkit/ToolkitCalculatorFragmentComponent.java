/*
 * Entry point installed in FragmentComponent. BaseToolkitFragment casts its component to this type
 * to inject a ToolkitCalculatorFragment.
 */
package com.bradavex.starcool.ui.toolkit;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ToolkitCalculatorFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ToolkitCalculatorFragmentComponent {
  void injectToolkitCalculatorFragment(ToolkitCalculatorFragment arg0);
}

/*
 * Declares the injection method that Hilt's fragment component exposes for ScannerDialogFragment;
 * the base fragment casts its component to this interface to fill the fragment's fields.
 */
package com.bradavex.starcool.ui.scanner;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
        topLevelClass = ScannerDialogFragment.class
)
@GeneratedEntryPoint
public interface ScannerDialogFragmentComponent {
    void injectScannerDialogFragment(ScannerDialogFragment scannerDialogFragment);
}

package com.bradavex.starcool.ui.scanner;

import dagger.hilt.InstallIn;

@InstallIn(g5.c_2.class)
@o5.a_2(
        topLevelClass = ScannerDialogFragment.class
)
@q5.e_2
public interface ScannerDialogFragmentComponent {
    /**
     * Invoked once per fragment instance, from injectScannerDialogFragment after attach.
     */
    void inject(ScannerDialogFragment scannerDialogFragment);
}

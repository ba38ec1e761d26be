package app.di.wiring;

import app.di.aggregated.InstallTarget;

/**
 * Dialog fragment injector entry point. It still belongs in the fragment component.
 */
@InstallTarget(components = "dagger.hilt.android.components.FragmentComponent",
        entryPoints = "com.bradavex.starcool.ui.scanner.ScannerDialogFragment_GeneratedInjector")
public class ScannerDialogFragmentEntryPoint {
}

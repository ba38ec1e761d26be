/*
 * Entry point installed in Hilt's fragment component. The fragment base casts its component to
 * this type and calls injectSearchPartDetailFragment to fill the fragment's injected fields.
 */
package com.bradavex.starcool.ui.warranty.searchpart;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SearchPartDetailFragment.class)
@GeneratedEntryPoint
public interface SearchPartDetailFragmentComponent {
    void injectSearchPartDetailFragment(SearchPartDetailFragment searchPartDetailFragment);
}

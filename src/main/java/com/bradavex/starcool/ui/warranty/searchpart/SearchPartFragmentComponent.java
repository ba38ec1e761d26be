/*
 * Entry point in Hilt's fragment component. SearchPartFragmentBase casts its component to this
 * type to inject SearchPartFragment's fields.
 */
package com.bradavex.starcool.ui.warranty.searchpart;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(topLevelClass = SearchPartFragment.class)
@GeneratedEntryPoint
public interface SearchPartFragmentComponent {
    void injectSearchPartFragment(SearchPartFragment searchPartFragment);
}

package com.bradavex.starcool.ui.warranty.searchpart;

import dagger.hilt.InstallIn;
import o5.a_2;

@InstallIn(g5.c_2.class)
@a_2(topLevelClass = SearchPartDetailFragment.class)
@q5.e_2
public interface SearchPartDetailFragmentComponent {
    /**
     * SearchPartDetailFragmentBase.inject calls this with the fragment to fill its injected
     * fields.
     */
    void inject(SearchPartDetailFragment searchPartDetailFragment);
}

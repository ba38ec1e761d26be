package com.bradavex.starcool.ui.advisory;

import dagger.hilt.InstallIn;

import o5.a_2;

@InstallIn(g5.c_2.class)
@a_2(topLevelClass = AdvisoryFragment.class)
@q5.e_2
public interface AdvisoryFragmentInjector {

  void inject(AdvisoryFragment input);
}

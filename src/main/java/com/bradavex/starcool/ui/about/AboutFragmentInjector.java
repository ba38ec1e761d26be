package com.bradavex.starcool.ui.about;

import dagger.hilt.InstallIn;

import g5.c_2;

@InstallIn(c_2.class)
@o5.a_2(topLevelClass = AboutFragment.class)
@q5.e_2
public interface AboutFragmentInjector {

    void inject(AboutFragment input);
}

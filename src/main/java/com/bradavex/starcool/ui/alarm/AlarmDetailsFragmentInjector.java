package com.bradavex.starcool.ui.alarm;

import dagger.hilt.InstallIn;

import o5.a_2;

@InstallIn(g5.c_2.class)
@a_2(topLevelClass = AlarmDetailsFragment.class)
@q5.e_2
public interface AlarmDetailsFragmentInjector {

  void inject(AlarmDetailsFragment input);
}

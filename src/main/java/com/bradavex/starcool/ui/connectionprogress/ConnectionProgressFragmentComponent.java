package com.bradavex.starcool.ui.connectionprogress;

import dagger.hilt.InstallIn;

import g5.c_2;

import o5.a_2;

@InstallIn(c_2.class)
@a_2(
   topLevelClass = ConnectionProgressFragment.class
)
@q5.e_2
public interface ConnectionProgressFragmentComponent {
   /**
    * Called from HiltConnectionProgressFragment.injectIfNecessary, which runs it at most once per
    * instance.
    */
   void injectConnectionProgressFragment(ConnectionProgressFragment fragment);
}

package com.bradavex.starcool.ui.itistatus;

import dagger.hilt.InstallIn;

@o5.a_2(
    topLevelClass = ITIFinalizeFragment.class
)
@q5.e_2
@InstallIn(g5.c_2.class)
public interface ITIFinalizeFragmentComponent {
  /**
   * BaseITIFinalizeFragment.inject() casts its component to this type and calls this.
   */
  void injectITIFinalizeFragment(ITIFinalizeFragment fragment);
}

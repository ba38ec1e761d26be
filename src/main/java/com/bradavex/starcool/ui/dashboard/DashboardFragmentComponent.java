package com.bradavex.starcool.ui.dashboard;

import dagger.hilt.InstallIn;

@InstallIn(g5.c_2.class)
@o5.a_2(
   topLevelClass = DashboardFragment.class
)
@q5.e_2
public interface DashboardFragmentComponent {
   /**
    * Called from HiltDashboardFragment.injectIfNecessary, which runs it at most once per instance.
    */
   void injectDashboardFragment(DashboardFragment fragment);
}

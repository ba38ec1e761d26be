package com.bradavex.starcool.ui.about;

import dagger.hilt.InstallIn;

/**
 * Entry point through which AboutActivityBase injects its AboutActivity fields.
 */
@InstallIn(g5.a_2.class)
@o5.a_2(topLevelClass = AboutActivity.class)
@q5.e_2
public interface AboutActivityInjector {

    void inject(AboutActivity input);
}

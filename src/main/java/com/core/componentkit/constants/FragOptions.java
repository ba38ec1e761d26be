/*
 * Integer flags for fragment options, with a source-retained annotation to mark parameters that
 * take them.
 */
package com.core.componentkit.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FragOptions {
    public static final int SHOW_BACK = 1;
    public static final int ALLOW_NAVIGATION = 2;


    @Retention(RetentionPolicy.SOURCE)
    public @interface FragOption {

    }

}

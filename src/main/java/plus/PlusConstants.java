package plus;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Fields here are implicitly public static final constants, so callers inline their values and
 * must be recompiled after a change.
 */
@KeepForSdk
public interface PlusConstants {

    /**
     * 打开应用管理界面的动作常数
     */
    @NonNull
    @KeepForSdk
    String ACTION_MANAGE_APPS = "com.google.android.gms.plus.action.MANAGE_APPS";

    @NonNull
    @KeepForSdk
    String EXTRA_PRESELECTED_FILTER = "com.google.android.gms.extras.PRESELECTED_FILTER";

    @KeepForSdk
    int FILTER_TYPE = 2;
}

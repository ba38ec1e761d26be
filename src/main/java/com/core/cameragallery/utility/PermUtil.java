/*
 * Checks three permissions and, when any is missing, adds a headless fragment that requests only
 * the missing ones and passes the combined outcome to the callback. The callback runs at once when
 * nothing is missing, otherwise when the fragment's result arrives.
 */
package com.core.cameragallery.utility;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.core.cameragallery.interfaces.WorkFinish;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the camera, microphone and storage permissions, then runs the work with the outcome.
 */
public class PermUtil {
    /**
     * Lets the fragment ignore results of other requests.
     */
    private static final int REQUEST_CODE = 9921;
    private static final String TAG = "PermUtilFragment";
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void checkForCamara_WritePermissions(FragmentActivity activity, WorkFinish workFinish) {
        List<String> missing = new ArrayList<>();
        // Only permissions not yet granted are collected for the request.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        }
        if (missing.isEmpty()) {
            workFinish.onWorkFinish(true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.workFinish = workFinish;
        fragment.permissions = missing.toArray(new String[0]);
        // commitNow runs the transaction before returning, so the fragment is created with the
        // fields set above already filled in.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
    }

    /**
     * Headless fragment that receives the permission result.
     */
    public static class PermissionFragment extends Fragment {
        /**
         * Plain fields rather than arguments, so a recreated fragment has them null; both
         * callbacks below check for that.
         */
        WorkFinish workFinish;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A recreated fragment has no list and asks nothing.
            if (permissions != null)
                requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE)
                return;
            // An empty result, as from a cancelled request, counts as denied, and any single
            // denial makes the whole outcome false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults)
                granted &= result == PackageManager.PERMISSION_GRANTED;
            if (workFinish != null)
                workFinish.onWorkFinish(granted);
            // The fragment removes itself; state loss is allowed because the result may arrive
            // after the activity saved its state.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

package com.bradavex.starcool.ui.setpoints;

import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bradavex.starcool.R;
import com.bradavex.starcool.ui.advisory.AdvisoryFragment;
import com.bradavex.starcool.ui.advisory.AdvisoryFragmentInjector;
import com.bradavex.starcool.ui.advisory.AdvisoryFragmentMembersInjector;
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;
import com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationFragment;
import com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationFragmentComponent;
import com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationFragment_MembersInjector;
import com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationProgressFragment;
import com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationProgressFragmentComponent;
import com.bradavex.starcool.ui.sensorCalibration.SensorCalibrationProgressFragment_MembersInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import java.util.Collections;
import java.util.Set;

/**
 * Test host for the set point, advisory and sensor calibration screens: its fragment component
 * injects them through their own MembersInjectors, as DaggerStarCoolComponent does (that component
 * waits for every screen of the app before it compiles).
 */
public class SetPointsHostActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    static ModemConnectionViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
    }

    @Override
    public Object generatedComponent() {
        return new Parts();
    }

    /** What the host's and the application's components hand out: the fragment components and Hilt's flag. */
    private static final class Parts implements GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
            return Collections.emptySet();
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentComponentBuilder() {
                @Override
                public FragmentComponentBuilder fragment(Fragment fragment) {
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    return new Injector();
                }
            };
        }
    }

    /** The application, whose component holds the Hilt flag the fragments' bases read when attached. */
    public static class App extends Application implements GeneratedComponentManager<Object> {
        @Override
        public Object generatedComponent() {
            return new Parts();
        }
    }

    private static final class Injector implements FragmentComponent, EditSetPointsFragmentComponent,
            AdvisoryFragmentInjector, SensorCalibrationFragmentComponent, SensorCalibrationProgressFragmentComponent {
        @Override
        public void injectEditSetPointsFragment(EditSetPointsFragment fragment) {
            EditSetPointsFragmentMembersInjector.injectViewModel(fragment, viewModel);
        }

        @Override
        public void injectAdvisoryFragment(AdvisoryFragment fragment) {
            AdvisoryFragmentMembersInjector.injectModemConnectionViewModel(fragment, viewModel);
        }

        @Override
        public void injectSensorCalibrationFragment(SensorCalibrationFragment fragment) {
            SensorCalibrationFragment_MembersInjector.injectModemConnectionViewModel(fragment, viewModel);
        }

        @Override
        public void injectSensorCalibrationProgressFragment(SensorCalibrationProgressFragment fragment) {
            SensorCalibrationProgressFragment_MembersInjector.injectModemConnectionViewModel(fragment, viewModel);
        }
    }
}

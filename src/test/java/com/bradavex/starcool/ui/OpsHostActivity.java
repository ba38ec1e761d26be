package com.bradavex.starcool.ui;

import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bradavex.starcool.R;
import com.bradavex.starcool.ui.dashboard.ModemConnectionViewModel;
import com.bradavex.starcool.ui.datalogConfiguration.DatalogConfigurationFragment;
import com.bradavex.starcool.ui.datalogConfiguration.DatalogConfigurationFragmentComponent;
import com.bradavex.starcool.ui.datalogConfiguration.DatalogConfigurationFragmentMembersInjector;
import com.bradavex.starcool.ui.itistatus.ITIFinalizeFragment;
import com.bradavex.starcool.ui.itistatus.ITIFinalizeFragmentComponent;
import com.bradavex.starcool.ui.itistatus.ITIFinalizeFragmentMembersInjector;
import com.bradavex.starcool.ui.itistatus.ITIStatusFragment;
import com.bradavex.starcool.ui.itistatus.ITIStatusFragmentComponent;
import com.bradavex.starcool.ui.itistatus.ITIStatusFragmentMembersInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;

/**
 * Test host for the ITI and datalog screens: an activity whose fragment component injects them
 * through their own MembersInjectors, as DaggerStarCoolComponent does (that component waits for
 * every screen of the app before it compiles).
 */
public class OpsHostActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    private interface Component extends GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    }

    static ModemConnectionViewModel viewModel;

    /** The application the Hilt fragments look up their context-fix flag from (none set). */
    public static class App extends Application implements GeneratedComponentManager<Object> {
        private interface Component extends GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        }

        @Override
        public Object generatedComponent() {
            return (Component) Collections::emptySet;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
    }

    @Override
    public Object generatedComponent() {
        return (Component) () -> new FragmentComponentBuilder() {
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

    private static final class Injector implements FragmentComponent, ITIStatusFragmentComponent,
            ITIFinalizeFragmentComponent, DatalogConfigurationFragmentComponent {
        @Override
        public void injectITIStatusFragment(ITIStatusFragment fragment) {
            ITIStatusFragmentMembersInjector.injectModemConnectionViewModel(fragment, viewModel);
            ITIStatusFragmentMembersInjector.injectTimeStampFormatter(fragment, new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.US));
        }

        @Override
        public void injectITIFinalizeFragment(ITIFinalizeFragment fragment) {
            ITIFinalizeFragmentMembersInjector.injectModemConnectionViewModel(fragment, viewModel);
        }

        @Override
        public void injectDatalogConfigurationFragment(DatalogConfigurationFragment fragment) {
            DatalogConfigurationFragmentMembersInjector.injectModemConnectionViewModel(fragment, viewModel);
        }
    }
}

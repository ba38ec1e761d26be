package com.bradavex.starcool.ui.licences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bradavex.starcool.di.NetworkModule;
import com.squareup.moshi.Moshi;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicencesViewModelTest {

    @Test
    public void listsTheShippedLibrariesThenTheCustomOnes() {
        Moshi moshi = NetworkModule.INSTANCE.provideMoshi(NetworkModule.INSTANCE.provideContentPolymorphicFactory());
        LicencesViewModel vm = new LicencesViewModel(NetworkModule.INSTANCE.provideLicencesAdapter(moshi),
                RuntimeEnvironment.getApplication());

        List<LicencesViewModel.Library> libraries = vm.getLibraries().getValue();
        assertTrue(libraries.stream().anyMatch(l -> "com.squareup.moshi:moshi:1.15.1".equals(l.getDependency())));
        LicencesViewModel.Library last = libraries.get(libraries.size() - 1);
        assertEquals("PDF.js", last.getProject());
        assertEquals("The Apache Software License, Version 2.0", last.getLicenses()[0].getLicense());
    }
}

/*
 * Provides UI singletons: the ContentRenderingEngine, built from the app context and the
 * ImagesLoader bound in NetworkModule. It also provides two named SimpleDateFormat instances, one
 * for file names and one for on-screen dates.
 */
package com.bradavex.starcool.di

import android.content.Context
import com.bradavex.starcool.data.ImagesLoader
import com.bradavex.starcool.ui.ContentRenderingEngine
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class UiModule {

    @Provides
    @Singleton
    fun provideContentRenderingEngine(@ApplicationContext context: Context, imagesLoader: ImagesLoader): ContentRenderingEngine {
        return ContentRenderingEngine(context, imagesLoader)
    }

    @Provides
    @Named("date_file_format")
    @Singleton
    fun provideDateFileFormat(): SimpleDateFormat {
        // Locale.getDefault() is read once, when this singleton is built, so a later locale change
        // reaches neither formatter. SimpleDateFormat keeps mutable state, so callers must not use
        // one shared instance from several threads at once.
        return SimpleDateFormat("yyyyMMdd_HHmmSS", Locale.getDefault())
    }

    @Provides
    @Named("date_ui_format")
    @Singleton
    fun provideDateUiFormat(): SimpleDateFormat {
        return SimpleDateFormat("dd/MM/yyyy - HH:mm", Locale.getDefault())
    }
}

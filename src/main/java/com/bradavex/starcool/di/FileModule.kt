/*
 * Creates the app's File bindings: a log folder under app-specific external storage, the cache
 * directory itself, and a guides folder inside the cache. The @Named qualifiers are required
 * because all three return File. Without them, Dagger could not tell the bindings apart.
 */
package com.bradavex.starcool.di

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.io.File
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class FileModule {

    @Provides
    @Singleton
    @Named("LogFolder")
    fun provideLogFolder(application: Application): File {
        // The path is joined as text, giving <external files dir>/external_files/logs. mkdirs
        // creates any missing parents, and its result is not checked.
        return File("${externalFilesDir(application)}${File.separator}$LOGS_DIR_NAME").also {
            it.mkdirs()
        }
    }

    @Provides
    @Singleton
    @Named("CacheFolder")
    fun provideCacheFolder(application: Application): File {
        return application.applicationContext.cacheDir
    }

    @Provides
    @Singleton
    @Named("GuidesFolder")
    fun provideGuidesFolder(application: Application): File {
        // The folder lives under cacheDir, so the system may clear downloaded guides when storage
        // is low.
        return File(application.applicationContext.cacheDir, "guides").also { it.mkdirs() }
    }

    private fun externalFilesDir(application: Application): File? {
        return application.getExternalFilesDir(EXTERNAL_FILES_DIR_NAME)?.also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
    }

    companion object {
        private const val EXTERNAL_FILES_DIR_NAME = "external_files"
        private const val LOGS_DIR_NAME = "logs"
    }

}

/*
 * Builds the app's HTTP and JSON stack. A Moshi instance decodes polymorphic Content by its type
 * field. One OkHttpClient runs interceptors that redirect Vimeo player calls and add app headers
 * to backend calls. One Retrofit, bound to the backend URL, creates every app.sync API interface,
 * so all of them share the same client, headers, logging and JSON rules. The module also provides
 * Moshi adapters for licences and error results, and the shared-preferences wrapper.
 */
package com.bradavex.starcool.di

import android.app.Application
import android.content.Context
import android.net.Uri
import app.sync.AlarmApi
import app.sync.DongleSoftwareApi
import app.sync.FirmwareApi
import app.sync.InboxApi
import app.sync.ServiceGuideApi
import app.sync.VimeoApi
import app.sync.WarrantyApi
import com.bradavex.starcool.data.AppPreferences
import com.bradavex.starcool.data.ImagesLoader
import com.bradavex.starcool.model.AlternativeText
import com.bradavex.starcool.model.BlockImage
import com.bradavex.starcool.model.Content
import com.bradavex.starcool.model.Emphasis
import com.bradavex.starcool.model.ErrorResult
import com.bradavex.starcool.model.Heading
import com.bradavex.starcool.model.InlineImage
import com.bradavex.starcool.model.Item
import com.bradavex.starcool.model.Link
import com.bradavex.starcool.model.ListBullet
import com.bradavex.starcool.model.ListNumbered
import com.bradavex.starcool.model.NoAlternativeText
import com.bradavex.starcool.model.Paragraph
import com.bradavex.starcool.model.Section
import com.bradavex.starcool.model.TextBold
import com.bradavex.starcool.model.TextItalic
import com.bradavex.starcool.model.TextPlain
import com.bradavex.starcool.ui.licences.LicencesViewModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * Settings: the system property starcool.backend.url points the backend, and the Vimeo player
     * config, at another server (e.g. http://127.0.0.1:8089); starcool.app.id is the APP_ID sent.
     */
    private val backendUrl: String get() = System.getProperty("starcool.backend.url") ?: "https://backend.example"
    /**
     * Both getters read the system property again on each access. appId is read per request inside
     * the header interceptor, so a later change reaches the header. backendUrl is read only when
     * Retrofit and the client are built, so it is fixed after that.
     */
    private val appId: String get() = System.getProperty("starcool.app.id") ?: "<APP_ID>"

    /**
     * Moshi tries factories in the order added, so the Content factory is consulted before the
     * KotlinJsonAdapterFactory one.
     */
    @Provides
    @Singleton
    fun provideMoshi(@Named("contentPolyMorJF") contentPolymorphicAdapterFactory: JsonAdapter.Factory): Moshi {
        // The @Named("contentPolyMorJF") qualifier ties the parameter to the factory provided
        // below. Without the qualifier, Dagger would look for an unqualified JsonAdapter.Factory.
        return Moshi.Builder()
            .add(contentPolymorphicAdapterFactory)
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    @Provides
    @Singleton
    @Named("contentPolyMorJF")
    fun provideContentPolymorphicFactory(): JsonAdapter.Factory {
        // For any value declared as Content, the factory reads the "type" string and hands the
        // object to the matching subtype's adapter. For example, {"type":"HEADING",…} decodes as
        // Heading. No default is set, so an unlisted label or a missing type field makes parsing
        // throw. The subtype fields themselves are read by KotlinJsonAdapterFactory. When
        // serialising, the label is written back under type.
        return PolymorphicJsonAdapterFactory.of(Content::class.java, "type")
            .withSubtype(Paragraph::class.java, "PARAGRAPH")
            .withSubtype(ListBullet::class.java, "BULLET_LIST")
            .withSubtype(ListNumbered::class.java, "NUMBERED_LIST")
            .withSubtype(TextPlain::class.java, "TEXT_PLAIN")
            .withSubtype(TextBold::class.java, "TEXT_BOLD")
            .withSubtype(TextItalic::class.java, "TEXT_ITALIC")
            .withSubtype(BlockImage::class.java, "BLOCK_IMAGE")
            .withSubtype(InlineImage::class.java, "INLINE_IMAGE")
            .withSubtype(Link::class.java, "LINK")
            .withSubtype(Heading::class.java, "HEADING")
            .withSubtype(Emphasis::class.java, "EMPHASIS")
            .withSubtype(Item::class.java, "ITEM")
            .withSubtype(AlternativeText::class.java, "ALTERNATIVE_TEXT")
            .withSubtype(NoAlternativeText::class.java, "NO_ALTERNATIVE_TEXT")
            .withSubtype(Section::class.java, "SECTION")
    }

    @Provides
    @Singleton
    @StarCoolRetrofit
    fun provideRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        // The base URL is captured once, when this singleton is created. Relative paths in the API
        // interfaces resolve against it.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(backendUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient {
        val apiHost = Uri.parse(backendUrl).host
        val backend = backendUrl.toHttpUrl()
        return OkHttpClient.Builder()
            .addInterceptor {
                val url = it.request().url
                it.proceed(
                    if (url.host != "player.vimeo.com" || System.getProperty("starcool.backend.url") == null) it.request()
                    else it.request().newBuilder().url(url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()).build()
                )
            }
            .addInterceptor {
                // This interceptor runs after the rewrite, so a redirected Vimeo request now
                // carries the backend host and also receives these headers. Requests to any other
                // host pass through unchanged, so the app id is sent only to apiHost. The host
                // comparison ignores case.
                it.proceed(
                    if (!it.request().url.host.equals(apiHost, ignoreCase = true)) {
                        it.request()
                    } else {
                        it.request().newBuilder()
                            .addHeader("Authorization", "appid $appId")
                            .addHeader("X-MCI-PLATFORM", "Android")
                            .build()
                    }
                )
            }
            .addInterceptor(HttpLoggingInterceptor().apply {
                // Added last, this interceptor logs each request as the earlier interceptors left
                // it, including the added headers and the full bodies. redactHeader hides the
                // Authorization value in the log output.
                level = HttpLoggingInterceptor.Level.BODY
                redactHeader("Authorization")
            })
            .build()
    }

    @Provides
    @Singleton
    fun provideImagesLoader(@ApplicationContext context: Context): ImagesLoader {
        return ImagesLoader(context)
    }

    @Provides
    @Singleton
    fun provideLicencesAdapter(moshi: Moshi): JsonAdapter<List<LicencesViewModel.Library>> {
        // The type is built with Types.newParameterizedType because List's element type is erased
        // at runtime. The adapter decodes a JSON array of Library objects using the Moshi rules
        // set up above.
        return moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                LicencesViewModel.Library::class.java
            )
        )
    }

    @Provides
    @Singleton
    fun provideErrorResultAdapter(moshi: Moshi): JsonAdapter<ErrorResult> {
        return moshi.adapter(ErrorResult::class.java)
    }

    @Provides
    @Singleton
    fun provideAppPreferences(application: Application): AppPreferences {
        // AppPreferences is backed by the private file shared_pref. Changing this name would make
        // the app read from a new, empty store.
        return AppPreferences(application.getSharedPreferences( "shared_pref", Context.MODE_PRIVATE))
    }

    @Provides
    @Singleton
    fun provideAlarmApi(@StarCoolRetrofit retrofit: Retrofit): AlarmApi {
        // Each API here is a Retrofit proxy over the same client and base URL. They therefore all
        // go through the interceptors and the Moshi converter above.
        return retrofit.create(AlarmApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDongleSoftwareApi(@StarCoolRetrofit retrofit: Retrofit): DongleSoftwareApi {
        return retrofit.create(DongleSoftwareApi::class.java)
    }

    @Provides
    @Singleton
    fun provideFirmwareApi(@StarCoolRetrofit retrofit: Retrofit): FirmwareApi {
        return retrofit.create(FirmwareApi::class.java)
    }

    @Provides
    @Singleton
    fun provideInboxApi(@StarCoolRetrofit retrofit: Retrofit): InboxApi {
        return retrofit.create(InboxApi::class.java)
    }

    @Provides
    @Singleton
    fun provideServiceGuideApi(@StarCoolRetrofit retrofit: Retrofit): ServiceGuideApi {
        return retrofit.create(ServiceGuideApi::class.java)
    }

    @Provides
    @Singleton
    fun provideVimeoApi(@StarCoolRetrofit retrofit: Retrofit): VimeoApi {
        return retrofit.create(VimeoApi::class.java)
    }

    @Provides
    @Singleton
    fun provideWarrantyApi(@StarCoolRetrofit retrofit: Retrofit): WarrantyApi {
        return retrofit.create(WarrantyApi::class.java)
    }
}

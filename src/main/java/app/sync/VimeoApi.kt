/*
 * Fetches a video's player configuration by id. Because the URL is absolute, Retrofit ignores the
 * client's base URL for this call.
 */
package app.sync

import com.bradavex.starcool.model.VimeoConfiguration
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface VimeoApi {

    @GET("https://player.vimeo.com/video/{id}/config")
    suspend fun getVimeoConfiguration(@Path("id") id: String): Response<VimeoConfiguration>
}

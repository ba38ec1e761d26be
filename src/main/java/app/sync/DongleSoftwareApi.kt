/*
 * Retrofit endpoints that fetch dongle software metadata and download the software itself as a raw
 * body.
 */
package app.sync

import com.bradavex.starcool.model.DongleSoftwareInfo
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming

interface DongleSoftwareApi {
    @GET("/api/v1/user/donglesoftware/info")
    suspend fun getDongleSoftwareInfo(): Response<DongleSoftwareInfo>

    /**
     * Streaming leaves the body unbuffered, so the caller must read and close it.
     */
    @Streaming
    @GET("/api/v1/user/donglesoftware")
    suspend fun downloadDongleSoftware(): Response<ResponseBody>
}

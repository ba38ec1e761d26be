/*
 * Retrofit endpoints that fetch firmware metadata and the firmware file as a raw streamed body.
 */
package app.sync

import com.bradavex.starcool.model.FirmwareInfo
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming

interface FirmwareApi {

    @GET("/api/v1/user/firmware/info")
    suspend fun getFirmwareInfo(): Response<FirmwareInfo>

    /**
     * The caller must consume and close this unbuffered body.
     */
    @Streaming
    @GET("/api/v1/user/firmware")
    suspend fun downloadFirmware(): Response<ResponseBody>

}

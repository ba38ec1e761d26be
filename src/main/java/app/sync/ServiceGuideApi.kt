/*
 * Retrofit endpoint listing service guides, with changesAfter sent as a query parameter. HTTP
 * errors are returned inside the Response.
 */
package app.sync

import com.bradavex.starcool.model.ServiceGuide
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ServiceGuideApi {

    @GET("/api/v1/user/serviceGuide")
    suspend fun getServiceGuides(
        @Query("changesAfter") changesAfter: Long
    ): Response<List<ServiceGuide>>


}

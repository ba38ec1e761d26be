/*
 * Retrofit endpoints for reading alarms, either as a list or one by id. Both return a Response, so
 * HTTP errors come back in the wrapper instead of being thrown.
 */
package app.sync

import com.bradavex.starcool.model.Alarm
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AlarmApi {
    @GET("/api/v2/user/alarms")
    suspend fun getAlarms(
        @Query("changesAfter") changesAfter: Long
    ): Response<List<Alarm>>

    @GET("/api/v2/Alarms/{id}")
    suspend fun getAlarm(
        @Path("id") alarmId: String
        , @Query("changesAfter") changesAfter: Long
    ): Response<Alarm>
}

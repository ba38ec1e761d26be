/*
 * Retrofit endpoint listing inbox messages, sending changesAfter as a query parameter. Errors
 * arrive in the Response instead of as exceptions.
 */
package app.sync

import com.bradavex.starcool.model.InboxMessage
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface InboxApi {


    @GET("/api/v1/user/inbox")
    suspend fun getInboxMessages(
        @Query("changesAfter") changesAfter: Long
    ): Response<List<InboxMessage>>
}

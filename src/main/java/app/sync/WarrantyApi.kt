/*
 * Retrofit endpoints for warranty work. They look up refrigerant quantities, container parts, B2B
 * units, serial-number patterns, repair descriptions and history, and check warranty status and
 * approvers. They also submit claims and upload claim data logs and images. Methods that return a
 * Response report HTTP errors inside the wrapper; methods that return a bare model throw instead.
 */
package app.sync

import com.bradavex.starcool.model.ClaimApi
import com.bradavex.starcool.model.RepairHistory
import com.bradavex.starcool.model.UploadResult
import com.bradavex.starcool.model.warranty.ApproverValidationRequest
import com.bradavex.starcool.model.warranty.ApproverValidationResult
import com.bradavex.starcool.model.warranty.B2BUnit
import com.bradavex.starcool.model.warranty.ContainerPart
import com.bradavex.starcool.model.warranty.RefrigerantQuantity
import com.bradavex.starcool.model.warranty.RepairAndFailureResult
import com.bradavex.starcool.model.warranty.SerialNumberPatternItem
import com.bradavex.starcool.model.warranty.WarrantyCheck
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface WarrantyApi {

    /**
     * This returns the model directly, so a non-2xx status throws HttpException instead of
     * yielding a Response.
     */
    @GET("/api/v1/user/warranty/refrigerant/item/{itemId}")
    suspend fun getRefrigerantQuantity(@Path("itemId") itemId: String): RefrigerantQuantity

    @GET("/api/v1/user/warranty/container/parts")
    suspend fun getContainerParts(@Query("changesAfter") changesAfter: Long): Response<List<ContainerPart>>



    @GET("/api/v1/user/warranty/b2bunit/{b2bUnitId}")
    suspend fun getB2BUnit(@Path("b2bUnitId") b2bUnitId: String): Response<B2BUnit>

    /**
     * Both path values are percent-encoded, so a slash inside a code does not add a URL segment.
     */
    @GET("/api/v1/user/warranty/check/container/{containerCode}/item/{itemId}")
    suspend fun getWarrantyCheck(
        @Path("containerCode") containerCode: String,
        @Path("itemId") itemId: String
    ): Response<WarrantyCheck>

    @POST("/api/v1/user/warranty/validate/approver")
    suspend fun validateApprover(
        @Body approverValidationRequest: ApproverValidationRequest
    ): Response<ApproverValidationResult>

    /**
     * Like getRefrigerantQuantity, a failing status throws instead of returning.
     */
    @GET("/api/v1/user/warranty/repairandfailure/descriptions/item/{itemId}")
    suspend fun getRepairAndFailureResult(@Path("itemId") itemId: String): RepairAndFailureResult

    @GET("/api/v1/user/warranty/serialnumberpattern/item/{itemId}")
    suspend fun getSerialNumberPatterns(@Path("itemId") itemId: String): Response<List<SerialNumberPatternItem>>

    /**
     * The reply is kept as a raw ResponseBody, which the caller must read and close.
     */
    @POST("api/v1/user/warranty/claim")
    suspend fun submitClaim(@Body claimApi: ClaimApi): Response<ResponseBody>


    @GET("/api/v1/user/warranty/history/{containerCode}")
    suspend fun getRepairHistory(
        @Path("containerCode") containerID: String
        , @Query("changesAfter") changesAfter: Long
    ): Response<List<RepairHistory>>

    @Multipart
    @POST("/api/v1/user/warranty/claim/datalog")
    suspend fun uploadClaimDataLog(
        @Part("SessionId") sessionID: RequestBody,
        @Part dataLog: MultipartBody.Part
    ): UploadResult



    /**
     * This uses the same SessionId part as the data log upload, plus a ClaimJobId part. The image
     * part supplies its own name.
     */
    @Multipart
    @POST("/api/v1/user/warranty/claim/image")
    suspend fun uploadClaimImage(
        @Part("SessionId") sessionID: RequestBody,
        @Part("ClaimJobId") claimJobId: RequestBody,
        @Part image: MultipartBody.Part
    ): UploadResult


}

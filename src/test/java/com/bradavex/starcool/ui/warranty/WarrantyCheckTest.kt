package com.bradavex.starcool.ui.warranty

import android.os.Looper
import androidx.room.Room
import app.sync.WarrantyApi
import backend.BackendStandIn
import com.bradavex.starcool.data.ContainerPartRepository
import com.bradavex.starcool.data.ImagesLoader
import com.bradavex.starcool.data.WarrantyRepository
import com.bradavex.starcool.db.StarCoolDB
import com.bradavex.starcool.di.AnalyticsModule
import com.bradavex.starcool.di.NetworkModule
import com.bradavex.starcool.model.util.ApiResult
import com.bradavex.starcool.model.warranty.B2BUnit
import com.bradavex.starcool.model.warranty.ValidationResult
import com.bradavex.starcool.ui.warranty.userlocation.UserLocationViewModel
import com.bradavex.starcool.ui.warranty.partsdetails.viewmodels.PartsDetailsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The warranty check and the parts-details step against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class WarrantyCheckTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn()
    private val db = Room.inMemoryDatabaseBuilder(app, StarCoolDB::class.java).build()
    private val parts: ContainerPartRepository
    private val warranty: WarrantyRepository

    init {
        System.setProperty("starcool.backend.url", "http://127.0.0.1:" + backend.start(0))
        val moshi = NetworkModule.provideMoshi(NetworkModule.provideContentPolymorphicFactory())
        val api = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(), moshi).create(WarrantyApi::class.java)
        parts = ContainerPartRepository(api, NetworkModule.provideAppPreferences(app), db.containerPartDao())
        warranty = WarrantyRepository(api, db.userLocationInfoDao(), db.claimRequestDao(), NetworkModule.provideErrorResultAdapter(moshi))
        parts.syncFromRemote()
        waitFor { partCount() == 4 }
    }

    @After
    fun tearDown() {
        db.close()
        backend.stop()
        System.clearProperty("starcool.backend.url")
    }

    private fun partCount(): Int =
        db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM ContainerPart").use { it.moveToFirst(); it.getInt(0) }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun checkWarranty(container: String, item: String): Boolean {
        val vm = WarrantyViewModel(parts, warranty, AnalyticsModule.provideAnalytics(app))
        vm.setItemNumber(container)
        vm.setSerialNumber(item)
        vm.checkWarranty()
        waitFor { vm.warrantyResults.value != null }
        val (part, result) = vm.warrantyResults.value!!
        assertEquals(item, part.itemId)
        assertEquals(container, result.containerCode)
        assertEquals(false, vm.loading.value)
        return result.underWarranty
    }

    @Test
    fun containerInWarrantyAndOneOutOfIt() {
        assertTrue(checkWarranty("CSQU3054383", "123456A"))
        assertFalse(checkWarranty("MSKU1234565", "123456A"))
    }

    @Test
    fun formIsValidOnlyOnceThePartSerialMatchesItsPattern() {
        val vm = WarrantyViewModel(parts, warranty, AnalyticsModule.provideAnalytics(app))
        vm.setItemNumberEdited(true)
        vm.setItemNumber("CSQU3054383")
        vm.setSerialNumber("123456A")
        vm.setOwnReference("1234", false)
        assertEquals(false, vm.formValid.value)
        vm.setOwnReference("12345678", true)
        assertEquals(true, vm.formValid.value)
        // a later edit of the container keeps the serial's result
        vm.setItemNumber("CSQU3054383")
        assertEquals(true, vm.formValid.value)
    }

    @Test
    fun partsDetailsTakeItemNumbersAndEnableSubmitOnceBothSerialsMatch() {
        val vm = PartsDetailsViewModel(warranty, parts, ImagesLoader(app))
        vm.retrieveSerialNumberPattern("123456A")
        vm.setReplacementItemId("234567B")
        waitFor { vm.currentPart.loadingLiveData.value == true && vm.replacementPart.loadingLiveData.value == true }
        assertNull(vm.currentPart.serialNumberErrorLiveData.value)
        assertEquals(false, vm.loadingLiveData.value)
        vm.setCurrentSerialNumber("12345678")
        assertEquals(false, vm.submitEnabledLiveData.value)
        vm.setReplacementSerialNumber("FM-2024-AB")
        assertEquals(true, vm.submitEnabledLiveData.value)
    }

    @Test
    fun approverOfAnotherB2bUnitIsRefused() {
        val vm = UserLocationViewModel(warranty)
        vm.setB2bUnitId("DK001")
        waitFor { vm.b2bUnitResultData.value is ApiResult.Success }
        vm.setSelectedB2bUnit((vm.b2bUnitResultData.value as ApiResult.Success<B2BUnit>).data)
        fun validate(approver: String): ValidationResult {
            vm.setCustomerId(approver)
            vm.approverValidationResult.value = null
            vm.validateApprover()
            waitFor { vm.approverValidationResult.value is ApiResult.Success }
            return (vm.approverValidationResult.value as ApiResult.Success).data.validationResult
        }
        assertEquals(ValidationResult.NOT_VALID_EMAIL, validate("claims@straits-cold.example"))
        assertEquals(ValidationResult.VALID_EMAIL, validate("approver@nordic-reefer.example"))
    }
}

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
import com.bradavex.starcool.model.warranty.AboutRepair
import com.bradavex.starcool.model.warranty.ClaimType
import com.bradavex.starcool.model.warranty.UserLocation
import com.bradavex.starcool.ui.warranty.aboutrepair.AboutRepairViewModel
import com.bradavex.starcool.ui.warranty.confirmlist.ConfirmListViewModel
import com.bradavex.starcool.ui.warranty.searchpart.SearchPartViewModel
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
import java.io.File
import java.time.Duration

/**
 * The warranty check and the parts-details step against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class WarrantyCheckTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendStandIn
    private val db = Room.inMemoryDatabaseBuilder(app, StarCoolDB::class.java).allowMainThreadQueries().build()
    private val parts: ContainerPartRepository
    private val warranty: WarrantyRepository

    init {
        backend = BackendStandIn.startForApp()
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
        backend.stopForApp()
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

    @Test
    fun searchByNameFindsThePartAndItsId() {
        val vm = SearchPartViewModel(parts)
        vm.search("fan")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitFor { vm.parts.value!!.isNotEmpty() }
        assertEquals(listOf("234567B"), vm.parts.value!!.map { it.itemId })
    }

    @Test
    fun claimGoesFromCheckToTheBackendWithItsUploads() {
        val analytics = AnalyticsModule.provideAnalytics(app)
        val check = WarrantyViewModel(parts, warranty, analytics)
        check.setItemNumber("CSQU3054383")
        check.setSerialNumber("123456A")
        check.checkWarranty()
        waitFor { check.warrantyResults.value != null }
        val (part, result) = check.warrantyResults.value!!
        val flow = WarrantyFlowViewModel(warranty, analytics)
        flow.setContainerPart(part)
        flow.updateWarrantyCheck(result)

        val location = UserLocationViewModel(warranty)
        location.setB2bUnitId("DK001")
        waitFor { location.b2bUnitResultData.value is ApiResult.Success }
        location.setSelectedB2bUnit((location.b2bUnitResultData.value as ApiResult.Success<B2BUnit>).data)
        location.selectAddressByIndex(1)
        location.setEmployeeId("E-4711")
        location.setCustomerId("approver@nordic-reefer.example")
        flow.updateUserLocation(location.toUserLocation())

        val details = PartsDetailsViewModel(warranty, parts, ImagesLoader(app))
        details.retrieveSerialNumberPattern("123456A")
        details.setReplacementItemId("234567B")
        waitFor { details.currentPart.loadingLiveData.value == true && details.replacementPart.loadingLiveData.value == true }
        details.setCurrentSerialNumber("12345678")
        details.setReplacementSerialNumber("FM-2024-AB")
        flow.updatePartsDetails(details.partsDetails)

        val repair = AboutRepairViewModel(ImagesLoader(app), warranty)
        repair.location = flow.getUserLocation()
        repair.userConfirmed = part.claimPhotoRequired
        repair.loadFailureAndRepairDescription(part.itemId)
        // the unit takes both claim types and the part offers both: the technician chooses
        waitFor { repair.canProceedLiveData2.value == true }
        repair.claimType = ClaimType.STANDARD
        waitFor { repair.repairDescriptionsLiveData2.value?.size == 1 }
        repair.selectRepair(0)
        repair.selectFailure(1)
        repair.description = "Sensor reads 6 K high"
        val photo = File(app.cacheDir, "photo1.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val datalog = File(app.cacheDir, "datalog.bin").apply { writeBytes(byteArrayOf(4, 5)) }
        repair.mediaNamesLiveData2.observeForever { }
        repair.submitMedias(listOf(photo.path))
        repair.submitDatalogs(listOf(datalog.path))
        waitFor { repair.saveEnabledLiveData2.value == true }
        flow.updateAboutRepair(repair.buildAboutRepair()!!)
        flow.setClaimType(repair.claimType!!)
        flow.setDataLogUrl(datalog.path)
        flow.addClaimJob(repair.generateReferenceId())
        waitFor { flow.getClaimRequestData().value != null }

        val confirm = ConfirmListViewModel(warranty, analytics)
        val claim = flow.getClaimRequestData().value!!
        confirm.uploadClaimFiles(claim) { confirm.postClaim(claim) }
        waitFor { confirm.finished.value != null }
        assertEquals(true, confirm.finished.value)
        val sent = backend.claims().single()
        for (value in listOf("CSQU3054383", "E-4711", "M3-0002", "12345678", "234567B", "FM-2024-AB", "R01", "F02",
                "Sensor reads 6 K high", "/uploads/", "STANDARD")) {
            assertTrue(value, sent.contains(value))
        }
        assertTrue(backend.requests().any { it.contains("/claim/image") })
        assertTrue(backend.requests().any { it.contains("/claim/datalog") })
    }

    @Test
    fun savedClaimIsOfferedWhenTheFlowStartsAgainUntilDiscarded() {
        val analytics = AnalyticsModule.provideAnalytics(app)
        val check = WarrantyViewModel(parts, warranty, analytics)
        check.setItemNumber("CSQU3054383")
        check.setSerialNumber("345678C")
        check.checkWarranty()
        waitFor { check.warrantyResults.value != null }
        val first = WarrantyFlowViewModel(warranty, analytics)
        first.setContainerPart(check.warrantyResults.value!!.first)
        first.updateWarrantyCheck(check.warrantyResults.value!!.second)
        first.updateUserLocation(UserLocation("E-1", "Straits Cold Chain", "SG002", "M3-0003", "ADDR-3", "claims@straits-cold.example", false, false))
        first.updateAboutRepair(AboutRepair(1.5, "Recharged", null, null, null, null))
        first.setClaimType(ClaimType.STANDARD)
        first.addClaimJob("job-1")

        val again = WarrantyFlowViewModel(warranty, analytics)
        waitFor { again.getClaimRequestData().value != null }
        assertEquals("CSQU3054383", again.getContainerCode())
        again.clearClaimRequest()
        waitFor { again.getClaimRequestData().value == null }
    }
}

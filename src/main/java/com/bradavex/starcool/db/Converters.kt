/*
 * Turns values SQLite cannot hold directly into column values for Room: a Date becomes epoch
 * milliseconds, and each model object or list becomes a JSON string made by one shared Moshi
 * instance. Each type has a pair of functions, one writing and one reading, and Room picks them by
 * parameter and return type wherever an entity or DAO uses that type. Both directions pass null
 * straight through, so a null property becomes SQL NULL and reads back as null. A stored row reads
 * back only while the reading function uses the same Moshi setup and a compatible model shape.
 */
package com.bradavex.starcool.db

import androidx.room.TypeConverter
import com.bradavex.starcool.bluetooth.Container
import com.bradavex.starcool.di.NetworkModule
import com.bradavex.starcool.model.Alarm
import com.bradavex.starcool.model.AlarmType
import com.bradavex.starcool.model.Content
import com.bradavex.starcool.model.GuidedSection
import com.bradavex.starcool.model.Section
import com.bradavex.starcool.model.ServiceGuideCategory
import com.bradavex.starcool.model.warranty.ClaimJob
import com.bradavex.starcool.model.warranty.ClaimPartsDetails
import com.bradavex.starcool.model.warranty.ClaimRequest
import com.bradavex.starcool.model.warranty.ClaimUserLocation
import com.bradavex.starcool.model.warranty.ClaimWarrantyCheck
import com.squareup.moshi.Types
import java.util.Date

object Converters {

    /**
     * Built once when the object is first used and shared by every converter below, so the factory
     * passed in applies to each JSON column; changing this setup changes how rows already stored
     * are read.
     */
    private val moshi = NetworkModule.provideMoshi(NetworkModule.provideContentPolymorphicFactory())

    /**
     * Treats the stored number as milliseconds since the epoch; for example, a stored 1500 gives a
     * Date whose time is 1500, the same value dateToLong writes back.
     */
    @TypeConverter
    fun longToDate(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun dateToLong(date: Date?): Long? {
        return date?.time
    }

    /**
     * Reads a column written by itiStatusToJson. Moshi's fromJson returns null for the JSON text
     * null and throws on malformed or mismatched text, so a row whose JSON no longer fits the
     * class fails the query instead of yielding a partial object.
     */
    @TypeConverter
    @JvmStatic
    fun jsonToItiStatus(json: String?): Container.ITIStatus? {
        return json?.let {
            moshi.adapter(Container.ITIStatus::class.java).fromJson(json)
        }
    }

    @TypeConverter
    @JvmStatic
    fun itiStatusToJson(value: Container.ITIStatus?): String? {
        return value?.let {
            moshi.adapter(Container.ITIStatus::class.java).toJson(value)
        }
    }

    /**
     * Types.newParameterizedType builds the runtime type List<ITIRunningMode> so that Moshi picks
     * an adapter for the element class; a plain List::class.java carries no element type after
     * erasure. The return inside let exits the whole function with the adapter's result, which is
     * the same value let would yield.
     */
    @TypeConverter
    @JvmStatic
    fun jsonToItiRunningModeList(json: String?): List<Container.ITIRunningMode>? {
        return json?.let {
            val type = Types.newParameterizedType(
                List::class.java, Container.ITIRunningMode::class.java
            )
            return moshi.adapter<List<Container.ITIRunningMode>>(type).fromJson(json)
        }
    }

    @TypeConverter
    @JvmStatic
    fun itiRunningModeListToJson(list: List<Container.ITIRunningMode>?): String? {
        return list?.let {
            val type = Types.newParameterizedType(
                List::class.java, Container.ITIRunningMode::class.java
            )
            return moshi.adapter<List<Container.ITIRunningMode>>(type).toJson(list)
        }
    }

    /**
     * Content lists go through the same shared instance, so whatever the factory given to
     * provideMoshi adds for Content is used when each element is decoded.
     */
    @TypeConverter
    @JvmStatic
    fun jsonToContentList(json: String?): List<Content>? {
        return json?.let {
            val type = Types.newParameterizedType(
                List::class.java, Content::class.java
            )
            return moshi.adapter<List<Content>>(type).fromJson(json)
        }
    }

    /**
     * An empty list is written as the text [] and reads back as an empty list, while a null list
     * stays SQL NULL, so the two cases remain distinct in the table.
     */
    @TypeConverter
    @JvmStatic
    fun contentListToJson(list: List<Content>?): String? {
        return list?.let {
            val type = Types.newParameterizedType(
                List::class.java, Content::class.java
            )
            return moshi.adapter<List<Content>>(type).toJson(list)
        }
    }

    @TypeConverter
    @JvmStatic
    fun jsonToColdTreatment(json: String?): Container.ColdTreatment? {
        return json?.let {
            moshi.adapter(Container.ColdTreatment::class.java).fromJson(json)
        }
    }

    @TypeConverter
    @JvmStatic
    fun coldTreatmentToJson(value: Container.ColdTreatment?): String? {
        return value?.let {
            moshi.adapter(Container.ColdTreatment::class.java).toJson(value)
        }
    }

    @TypeConverter
    @JvmStatic
    fun jsonToClaimRequest(json: String?): ClaimRequest? {
        return json?.let {
            moshi.adapter(ClaimRequest::class.java).fromJson(json)
        }
    }

    @TypeConverter
    @JvmStatic
    fun claimRequestToJson(value: ClaimRequest?): String? {
        return value?.let {
            moshi.adapter(ClaimRequest::class.java).toJson(value)
        }
    }

    @TypeConverter
    @JvmStatic
    fun jsonToPartsDetails(json: String?): ClaimPartsDetails? {
        return json?.let {
            moshi.adapter(ClaimPartsDetails::class.java).fromJson(json)
        }
    }

    @TypeConverter
    @JvmStatic
    fun partsDetailsToJson(value: ClaimPartsDetails?): String? {
        return value?.let {
            moshi.adapter(ClaimPartsDetails::class.java).toJson(value)
        }
    }

    @TypeConverter
    @JvmStatic
    fun jsonToWarrantyCheck(json: String?): ClaimWarrantyCheck? {
        return json?.let {
            moshi.adapter(ClaimWarrantyCheck::class.java).fromJson(json)
        }
    }

    @TypeConverter
    @JvmStatic
    fun warrantyCheckToJson(value: ClaimWarrantyCheck?): String? {
        return value?.let {
            moshi.adapter(ClaimWarrantyCheck::class.java).toJson(value)
        }
    }

    @TypeConverter
    @JvmStatic
    fun jsonToStringList(json: String?): List<String>? {
        return json?.let {
            val type = Types.newParameterizedType(
                List::class.java, String::class.java
            )
            return moshi.adapter<List<String>>(type).fromJson(json)
        }
    }

    /**
     * For example, listOf("a", "b") is stored as ["a","b"], and jsonToStringList turns that text
     * back into a two-element list in the same order.
     */
    @TypeConverter
    @JvmStatic
    fun stringListToJson(list: List<String>?): String? {
        return list?.let {
            val type = Types.newParameterizedType(
                List::class.java, String::class.java
            )
            return moshi.adapter<List<String>>(type).toJson(list)
        }
    }

    @TypeConverter
    @JvmStatic
    fun jsonToRunningModeList(json: String?): List<Container.RunningMode>? {
        return json?.let {
            val type = Types.newParameterizedType(
                List::class.java, Container.RunningMode::class.java
            )
            return moshi.adapter<List<Container.RunningMode>>(type).fromJson(json)
        }
    }

    /**
     * Room sees only the JSON text, so the categories are stored whole in one column and the full
     * array is decoded each time the column is read.
     */
    @TypeConverter
    @JvmStatic
    fun jsonToServiceGuideCategoryList(json: String?): List<ServiceGuideCategory>? {
        return json?.let {
            val type = Types.newParameterizedType(
                List::class.java, ServiceGuideCategory::class.java
            )
            return moshi.adapter<List<ServiceGuideCategory>>(type).fromJson(json)
        }
    }

    @TypeConverter
    @JvmStatic
    fun serviceGuideCategoryListToJson(list: List<ServiceGuideCategory>?): String? {
        return list?.let {
            val type = Types.newParameterizedType(
                List::class.java, ServiceGuideCategory::class.java
            )
            return moshi.adapter<List<ServiceGuideCategory>>(type).toJson(list)
        }
    }

    /**
     * Counterpart of jsonToRunningModeList. Room matches converters by type, so their order in this
     * object doesn't matter.
     */
    @TypeConverter
    @JvmStatic
    fun runningModeListToJson(list: List<Container.RunningMode>?): String? {
        return list?.let {
            val type = Types.newParameterizedType(
                List::class.java, Container.RunningMode::class.java
            )
            return moshi.adapter<List<Container.RunningMode>>(type).toJson(list)
        }
    }

    /**
     * Section is a single object, not a list, so the adapter comes directly from the class and
     * needs no parameterized type.
     */
    @TypeConverter
    @JvmStatic
    fun jsonToSection(json: String?): Section? {
        return json?.let {
            moshi.adapter(Section::class.java).fromJson(json)
        }
    }


    @TypeConverter
    @JvmStatic
    fun sectionToJson(value: Section?): String? {
        return value?.let {
            moshi.adapter(Section::class.java).toJson(value)
        }
    }

    /**
     * The element class passed to newParameterizedType has to match the declared List<AlarmType>;
     * with a different class, Moshi would decode the elements into that class, and the mismatch
     * would surface only when an element is used.
     */
    @TypeConverter
    @JvmStatic
    fun jsonToAlarmTypeList(json: String?): List<AlarmType>? {
        return json?.let {
            val type = Types.newParameterizedType(
                List::class.java,
                AlarmType::class.java
            )
            return moshi.adapter<List<AlarmType>>(type).fromJson(json)
        }
    }

    @TypeConverter
    @JvmStatic
    fun jsonToAlarmList(json: String?): List<Alarm>? {
        return json?.let {
            val type = Types.newParameterizedType(
                List::class.java, Alarm::class.java
            )
            return moshi.adapter<List<Alarm>>(type).fromJson(json)
        }
    }

    @TypeConverter
    @JvmStatic
    fun alarmTypeListToJson(list: List<AlarmType>?): String? {
        return list?.let {
            val type = Types.newParameterizedType(
                List::class.java,
                AlarmType::class.java
            )
            return moshi.adapter<List<AlarmType>>(type).toJson(list)
        }
    }

    /**
     * Alarm lists and AlarmType lists are separate column types with separate converter pairs,
     * although both are stored as JSON arrays.
     */
    @TypeConverter
    @JvmStatic
    fun alarmListToJson(list: List<Alarm>?): String? {
        return list?.let {
            val type = Types.newParameterizedType(List::class.java, Alarm::class.java)
            return moshi.adapter<List<Alarm>>(type).toJson(list)
        }
    }

    /**
     * A missing location stays SQL NULL and is not written as the JSON text null, because let
     * never runs on a null value.
     */
    @TypeConverter
    @JvmStatic
    fun jsonToUserLocation(json: String?): ClaimUserLocation? {
        return json?.let { moshi.adapter(ClaimUserLocation::class.java).fromJson(json) }
    }

    @TypeConverter
    @JvmStatic
    fun userLocationToJson(value: ClaimUserLocation?): String? {
        return value?.let { moshi.adapter(ClaimUserLocation::class.java).toJson(value) }
    }

    @TypeConverter
    @JvmStatic
    fun jsonToGuidedSectionList(json: String?): List<GuidedSection>? {
        return json?.let {
            val type = Types.newParameterizedType(
                List::class.java, GuidedSection::class.java
            )
            return moshi.adapter<List<GuidedSection>>(type).fromJson(json)
        }
    }

    @TypeConverter
    @JvmStatic
    fun guidedSectionListToJson(list: List<GuidedSection>?): String? {
        return list?.let {
            val type = Types.newParameterizedType(
                List::class.java, GuidedSection::class.java
            )
            return moshi.adapter<List<GuidedSection>>(type).toJson(list)
        }
    }

    /**
     * Claim jobs are stored inside their owning row as one JSON array, so adding, removing or
     * reordering a job means rewriting the whole column through claimJobListToJson; list order is
     * kept as written.
     */
    @TypeConverter
    @JvmStatic
    fun jsonToClaimJobList(json: String?): List<ClaimJob>? {
        return json?.let {
            val type = Types.newParameterizedType(List::class.java, ClaimJob::class.java)
            return moshi.adapter<List<ClaimJob>>(type).fromJson(json)
        }
    }

    @TypeConverter
    @JvmStatic
    fun claimJobListToJson(list: List<ClaimJob>?): String? {
        return list?.let {
            val type = Types.newParameterizedType(List::class.java, ClaimJob::class.java)
            return moshi.adapter<List<ClaimJob>>(type).toJson(list)
        }
    }
}

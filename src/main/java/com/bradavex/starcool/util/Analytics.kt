/*
 * Turns typed in-app actions into Firebase Analytics events. Callers build an AnalyticsEvent,
 * often wrapping one of the nested action types, and pass it to logEvent. logEvent picks an event
 * name and a list of key/value pairs with nested exhaustive `when` expressions, writes a Timber
 * debug line, and then sends the pairs to Firebase as a Bundle. The only state is the
 * FirebaseAnalytics instance taken at construction, so one Analytics object can be reused for any
 * number of events.
 */
package com.bradavex.starcool.util

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.bradavex.starcool.model.Language
import com.bradavex.starcool.ui.toolkit.CalculationType
import timber.log.Timber

/**
 * The context is used only to obtain the FirebaseAnalytics instance; it is not kept as a field.
 */
class Analytics(context: Context) {

    /**
     * FirebaseAnalytics.getInstance returns the library's shared instance, so separate Analytics
     * objects all log to the same Firebase backend.
     */
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    /*-- unified analytics types --*/

    sealed interface AnalyticsEvent {
        // The top-level categories that logEvent switches on. Wrapper cases such as About, Alarm,
        // Dashboard and Warranty choose the event name in a second `when` over their action, while
        // the remaining cases map straight to one event.
        data class About(val event: AboutAction) : AnalyticsEvent
        data class Alarm(val event: AlarmAction) : AnalyticsEvent
        data class Dashboard(val event: ContainerAction) : AnalyticsEvent
        // ViewGuideDocument and ViewInboxDocument carry the same fields but log different events
        // ("service_guides_opened" and "messages_inbox") with different parameter keys; the
        // language is sent as Language.value.
        data class ViewGuideDocument(val name: String, val group: String, val language: Language) :
            AnalyticsEvent

        data class ViewInboxDocument(val name: String, val group: String, val language: Language) :
            AnalyticsEvent

        // The mode is sent as a short text through modeName, not as the enum name.
        data class ViewToolkit(val mode: CalculationType) : AnalyticsEvent
        data class Warranty(val event: WarrantyAction) : AnalyticsEvent
    }

    sealed interface AboutAction {
        /**
         * With a null appVersion, the "app_version" event is still logged, but with an empty
         * bundle.
         */
        data class ViewAbout(val appVersion: String? = null) : AboutAction
        object VisitWebPage : AboutAction
        object AppFeedback : AboutAction
        data class TappedContactUs(val mail: String) : AboutAction
        data class TappedTechSupport(val phone: String) : AboutAction
        /**
         * Logged as "about_action" with an empty string as its value.
         */
        object EmptyAction : AboutAction
    }

    sealed interface AlarmAction {
        data class LanguageNotSupported(val language: String) : AlarmAction
        data class Searched(val code: String) : AlarmAction
        data class NotFound(val code: String) : AlarmAction
        /**
         * When successfully is false, the event name gets a suffix: "alarm_code_linked" becomes
         * "alarm_code_linked_no_result". The parameters stay the same.
         */
        data class GoTo(
            val code: String,
            val fromCode: String,
            val successfully: Boolean
        ) : AlarmAction

        /**
         * isPdf chooses between two events. For a PDF, the url goes under "document_name" and
         * fromCode under "alarm_code". Otherwise it is "alarm_code_linked_external", with the url
         * under "url" and fromCode under "linked_from_alarm_code".
         */
        data class UseLink(
            val url: String,
            val isPdf: Boolean,
            val fromCode: String
        ) : AlarmAction

        data class Share(val code: String) : AlarmAction
    }

    sealed interface ContainerAction {
        /**
         * durationMs is sent as an Int under "downloading_time". isPartial becomes "partial" or
         * "complete" under "datalog_type".
         */
        data class DatalogDownload(
            val containerId: String,
            val durationMs: Int,
            val status: UpdateStatus,
            val isPartial: Boolean,
        ) : ContainerAction

        /**
         * fetchDurationMs goes to "downloading_time" and durationMs to "uploading_time". versions
         * is passed through as one string.
         */
        data class SoftwareUpdate(
            val containerId: String,
            val durationMs: Int,
            val fetchDurationMs: Int,
            val versions: String,
            val status: UpdateStatus,
        ) : ContainerAction

        /**
         * Both versions and the status label are logged; this event has no container number.
         */
        data class DongleSoftwareUpdate(
            val from: String,
            val to: String,
            val status: UpdateStatus,
        ) : ContainerAction

        /**
         * establishingDurationMs is turned into a String before logging, so it reaches the Bundle
         * as text. The durations in the other update events stay Int values.
         */
        data class Connected(
            val containerId: String,
            val establishingDurationMs: Int,
        ) : ContainerAction

        /**
         * For Deleted and Shared, connected picks the event name: true gives "dashboard_actions"
         * and false gives "history_task_actions". The "actions" value is "deleted" or "share".
         */
        data class Deleted(val containerId: String, val connected: Boolean) : ContainerAction
        data class Shared(val containerId: String, val connected: Boolean) : ContainerAction
        data class TappedHistory(val containerId: String) : ContainerAction
        data class TappedAlarm(val code: String, val containerId: String) : ContainerAction
        data class TappedDatalog(val containerId: String) : ContainerAction
        data class TappedUpdate(val containerId: String) : ContainerAction
        /**
         * TappedDatalog, TappedUpdate and OpenWarranty all log "dashboard_actions" and differ only
         * in their "actions" value.
         */
        data class OpenWarranty(val containerId: String) : ContainerAction

        /**
         * label is the text that is sent, not the constant's name. For example, Canceled is logged
         * as "aborted".
         */
        enum class UpdateStatus(val label: String) {
            Success("succeeded"), Canceled("aborted"), Failed("failed")
        }
    }

    sealed interface WarrantyAction {
        data class StoredDetails(
            val relation: ClaimRelation,
            val containerId: String,
            val partId: String,
        ) : WarrantyAction

        /**
         * The relation decides which "warranty_claim_*" event a StoredDetails becomes. Only
         * UserAndLocation adds a third parameter, "user_info", which holds b2bUnitId.
         */
        sealed interface ClaimRelation {
            object PartDetails : ClaimRelation
            object AboutRepair2 : ClaimRelation
            data class UserAndLocation(val b2bUnitId: String) : ClaimRelation
        }

        data class FilledClaim(
            val containerId: String,
            val details: List<ClaimDetail>
        ) : WarrantyAction

        /**
         * Not an action itself. Each detail becomes one line of the FilledClaim
         * "partsDetailString", in the form "old -> new, refrigerant: x, datalog: y, media: n".
         */
        data class ClaimDetail(
            val oldPartId: String,
            val newPartId: String,
            val isRefrigerant: Boolean,
            val hasDatalog: Boolean,
            val mediaCount: Int,
        )

        data class Check(
            val containerId: String,
            val partId: String
        ) : WarrantyAction

        /**
         * covered is sent as a readable text, "In Warranty" or "Out of Warranty", not as a
         * boolean.
         */
        data class CheckResult(
            val containerId: String,
            val partId: String,
            val covered: Boolean
        ) : WarrantyAction

        data class ScannedOCR(val containerId: String) : WarrantyAction
        /**
         * The barcode event is keyed by serial and part number and has no container number.
         */
        data class ScannedBarcode(val serialNumber: String, val partId: String) : WarrantyAction
    }

    /*-- logging --*/

    fun logEvent(event: AnalyticsEvent) {
        // Each branch yields a Pair of event name and a list of key/value pairs, which is
        // destructured here. Because these `when` forms are expressions over sealed types, adding
        // a subtype to any of these interfaces stops compilation until a branch is added for it.
        // Values are mixed Int and String, so the list type is inferred as pairs of String to Any.
        val (name, params) = when (event) {
            is AnalyticsEvent.Dashboard -> when (val it = event.event) {
                is ContainerAction.Connected -> "container_connected" to listOf(
                    "container_number" to it.containerId,
                    "establishing_time" to "${it.establishingDurationMs}"
                )

                is ContainerAction.DatalogDownload -> "download_datalog" to listOf(
                    "container_number" to it.containerId,
                    "downloading_time" to it.durationMs,
                    "status" to it.status.label,
                    "datalog_type" to if (it.isPartial) "partial" else "complete"
                )

                is ContainerAction.SoftwareUpdate -> "update_software" to listOf(
                    "container_number" to it.containerId,
                    "status" to it.status.label,
                    "downloading_time" to it.fetchDurationMs,
                    "uploading_time" to it.durationMs,
                    "versions" to it.versions,
                )

                is ContainerAction.DongleSoftwareUpdate -> "dongle_software_update" to listOf(
                    "to" to it.to,
                    "from" to it.from,
                    "status" to it.status.label
                )

                is ContainerAction.TappedHistory -> "history_task_selected" to listOf("container_number" to it.containerId)
                is ContainerAction.TappedAlarm -> "alarm_code_from_dashboard" to listOf(
                    "container_number" to it.containerId,
                    "alarm_code" to it.code
                )

                is ContainerAction.TappedDatalog -> "dashboard_actions" to listOf(
                    "container_number" to it.containerId,
                    "actions" to "datalog_download"
                )

                is ContainerAction.TappedUpdate -> "dashboard_actions" to listOf(
                    "container_number" to it.containerId,
                    "actions" to "software_update"
                )

                is ContainerAction.OpenWarranty -> "dashboard_actions" to listOf(
                    "container_number" to it.containerId,
                    "actions" to "warranty_history_opened"
                )

                is ContainerAction.Deleted -> (if (it.connected) "dashboard_actions" else "history_task_actions") to listOf(
                    "container_number" to it.containerId,
                    "actions" to "deleted"
                )

                is ContainerAction.Shared -> (if (it.connected) "dashboard_actions" else "history_task_actions") to listOf(
                    "container_number" to it.containerId,
                    "actions" to "share"
                )
            }

            is AnalyticsEvent.Warranty -> when (val it = event.event) {
                is WarrantyAction.Check -> "warranty_check" to listOf(
                    "container_number" to it.containerId,
                    "parts_number" to it.partId
                )

                is WarrantyAction.CheckResult -> "warranty_check_result" to listOf(
                    "container_number" to it.containerId,
                    "parts_number" to it.partId,
                    "warranty_result" to if (it.covered) "In Warranty" else "Out of Warranty",
                )

                is WarrantyAction.ScannedOCR -> "warranty_check_ocr_scanner" to listOf("container_number" to it.containerId)
                is WarrantyAction.FilledClaim -> "warranty_claim_filed" to listOf(
                    "container_number" to it.containerId,
                    "number_of_parts" to it.details.size,
                    "partsDetailString" to it.details.joinToString(
                        separator = "\n",
                        transform = { detail ->
                            "${detail.oldPartId} -> ${detail.newPartId}, refrigerant: ${detail.isRefrigerant}, " +
                                "datalog: ${detail.hasDatalog}, media: ${detail.mediaCount}"
                        }
                    ),
                )

                is WarrantyAction.StoredDetails -> it.relation.let { relation ->
                    when (relation) {
                        is WarrantyAction.ClaimRelation.AboutRepair2 ->
                            "warranty_claim_about_repair" to listOf(
                                "container_number" to it.containerId,
                                "parts_number" to it.partId
                            )

                        is WarrantyAction.ClaimRelation.PartDetails ->
                            "warranty_claim_part_details" to listOf(
                                "container_number" to it.containerId,
                                "parts_number" to it.partId
                            )

                        is WarrantyAction.ClaimRelation.UserAndLocation ->
                            "warranty_claim_user_location_info" to listOf(
                                "container_number" to it.containerId,
                                "parts_number" to it.partId,
                                "user_info" to relation.b2bUnitId
                            )
                    }
                }

                is WarrantyAction.ScannedBarcode -> "warranty_barcode_scanner" to listOf(
                    "serial_number" to it.serialNumber,
                    "parts_number" to it.partId,
                )
            }

            is AnalyticsEvent.ViewInboxDocument -> "messages_inbox" to listOf(
                "opened_from_inbox" to event.name,
                "opened_from_inbox_group" to event.group,
                "opened_from_inbox_language" to event.language.value
            )

            is AnalyticsEvent.ViewGuideDocument -> "service_guides_opened" to listOf(
                "document_name" to event.name,
                "document_group" to event.group,
                "document_language" to event.language.value
            )

            is AnalyticsEvent.About -> when (val it = event.event) {
                is AboutAction.ViewAbout -> "app_version" to (it.appVersion?.let { listOf("app_version" to it) }
                    ?: listOf())
                is AboutAction.AppFeedback -> "about_action" to listOf("about_action" to "app feedback")
                is AboutAction.TappedContactUs -> "about_action" to listOf(
                    "about_action" to "contact via mail",
                    "mail" to it.mail
                )

                // VisitWebPage and EmptyAction are objects, so they are matched by equality
                // without `is`.
                AboutAction.VisitWebPage -> "about_action" to listOf("about_action" to "visit web page")
                is AboutAction.TappedTechSupport -> "about_action" to listOf(
                    "about_action" to "contact via phone",
                    "phone" to it.phone
                )

                // An empty string is still sent as the value, so the key is always present for
                // this action.
                AboutAction.EmptyAction -> "about_action" to listOf("about_action" to "")
            }

            is AnalyticsEvent.ViewToolkit -> "toolkit_actions" to listOf(
                "conversion_type" to modeName(
                    event.mode
                )
            )

            is AnalyticsEvent.Alarm -> when (val it = event.event) {
                is AlarmAction.LanguageNotSupported -> "trouble_shooting_language" to listOf(
                    "trouble_shooting_language" to it.language
                )

                is AlarmAction.NotFound -> "alarm_code_no_result" to listOf("alarm_code" to it.code)
                is AlarmAction.Searched -> "alarm_code_search" to listOf("alarm_code" to it.code)
                is AlarmAction.Share -> "alarm_code_details_share" to listOf("alarm_code" to it.code)
                is AlarmAction.GoTo -> "alarm_code_linked".let { baseName ->
                    if (!it.successfully) "${baseName}_no_result" else baseName
                } to listOf(
                    "alarm_code" to it.code,
                    "linked_from_alarm_code" to it.fromCode
                )

                is AlarmAction.UseLink -> if (it.isPdf) {
                    "alarm_code_pdf_view" to listOf(
                        "document_name" to it.url,
                        "alarm_code" to it.fromCode
                    )
                } else {
                    "alarm_code_linked_external" to listOf(
                        "url" to it.url,
                        "linked_from_alarm_code" to it.fromCode
                    )
                }
            }
        }
        // Logs the name and the raw pair list, for example "warranty_check - [(container_number,
        // C1), (parts_number, P9)]".
        Timber.tag(TAG).d("$name - $params")
        // The pairs are spread into bundleOf, which stores each value according to its runtime
        // type, so Int values stay ints and strings stay strings. For a FilledClaim with two
        // details, "number_of_parts" is the Int 2 and "partsDetailString" is two lines joined by
        // "\n".
        firebaseAnalytics.logEvent(name, bundleOf(*params.toTypedArray()))
    }

    /**
     * The exhaustive `when` means a new CalculationType will not compile until it is given a name
     * here. Resistance is logged as "temp-resist", not as its enum name.
     */
    private fun modeName(mode: CalculationType): String {
        return when (mode) {
            CalculationType.Temperature -> "temperature"
            CalculationType.Resistance -> "temp-resist"
            CalculationType.R134a -> "r134a"
            CalculationType.R513A -> "r513a"
        }
    }

    companion object {
        /**
         * A Timber tag, so these debug lines can be filtered apart from other app logs.
         */
        private const val TAG = "Analytics"
    }

}

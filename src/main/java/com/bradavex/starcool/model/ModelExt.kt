/*
 * Builds plain-text summaries of an alarm and of a connection history for sharing. Every label
 * comes from the given Context's string resources, so the text follows the current app locale.
 */
@file:JvmName("ModelextKt")

package com.bradavex.starcool.model

import android.content.Context
import com.bradavex.starcool.R

fun Alarm.getShareText(context: Context): String {
    var shareText = "${context.getString(R.string.alarm_label)} $code:\n" +
            "$title\n\n"
    // The PDF section is added only when a link exists; otherwise the text ends after the title
    // and its two newlines.
    if (pdfLink.isNotEmpty()) {
        shareText += "${context.getString(R.string.alarm_pdf_link_label)}\n" + pdfLink + "\n"
    }
    return shareText
}

fun ConnectionHistory.getShareText(context: Context): String {
    val containerId = "${context.getString(R.string.container_id_label)}: $containerID\n"
    val softwareVersion = "${context.getString(R.string.software_version_label)}: $softwareVersion rev $softwareRevision\n"
    val connectionTime = "${context.getString(R.string.connection_time_label)}: $connectionTime\n"
    val alarmsSummary = "${context.getString(R.string.alarms_label)}:\n" +
        alarmsCodes.mapIndexed { index, alarmCode -> "$index. $alarmCode" }.joinToString(separator = "\n")
    var dataLogSummary = ""
    if (dataLogDownloadedTime != null) {
        val dataLogDownloadSummary ="${context.getString(R.string.data_log_downloaded_label)}: $dataLogDownloadedTime"
        val dataLogDownloadMessage = context.getString(R.string.data_log_downloaded_note)
        dataLogSummary = "\n\n\n$dataLogDownloadSummary\n\n$dataLogDownloadMessage."
    }
    return containerId + softwareVersion + connectionTime + "\n" + alarmsSummary + dataLogSummary
}

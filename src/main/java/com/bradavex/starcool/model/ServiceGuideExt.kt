@file:JvmName("ServiceGuideKt")

package com.bradavex.starcool.model

import android.net.Uri

// Last path segment of the guide link, without anything after the first "."
fun ServiceGuide.tencentId(): String? {
    val uri = Uri.parse(guideLink)
    return uri?.pathSegments?.lastOrNull()?.split(".")?.first()
}

/**
 * Unlike tencentId, this keeps any extension. It returns null when the link has no path segments.
 */
fun ServiceGuide.vimeoId(): String? {
    val uri = Uri.parse(guideLink)
    return uri?.pathSegments?.lastOrNull()
}

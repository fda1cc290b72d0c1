/*
 * Maps file kinds to lowercase extensions; typeWithDot prefixes a dot, so PDF gives ".pdf".
 */
package com.dalletec.domain.model

import androidx.annotation.Keep

@Keep
enum class FileType(val type: String) {
    MP4("mp4"),
    PDF("pdf"),
    PNG("png"),
    JPG("jpg"),
    JPEG("jpeg"),
    XLS("xls"),
    ZIP("zip"),
    GIF("gif"),
    CSV("csv");

    val typeWithDot: String
            get() = ".$type"

    companion object
}

/*
 * Stores one media item as a serializable Room entity keyed by its time value, with hand-written
 * equality, hashing and text form that all use the same five fields.
 */
package media

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class Media(
    @PrimaryKey var time: Long,
    var fileSize: Double,
    var url: String,
    var selected: Boolean,
    var video: Boolean
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Media) return false

        val media = other

        if (time != media.time) return false
        // The file size is a Double, so it is compared with compareTo rather than with the other
        // fields' equality checks.
        if (fileSize.compareTo(media.fileSize) != 0) return false
        if (url != media.url) return false
        if (selected != media.selected) return false
        return video == media.video
    }

    /**
     * Hashes the same fields that equals compares, each folded in with a multiplier of 31, so that
     * equal items always hash equally.
     */
    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + fileSize.hashCode()
        result = 31 * result + url.hashCode()
        // Each Boolean adds 1 when true and 0 when false.
        result = 31 * result + if (selected) 1 else 0
        result = 31 * result + if (video) 1 else 0
        return result
    }

    override fun toString(): String {
        return "Media(time=$time, fileSize=$fileSize, url=$url, isSelected=$selected, isVideo=$video)"
    }

}

@file:JvmName("CreatorLookup")

package parcel

import android.os.Parcelable

/**
 * Type the CREATOR field of [T] as a [Parcelable.Creator] of [T] and return it.
 * @return [T]'s CREATOR field
 */
inline fun <reified T : Parcelable> getCreator(): Parcelable.Creator<T> {
    // The cast is unchecked because generics are erased; a CREATOR that is not a Creator becomes
    // null and throws.
    @Suppress("UNCHECKED_CAST")
    return T::class.java.getDeclaredField("CREATOR").get(null) as? Parcelable.Creator<T>
        ?: throw IllegalArgumentException("Could not access CREATOR field in class ${T::class.simpleName}")
}

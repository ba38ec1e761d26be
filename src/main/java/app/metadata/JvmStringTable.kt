/*
 * Builds a table of strings and class names, together with a list of encoding records, that can be
 * written to a stream or turned into a c_2. It can start from an existing g_2 by copying its
 * strings, records and local-name indices. After that, a() and b() append entries and return the
 * index the caller should store. indexByString lets repeated requests reuse an index, and
 * localNameIndices marks indices added as local names.
 */
package app.metadata

import com.squareup.moshi.kotlinx.metadata.internal.metadata.deserialization.c_2
import com.squareup.moshi.kotlinx.metadata.internal.metadata.jvm.b_2
import com.squareup.moshi.kotlinx.metadata.internal.metadata.jvm.deserialization.g_2
import com.squareup.moshi.kotlinx.metadata.internal.metadata.jvm.deserialization.h_2
import com.squareup.moshi.kotlinx.metadata.internal.metadata.jvm.deserialization.i_2
import com.squareup.moshi.kotlinx.metadata.internal.metadata.serialization.e_2
import java.io.IOException
import java.io.OutputStream

/**
 * Implementation of [e_2] that collects strings and class names together
 * with the records describing how each of them is encoded.
 */
open class JvmStringTable(nameResolver: g_2? = null) : e_2 {
    /**
     * Every stored entry in index order; an index returned by a() or b() is a position in this
     * list.
     */
    private val strings = ArrayList<String>()
    private val records = ArrayList<b_2.h_2.c_2.b_3>()
    /**
     * Maps the text passed to a(), or the className passed to b(), to its index; b() overwrites
     * the entry when it adds a second index for the same name.
     */
    private val indexByString = HashMap<String, Int>()
    /**
     * Indices added by b() with isLocal true, plus any copied from nameResolver.
     */
    private val localNameIndices = mutableSetOf<Int>()

    init {
        if (nameResolver != null) {
            strings += nameResolver.e()

            val existingRecords = nameResolver
                .f()
                .l4()
                .map { it.D() }

            records += existingRecords
            // Keys come from nameResolver.getString rather than the raw list, and when two indices
            // give the same string the later index wins.
            strings.indices.forEach { index -> indexByString[nameResolver.getString(index)] = index }
            localNameIndices += nameResolver.f().o4()
        }
    }

    private fun isTrivialRecord(other: b_2.h_2.c_2.b_3): Boolean {
        return !other.U1() &&
            !other.w1() &&
            other.Z1() == 0 &&
            other.O0() == 0
    }

    /**
     * A repeated string returns its existing index. A new one goes at index strings.size, and the
     * last record is updated through q6 with its u0() plus one (2 becomes 3) when isTrivialRecord
     * accepts it; otherwise a fresh record is added.
     */
    override fun a(string: String): Int =
        indexByString.getOrPut(string) {
            val result = strings.size
            strings += string

            records
                .lastOrNull()
                .takeIf { it?.let { isTrivialRecord(it) } ?: false }
                ?.let { it.q6(it.u0() + 1) }
                ?: records.add(b_2.h_2.c_2.T5())

            result
        }

    override fun b(className: String, isLocal: Boolean): Int {
        val predefinedIndex = indexByString[className]
        // A known name is reused only if its locality matches, so the same name can end up at two
        // indices.
        if (predefinedIndex != null && isLocal == (predefinedIndex in localNameIndices)) {
            return predefinedIndex
        }

        val index = strings.size

        if (isLocal) {
            localNameIndices += index
        }

        return b_2.h_2.c_2
            .T5()
            .also { record ->
                // Local and nested names are stored as they are; other names are either
                // predefined or turned into a class descriptor.
                when {
                    isLocal || '$' in className -> strings += className

                    else -> h_2.d.b(className)
                        ?.also {
                            record.p6(it)
                            // The empty string still takes a slot, so index keeps pointing at this
                            // entry in strings.
                            strings += ""
                        }
                        ?: run {
                            record.o6(b_2.h_2.c_2.c_3.DESC_TO_CLASS_ID)
                            // For example, className a.b.C is stored as La$b$C;.
                            strings += "L${className.replace('.', '$')};"
                        }
                }
            }.let { record ->
                records += record
                indexByString[className] = index
                index
            }
    }

    fun getStrings() = strings

    @Throws(IOException::class)
    fun writeTo(output: OutputStream) {
        // Only the records and localNameIndices go into this output; the strings list is not part
        // of it.
        b_2
            .h_2
            .P5()
            .U5(records.map { it.a() })
            .T5(localNameIndices)
            .a()
            .t1(output)
    }

    /**
     * toTypedArray takes a snapshot of strings, so names added after build are not in the result.
     */
    fun build(): c_2 =
        h_2(
            strings.toTypedArray(),
            localNameIndices,
            i_2
                .a(records.map { it.a() })
        )
}

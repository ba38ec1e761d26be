package optionals

import kotlin.f1_2
import kotlin.r_2
import kotlin.v2_2
import java.util.Optional

/**
 * Returns a sequence containing the contained value, if present,
 * otherwise an empty sequence.
 */
@f1_2(version = "1.8")
@v2_2(markerClass = [r_2::class])
fun <T> Optional<out T>.asSequence(): Sequence<T> {
    // get() runs only after isPresent, so it never throws here.
    return if (isPresent) sequenceOf(get()) else emptySequence()
}

/**
 * Returns the optional value if present, otherwise a default
 * value.
 *
 * @param [defaultValue] The default value to use if this optional is empty.
 */
@f1_2(version = "1.8")
@v2_2(markerClass = [r_2::class])
infix fun <T> Optional<out T>.orDefault(defaultValue: T): T {
    // defaultValue is evaluated by the caller even when a value is present; use orElse to defer
    // it.
    return if (isPresent) get() else defaultValue
}

/**
 * Returns the optional value if present, otherwise a default
 * value.
 *
 * @param [defaultValue] The default value calculate if this optional is empty.
 */
@f1_2(version = "1.8")
@v2_2(markerClass = [r_2::class])
infix fun <T> Optional<out T>.orElse(defaultValue: Function0<T>): T {
    // The function is invoked only when the optional is empty, at most once.
    return if (isPresent) get() else defaultValue.invoke()
}

/**
 * Obtains the value of the optional. If the optional value is not present,
 * then `null` is returned.
 *
 * @return [T] or `null` if not present.
 */
@f1_2(version = "1.8")
@v2_2(markerClass = [r_2::class])
fun <T> Optional<T>.optionalValueOrNull(): T? = orElse(null)

/**
 * Returns a [List] containing the contained value, if present, otherwise an empty [List].
 */
@f1_2(version = "1.8")
@v2_2(markerClass = [r_2::class])
fun <T> Optional<out T>.toList(): List<T> {
    return if (!isPresent) emptyList() else listOf(get())
}

/**
 * Returns a [Set] containing the contained value, if present, otherwise an empty [Set].
 */
@f1_2(version = "1.8")
@v2_2(markerClass = [r_2::class])
fun <T> Optional<out T>.toSet(): Set<T> {
    // A present value yields a one-element set.
    return if (!isPresent) emptySet() else setOf(get())
}

/**
 * Adds the contained value, if present, to the given [destination] and returns it.
 */
@f1_2(version = "1.8")
@v2_2(markerClass = [r_2::class])
fun <T : Any, C : MutableCollection<in T>> Optional<T>.toCollection(destination: C): C {
    // Nothing is added when empty, but destination is still returned for chaining.
    if (isPresent) destination.add(get())
    return destination
}

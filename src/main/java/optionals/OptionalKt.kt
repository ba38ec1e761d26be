package optionals

import kotlin.SinceKotlin
import kotlin.ExperimentalStdlibApi
import kotlin.WasExperimental
import java.util.Optional

/**
 * Returns a sequence containing the contained value, if present,
 * otherwise an empty sequence.
 */
@SinceKotlin(version = "1.8")
@WasExperimental(markerClass = [ExperimentalStdlibApi::class])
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
@SinceKotlin(version = "1.8")
@WasExperimental(markerClass = [ExperimentalStdlibApi::class])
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
@SinceKotlin(version = "1.8")
@WasExperimental(markerClass = [ExperimentalStdlibApi::class])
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
@SinceKotlin(version = "1.8")
@WasExperimental(markerClass = [ExperimentalStdlibApi::class])
fun <T> Optional<T>.optionalValueOrNull(): T? = orElse(null)

/**
 * Returns a [List] containing the contained value, if present, otherwise an empty [List].
 */
@SinceKotlin(version = "1.8")
@WasExperimental(markerClass = [ExperimentalStdlibApi::class])
fun <T> Optional<out T>.toList(): List<T> {
    return if (!isPresent) emptyList() else listOf(get())
}

/**
 * Returns a [Set] containing the contained value, if present, otherwise an empty [Set].
 */
@SinceKotlin(version = "1.8")
@WasExperimental(markerClass = [ExperimentalStdlibApi::class])
fun <T> Optional<out T>.toSet(): Set<T> {
    // A present value yields a one-element set.
    return if (!isPresent) emptySet() else setOf(get())
}

/**
 * Adds the contained value, if present, to the given [destination] and returns it.
 */
@SinceKotlin(version = "1.8")
@WasExperimental(markerClass = [ExperimentalStdlibApi::class])
fun <T : Any, C : MutableCollection<in T>> Optional<T>.toCollection(destination: C): C {
    // Nothing is added when empty, but destination is still returned for chaining.
    if (isPresent) destination.add(get())
    return destination
}

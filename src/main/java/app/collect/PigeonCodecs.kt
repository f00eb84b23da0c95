/*
 * Builds single-element lists, and unmodifiable copies that later changes to the source list do
 * not reach.
 */
package app.collect

import java.util.Collections

object PigeonCodecs {
    @JvmStatic
    fun of(value: Any?): List<Any?> = Collections.singletonList(value)

    @JvmStatic
    fun copyOf(list: List<Any?>): List<Any?> = Collections.unmodifiableList(ArrayList(list))
}

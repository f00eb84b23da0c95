/*
 * Applies a ValueMapper to each list element, returning the results in order.
 */
package app.collect

import app.functions.ValueMapper

object FlowCollectors {
    @JvmStatic
    fun transform(items: List<Any?>, mapper: ValueMapper): List<Any?> = items.map { mapper.apply(it) }
}

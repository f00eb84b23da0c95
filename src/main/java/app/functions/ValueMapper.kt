/*
 * A functional interface that maps one nullable value to another.
 */
package app.functions

fun interface ValueMapper {
    fun apply(value: Any?): Any?
}

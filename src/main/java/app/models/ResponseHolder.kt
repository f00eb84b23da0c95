/*
 * A pair of nullable values, first and second, held as Java fields.
 */
package app.models

class ResponseHolder(@JvmField val first: Any?, @JvmField val second: Any?)

/*
 * Wraps one nullable result in a public field for Java callers.
 */
package app.media

class ResultHolder(@JvmField val value: Any?)

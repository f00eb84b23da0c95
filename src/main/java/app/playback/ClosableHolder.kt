/*
 * Wraps one non-null target object in a field that Java can read.
 */
package app.playback

class ClosableHolder(@JvmField val target: Any)

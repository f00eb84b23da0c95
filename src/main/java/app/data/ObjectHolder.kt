/*
 * Holds one nullable value in a public field that Java can read.
 */
package app.data

class ObjectHolder(@JvmField val value: Any?)

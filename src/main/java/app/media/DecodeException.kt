/*
 * Raised when bytes cannot be decoded, and carries a message but no cause.
 */
package app.media

class DecodeException(message: String) : Exception(message)

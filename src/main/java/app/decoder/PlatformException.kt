/*
 * An Exception whose one-argument form uses the cause's toString as its message.
 */
package app.decoder

class PlatformException(message: String?, cause: Throwable?) : Exception(message, cause) {
    constructor(cause: Throwable) : this(cause.toString(), cause)
}

// Stand-in for outside code (media library, Flutter embedding): the WebVTT parser, and a method call.
package B0

class b_2 private constructor(
    @JvmField val kind: Int,
    @JvmField val flag: Byte,
    @JvmField val method: String?,
    @JvmField val arguments: Any?
) : N0.l_2 {
    constructor(kind: Int, flag: Byte) : this(kind, flag, null, null)

    constructor(method: String, arguments: Any?) : this(0, 0, method, arguments)
}

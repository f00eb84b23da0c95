// Stand-in for outside code (Flutter embedding): the method call handler and the method codec.
package O1

interface l_2 {
    fun D(call: B0.b_2, result: N1.k_2)
}

/** A call is [method, arguments]; a success is [result]. */
class p_2 {
    fun decodeMethodCall(message: Any?): B0.b_2 {
        val call = message as List<*>
        return B0.b_2(call[0] as String, call[1])
    }

    fun encodeSuccessEnvelope(result: Any?): Any? = listOf(result)

    companion object {
        @JvmField
        val b = p_2()
    }
}

// Stand-in for outside code (plugin internals): the proxy API registrar and the values it creates.
package Y1

/** a_3 is the registrar; its p is the InstanceManager. */
class h_2(@JvmField val a_3: Registrar) {
    class Registrar(@JvmField val p: Any?)
}

class n_2(@JvmField val registrar: h_2)

class q_2(@JvmField val channelName: String, @JvmField val registrar: h_2)

class g_2(@JvmField val m: Long)

enum class J_2 { DATE_INVALID, EXPIRED, ID_MISMATCH, INVALID, NOT_YET_VALID, UNTRUSTED, UNKNOWN }

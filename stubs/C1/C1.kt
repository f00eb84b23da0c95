// Stand-in for outside code (plugin internals): a method call handler that passes each call to its target.
package C1

class b_2(@JvmField val target: Any?, @JvmField val kind: Int) : O1.l_2 {
    override fun D(call: B0.b_2, result: N1.k_2) = (target as O1.l_2).D(call, result)
}

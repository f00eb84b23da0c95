// Stand-in for outside code (collections library): immutable list and map, and a list builder.
package w1

class I_2(items: List<Any?>) : List<Any?> by items.toList() {
    companion object {
        @JvmField
        val n = I_2(emptyList())
    }
}

class F_2 {
    @JvmField
    val items = ArrayList<Any?>()

    fun a(item: Any?): F_2 {
        items.add(item)
        return this
    }
}

class b0_2(entries: Map<Any?, Any?>) : Map<Any?, Any?> by entries.toMap() {
    companion object {
        @JvmField
        val q = b0_2(emptyMap())
    }
}

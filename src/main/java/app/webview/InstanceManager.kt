package app.webview

import java.lang.ref.WeakReference
import java.util.WeakHashMap

/** Keeps the instances that Dart knows, under their identifiers. */
class InstanceManager {
    /**
     * WeakHashMap drops an entry once its key is collected; keys match by equals, not identity.
     */
    val identifiers = WeakHashMap<Any, Long>()
    val weakInstances = HashMap<Long, WeakReference<Any>>()
    val strongInstances = HashMap<Long, Any>()
    val pendingReferences = HashMap<WeakReference<Any>, Long>()
    private var stopped = false

    fun stop() {
        stopped = true
    }

    fun ensureActive() {
        // Once stopped it stays stopped; nothing here resets the flag.
        check(!stopped) { "The InstanceManager has been stopped." }
    }

    fun getInstance(identifier: Long): Any? = weakInstances[identifier]?.get()

    /** Adds an instance that Dart created, held both strongly and weakly. */
    fun addDartCreatedInstance(identifier: Long, instance: Any) {
        val reference = WeakReference(instance)
        identifiers[instance] = identifier
        weakInstances[identifier] = reference
        strongInstances[identifier] = instance
        pendingReferences[reference] = identifier
    }
}

/*
 * Checks two cleanup kinds against one InstanceManager that holds a Destroyable under identifier
 * 1. Kind 0 destroys the instance and drops only its strong entry, and kind 1 clears all four
 * tables without calling destroy. A stopped manager makes kind 0 reply with an error instead.
 */
package app.webview

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelCleanupHandlerTest {
    private val manager = InstanceManager()
    private var destroyed = 0
    private val instance = object : Destroyable {
        override fun destroy() {
            destroyed++
        }
    }

    /**
     * Reads the reply straight after the call, so null means the handler never answered.
     */
    private fun send(kind: Int): Any? {
        var reply: Any? = null
        ChannelCleanupHandler(manager, kind).handleMessage(listOf(1L)) { reply = it }
        return reply
    }

    @Test
    fun removeDestroysAndDropsOnlyTheStrongEntry() {
        manager.addDartCreatedInstance(1L, instance)
        assertEquals(listOf(null), send(0))
        assertEquals(1, destroyed)
        assertFalse(manager.strongInstances.containsKey(1L))
        // The weak entry and the identifier entry survive removal, and only the strong hold is
        // released.
        assertSame(instance, manager.getInstance(1L))
        assertEquals(1L, manager.identifiers[instance])
    }

    @Test
    fun removeOnStoppedManagerRepliesWithErrorAndRemovesNothing() {
        manager.addDartCreatedInstance(1L, instance)
        manager.stop()
        // The error reply starts with the exception's class name, and nothing is destroyed or
        // removed.
        assertEquals("IllegalStateException", (send(0) as List<*>)[0])
        assertEquals(0, destroyed)
        assertSame(instance, manager.strongInstances[1L])
    }

    @Test
    fun clearEmptiesEveryTableWithoutDestroy() {
        manager.addDartCreatedInstance(1L, instance)
        assertEquals(listOf(null), send(1))
        assertEquals(0, destroyed)
        assertTrue(manager.identifiers.isEmpty() && manager.weakInstances.isEmpty())
        assertTrue(manager.strongInstances.isEmpty() && manager.pendingReferences.isEmpty())
    }
}

/*
 * Handles two kinds of cleanup messages against an InstanceManager, chosen by kind. Kind 0 removes
 * one identifier from the strong table, destroying that instance first if it is Destroyable. Any
 * other kind empties all four of the manager's tables. Both paths reply with a null result on
 * success or a wrapped error on any Throwable.
 */
package app.webview

import app.base.PigeonReplies
import app.common.PigeonResults
import app.messaging.MessageHandler
import app.replies.ReplyCallback

class ChannelCleanupHandler(val owner: InstanceManager, val kind: Int) : MessageHandler {
    override fun handleMessage(value: Any?, reply: ReplyCallback) {
        when (kind) {
            0 -> {
                val identifier = (value as List<*>)[0] as Long
                val wrapped = try {
                    // ensureActive runs first, so if it throws, no lookup, destroy or removal
                    // happens and the error is sent as the reply.
                    owner.ensureActive()
                    val instance = owner.getInstance(identifier)
                    if (instance is Destroyable) {
                        instance.destroy()
                    }
                    owner.strongInstances.remove(identifier)
                    PigeonReplies.wrapResult(null)
                } catch (th: Throwable) {
                    PigeonResults.wrapError(th)
                }
                reply.reply(wrapped)
            }
            else -> {
                val wrapped = try {
                    owner.identifiers.clear()
                    owner.weakInstances.clear()
                    owner.strongInstances.clear()
                    owner.pendingReferences.clear()
                    PigeonReplies.wrapResult(null)
                } catch (th: Throwable) {
                    PigeonResults.wrapError(th)
                }
                reply.reply(wrapped)
            }
        }
    }
}

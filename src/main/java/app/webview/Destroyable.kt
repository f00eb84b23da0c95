/*
 * Anything with a destroy step, which the cleanup handler's kind 0 calls on removal.
 */
package app.webview

interface Destroyable {
    fun destroy()
}

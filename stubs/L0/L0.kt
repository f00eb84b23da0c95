// Stand-in for outside code (media library): a manifest parser.
package L0

interface g_2 {
    fun a(uri: android.net.Uri, input: Q.j_2): Any?
}

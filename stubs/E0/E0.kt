// Stand-in for outside code (media library): turns a cue, here its text, into a Bundle.
package E0

import android.os.Bundle
import app.functions.ValueMapper

class g_2(@JvmField val kind: Int) : ValueMapper {
    override fun apply(value: Any?): Any? = Bundle().apply { putCharSequence("text", value as CharSequence) }
}

/*
 * A yes-or-no test applied to an Android View.
 */
package app.views

import android.view.View

fun interface ViewCondition {
    fun matches(view: View): Boolean
}

package androidx.constraintlayout.helper.widget

import androidx.fragment.app.Fragment

/**
 * App callback the shrunk build placed in this package. Kind 29 is posted by the account screen
 * (AccountFragmentEventHandler) once its menu holds the first account state: the fragment's
 * enter transition, if it was postponed, starts then. Other kinds are not used by the app.
 */
class a_2(private val fragment: Fragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.startPostponedEnterTransition()
    }
}

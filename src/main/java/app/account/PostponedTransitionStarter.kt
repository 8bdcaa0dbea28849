package app.account

import androidx.fragment.app.Fragment

/**
 * App callback. Kind 29 is posted by the account screen (AccountFragmentEventHandler) once its
 * menu holds the first account state: the fragment's enter transition, if it was postponed,
 * starts then. Other kinds are not used by the app.
 */
class PostponedTransitionStarter(private val fragment: Fragment, private val kind: Int) : Runnable {
    override fun run() {
        fragment.startPostponedEnterTransition()
    }
}

/*
 * Passes each selected server to the manager's currentUser through update.
 */
package app.tracking

import com.quarilor.android.data.entities.models.UserServer

class ServerSelectLambda(private val manager: UserManager, private val mode: Int) : (UserServer) -> Unit {
    override fun invoke(userServer: UserServer) {
        manager.currentUser.update(userServer)
    }
}

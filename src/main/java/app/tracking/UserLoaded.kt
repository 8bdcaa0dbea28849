package app.tracking

import com.quarilor.android.data.entities.models.UserServer

/** State reported by the sign-in flows once the signed-in user is read from the server. */
class UserLoaded(val user: UserServer) : UiState()

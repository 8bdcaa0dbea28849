/*
 * Holds a user value together with a consumed flag. Equality, hashing and the text form all cover
 * both fields, so two states with the same user differ when one is consumed and the other is not.
 */
package app.account;

import com.quarilor.android.data.entities.models.UserServer;

import kotlin.jvm.internal.Intrinsics;

public final class AccountState {
    /**
     * Starts false in the constructor. It is mutable and part of equals and hashCode, so changing
     * it changes both results for the same object.
     */
    public boolean consumed;
    public final UserServer user;

    public AccountState(UserServer userServer) {
        this.user = userServer;
        this.consumed = false;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccountState)) {
            return false;
        }
        AccountState accountState = (AccountState) obj;
        UserServer userServer = this.user;
        return Intrinsics.areEqual(userServer, accountState.user) && this.consumed == accountState.consumed;
    }

    public final int hashCode() {
        UserServer userServer = this.user;
        // Example: a null user with consumed true gives 0 * 31 + 1 = 1.
        return (this.consumed ? 1 : 0) + ((userServer == null ? 0 : userServer.hashCode()) * 31);
    }

    public final String toString() {
        return "AccountState(user=" + this.user + ", consumed=" + this.consumed + ")";
    }
}

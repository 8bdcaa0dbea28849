// Stand-in for com.atinternet.tracker.UserIdCallback (AT Internet tracker SDK, not served by the
// registry).
package com.atinternet.tracker;

public interface UserIdCallback {
    void receiveUserId(String userId);
}

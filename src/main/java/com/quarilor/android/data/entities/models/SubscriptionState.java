/*
 * Turns a user's profile subscription flags into a status label, or null when no rule matches.
 */
package com.quarilor.android.data.entities.models;

import kotlin.jvm.internal.Intrinsics;

public abstract class SubscriptionState {

    // Maps the profile flags to a status label; null when no label applies.
    public static final String getStatusLabel(UserServer userData, boolean isAnonymousAllowed){
        String statusText = null;
        // With no user data the result is "anonyme" only when anonymous use is allowed, and
        // otherwise null.
        if(userData == null){
            if(isAnonymousAllowed){
                statusText = "anonyme";
            }
        } else {
            // Every flag test also needs a non-null profile, so a null profile ends in null, and a
            // null flag matches neither true nor false.
            if(userData.getProfile() != null && Intrinsics.areEqual(userData.getProfile().isSubscriber, false) && Intrinsics.areEqual(userData.getProfile().isCancelledSubscriber, false)){
                statusText = "inscrit";
            } else {
                if((userData.getProfile() != null && Intrinsics.areEqual(userData.getProfile().isSubscriber, true)) || (userData.getProfile() != null && Intrinsics.areEqual(userData.getProfile().isAnonymousSubscriber, true)) ){
                    if(Intrinsics.areEqual(userData.getProfile().isCancelledSubscriber, false)){
                        return "abonne";
                    }
                }
                // Reached only when the code has not returned yet; for example isSubscriber true,
                // isAnonymousSubscriber false and isCancelledSubscriber true gives "resilie".
                if((userData.getProfile() != null && Intrinsics.areEqual(userData.getProfile().isSubscriber, false)) || (userData.getProfile() != null && Intrinsics.areEqual(userData.getProfile().isAnonymousSubscriber, false)) ){
                    if(Intrinsics.areEqual(userData.getProfile().isCancelledSubscriber, true)){
                        statusText = "resilie";
                    }
                }
            }
        }
        return statusText;
    }
}

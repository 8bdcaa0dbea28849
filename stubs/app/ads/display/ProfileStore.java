// Stand-in for the Facebook SDK profile manager (SDK not served): keeps the current profile that
// app/helpers/SharedHelpers.java sets.
package app.ads.display;

public final class ProfileStore {
    public static final Companion Companion = new Companion();

    private static final ProfileStore INSTANCE = new ProfileStore();

    private UserProfile currentProfile;

    public UserProfile getCurrentProfile() {
        return currentProfile;
    }

    public void setCurrentProfile(UserProfile profile, boolean writeToCache) {
        currentProfile = profile;
    }

    public static final class Companion {
        private Companion() {
        }

        public ProfileStore getInstance() {
            return INSTANCE;
        }
    }
}

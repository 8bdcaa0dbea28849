// Stand-in for the Facebook SDK user profile (SDK not served): built by app/helpers/SharedHelpers.java
// from the "me" request answer.
package app.ads.display;

import android.net.Uri;

public final class UserProfile {
    public static final String TAG = "Profile";

    public final String id;
    public final String firstName;
    public final String middleName;
    public final String lastName;
    public final String name;
    public final Uri linkUri;
    public final Uri pictureUri;

    public UserProfile(String id, String firstName, String middleName, String lastName, String name, Uri linkUri,
            Uri pictureUri) {
        this.id = id;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.name = name;
        this.linkUri = linkUri;
        this.pictureUri = pictureUri;
    }
}

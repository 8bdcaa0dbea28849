/*
 * Groups five collaborators (access checking, block conditions, preferences, users and client
 * credentials) into one holder so they can be passed as a single argument. Each field is final and
 * set once in the constructor from the matching parameter.
 */
package app.display;

import bb.ClientCredentials;
import app.tracking.AccessConditionChecker;
import app.tracking.AppPreferences;
import app.tracking.BlockConditionManager;
import app.tracking.UserManager;

public final class ArticleDependencies {
    public final AccessConditionChecker accessChecker;
    public final BlockConditionManager blockConditionManager;
    public final AppPreferences preferencesManager;
    public final UserManager userManager;
    /**
     * Holds the ClientCredentials passed in as the constructor's environment argument.
     */
    public final ClientCredentials articleUrlConfig;

    public ArticleDependencies(AccessConditionChecker userPermissionManager, BlockConditionManager blockConditionManager, AppPreferences sharedPreferencesManager, UserManager userManager, ClientCredentials environment) {
      super();
      this.accessChecker = userPermissionManager;
      this.blockConditionManager = blockConditionManager;
      this.preferencesManager = sharedPreferencesManager;
      this.userManager = userManager;
      this.articleUrlConfig = environment;
   }
}

package app.display;

import app.config.ClientCredentials;
import app.tracking.AccessConditionChecker;
import app.tracking.AppPreferences;
import app.tracking.BlockConditionManager;
import app.tracking.UserManager;

/**
 * Groups five collaborators under one object. Each field is final and assigned once in the
 * constructor with no null check, so any of them may be null if passed so.
 */
public final class ArticleDependencies {
    public final AccessConditionChecker userPermissions;
    public final BlockConditionManager blockConditions;
    public final AppPreferences sharedPreferences;
    public final UserManager users;
    public final ClientCredentials environment;

    public ArticleDependencies(AccessConditionChecker userPermissionManager, BlockConditionManager blockConditionManager, AppPreferences sharedPreferencesManager, UserManager userManager, ClientCredentials environment) {
      super();
      this.userPermissions = userPermissionManager;
      this.blockConditions = blockConditionManager;
      this.sharedPreferences = sharedPreferencesManager;
      this.users = userManager;
      this.environment = environment;
   }
}

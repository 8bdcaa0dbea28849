package encoding;

import java.io.File;

/**
 * One of the roles the shrinker merged into smartdisplay.AdSdkUtils, which implements it.
 */
public interface AuthContext {
    int getFlags(BlockConditionManager options);

    boolean encodeToFile(Object data, File file, BlockConditionManager options);
}

// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), resource encoder (SDK not served): members called by app/media/ImageHolder.kt
package load;

import java.io.File;

public interface AuthContext {
    default int getLimit(BlockConditionManager options) {
        return 0;
    }

    default boolean writeToFile(Object data, File file, BlockConditionManager options) {
        return false;
    }
}

package fileloader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * One of the roles the shrinker merged into smartdisplay.AdSdkUtils, which implements it.
 */
public interface StreamOpener {
    Class getDataClass();

    Object openStream(File file) throws FileNotFoundException;

    void closeStream(Object stream) throws IOException;
}

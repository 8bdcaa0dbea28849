// Stand-in for an SDK-internal controller merged under one name (OM SDK tree-walker queue, kotlin-reflect not-found-classes, measurement interpreter) (SDK not served): members called by app/session/SessionController.kt
package core;

import java.util.ArrayList;
import java.util.List;

public class CoreController {
    public final List<Object> firstQueue = new ArrayList<>();
    public final List<Object> secondQueue = new ArrayList<>();
    public final List<Object> thirdQueue = new ArrayList<>();

    public void submitFirst(Object task) {
        firstQueue.add(task);
    }

    public void submitSecond(Object task) {
        secondQueue.add(task);
    }

    public void submitThird(Object task) {
        thirdQueue.add(task);
    }
}

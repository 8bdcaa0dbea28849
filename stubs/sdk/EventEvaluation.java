// Stand-in for Firebase Analytics (measurement) internal, event evaluation state (SDK not served): members called by android/support/v4/media/h_2.java
package sdk;

import java.util.ArrayList;

public class EventEvaluation {
    public Object current;
    public Object original;
    public Object createdEvents = new ArrayList<>();
}

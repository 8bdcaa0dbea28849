// Stand-in for Firebase Crashlytics internal, report frame list (SDK not served): members called by ads/DataHolder.kt
package report;

import java.util.ArrayList;

public class FrameList extends ArrayList<Object> {
}

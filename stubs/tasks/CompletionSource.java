// Stand-in for Firebase Crashlytics internal, task completion source (SDK not served): members called by android/support/v4/media/h_2.java
package tasks;

public class CompletionSource {
}

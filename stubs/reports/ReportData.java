// Stand-in for Firebase Crashlytics internal, report (SDK not served): members called by android/support/v4/media/h_2.java
package reports;

public class ReportData {
    public String reportId;
}

// Stand-in for Firebase Crashlytics internal, core (controller and its startup task) (SDK not served): members called by app/connection2/MultiTask.java
package repository;

public class RubricRepository {
    public Object controller;
    public Object task;
}

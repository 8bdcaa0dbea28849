// Stand-in for an obfuscated library internal (a job's parent handle; the shrunk build renamed it): members called by app/ui/MultiLambda.kt
package app.util2;

public class ThreadContextState {
    public IntUpdateListener parent;
}

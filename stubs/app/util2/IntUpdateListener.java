// Stand-in for an obfuscated library internal (the coroutine job type; the shrunk build renamed it): members called by app/ui/MultiLambda.kt
package app.util2;

public interface IntUpdateListener {
}

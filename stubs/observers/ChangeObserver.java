// Stand-in for Glide 4 internal (only Glide 3.8.0 is served), change observer (SDK not served): members called by ads/DataHolder.kt
package observers;

public class ChangeObserver {
    public final Object owner;
    public final int kind;

    public ChangeObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}

// Stand-in for a kotlin-reflect annotation deserializer internal (kotlin-reflect is served, but no served class has these renamed members): members called by app/session/SessionController.kt
package metadata;

public final class MetadataFlags {
    public static final BooleanFlag UNSIGNED = new BooleanFlag(0);

    private MetadataFlags() {
    }

    public static final class BooleanFlag {
        public final int bit;

        public BooleanFlag(int bit) {
            this.bit = bit;
        }

        public boolean get(int flags) {
            return (flags & (1 << bit)) != 0;
        }
    }
}

package ads;

/**
 * Process-wide logging switch of the ad SDK, which the shrinker filed under this name: v() is the
 * shared instance, b whether debug logging is on (off unless set).
 */
public final class i_2 {
    private static final i_2 instance = new i_2();

    public Object b = Boolean.FALSE;

    public static i_2 v() {
        return instance;
    }
}

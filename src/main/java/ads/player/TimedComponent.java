package ads.player;

import java.util.Timer;

/**
 * Base for objects driven by a {@link Timer}.
 */
public abstract class TimedComponent {

    public boolean running = false;

    /**
     * Null until assigned.
     */
    public Timer timer = null;
}

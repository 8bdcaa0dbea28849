package ads;

/**
 * Events of a video ad reported to its tracking URLs.
 */
public enum TrackingEvent {
    LOADED,
    START,
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
    PAUSE,
    RESUME,
    SKIP,
    FULLSCREEN,
    EXIT_FULLSCREEN,
    PLAYER_EXPAND,
    PLAYER_COLLAPSE,
}

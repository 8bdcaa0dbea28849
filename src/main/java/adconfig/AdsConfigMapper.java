package adconfig;

/** Joins ad targeting segments such as "pos=12;" and "tg_device=tablette;". */
public final class AdsConfigMapper {
    private AdsConfigMapper() {
    }

    /** Appends segment to targeting; a null side is left out, and two nulls give null. */
    public static String combine(String targeting, String segment) {
        if (targeting == null) {
            return segment;
        }
        if (segment == null) {
            return targeting;
        }
        return targeting + segment;
    }
}

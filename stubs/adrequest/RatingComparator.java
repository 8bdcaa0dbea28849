// Stand-in for a Mobile Ads SDK internal (SDK not served): orders maximum ad content ratings from the
// least to the most permissive ("" unset, G, PG, T, MA), used by app/helpers/SharedHelpers.java.
package adrequest;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public final class RatingComparator implements Comparator<String> {
    public static final RatingComparator INSTANCE = new RatingComparator();

    private static final List<String> ORDER = Arrays.asList("", "G", "PG", "T", "MA");

    private RatingComparator() {
    }

    @Override
    public int compare(String first, String second) {
        return Integer.compare(ORDER.indexOf(first), ORDER.indexOf(second));
    }
}

package vast;

import java.util.ArrayList;

/**
 * A verification entry of an ad: the vendor id and its script assets.
 */
public final class Creative {
    public final String id;
    public final ArrayList assets = new ArrayList();

    public Creative(String id) {
        this.id = id;
    }
}

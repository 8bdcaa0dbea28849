/*
 * Pairs a ViewCallback source with a growable list of names, seeded with the constructor's name.
 */
package app.trail;

import java.util.ArrayList;

import shared.ViewCallback;

public final class NameTrail {
    public final ViewCallback source;
    public final ArrayList names = new ArrayList();

    public NameTrail(ViewCallback source, String name) {
        this.source = source;
        names.add(name);
    }
}

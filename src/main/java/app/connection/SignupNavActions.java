/*
 * Holds one DirectionsCompanion built from 15 and 0; SignupStateHandler switches on its kind.
 */
package app.connection;

import directions.DirectionsCompanion;

public abstract class SignupNavActions {
    public static final DirectionsCompanion COMPANION = new DirectionsCompanion(15, 0);
}

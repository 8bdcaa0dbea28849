/*
 * Holds one DirectionsCompanion built from 14 and 0; ForgotDoneClickListener switches on its kind.
 */
package app.connection;

import directions.DirectionsCompanion;

public abstract class LoginNavActions {
    public static final DirectionsCompanion COMPANION = new DirectionsCompanion(14, 0);
}

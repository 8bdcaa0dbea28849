/*
 * Enum with one constant, three lists of it (one of them empty) and a camel-case string form.
 */
package ads;

import java.util.Arrays;
import java.util.List;

public enum VerificationStatus {
    VERIFICATION_NOT_EXECUTED;

    public static final List defaultValues;
    public static final List emptyValues;
    public static final List notExecutedValues;

    static {
        VerificationStatus verificationStatus = VERIFICATION_NOT_EXECUTED;
        notExecutedValues = Arrays.asList(verificationStatus);
        // Arrays.asList gives fixed-size lists, so add or remove on any of these throws
        // UnsupportedOperationException.
        emptyValues = Arrays.asList(new VerificationStatus[0]);
        defaultValues = Arrays.asList(verificationStatus);
    }

    @Override
    public final String toString() {
        return "verificationNotExecuted";
    }
}

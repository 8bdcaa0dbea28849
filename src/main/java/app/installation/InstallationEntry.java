/*
 * Holds one stored installation record: an id, a registration status, two tokens, two long values
 * and an error text, all fixed at construction. equals and hashCode cover all seven instance
 * fields, so two entries with the same values behave as one key in sets and maps. toString prints
 * the fields in declaration order.
 */
package app.installation;

import app.support.Builder;

import app.dispatch.TextBuilder;

public final class InstallationEntry {
    public static final int NO_VALUE = 0x0;
    public final String fid;
    public final InstallationStatus status;
    public final String authToken;
    public final String refreshToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;

    static {
        final Builder builder = new Builder(8);
        builder.tokenCreationEpochInSecs = 0L;
        builder.setRegistrationStatus(InstallationStatus.ATTEMPT_MIGRATION);
        builder.expiresInSecs = 0L;
        builder.build();
    }

    /**
     * No argument is checked. The nullable fields are the four strings, while status must not be
     * null, because equals and hashCode call methods on it directly.
     */
    public InstallationEntry(final String fid, final InstallationStatus status, final String authToken,
                             final String refreshToken, final long expiresInSecs, final long tokenCreationEpochInSecs, final String fisError) {
        this.fid = fid;
        this.status = status;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }

    /**
     * Any mismatch breaks out of the labelled block to the final return false, and only a full
     * pass through all seven fields reaches return true. Strings compare null-safely, so two null
     * tokens are equal, while status uses equals and throws NullPointerException if this entry's
     * status is null.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof InstallationEntry)) {
            return false;
        }
        final InstallationEntry that = (InstallationEntry) o;
        Label_0129:
        {
            String fid = this.fid;
            if (fid == null) {
                if (that.fid != null) {
                    break Label_0129;
                }
            } else if (!fid.equals(that.fid)) {
                break Label_0129;
            }
            if (this.status.equals(that.status)) {
                fid = this.authToken;
                if (fid == null) {
                    if (that.authToken != null) {
                        break Label_0129;
                    }
                } else if (!fid.equals(that.authToken)) {
                    break Label_0129;
                }
                fid = this.refreshToken;
                if (fid == null) {
                    if (that.refreshToken != null) {
                        break Label_0129;
                    }
                } else if (!fid.equals(that.refreshToken)) {
                    break Label_0129;
                }
                if (this.expiresInSecs == that.expiresInSecs && this.tokenCreationEpochInSecs == that.tokenCreationEpochInSecs) {
                    fid = this.fisError;
                    final String fisError = that.fisError;
                    if (fid == null) {
                        if (fisError == null) {
                            return true;
                        }
                    } else if (fid.equals(fisError)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Folds the fields in declaration order, each step being h = h * 1000003 ^ next, seeded with
     * fid's hash ^ 0xF4243, which is 1000003 in hex. Null strings add 0, and each long folds its
     * high half into its low half. The last step multiplies by 1000003 and then xors fisError's
     * hash, since * binds tighter than ^.
     */
    @Override
    public final int hashCode() {
        final String fid = this.fid;
        int hashCode;
        if (fid == null) {
            hashCode = 0;
        } else {
            hashCode = fid.hashCode();
        }
        final int status = this.status.hashCode();
        final String authToken = this.authToken;
        int hashCode2;
        if (authToken == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = authToken.hashCode();
        }
        final String refreshToken = this.refreshToken;
        int hashCode3;
        if (refreshToken == null) {
            hashCode3 = 0;
        } else {
            hashCode3 = refreshToken.hashCode();
        }
        final long expiresInSecs = this.expiresInSecs;
        // Example: expiresInSecs = 3600 has a zero high half, so v >>> 32 is 0 and the term is
        // 3600; a value of 1L << 32 gives 1, as its low half is 0.
        final int n2 = (int) (expiresInSecs ^ expiresInSecs >>> 32);
        final long tokenCreationEpochInSecs = this.tokenCreationEpochInSecs;
        final int n3 = (int) (tokenCreationEpochInSecs ^ tokenCreationEpochInSecs >>> 32);
        final String fisError = this.fisError;
        int hashCode4;
        if (fisError == null) {
            hashCode4 = 0;
        } else {
            hashCode4 = fisError.hashCode();
        }
        return hashCode4 ^ ((((((hashCode ^ 0xF4243) * 1000003 ^ status) * 1000003 ^ hashCode2) * 1000003 ^ hashCode3) * 1000003 ^ n2) * 1000003 ^ n3) * 1000003;
    }

    @Override
    public final String toString() {
        // Lists the fields in declaration order; a null string among the fields appended here
        // prints as null, as StringBuilder does.
        return TextBuilder.appendTail(new StringBuilder("PersistedInstallationEntry{firebaseInstallationId=").append(fid).append(", registrationStatus=").append(this.status).append(", authToken=").append(this.authToken).append(", refreshToken=").append(this.refreshToken).append(", expiresInSecs=").append(this.expiresInSecs).append(", tokenCreationEpochInSecs=").append(this.tokenCreationEpochInSecs).append(", fisError="), this.fisError, "}");
    }
}

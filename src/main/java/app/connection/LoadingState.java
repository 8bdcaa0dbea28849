/*
 * UI state holding one loading flag, compared by value.
 */
package app.connection;

public final class LoadingState extends ConnectionUiState {
    public final boolean isLoading;

    public LoadingState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadingState)) {
            return false;
        }
        LoadingState other = (LoadingState) o;
        return isLoading == other.isLoading;
    }

    @Override
    public final int hashCode() {
        // Follows equals: true hashes to 1 and false to 0.
        return isLoading ? 1 : 0;
    }

    @Override
    public final String toString() {
        // For example, new LoadingState(true) prints as Loading(isLoading=true).
        return "Loading(isLoading=" + isLoading + ")";
    }
}

/*
 * Holds a Config, an ErrorReporter and a Bridges instance together as one immutable value with
 * value-based equality. equals, hashCode and toString each read all three fields, so two instances
 * built from equal parts compare equal and hash alike.
 */
package assets.cleanup;

import tv.teads.sdk.engine.bridges.Bridges;
import tv.teads.sdk.utils.remoteConfig.model.Config;

import kotlin.jvm.internal.Intrinsics;
import logging.ErrorReporter;

public final class AdPlacementDependencies {
    public final Config config;
    public final ErrorReporter sumoLogger;
    public final Bridges bridges;

    public AdPlacementDependencies(Config config, ErrorReporter sumoLogger, Bridges bridges) {
        this.config = config;
        this.sumoLogger = sumoLogger;
        this.bridges = bridges;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AdPlacementDependencies) {
                AdPlacementDependencies adPlacementDependencies = (AdPlacementDependencies) obj;
                // Fields are compared through Intrinsics.areEqual, so two null fields count as
                // equal instead of throwing.
                if (Intrinsics.areEqual(this.config, adPlacementDependencies.config) && Intrinsics.areEqual(this.sumoLogger, adPlacementDependencies.sumoLogger) && Intrinsics.areEqual(this.bridges, adPlacementDependencies.bridges)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Config config = this.config;
        int i = 0;
        // A null field contributes 0, and the result is ((h(config) * 31) + h(sumoLogger)) * 31 +
        // h(bridges). For example, hashes 1, 2 and 3 give (31 + 2) * 31 + 3 = 1026.
        int hashCode = (config != null ? config.hashCode() : 0) * 31;
        ErrorReporter errorReporter = this.sumoLogger;
        int hashCode2 = (hashCode + (errorReporter != null ? errorReporter.hashCode() : 0)) * 31;
        Bridges bridges = this.bridges;
        if (bridges != null) {
            i = bridges.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public final String toString() {
        return "AdPlacementDependencies(config=" + this.config + ", sumoLogger=" + this.sumoLogger + ", bridges=" + this.bridges + ")";
    }
}

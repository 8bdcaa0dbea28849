/*
 * Runnable that sets or removes one user property through the AppMeasurementService held by a
 * UserPropertyService, then calls flushPending on that service.
 */
package app.measurement2;

import common.ContextColors;

public final class UserPropertyTask implements Runnable {
    public final AppMetadata metadata;
    public final UserPropertyService owner;
    public final boolean omitProperty;
    public final UserAttributeParcel property;

    public UserPropertyTask(UserPropertyService userPropertyService, AppMetadata appMetadata, boolean z, UserAttributeParcel userAttributeParcel) {
        this.owner = userPropertyService;
        this.metadata = appMetadata;
        this.omitProperty = z;
        this.property = userAttributeParcel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        UserPropertyService userPropertyService = this.owner;
        AppMeasurementService appMeasurementService = userPropertyService.appService;
        // With no AppMeasurementService held, the change is dropped with an error log and
        // flushPending is not called.
        if (appMeasurementService == null) {
            DiagnosticLogger logger = ((MeasurementComponent) userPropertyService.component).logger;
            MeasurementComponent.checkLogger(logger);
            logger.errors.log("Discarding data. Failed to set user property");
            return;
        }
        AppMetadata appMetadata = this.metadata;
        // Metadata is checked only after the service check, so a null metadata with no service
        // reaches just the log.
        ContextColors.checkNotNull(appMetadata);
        // null is passed in place of the property when it is to be omitted
        userPropertyService.updateUserProperty(appMeasurementService, this.omitProperty ? null : this.property, appMetadata);
        userPropertyService.flushPending();
    }
}

/*
 * Runs one consent-related operation on the owner's MeasurementService, chosen by the integer kind
 * given at construction, so the work can be posted to an executor as a Runnable. Every branch
 * first calls assertInitialized on the service. Kinds 1 and 2 also flush the service's task
 * executor and pass the package name to checkNotEmpty before touching per-package data.
 */
package app.measurement2;

import common.ContextColors;

public final class ConsentTask implements Runnable {
    public final int kind;
    public final AppMetadata metadata;
    public final MeasurementServiceOwner owner;

    public ConsentTask(MeasurementServiceOwner measurementServiceOwner, AppMetadata appMetadata, int i) {
        this.kind = i;
        this.owner = measurementServiceOwner;
        this.metadata = appMetadata;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        AppMetadata appMetadata = this.metadata;
        MeasurementServiceOwner measurementServiceOwner = this.owner;
        switch (i) {
            case 0:
                measurementServiceOwner.service.assertInitialized();
                measurementServiceOwner.service.sendConsentUpdate(appMetadata);
                return;
            case 1:
                measurementServiceOwner.service.assertInitialized();
                MeasurementService service = measurementServiceOwner.service;
                // The executor is flushed before the package name is checked and the app's data
                // removed; kind 2 follows the same order.
                service.getTaskExecutor().flush();
                service.ensurePackageAvailable();
                ContextColors.checkNotEmpty(appMetadata.packageName);
                service.removeAppData(appMetadata);
                return;
            case 2:
                measurementServiceOwner.service.assertInitialized();
                MeasurementService service2 = measurementServiceOwner.service;
                service2.getTaskExecutor().flush();
                service2.ensurePackageAvailable();
                ContextColors.checkNotEmpty(appMetadata.packageName);
                // The new state is built from the app's consent settings with the fixed value 100,
                // and the stored state is read before setConsentState overwrites it.
                ConsentState fromSettings = ConsentState.fromSettings(100, appMetadata.consentSettings);
                String str = appMetadata.packageName;
                ConsentState consentState = service2.getConsentState(str);
                service2.getLogger().consentLog.log(str, fromSettings, "Setting consent, package, consent");
                service2.setConsentState(str, fromSettings);
                ConsentType[] consentTypeArr = (ConsentType[]) fromSettings.settings.keySet().toArray(new ConsentType[0]);
                // Only the consent types present in the new state are compared, and an update is
                // sent only if one of them differs, so applying the same settings twice sends
                // nothing.
                if (fromSettings.isDifferentFrom(consentState, consentTypeArr)) {
                    service2.sendConsentUpdate(appMetadata);
                    return;
                }
                return;
            // Any kind other than 0, 1 or 2 hands the metadata to processConsentRequest.
            default:
                measurementServiceOwner.service.assertInitialized();
                measurementServiceOwner.service.processConsentRequest(appMetadata);
                return;
        }
    }
}

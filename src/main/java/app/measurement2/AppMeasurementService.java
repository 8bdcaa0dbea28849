/*
 * Declares the calls a measurement service exposes: registering an app described by AppMetadata,
 * resetting its data, ending or resetting its session, logging events, setting user, conditional
 * and default event properties, and reading properties or an app instance id back. Because it
 * extends IInterface, an implementation can be handed across process boundaries. Only
 * getAppInstanceId and setDefaultEventParameters declare RemoteException.
 */
package app.measurement2;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface AppMeasurementService extends IInterface {
    List getConditionalProperties(String str, String str2, String str3);

    List getConditionalPropertiesForApp(String str, String str2, AppMetadata appMetadata);

    byte[] getEventBytes(EventParcel eventParcel, String str);

    List getFilteredUserProperties(String str, String str2, String str3, boolean z);

    String getAppInstanceId(AppMetadata appMetadata) throws RemoteException;

    List getUserPropertiesForApp(String str, String str2, boolean z, AppMetadata appMetadata);

    void addUserPropertyEvent(long j, String str, String str2, String str3);

    void endSession(AppMetadata appMetadata);

    void logEvent(EventParcel eventParcel, AppMetadata appMetadata);

    void registerApp(AppMetadata appMetadata);

    void resetAppData(AppMetadata appMetadata);

    void resetSession(AppMetadata appMetadata);

    void setConditionalProperty(ConditionalPropertyParcel conditionalPropertyParcel, AppMetadata appMetadata);

    void setDefaultEventParameters(Bundle bundle, AppMetadata appMetadata) throws RemoteException;

    void setUserProperty(UserAttributeParcel userAttributeParcel, AppMetadata appMetadata);
}

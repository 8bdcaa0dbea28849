/*
 * Gets one device location from Google Play services' fused provider and passes it to a single
 * listener and to Batch location tracking. localizedMe stores the activity and listener, then
 * connects a fresh client. onConnected checks permissions and requests updates, and also posts a
 * runnable that falls back to the last known location one second later. Whichever of
 * onLocationChanged or that runnable runs first cancels the other path. getLocation needs
 * localizedMe to have run, since it uses the stored activity and client.
 */
package com.quarilor.android.tools;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.batch.android.Batch;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.List;

public class LocationManager implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        com.google.android.gms.location.LocationListener {

    public static final String LOG_TAG = LocationManager.class.getSimpleName();

    private static LocationManager mInstance = null;
    /**
     * This request code is sent with every permission request here, including one where only
     * coarse location is missing.
     */
    public static final int MY_PERMISSIONS_REQUEST_FINE_LOCATION = 10;
    public static final int MY_PERMISSIONS_REQUEST_COARSE_LOCATION = 20;

    public static LocationManager getInstance() {
        if (mInstance == null) {
            mInstance = new LocationManager();
        }
        return mInstance;
    }

    public interface LocationListener {
        void onNewLocation(Location location);
    }

    private GoogleApiClient mGoogleApiClient;
    public Location mLocation;
    /**
     * The activity used for permission checks and requests; set by localizedMe.
     */
    private Activity mContext;
    private LocationListener mLocationListener;

    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance, so
     * that thread needs a Looper.
     */
    private Handler mLocationHandler = new Handler();
    // Fallback when no location update arrived in time: use the last known location
    private Runnable mLocationRunnable = new Runnable() {
        @Override
        public void run() {
            // onConnected requests a new fix once the client reconnects.
            if (!mGoogleApiClient.isConnected())
                return;
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, LocationManager.this);

            // Without either permission, it asks for fine location only, and only when no
            // rationale should be shown. It then returns without calling the listener.
            if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                if (!ActivityCompat.shouldShowRequestPermissionRationale(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ActivityCompat.requestPermissions(mContext,
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            MY_PERMISSIONS_REQUEST_FINE_LOCATION);
                }
                return;
            }
            // getLastLocation may return null; the listener still receives it, but Batch only gets
            // a non-null location.
            mLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            Log.d(LOG_TAG, "mLocationRunnable location: " + mLocation);

            if (mLocationListener != null)
                mLocationListener.onNewLocation(mLocation);

            if (mLocation != null) {
                Batch.User.trackLocation(mLocation);
            }
        }
    };

    /**
     * The old client is disconnected so only one is active; the new client's onConnected calls
     * getLocation.
     */
    public void localizedMe(Activity context, LocationListener listener) {
        mContext = context;
        mLocationListener = listener;
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
        mGoogleApiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * Requires both fine and coarse permissions, while the fallback runnable accepts either.
     */
    public boolean isPermissionGranted(Activity context) {
        boolean granted = ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        Log.i(LOG_TAG, "location isPermissionGranted: " + granted);
        return granted;
    }

    /**
     * Asks for all missing permissions in one dialog. For example, with coarse granted and fine
     * denied, it requests only fine and returns false. It returns true only when both are granted.
     */
    public boolean checkAndRequestPermissions(Activity context) {
        int locationCoarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int locationFine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        Log.d(LOG_TAG, "Location finePermission: " + locationFine + " coarsePermission: " + locationCoarse);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (locationFine != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
        }

        if (locationCoarse != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            Log.d(LOG_TAG, "Location requestPermissions: " + listPermissionsNeeded);

            ActivityCompat.requestPermissions(context, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                    MY_PERMISSIONS_REQUEST_FINE_LOCATION);

            return false;
        }

        return true;
    }

    /**
     * Updates are requested every 10 s, fastest 5 s, but the fallback fires after 1 s. So the last
     * known location is used unless an update arrives within that second.
     */
    public void getLocation() {
        if (!checkAndRequestPermissions(mContext)) {
            return;
        }

        if (!mGoogleApiClient.isConnected())
            return;

        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);

        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, this);
        mLocationHandler.postDelayed(mLocationRunnable, 1000);
    }

    public void setLocationListener(LocationListener locationListener) {
        mLocationListener = locationListener;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.d(LOG_TAG, "onConnected");
        getLocation();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Cancelling the fallback and removing updates delivers only this first fix.
        mLocationHandler.removeCallbacks(mLocationRunnable);
        mLocation = location;
        Log.d(LOG_TAG, "onLocationChanged: " + location);
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, LocationManager.this);
        }

        if (mLocationListener != null)
            mLocationListener.onNewLocation(mLocation);

        if(mLocation != null) {
            Batch.User.trackLocation(mLocation);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.d(LOG_TAG, "onConnectionSuspended: " + cause);

        if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
            Log.d(LOG_TAG, "network lost");
        }
        if (cause == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
            Log.d(LOG_TAG, "service disconnected");
        }
    }

    /**
     * On failure the listener is never called.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(LOG_TAG, "onConnectionFailed connectionResult: " + connectionResult.toString());
    }
}

/*
 * Keeps one process-wide Google API client for location services and ties its connection to app
 * visibility. create must run exactly once before getInstance, which throws otherwise; a second
 * create also throws. The client connects when the first activity resumes and disconnects when the
 * last one pauses, as reported by ActivityTracker. Connection success and failure are announced on
 * the EventBus as GoogleApiClientConnectedEvent and GoogleApiClientFailedEvent, which other
 * components such as LocationService react to.
 */
package ie.nordavex.extremepush.google;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import ie.nordavex.extremepush.api.model.events.GoogleApiClientConnectedEvent;
import ie.nordavex.extremepush.api.model.events.GoogleApiClientFailedEvent;
import ie.nordavex.extremepush.core.ActivityTracker;
import ie.nordavex.extremepush.core.EventBus;
import ie.nordavex.extremepush.core.Logger;

public class GoogleConnector implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ActivityTracker.ActivityListener {

	private static GoogleConnector instance;
	private final GoogleApiClient apiClient;
	private static final String tag = GoogleConnector.class.getSimpleName();

	private GoogleConnector(Context context) {
		apiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API)
				.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this).addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this)
				.build(); // build
		// Registering here means the instance receives activity lifecycle callbacks from creation
		// on; nothing in this class removes the listener.
		ActivityTracker.getInstance().addListener(this);
	}

	public static GoogleConnector getInstance() {
		if (instance == null) {
			throw new IllegalStateException("GoogleConnector wasn't created.");
		} else
			return instance;
	}

	public static GoogleConnector create(Context context) {
		if (instance != null) {
			throw new IllegalStateException("GoogleConnector already created.");
		}
		instance = new GoogleConnector(context);
		return instance;
	}

	public static boolean isCreated() {
		return instance != null;
	}

	@Override
	public void onConnectionSuspended(int i) {
		// lets try again
		Logger.log(tag, "Connection to GoogleApi suspended");

		// Reconnects at once after a suspension, without waiting for the next activity resume.
		apiClient.connect();
	}

	@Override
	public void onConnected(Bundle bundle) {
		// Subscribers such as LocationService use this event to start location requests, since
		// those need a connected client.
		EventBus.getBus().post(new GoogleApiClientConnectedEvent());
		Logger.log(tag, "Connection to GoogleApi succeeded");
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Logger.log(tag, "Connection to GoogleApi failed");

		EventBus.getBus().post(new GoogleApiClientFailedEvent(connectionResult));
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	/**
	 * Lets callers retry after a failure event without an activity transition.
	 */
	public void reconnect() {
		apiClient.connect();
	}

	@Override
	public void onFirstActivityStarted(Activity activity) {

	}

	@Override
	public void onFirstActivityResumed(Activity activity) {
        apiClient.connect();
	}

	@Override
	public void onLastActivityPaused(Activity activity) {
        apiClient.disconnect();
		Logger.log(tag, "GoogleApi disconnect called");
	}

	@Override
	public void onLastActivityStopped(Activity activity) {

	}
}

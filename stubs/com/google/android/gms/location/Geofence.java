// Stand-in for Google Play services' Geofence: a circular area watched for enter and exit.
package com.google.android.gms.location;

import android.location.Location;

public interface Geofence {
    int GEOFENCE_TRANSITION_ENTER = 1;
    int GEOFENCE_TRANSITION_EXIT = 2;
    long NEVER_EXPIRE = -1L;

    String getRequestId();

    final class Builder {
        private String requestId;
        private double latitude;
        private double longitude;
        private float radius;

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            return this;
        }

        /**
         * This stub ignores the expiration and the transition types, so the geofence it builds
         * keeps neither.
         */
        public Builder setExpirationDuration(long durationMillis) {
            return this;
        }

        public Builder setTransitionTypes(int transitionTypes) {
            return this;
        }

        /**
         * Builds without checks, unlike Play services, whose build() throws when the request id,
         * circular region, transition types or expiration were not set.
         */
        public Geofence build() {
            return new Circle(requestId, latitude, longitude, radius);
        }
    }

    final class Circle implements Geofence {
        private final String requestId;
        private final double latitude;
        private final double longitude;
        private final float radius;

        Circle(String requestId, double latitude, double longitude, float radius) {
            this.requestId = requestId;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
        }

        @Override
        public String getRequestId() {
            return requestId;
        }

        boolean contains(Location position) {
            float[] metres = new float[1];
            Location.distanceBetween(latitude, longitude, position.getLatitude(), position.getLongitude(), metres);
            return metres[0] <= radius;
        }
    }
}

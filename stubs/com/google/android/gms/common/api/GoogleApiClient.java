package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Stand-in for the Google Play services API client. It keeps the API it was built with and the
 * view that app indexing started on it, and talks to no service.
 */
public class GoogleApiClient {

    public final Object api;
    public boolean connected;
    public Object view;

    GoogleApiClient(Object api) {
        this.api = api;
    }

    /**
     * Connects at once; the library's connect is asynchronous and reports through callbacks.
     */
    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public static class Builder {
        private Object api;

        public Builder(Context context) {
        }

        public Builder addApi(Object api) {
            this.api = api;
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(api);
        }
    }
}

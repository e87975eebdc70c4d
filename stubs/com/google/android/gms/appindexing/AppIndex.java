package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google app indexing: API is the API, AppIndexApi starts and ends a view action on
 * a client. The client keeps the view that is going on; nothing is reported anywhere.
 */
public class AppIndex {

    public static final Object API = new Object();

    public static class AppIndexApi {

        /**
         * Records the action only; the library's start returns a PendingResult.
         */
        public static void start(GoogleApiClient client, Action action) {
            client.view = action;
        }

        public static void end(GoogleApiClient client, Action action) {
            client.view = null;
        }
    }
}

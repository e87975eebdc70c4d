package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Stand-in for the Google Play services API client: e() connects, g() disconnects. It keeps the
 * API it was built with and the view that app indexing started on it, and talks to no service.
 */
public class f {

    public final Object api;
    public boolean connected;
    public Object view;

    f(Object api) {
        this.api = api;
    }

    public void e() {
        connected = true;
    }

    public void g() {
        connected = false;
    }

    /**
     * Stand-in for the client builder: a(api) adds the API, b() builds the client.
     */
    public static class a_2 {
        private Object api;

        public a_2(Context context) {
        }

        public a_2 a(Object api) {
            this.api = api;
            return this;
        }

        public f b() {
            return new f(api);
        }
    }
}

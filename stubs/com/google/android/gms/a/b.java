package com.google.android.gms.a;

import com.google.android.gms.common.api.f;

/**
 * Stand-in for Google app indexing: a is the API, c starts (a) and ends (b) a view action on a
 * client. The client keeps the view that is going on; nothing is reported anywhere.
 */
public class b {

    public static final Object a = new Object();

    public static class c {

        public static void a(f client, a_2 action) {
            client.view = action;
        }

        public static void b(f client, a_2 action) {
            client.view = null;
        }
    }
}

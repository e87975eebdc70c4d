package com.google.android.gms.a;

import android.net.Uri;

/**
 * Stand-in for an app indexing action: a(type, name, webUri, appUri) makes a view action that
 * keeps what it is given.
 */
public class a_2 {

    public final String type;
    public final String name;
    public final Uri webUri;
    public final Uri appUri;

    a_2(String type, String name, Uri webUri, Uri appUri) {
        this.type = type;
        this.name = name;
        this.webUri = webUri;
        this.appUri = appUri;
    }

    public static a_2 a(String type, String name, Uri webUri, Uri appUri) {
        return new a_2(type, name, webUri, appUri);
    }
}

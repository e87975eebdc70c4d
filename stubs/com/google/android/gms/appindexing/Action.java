package com.google.android.gms.appindexing;

import android.net.Uri;

/**
 * Stand-in for an app indexing action: newAction(type, name, webUri, appUri) makes a view action
 * that keeps what it is given.
 */
public class Action {

    public final String type;
    public final String name;
    public final Uri webUri;
    public final Uri appUri;

    Action(String type, String name, Uri webUri, Uri appUri) {
        this.type = type;
        this.name = name;
        this.webUri = webUri;
        this.appUri = appUri;
    }

    public static Action newAction(String type, String name, Uri webUri, Uri appUri) {
        return new Action(type, name, webUri, appUri);
    }
}

package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads object whose lifecycle FortDetail forwards: a() resume,
 * b() pause, c() destroy. It shows nothing.
 */
public class e {

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}

package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network ad error; the stand-in banner never fails.
 */
public class AdError {
}

// Stand-in for the ad SDK's load error: the stand-in AdView has no network, so it carries nothing.
package com.google.android.gms.ads;

public class LoadAdError {
}

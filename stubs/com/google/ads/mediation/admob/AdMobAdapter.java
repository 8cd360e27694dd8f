// Stand-in for the ad SDK's mediation adapter class: only its name is handed to an AdRequest.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}

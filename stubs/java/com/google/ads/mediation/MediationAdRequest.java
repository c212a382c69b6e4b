// Stand-in for AdMob mediation's MediationAdRequest, which the SDK hands to a custom event.
package com.google.ads.mediation;

public class MediationAdRequest {
}

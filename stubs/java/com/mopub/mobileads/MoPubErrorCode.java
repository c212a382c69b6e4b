// Stand-in for MoPub's MoPubErrorCode.
package com.mopub.mobileads;

public enum MoPubErrorCode {
    ADAPTER_CONFIGURATION_ERROR, INTERNAL_ERROR
}

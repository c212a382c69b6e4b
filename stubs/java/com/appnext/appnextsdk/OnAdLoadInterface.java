// Stand-in for Appnext's OnAdLoadInterface.
package com.appnext.appnextsdk;

public interface OnAdLoadInterface {
    void adLoaded();
}

// Stand-in for Vungle's AdConfig: how an ad plays.
package com.vungle.publisher;

public class AdConfig {
    boolean incentivized;
    boolean soundEnabled = true;

    public void setIncentivized(boolean incentivized) {
        this.incentivized = incentivized;
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }
}

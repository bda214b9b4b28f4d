// Stand-in for MPAndroidChart's Legend, written for this project. The plain charts draw no
// legend, so the setting is accepted and ignored.
package com.github.mikephil.charting.components;

public class Legend {

    public void setEnabled(boolean enabled) {
    }
}

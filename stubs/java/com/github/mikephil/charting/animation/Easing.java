// Stand-in for MPAndroidChart's Easing, written for this project: only the easing names the app
// passes to animateY.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}

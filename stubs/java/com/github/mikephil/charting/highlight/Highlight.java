// Stand-in for MPAndroidChart's Highlight, written for this project: only the type that
// PieChart.highlightValues takes.
package com.github.mikephil.charting.highlight;

public class Highlight {
}

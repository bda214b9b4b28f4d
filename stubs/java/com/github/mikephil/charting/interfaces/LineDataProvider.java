// Stand-in for MPAndroidChart's LineDataProvider, written for this project: only the type that
// FillFormatter.getFillLinePosition takes.
package com.github.mikephil.charting.interfaces;

public interface LineDataProvider {
}

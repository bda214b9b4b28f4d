package com.ixrimex.mysilhouette.Utils;

import java.util.ArrayList;

/**
 * Weekly advice from the calorie need, the calories burnt and eaten per day and the week's weights.
 */
public class CalorieAdvise {
    private final Float needed;
    private final ArrayList<Float> burnt;
    private final ArrayList<Float> eaten;
    private final ArrayList<Float> weights;

    public CalorieAdvise(Float needed, ArrayList<Float> burnt, ArrayList<Float> eaten, ArrayList<Float> weights) {
        this.needed = needed;
        this.burnt = burnt;
        this.eaten = eaten;
        this.weights = weights;
    }

    /**
     * The dashboard's deficit rule per day: need - average eaten + average burnt.
     */
    public Double computeAverageDeficit() {
        return needed - average(eaten) + average(burnt);
    }

    /**
     * The first of the week's weights less the last, 0 with fewer than two.
     */
    public Float calculateWeightLoss() {
        if (weights.size() < 2) {
            return 0f;
        }
        return weights.get(0) - weights.get(weights.size() - 1);
    }

    private static double average(ArrayList<Float> values) {
        double sum = 0;
        for (Float value : values) {
            sum += value;
        }
        return values.isEmpty() ? 0 : sum / values.size();
    }
}

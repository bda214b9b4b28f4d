package com.ixrimex.mysilhouette.Utils;

import com.ixrimex.mysilhouette.model.DAO.WeightDAO;
import com.ixrimex.mysilhouette.model.POJO.Weight;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Utils {

    private static final long DAY_MS = 86400000L;
    private static final long WEEK_MS = 7 * DAY_MS;

    /**
     * The value rounded half up to that many decimal places.
     */
    public static float round(float value, int places) {
        return new BigDecimal(Float.toString(value)).setScale(places, RoundingMode.HALF_UP).floatValue();
    }

    /**
     * The month of the date, 0 for January to 11 for December.
     */
    public static int getMonthFromMillisecond(long ms) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ms);
        return cal.get(Calendar.MONTH);
    }

    /**
     * Format 1 is the full date of the last weigh-in, format 2 the short label of the weight chart.
     */
    public static String returnDate(long ms, int format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format == 2 ? "dd/MM" : "dd/MM/yyyy");
        return dateFormat.format(new Date(ms));
    }

    /**
     * Least-squares slope of the stored weights over time, in weight units per day.
     */
    public static double computeTrendLine(WeightDAO weightDAO) {
        ArrayList<Weight> weights = weightDAO.selectAll();
        int n = weights.size();
        if (n < 2) {
            return 0;
        }
        long origin = weights.get(0).getTime();
        double sumX = 0, sumY = 0, sumXY = 0, sumXX = 0;
        for (Weight w : weights) {
            double x = (w.getTime() - origin) / (double) DAY_MS;
            double y = w.getValue_weight();
            sumX += x;
            sumY += y;
            sumXY += x * y;
            sumXX += x * x;
        }
        double denominator = n * sumXX - sumX * sumX;
        return denominator == 0 ? 0 : (n * sumXY - sumX * sumY) / denominator;
    }

    /**
     * "+" when the latest weight is at or below the initial schedule's weight for its date, else "-".
     */
    public static String gapSign(WeightDAO weightDAO, float goal, int choice) {
        return scheduleGapMs(weightDAO, goal, choice) >= 0 ? "+" : "-";
    }

    /**
     * How many days ahead of or late on the initial schedule the latest weight is.
     */
    public static long planningGap(WeightDAO weightDAO, float goal, int choice) {
        return Math.round(Math.abs(scheduleGapMs(weightDAO, goal, choice)) / (double) DAY_MS);
    }

    /**
     * The schedule starts at the first weigh-in and loses the chosen weekly rate (choice 1: 500 g,
     * choice 2: 1 kg) down to the goal. Gives the time at which the schedule reaches the latest
     * weight less the time of that weight: positive when ahead.
     */
    private static double scheduleGapMs(WeightDAO weightDAO, float goal, int choice) {
        Weight first = weightDAO.selectFirst();
        Weight last = weightDAO.select(1);
        double weeklyLoss = choice == 1 ? 0.5 : 1.0;
        double target = Math.max(last.getValue_weight(), goal);
        double scheduledTime = first.getTime() + (first.getValue_weight() - target) / weeklyLoss * WEEK_MS;
        return scheduledTime - last.getTime();
    }
}

/* Stand-in for the Google Fit service behind Google Play services' HistoryApi and ConfigApi, written
   for this project: one in-memory store for the whole process. Tests call reset() to start clean. */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.fitness.result.DataReadResult;
import com.google.android.gms.fitness.result.DataTypeResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Points and custom types sit in static fields, so every client and account in the process shares
 * them, and they are lost when the process ends; the Google Fit service keeps data per Google
 * account across restarts.
 */
public final class FitnessStore {

    private static final TimeUnit MS = TimeUnit.MILLISECONDS;

    private static final List<DataPoint> points = new ArrayList<DataPoint>();
    private static final Map<String, DataType> customTypes = new HashMap<String, DataType>();

    private FitnessStore() {
    }

    /** Forgets all data points and custom data types. */
    public static synchronized void reset() {
        points.clear();
        customTypes.clear();
    }

    static synchronized Status insert(DataSet dataSet) {
        points.addAll(dataSet.getDataPoints());
        // Kept in time order, as the service returns them; the sort is stable for equal times.
        Collections.sort(points, new Comparator<DataPoint>() {
            @Override
            public int compare(DataPoint a, DataPoint b) {
                return Long.compare(time(a), time(b));
            }
        });
        return Status.SUCCESS;
    }

    /**
     * Matching points are removed whatever app or source inserted them, while Google Fit lets an
     * app delete only data it inserted itself.
     */
    static synchronized Status delete(DataDeleteRequest request) {
        long start = request.getStartTime(MS);
        long end = request.getEndTime(MS);
        Iterator<DataPoint> it = points.iterator();
        while (it.hasNext()) {
            DataPoint p = it.next();
            long t = time(p);
            if (request.getDataTypes().contains(p.getDataType()) && t >= start && t <= end) {
                it.remove();
            }
        }
        return Status.SUCCESS;
    }

    static synchronized DataReadResult read(DataReadRequest request) {
        long start = request.getStartTime(MS);
        long end = request.getEndTime(MS);
        List<DataSet> sets = new ArrayList<DataSet>();
        List<Bucket> buckets = new ArrayList<Bucket>();
        if (request.getAggregateInput() == null) {
            for (DataType type : request.getDataTypes()) {
                DataSet set = DataSet.create(source(type));
                for (DataPoint p : pointsOf(type, start, end, true)) {
                    set.add(p);
                }
                sets.add(set);
            }
        } else if (request.getBucketType() == DataReadRequest.BUCKET_BY_TIME) {
            long step = request.getBucketDuration(MS);
            for (long from = start; from < end; from += step) {
                long to = Math.min(from + step, end);
                List<DataPoint> in = pointsOf(request.getAggregateInput(), from, to, to == end);
                buckets.add(new Bucket(from, to, FitnessActivities.UNKNOWN,
                        Collections.singletonList(total(in, request.getAggregateOutput(), from, to, false))));
            }
        } else {
            Map<String, List<DataPoint>> byActivity = new LinkedHashMap<String, List<DataPoint>>();
            for (DataPoint p : pointsOf(request.getAggregateInput(), start, end, true)) {
                String activity = activityAt(time(p));
                if (!byActivity.containsKey(activity)) {
                    byActivity.put(activity, new ArrayList<DataPoint>());
                }
                byActivity.get(activity).add(p);
            }
            for (Map.Entry<String, List<DataPoint>> e : byActivity.entrySet()) {
                long from = Long.MAX_VALUE;
                long to = Long.MIN_VALUE;
                for (DataPoint p : e.getValue()) {
                    from = Math.min(from, time(p));
                    to = Math.max(to, p.getEndTime(MS));
                }
                buckets.add(new Bucket(from, to, e.getKey(),
                        Collections.singletonList(total(e.getValue(), request.getAggregateOutput(), from, to, false))));
            }
        }
        return new DataReadResult(Status.SUCCESS, sets, buckets);
    }

    /** Totals today's points (from local midnight) of that type into at most one point. */
    static synchronized DailyTotalResult dailyTotal(DataType type) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long midnight = cal.getTimeInMillis();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        List<DataPoint> today = pointsOf(type, midnight, cal.getTimeInMillis(), false);
        return new DailyTotalResult(Status.SUCCESS,
                total(today, type, midnight, System.currentTimeMillis(), true));
    }

    /**
     * Any name is accepted here, while Google Fit's Config API requires a custom type name to
     * begin with the calling app's package name.
     */
    static synchronized DataTypeResult createType(DataType type) {
        if (!customTypes.containsKey(type.getName())) {
            customTypes.put(type.getName(), type);
        }
        return new DataTypeResult(Status.SUCCESS, customTypes.get(type.getName()));
    }

    static synchronized DataTypeResult readType(String name) {
        DataType type = customTypes.get(name);
        return new DataTypeResult(type == null ? Status.FAILURE : Status.SUCCESS, type);
    }

    /** Points of that type whose time is in [start, end), or [start, end] when endIncluded. */
    private static List<DataPoint> pointsOf(DataType type, long start, long end, boolean endIncluded) {
        List<DataPoint> found = new ArrayList<DataPoint>();
        for (DataPoint p : points) {
            long t = time(p);
            if (p.getDataType().equals(type) && t >= start && (t < end || (endIncluded && t == end))) {
                found.add(p);
            }
        }
        return found;
    }

    /**
     * One point of type out totalling the given points: float fields and map entries are summed.
     * Int fields are 0 (unknown), or with intsByTime the value the points cover the longest time
     * with (such as today's main activity). An empty set when there are no points.
     */
    private static DataSet total(List<DataPoint> in, DataType out, long start, long end, boolean intsByTime) {
        DataSet set = DataSet.create(source(out));
        if (in.isEmpty()) {
            return set;
        }
        DataPoint sum = DataPoint.create(source(out));
        sum.setTimeInterval(start, end, MS);
        for (Field f : out.getFields()) {
            if (f.getFormat() == Field.FORMAT_INT32) {
                sum.getValue(f).setInt(intsByTime ? longestValue(in, f) : 0);
                continue;
            }
            for (DataPoint p : in) {
                if (p.getDataType().getFields().contains(f)) {
                    sum.getValue(f).add(p.getValue(f));
                }
            }
        }
        set.add(sum);
        return set;
    }

    private static int longestValue(List<DataPoint> in, Field f) {
        Map<Integer, Long> durations = new LinkedHashMap<Integer, Long>();
        Integer best = 0;
        for (DataPoint p : in) {
            int v = p.getValue(f).asInt();
            long d = p.getEndTime(MS) - time(p) + (durations.containsKey(v) ? durations.get(v) : 0L);
            durations.put(v, d);
            if (!durations.containsKey(best) || d > durations.get(best)) {
                best = v;
            }
        }
        return best;
    }

    /** The name of the activity whose segment covers time t, else "unknown". */
    private static String activityAt(long t) {
        for (DataPoint seg : points) {
            long from = time(seg);
            if (seg.getDataType().equals(DataType.TYPE_ACTIVITY_SEGMENT)
                    && from <= t && (t < seg.getEndTime(MS) || t == from)) {
                return FitnessActivities.getName(seg.getValue(Field.FIELD_ACTIVITY).asInt());
            }
        }
        return FitnessActivities.UNKNOWN;
    }

    /** A point's start, or its timestamp when it has no interval. */
    private static long time(DataPoint p) {
        long start = p.getStartTime(MS);
        return start != 0 ? start : p.getTimestamp(MS);
    }

    private static DataSource source(DataType type) {
        return new DataSource.Builder().setType(DataSource.TYPE_DERIVED).setDataType(type).build();
    }
}

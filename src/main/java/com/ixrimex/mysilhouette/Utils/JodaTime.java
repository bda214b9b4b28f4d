package com.ixrimex.mysilhouette.Utils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cuts the range that starts at start into consecutive slices.
 */
public class JodaTime {
    private final long start;
    private final long end;

    public JodaTime(long start, long end) {
        this.start = start;
        this.end = end;
    }

    /**
     * n slices of ms each from start, each slice's start mapped to its end, in order.
     */
    public Map<Long, Long> splitDuration(int n, long ms) {
        Map<Long, Long> slices = new LinkedHashMap<Long, Long>();
        DateTime sliceStart = new DateTime(start);
        for (int i = 0; i < n; i++) {
            DateTime sliceEnd = sliceStart.plus(ms);
            slices.put(sliceStart.getMillis(), sliceEnd.getMillis());
            sliceStart = sliceEnd;
        }
        return slices;
    }

    /**
     * The same slices as splitDuration, as date text.
     */
    public Map<String, String> splitDurationDateFormat(int n, long ms) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm:ss");
        Map<String, String> slices = new LinkedHashMap<String, String>();
        for (Map.Entry<Long, Long> slice : splitDuration(n, ms).entrySet()) {
            slices.put(formatter.print(slice.getKey()), formatter.print(slice.getValue()));
        }
        return slices;
    }
}

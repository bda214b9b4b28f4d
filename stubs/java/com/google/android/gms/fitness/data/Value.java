/* Stand-in for Google Play services' Value, written for this project: one field's value in a
   DataPoint. Reading it in another format than its field's throws IllegalStateException. */
package com.google.android.gms.fitness.data;

import java.util.Map;
import java.util.TreeMap;

public final class Value {

    private final int format;
    private boolean set;
    private int intValue;
    private float floatValue;
    private String stringValue;
    private final Map<String, Float> map = new TreeMap<String, Float>();

    Value(int format) {
        this.format = format;
    }

    public void setInt(int value) {
        check(Field.FORMAT_INT32);
        intValue = value;
        set = true;
    }

    public void setFloat(float value) {
        check(Field.FORMAT_FLOAT);
        floatValue = value;
        set = true;
    }

    public void setString(String value) {
        check(Field.FORMAT_STRING);
        stringValue = value;
        set = true;
    }

    public void setKeyValue(String key, float value) {
        check(Field.FORMAT_MAP);
        map.put(key, value);
        set = true;
    }

    public int asInt() {
        check(Field.FORMAT_INT32);
        return intValue;
    }

    public float asFloat() {
        check(Field.FORMAT_FLOAT);
        return floatValue;
    }

    public String asString() {
        check(Field.FORMAT_STRING);
        return stringValue;
    }

    /** The value under key, or null when the map has no such key. */
    public Float getKeyValue(String key) {
        check(Field.FORMAT_MAP);
        return map.get(key);
    }

    /** Used by the stand-in store to total values: adds other's number, or each of its map entries. */
    public void add(Value other) {
        if (format == Field.FORMAT_FLOAT) {
            setFloat(floatValue + other.asFloat());
        } else if (format == Field.FORMAT_MAP) {
            for (Map.Entry<String, Float> e : other.map.entrySet()) {
                Float old = map.get(e.getKey());
                setKeyValue(e.getKey(), (old == null ? 0f : old) + e.getValue());
            }
        }
    }

    private void check(int wanted) {
        if (format != wanted) {
            throw new IllegalStateException("Value has format " + format + ", not " + wanted);
        }
    }

    @Override
    public String toString() {
        if (!set) {
            return "unset";
        }
        switch (format) {
            case Field.FORMAT_INT32:
                return String.valueOf(intValue);
            case Field.FORMAT_FLOAT:
                return String.valueOf(floatValue);
            case Field.FORMAT_STRING:
                return stringValue;
            default:
                return map.toString();
        }
    }
}

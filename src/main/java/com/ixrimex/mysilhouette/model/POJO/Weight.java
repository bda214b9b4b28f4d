/*
 * Holds a single weight entry, its id, value and time, as filled by WeightDAO, plus lists for
 * series of weights and times.
 */
package com.ixrimex.mysilhouette.model.POJO;

import java.util.ArrayList;

public class Weight {
    ArrayList<Double> list_weight;
    ArrayList<Long> list_time;
    /**
     * Boxed Float, null until setValue_weight runs.
     */
    Float value_weight;

    int id_weight;

    long time;

    public int getId_weight() {
        return id_weight;
    }

    public void setId_weight(int id_weight) {
        this.id_weight = id_weight;
    }

    public Float getValue_weight() {
        return value_weight;
    }

    public void setValue_weight(Float value_weight) {
        this.value_weight = value_weight;
    }

    /**
     * Stores the given list itself, so later changes made by the caller show through
     * getList_weight.
     */
    public void setList_weight(ArrayList<Double> list_weight) {
        this.list_weight = list_weight;
    }

    public ArrayList<Double> getList_weight() {
        return list_weight;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public ArrayList<Long> getListTime() {
        return list_time;
    }

    public void setListTime(ArrayList<Long> list_time) {
        this.list_time = list_time;

    }


}

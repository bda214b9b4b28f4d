/*
 * Holds one row of body measurements, an id and five measurement values, filled by
 * BodyMeasurementDAO from cursor columns.
 */
package com.ixrimex.mysilhouette.model.POJO;

import java.util.ArrayList;

public class BodyMeasurement {
    ArrayList<Double> list_bm;
    ArrayList<Long> list_time;
    /**
     * Boxed Doubles, so each stays null until its setter runs and its getter can return null.
     */
    Double value_waist, value_chest, value_hip, value_biceps, value_thigh;

    /**
     * Set from the table's ID column; stays 0 until setId is called.
     */
    int id_bm;
    long time;

    public int getId() {
        return id_bm;
    }

    public void setId(int id_bm) {
        this.id_bm = id_bm;
    }

    public Double getWaist() {
        return value_waist;
    }

    public void setWaist(Double value_waist) {
        this.value_waist = value_waist;
    }

    public Double getChest() {
        return value_chest;
    }

    public void setChest(Double value_chest) {
        this.value_chest = value_chest;
    }

    public Double getHip() {
        return value_hip;
    }

    public void setHip(Double value_hip) {
        this.value_hip = value_hip;
    }

    public Double getBiceps() {
        return value_biceps;
    }

    public void setBiceps(Double value_biceps) {
        this.value_biceps = value_biceps;
    }

    public Double getThigh() {
        return value_thigh;
    }

    public void setThigh(Double value_thigh) {
        this.value_thigh = value_thigh;
    }


}

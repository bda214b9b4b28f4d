/*
 * Declares the array insert that BodyMeasurementDAO implements for one timestamped row.
 */
package com.ixrimex.mysilhouette.model.POJO;

public interface bodymeasurementInterface {
    public long insertData(Double[] data, long time);



}

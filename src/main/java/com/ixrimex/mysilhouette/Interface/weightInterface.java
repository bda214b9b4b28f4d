package com.ixrimex.mysilhouette.Interface;

import com.ixrimex.mysilhouette.model.POJO.Weight;

public interface weightInterface {
    /**
     * The first weigh-in, where the initial schedule starts.
     */
    public Weight selectFirst();
}

package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The rows that a BI returned, each a map of column to value.
 */
public class DataResultBI {

    private List<Map> data;

    public DataResultBI(List data) {
        this.data = data != null ? data : new LinkedList<>();
    }

    public List<Map> getData() {
        return data;
    }

    public void setData(List data) {
        this.data = data;
    }
}

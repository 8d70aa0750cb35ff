package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The rows that a BI returned, each a map of column to value, with the parameters it ran with
 * and the BI itself.
 */
public class DataResultBI {

    private List<Map> data;
    private DataParamsBI.Parameters parameters = new DataParamsBI.Parameters();
    private BusinessIntelligence businessIntelligence;

    public DataResultBI(List data) {
        this.data = data != null ? data : new LinkedList<>();
    }

    public List<Map> getData() {
        return data;
    }

    public void setData(List data) {
        this.data = data;
    }

    public DataParamsBI.Parameters getParameters() {
        return parameters;
    }

    public void setParameters(DataParamsBI.Parameters parameters) {
        this.parameters = parameters;
    }

    public BusinessIntelligence getBusinessIntelligence() {
        return businessIntelligence;
    }

    public void setBusinessIntelligence(BusinessIntelligence businessIntelligence) {
        this.businessIntelligence = businessIntelligence;
    }
}

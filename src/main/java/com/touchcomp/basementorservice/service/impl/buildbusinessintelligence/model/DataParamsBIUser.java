/*
 * Keeps name and value pairs in insertion order, and toMap turns them into the map that
 * ServiceBuildBusinessIntelligenceImpl lays over the BI's own parameters.
 */
package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The values that a screen adds to a BI's run besides the BI's own parameters ("outros").
 */
public class DataParamsBIUser {

    private final List<DataParameter> paramsDadosOutros = new LinkedList<>();

    public static DataParamsBIUser newInst() {
        return new DataParamsBIUser();
    }

    public List<DataParameter> getParamsDadosOutros() {
        return paramsDadosOutros;
    }

    public DataParamsBIUser setItOutros(String nome, Object valor) {
        paramsDadosOutros.add(new DataParameter(nome, valor));
        return this;
    }

    /**
     * Each entry goes through the one-pair form; a null map adds nothing.
     */
    public DataParamsBIUser setItOutros(Map<String, ?> params) {
        if (params != null) {
            params.forEach(this::setItOutros);
        }
        return this;
    }

    /**
     * A name added twice keeps its last value; for example, "a"=1 then "a"=2 gives a=2.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> ret = new HashMap<>();
        for (DataParameter d : paramsDadosOutros) {
            ret.put(d.getNome(), d.getValor());
        }
        return ret;
    }
}

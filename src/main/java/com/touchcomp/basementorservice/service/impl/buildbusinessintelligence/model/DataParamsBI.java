/*
 * Each instance holds one Parameters object, created with it and never replaced. The map
 * constructor copies its entries into paramsTodos, which BaseBICode reads. The other three maps
 * start empty for a BI code to fill, and converterDataResultJasperPrint merges them after
 * paramsTodos into the report's parameters.
 */
package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model;

import java.util.HashMap;
import java.util.Map;

/**
 * What a BI code receives: the parameter values by name, and the maps that go on to the report.
 */
public class DataParamsBI {

    private final Parameters parameters = new Parameters();

    public DataParamsBI() {
    }

    /**
     * Entries are copied, so later changes to the given map do not reach paramsTodos.
     */
    public DataParamsBI(Map<String, Object> params) {
        if (params != null) {
            parameters.getParamsTodos().putAll(params);
        }
    }

    public Parameters getParameters() {
        return parameters;
    }

    public static class Parameters {

        private final Map<String, Object> paramsTodos = new HashMap<>();
        private final Map<String, Object> paramsDadosAdicionais = new HashMap<>();
        private final Map<String, Object> paramsImagens = new HashMap<>();
        private final Map<String, Object> paramsOutrosParametros = new HashMap<>();

        public Map<String, Object> getParamsTodos() {
            return paramsTodos;
        }

        public Map<String, Object> getParamsDadosAdicionais() {
            return paramsDadosAdicionais;
        }

        public Map<String, Object> getParamsImagens() {
            return paramsImagens;
        }

        public Map<String, Object> getParamsOutrosParametros() {
            return paramsOutrosParametros;
        }
    }
}

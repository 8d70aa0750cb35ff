package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

public interface ServiceNotaFiscalPropria {

    /**
     * The own invoice of the number and series issued by the company of the CNPJ, or null.
     */
    NotaFiscalPropria findNotaPropriaPorNrAndSerieAndCNPJEmpresa(Integer numero, String serie, String cnpjEmpresa);
}

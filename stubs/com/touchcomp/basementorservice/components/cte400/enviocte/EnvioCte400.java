/*
 * Stand-in for the sending of CT-e version 4.00 to the tax authority's web services, which can't
 * be had here: every call says that the service is not available.
 */
package com.touchcomp.basementorservice.components.cte400.enviocte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.OpcoesImpostosEmp;
import com.touchcomp.basementorclientwebservices.cte.cte400.enviocte400.model.EnvioCte;
import com.touchcomp.basementorexceptions.exceptions.impl.webservice.ExceptionWebService;

public class EnvioCte400 {

    private static final String NAO_DISPONIVEL = "O serviço de CT-e da Sefaz não está disponível.";

    public EnvioCte envioCte(OpcoesFaturamentoTransp opcoes, Cte cte, OpcoesImpostosEmp opcoesImpostos) throws ExceptionWebService {
        throw new ExceptionWebService(NAO_DISPONIVEL);
    }

    public String xmlCte(OpcoesFaturamentoTransp opcoes, Cte cte, OpcoesImpostosEmp opcoesImpostos) throws ExceptionWebService {
        throw new ExceptionWebService(NAO_DISPONIVEL);
    }
}

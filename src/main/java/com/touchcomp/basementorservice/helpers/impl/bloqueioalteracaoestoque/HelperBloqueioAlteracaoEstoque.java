/*
 * Builds a new stock-change lock from a cost-of-goods-sold integration, covering the integration's
 * start date, end date and company; the lock is only filled in memory and returned, with no other
 * field set and nothing saved.
 */
package com.touchcomp.basementorservice.helpers.impl.bloqueioalteracaoestoque;

import com.touchcomp.basementor.model.vo.BloqueioAlteracaoEstoque;
import com.touchcomp.basementor.model.vo.IntegracaoCustoProdVendido;

import org.springframework.stereotype.Component;

@Component
public class HelperBloqueioAlteracaoEstoque {

    /**
     * A lock of the stock changes of the integration's company over its period.
     */
    public BloqueioAlteracaoEstoque novoBloqueio(IntegracaoCustoProdVendido vo) {
        BloqueioAlteracaoEstoque bloqueio = new BloqueioAlteracaoEstoque();
        bloqueio.setDataInicial(vo.getDataInicial());
        bloqueio.setDataFinal(vo.getDataFinal());
        bloqueio.setEmpresa(vo.getEmpresa());
        return bloqueio;
    }
}

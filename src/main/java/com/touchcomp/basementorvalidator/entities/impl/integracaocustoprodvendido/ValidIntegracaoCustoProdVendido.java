/*
 * Checks a cost-of-goods-sold integration for its start date, end date, company and a non-empty
 * list of dated items, adding a separate message for each part that is missing.
 */
package com.touchcomp.basementorvalidator.entities.impl.integracaocustoprodvendido;

import com.touchcomp.basementor.model.vo.IntegracaoCustoProdVendido;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of a cost-of-goods-sold integration: its period, company and at least one date.
 */
@Component
public class ValidIntegracaoCustoProdVendido extends ValidGenericEntitiesImpl<IntegracaoCustoProdVendido> {

    @Override
    protected void isValidData(IntegracaoCustoProdVendido vo, ValidResult<IntegracaoCustoProdVendido> result) {
        if (vo.getDataInicial() == null) {
            result.getErrors().add("Informe a Data Inicial.");
        }
        if (vo.getDataFinal() == null) {
            result.getErrors().add("Informe a Data Final.");
        }
        if (vo.getEmpresa() == null) {
            result.getErrors().add("Informe a Empresa.");
        }
        // A null list and an empty one are treated the same, and the message asks the user to
        // search the period's costs first. The two dates are not compared with each other here.
        if (vo.getItemIntegCustoProdVendData() == null || vo.getItemIntegCustoProdVendData().isEmpty()) {
            result.getErrors().add("Pesquise os custos de produto vendido do período.");
        }
    }
}

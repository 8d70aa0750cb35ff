/*
 * Checks a production report: first its entry date, then the product, stock centre and total
 * quantity of each item. A report without items gets one message and its items are not examined.
 * Otherwise every item is checked, and one item can add several messages.
 */
package com.touchcomp.basementorvalidator.entities.impl.comunicadoproducao;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of a production report: its date and items, each with a product, a stock centre and a
 * quantity above zero.
 */
@Component
public class ValidComunicadoProducao extends ValidGenericEntitiesImpl<ComunicadoProducao> {

    @Override
    protected void isValidData(ComunicadoProducao vo, ValidResult<ComunicadoProducao> result) {
        if (vo.getDataEntradaSaida() == null) {
            result.getErrors().add("Informe a data de entrada.");
        }
        if (vo.getItemComunicadoProducao() == null || vo.getItemComunicadoProducao().isEmpty()) {
            result.getErrors().add("Informe ao menos um item produzido.");
            // Returning here keeps the loop off a null list. A date message, if there is one, was
            // already added.
            return;
        }
        for (ItemComunicadoProducao item : vo.getItemComunicadoProducao()) {
            // Builds a label from the product's identifier and name, so identifier 12 and name
            // Bolt give "12 - Bolt". The label is empty when the product is missing, so the other
            // messages can still be built.
            String nome = item.getProduto() == null ? "" : item.getProduto().getIdentificador() + " - " + item.getProduto().getNome();
            if (item.getProduto() == null) {
                result.getErrors().add("Informe o produto de todos os itens.");
            }
            if (item.getCentroEstoque() == null) {
                result.getErrors().add("Informe o centro de estoque do item " + nome + ".");
            }
            // Null and zero both fail here. A quantity of 0.0 or -1.5 adds the message, while 0.01
            // passes.
            if (item.getQuantidadeTotal() == null || item.getQuantidadeTotal() <= 0) {
                result.getErrors().add("A quantidade do item " + nome + " deve ser maior que zero.");
            }
        }
    }
}

/*
 * Checks a balance entry: its entry date, then the product, stock centre and total quantity of
 * each item. An entry without items gets one message and the check stops there. Otherwise every
 * item is checked, so several items can each add messages.
 */
package com.touchcomp.basementorvalidator.entities.impl.implantacaosaldos;

import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of a balance entry: its date and items, each with a product, a stock centre and a
 * quantity above zero.
 */
@Component
public class ValidImplantacaoSaldos extends ValidGenericEntitiesImpl<ImplantacaoSaldos> {

    @Override
    protected void isValidData(ImplantacaoSaldos vo, ValidResult<ImplantacaoSaldos> result) {
        if (vo.getDataEntradaSaida() == null) {
            result.getErrors().add("Informe a data de entrada.");
        }
        if (vo.getItemImplantaSaldo() == null || vo.getItemImplantaSaldo().isEmpty()) {
            result.getErrors().add("Informe ao menos um item.");
            // Returning here keeps the loop below off a null item list.
            return;
        }
        for (ItemImplantaSaldo item : vo.getItemImplantaSaldo()) {
            // The label "identifier - name" shows which item failed. It is left empty when the
            // product is missing, so the stock centre and quantity messages can still be built.
            String nome = item.getProduto() == null ? "" : item.getProduto().getIdentificador() + " - " + item.getProduto().getNome();
            if (item.getProduto() == null) {
                result.getErrors().add("Informe o produto de todos os itens.");
            }
            if (item.getCentroEstoque() == null) {
                result.getErrors().add("Informe o centro de estoque do item " + nome + ".");
            }
            // The quantity must be strictly positive: null, zero and negative values all add the
            // message.
            if (item.getQuantidadeTotal() == null || item.getQuantidadeTotal() <= 0) {
                result.getErrors().add("A quantidade do item " + nome + " deve ser maior que zero.");
            }
        }
    }
}

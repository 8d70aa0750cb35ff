/*
 * Checks a transfer between stock centres: first the header fields, then each item. Every header
 * check runs even when an earlier one fails. A missing or empty item list ends the check with one
 * message, so item quantities are tested only when at least one item exists.
 */
package com.touchcomp.basementorvalidator.entities.impl.transferenciacentroestoque;

import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.TransferenciaCentroEstoque;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of a transfer between stock centres: date, different origin and destination, and items
 * with a quantity.
 */
@Component
public class ValidTransferenciaCentroEstoque extends ValidGenericEntitiesImpl<TransferenciaCentroEstoque> {

    @Override
    protected void isValidData(TransferenciaCentroEstoque vo, ValidResult<TransferenciaCentroEstoque> result) {
        if (vo.getDataTransferencia() == null) {
            result.getErrors().add("Informe a data da transferência.");
        }
        if (vo.getOrigem() == null) {
            result.getErrors().add("Informe o centro de estoque de origem.");
        }
        if (vo.getDestino() == null) {
            result.getErrors().add("Informe o centro de estoque de destino.");
        }
        // Uses the origin's equals, so this message needs the origin to be set. With both centres
        // null, only the two missing-centre messages come out; with equal centres, this one comes
        // out alone.
        if (vo.getOrigem() != null && vo.getOrigem().equals(vo.getDestino())) {
            result.getErrors().add("Os centros de estoque de origem e de destino devem ser diferentes.");
        }
        if (vo.getItemTransfCentroEstoque() == null || vo.getItemTransfCentroEstoque().isEmpty()) {
            result.getErrors().add("Informe ao menos um item.");
            return;
        }
        for (ItemTransfCentroEstoque item : vo.getItemTransfCentroEstoque()) {
            // Adds one message for each item whose total quantity is null, zero or negative. An
            // item without a product gets an empty name in its message.
            if (item.getQuantidadeTotal() == null || item.getQuantidadeTotal() <= 0) {
                result.getErrors().add("A quantidade do produto " + (item.getProduto() == null ? "" : item.getProduto().getNome())
                        + " deve ser maior que zero.");
            }
        }
    }
}

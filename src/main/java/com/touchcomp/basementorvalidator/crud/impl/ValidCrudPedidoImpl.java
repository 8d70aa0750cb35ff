/*
 * Refuses the update of an order whose situation has cancelarTitulos equal to 1, or that has a
 * shipment with its own invoice. One message is added for each of the two cases, and every other
 * operation passes unchecked.
 */
package com.touchcomp.basementorvalidator.crud.impl;

import com.touchcomp.basementor.constants.enums.crud.EnumConstCRUD;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorvalidator.crud.ValidCrudImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Whether an order may be changed: not once cancelled (its situation cancels the titles) nor
 * once invoiced (a shipment has its own invoice).
 */
@Component
public class ValidCrudPedidoImpl extends ValidCrudImpl<Pedido> {

    @Override
    protected void isValidData(Pedido vo, EnumConstCRUD operacao, ValidResult<Pedido> result) {
        if (operacao != EnumConstCRUD.UPDATE) {
            return;
        }
        // The flag is compared with a Short 1, so a null flag or any other value lets the edit
        // through.
        if (vo.getSituacaoPedido() != null && Short.valueOf((short) 1).equals(vo.getSituacaoPedido().getCancelarTitulos())) {
            result.getErrors().add("Não é permitido a edição de um pedido cancelado!");
        }
        if (vo.getExpedicao() != null) {
            for (Expedicao e : vo.getExpedicao()) {
                if (e.getNotaFiscalPropria() != null) {
                    result.getErrors().add("Não é permitido a edição de um pedido que já foi faturado!");
                    // One invoiced shipment is enough, so the message appears once however many
                    // shipments are invoiced.
                    break;
                }
            }
        }
    }
}

/*
 * Checks a production-report item for a product, a stock centre and its grades. Each grade must
 * name a lot, and the grade quantities are summed and the total must be above zero.
 */
package com.touchcomp.basementorvalidator.entities.impl.comunicadoproducao;

import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of a production-report item: a product, a stock centre and grades whose quantities add up
 * to more than zero, each grade with its lot.
 */
@Component
public class ValidItemComunicadoProducao extends ValidGenericEntitiesImpl<ItemComunicadoProducao> {

    @Override
    protected void isValidData(ItemComunicadoProducao vo, ValidResult<ItemComunicadoProducao> result) {
        if (vo.getProduto() == null) {
            result.getErrors().add("Informe o produto.");
        }
        if (vo.getCentroEstoque() == null) {
            result.getErrors().add("Informe o centro de estoque.");
        }
        if (vo.getGradeItemComunicadoProducao() == null || vo.getGradeItemComunicadoProducao().isEmpty()) {
            result.getErrors().add("Informe as grades do item.");
            // Without grades there is nothing to sum, so the method stops after this one message.
            return;
        }
        double quantidade = 0.0;
        for (GradeItemComunicadoProducao g : vo.getGradeItemComunicadoProducao()) {
            // This message is added once for each grade that has no lot, so two such grades add it
            // twice.
            if (g.getLoteFabricacao() == null) {
                result.getErrors().add("Informe o lote de fabricação de todas as grades.");
            }
            // A null grade quantity counts as zero. Grades of 0, null and 3 sum to 3 and pass,
            // while 0 and null sum to 0 and fail the check below.
            quantidade += g.getQuantidade() == null ? 0.0 : g.getQuantidade();
        }
        if (quantidade <= 0) {
            result.getErrors().add("A quantidade do item deve ser maior que zero.");
        }
    }
}

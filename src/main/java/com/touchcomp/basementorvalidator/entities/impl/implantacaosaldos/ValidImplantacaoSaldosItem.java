/*
 * Checks an item of a balance entry for its product, its stock centre and at least one grade, then
 * requires a manufacturing lot on every grade.
 */
package com.touchcomp.basementorvalidator.entities.impl.implantacaosaldos;

import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.ValidResult;

import org.springframework.stereotype.Component;

/**
 * Rules of an item of a balance entry: product, stock centre and at least one grade, each with
 * its lot.
 */
@Component
public class ValidImplantacaoSaldosItem extends ValidGenericEntitiesImpl<ItemImplantaSaldo> {

    @Override
    protected void isValidData(ItemImplantaSaldo vo, ValidResult<ItemImplantaSaldo> result) {
        if (vo.getProduto() == null) {
            result.getErrors().add("Informe o produto.");
        }
        if (vo.getCentroEstoque() == null) {
            result.getErrors().add("Informe o centro de estoque.");
        }
        if (vo.getGradeItem() == null || vo.getGradeItem().isEmpty()) {
            result.getErrors().add("Informe a quantidade de ao menos uma grade.");
            // With no grades, the lot loop has nothing to check, so the method ends after this
            // message.
            return;
        }
        for (GradeItemImpSaldo g : vo.getGradeItem()) {
            if (g.getLoteFabricacao() == null) {
                // Adds one message for each grade without a lot, naming the grade by the name of
                // its grade colour's colour.
                result.getErrors().add("Informe o lote de fabricação da grade " + g.getGradeCor().getCor().getNome() + ".");
            }
        }
    }
}

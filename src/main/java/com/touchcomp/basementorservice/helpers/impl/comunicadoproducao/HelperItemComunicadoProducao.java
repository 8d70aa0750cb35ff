/*
 * Recomputes production-communication items' total quantity and cost from their grade lines.
 */
package com.touchcomp.basementorservice.helpers.impl.comunicadoproducao;

import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class HelperItemComunicadoProducao {

    public void calcularTotais(ItemComunicadoProducao item) {
        calcularTotais(java.util.Collections.singletonList(item));
    }

    /**
     * Each item's total quantity and total cost: the sums over its grade lines.
     */
    public void calcularTotais(List<ItemComunicadoProducao> itens) {
        for (ItemComunicadoProducao item : itens) {
            double quantidade = 0;
            double valor = 0;
            if (item.getGradeItemComunicadoProducao() != null) {
                for (GradeItemComunicadoProducao g : item.getGradeItemComunicadoProducao()) {
                    // A null quantity or unit value counts as 0; for example, lines (2, 10.0) and
                    // (3, null) give quantity 5 and cost 20.
                    double q = g.getQuantidade() != null ? g.getQuantidade() : 0;
                    quantidade += q;
                    valor += q * (g.getValorUnitario() != null ? g.getValorUnitario() : 0);
                }
            }
            // The totals are overwritten, not added to; an item without grade lines gets 0 and 0.
            item.setQuantidadeTotal(quantidade);
            item.setValorCustoTotal(valor);
        }
    }
}

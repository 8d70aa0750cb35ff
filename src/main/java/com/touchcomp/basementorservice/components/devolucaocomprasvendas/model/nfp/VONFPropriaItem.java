/*
 * Adapts an own note item, with its values and one grade for each of its grades, and exposes the
 * item's fiscal book entry as the origin.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfp;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODocumentoItemBase;

public class VONFPropriaItem extends VODocumentoItemBase {

    private final ItemNotaFiscalPropria source;

    public VONFPropriaItem(ItemNotaFiscalPropria source) {
        super(source.getProduto(), source.getQuantidadeTotal(), source.getValorUnitario(), source.getValorDesconto(), source.getValorFrete(),
                source.getVrSeguro(), source.getValorDespAcessoria(), source.getUnidadeMedida(), source.getCentroEstoque());
        this.source = source;
        // With a null grade list the item gets no grades, so its quantity to return is 0.0.
        if (source.getGradesNotaFiscalPropria() != null) {
            for (GradeItemNotaFiscalPropria g : source.getGradesNotaFiscalPropria()) {
                getGrades().add(new VONFPropriaItemGrade(g));
            }
        }
    }

    public ItemNotaFiscalPropria getSource() {
        return source;
    }

    @Override
    public ItemNotaLivroFiscal getItemNotaLivroFiscalOrigem() {
        return source.getItemNotaLivroFiscal();
    }
}

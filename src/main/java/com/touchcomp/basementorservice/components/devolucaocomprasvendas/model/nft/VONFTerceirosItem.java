/*
 * Adapts a third-party note item, with its values and one grade per entry of its grade list, and
 * exposes its fiscal book item as the origin.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nft;

import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODocumentoItemBase;

public class VONFTerceirosItem extends VODocumentoItemBase {

    private final ItemNotaTerceiros source;

    public VONFTerceirosItem(ItemNotaTerceiros source) {
        super(source.getProduto(), source.getQuantidadeTotal(), source.getValorUnitario(), source.getValorDesconto(), source.getValorFrete(),
                source.getVrSeguro(), source.getValorDespAcessoria(), source.getUnidadeMedida(), source.getCentroEstoque());
        this.source = source;
        // With a null grade list the item gets no grades and a quantity to return of 0.0.
        if (source.getGrade() != null) {
            for (GradeItemNotaTerceiros g : source.getGrade()) {
                getGrades().add(new VONFTerceirosItemGrade(g));
            }
        }
    }

    public ItemNotaTerceiros getSource() {
        return source;
    }

    @Override
    public ItemNotaLivroFiscal getItemNotaLivroFiscalOrigem() {
        return source.getItemNotaLivroFiscal();
    }
}

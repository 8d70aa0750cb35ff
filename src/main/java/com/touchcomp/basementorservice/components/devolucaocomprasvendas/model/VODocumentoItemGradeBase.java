/*
 * Keeps a grade's fixed moved quantity and a quantity to return that can be changed apart from it.
 */
package com.touchcomp.basementorservice.components.devolucaocomprasvendas.model;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItemGrade;

/**
 * A grade of origin; the quantity to return starts at the whole quantity moved.
 */
public abstract class VODocumentoItemGradeBase implements VODocumentoItemGrade {

    private final GradeCor gradeCor;
    private final LoteFabricacao loteFabricacao;
    private final Double quantidade;
    /**
     * The only mutable field; for example a grade moved as 10 starts with 10 to return, and after
     * setQuantidadeDevolver(4.0) the item's sum counts 4.
     */
    private Double quantidadeDevolver;

    protected VODocumentoItemGradeBase(GradeCor gradeCor, LoteFabricacao loteFabricacao, Double quantidade) {
        this.gradeCor = gradeCor;
        this.loteFabricacao = loteFabricacao;
        this.quantidade = quantidade;
        // Copies quantidade, so a null quantity also leaves the quantity to return null, which the
        // item's sum counts as 0.
        this.quantidadeDevolver = quantidade;
    }

    @Override
    public GradeCor getGradeCor() {
        return gradeCor;
    }

    @Override
    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    @Override
    public Double getQuantidade() {
        return quantidade;
    }

    @Override
    public Double getQuantidadeDevolver() {
        return quantidadeDevolver;
    }

    @Override
    public void setQuantidadeDevolver(Double quantidadeDevolver) {
        this.quantidadeDevolver = quantidadeDevolver;
    }
}

package com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

/**
 * A grade of an item of origin: the quantity moved and the quantity to return.
 */
public interface VODocumentoItemGrade {

    GradeCor getGradeCor();

    LoteFabricacao getLoteFabricacao();

    Double getQuantidade();

    Double getQuantidadeDevolver();

    void setQuantidadeDevolver(Double quantidadeDevolver);
}

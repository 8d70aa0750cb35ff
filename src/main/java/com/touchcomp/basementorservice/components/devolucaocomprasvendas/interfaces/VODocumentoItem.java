package com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ParamTribCbsIbsClass;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import java.util.List;

/**
 * An item of a document of origin: its product, the grades with the quantities to return and the
 * fiscal data that the return note's item takes.
 */
public interface VODocumentoItem {

    Produto getProduto();

    List<VODocumentoItemGrade> getGrades();

    ModeloFiscal getModeloFiscal();

    void setModeloFiscal(ModeloFiscal modeloFiscal);

    ParamTribCbsIbsClass getParamTribCbsIbsClass();

    void setParamTribCbsIbsClass(ParamTribCbsIbsClass paramTribCbsIbsClass);

    RelacionamentoPessoa getRelacionamentoPessoa();

    void setRelacionamentoPessoa(RelacionamentoPessoa relacionamentoPessoa);

    /**
     * The quantity, unit value and the accessory values of the whole item in the document of
     * origin.
     */
    Double getQuantidadeTotal();

    Double getValorUnitario();

    Double getValorDesconto();

    Double getValorFrete();

    Double getValorSeguro();

    Double getValorDespAcessoria();

    UnidadeMedida getUnidadeMedida();

    CentroEstoque getCentroEstoque();

    /**
     * The fiscal book item of the item of origin, when it has one (own and third-party notes).
     */
    default ItemNotaLivroFiscal getItemNotaLivroFiscalOrigem() {
        return null;
    }

    /**
     * The quantity to return of all the grades.
     */
    default Double getQuantidadeDevolver() {
        double qtde = 0.0;
        for (VODocumentoItemGrade g : getGrades()) {
            qtde += g.getQuantidadeDevolver() != null ? g.getQuantidadeDevolver() : 0.0;
        }
        return qtde;
    }
}

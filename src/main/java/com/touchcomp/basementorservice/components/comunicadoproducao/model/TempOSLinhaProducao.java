/*
 * Carries one produced line to CompComunicadoProducao, which copies its values onto a communiqué
 * item and onto that item's single grade. The constructor sets every field, and the setters let
 * values change before the communiqué is built.
 */
package com.touchcomp.basementorservice.components.comunicadoproducao.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.FichaTecItemComProducao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementor.model.vo.TiposDefeitos;

import java.util.List;

/**
 * One produced line of a production-line suborder: the real and reference quantities of a grade,
 * where it is stored, its lot and production type (product, loss or leftover).
 */
public class TempOSLinhaProducao {

    /**
     * Becomes the item's total and the grade's quantity, and counts toward the result's real
     * total, where null counts as zero.
     */
    private Double quantidadeReal;
    /**
     * Copied in the same way into the item, its grade and the reference total.
     */
    private Double quantidadeReferencia;
    /**
     * Set on both the item and its grade.
     */
    private CentroEstoque centroEstoque;
    /**
     * Only the grade receives the lot.
     */
    private LoteFabricacao loteFabricacao;
    /**
     * Copied onto the item; its tipo must equal PRODUCAO for a requisition to be generated.
     */
    private TipoProducao tipoProducao;
    /**
     * Copied onto the item.
     */
    private TiposDefeitos tiposDefeitos;
    /**
     * Feeds the requisition with its items, except those marked not to be requisitioned
     * automatically; null means no requisition.
     */
    private GradeFormulaProduto gradeFormula;
    /**
     * Required, because the communiqué item's product and unit are read through this grade color.
     */
    private GradeCor gradeCor;
    /**
     * Handed to the item as its technical sheets.
     */
    private List<FichaTecItemComProducao> especificacoes;
    /**
     * Copied onto the item unchanged.
     */
    private Double percentualCustoDesmanche;

    /**
     * Stores each argument as given; the list is kept by reference, not copied.
     */
    public TempOSLinhaProducao(Double quantidadeReal, Double quantidadeReferencia, CentroEstoque centroEstoque,
            LoteFabricacao loteFabricacao, TipoProducao tipoProducao, TiposDefeitos tiposDefeitos,
            GradeFormulaProduto gradeFormula, GradeCor gradeCor, List<FichaTecItemComProducao> especificacoes,
            Double percentualCustoDesmanche) {
        this.quantidadeReal = quantidadeReal;
        this.quantidadeReferencia = quantidadeReferencia;
        this.centroEstoque = centroEstoque;
        this.loteFabricacao = loteFabricacao;
        this.tipoProducao = tipoProducao;
        this.tiposDefeitos = tiposDefeitos;
        this.gradeFormula = gradeFormula;
        this.gradeCor = gradeCor;
        this.especificacoes = especificacoes;
        this.percentualCustoDesmanche = percentualCustoDesmanche;
    }

    public Double getQuantidadeReal() {
        return quantidadeReal;
    }

    public void setQuantidadeReal(Double quantidadeReal) {
        this.quantidadeReal = quantidadeReal;
    }

    public Double getQuantidadeReferencia() {
        return quantidadeReferencia;
    }

    public void setQuantidadeReferencia(Double quantidadeReferencia) {
        this.quantidadeReferencia = quantidadeReferencia;
    }

    public CentroEstoque getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public LoteFabricacao getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(LoteFabricacao loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public TipoProducao getTipoProducao() {
        return tipoProducao;
    }

    public void setTipoProducao(TipoProducao tipoProducao) {
        this.tipoProducao = tipoProducao;
    }

    public TiposDefeitos getTiposDefeitos() {
        return tiposDefeitos;
    }

    public void setTiposDefeitos(TiposDefeitos tiposDefeitos) {
        this.tiposDefeitos = tiposDefeitos;
    }

    public GradeFormulaProduto getGradeFormula() {
        return gradeFormula;
    }

    public void setGradeFormula(GradeFormulaProduto gradeFormula) {
        this.gradeFormula = gradeFormula;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public List<FichaTecItemComProducao> getEspecificacoes() {
        return especificacoes;
    }

    public void setEspecificacoes(List<FichaTecItemComProducao> especificacoes) {
        this.especificacoes = especificacoes;
    }

    public Double getPercentualCustoDesmanche() {
        return percentualCustoDesmanche;
    }

    public void setPercentualCustoDesmanche(Double percentualCustoDesmanche) {
        this.percentualCustoDesmanche = percentualCustoDesmanche;
    }
}

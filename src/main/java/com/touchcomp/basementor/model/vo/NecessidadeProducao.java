/*
 * Maps one row of necessidade_producao to a quantity plus lazy links to SubdivisaoOSProdSobEnc,
 * GradeCor, SubdivisaoOSProdLinhaProd, DiagnosticoOSAtivo and ItemPlanejamentoProducao. Every
 * value is stored as set, with no checks, and identity rests on the generated identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "necessidade_producao")
public class NecessidadeProducao implements Serializable {

    @Column(name = "quantidade")
    private Double quantidade;

    /**
     * Each lazy link is loaded on first read through its getter, which needs an open persistence
     * context at that moment.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_subdivisao_os_prod_sob_enc")
    private SubdivisaoOSProdSobEnc subdivisaoOSProdSobEnc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @Id
    @GeneratedValue
    @Column(name = "id_necessidade_producao")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_subdivisao_os_linha_prod")
    private SubdivisaoOSProdLinhaProd subdivisaoOSLinhaProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_diagnostico_os")
    private DiagnosticoOSAtivo diagnosticoOS;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_planej_prod_lin_prod")
    private ItemPlanejamentoProducao itemPlanejProdLinProd;

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public SubdivisaoOSProdSobEnc getSubdivisaoOSProdSobEnc() {
        return subdivisaoOSProdSobEnc;
    }

    public void setSubdivisaoOSProdSobEnc(SubdivisaoOSProdSobEnc subdivisaoOSProdSobEnc) {
        this.subdivisaoOSProdSobEnc = subdivisaoOSProdSobEnc;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Equal only for the same object or the same non-null identificador, so two unsaved instances
     * never match. The other side is read through its getter, so a subclass instance such as a
     * lazy proxy still reports its id.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NecessidadeProducao)) {
            return false;
        }
        return identificador != null && identificador.equals(((NecessidadeProducao) obj).getIdentificador());
    }

    /**
     * Gives 0 while identificador is null and the id's hash after saving, so add instances to
     * hash-based collections only once they are saved.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * The id as text, e.g. "42", or "null" when unsaved.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

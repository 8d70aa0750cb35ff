/*
 * Maps esoc_fornecedor_producao_rural, a row that belongs to one ReinfAquisicaoProdRural, lists
 * the NotaAquisicaoProdRural notes tied to it through a join table, and stores a gross acquisition
 * amount. No association cascades, so the acquisition and the notes must be saved separately.
 * Equality and hashing rest on the generated id alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "esoc_fornecedor_producao_rural")
public class EsocFornecedorProducaoRural implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_reinf_aquisicao")
    private ReinfAquisicaoProdRural reinfAquisicao;

    /**
     * This side owns the join table esoc_fornecedor_notas_aq_prod_r, so list changes insert or
     * delete link rows only and never touch the notes themselves.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "esoc_fornecedor_notas_aq_prod_r", joinColumns = @JoinColumn(name = "id_esoc_fornecedor_producao_rur"), inverseJoinColumns = @JoinColumn(name = "id_nota_aquisicao_prod_rural_r"))
    private List<NotaAquisicaoProdRural> notasAqProdRural;

    /**
     * Stored on its own as a Double; nothing here recomputes it from the linked notes, so it can
     * drift from their totals if either side changes alone.
     */
    @Column(name = "valor_bruto_aquisicao")
    private Double valorBrutoAquisicao;

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_fornecedor_producao_rur")
    private Long identificador;

    public ReinfAquisicaoProdRural getReinfAquisicao() {
        return reinfAquisicao;
    }

    public void setReinfAquisicao(ReinfAquisicaoProdRural reinfAquisicao) {
        this.reinfAquisicao = reinfAquisicao;
    }

    public List<NotaAquisicaoProdRural> getNotasAqProdRural() {
        return notasAqProdRural;
    }

    public void setNotasAqProdRural(List<NotaAquisicaoProdRural> notasAqProdRural) {
        this.notasAqProdRural = notasAqProdRural;
    }

    public Double getValorBrutoAquisicao() {
        return valorBrutoAquisicao;
    }

    public void setValorBrutoAquisicao(Double valorBrutoAquisicao) {
        this.valorBrutoAquisicao = valorBrutoAquisicao;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocFornecedorProducaoRural)) {
            return false;
        }
        // A null id on this side gives false, so two unsaved instances never compare equal.
        return identificador != null && identificador.equals(((EsocFornecedorProducaoRural) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

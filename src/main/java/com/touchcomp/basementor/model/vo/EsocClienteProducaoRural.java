/*
 * Maps a row of esoc_cliente_producao_rural that links one ReinfAquisicaoProdRural to a list of
 * NotaPropriaAquisicaoProdRural records and carries a valorBrutoAquisicao amount. The notes are
 * joined through the esoc_cliente_pr_notas table. Equality and hashing rest only on the generated
 * identificador.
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
@Table(name = "esoc_cliente_producao_rural")
public class EsocClienteProducaoRural implements Serializable {

    /**
     * Lazily loaded parent, read through the id_reinf_aquisicao column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_reinf_aquisicao")
    private ReinfAquisicaoProdRural reinfAquisicao;

    /**
     * Each element is a row of esoc_cliente_pr_notas pairing id_esoc_cliente_producao_rural with
     * id_nota_propria_aquisicao_pr_r. No cascade is declared, so saving this entity writes only
     * those join rows; the note entities themselves must already be persisted.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "esoc_cliente_pr_notas", joinColumns = @JoinColumn(name = "id_esoc_cliente_producao_rural"), inverseJoinColumns = @JoinColumn(name = "id_nota_propria_aquisicao_pr_r"))
    private List<NotaPropriaAquisicaoProdRural> notas;

    /**
     * Boxed Double, so null stands for an unset amount, distinct from 0.0.
     */
    @Column(name = "valor_bruto_aquisicao")
    private Double valorBrutoAquisicao;

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_cliente_producao_rural")
    private Long identificador;

    public ReinfAquisicaoProdRural getReinfAquisicao() {
        return reinfAquisicao;
    }

    public void setReinfAquisicao(ReinfAquisicaoProdRural reinfAquisicao) {
        this.reinfAquisicao = reinfAquisicao;
    }

    public List<NotaPropriaAquisicaoProdRural> getNotas() {
        return notas;
    }

    public void setNotas(List<NotaPropriaAquisicaoProdRural> notas) {
        this.notas = notas;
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

    /**
     * Compares only identificador, so two records with the same notes and the same amount but no
     * identificador are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocClienteProducaoRural)) {
            return false;
        }
        return identificador != null && identificador.equals(((EsocClienteProducaoRural) obj).getIdentificador());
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

/*
 * Maps table observacao_nota_propria to a block of observation text attached to a
 * NotaFiscalPropria and linked to an ObsFaturamento. Both links are lazy many-to-one, so one
 * invoice can carry many such rows and one ObsFaturamento can back many of them. Identity rests on
 * the generated key alone.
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "observacao_nota_propria")
public class ObservacaoNotaPropria implements Serializable {

    /**
     * Large-object text, so conteudo is not bounded by a normal varchar length.
     */
    @Lob
    @Column(name = "conteudo")
    private String conteudo;

    /**
     * Joins on id_obs_faturamento, the same column name that ObservacaoEstNota uses for its link.
     * It may be null when no ObsFaturamento is tied to the row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_obs_faturamento")
    private ObsFaturamento obsFaturamento;

    /**
     * Lazy link on id_nota_fiscal_propria. The NotaFiscalPropria is fetched only when its fields
     * are first used.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_propria")
    private NotaFiscalPropria notaFiscalPropria;

    @Id
    @GeneratedValue
    @Column(name = "id_observacao_nota_propria")
    private Long identificador;

    public String getConteudo() {
        return conteudo;
    }

    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }

    public ObsFaturamento getObsFaturamento() {
        return obsFaturamento;
    }

    public void setObsFaturamento(ObsFaturamento obsFaturamento) {
        this.obsFaturamento = obsFaturamento;
    }

    public NotaFiscalPropria getNotaFiscalPropria() {
        return notaFiscalPropria;
    }

    public void setNotaFiscalPropria(NotaFiscalPropria notaFiscalPropria) {
        this.notaFiscalPropria = notaFiscalPropria;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Key-based equality: distinct instances match only with equal non-null identificador values.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ObservacaoNotaPropria)) {
            return false;
        }
        return identificador != null && identificador.equals(((ObservacaoNotaPropria) obj).getIdentificador());
    }

    /**
     * Hash is 0 while the key is null and follows the key after it is assigned.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

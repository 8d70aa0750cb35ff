/*
 * Stores one fact with a history code, a description, a Double amount and a debit or credit flag.
 * It is attached to a SpedContabilDmpl through a lazy many-to-one that owns the join column, and
 * its identity is the generated id.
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

/**
 * A relevant accounting fact of a line of the statement of changes in equity (register J215 of
 * the ECD).
 */
@Entity
@Table(name = "sped_contabil_fato_contabil")
public class SpedContabilFatoContabil implements Serializable {

    /**
     * Null until the provider assigns it on persist. It alone drives equals and hashCode.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_sped_contabil_fato_contabil")
    private Long identificador;

    /**
     * The registroJ215 list in SpedContabilDmpl names this field in mappedBy, so renaming it means
     * changing that mapping too.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_contabil_dmpl")
    private SpedContabilDmpl spedContabilDmpl;

    @Column(name = "codigo_historico")
    private String codigoHistorico;

    @Column(name = "descricao")
    private String descricao;

    /**
     * No code here ties the sign of this amount to indicadorDebCred.
     */
    @Column(name = "valor")
    private Double valor;

    // D (debit) or C (credit)
    @Column(name = "indicador_deb_cred")
    private String indicadorDebCred;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public SpedContabilDmpl getSpedContabilDmpl() {
        return spedContabilDmpl;
    }

    public void setSpedContabilDmpl(SpedContabilDmpl spedContabilDmpl) {
        this.spedContabilDmpl = spedContabilDmpl;
    }

    public String getCodigoHistorico() {
        return codigoHistorico;
    }

    public void setCodigoHistorico(String codigoHistorico) {
        this.codigoHistorico = codigoHistorico;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public String getIndicadorDebCred() {
        return indicadorDebCred;
    }

    /**
     * Accepts any string, including null or lowercase. Nothing here limits it to the two
     * documented letters.
     */
    public void setIndicadorDebCred(String indicadorDebCred) {
        this.indicadorDebCred = indicadorDebCred;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpedContabilFatoContabil)) {
            return false;
        }
        // An unsaved fact with a null id equals only itself. Saved facts are equal when their ids
        // match.
        return identificador != null && identificador.equals(((SpedContabilFatoContabil) obj).getIdentificador());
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

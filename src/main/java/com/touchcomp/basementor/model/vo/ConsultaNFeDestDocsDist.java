/*
 * Stores a status code and a large free-text note, linked lazily to a NotaFiscalTerceiros row;
 * equality, hash and text form use only the generated key.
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
@Table(name = "consulta_n_fe_dest_docs_dist")
public class ConsultaNFeDestDocsDist implements Serializable {

    /**
     * Optional as far as this mapping goes: nothing here requires a note, so the getter can return
     * null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_nota_fiscal_terceiros")
    private NotaFiscalTerceiros notaFiscalTerceiros;

    /**
     * Short code with no values defined in this class; null is allowed.
     */
    @Column(name = "status_sistema")
    private Short statusSistema;

    @Lob
    @Column(name = "observacao")
    private String observacao;

    @Id
    @GeneratedValue
    @Column(name = "id_consulta_n_fe_dest_docs_dist")
    private Long identificador;

    public NotaFiscalTerceiros getNotaFiscalTerceiros() {
        return notaFiscalTerceiros;
    }

    public void setNotaFiscalTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        this.notaFiscalTerceiros = notaFiscalTerceiros;
    }

    public Short getStatusSistema() {
        return statusSistema;
    }

    public void setStatusSistema(Short statusSistema) {
        this.statusSistema = statusSistema;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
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
        if (!(obj instanceof ConsultaNFeDestDocsDist)) {
            return false;
        }
        return identificador != null && identificador.equals(((ConsultaNFeDestDocsDist) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the key, so logging an instance never loads the lazy note link.
        return String.valueOf(identificador);
    }
}

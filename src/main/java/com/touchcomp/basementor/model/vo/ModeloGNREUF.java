/*
 * Attaches a per-UnidadeFederativa setting to a ModeloGNRE in table modelo_gnreuf. The setting is
 * a Double percentual and two Short flags, fundoPobrezaST and gerarGuia. Both references are lazy
 * many-to-one joins owned here. No method reads the flags or the percentual; they are stored as
 * set. Equality, hashing and toString use only the generated key.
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
@Table(name = "modelo_gnreuf")
public class ModeloGNREUF implements Serializable {

    /**
     * Foreign key id_modelo_gnre. ModeloGNRE has no collection pointing back to these rows, so
     * they are reached only through this field or a query.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_gnre")
    private ModeloGNRE modeloGNRE;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_unidade_federativa")
    private UnidadeFederativa unidadeFederativa;

    /**
     * Boxed Double with no range check. It is null when unset, so unboxing it without a check
     * throws NullPointerException.
     */
    @Column(name = "percentual")
    private Double percentual;

    /**
     * Stored as a Short, not a boolean, and has no default, so a new instance holds null.
     */
    @Column(name = "fundo_pobreza_st")
    private Short fundoPobrezaST;

    @Column(name = "gerar_guia")
    private Short gerarGuia;

    @Id
    @GeneratedValue
    @Column(name = "id_modelo_gnreuf")
    private Long identificador;

    public ModeloGNRE getModeloGNRE() {
        return modeloGNRE;
    }

    public void setModeloGNRE(ModeloGNRE modeloGNRE) {
        this.modeloGNRE = modeloGNRE;
    }

    public UnidadeFederativa getUnidadeFederativa() {
        return unidadeFederativa;
    }

    public void setUnidadeFederativa(UnidadeFederativa unidadeFederativa) {
        this.unidadeFederativa = unidadeFederativa;
    }

    public Double getPercentual() {
        return percentual;
    }

    public void setPercentual(Double percentual) {
        this.percentual = percentual;
    }

    public Short getFundoPobrezaST() {
        return fundoPobrezaST;
    }

    public void setFundoPobrezaST(Short fundoPobrezaST) {
        this.fundoPobrezaST = fundoPobrezaST;
    }

    public Short getGerarGuia() {
        return gerarGuia;
    }

    public void setGerarGuia(Short gerarGuia) {
        this.gerarGuia = gerarGuia;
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
        if (!(obj instanceof ModeloGNREUF)) {
            return false;
        }
        return identificador != null && identificador.equals(((ModeloGNREUF) obj).getIdentificador());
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

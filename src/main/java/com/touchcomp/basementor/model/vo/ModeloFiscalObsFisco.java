/*
 * Stores table modelo_fiscal_obs_fisco, and its fields mirror ModeloFiscalObsContrib one for one
 * but live in a separate table with its own key column. It ties one ModeloFiscal to one
 * ObsFaturamento through lazy many-to-one joins. It also keeps three Short codes that no method
 * checks. Equality, hashing and toString use only the generated key.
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
@Table(name = "modelo_fiscal_obs_fisco")
public class ModeloFiscalObsFisco implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_obs_faturamento")
    private ObsFaturamento obsFaturamento;

    @Column(name = "usar_nf_ce")
    private Short usarNFCe;

    @Column(name = "tipo_observacao")
    private Short tipoObservacao;

    @Column(name = "ativo")
    private Short ativo;

    /**
     * Holds foreign key id_modelo_fiscal. With LAZY fetch, the proxy is only read when first
     * touched, and doing that outside an open persistence context may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_fiscal")
    private ModeloFiscal modeloFiscal;

    /**
     * Assigned on persist by the provider's default generation strategy. It is null before that,
     * which makes hashCode return 0.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_modelo_fiscal_obs_fisco")
    private Long identificador;

    public ObsFaturamento getObsFaturamento() {
        return obsFaturamento;
    }

    public void setObsFaturamento(ObsFaturamento obsFaturamento) {
        this.obsFaturamento = obsFaturamento;
    }

    public Short getUsarNFCe() {
        return usarNFCe;
    }

    public void setUsarNFCe(Short usarNFCe) {
        this.usarNFCe = usarNFCe;
    }

    public Short getTipoObservacao() {
        return tipoObservacao;
    }

    public void setTipoObservacao(Short tipoObservacao) {
        this.tipoObservacao = tipoObservacao;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloFiscalObsFisco)) {
            return false;
        }
        // Identity is checked first. After that, a null key makes the result false even against an
        // object with identical field values.
        return identificador != null && identificador.equals(((ModeloFiscalObsFisco) obj).getIdentificador());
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

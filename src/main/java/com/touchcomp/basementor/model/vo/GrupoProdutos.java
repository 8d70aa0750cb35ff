/*
 * Maps grupo_produtos, holding the atualizarDadosProd code as a Short, a creation timestamp, and
 * lazy links to CaracteristicasGrupoProdutos and Empresa. No association cascades, so the linked
 * rows must be saved on their own, and identity comes only from the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "grupo_produtos")
public class GrupoProdutos implements Serializable {

    /**
     * Stored as a nullable Short, so null is a value of its own and code that compares it must
     * handle it.
     */
    @Column(name = "atualizar_dados_prod")
    private Short atualizarDadosProd;

    /**
     * Lazy link through id_caracteristica_grupo_prod; reading it outside an open session can fail
     * unless it was loaded first.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_caracteristica_grupo_prod")
    private CaracteristicasGrupoProdutos caracteristicaGrupoProd;

    /**
     * TIMESTAMP keeps both the day and the time of creation.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Id
    @GeneratedValue
    @Column(name = "id_grupo_produtos")
    private Long identificador;

    public Short getAtualizarDadosProd() {
        return atualizarDadosProd;
    }

    public void setAtualizarDadosProd(Short atualizarDadosProd) {
        this.atualizarDadosProd = atualizarDadosProd;
    }

    public CaracteristicasGrupoProdutos getCaracteristicaGrupoProd() {
        return caracteristicaGrupoProd;
    }

    public void setCaracteristicaGrupoProd(CaracteristicasGrupoProdutos caracteristicaGrupoProd) {
        this.caracteristicaGrupoProd = caracteristicaGrupoProd;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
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
        if (!(obj instanceof GrupoProdutos)) {
            return false;
        }
        // Groups with no id yet match only themselves.
        return identificador != null && identificador.equals(((GrupoProdutos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for an unsaved group and the id's hash afterward.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the bare id, or "null" before saving.
        return String.valueOf(identificador);
    }
}

/*
 * Maps ativo_tipo_ponto_controle to an entity that joins five lazily loaded references: an
 * Equipamento, an Empresa, a PlanoManutencaoAtivoAtivo, a TipoPontoControle and a Coleta. It also
 * stores a creation timestamp. It holds no logic beyond plain accessors, so which references must
 * be filled is decided elsewhere. equals, hashCode and toString use only the generated
 * identificador.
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
@Table(name = "ativo_tipo_ponto_controle")
public class AtivoTipoPontoControle implements Serializable {

    /**
     * As in AtivoDataUltimaManutencao, the id_ativo column refers to Equipamento rather than
     * Ativo.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ativo")
    private Equipamento ativo;

    /**
     * TIMESTAMP keeps date and time; the field is not filled automatically here, so callers set
     * it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * Lazy fetch defers loading each referenced row until its getter result is first used. Reading
     * it after the entity has left its persistence context depends on the provider and may fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_manutencao_ativo_ativo")
    private PlanoManutencaoAtivoAtivo planoManutencaoAtivoAtivo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_ponto_controle")
    private TipoPontoControle tipoPontoControle;

    /**
     * The column is id_coleta_limite, kept apart from any other Coleta column; it may be null,
     * since nothing here requires it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_coleta_limite")
    private Coleta coletaLimite;

    @Id
    @GeneratedValue
    @Column(name = "id_ativo_tipo_ponto_controle")
    private Long identificador;

    public Equipamento getAtivo() {
        return ativo;
    }

    public void setAtivo(Equipamento ativo) {
        this.ativo = ativo;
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

    public PlanoManutencaoAtivoAtivo getPlanoManutencaoAtivoAtivo() {
        return planoManutencaoAtivoAtivo;
    }

    public void setPlanoManutencaoAtivoAtivo(PlanoManutencaoAtivoAtivo planoManutencaoAtivoAtivo) {
        this.planoManutencaoAtivoAtivo = planoManutencaoAtivoAtivo;
    }

    public TipoPontoControle getTipoPontoControle() {
        return tipoPontoControle;
    }

    public void setTipoPontoControle(TipoPontoControle tipoPontoControle) {
        this.tipoPontoControle = tipoPontoControle;
    }

    public Coleta getColetaLimite() {
        return coletaLimite;
    }

    public void setColetaLimite(Coleta coletaLimite) {
        this.coletaLimite = coletaLimite;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Identical references are equal. Otherwise both ids must be non-null and equal, which leaves
     * unsaved instances unequal to each other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AtivoTipoPontoControle)) {
            return false;
        }
        return identificador != null && identificador.equals(((AtivoTipoPontoControle) obj).getIdentificador());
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

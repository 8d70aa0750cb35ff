/*
 * Maps a row of esoc_reabertura_eventos that ties an Empresa, a GrupoEmpresa and a period to a
 * list of EsocPreEvento records through a join table. It also keeps a creation time, an update
 * time and the text indicacaoApuracao. It implements InterfaceVOEsocial and, like the other
 * entities here, compares and hashes by the generated key only.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "esoc_reabertura_eventos")
public class EsocReaberturaEventos implements Serializable, InterfaceVOEsocial {

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_reabertura_eventos")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * TemporalType.TIMESTAMP keeps the time of day, unlike a DATE mapping.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    @Column(name = "periodo")
    private Date periodo;

    /**
     * Many-to-many through esoc_reabertura_pre_eventos_eso with no cascade, so each EsocPreEvento
     * must already be persistent when this row is saved, and dropping one from the list removes
     * only its join row, not the record.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "esoc_reabertura_pre_eventos_eso", joinColumns = @JoinColumn(name = "id_esoc_reabertura_eventos"), inverseJoinColumns = @JoinColumn(name = "id_esoc_pre_evento_r"))
    private List<EsocPreEvento> preEventosEsocial;

    @Column(name = "indicacao_apuracao")
    private String indicacaoApuracao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public GrupoEmpresa getGrupoEmpresa() {
        return grupoEmpresa;
    }

    public void setGrupoEmpresa(GrupoEmpresa grupoEmpresa) {
        this.grupoEmpresa = grupoEmpresa;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    /**
     * Returns the held list itself, so adding or removing through it changes the association on
     * the next flush; on a new instance it is null until a list is set.
     */
    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    /**
     * Replaces the whole list; the join rows follow its contents when the entity is flushed.
     */
    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public String getIndicacaoApuracao() {
        return indicacaoApuracao;
    }

    public void setIndicacaoApuracao(String indicacaoApuracao) {
        this.indicacaoApuracao = indicacaoApuracao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocReaberturaEventos)) {
            return false;
        }
        return identificador != null && identificador.equals(((EsocReaberturaEventos) obj).getIdentificador());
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

/*
 * Persists a request record in table esoc_solicitacao_pagamento_cont. It ties an Empresa, a
 * GrupoEmpresa and a responsible Pessoa to a period, a reason text and a set of EsocPreEvento
 * rows. The pre-events are linked through the join table esoc_solicitaca_pre_eventos_eso, so one
 * pre-event can belong to several requests and a request to several pre-events. All associations
 * load lazily. Equality, hashing and toString use only the generated id.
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
@Table(name = "esoc_solicitacao_pagamento_cont")
public class EsocSolicitacaoPagamentoContigencia implements Serializable, InterfaceVOEsocial {

    /**
     * Generated key; the column name id_esoc_solicitacao_pagamento_c must match the database
     * exactly as spelled here.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_esoc_solicitacao_pagamento_c")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_empresa")
    private GrupoEmpresa grupoEmpresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_responsavel")
    private Pessoa pessoaResponsavel;

    @Column(name = "periodo_apuracao")
    private Date periodoApuracao;

    @Column(name = "motivo")
    private String motivo;

    /**
     * This is the owning side of the many-to-many: each join-table row pairs
     * id_esoc_solicitacao_pagamento_c with id_esoc_pre_evento, and the contents of this list
     * decide which pairs are written.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "esoc_solicitaca_pre_eventos_eso", joinColumns = @JoinColumn(name = "id_esoc_solicitacao_pagamento_c"), inverseJoinColumns = @JoinColumn(name = "id_esoc_pre_evento"))
    private List<EsocPreEvento> preEventosEsocial;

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

    public Pessoa getPessoaResponsavel() {
        return pessoaResponsavel;
    }

    public void setPessoaResponsavel(Pessoa pessoaResponsavel) {
        this.pessoaResponsavel = pessoaResponsavel;
    }

    public Date getPeriodoApuracao() {
        return periodoApuracao;
    }

    public void setPeriodoApuracao(Date periodoApuracao) {
        this.periodoApuracao = periodoApuracao;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    /**
     * Returns the list held in the field, not a copy. Additions or removals made through it change
     * the association on the next flush of a managed entity.
     */
    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    /**
     * Replaces the whole association; for a managed entity, an empty list removes every join row
     * for this request on flush.
     */
    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocSolicitacaoPagamentoContigencia)) {
            return false;
        }
        // Compares only ids, so two requests with identical fields but no id are never equal.
        return identificador != null && identificador.equals(((EsocSolicitacaoPagamentoContigencia) obj).getIdentificador());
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

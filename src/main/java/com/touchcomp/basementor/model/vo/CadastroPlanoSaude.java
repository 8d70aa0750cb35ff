/*
 * Describes a health plan setup for one company: a description, its ConvenioPlanoSaude, the two
 * TipoCalculoEvento entries for titular and dependant monthly fees, and a list of
 * TipoPlanoCadastroPlano children owned through cascade and orphan removal. Every reference loads
 * lazily. Equality and hashing follow the generated id, while toString shows the description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "cadastro_plano_saude")
public class CadastroPlanoSaude implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_cadastro_plano_saude")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * dataCadastro keeps both date and time through TemporalType.TIMESTAMP, and dataAtualizacao
     * holds the same precision natively as java.sql.Timestamp.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "descricao")
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_convenio")
    private ConvenioPlanoSaude convenio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_mensalidade_titular")
    private TipoCalculoEvento eventoMensalidadeTitular;

    /**
     * The join column is spelled id_evento_mensalidade_dependent, shorter than the field name, and
     * is used exactly as written, so it must match the table column.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_evento_mensalidade_dependent")
    private TipoCalculoEvento eventoMensalidadeDependente;

    /**
     * Starts as an empty ArrayList, so a new instance can add children without a null check; it
     * becomes null only if setTipoPlano(null) is called. Each child must point back through its
     * cadastroPlanoSaude field for the link to be written. Persist, merge and remove carry to the
     * children, and a child removed from the list is deleted.
     */
    @OneToMany(mappedBy = "cadastroPlanoSaude", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TipoPlanoCadastroPlano> tipoPlano = new ArrayList<>();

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

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public ConvenioPlanoSaude getConvenio() {
        return convenio;
    }

    public void setConvenio(ConvenioPlanoSaude convenio) {
        this.convenio = convenio;
    }

    public TipoCalculoEvento getEventoMensalidadeTitular() {
        return eventoMensalidadeTitular;
    }

    public void setEventoMensalidadeTitular(TipoCalculoEvento eventoMensalidadeTitular) {
        this.eventoMensalidadeTitular = eventoMensalidadeTitular;
    }

    public TipoCalculoEvento getEventoMensalidadeDependente() {
        return eventoMensalidadeDependente;
    }

    public void setEventoMensalidadeDependente(TipoCalculoEvento eventoMensalidadeDependente) {
        this.eventoMensalidadeDependente = eventoMensalidadeDependente;
    }

    public List<TipoPlanoCadastroPlano> getTipoPlano() {
        return tipoPlano;
    }

    public void setTipoPlano(List<TipoPlanoCadastroPlano> tipoPlano) {
        this.tipoPlano = tipoPlano;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CadastroPlanoSaude)) {
            return false;
        }
        // The comparison uses the id only, so two saved plans with the same description but
        // different ids are unequal.
        return identificador != null && identificador.equals(((CadastroPlanoSaude) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description, or an empty string when it is null, so display code never
        // receives the text "null" here.
        return descricao == null ? "" : descricao;
    }
}

/*
 * Maps one row of the reinf_r2099 table to a JPA entity. The row holds a reporting period, an
 * update timestamp, a company, a responsible person, six Short flag columns and a many-to-many
 * list of ReinfPreEvento rows. No value is computed or checked here: callers fill the fields
 * through the setters, and the persistence provider reads and writes them through the column
 * mappings. Equality and hashing rest only on the generated identificador, so two unsaved
 * instances are equal only when they are the same object.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;

import java.io.Serializable;
import java.util.Date;
import java.sql.Timestamp;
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

@Entity
@Table(name = "reinf_r2099")
public class ReinfR2099 implements Serializable, InterfaceVOReinf {

    /**
     * The key is generated by the provider on persist with its default strategy, so leave it null
     * on new instances; equals treats a null id as unequal to everything but the same reference.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_reinf_r2099")
    private Long identificador;

    @Column(name = "periodo")
    private Date periodo;

    /**
     * A java.sql.Timestamp keeps the time of day as well as the date. Nothing in this class
     * updates it, so it changes only when a caller uses the setter.
     */
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * Both references are lazy, so the related Empresa or Pessoa may be a proxy that is loaded on
     * first access, which needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa_resp_inf")
    private Pessoa pessoaRespInf;

    /**
     * This and the following Short columns are stored as given, null included; this class enforces
     * no range on them.
     */
    @Column(name = "evento_contrib_prev")
    private Short eventoContribPrev;

    @Column(name = "evento_servicos_prestados")
    private Short eventoServicosPrestados;

    @Column(name = "evento_servicos_tomados")
    private Short eventoServicosTomados;

    @Column(name = "periodo_fechado")
    private Short periodoFechado;

    @Column(name = "eventos_comercializa_prod_rural")
    private Short eventosComercializacaoProdRural;

    @Column(name = "eventos_aquisicao_prod_rural")
    private Short eventosAquisicaoProdRural;

    /**
     * This side owns the association, and the join table gets one row per list element, holding
     * this entity's id and the pre-event's id. No cascade is declared, so each ReinfPreEvento in
     * the list must already be persistent when this entity is saved.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "reinf_r2099_pre_eventos_rei", joinColumns = @JoinColumn(name = "id_reinf_r2099"), inverseJoinColumns = @JoinColumn(name = "id_reinf_pre_evento"))
    private List<ReinfPreEvento> preEventosReinf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Pessoa getPessoaRespInf() {
        return pessoaRespInf;
    }

    public void setPessoaRespInf(Pessoa pessoaRespInf) {
        this.pessoaRespInf = pessoaRespInf;
    }

    public Short getEventoContribPrev() {
        return eventoContribPrev;
    }

    public void setEventoContribPrev(Short eventoContribPrev) {
        this.eventoContribPrev = eventoContribPrev;
    }

    public Short getEventoServicosPrestados() {
        return eventoServicosPrestados;
    }

    public void setEventoServicosPrestados(Short eventoServicosPrestados) {
        this.eventoServicosPrestados = eventoServicosPrestados;
    }

    public Short getEventoServicosTomados() {
        return eventoServicosTomados;
    }

    public void setEventoServicosTomados(Short eventoServicosTomados) {
        this.eventoServicosTomados = eventoServicosTomados;
    }

    public Short getPeriodoFechado() {
        return periodoFechado;
    }

    public void setPeriodoFechado(Short periodoFechado) {
        this.periodoFechado = periodoFechado;
    }

    public Short getEventosComercializacaoProdRural() {
        return eventosComercializacaoProdRural;
    }

    public void setEventosComercializacaoProdRural(Short eventosComercializacaoProdRural) {
        this.eventosComercializacaoProdRural = eventosComercializacaoProdRural;
    }

    public Short getEventosAquisicaoProdRural() {
        return eventosAquisicaoProdRural;
    }

    public void setEventosAquisicaoProdRural(Short eventosAquisicaoProdRural) {
        this.eventosAquisicaoProdRural = eventosAquisicaoProdRural;
    }

    public List<ReinfPreEvento> getPreEventosReinf() {
        return preEventosReinf;
    }

    public void setPreEventosReinf(List<ReinfPreEvento> preEventosReinf) {
        this.preEventosReinf = preEventosReinf;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReinfR2099)) {
            return false;
        }
        // Compares ids only: a null id makes this false against any other instance, and because of
        // instanceof a subclass instance with the same id also counts as equal.
        return identificador != null && identificador.equals(((ReinfR2099) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so the hash of an instance changes once its id
        // is assigned on persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints just the id, or the text null before one is assigned.
        return String.valueOf(identificador);
    }
}

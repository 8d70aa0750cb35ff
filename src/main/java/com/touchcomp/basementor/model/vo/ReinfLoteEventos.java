/*
 * Persists a lot that groups events for sending, and records the company, event type, environment
 * number, a send status code and a send description. The events are linked through a join table
 * owned by this class, so one event can sit in several lots, and deleting a lot removes only its
 * join rows. Identity rests on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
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
@Table(name = "reinf_lote_eventos")
public class ReinfLoteEventos implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_reinf_lote_eventos")
    private Long identificador;

    /**
     * A nullable Short column. This class gives its values no meaning and checks no range.
     */
    @Column(name = "excluir_base_teste")
    private Short excluirBaseTeste;

    /**
     * Kept as a raw Long. Nothing here maps its codes to states, so callers interpret it, and it
     * is null until one of them sets it.
     */
    @Column(name = "cod_status_envio")
    private Long codStatusEnvio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * A plain Long, not an entity link like the TipoAmbiente reference in ReinfPreEvento, and this
     * code does not keep the two in agreement.
     */
    @Column(name = "identificacao_ambiente")
    private Long identificacaoAmbiente;

    /**
     * Lazy link to the event type, fetched only when it is first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_evento")
    private TipoEvento tipoEvento;

    /**
     * No cascade: every ReinfEvento must be persisted before the lot is saved, and removing one
     * from the list drops only its row in reinf_lote_even_eventos.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "reinf_lote_even_eventos", joinColumns = @JoinColumn(name = "id_reinf_lote_eventos"), inverseJoinColumns = @JoinColumn(name = "id_reinf_evento_r"))
    private List<ReinfEvento> eventos;

    /**
     * Free text with no length set in the mapping, so the column definition decides how much fits.
     */
    @Column(name = "descricao_envio")
    private String descricaoEnvio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getExcluirBaseTeste() {
        return excluirBaseTeste;
    }

    public void setExcluirBaseTeste(Short excluirBaseTeste) {
        this.excluirBaseTeste = excluirBaseTeste;
    }

    public Long getCodStatusEnvio() {
        return codStatusEnvio;
    }

    public void setCodStatusEnvio(Long codStatusEnvio) {
        this.codStatusEnvio = codStatusEnvio;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Long getIdentificacaoAmbiente() {
        return identificacaoAmbiente;
    }

    public void setIdentificacaoAmbiente(Long identificacaoAmbiente) {
        this.identificacaoAmbiente = identificacaoAmbiente;
    }

    public TipoEvento getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEvento tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public List<ReinfEvento> getEventos() {
        return eventos;
    }

    public void setEventos(List<ReinfEvento> eventos) {
        this.eventos = eventos;
    }

    public String getDescricaoEnvio() {
        return descricaoEnvio;
    }

    public void setDescricaoEnvio(String descricaoEnvio) {
        this.descricaoEnvio = descricaoEnvio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReinfLoteEventos)) {
            return false;
        }
        // Equality ignores the listed events and status, so two lots are equal only when they
        // share the same non-null key.
        return identificador != null && identificador.equals(((ReinfLoteEventos) obj).getIdentificador());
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

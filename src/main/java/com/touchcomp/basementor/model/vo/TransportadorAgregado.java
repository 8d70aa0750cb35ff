/*
 * Maps one row of transportador_agregado, an associated carrier tied to a Pessoa, with contract
 * date, payment form, RNTRC and CIOT codes, a CIOT-responsible Pessoa and an MDF-e carrier type. A
 * unique constraint on id_pessoa lets the database hold only one such row per Pessoa. Its
 * TransportadorAgregadoEvento list is owned by the event side and cascades every operation, with
 * orphan removal. TranspAgregadoVeiculo rows refer to this entity, but no collection of them is
 * kept here.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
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
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

@Entity
@Table(name = "transportador_agregado", uniqueConstraints = @UniqueConstraint(name = "UNQ1_TRANSPORTADOR_AGREGADO", columnNames = {"id_pessoa"}))
public class TransportadorAgregado implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_transportador_agregado")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_forma_pagamento")
    private FormaPagamento formaPagamento;

    // @Lob lets the observation text exceed a normal varchar length.
    @Lob
    @Column(name = "observacao")
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_pessoa")
    private Pessoa pessoa;

    // The contract date keeps only the day, while dataCadastro below also keeps the time.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_contrato")
    private Date dataContrato;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    // RNTRC and CIOT are held as plain strings; this class does no format or length check on them.
    @Column(name = "rntrc")
    private String rntrc;

    @Column(name = "ciot")
    private String ciot;

    // Raw Short code with no meaning given to its values in this class.
    @Column(name = "tipo_prop_transp_agreg")
    private Short tipoPropTranspAgreg;

    // Each event must have its transportadorAgregado field set to this instance to be linked; one
    // removed from the list is deleted on flush.
    @OneToMany(mappedBy = "transportadorAgregado", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<TransportadorAgregadoEvento> eventoTransportadorAgregado;

    // A second Pessoa link in its own column, separate from pessoa, so both may point to the same
    // or to different people.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_responsavel_ciot")
    private Pessoa responsavelCiot;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_transportador_md_fe")
    private TipoTransportadorMDFe tipoTransportadorMDFe;

    public TransportadorAgregado() {
    }

    // Sets only the id and the Pessoa and leaves everything else null; because equals uses the id,
    // this object matches the stored row with the same id.
    public TransportadorAgregado(Long identificador, Pessoa pessoa) {
        this.identificador = identificador;
        this.pessoa = pessoa;
    }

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

    public FormaPagamento getFormaPagamento() {
        return formaPagamento;
    }

    public void setFormaPagamento(FormaPagamento formaPagamento) {
        this.formaPagamento = formaPagamento;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Date getDataContrato() {
        return dataContrato;
    }

    public void setDataContrato(Date dataContrato) {
        this.dataContrato = dataContrato;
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

    public String getRntrc() {
        return rntrc;
    }

    public void setRntrc(String rntrc) {
        this.rntrc = rntrc;
    }

    public String getCiot() {
        return ciot;
    }

    public void setCiot(String ciot) {
        this.ciot = ciot;
    }

    public Short getTipoPropTranspAgreg() {
        return tipoPropTranspAgreg;
    }

    public void setTipoPropTranspAgreg(Short tipoPropTranspAgreg) {
        this.tipoPropTranspAgreg = tipoPropTranspAgreg;
    }

    public List<TransportadorAgregadoEvento> getEventoTransportadorAgregado() {
        return eventoTransportadorAgregado;
    }

    public void setEventoTransportadorAgregado(List<TransportadorAgregadoEvento> eventoTransportadorAgregado) {
        this.eventoTransportadorAgregado = eventoTransportadorAgregado;
    }

    public Pessoa getResponsavelCiot() {
        return responsavelCiot;
    }

    public void setResponsavelCiot(Pessoa responsavelCiot) {
        this.responsavelCiot = responsavelCiot;
    }

    public TipoTransportadorMDFe getTipoTransportadorMDFe() {
        return tipoTransportadorMDFe;
    }

    public void setTipoTransportadorMDFe(TipoTransportadorMDFe tipoTransportadorMDFe) {
        this.tipoTransportadorMDFe = tipoTransportadorMDFe;
    }

    // Equal only for the same reference or a TransportadorAgregado with an equal non-null id;
    // hashCode is 0 until the id is set.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TransportadorAgregado)) {
            return false;
        }
        return identificador != null && identificador.equals(((TransportadorAgregado) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    // Shows only the id, or "null" before the first save.
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

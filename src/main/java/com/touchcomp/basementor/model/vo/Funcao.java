/*
 * Maps a job function to the funcao table: description, CBO, company, main cost centre, hourly
 * reference value, active flag, dates and an eSocial code setting. It also holds the list of
 * eSocial pre-events tied to it. Changes to that list reach the database through cascade and
 * orphan removal, while the link itself is stored on each EsocPreEvento. Equality rests on the
 * generated key, and the text form on the description.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;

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
import javax.persistence.UniqueConstraint;

/**
 * The declared unique constraint UNQ1_FUNCAO covers descricao. Where the table carries it, a
 * second row with an equal description is rejected by the database at flush or commit; nothing in
 * this class checks for it beforehand.
 */
@Entity
@Table(name = "funcao", uniqueConstraints = @UniqueConstraint(name = "UNQ1_FUNCAO", columnNames = {"descricao"}))
public class Funcao implements Serializable, InterfaceVOEsocial {

    @Id
    @GeneratedValue
    @Column(name = "id_funcao")
    private Long identificador;

    @Column(name = "descricao")
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cbo")
    private Cbo cbo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // Mapped as java.sql.Timestamp, which already carries date and time, so unlike dataCadastro it
    // needs no @Temporal.
    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "codigo_cargo")
    private String codigoCargo;

    // Nullable Double with no range check, so unboxing it when unset throws NullPointerException.
    @Column(name = "valor_referencia_hora")
    private Double valorReferenciaHora;

    @Column(name = "ativo")
    private Short ativo;

    // mappedBy = "funcao" puts the foreign key on EsocPreEvento, so an element added here is
    // linked only if its own funcao field is also set to this instance. CascadeType.ALL saves and
    // deletes the list with this function, and orphanRemoval deletes a pre-event row once it is
    // removed from the list. The list starts empty so callers can add without a null check.
    @OneToMany(mappedBy = "funcao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EsocPreEvento> preEventosEsocial = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_centro_custo_principal")
    private CentroCusto centroCustoPrincipal;

    // DATE keeps only the calendar day, so any time of day on the Date passed in is dropped when
    // stored.
    @Temporal(TemporalType.DATE)
    @Column(name = "data_inicio")
    private Date dataInicio;

    // Short flag that may be null; nothing in this class restricts its values.
    @Column(name = "informar_codigo_esocial")
    private Short informarCodigoEsocial;

    // No-argument constructor that JPA needs to instantiate rows.
    public Funcao() {
    }

    // Fills only the key, description and CBO. Every other field stays null and preEventosEsocial
    // stays empty; for example, new Funcao(5L, "X", null).getEmpresa() returns null.
    public Funcao(Long identificador, String descricao, Cbo cbo) {
        this.identificador = identificador;
        this.descricao = descricao;
        this.cbo = cbo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Cbo getCbo() {
        return cbo;
    }

    public void setCbo(Cbo cbo) {
        this.cbo = cbo;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getCodigoCargo() {
        return codigoCargo;
    }

    public void setCodigoCargo(String codigoCargo) {
        this.codigoCargo = codigoCargo;
    }

    public Double getValorReferenciaHora() {
        return valorReferenciaHora;
    }

    public void setValorReferenciaHora(Double valorReferenciaHora) {
        this.valorReferenciaHora = valorReferenciaHora;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    // Replaces the list reference itself. Passing null makes getPreEventosEsocial return null and
    // drops the empty-list default.
    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    public CentroCusto getCentroCustoPrincipal() {
        return centroCustoPrincipal;
    }

    public void setCentroCustoPrincipal(CentroCusto centroCustoPrincipal) {
        this.centroCustoPrincipal = centroCustoPrincipal;
    }

    public Date getDataInicio() {
        return dataInicio;
    }

    public void setDataInicio(Date dataInicio) {
        this.dataInicio = dataInicio;
    }

    public Short getInformarCodigoEsocial() {
        return informarCodigoEsocial;
    }

    public void setInformarCodigoEsocial(Short informarCodigoEsocial) {
        this.informarCodigoEsocial = informarCodigoEsocial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Funcao)) {
            return false;
        }
        // Only a non-null identificador can make two functions equal, so two unsaved functions
        // with the same description are still unequal.
        return identificador != null && identificador.equals(((Funcao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the description, or an empty string when it is null, so display code never prints
        // "null".
        return descricao == null ? "" : descricao;
    }
}

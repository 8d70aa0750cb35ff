/*
 * Maps a request to exclude an eSocial event and implements InterfaceVOEsocial. It points at the
 * EsocEvento to exclude and its TipoEventoEsocial. It also stores the Empresa, Colaborador, CPF,
 * receipt number, calculation period, motivo and free-text event details, along with registration
 * and update times. The EsocPreEvento children sit in a cascading collection, so saving or
 * deleting this entity carries them along. Identity, hashing and toString rely only on the
 * generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;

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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "exclusao_eventos_esocial")
public class ExclusaoEventosEsocial implements Serializable, InterfaceVOEsocial {

    /**
     * The provider generates this on persist, and it is null beforehand, which matters to equals
     * and hashCode below.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_exclusao_eventos_esocial")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    /**
     * The EsocEvento being excluded is lazy and not cascaded, so it must already be persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_esoc_evento_a_excluir")
    private EsocEvento esocEventoAExcluir;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_evento_esocial")
    private TipoEventoEsocial tipoEventoEsocial;

    @Column(name = "periodo_apuracao")
    private Date periodoApuracao;

    /**
     * Kept as a plain string, with no format check in this class.
     */
    @Column(name = "cpf")
    private String cpf;

    @Column(name = "numero_recibo")
    private String numeroRecibo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    @Column(name = "motivo")
    private String motivo;

    @Column(name = "informacoes_evento")
    private String informacoesEvento;

    /**
     * The foreign key lives in EsocPreEvento.exclusaoEventos, the owning side named by mappedBy,
     * so a pre-event added here is linked only if that field is also set to this object.
     * CascadeType.ALL carries persist, merge and remove to the children. orphanRemoval deletes a
     * child row once it is taken out of the list.
     */
    @OneToMany(mappedBy = "exclusaoEventos", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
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

    public EsocEvento getEsocEventoAExcluir() {
        return esocEventoAExcluir;
    }

    public void setEsocEventoAExcluir(EsocEvento esocEventoAExcluir) {
        this.esocEventoAExcluir = esocEventoAExcluir;
    }

    public TipoEventoEsocial getTipoEventoEsocial() {
        return tipoEventoEsocial;
    }

    public void setTipoEventoEsocial(TipoEventoEsocial tipoEventoEsocial) {
        this.tipoEventoEsocial = tipoEventoEsocial;
    }

    public Date getPeriodoApuracao() {
        return periodoApuracao;
    }

    public void setPeriodoApuracao(Date periodoApuracao) {
        this.periodoApuracao = periodoApuracao;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getNumeroRecibo() {
        return numeroRecibo;
    }

    public void setNumeroRecibo(String numeroRecibo) {
        this.numeroRecibo = numeroRecibo;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getInformacoesEvento() {
        return informacoesEvento;
    }

    public void setInformacoesEvento(String informacoesEvento) {
        this.informacoesEvento = informacoesEvento;
    }

    public List<EsocPreEvento> getPreEventosEsocial() {
        return preEventosEsocial;
    }

    /**
     * Assigns the list as given and does not set any child's exclusaoEventos back-reference.
     */
    public void setPreEventosEsocial(List<EsocPreEvento> preEventosEsocial) {
        this.preEventosEsocial = preEventosEsocial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof admits subclass instances, such as lazy proxies, and their id is read via
        // getIdentificador().
        if (!(obj instanceof ExclusaoEventosEsocial)) {
            return false;
        }
        // With a null id, only the same reference is equal, so distinct unsaved instances never
        // match.
        return identificador != null && identificador.equals(((ExclusaoEventosEsocial) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and the id's hash afterwards, so the value changes on the
        // first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id as text, or null when the entity is unsaved.
        return String.valueOf(identificador);
    }
}

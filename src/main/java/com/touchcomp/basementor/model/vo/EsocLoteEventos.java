/*
 * Maps table esoc_lote_eventos to a JPA entity that gathers EsocEvento rows into one batch. Each
 * batch is tied to an Empresa, a Usuario, an IdentificacaoAmbienteEsocial and a TipoEventoEsocial,
 * and carries the fields descricaoEnvio, numeroProtEnvio and codStatusEnvio. The events own the
 * link through their esocLoteEventos field and receive every persistence operation applied to the
 * batch. Creation and update times sit in separate columns, and identity rests only on the
 * generated identifier.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "esoc_lote_eventos")
public class EsocLoteEventos implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_esoc_lote_eventos")
    private Long identificador;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    /**
     * Plain String column with the provider's default length.
     */
    @Column(name = "descricao_envio")
    private String descricaoEnvio;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    /**
     * Stored as text, so leading zeros and non-digit characters are kept as given.
     */
    @Column(name = "numero_prot_envio")
    private String numeroProtEnvio;

    /**
     * Boxed Integer, so null marks that no status has been stored, which is distinct from 0.
     */
    @Column(name = "cod_status_envio")
    private Integer codStatusEnvio;

    /**
     * The foreign key lives on EsocEvento.esocLoteEventos, so an event added here must also
     * reference this batch to be linked. With orphanRemoval, an event dropped from the list is
     * deleted on flush, and removing the batch removes its events. The field is null until it is
     * set or loaded.
     */
    @OneToMany(mappedBy = "esocLoteEventos", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<EsocEvento> eventos;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_usuario")
    private Usuario usuario;

    /**
     * Lazy like the other to-one references; column id_identificacao_ambiente_esoci must match the
     * schema name exactly as written.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_identificacao_ambiente_esoci")
    private IdentificacaoAmbienteEsocial identificacaoAmbienteEsocial;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tipo_evento")
    private TipoEventoEsocial tipoEvento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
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

    public String getDescricaoEnvio() {
        return descricaoEnvio;
    }

    public void setDescricaoEnvio(String descricaoEnvio) {
        this.descricaoEnvio = descricaoEnvio;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getNumeroProtEnvio() {
        return numeroProtEnvio;
    }

    public void setNumeroProtEnvio(String numeroProtEnvio) {
        this.numeroProtEnvio = numeroProtEnvio;
    }

    public Integer getCodStatusEnvio() {
        return codStatusEnvio;
    }

    public void setCodStatusEnvio(Integer codStatusEnvio) {
        this.codStatusEnvio = codStatusEnvio;
    }

    public List<EsocEvento> getEventos() {
        return eventos;
    }

    public void setEventos(List<EsocEvento> eventos) {
        this.eventos = eventos;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public IdentificacaoAmbienteEsocial getIdentificacaoAmbienteEsocial() {
        return identificacaoAmbienteEsocial;
    }

    public void setIdentificacaoAmbienteEsocial(IdentificacaoAmbienteEsocial identificacaoAmbienteEsocial) {
        this.identificacaoAmbienteEsocial = identificacaoAmbienteEsocial;
    }

    public TipoEventoEsocial getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(TipoEventoEsocial tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocLoteEventos)) {
            return false;
        }
        // Batches with equal identifiers are equal even if their events or status fields differ in
        // memory.
        return identificador != null && identificador.equals(((EsocLoteEventos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null identifier, in line with equals.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

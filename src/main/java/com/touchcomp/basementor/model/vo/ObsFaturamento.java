/*
 * Maps table obs_faturamento to a named observation that belongs to an Empresa and may point to an
 * ObjectObsDinamica, alongside text, two Short codes, a key string and two time columns. Both
 * links load lazily, so reaching the company or the dynamic observation needs an open persistence
 * context. ObservacaoEstNota, ObservacaoNotaPropria and ObservacaoPedidoFaturamento refer back to
 * this entity through many-to-one links. Equality and hashing use only the generated key, while
 * toString shows the name.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

/**
 * The unique constraint UNQ1_OBS_FATURAMENTO over nome is declared here. Where the table carries
 * it, saving a second row with a nome already in use fails with a constraint violation at flush.
 */
@Entity
@Table(name = "obs_faturamento", uniqueConstraints = @UniqueConstraint(name = "UNQ1_OBS_FATURAMENTO", columnNames = {"nome"}))
public class ObsFaturamento implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_obs_faturamento")
    private Long identificador;

    @Column(name = "nome")
    private String nome;

    // Stored as a large object, so observacao is not limited to a normal varchar length.
    @Lob
    @Column(name = "observacao")
    private String observacao;

    // TemporalType.TIMESTAMP keeps both the date and the time of dataCadastro. dataAtualizacao
    // gets the same precision by using java.sql.Timestamp directly.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    // Lazy link on id_empresa. getEmpresa may hand back a proxy whose fields load on first access.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_empresa")
    private Empresa empresa;

    // ativo and tipoObsNormalDinamica are boxed Short and may be null. A test such as getAtivo()
    // == 1 unboxes the value and throws NullPointerException when it is null.
    @Column(name = "ativo")
    private Short ativo;

    @Column(name = "tipo_obs_normal_dinamica")
    private Short tipoObsNormalDinamica;

    // Optional lazy reference to a row of object_obs_dinamica, joined on id_observacao_dinamica.
    // It is null when no dynamic observation is linked.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_observacao_dinamica")
    private ObjectObsDinamica observacaoDinamica;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "chave")
    private String chave;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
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

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public Short getTipoObsNormalDinamica() {
        return tipoObsNormalDinamica;
    }

    public void setTipoObsNormalDinamica(Short tipoObsNormalDinamica) {
        this.tipoObsNormalDinamica = tipoObsNormalDinamica;
    }

    public ObjectObsDinamica getObservacaoDinamica() {
        return observacaoDinamica;
    }

    public void setObservacaoDinamica(ObjectObsDinamica observacaoDinamica) {
        this.observacaoDinamica = observacaoDinamica;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ObsFaturamento)) {
            return false;
        }
        // A null identificador makes this false for every object except the same instance.
        return identificador != null && identificador.equals(((ObsFaturamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    // Returns nome, or an empty string when nome is null.
    @Override
    public String toString() {
        return nome == null ? "" : nome;
    }
}

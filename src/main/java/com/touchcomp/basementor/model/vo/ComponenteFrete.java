/*
 * Maps one componente_frete row to an entity with a description, four Short columns and two audit
 * dates. The provider assigns identificador on insert, and equals and hashCode use only that key,
 * so rows are told apart by id, not by description.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.UniqueConstraint;

/**
 * The unique constraint makes the database reject a second row with the same descricao, even
 * though equals ignores that column, so a duplicate shows up as a failure on insert or flush.
 */
@Entity
@Table(name = "componente_frete", uniqueConstraints = @UniqueConstraint(name = "UNQ1_COMPONENTE_FRETE", columnNames = {"descricao"}))
public class ComponenteFrete implements Serializable {

    // Null until the entity is persisted, when the persistence provider assigns it.
    @Id
    @GeneratedValue
    @Column(name = "id_componente_frete")
    private Long identificador;

    @Column(name = "ativo")
    private Short ativo;

    @Column(name = "descricao")
    private String descricao;

    // Stored with date and time, while dataAtualizacao uses java.sql.Timestamp, which maps to a
    // timestamp column without @Temporal.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "informar_manualmente")
    private Short informarManualmente;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "calcular_imposto")
    private Short calcularImposto;

    @Column(name = "tipo_componente")
    private Short tipoComponente;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getInformarManualmente() {
        return informarManualmente;
    }

    public void setInformarManualmente(Short informarManualmente) {
        this.informarManualmente = informarManualmente;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Short getCalcularImposto() {
        return calcularImposto;
    }

    public void setCalcularImposto(Short calcularImposto) {
        this.calcularImposto = calcularImposto;
    }

    public Short getTipoComponente() {
        return tipoComponente;
    }

    public void setTipoComponente(Short tipoComponente) {
        this.tipoComponente = tipoComponente;
    }

    // Two instances match only when both hold the same non-null identificador, so an unsaved
    // component equals only itself, whatever its description.
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ComponenteFrete)) {
            return false;
        }
        return identificador != null && identificador.equals(((ComponenteFrete) obj).getIdentificador());
    }

    // Objects.hashCode gives 0 for a null id, so every unsaved instance hashes to 0; id 7 hashes
    // to 7.
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    // Returns an empty string instead of null when descricao is unset, so callers never receive
    // null.
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}

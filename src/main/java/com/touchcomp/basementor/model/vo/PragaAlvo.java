/*
 * Maps table praga_alvo: a name with a unique constraint, a scientific name, two code strings,
 * creation and update times, and a Short flag. Rows are told apart by the generated key in equals
 * and hashCode, while toString shows the name.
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
 * The unique constraint, named UNQ1_CULTURA, covers only the nome column, so storing a name that
 * already exists fails in the database on flush or commit, not in the setter.
 */
@Entity
@Table(name = "praga_alvo", uniqueConstraints = @UniqueConstraint(name = "UNQ1_CULTURA", columnNames = {"nome"}))
public class PragaAlvo implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_praga_alvo")
    private Long identificador;

    @Column(name = "nome")
    private String nome;

    @Column(name = "nome_cientifico")
    private String nomeCientifico;

    @Column(name = "cod_sincronizacao")
    private String codSincronizacao;

    // Kept as java.util.Date with an explicit TIMESTAMP temporal type, whereas dataAtualizacao
    // below is a java.sql.Timestamp, which JPA maps without @Temporal.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_cadastro")
    private Date dataCadastro;

    @Column(name = "data_atualizacao")
    private Timestamp dataAtualizacao;

    @Column(name = "cod_prov_servico_rec")
    private String codProvServicoRec;

    @Column(name = "ativo")
    private Short ativo;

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

    public String getNomeCientifico() {
        return nomeCientifico;
    }

    public void setNomeCientifico(String nomeCientifico) {
        this.nomeCientifico = nomeCientifico;
    }

    public String getCodSincronizacao() {
        return codSincronizacao;
    }

    public void setCodSincronizacao(String codSincronizacao) {
        this.codSincronizacao = codSincronizacao;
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

    public String getCodProvServicoRec() {
        return codProvServicoRec;
    }

    public void setCodProvServicoRec(String codProvServicoRec) {
        this.codProvServicoRec = codProvServicoRec;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PragaAlvo)) {
            return false;
        }
        // Equality needs a non-null key. The other object is read through getIdentificador()
        // rather than its field, so a subclass that overrides the getter is compared by what the
        // getter returns.
        return identificador != null && identificador.equals(((PragaAlvo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the key is null and the Long's hash once it is set, so a
        // new instance's hash changes when the provider assigns its key.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return nome == null ? "" : nome;
    }
}

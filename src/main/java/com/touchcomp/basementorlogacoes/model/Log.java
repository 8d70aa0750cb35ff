/*
 * JPA entity for one row of log_acoes. Each row records when an action happened, who did it (by
 * name and id), which class and record it touched, the action, and a description. Detail strings
 * live in a separate table, log_acoes_detalhe, keyed by the log id. Equality and hash rest only on
 * the generated identifier.
 */
package com.touchcomp.basementorlogacoes.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * A user's action on a record (insert, update, delete), with the changes in detail where the log
 * configuration asks for them.
 */
@Entity
@Table(name = "log_acoes")
public class Log implements Serializable {

    /**
     * The id is generated on save, so it stays null on a new Log until persistence assigns it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_log_acoes")
    private Long identificador;

    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "data_log")
    private Date dataLog;

    @Column(name = "usuario", length = 200)
    private String usuario;

    @Column(name = "id_usuario")
    private Long idUsuario;

    @Column(name = "classe", length = 200)
    private String classe;

    @Column(name = "id_registro")
    private Long idRegistro;

    @Column(name = "acao", length = 50)
    private String acao;

    @Column(name = "descricao", length = 1000)
    private String descricao;

    /**
     * Detail strings are loaded eagerly with the log, one row per string of up to 2000 characters.
     * The list starts empty rather than null, but the setter can replace it with null.
     */
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(name = "log_acoes_detalhe", joinColumns = @JoinColumn(name = "id_log_acoes"))
    @Column(name = "detalhe", length = 2000)
    private List<String> detalheLogs = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataLog() {
        return dataLog;
    }

    public void setDataLog(Date dataLog) {
        this.dataLog = dataLog;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public Long getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(Long idUsuario) {
        this.idUsuario = idUsuario;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public Long getIdRegistro() {
        return idRegistro;
    }

    public void setIdRegistro(Long idRegistro) {
        this.idRegistro = idRegistro;
    }

    public String getAcao() {
        return acao;
    }

    public void setAcao(String acao) {
        this.acao = acao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<String> getDetalheLogs() {
        return detalheLogs;
    }

    public void setDetalheLogs(List<String> detalheLogs) {
        this.detalheLogs = detalheLogs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Log)) {
            return false;
        }
        // A log that is not yet saved has a null id and equals only itself, even against another
        // unsaved log with the same fields.
        return identificador != null && Objects.equals(identificador, ((Log) obj).identificador);
    }

    @Override
    public int hashCode() {
        // Uses only the id, so an unsaved log hashes to 0 and gets a different hash once saved. A
        // saved log should not sit in a hash-based set before it has an id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Null fields print as "null", for example "null - admin - null - null" for a log with
        // only the user set.
        return dataLog + " - " + usuario + " - " + acao + " - " + descricao;
    }
}

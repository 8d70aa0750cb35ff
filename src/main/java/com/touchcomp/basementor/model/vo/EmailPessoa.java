/*
 * Maps a row of email_pessoa: an email with its descricao, an ativo value, and the Short values
 * enviarDadosCotacao, enviarDadosCte, enviarDadosNfe and enviarDadosRelacionamento. The class only
 * stores these values, and nothing here reads them to decide what is sent. Identity rests on the
 * generated identificador, while toString shows the description instead.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "email_pessoa")
public class EmailPessoa implements Serializable {

    /**
     * Stored as Short rather than boolean, so each of these flags can also be null when the column
     * is empty, and callers must compare against the stored numbers instead of testing for truth.
     */
    @Column(name = "enviar_dados_cotacao")
    private Short enviarDadosCotacao;

    @Column(name = "enviar_dados_cte")
    private Short enviarDadosCte;

    @Column(name = "enviar_dados_nfe")
    private Short enviarDadosNfe;

    @Column(name = "enviar_dados_relacionamento")
    private Short enviarDadosRelacionamento;

    @Column(name = "ativo")
    private Short ativo;

    @Column(name = "descricao")
    private String descricao;

    /**
     * Held as plain text, and nothing here checks its format.
     */
    @Column(name = "email")
    private String email;

    @Id
    @GeneratedValue
    @Column(name = "id_email_pessoa")
    private Long identificador;

    public Short getEnviarDadosCotacao() {
        return enviarDadosCotacao;
    }

    public void setEnviarDadosCotacao(Short enviarDadosCotacao) {
        this.enviarDadosCotacao = enviarDadosCotacao;
    }

    public Short getEnviarDadosCte() {
        return enviarDadosCte;
    }

    public void setEnviarDadosCte(Short enviarDadosCte) {
        this.enviarDadosCte = enviarDadosCte;
    }

    public Short getEnviarDadosNfe() {
        return enviarDadosNfe;
    }

    public void setEnviarDadosNfe(Short enviarDadosNfe) {
        this.enviarDadosNfe = enviarDadosNfe;
    }

    public Short getEnviarDadosRelacionamento() {
        return enviarDadosRelacionamento;
    }

    public void setEnviarDadosRelacionamento(Short enviarDadosRelacionamento) {
        this.enviarDadosRelacionamento = enviarDadosRelacionamento;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmailPessoa)) {
            return false;
        }
        // Compares ids, not addresses: two rows with the same email but different ids are unequal,
        // and unsaved instances are equal only to themselves.
        return identificador != null && identificador.equals(((EmailPessoa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns an empty string instead of null when descricao is unset, so display code never
     * receives null from it.
     */
    @Override
    public String toString() {
        return descricao == null ? "" : descricao;
    }
}

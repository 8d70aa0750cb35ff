/*
 * Maps tipo_bd_versao rows to an entity holding a Short system code and text columns named for a
 * host, aliases, user, password, seed and port, beside a generated key. Each value is stored and
 * returned unchanged; nothing here parses, validates or combines them, and identity rests on
 * identificador alone.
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
@Table(name = "tipo_bd_versao")
public class TipoBDVersao implements Serializable {

    @Column(name = "codigo_sistema")
    private Short codigoSistema;

    @Id
    @GeneratedValue
    @Column(name = "id_tipo_bd_versao")
    private Long identificador;

    @Column(name = "host_testes")
    private String hostTestes;

    /**
     * A single String column; any list inside it is neither split nor checked by this class.
     */
    @Column(name = "aliases")
    private String aliases;

    @Column(name = "usuario_bd")
    private String usuarioBD;

    /**
     * senhaBD and seedSenha are kept as the String values given; no link between them is applied
     * in this class.
     */
    @Column(name = "senha_bd")
    private String senhaBD;

    @Column(name = "seed_senha")
    private String seedSenha;

    /**
     * The port is text, not a number, so a caller needing a numeric port must parse it, and
     * non-digit text is accepted.
     */
    @Column(name = "porta_bd")
    private String portaBD;

    public Short getCodigoSistema() {
        return codigoSistema;
    }

    public void setCodigoSistema(Short codigoSistema) {
        this.codigoSistema = codigoSistema;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getHostTestes() {
        return hostTestes;
    }

    public void setHostTestes(String hostTestes) {
        this.hostTestes = hostTestes;
    }

    public String getAliases() {
        return aliases;
    }

    public void setAliases(String aliases) {
        this.aliases = aliases;
    }

    public String getUsuarioBD() {
        return usuarioBD;
    }

    public void setUsuarioBD(String usuarioBD) {
        this.usuarioBD = usuarioBD;
    }

    public String getSenhaBD() {
        return senhaBD;
    }

    public void setSenhaBD(String senhaBD) {
        this.senhaBD = senhaBD;
    }

    public String getSeedSenha() {
        return seedSenha;
    }

    public void setSeedSenha(String seedSenha) {
        this.seedSenha = seedSenha;
    }

    public String getPortaBD() {
        return portaBD;
    }

    public void setPortaBD(String portaBD) {
        this.portaBD = portaBD;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoBDVersao)) {
            return false;
        }
        return identificador != null && identificador.equals(((TipoBDVersao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns only the id as text, so printing the entity shows none of the stored host, user or
     * password values.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

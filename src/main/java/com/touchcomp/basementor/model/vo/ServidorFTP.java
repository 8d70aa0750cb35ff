/*
 * Maps each row of table servidor_ftp to an entity storing an FTP host address, a base path, a
 * user name and a password, together with a generated key. It only holds these values, and
 * equality, hashing and toString use the key alone.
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
@Table(name = "servidor_ftp")
public class ServidorFTP implements Serializable {

    /**
     * The host as free text. Nothing here splits out a port or checks the format.
     */
    @Column(name = "endereco")
    private String endereco;

    /**
     * The base directory as stored. No separator is added or removed here.
     */
    @Column(name = "caminho_base_ftp")
    private String caminhoBaseFtp;

    @Column(name = "usuario")
    private String usuario;

    /**
     * Kept and returned exactly as set. No processing takes place in this class.
     */
    @Column(name = "senha")
    private String senha;

    @Id
    @GeneratedValue
    @Column(name = "id_servidor_ftp")
    private Long identificador;

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getCaminhoBaseFtp() {
        return caminhoBaseFtp;
    }

    public void setCaminhoBaseFtp(String caminhoBaseFtp) {
        this.caminhoBaseFtp = caminhoBaseFtp;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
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
        if (!(obj instanceof ServidorFTP)) {
            return false;
        }
        // Host, path and credentials are ignored, so only equal non-null keys match.
        return identificador != null && identificador.equals(((ServidorFTP) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the key, so the credentials stay out of this output. It prints "null" before
        // the first save.
        return String.valueOf(identificador);
    }
}

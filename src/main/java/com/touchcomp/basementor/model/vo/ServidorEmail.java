/*
 * Maps each row of table servidor_email to an entity holding mail connection settings: the sender
 * address, the outgoing, IMAP and POP hosts, the port, the login and password, an authentication
 * switch, free-form server properties and debug and file-output options. The class only stores
 * these values. Any connecting or parsing happens in code that reads them. Identity and toString
 * rest on the generated key alone.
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
@Table(name = "servidor_email")
public class ServidorEmail implements Serializable {

    @Column(name = "email")
    private String email;

    /**
     * A single host string with no port. The port is kept separately in portaEmail.
     */
    @Column(name = "servidor")
    private String servidor;

    @Column(name = "servidor_imap")
    private String servidorImap;

    @Column(name = "servidor_pop")
    private String servidorPop;

    /**
     * The password text is stored and returned exactly as given. This class neither transforms it
     * nor checks it.
     */
    @Column(name = "senha")
    private String senha;

    /**
     * Stored as a String, not a number, so no numeric range check happens here and callers
     * converting it must handle non-numeric or empty text.
     */
    @Column(name = "porta_email")
    private String portaEmail;

    /**
     * A string-valued switch, unlike gerarArquivoExtensaoEml, which is a Short. Callers must
     * compare each one using its own type.
     */
    @Column(name = "nao_autenticar_email")
    private String naoAutenticarEmail;

    @Column(name = "login")
    private String login;

    /**
     * Kept as one raw string. Its internal format is not parsed or validated in this class.
     */
    @Column(name = "server_properties")
    private String serverProperties;

    /**
     * A nullable Short option with no meaning assigned in the shown code.
     */
    @Column(name = "gerar_arquivo_extensao_eml")
    private Short gerarArquivoExtensaoEml;

    /**
     * Also a String, so any on or off test applied to it depends on the reading code.
     */
    @Column(name = "debug_server")
    private String debugServer;

    @Id
    @GeneratedValue
    @Column(name = "id_servidor_email")
    private Long identificador;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getServidor() {
        return servidor;
    }

    public void setServidor(String servidor) {
        this.servidor = servidor;
    }

    public String getServidorImap() {
        return servidorImap;
    }

    public void setServidorImap(String servidorImap) {
        this.servidorImap = servidorImap;
    }

    public String getServidorPop() {
        return servidorPop;
    }

    public void setServidorPop(String servidorPop) {
        this.servidorPop = servidorPop;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getPortaEmail() {
        return portaEmail;
    }

    public void setPortaEmail(String portaEmail) {
        this.portaEmail = portaEmail;
    }

    public String getNaoAutenticarEmail() {
        return naoAutenticarEmail;
    }

    public void setNaoAutenticarEmail(String naoAutenticarEmail) {
        this.naoAutenticarEmail = naoAutenticarEmail;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getServerProperties() {
        return serverProperties;
    }

    public void setServerProperties(String serverProperties) {
        this.serverProperties = serverProperties;
    }

    public Short getGerarArquivoExtensaoEml() {
        return gerarArquivoExtensaoEml;
    }

    public void setGerarArquivoExtensaoEml(Short gerarArquivoExtensaoEml) {
        this.gerarArquivoExtensaoEml = gerarArquivoExtensaoEml;
    }

    public String getDebugServer() {
        return debugServer;
    }

    public void setDebugServer(String debugServer) {
        this.debugServer = debugServer;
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
        if (!(obj instanceof ServidorEmail)) {
            return false;
        }
        // None of the host, login or password fields take part in equality.
        return identificador != null && identificador.equals(((ServidorEmail) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Only the key is printed, so the address, the login and the password never appear in this
        // output.
        return String.valueOf(identificador);
    }
}

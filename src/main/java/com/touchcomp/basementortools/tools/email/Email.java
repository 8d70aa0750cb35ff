/*
 * Carries a message to send, built up through setters and add methods and read by ToolSendEmail.
 * Recipients sit in one untyped set that may mix address strings and Destinatario objects, each
 * later written by its toString. Attachments are Anexo wrappers around files, and ServidorEmail
 * holds the sending server's settings as fixed values. The collections start empty, so the add
 * methods work without a setter call first.
 */
package com.touchcomp.basementortools.tools.email;

import com.touchcomp.basementortools.model.net.ProxyNet;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * A message to send: sender, recipients (addresses or Destinatario), subject, body, attachments
 * and the server that sends it.
 */
public class Email {

    private String descricao;
    private String remetente;
    /**
     * A set, so an address string added twice is kept once; Destinatario does not override equals,
     * so two objects with the same address are both kept.
     */
    private HashSet destinatarios = new HashSet();
    private String assunto;
    private String corpoMensagem;
    private List<Anexo> anexos = new ArrayList<>();
    private List<Anexo> anexosCorpoEmail = new ArrayList<>();
    private ServidorEmail servidor;
    private ProxyNet proxy;
    private boolean ziparAnexos;

    public Email() {
    }

    public Email(boolean ziparAnexos) {
        this.ziparAnexos = ziparAnexos;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getRemetente() {
        return remetente;
    }

    public void setRemetente(String remetente) {
        this.remetente = remetente;
    }

    public HashSet getDestinatarios() {
        return destinatarios;
    }

    public void setDestinatarios(HashSet destinatarios) {
        // Keeps the given set itself, so later adds change the caller's set too; ToolSendEmail
        // reports a null set as no recipient.
        this.destinatarios = destinatarios;
    }

    public void setDestinatariosStr(HashSet<String> destinatarios) {
        // Copies the set, unlike setDestinatarios, so the caller's set stays apart from this
        // message.
        this.destinatarios = new HashSet(destinatarios);
    }

    public void addDestinatarios(String[] emails) {
        // Adds to whichever set is current; equal strings are merged.
        destinatarios.addAll(Arrays.asList(emails));
    }

    public String getAssunto() {
        return assunto;
    }

    public void setAssunto(String assunto) {
        this.assunto = assunto;
    }

    public String getCorpoMensagem() {
        return corpoMensagem;
    }

    public void setCorpoMensagem(String corpoMensagem) {
        this.corpoMensagem = corpoMensagem;
    }

    public void setCorpoMensagem(StringBuffer corpoMensagem) {
        // A null buffer leaves the body null, which ToolSendEmail writes as an empty body.
        this.corpoMensagem = corpoMensagem == null ? null : corpoMensagem.toString();
    }

    public List<Anexo> getAnexos() {
        return anexos;
    }

    public void setAnexos(List anexos) {
        // The raw list is kept unchecked; ToolSendEmail reads each element as an Anexo, so any
        // other element fails there with ClassCastException.
        this.anexos = anexos;
    }

    /**
     * Adds the files, as Anexo or File, to the attachments.
     */
    public void addAnexos(List anexos) {
        for (Object o : anexos) {
            // An element that is neither Anexo nor File throws ClassCastException here, after the
            // earlier elements have already been added.
            this.anexos.add(o instanceof Anexo ? (Anexo) o : new Anexo((File) o));
        }
    }

    public List<Anexo> getAnexosCorpoEmail() {
        return anexosCorpoEmail;
    }

    public void setAnexosCorpoEmail(List anexosCorpoEmail) {
        this.anexosCorpoEmail = anexosCorpoEmail;
    }

    public ServidorEmail getServidor() {
        return servidor;
    }

    public void setServidor(ServidorEmail servidor) {
        this.servidor = servidor;
    }

    public ProxyNet getProxy() {
        return proxy;
    }

    public void setProxy(ProxyNet proxy) {
        this.proxy = proxy;
    }

    public boolean isZiparAnexos() {
        return ziparAnexos;
    }

    public void setZiparAnexos(boolean ziparAnexos) {
        this.ziparAnexos = ziparAnexos;
    }

    @Override
    public String toString() {
        // Without a description, the message shows as empty text.
        return descricao == null ? "" : descricao;
    }

    /**
     * A recipient address in object form; ToolSendEmail writes it through toString, so it appears
     * as the bare address.
     */
    public static class Destinatario {

        private final String destinatario;

        public Destinatario(String destinatario) {
            this.destinatario = destinatario;
        }

        public String getDestinatario() {
            return destinatario;
        }

        @Override
        public String toString() {
            return destinatario;
        }
    }

    public static class Anexo {

        private final File file;

        public Anexo(File file) {
            this.file = file;
        }

        public File getFile() {
            return file;
        }

        @Override
        public String toString() {
            // Shows just the file name, the same name ToolSendEmail puts in the attachment header.
            return file.getName();
        }
    }

    /**
     * The settings of the server that sends the message.
     */
    public static class ServidorEmail {

        private final String servidor;
        private final String servidorImap;
        private final String servidorPop;
        private final String email;
        private final String senha;
        private final String porta;
        private final String naoAutenticar;
        private final String login;
        private final String serverProperties;
        private final Short gerarArquivoEml;
        private final String debug;

        /**
         * All eleven settings are fixed at construction, and there are no setters.
         */
        public ServidorEmail(String servidor, String servidorImap, String servidorPop, String email, String senha,
                String porta, String naoAutenticar, String login, String serverProperties, Short gerarArquivoEml,
                String debug) {
            this.servidor = servidor;
            this.servidorImap = servidorImap;
            this.servidorPop = servidorPop;
            this.email = email;
            this.senha = senha;
            this.porta = porta;
            this.naoAutenticar = naoAutenticar;
            this.login = login;
            this.serverProperties = serverProperties;
            this.gerarArquivoEml = gerarArquivoEml;
            this.debug = debug;
        }

        public String getServidor() {
            return servidor;
        }

        public String getServidorImap() {
            return servidorImap;
        }

        public String getServidorPop() {
            return servidorPop;
        }

        /**
         * ToolSendEmail uses this address as the sender when the message has none.
         */
        public String getEmail() {
            return email;
        }

        public String getSenha() {
            return senha;
        }

        public String getPorta() {
            return porta;
        }

        public String getNaoAutenticar() {
            return naoAutenticar;
        }

        public String getLogin() {
            return login;
        }

        public String getServerProperties() {
            return serverProperties;
        }

        public Short getGerarArquivoEml() {
            return gerarArquivoEml;
        }

        public String getDebug() {
            return debug;
        }
    }
}

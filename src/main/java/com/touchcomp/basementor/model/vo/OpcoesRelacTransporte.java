/*
 * JPA entity for table opcoes_relac_transporte. It holds e-mail settings tied lazily to one
 * OpcoesFaturamentoTransp and has two ServidorEmail links and three ModeloEmail links. Its
 * recipient flags come in two parallel groups of six Integer columns, one set with the Fat suffix
 * and one with the Canc suffix. It also has a Short copy flag and a String copy address. Flags are
 * Integer here while OpcoesRelacManifestoCte uses Short, so values moved between the two must be
 * converted. Identity rests only on the generated identificador.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "opcoes_relac_transporte")
public class OpcoesRelacTransporte implements Serializable {

    /**
     * Lazy many-to-one through id_opcoes_fat_transp. Its accessors sit at the end of the class
     * rather than with the other fields.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_fat_transp")
    private OpcoesFaturamentoTransp opcoesFatTransp;

    /**
     * One of two independent ServidorEmail links, through id_servidor_email_ger_fat. It pairs by
     * name with modeloEmailGerFat below.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servidor_email_ger_fat")
    private ServidorEmail servidorEmailGerFat;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_email_ger_fat")
    private ModeloEmail modeloEmailGerFat;

    /**
     * Second ServidorEmail link, through id_servidor_email. It is unrelated in code to
     * servidorEmailGerFat, so both may be set, both null, or both point at the same server.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servidor_email")
    private ServidorEmail servidorEmail;

    /**
     * Template for the Fat group. Together with modeloEmailCanc and modeloEmailGerFat, this makes
     * three separate ModeloEmail references, each lazily loaded and nullable.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_email_fat")
    private ModeloEmail modeloEmailFat;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_email_canc")
    private ModeloEmail modeloEmailCanc;

    /**
     * First of six Integer flags in the Fat group. Each column is nullable and independent, so any
     * mix of set, unset and null values can be stored.
     */
    @Column(name = "enviar_email_dest_fat")
    private Integer enviarEmailDestFat;

    @Column(name = "enviar_email_rem_fat")
    private Integer enviarEmailRemFat;

    @Column(name = "enviar_email_exp_fat")
    private Integer enviarEmailExpFat;

    @Column(name = "enviar_email_rec_fat")
    private Integer enviarEmailRecFat;

    @Column(name = "enviar_email_tom_fat")
    private Integer enviarEmailTomFat;

    /**
     * Java name ends in Fat while the column name ends in _fa. Queries written against column
     * names must use the column name.
     */
    @Column(name = "enviar_email_transp_agregado_fa")
    private Integer enviarEmailTranspAgregadoFat;

    /**
     * Short, unlike the Integer recipient flags around it.
     */
    @Column(name = "enviar_copia_email_fat")
    private Short enviarCopiaEmailFat;

    /**
     * Free-text String with no format or length check here. Null and empty are both accepted by
     * its setter.
     */
    @Column(name = "email_copia")
    private String emailCopia;

    /**
     * First of six Integer flags in the Canc group. Each mirrors the Fat flag with the same stem
     * but lives in its own column.
     */
    @Column(name = "enviar_email_dest_canc")
    private Integer enviarEmailDestCanc;

    @Column(name = "enviar_email_rem_canc")
    private Integer enviarEmailRemCanc;

    @Column(name = "enviar_email_exp_canc")
    private Integer enviarEmailExpCanc;

    @Column(name = "enviar_email_rec_canc")
    private Integer enviarEmailRecCanc;

    @Column(name = "enviar_email_tom_canc")
    private Integer enviarEmailTomCanc;

    /**
     * Java name ends in Canc while the column name ends in _ca.
     */
    @Column(name = "enviar_email_transp_agregado_ca")
    private Integer enviarEmailTranspAgregadoCanc;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_relac_transporte")
    private Long identificador;

    /**
     * Returns the lazy reference as held; it may be an uninitialised reference until one of its
     * members is read.
     */
    public ServidorEmail getServidorEmailGerFat() {
        return servidorEmailGerFat;
    }

    public void setServidorEmailGerFat(ServidorEmail servidorEmailGerFat) {
        this.servidorEmailGerFat = servidorEmailGerFat;
    }

    public ModeloEmail getModeloEmailGerFat() {
        return modeloEmailGerFat;
    }

    public void setModeloEmailGerFat(ModeloEmail modeloEmailGerFat) {
        this.modeloEmailGerFat = modeloEmailGerFat;
    }

    public ServidorEmail getServidorEmail() {
        return servidorEmail;
    }

    public void setServidorEmail(ServidorEmail servidorEmail) {
        this.servidorEmail = servidorEmail;
    }

    public ModeloEmail getModeloEmailFat() {
        return modeloEmailFat;
    }

    public void setModeloEmailFat(ModeloEmail modeloEmailFat) {
        this.modeloEmailFat = modeloEmailFat;
    }

    public ModeloEmail getModeloEmailCanc() {
        return modeloEmailCanc;
    }

    public void setModeloEmailCanc(ModeloEmail modeloEmailCanc) {
        this.modeloEmailCanc = modeloEmailCanc;
    }

    public Integer getEnviarEmailDestFat() {
        return enviarEmailDestFat;
    }

    public void setEnviarEmailDestFat(Integer enviarEmailDestFat) {
        this.enviarEmailDestFat = enviarEmailDestFat;
    }

    public Integer getEnviarEmailRemFat() {
        return enviarEmailRemFat;
    }

    public void setEnviarEmailRemFat(Integer enviarEmailRemFat) {
        this.enviarEmailRemFat = enviarEmailRemFat;
    }

    public Integer getEnviarEmailExpFat() {
        return enviarEmailExpFat;
    }

    public void setEnviarEmailExpFat(Integer enviarEmailExpFat) {
        this.enviarEmailExpFat = enviarEmailExpFat;
    }

    public Integer getEnviarEmailRecFat() {
        return enviarEmailRecFat;
    }

    public void setEnviarEmailRecFat(Integer enviarEmailRecFat) {
        this.enviarEmailRecFat = enviarEmailRecFat;
    }

    public Integer getEnviarEmailTomFat() {
        return enviarEmailTomFat;
    }

    public void setEnviarEmailTomFat(Integer enviarEmailTomFat) {
        this.enviarEmailTomFat = enviarEmailTomFat;
    }

    public Integer getEnviarEmailTranspAgregadoFat() {
        return enviarEmailTranspAgregadoFat;
    }

    public void setEnviarEmailTranspAgregadoFat(Integer enviarEmailTranspAgregadoFat) {
        this.enviarEmailTranspAgregadoFat = enviarEmailTranspAgregadoFat;
    }

    /**
     * Returns the Short copy flag unchanged, possibly null.
     */
    public Short getEnviarCopiaEmailFat() {
        return enviarCopiaEmailFat;
    }

    public void setEnviarCopiaEmailFat(Short enviarCopiaEmailFat) {
        this.enviarCopiaEmailFat = enviarCopiaEmailFat;
    }

    /**
     * Returns the copy address exactly as set, with no trimming or splitting.
     */
    public String getEmailCopia() {
        return emailCopia;
    }

    public void setEmailCopia(String emailCopia) {
        this.emailCopia = emailCopia;
    }

    public Integer getEnviarEmailDestCanc() {
        return enviarEmailDestCanc;
    }

    public void setEnviarEmailDestCanc(Integer enviarEmailDestCanc) {
        this.enviarEmailDestCanc = enviarEmailDestCanc;
    }

    public Integer getEnviarEmailRemCanc() {
        return enviarEmailRemCanc;
    }

    public void setEnviarEmailRemCanc(Integer enviarEmailRemCanc) {
        this.enviarEmailRemCanc = enviarEmailRemCanc;
    }

    public Integer getEnviarEmailExpCanc() {
        return enviarEmailExpCanc;
    }

    public void setEnviarEmailExpCanc(Integer enviarEmailExpCanc) {
        this.enviarEmailExpCanc = enviarEmailExpCanc;
    }

    public Integer getEnviarEmailRecCanc() {
        return enviarEmailRecCanc;
    }

    public void setEnviarEmailRecCanc(Integer enviarEmailRecCanc) {
        this.enviarEmailRecCanc = enviarEmailRecCanc;
    }

    public Integer getEnviarEmailTomCanc() {
        return enviarEmailTomCanc;
    }

    public void setEnviarEmailTomCanc(Integer enviarEmailTomCanc) {
        this.enviarEmailTomCanc = enviarEmailTomCanc;
    }

    /**
     * Last Canc-group accessor. Like the others, it returns null when the column is null.
     */
    public Integer getEnviarEmailTranspAgregadoCanc() {
        return enviarEmailTranspAgregadoCanc;
    }

    public void setEnviarEmailTranspAgregadoCanc(Integer enviarEmailTranspAgregadoCanc) {
        this.enviarEmailTranspAgregadoCanc = enviarEmailTranspAgregadoCanc;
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
        if (!(obj instanceof OpcoesRelacTransporte)) {
            return false;
        }
        // A null id gives false. Two instances are equal only when their non-null ids are equal,
        // whatever their e-mail settings.
        return identificador != null && identificador.equals(((OpcoesRelacTransporte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 before the id is generated, then the hash of the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Accessors for the parent link declared first in the field list. They work like the other
     * getters and setters, returning and storing the lazy reference unchanged.
     */
    public OpcoesFaturamentoTransp getOpcoesFatTransp() {
        return opcoesFatTransp;
    }

    public void setOpcoesFatTransp(OpcoesFaturamentoTransp opcoesFatTransp) {
        this.opcoesFatTransp = opcoesFatTransp;
    }

}

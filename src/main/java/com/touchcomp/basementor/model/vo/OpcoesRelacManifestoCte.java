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
@Table(name = "opcoes_relac_manifesto_cte")
public class OpcoesRelacManifestoCte implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_fat_manifesto_cte")
    private OpcoesFaturamentoManifestoCte opcoesFatManifestoCte;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servidor_email_fat_canc")
    private ServidorEmail servidorEmailFatCanc;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_email_faturamento")
    private ModeloEmail modeloEmailFaturamento;

    @Column(name = "enviar_copia_email")
    private String enviarCopiaEmail;

    @Column(name = "enviar_email_fat_tom_cli")
    private String enviarEmailFatTomCli;

    @Column(name = "enviar_email_fat_remet")
    private String enviarEmailFatRemet;

    @Column(name = "enviar_email_fat_dest")
    private String enviarEmailFatDest;

    @Column(name = "enviar_email_fat_exped")
    private String enviarEmailFatExped;

    @Column(name = "enviar_email_fat_receb")
    private String enviarEmailFatReceb;

    @Column(name = "enviar_email_fat_transp_agreg")
    private String enviarEmailFatTranspAgreg;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_email_cancelamento")
    private ModeloEmail modeloEmailCancelamento;

    @Column(name = "enviar_email_canc_tom_cli")
    private String enviarEmailCancTomCli;

    @Column(name = "enviar_email_canc_remet")
    private String enviarEmailCancRemet;

    @Column(name = "enviar_email_canc_dest")
    private String enviarEmailCancDest;

    @Column(name = "enviar_email_canc_exped")
    private String enviarEmailCancExped;

    @Column(name = "enviar_email_canc_receb")
    private String enviarEmailCancReceb;

    @Column(name = "enviar_email_canc_transp_agreg")
    private String enviarEmailCancTranspAgreg;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_relac_manifesto_cte")
    private Long identificador;

    public OpcoesFaturamentoManifestoCte getOpcoesFatManifestoCte() {
        return opcoesFatManifestoCte;
    }

    public void setOpcoesFatManifestoCte(OpcoesFaturamentoManifestoCte opcoesFatManifestoCte) {
        this.opcoesFatManifestoCte = opcoesFatManifestoCte;
    }

    public ServidorEmail getServidorEmailFatCanc() {
        return servidorEmailFatCanc;
    }

    public void setServidorEmailFatCanc(ServidorEmail servidorEmailFatCanc) {
        this.servidorEmailFatCanc = servidorEmailFatCanc;
    }

    public ModeloEmail getModeloEmailFaturamento() {
        return modeloEmailFaturamento;
    }

    public void setModeloEmailFaturamento(ModeloEmail modeloEmailFaturamento) {
        this.modeloEmailFaturamento = modeloEmailFaturamento;
    }

    public String getEnviarCopiaEmail() {
        return enviarCopiaEmail;
    }

    public void setEnviarCopiaEmail(String enviarCopiaEmail) {
        this.enviarCopiaEmail = enviarCopiaEmail;
    }

    public String getEnviarEmailFatTomCli() {
        return enviarEmailFatTomCli;
    }

    public void setEnviarEmailFatTomCli(String enviarEmailFatTomCli) {
        this.enviarEmailFatTomCli = enviarEmailFatTomCli;
    }

    public String getEnviarEmailFatRemet() {
        return enviarEmailFatRemet;
    }

    public void setEnviarEmailFatRemet(String enviarEmailFatRemet) {
        this.enviarEmailFatRemet = enviarEmailFatRemet;
    }

    public String getEnviarEmailFatDest() {
        return enviarEmailFatDest;
    }

    public void setEnviarEmailFatDest(String enviarEmailFatDest) {
        this.enviarEmailFatDest = enviarEmailFatDest;
    }

    public String getEnviarEmailFatExped() {
        return enviarEmailFatExped;
    }

    public void setEnviarEmailFatExped(String enviarEmailFatExped) {
        this.enviarEmailFatExped = enviarEmailFatExped;
    }

    public String getEnviarEmailFatReceb() {
        return enviarEmailFatReceb;
    }

    public void setEnviarEmailFatReceb(String enviarEmailFatReceb) {
        this.enviarEmailFatReceb = enviarEmailFatReceb;
    }

    public String getEnviarEmailFatTranspAgreg() {
        return enviarEmailFatTranspAgreg;
    }

    public void setEnviarEmailFatTranspAgreg(String enviarEmailFatTranspAgreg) {
        this.enviarEmailFatTranspAgreg = enviarEmailFatTranspAgreg;
    }

    public ModeloEmail getModeloEmailCancelamento() {
        return modeloEmailCancelamento;
    }

    public void setModeloEmailCancelamento(ModeloEmail modeloEmailCancelamento) {
        this.modeloEmailCancelamento = modeloEmailCancelamento;
    }

    public String getEnviarEmailCancTomCli() {
        return enviarEmailCancTomCli;
    }

    public void setEnviarEmailCancTomCli(String enviarEmailCancTomCli) {
        this.enviarEmailCancTomCli = enviarEmailCancTomCli;
    }

    public String getEnviarEmailCancRemet() {
        return enviarEmailCancRemet;
    }

    public void setEnviarEmailCancRemet(String enviarEmailCancRemet) {
        this.enviarEmailCancRemet = enviarEmailCancRemet;
    }

    public String getEnviarEmailCancDest() {
        return enviarEmailCancDest;
    }

    public void setEnviarEmailCancDest(String enviarEmailCancDest) {
        this.enviarEmailCancDest = enviarEmailCancDest;
    }

    public String getEnviarEmailCancExped() {
        return enviarEmailCancExped;
    }

    public void setEnviarEmailCancExped(String enviarEmailCancExped) {
        this.enviarEmailCancExped = enviarEmailCancExped;
    }

    public String getEnviarEmailCancReceb() {
        return enviarEmailCancReceb;
    }

    public void setEnviarEmailCancReceb(String enviarEmailCancReceb) {
        this.enviarEmailCancReceb = enviarEmailCancReceb;
    }

    public String getEnviarEmailCancTranspAgreg() {
        return enviarEmailCancTranspAgreg;
    }

    public void setEnviarEmailCancTranspAgreg(String enviarEmailCancTranspAgreg) {
        this.enviarEmailCancTranspAgreg = enviarEmailCancTranspAgreg;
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
        if (!(obj instanceof OpcoesRelacManifestoCte)) {
            return false;
        }
        return identificador != null && identificador.equals(((OpcoesRelacManifestoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * JPA entity for table opcoes_relac_manifesto_cte. It holds e-mail settings tied lazily to one
 * OpcoesFaturamentoManifestoCte. It keeps a single ServidorEmail reference and two ModeloEmail
 * references, one for billing and one for cancellation. Each of the two groups has six parallel
 * Short flags with matching name suffixes (TomCli, Remet, Dest, Exped, Receb, TranspAgreg), plus
 * one separate copy flag. Every accessor passes values through unchanged, and equality, hash and
 * text form depend only on the generated identificador.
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
@Table(name = "opcoes_relac_manifesto_cte")
public class OpcoesRelacManifestoCte implements Serializable {

    /**
     * Lazy many-to-one through id_opcoes_fat_manifesto_cte. Several rows may point at the same
     * billing options.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_opcoes_fat_manifesto_cte")
    private OpcoesFaturamentoManifestoCte opcoesFatManifestoCte;

    /**
     * The only ServidorEmail link in this entity, through id_servidor_email_fat_canc. Both the
     * billing and the cancellation settings have no other server field to use.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_servidor_email_fat_canc")
    private ServidorEmail servidorEmailFatCanc;

    /**
     * Template link for the billing group. It is independent of modeloEmailCancelamento, so the
     * two may point at the same or different ModeloEmail rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_email_faturamento")
    private ModeloEmail modeloEmailFaturamento;

    /**
     * Nullable Short. This is the only copy flag here, and no address column sits beside it in
     * this entity.
     */
    @Column(name = "enviar_copia_email")
    private Short enviarCopiaEmail;

    /**
     * First of six billing-group Short flags. Each is nullable and read separately, so a caller
     * checking recipients must test all six and handle null in each.
     */
    @Column(name = "enviar_email_fat_tom_cli")
    private Short enviarEmailFatTomCli;

    @Column(name = "enviar_email_fat_remet")
    private Short enviarEmailFatRemet;

    @Column(name = "enviar_email_fat_dest")
    private Short enviarEmailFatDest;

    @Column(name = "enviar_email_fat_exped")
    private Short enviarEmailFatExped;

    @Column(name = "enviar_email_fat_receb")
    private Short enviarEmailFatReceb;

    /**
     * Last billing-group flag. Its cancellation counterpart is enviarEmailCancTranspAgreg.
     */
    @Column(name = "enviar_email_fat_transp_agreg")
    private Short enviarEmailFatTranspAgreg;

    /**
     * Template for the cancellation group through id_modelo_email_cancelamento, loaded lazily and
     * nullable.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_email_cancelamento")
    private ModeloEmail modeloEmailCancelamento;

    /**
     * First of six cancellation-group flags. Each mirrors the billing flag with the same suffix
     * but is stored in its own column, so changing one group never changes the other.
     */
    @Column(name = "enviar_email_canc_tom_cli")
    private Short enviarEmailCancTomCli;

    @Column(name = "enviar_email_canc_remet")
    private Short enviarEmailCancRemet;

    @Column(name = "enviar_email_canc_dest")
    private Short enviarEmailCancDest;

    @Column(name = "enviar_email_canc_exped")
    private Short enviarEmailCancExped;

    @Column(name = "enviar_email_canc_receb")
    private Short enviarEmailCancReceb;

    /**
     * Closes the cancellation group. Together with the billing flags above, that makes twelve
     * per-recipient flags plus enviarCopiaEmail.
     */
    @Column(name = "enviar_email_canc_transp_agreg")
    private Short enviarEmailCancTranspAgreg;

    @Id
    @GeneratedValue
    @Column(name = "id_opcoes_relac_manifesto_cte")
    private Long identificador;

    /**
     * Returns the lazily loaded reference, which may still be uninitialised until one of its
     * members is read.
     */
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

    /**
     * Returns the raw Short, possibly null, with no default applied.
     */
    public Short getEnviarCopiaEmail() {
        return enviarCopiaEmail;
    }

    public void setEnviarCopiaEmail(Short enviarCopiaEmail) {
        this.enviarCopiaEmail = enviarCopiaEmail;
    }

    public Short getEnviarEmailFatTomCli() {
        return enviarEmailFatTomCli;
    }

    public void setEnviarEmailFatTomCli(Short enviarEmailFatTomCli) {
        this.enviarEmailFatTomCli = enviarEmailFatTomCli;
    }

    public Short getEnviarEmailFatRemet() {
        return enviarEmailFatRemet;
    }

    public void setEnviarEmailFatRemet(Short enviarEmailFatRemet) {
        this.enviarEmailFatRemet = enviarEmailFatRemet;
    }

    public Short getEnviarEmailFatDest() {
        return enviarEmailFatDest;
    }

    public void setEnviarEmailFatDest(Short enviarEmailFatDest) {
        this.enviarEmailFatDest = enviarEmailFatDest;
    }

    public Short getEnviarEmailFatExped() {
        return enviarEmailFatExped;
    }

    public void setEnviarEmailFatExped(Short enviarEmailFatExped) {
        this.enviarEmailFatExped = enviarEmailFatExped;
    }

    public Short getEnviarEmailFatReceb() {
        return enviarEmailFatReceb;
    }

    public void setEnviarEmailFatReceb(Short enviarEmailFatReceb) {
        this.enviarEmailFatReceb = enviarEmailFatReceb;
    }

    public Short getEnviarEmailFatTranspAgreg() {
        return enviarEmailFatTranspAgreg;
    }

    public void setEnviarEmailFatTranspAgreg(Short enviarEmailFatTranspAgreg) {
        this.enviarEmailFatTranspAgreg = enviarEmailFatTranspAgreg;
    }

    /**
     * Cancellation template accessor. It is separate from getModeloEmailFaturamento even when both
     * point at the same ModeloEmail.
     */
    public ModeloEmail getModeloEmailCancelamento() {
        return modeloEmailCancelamento;
    }

    public void setModeloEmailCancelamento(ModeloEmail modeloEmailCancelamento) {
        this.modeloEmailCancelamento = modeloEmailCancelamento;
    }

    public Short getEnviarEmailCancTomCli() {
        return enviarEmailCancTomCli;
    }

    public void setEnviarEmailCancTomCli(Short enviarEmailCancTomCli) {
        this.enviarEmailCancTomCli = enviarEmailCancTomCli;
    }

    public Short getEnviarEmailCancRemet() {
        return enviarEmailCancRemet;
    }

    public void setEnviarEmailCancRemet(Short enviarEmailCancRemet) {
        this.enviarEmailCancRemet = enviarEmailCancRemet;
    }

    public Short getEnviarEmailCancDest() {
        return enviarEmailCancDest;
    }

    public void setEnviarEmailCancDest(Short enviarEmailCancDest) {
        this.enviarEmailCancDest = enviarEmailCancDest;
    }

    public Short getEnviarEmailCancExped() {
        return enviarEmailCancExped;
    }

    public void setEnviarEmailCancExped(Short enviarEmailCancExped) {
        this.enviarEmailCancExped = enviarEmailCancExped;
    }

    public Short getEnviarEmailCancReceb() {
        return enviarEmailCancReceb;
    }

    public void setEnviarEmailCancReceb(Short enviarEmailCancReceb) {
        this.enviarEmailCancReceb = enviarEmailCancReceb;
    }

    public Short getEnviarEmailCancTranspAgreg() {
        return enviarEmailCancTranspAgreg;
    }

    public void setEnviarEmailCancTranspAgreg(Short enviarEmailCancTranspAgreg) {
        this.enviarEmailCancTranspAgreg = enviarEmailCancTranspAgreg;
    }

    /**
     * Null until the persistence provider generates the value on save.
     */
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
        // Matches only on a non-null, equal identificador. Two rows with identical flags but ids 3
        // and 4 are unequal.
        return identificador != null && identificador.equals(((OpcoesRelacManifestoCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 while the id is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Text form is just the id, or "null" before saving.
        return String.valueOf(identificador);
    }
}

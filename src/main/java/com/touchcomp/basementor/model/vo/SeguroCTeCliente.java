/*
 * Maps each row of table seguro_c_te_cliente, which links a Cliente to a Seguradora, to an entity.
 * Alongside that link it keeps policy and endorsement numbers as text, plus several Short-valued
 * settings. Both references load lazily, identity rests only on the generated key, and toString
 * prints that key. The shown code only stores and returns these values and interprets none of
 * them.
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
@Table(name = "seguro_c_te_cliente")
public class SeguroCTeCliente implements Serializable {

    /**
     * The lazy many-to-one through id_seguradora may be a proxy until first read. It is null when
     * no insurer is linked.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_seguradora")
    private Seguradora seguradora;

    /**
     * The client this setting belongs to, also loaded lazily through id_cliente.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_cliente")
    private Cliente cliente;

    /**
     * A Short code held in the column responsavel_seguro_md_fe. The shown code gives its values no
     * meaning and leaves it null until set.
     */
    @Column(name = "responsavel_seguro_md_fe")
    private Short responsavelSeguroMDFe;

    /**
     * The policy number is kept as free text, so leading zeros and non-digit characters are stored
     * unchanged.
     */
    @Column(name = "numero_apolice")
    private String numeroApolice;

    @Column(name = "numero_averbacao")
    private String numeroAverbacao;

    /**
     * Each flag stored as Short is nullable, so callers comparing it must handle null as well as
     * its numeric values.
     */
    @Column(name = "concatenar_numero_cte_averb")
    private Short concatenarNumeroCteAverb;

    @Column(name = "nao_substituir_dados_seg_xml")
    private Short naoSubstituirDadosSegXML;

    /**
     * This is a separate column from responsavelSeguroMDFe above, and the two are set
     * independently.
     */
    @Column(name = "responsavel_seguro")
    private Short responsavelSeguro;

    /**
     * Generated on persist. It is the only field consulted by equals and hashCode.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_seguro_c_te_cliente")
    private Long identificador;

    public Seguradora getSeguradora() {
        return seguradora;
    }

    public void setSeguradora(Seguradora seguradora) {
        this.seguradora = seguradora;
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public Short getResponsavelSeguroMDFe() {
        return responsavelSeguroMDFe;
    }

    public void setResponsavelSeguroMDFe(Short responsavelSeguroMDFe) {
        this.responsavelSeguroMDFe = responsavelSeguroMDFe;
    }

    public String getNumeroApolice() {
        return numeroApolice;
    }

    public void setNumeroApolice(String numeroApolice) {
        this.numeroApolice = numeroApolice;
    }

    public String getNumeroAverbacao() {
        return numeroAverbacao;
    }

    public void setNumeroAverbacao(String numeroAverbacao) {
        this.numeroAverbacao = numeroAverbacao;
    }

    public Short getConcatenarNumeroCteAverb() {
        return concatenarNumeroCteAverb;
    }

    public void setConcatenarNumeroCteAverb(Short concatenarNumeroCteAverb) {
        this.concatenarNumeroCteAverb = concatenarNumeroCteAverb;
    }

    public Short getNaoSubstituirDadosSegXML() {
        return naoSubstituirDadosSegXML;
    }

    public void setNaoSubstituirDadosSegXML(Short naoSubstituirDadosSegXML) {
        this.naoSubstituirDadosSegXML = naoSubstituirDadosSegXML;
    }

    public Short getResponsavelSeguro() {
        return responsavelSeguro;
    }

    public void setResponsavelSeguro(Short responsavelSeguro) {
        this.responsavelSeguro = responsavelSeguro;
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
        if (!(obj instanceof SeguroCTeCliente)) {
            return false;
        }
        // Matching seguradora, cliente or numbers do not make two rows equal. Only equal non-null
        // keys do.
        return identificador != null && identificador.equals(((SeguroCTeCliente) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null key into the text "null", so an unsaved instance prints
        // "null".
        return String.valueOf(identificador);
    }
}

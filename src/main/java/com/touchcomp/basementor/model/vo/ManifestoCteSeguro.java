/*
 * Maps one insurance row of table manifesto_cte_seguro, attached to a ManifestoCteEletronico
 * through column id_manifesto_cte_eletronico, so one manifesto can carry many such rows. Each row
 * names a Seguradora, stores numeroApolice and numeroAverbacao as text, and holds two Short codes.
 * References are fetched lazily, and equality, hashing and toString rely only on the generated
 * key.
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
@Table(name = "manifesto_cte_seguro")
public class ManifestoCteSeguro implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_seguradora")
    private Seguradora seguradora;

    /**
     * Kept as String, so leading zeros and non-digit characters survive exactly as entered.
     */
    @Column(name = "numero_apolice")
    private String numeroApolice;

    @Column(name = "numero_averbacao")
    private String numeroAverbacao;

    /**
     * This is a Short wrapper, so an unset column reads back as null, not 0. Unboxing it without a
     * null check throws NullPointerException.
     */
    @Column(name = "concatenar_numero_cte_averb")
    private Short concatenarNumeroCteAverb;

    /**
     * This is likewise a nullable Short, and its coded values are neither interpreted nor checked
     * in this class.
     */
    @Column(name = "resp_seguro")
    private Short respSeguro;

    /**
     * This many-to-one field writes id_manifesto_cte_eletronico; a row saved with it null belongs
     * to no manifesto.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_manifesto_cte_eletronico")
    private ManifestoCteEletronico manifestoCteEletronico;

    @Id
    @GeneratedValue
    @Column(name = "id_manifesto_cte_seguro")
    private Long identificador;

    public Seguradora getSeguradora() {
        return seguradora;
    }

    public void setSeguradora(Seguradora seguradora) {
        this.seguradora = seguradora;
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

    public Short getRespSeguro() {
        return respSeguro;
    }

    public void setRespSeguro(Short respSeguro) {
        this.respSeguro = respSeguro;
    }

    public ManifestoCteEletronico getManifestoCteEletronico() {
        return manifestoCteEletronico;
    }

    public void setManifestoCteEletronico(ManifestoCteEletronico manifestoCteEletronico) {
        this.manifestoCteEletronico = manifestoCteEletronico;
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
        if (!(obj instanceof ManifestoCteSeguro)) {
            return false;
        }
        // The check uses instanceof, so a subclass instance with the same non-null key also
        // compares equal.
        return identificador != null && identificador.equals(((ManifestoCteSeguro) obj).getIdentificador());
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

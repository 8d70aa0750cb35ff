/*
 * Maps one line of a ConferenciaNFTerceiros as a JPA entity: the quantity to check for a GradeCor,
 * the quantity counted so far and the infManualmente flag. The counted quantity and the flag start
 * at zero, so a fresh line can be counted or saved without null handling. Equality follows the
 * generated key.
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
@Table(name = "item_conf_nf_terceiros")
public class ItemConfNFTerceiros implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * No initializer, unlike the counted quantity, so it is null until set.
     */
    @Column(name = "quantidade_a_conferir")
    private Double quantidadeAConferir;

    // The check screen adds to it on a new item (a product's bar code read, a product on two lines).
    @Column(name = "quantidade_conferida")
    private Double quantidadeConferida = 0.0;

    /**
     * Owning side of the link to the check, so this field writes id_conferencia_nf_terceiros.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_conferencia_nf_terceiros")
    private ConferenciaNFTerceiros conferenciaNFTerceiros;

    // The check's save reads it unboxed (ConferenciaNFTerceirosFrame.getNotasConferidas).
    @Column(name = "inf_manualmente")
    private Short infManualmente = 0;

    @Id
    @GeneratedValue
    @Column(name = "id_item_conf_nf_terceiros")
    private Long identificador;

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQuantidadeAConferir() {
        return quantidadeAConferir;
    }

    public void setQuantidadeAConferir(Double quantidadeAConferir) {
        this.quantidadeAConferir = quantidadeAConferir;
    }

    /**
     * The zero default holds only for new instances. A row loaded with a null column overwrites it
     * with null, and a sum such as 3.0 + getQuantidadeConferida() then throws.
     */
    public Double getQuantidadeConferida() {
        return quantidadeConferida;
    }

    public void setQuantidadeConferida(Double quantidadeConferida) {
        this.quantidadeConferida = quantidadeConferida;
    }

    public ConferenciaNFTerceiros getConferenciaNFTerceiros() {
        return conferenciaNFTerceiros;
    }

    public void setConferenciaNFTerceiros(ConferenciaNFTerceiros conferenciaNFTerceiros) {
        this.conferenciaNFTerceiros = conferenciaNFTerceiros;
    }

    /**
     * Same rule as the counted quantity: 0 on a new line, but whatever the column holds after a
     * load, null included.
     */
    public Short getInfManualmente() {
        return infManualmente;
    }

    public void setInfManualmente(Short infManualmente) {
        this.infManualmente = infManualmente;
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
        if (!(obj instanceof ItemConfNFTerceiros)) {
            return false;
        }
        // Two unsaved lines, both with null keys, never match, so lines for the same grade are
        // told apart only by instance until saved.
        return identificador != null && identificador.equals(((ItemConfNFTerceiros) obj).getIdentificador());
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

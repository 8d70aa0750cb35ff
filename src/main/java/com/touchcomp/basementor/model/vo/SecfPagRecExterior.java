/*
 * Maps a row of secf_pag_rec_exterior: one amount for a named country, tagged with a Short type
 * code and linked lazily to a SpedEcf. Many such rows can belong to the same SpedEcf. The class
 * only stores them and does no grouping or totalling.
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
@Table(name = "secf_pag_rec_exterior")
public class SecfPagRecExterior implements Serializable {

    @Id
    @GeneratedValue
    @Column(name = "id_secf_pag_rec_exterior")
    private Long identificador;

    /**
     * A raw Short with no range check, so any code or null is stored as given.
     */
    @Column(name = "tipo_pag_rec")
    private Short tipoPagRec;

    /**
     * The country is kept as free text, with no reference to another table and no length set here.
     */
    @Column(name = "nome_pais")
    private String nomePais;

    /**
     * Has no default, so a new row holds null until set.
     */
    @Column(name = "valor")
    private Double valor;

    /**
     * Many-to-one and lazy, so getSpedEcf may return a proxy that needs an open persistence
     * context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_sped_ecf")
    private SpedEcf spedEcf;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getTipoPagRec() {
        return tipoPagRec;
    }

    public void setTipoPagRec(Short tipoPagRec) {
        this.tipoPagRec = tipoPagRec;
    }

    public String getNomePais() {
        return nomePais;
    }

    public void setNomePais(String nomePais) {
        this.nomePais = nomePais;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public SpedEcf getSpedEcf() {
        return spedEcf;
    }

    public void setSpedEcf(SpedEcf spedEcf) {
        this.spedEcf = spedEcf;
    }

    /**
     * Equal for the same reference, or for an instance of this type or a subclass with an equal
     * non-null id. Unsaved rows match only themselves.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecfPagRecExterior)) {
            return false;
        }
        return identificador != null && identificador.equals(((SecfPagRecExterior) obj).getIdentificador());
    }

    /**
     * Returns 0 while the id is null and the id's hash once it is generated.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

}

/*
 * Maps one row of lacre_bomba_combustivel: a String numeroLacre, an application date and a lazy
 * link to a BombaCombustivel, keyed by a generated Long. The link is many-to-one, so several rows
 * may point at the same BombaCombustivel through id_bomba_combustivel. Equality and hash follow
 * the key rather than numeroLacre, so two rows with the same number stay distinct.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "lacre_bomba_combustivel")
public class LacreBombaCombustivel implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_bomba_combustivel")
    private BombaCombustivel bombaCombustivel;

    @Id
    @GeneratedValue
    @Column(name = "id_lacre_bomba_combustivel")
    private Long identificador;

    /**
     * Kept as text, so leading zeros and non-digit characters are preserved; this class checks
     * neither length nor format.
     */
    @Column(name = "numero_lacre")
    private String numeroLacre;

    /**
     * TemporalType.DATE writes only the day, so two applications on the same day cannot be told
     * apart by time.
     */
    @Column(name = "data_aplicacao")
    @Temporal(TemporalType.DATE)
    private Date dataAplicacao;

    public BombaCombustivel getBombaCombustivel() {
        return bombaCombustivel;
    }

    public void setBombaCombustivel(BombaCombustivel bombaCombustivel) {
        this.bombaCombustivel = bombaCombustivel;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNumeroLacre() {
        return numeroLacre;
    }

    public void setNumeroLacre(String numeroLacre) {
        this.numeroLacre = numeroLacre;
    }

    public Date getDataAplicacao() {
        return dataAplicacao;
    }

    public void setDataAplicacao(Date dataAplicacao) {
        this.dataAplicacao = dataAplicacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LacreBombaCombustivel)) {
            return false;
        }
        return identificador != null && identificador.equals(((LacreBombaCombustivel) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the key, not numeroLacre, so an unsaved row prints as null.
        return String.valueOf(identificador);
    }
}

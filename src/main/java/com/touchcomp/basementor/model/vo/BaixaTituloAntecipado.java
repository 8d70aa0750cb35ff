/*
 * JPA entity for table baixa_titulo_antecipado that records a valor and a dataBaixa for one
 * Titulo, with lazy links to a GrupoDeBaixaFormas and a CancAntecTitulos. The class only stores
 * these values and enforces no rule between them. Identity rests on the generated identificador.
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
@Table(name = "baixa_titulo_antecipado")
public class BaixaTituloAntecipado implements Serializable {

    /**
     * The three many-to-one references are LAZY and store only their foreign keys in this row. Any
     * of them may be null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grupo_de_baixa_formas")
    private GrupoDeBaixaFormas grupoDeBaixaFormas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_titulo")
    private Titulo titulo;

    /**
     * Unlike the amounts in BaixaTitulo, this Double has no 0.0 default and reads null until set.
     */
    @Column(name = "valor")
    private Double valor;

    /**
     * DATE keeps only the day, so any time of day in the Date is dropped on storage.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_baixa")
    private Date dataBaixa;

    @Id
    @GeneratedValue
    @Column(name = "id_baixa_titulo_antecipado")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_canc_antec_titulos")
    private CancAntecTitulos cancAntecTitulos;

    public GrupoDeBaixaFormas getGrupoDeBaixaFormas() {
        return grupoDeBaixaFormas;
    }

    public void setGrupoDeBaixaFormas(GrupoDeBaixaFormas grupoDeBaixaFormas) {
        this.grupoDeBaixaFormas = grupoDeBaixaFormas;
    }

    public Titulo getTitulo() {
        return titulo;
    }

    public void setTitulo(Titulo titulo) {
        this.titulo = titulo;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataBaixa() {
        return dataBaixa;
    }

    public void setDataBaixa(Date dataBaixa) {
        this.dataBaixa = dataBaixa;
    }

    /**
     * Equal for the same reference or a matching non-null id. Two unsaved instances never compare
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaixaTituloAntecipado)) {
            return false;
        }
        return identificador != null && identificador.equals(((BaixaTituloAntecipado) obj).getIdentificador());
    }

    /**
     * 0 before the key exists, then the Long hash of identificador.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

/*
 * Maps one row of exportacao_arquivo_convenios_fo as a JPA entity. The row holds pairs of start
 * and end positions, one set kept as text and one as integers, plus a lazily loaded link to a
 * TipoCalculoEvento. Instances are compared, hashed and printed by their generated identifier
 * alone, so no other field plays any part in identity.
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
@Table(name = "exportacao_arquivo_convenios_fo")
public class ExportacaoArquivoConveniosFolha implements Serializable {

    /**
     * These four bounds are String columns, unlike the Integer pair further down, so nothing in
     * this class checks that they hold numbers or that a start comes before its end.
     */
    @Column(name = "pos_inicial_colab")
    private String posInicialColab;

    @Column(name = "pos_final_colab")
    private String posFinalColab;

    @Column(name = "pos_inicial_valor")
    private String posInicialValor;

    @Column(name = "pos_final_valor")
    private String posFinalValor;

    /**
     * Lazy: the TipoCalculoEvento is read on first access, which needs an open persistence
     * session, and a null id_tp_evento leaves the field null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tp_evento")
    private TipoCalculoEvento tpEvento;

    @Column(name = "pos_inicial_valor_a")
    private Integer posInicialValorA;

    @Column(name = "pos_final_valor_a")
    private Integer posFinalValorA;

    /**
     * Null until the provider assigns it on persist, with the generation strategy left to the
     * provider's default.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_exportacao_arquivo_convenios")
    private Long identificador;

    public String getPosInicialColab() {
        return posInicialColab;
    }

    public void setPosInicialColab(String posInicialColab) {
        this.posInicialColab = posInicialColab;
    }

    public String getPosFinalColab() {
        return posFinalColab;
    }

    public void setPosFinalColab(String posFinalColab) {
        this.posFinalColab = posFinalColab;
    }

    public String getPosInicialValor() {
        return posInicialValor;
    }

    public void setPosInicialValor(String posInicialValor) {
        this.posInicialValor = posInicialValor;
    }

    public String getPosFinalValor() {
        return posFinalValor;
    }

    public void setPosFinalValor(String posFinalValor) {
        this.posFinalValor = posFinalValor;
    }

    public TipoCalculoEvento getTpEvento() {
        return tpEvento;
    }

    public void setTpEvento(TipoCalculoEvento tpEvento) {
        this.tpEvento = tpEvento;
    }

    public Integer getPosInicialValorA() {
        return posInicialValorA;
    }

    public void setPosInicialValorA(Integer posInicialValorA) {
        this.posInicialValorA = posInicialValorA;
    }

    public Integer getPosFinalValorA() {
        return posFinalValorA;
    }

    public void setPosFinalValorA(Integer posFinalValorA) {
        this.posFinalValorA = posFinalValorA;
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
        if (!(obj instanceof ExportacaoArquivoConveniosFolha)) {
            return false;
        }
        // An unsaved instance (null id) equals only itself, while saved ones match when their ids
        // are equal. The other side is read through its getter, so a lazy proxy subclass is also
        // compared by its id.
        return identificador != null && identificador.equals(((ExportacaoArquivoConveniosFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so the hash changes once an id is assigned, and
        // an instance put in a hash set before saving is not found there afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text "null" for an unsaved instance.
        return String.valueOf(identificador);
    }
}

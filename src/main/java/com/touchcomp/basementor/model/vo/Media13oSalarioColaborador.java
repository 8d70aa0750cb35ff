/*
 * Maps one row of table media13o_salario_colaborador to a JPA entity whose state is plain getters
 * and setters over nullable wrapper fields. Lazy many-to-one references to Salario13oColaborador,
 * TipoCalculoEvento and FeriasColaborador sit beside two Double amounts, referencia and three
 * Short code columns. Equality, hashing and the text form all rest on the generated identificador,
 * so an instance gains a stable identity only once the provider has assigned that key.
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
@Table(name = "media13o_salario_colaborador")
public class Media13oSalarioColaborador implements Serializable {

    /**
     * Lazy fetch loads the associated row on first access, which needs an open persistence
     * context; the same applies to the other two references.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_salario13_colaborador")
    private Salario13oColaborador salario13Colaborador;

    @Column(name = "referencia")
    private Double referencia;

    @Column(name = "informar_valor")
    private Short informarValor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_tp_calculo")
    private TipoCalculoEvento tpCalculo;

    @Column(name = "valor")
    private Double valor;

    @Column(name = "tipo_evento")
    private Short tipoEvento;

    @Column(name = "tipo_remuneracao")
    private Short tipoRemuneracao;

    @Column(name = "valor_original")
    private Double valorOriginal;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_ferias_colaborador")
    private FeriasColaborador feriasColaborador;

    @Id
    @GeneratedValue
    @Column(name = "id_media13o_salario_colaborador")
    private Long identificador;

    public Salario13oColaborador getSalario13Colaborador() {
        return salario13Colaborador;
    }

    public void setSalario13Colaborador(Salario13oColaborador salario13Colaborador) {
        this.salario13Colaborador = salario13Colaborador;
    }

    public Double getReferencia() {
        return referencia;
    }

    public void setReferencia(Double referencia) {
        this.referencia = referencia;
    }

    public Short getInformarValor() {
        return informarValor;
    }

    public void setInformarValor(Short informarValor) {
        this.informarValor = informarValor;
    }

    public TipoCalculoEvento getTpCalculo() {
        return tpCalculo;
    }

    public void setTpCalculo(TipoCalculoEvento tpCalculo) {
        this.tpCalculo = tpCalculo;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    public Short getTipoEvento() {
        return tipoEvento;
    }

    public void setTipoEvento(Short tipoEvento) {
        this.tipoEvento = tipoEvento;
    }

    public Short getTipoRemuneracao() {
        return tipoRemuneracao;
    }

    public void setTipoRemuneracao(Short tipoRemuneracao) {
        this.tipoRemuneracao = tipoRemuneracao;
    }

    public Double getValorOriginal() {
        return valorOriginal;
    }

    public void setValorOriginal(Double valorOriginal) {
        this.valorOriginal = valorOriginal;
    }

    public FeriasColaborador getFeriasColaborador() {
        return feriasColaborador;
    }

    public void setFeriasColaborador(FeriasColaborador feriasColaborador) {
        this.feriasColaborador = feriasColaborador;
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
        if (!(obj instanceof Media13oSalarioColaborador)) {
            return false;
        }
        // A null key matches nothing except the same reference, so two unsaved instances holding
        // identical values are unequal, while ids 7 and 7 compare equal. The other object's key is
        // read through getIdentificador(), so a subclass that overrides that getter supplies its
        // own value.
        return identificador != null && identificador.equals(((Media13oSalarioColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the key is null and the Long hash once it is set, so the result changes at
        // persist time; add instances to hash-based collections after the key exists.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // An unsaved instance prints as the text "null".
        return String.valueOf(identificador);
    }
}

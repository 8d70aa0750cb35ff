/*
 * Maps table parametrizacao_ecf_conta, where each row ties a ParametrizacaoECF to a PlanoConta.
 * The row also carries a free-text registro and an optional SecfTabelaDinamica. ParametrizacaoECF
 * as shown keeps no collection of these rows, so they are reached only through this side's join
 * column. Equality and hashing use the generated key, and the class does not override toString, so
 * it prints Object's default form.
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
@Table(name = "parametrizacao_ecf_conta")
public class ParametrizacaoECFConta implements Serializable {

    /**
     * Generated on persist and null before it.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_parametrizacao_ecf_conta")
    private Long identificador;

    /**
     * The only link back to the setup. Rows for one ParametrizacaoECF are found by querying on
     * id_parametrizacao_ecf.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_parametrizacao_ecf")
    private ParametrizacaoECF parametrizacaoECF;

    /**
     * Plain text with no length or format check in this mapping. Any string, or null, is stored as
     * given.
     */
    @Column(name = "registro")
    private String registro;

    /**
     * Lazy link through id_secf_tabela_dinamica. It may stay null when no dynamic table applies.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_secf_tabela_dinamica")
    private SecfTabelaDinamica tabelaDinamica;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_plano_conta")
    private PlanoConta planoConta;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ParametrizacaoECF getParametrizacaoECF() {
        return parametrizacaoECF;
    }

    public void setParametrizacaoECF(ParametrizacaoECF parametrizacaoECF) {
        this.parametrizacaoECF = parametrizacaoECF;
    }

    public String getRegistro() {
        return registro;
    }

    public void setRegistro(String registro) {
        this.registro = registro;
    }

    public SecfTabelaDinamica getTabelaDinamica() {
        return tabelaDinamica;
    }

    public void setTabelaDinamica(SecfTabelaDinamica tabelaDinamica) {
        this.tabelaDinamica = tabelaDinamica;
    }

    public PlanoConta getPlanoConta() {
        return planoConta;
    }

    public void setPlanoConta(PlanoConta planoConta) {
        this.planoConta = planoConta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParametrizacaoECFConta)) {
            return false;
        }
        // Equal only when both keys are set and identical, or when comparing an object with
        // itself.
        return identificador != null && identificador.equals(((ParametrizacaoECFConta) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null key, so unsaved rows all share one bucket in hash
        // collections.
        return Objects.hashCode(identificador);
    }

}

/*
 * Maps each row of beneficiario_pensao to a JPA entity holding a pension beneficiary's name, type
 * code, CPF and birth date, tied to one Colaborador. Equality, hashing and the text form all rest
 * on the generated key alone.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "beneficiario_pensao")
public class BeneficiarioPensao implements Serializable {

    @Column(name = "nome_dependente")
    private String nomeDependente;

    @Column(name = "tipo_dependente")
    private Short tipoDependente;

    // the collaborator who pays the pension, and the alimentando's data that the DIRF's INFPA needs
    @ManyToOne
    @JoinColumn(name = "id_colaborador")
    private Colaborador colaborador;

    @Column(name = "cpf")
    private String cpf;

    /**
     * TemporalType.DATE stores only the calendar day, so any time part on the Date is dropped when
     * the row is written.
     */
    @Temporal(TemporalType.DATE)
    @Column(name = "data_nascimento")
    private Date dataNascimento;

    /**
     * With no strategy given, key generation is left to the JPA provider, and the value stays null
     * until the row is persisted.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_beneficiario_pensao")
    private Long identificador;

    public String getNomeDependente() {
        return nomeDependente;
    }

    public void setNomeDependente(String nomeDependente) {
        this.nomeDependente = nomeDependente;
    }

    public Short getTipoDependente() {
        return tipoDependente;
    }

    public void setTipoDependente(Short tipoDependente) {
        this.tipoDependente = tipoDependente;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public Date getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(Date dataNascimento) {
        this.dataNascimento = dataNascimento;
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
        // instanceof also rejects null, so no separate null check is needed.
        if (!(obj instanceof BeneficiarioPensao)) {
            return false;
        }
        // A null id never matches, so two unsaved instances are equal only when they are the same
        // object, even if their CPF and name are identical.
        return identificador != null && identificador.equals(((BeneficiarioPensao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null id, so the hash changes once the key is assigned on
        // persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf on a null Long gives the text "null", and a saved row with id 42 prints
        // as "42".
        return String.valueOf(identificador);
    }
}

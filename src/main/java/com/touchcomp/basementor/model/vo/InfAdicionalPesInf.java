package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "inf_adicional_pes_inf")
public class InfAdicionalPesInf implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_inf_adicional_pessoa")
    private InfAdicionalPessoa infAdicionalPessoa;

    @Transient
    private List itemInfAdicionalPesInf;

    @Id
    @GeneratedValue
    @Column(name = "id_inf_adicional_pes_inf")
    private Long identificador;

    public InfAdicionalPessoa getInfAdicionalPessoa() {
        return infAdicionalPessoa;
    }

    public void setInfAdicionalPessoa(InfAdicionalPessoa infAdicionalPessoa) {
        this.infAdicionalPessoa = infAdicionalPessoa;
    }

    public List getItemInfAdicionalPesInf() {
        return itemInfAdicionalPesInf;
    }

    public void setItemInfAdicionalPesInf(List itemInfAdicionalPesInf) {
        this.itemInfAdicionalPesInf = itemInfAdicionalPesInf;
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
        if (!(obj instanceof InfAdicionalPesInf)) {
            return false;
        }
        return identificador != null && identificador.equals(((InfAdicionalPesInf) obj).getIdentificador());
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

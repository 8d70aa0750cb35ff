package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "abertura")
public class Abertura implements Serializable {

    @Transient
    private List movimentoFolha;

    @Id
    @GeneratedValue
    @Column(name = "id_abertura")
    private Long identificador;

    public List getMovimentoFolha() {
        return movimentoFolha;
    }

    public void setMovimentoFolha(List movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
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
        if (!(obj instanceof Abertura)) {
            return false;
        }
        return identificador != null && identificador.equals(((Abertura) obj).getIdentificador());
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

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
@Table(name = "sub_os")
public class SubOS implements Serializable {

    @Column(name = "quantidade_ref_prev_prod")
    private Double quantidadeRefPrevProd;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    @Id
    @GeneratedValue
    @Column(name = "id_sub_os")
    private Long identificador;

    public Double getQuantidadeRefPrevProd() {
        return quantidadeRefPrevProd;
    }

    public void setQuantidadeRefPrevProd(Double quantidadeRefPrevProd) {
        this.quantidadeRefPrevProd = quantidadeRefPrevProd;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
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
        if (!(obj instanceof SubOS)) {
            return false;
        }
        return identificador != null && identificador.equals(((SubOS) obj).getIdentificador());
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

/*
 * JPA entity for table pre_produto_prev_manutencao, pairing a lazily loaded GradeCor with a
 * planned Double quantity. PreProcedimento reaches it through its join table, and this class keeps
 * no reference back. Equality, hashing and toString rest only on the generated key.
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
@Table(name = "pre_produto_prev_manutencao")
public class PreProdutoPrevManutencao implements Serializable {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_grade_cor")
    private GradeCor gradeCor;

    /**
     * Nullable Double stored as given; a null here differs from 0.0 and is not defaulted.
     */
    @Column(name = "qtd_prevista")
    private Double qtdPrevista;

    @Id
    @GeneratedValue
    @Column(name = "id_pre_produto_prev_manutencao")
    private Long identificador;

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQtdPrevista() {
        return qtdPrevista;
    }

    public void setQtdPrevista(Double qtdPrevista) {
        this.qtdPrevista = qtdPrevista;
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
        if (!(obj instanceof PreProdutoPrevManutencao)) {
            return false;
        }
        return identificador != null && identificador.equals(((PreProdutoPrevManutencao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the key is null, then a key-based value after persist, so do not keep
        // new instances in hash-based collections across a save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}

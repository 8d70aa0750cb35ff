/*
 * JPA entity for table pre_procedimento holding a descricao and a many-to-many list of
 * PreProdutoPrevManutencao through the join table pre_procediment_pre_produtos_pr. toString
 * returns the description, while equality and hashing rest only on the generated key.
 */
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

@Entity
@Table(name = "pre_procedimento")
public class PreProcedimento implements Serializable {

    @Column(name = "descricao")
    private String descricao;

    /**
     * This side owns the join table, so changes to this list write rows in it. No cascade is
     * declared, so each PreProdutoPrevManutencao added must already be persisted. The list is null
     * on a new instance until it is set or loaded.
     */
    @ManyToMany(fetch = FetchType.LAZY)
    @JoinTable(name = "pre_procediment_pre_produtos_pr", joinColumns = @JoinColumn(name = "id_pre_procedimento"), inverseJoinColumns = @JoinColumn(name = "id_pre_produto_prev_manutenc_r"))
    private List<PreProdutoPrevManutencao> preProdutosPrevisaoManutencao;

    @Id
    @GeneratedValue
    @Column(name = "id_pre_procedimento")
    private Long identificador;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<PreProdutoPrevManutencao> getPreProdutosPrevisaoManutencao() {
        return preProdutosPrevisaoManutencao;
    }

    public void setPreProdutosPrevisaoManutencao(List<PreProdutoPrevManutencao> preProdutosPrevisaoManutencao) {
        this.preProdutosPrevisaoManutencao = preProdutosPrevisaoManutencao;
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
        if (!(obj instanceof PreProcedimento)) {
            return false;
        }
        return identificador != null && identificador.equals(((PreProcedimento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Falls back to an empty string when descricao is null, so display code never gets the
        // text "null".
        return descricao == null ? "" : descricao;
    }
}

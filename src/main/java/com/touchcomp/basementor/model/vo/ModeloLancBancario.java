/*
 * Stores a named model in table modelo_lanc_bancario with a list of ItemModeloLancBancario
 * children and a naoContabilizarMov flag. The descricao column is mapped twice: once writable as
 * descricao and once read-only as nome. Both fields therefore carry the same text after a load.
 * The children are owned by their modeloLancBancario field and follow the parent through cascades
 * and orphan removal. Equality and hashing rely only on the generated key.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity
@Table(name = "modelo_lanc_bancario")
public class ModeloLancBancario implements Serializable {

    @Column(name = "nao_contabilizar_mov")
    private Short naoContabilizarMov;

    /**
     * The list is null until it is loaded or set. Removing an item from the managed list deletes
     * its row on flush.
     */
    @OneToMany(mappedBy = "modeloLancBancario", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemModeloLancBancario> itemModeloLancBancario;

    /**
     * Length 100 shapes generated DDL only; the entity does not check the length before saving.
     */
    @Column(name = "descricao", length = 100)
    private String descricao;

    // the ordinal of EnumConstModeloLancamentoBancario: credit, debit or both kinds of movement
    @Column(name = "tipo_modelo")
    private Short tipoModelo;

    @Id
    @GeneratedValue
    @Column(name = "id_modelo_lanc_bancario")
    private Long identificador;

    /**
     * Marked insertable and updatable false, so setNome changes only the in-memory value. Only
     * descricao is written to the column, and nome reflects the stored text after a load.
     */
    @Column(name = "descricao", insertable = false, updatable = false)
    private String nome;

    public Short getNaoContabilizarMov() {
        return naoContabilizarMov;
    }

    public void setNaoContabilizarMov(Short naoContabilizarMov) {
        this.naoContabilizarMov = naoContabilizarMov;
    }

    public List<ItemModeloLancBancario> getItemModeloLancBancario() {
        return itemModeloLancBancario;
    }

    public void setItemModeloLancBancario(List<ItemModeloLancBancario> itemModeloLancBancario) {
        this.itemModeloLancBancario = itemModeloLancBancario;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getTipoModelo() {
        return tipoModelo;
    }

    public void setTipoModelo(Short tipoModelo) {
        this.tipoModelo = tipoModelo;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModeloLancBancario)) {
            return false;
        }
        return identificador != null && identificador.equals(((ModeloLancBancario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Falls back to the key when descricao is null. A new, unnamed instance therefore prints
        // "null".
        return descricao != null ? descricao : String.valueOf(identificador);
    }
}

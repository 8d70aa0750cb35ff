/*
 * Holds table parametrizacao_equipamento_segu, a parent whose only data is its generated key and
 * its list of ItemParametrizacaoEquipamentoSeguranca. Each item owns the link through its own
 * parametrizacao field. Items are cascaded with the parent and deleted once removed from the list.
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
import javax.persistence.Table;
import javax.persistence.OneToMany;

@Entity
@Table(name = "parametrizacao_equipamento_segu")
public class ParametrizacaoEquipamentoSeguranca implements Serializable {

    /**
     * mappedBy points at the item's parametrizacao field, so each item must reference this parent
     * for the link to be saved. With orphanRemoval, dropping an item from the list deletes its row
     * on flush. Lazy, so it is loaded on first access.
     */
    @OneToMany(mappedBy = "parametrizacao", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private List<ItemParametrizacaoEquipamentoSeguranca> itemEquipamento;

    /**
     * Column id_parametrizacao_equipamento_s. It is null until persisted.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_parametrizacao_equipamento_s")
    private Long identificador;

    public List<ItemParametrizacaoEquipamentoSeguranca> getItemEquipamento() {
        return itemEquipamento;
    }

    public void setItemEquipamento(List<ItemParametrizacaoEquipamentoSeguranca> itemEquipamento) {
        this.itemEquipamento = itemEquipamento;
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
        if (!(obj instanceof ParametrizacaoEquipamentoSeguranca)) {
            return false;
        }
        // Same key-only rule as the other entities: a null key equals nothing but the same object.
        return identificador != null && identificador.equals(((ParametrizacaoEquipamentoSeguranca) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the key is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The key as text, or "null" for a new parent.
        return String.valueOf(identificador);
    }
}

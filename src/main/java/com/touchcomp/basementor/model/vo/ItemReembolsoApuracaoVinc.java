/*
 * Maps one row of table item_reembolso_apuracao_vinc, linking an ItemReembolsoApuracao to a
 * ReembolsoContSistemas. It is the owning side of the parent's child list, so its
 * itemReembolsoApuracao field is what writes the foreign key; identity rests on the generated
 * identificador.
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
@Table(name = "item_reembolso_apuracao_vinc")
public class ItemReembolsoApuracaoVinc implements Serializable {

    /**
     * Must be set to the parent whose list holds this row, or id_item_reembolso_apuracao is saved
     * as NULL even though the parent's list contains it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_reembolso_apuracao")
    private ItemReembolsoApuracao itemReembolsoApuracao;

    /**
     * Lazy link through id_reembolso_cont_sistemas; nothing here prevents the same pair from being
     * stored twice.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_reembolso_cont_sistemas")
    private ReembolsoContSistemas reembolsoContSistemas;

    @Id
    @GeneratedValue
    @Column(name = "id_item_reembolso_apuracao_vinc")
    private Long identificador;

    public ItemReembolsoApuracao getItemReembolsoApuracao() {
        return itemReembolsoApuracao;
    }

    public void setItemReembolsoApuracao(ItemReembolsoApuracao itemReembolsoApuracao) {
        this.itemReembolsoApuracao = itemReembolsoApuracao;
    }

    public ReembolsoContSistemas getReembolsoContSistemas() {
        return reembolsoContSistemas;
    }

    public void setReembolsoContSistemas(ReembolsoContSistemas reembolsoContSistemas) {
        this.reembolsoContSistemas = reembolsoContSistemas;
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
        if (!(obj instanceof ItemReembolsoApuracaoVinc)) {
            return false;
        }
        // Two links with the same pair of parents but different ids are unequal.
        return identificador != null && identificador.equals(((ItemReembolsoApuracaoVinc) obj).getIdentificador());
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

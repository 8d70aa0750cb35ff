/*
 * JPA entity for table ficha_tecnica_avaliador. It points at one ModeloFichaTecnica and at three
 * separate ItemModeloFichaTecnica rows, named for gross value, net value and umidade, each through
 * its own foreign key column. It has no collections and owns no child rows, so nothing cascades
 * from it. Nothing here checks that the three items belong to modeloFicha. Identity rests on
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
@Table(name = "ficha_tecnica_avaliador")
public class FichaTecnicaAvaliador implements Serializable {

    /**
     * Lazy. Column id_item_vlr_bruto, distinct from the other two item columns, so the same item
     * may be referenced by more than one of them.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_vlr_bruto")
    private ItemModeloFichaTecnica itemVlrBruto;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_vlr_liquido")
    private ItemModeloFichaTecnica itemVlrLiquido;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_umidade")
    private ItemModeloFichaTecnica umidade;

    /**
     * Its join column is named id_modelo_ficha, not the id_modelo_ficha_tecnica used by the other
     * entities in this package.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_modelo_ficha")
    private ModeloFichaTecnica modeloFicha;

    /**
     * Generated at persist and null until then.
     */
    @Id
    @GeneratedValue
    @Column(name = "id_ficha_tecnica_avaliador")
    private Long identificador;

    public ItemModeloFichaTecnica getItemVlrBruto() {
        return itemVlrBruto;
    }

    public void setItemVlrBruto(ItemModeloFichaTecnica itemVlrBruto) {
        this.itemVlrBruto = itemVlrBruto;
    }

    public ItemModeloFichaTecnica getItemVlrLiquido() {
        return itemVlrLiquido;
    }

    public void setItemVlrLiquido(ItemModeloFichaTecnica itemVlrLiquido) {
        this.itemVlrLiquido = itemVlrLiquido;
    }

    public ItemModeloFichaTecnica getUmidade() {
        return umidade;
    }

    public void setUmidade(ItemModeloFichaTecnica umidade) {
        this.umidade = umidade;
    }

    public ModeloFichaTecnica getModeloFicha() {
        return modeloFicha;
    }

    public void setModeloFicha(ModeloFichaTecnica modeloFicha) {
        this.modeloFicha = modeloFicha;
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
        if (!(obj instanceof FichaTecnicaAvaliador)) {
            return false;
        }
        // Reads the other id through its getter, which lets a lazy proxy of this class compare by
        // its real id. A null local id never matches.
        return identificador != null && identificador.equals(((FichaTecnicaAvaliador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hash is 0 while unsaved, then the Long hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the id, or the text null.
        return String.valueOf(identificador);
    }
}

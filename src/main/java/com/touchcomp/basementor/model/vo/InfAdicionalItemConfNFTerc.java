/*
 * Persists extra data for an ItemLiberacaoNFTerceirosQualidade: a modeloFicha string and a lazy,
 * non-cascaded link to that item. A raw list is kept in memory only and is not written to the
 * table. Identity rests on the generated identificador, and toString prints that id.
 */
package com.touchcomp.basementor.model.vo;

import java.io.Serializable;
import java.util.ArrayList;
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
@Table(name = "inf_adicional_item_conf_nf_terc")
public class InfAdicionalItemConfNFTerc implements Serializable {

    @Transient
    private List itemInfAdicionalItemConfNFe = new ArrayList();

    /**
     * Plain text column here, whereas InfAdicionalPesInf links modeloFicha to a ModeloFichaTecnica
     * entity.
     */
    @Column(name = "modelo_ficha")
    private String modeloFicha;

    /**
     * The owning side of the link; setting it is what writes id_item_liberacao_qualidade.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "id_item_liberacao_qualidade")
    private ItemLiberacaoNFTerceirosQualidade itemLiberacaoQualidade;

    @Id
    @GeneratedValue
    @Column(name = "id_inf_adicional_item_conf_nf_t")
    private Long identificador;

    public List getItemInfAdicionalItemConfNFe() {
        return itemInfAdicionalItemConfNFe;
    }

    public void setItemInfAdicionalItemConfNFe(List itemInfAdicionalItemConfNFe) {
        this.itemInfAdicionalItemConfNFe = itemInfAdicionalItemConfNFe;
    }

    public String getModeloFicha() {
        return modeloFicha;
    }

    public void setModeloFicha(String modeloFicha) {
        this.modeloFicha = modeloFicha;
    }

    public ItemLiberacaoNFTerceirosQualidade getItemLiberacaoQualidade() {
        return itemLiberacaoQualidade;
    }

    public void setItemLiberacaoQualidade(ItemLiberacaoNFTerceirosQualidade itemLiberacaoQualidade) {
        this.itemLiberacaoQualidade = itemLiberacaoQualidade;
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
        if (!(obj instanceof InfAdicionalItemConfNFTerc)) {
            return false;
        }
        // Two instances match only when both carry the same non-null identificador.
        return identificador != null && identificador.equals(((InfAdicionalItemConfNFTerc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the identificador: "null" before the entity is saved, and the number, e.g. "42",
        // after.
        return String.valueOf(identificador);
    }
}

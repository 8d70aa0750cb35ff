package com.touchcomp.basementorservice.helpers.impl.produto;

import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a product: build takes the product, the getters answer from it.
 */
public class HelperProduto {

    private Produto produto;

    public HelperProduto build(Produto produto) {
        this.produto = produto;
        return this;
    }

    /**
     * The product's units of measure (with their conversion factors) that are active.
     */
    public List<ItemUnidadeMedida> getItensUnidMedidasAtivoUnProd() {
        List<ItemUnidadeMedida> ret = new ArrayList<>();
        if (produto.getItemUnidadeMedida() != null) {
            for (ItemUnidadeMedida i : produto.getItemUnidadeMedida()) {
                if (i.getAtivo() != null && i.getAtivo() == 1) {
                    ret.add(i);
                }
            }
        }
        return ret;
    }
}

package com.touchcomp.basementorservice.helpers.impl.tabelaprecobase;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorservice.components.estoque.CompEstoque;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Fills the cost of price table items from the product's last cost or purchase price.
 */
@Component
public class HelperTabelaPrecoBase {

    @Autowired
    private CompEstoque compEstoque;

    /**
     * Sets the item's cost to the product's last cost: from any company when
     * buscarIndiferenteEmpresa, else from the given one; only from purchase invoices when
     * buscarSomenteNF.
     */
    public void setValorCusto(TabelaPrecoBaseProduto t, Empresa empresa, Boolean buscarIndiferenteEmpresa, Boolean buscarSomenteNF) {
        Long idProduto = t.getProduto().getIdentificador();
        if (Boolean.TRUE.equals(buscarSomenteNF)) {
            t.setValorCusto(Boolean.TRUE.equals(buscarIndiferenteEmpresa) ? compEstoque.getUltimoCustoNF(idProduto)
                    : compEstoque.getUltimoCustoNF(idProduto, empresa.getIdentificador()));
        } else {
            t.setValorCusto(Boolean.TRUE.equals(buscarIndiferenteEmpresa) ? compEstoque.getUltimoCusto(t.getProduto())
                    : compEstoque.getUltimoCusto(t.getProduto(), empresa));
        }
    }

    /**
     * Sets the item's cost to the product's last purchase price, chosen as in setValorCusto; with
     * buscarSomenteNF only items of a purchase CFOP count.
     */
    public void setValorPrecoCompra(TabelaPrecoBaseProduto t, Empresa empresa, Boolean buscarIndiferenteEmpresa, Boolean buscarSomenteNF) {
        if (Boolean.TRUE.equals(buscarSomenteNF)) {
            t.setValorCusto(Boolean.TRUE.equals(buscarIndiferenteEmpresa) ? compEstoque.getUltPrecoCompraNF(t.getProduto())
                    : compEstoque.getUltPrecoCompraNF(t.getProduto(), empresa));
        } else {
            t.setValorCusto(Boolean.TRUE.equals(buscarIndiferenteEmpresa) ? compEstoque.getUltValorCompra(t.getProduto())
                    : compEstoque.getUltValorCompra(t.getProduto(), empresa));
        }
    }
}

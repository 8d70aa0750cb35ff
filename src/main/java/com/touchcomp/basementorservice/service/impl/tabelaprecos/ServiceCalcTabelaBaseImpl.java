/*
 * Spring service that prices a product from the company's base price table by calling
 * ServiceCalcTabelaPrecosImpl with only company, product, date and currency.
 */
package com.touchcomp.basementorservice.service.impl.tabelaprecos;

import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.calculos.ExceptionCalcPrecosProduto;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The price of a product in the company's base price table, without client, payment or freight.
 */
@Service
public class ServiceCalcTabelaBaseImpl {

    @Autowired
    private ServiceCalcTabelaPrecosImpl serviceCalcTabelaPrecos;

    public ValoresPrecoItemPedido findPrecoProdutoTabelaBase(OpcoesFaturamento opcoes, Empresa empresa, Produto produto, Date data, Moeda moeda)
            throws ExceptionAvaliadorExpressoes, ExceptionCalcPrecosProduto {
        // calcularValores builds its values from the product's entry in the table found for the
        // company, date and currency. A missing product, table or price surfaces here as
        // ExceptionCalcPrecosProduto.
        return serviceCalcTabelaPrecos.calcularValores(opcoes, null, null, produto, data, moeda, null, null, null, empresa, null, null, null);
    }
}

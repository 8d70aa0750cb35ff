/*
 * Spring component that builds a new, unsaved AnalisePrVendaProd for a company and product. The
 * analysis is stamped with the current date and holds an empty scenario list.
 */
package com.touchcomp.basementorservice.components.analiseprecovenda;

import com.touchcomp.basementor.model.vo.AnalisePrVendaProd;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCen;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Date;

import org.springframework.stereotype.Component;

@Component
public class CompAnalisePrecoVenda {

    /**
     * A new, unsaved price analysis of the product in the company, with no scenarios yet.
     */
    public AnalisePrVendaProd novaAnalise(Empresa empresa, Produto produto) {
        AnalisePrVendaProd ana = new AnalisePrVendaProd();
        ana.setEmpresa(empresa);
        ana.setProduto(produto);
        ana.setDataCadastro(new Date());
        // Starting with an empty list instead of null lets callers add scenarios at once without a
        // null check.
        ana.setCenarios(new ArrayList<AnalisePrVendaProdCen>());
        return ana;
    }
}

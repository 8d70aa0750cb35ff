package com.touchcomp.basementorservice.service.impl.tabelaprecobaseproduto;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorservice.service.interfaces.ServiceTabelaPrecoBaseProduto;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceTabelaPrecoBaseProdutoImpl implements ServiceTabelaPrecoBaseProduto {

    /**
     * The product's entry in the price table, or null.
     */
    @Override
    public TabelaPrecoBaseProduto getTabelaPrecoBaseProdAtivo(TabelaPrecoBase tabelaPrecoBase, Produto produto) {
        if (tabelaPrecoBase == null || produto == null) {
            return null;
        }
        return (TabelaPrecoBaseProduto) CoreBdUtil.getInstance().getSession()
                .createQuery("from TabelaPrecoBaseProduto t where t.tabelaPrecoBase = :tabela and t.produto = :produto order by t.identificador desc")
                .setParameter("tabela", tabelaPrecoBase)
                .setParameter("produto", produto)
                .setMaxResults(1)
                .uniqueResult();
    }
}

package com.touchcomp.basementorservice.service.impl.tabelaprecobaseproduto;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorservice.service.interfaces.ServiceTabelaPrecoBaseProduto;

import java.util.Date;
import java.util.List;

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

    /**
     * The product's entries in the price tables in force today (begun and not ended), by table.
     */
    public List<TabelaPrecoBaseProduto> getTabPrecoBaseProdsAtivos(Produto produto) {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from TabelaPrecoBaseProduto t where t.produto = :produto"
                        + " and (t.tabelaPrecoBase.dataInicial is null or t.tabelaPrecoBase.dataInicial <= :hoje)"
                        + " and (t.tabelaPrecoBase.dataFinal is null or t.tabelaPrecoBase.dataFinal >= :hoje)"
                        + " order by t.tabelaPrecoBase.identificador")
                .setParameter("produto", produto)
                .setParameter("hoje", new Date())
                .list();
    }
}

package com.touchcomp.basementorservice.service.impl.tabelaprecobaseproduto;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorservice.service.interfaces.ServiceTabelaPrecoBaseProduto;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import mentorcore.dao.CoreBaseDAO;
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

    /**
     * The product's entry in the price table (active or not), or null.
     */
    public TabelaPrecoBaseProduto getTabelaPrecoBaseProd(TabelaPrecoBase tabelaPrecoBase, Produto produto) {
        return getTabelaPrecoBaseProdAtivo(tabelaPrecoBase, produto);
    }

    /**
     * Saves the items, each with its price analysis, in one transaction, stamping them as changed
     * now.
     */
    public void salvarAtualizarProd(List<TabelaPrecoBaseProduto> produtos) throws Exception {
        Timestamp agora = new Timestamp(System.currentTimeMillis());
        CoreBdUtil.getInstance().executeInTransaction(() -> {
            for (TabelaPrecoBaseProduto t : produtos) {
                if (t.getAnalisePrecoVendaProd() != null) {
                    CoreBdUtil.getInstance().getSession().saveOrUpdate(t.getAnalisePrecoVendaProd());
                }
                t.setDataAtualizacao(agora);
                // the shared save, which deletes the commissions that the panel's rebuilt list dropped
                CoreBaseDAO.GENERIC_DAO.saveOrUpdate(t);
            }
            return null;
        });
    }

    /**
     * Stamps the current time on every item of the price table, so that they count as changed.
     */
    public void forcarDataAtualizacaoProdutos(TabelaPrecoBase tabela) {
        try {
            CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                    .createQuery("update TabelaPrecoBaseProduto t set t.dataAtualizacao = :data where t.tabelaPrecoBase.identificador = :idTabela")
                    .setParameter("data", new Timestamp(System.currentTimeMillis()))
                    .setParameter("idTabela", tabela.getIdentificador())
                    .executeUpdate());
        } catch (Exception ex) {
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }
}

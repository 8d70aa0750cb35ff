/*
 * Spring service that reads a product's items in competitors' price lists.
 */
package com.touchcomp.basementorservice.service.impl.tabelaprecosterceirositem;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecosTerceirosItem;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceTabelaPrecosTerceirosItemImpl {

    /**
     * The product's prices in the competitors' price lists, newest list first, at most maxRegs.
     */
    public List<TabelaPrecosTerceirosItem> getItensConcorrente(Produto produto, int maxRegs) {
        // The list and its person are fetched in this same query. The inner join drops items with
        // no list, and the left join keeps lists with no person. The item identifier breaks ties
        // between lists of the same date.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select i from TabelaPrecosTerceirosItem i join fetch i.tabelaPrecosTerceiros t left join fetch t.pessoa"
                        + " where i.produto = :produto order by t.dataTabela desc, i.identificador desc", TabelaPrecosTerceirosItem.class)
                .setParameter("produto", produto)
                .setMaxResults(maxRegs)
                .list();
    }
}

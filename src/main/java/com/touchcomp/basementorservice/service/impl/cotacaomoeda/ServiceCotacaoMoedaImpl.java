/*
 * Finds a currency's most recent quote by querying the shared Hibernate session from CoreBdUtil
 * and keeping only the row with the largest identifier.
 */
package com.touchcomp.basementorservice.service.impl.cotacaomoeda;

import com.touchcomp.basementor.model.vo.CotacaoMoeda;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementorservice.service.interfaces.ServiceCotacaoMoeda;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceCotacaoMoedaImpl implements ServiceCotacaoMoeda {

    /**
     * The currency's last registered quote (the highest identifier), or null.
     */
    @Override
    public CotacaoMoeda getUltimaCotacaoMoeda(Moeda moeda) {
        // Sorting by identifier in descending order and capping the result at one row means
        // uniqueResult never sees more than one quote. A currency with no quotes yields null. The
        // largest identifier is what counts here, not any date on the quote.
        return (CotacaoMoeda) CoreBdUtil.getInstance().getSession()
                .createQuery("from CotacaoMoeda c where c.moeda = :moeda order by c.identificador desc")
                .setParameter("moeda", moeda)
                .setMaxResults(1)
                .uniqueResult();
    }
}

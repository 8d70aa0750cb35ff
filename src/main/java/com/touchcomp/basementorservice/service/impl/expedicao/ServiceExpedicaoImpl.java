/*
 * Generic entity service for Expedicao that adds a batch save followed by a session flush.
 */
package com.touchcomp.basementorservice.service.impl.expedicao;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceExpedicaoImpl extends ServiceGenericEntityImpl<Expedicao, Long> {

    public ServiceExpedicaoImpl() {
        super(Expedicao.class);
    }

    /**
     * Saves the shipments and writes them to the database at once.
     */
    public List<Expedicao> saveOrUpdateFlush(List<Expedicao> expedicoes) {
        // Saving alone can leave the writes pending in the session. The flush sends them to the
        // database before returning, so later queries in the same session see the rows.
        List<Expedicao> ret = saveOrUpdate(expedicoes);
        CoreBdUtil.getInstance().getSession().flush();
        return ret;
    }
}

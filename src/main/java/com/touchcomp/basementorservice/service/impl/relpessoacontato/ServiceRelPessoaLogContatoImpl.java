/*
 * Stores contact log entries for people through the generic entity service, and adds a save that
 * flushes the Hibernate session right after saving.
 */
package com.touchcomp.basementorservice.service.impl.relpessoacontato;

import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceRelPessoaLogContatoImpl extends ServiceGenericEntityImpl<RelPessoaContatoLog, Long> {

    public ServiceRelPessoaLogContatoImpl() {
        super(RelPessoaContatoLog.class);
    }

    /**
     * Saves the entry and writes it to the database at once.
     */
    public RelPessoaContatoLog saveOrUpdateFlush(RelPessoaContatoLog log) {
        RelPessoaContatoLog ret = saveOrUpdate(log);
        // The flush sends the pending SQL for the whole session now, so database errors come up
        // inside this call rather than later at commit.
        CoreBdUtil.getInstance().getSession().flush();
        return ret;
    }
}

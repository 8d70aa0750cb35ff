/*
 * Reports the latest dataConsulta among the stored ConsultaNFeDest rows, through the generic DAO.
 */
package com.touchcomp.basementorservice.service.impl.consultanfedest;

import com.touchcomp.basementor.model.vo.ConsultaNFeDest;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceConsultaNFeDest;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class ServiceConsultaNFeDestImpl extends ServiceGenericEntityImpl<ConsultaNFeDest, Long> implements ServiceConsultaNFeDest {

    public ServiceConsultaNFeDestImpl() {
        super(ConsultaNFeDest.class);
    }

    @Override
    public Date getDataUltimaConsulta() {
        List<Date> datas = getDao().executeHQL(null, "select max(c.dataConsulta) from ConsultaNFeDest c");
        // With no rows, or a null maximum, it returns the epoch date (new Date(0)) instead of
        // null, so callers always get a date to start from.
        return datas.isEmpty() || datas.get(0) == null ? new Date(0) : datas.get(0);
    }
}

/*
 * Finds the check-list origin of a person. It implements the ServiceOrigemCheckList lookup with an
 * HQL query on the current session and returns the origin with the lowest identifier, or null.
 */
package com.touchcomp.basementorservice.service.impl.origemchecklist;

import com.touchcomp.basementor.model.vo.OrigemCheckList;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceOrigemCheckList;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceOrigemCheckListImpl extends ServiceGenericEntityImpl<OrigemCheckList, Long> implements ServiceOrigemCheckList {

    public ServiceOrigemCheckListImpl() {
        super(OrigemCheckList.class);
    }

    @Override
    public OrigemCheckList get(Pessoa pessoa) {
        // setMaxResults(1) with list() returns at most one row, so a person with several origins
        // does not raise the error uniqueResult would.
        List<OrigemCheckList> origens = CoreBdUtil.getInstance().getSession()
                .createQuery("from OrigemCheckList o where o.pessoa = :pessoa order by o.identificador")
                .setParameter("pessoa", pessoa)
                .setMaxResults(1)
                .list();
        return origens.isEmpty() ? null : origens.get(0);
    }
}

package com.touchcomp.basementorservice.service.interfaces;

import com.touchcomp.basementor.model.vo.OrigemCheckList;
import com.touchcomp.basementor.model.vo.Pessoa;

public interface ServiceOrigemCheckList {

    /**
     * The checklist origin of the person; null when it has none.
     */
    OrigemCheckList get(Pessoa pessoa);
}

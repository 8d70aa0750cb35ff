package com.touchcomp.basementorservice.service.impl.tipodoc;

import com.touchcomp.basementor.model.vo.TipoDoc;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceTipoDocImpl {

    /**
     * The document types that can be chosen, by name (a document type has no inactive flag).
     */
    public List<TipoDoc> findAllAtivos() {
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from TipoDoc t order by t.nome")
                .list();
    }
}

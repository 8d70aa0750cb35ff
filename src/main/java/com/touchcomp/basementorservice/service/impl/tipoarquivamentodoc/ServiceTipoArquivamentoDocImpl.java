/*
 * Queries archiving types through the current Hibernate session from CoreBdUtil: those of one
 * status, or the one registered first.
 */
package com.touchcomp.basementorservice.service.impl.tipoarquivamentodoc;

import com.touchcomp.basementor.constants.enums.statusobjeto.EnumConstStatusObjeto;
import com.touchcomp.basementor.model.vo.TipoArquivamentoDoc;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.springframework.stereotype.Service;

@Service
public class ServiceTipoArquivamentoDocImpl extends ServiceGenericEntityImpl<TipoArquivamentoDoc, Long> {

    public ServiceTipoArquivamentoDocImpl() {
        super(TipoArquivamentoDoc.class);
    }

    public List<TipoArquivamentoDoc> getAllByStatus(EnumConstStatusObjeto status) {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from TipoArquivamentoDoc t where t.ativo = :ativo order by t.identificador");
        // The enum's value is compared with ativo, so a null status throws NullPointerException
        // before any query runs.
        q.setParameter("ativo", status.getValue());
        return q.list();
    }

    /**
     * The first type registered, given to new document groups.
     */
    public TipoArquivamentoDoc getFirst() {
        Query q = CoreBdUtil.getInstance().getSession().createQuery(
                "from TipoArquivamentoDoc t order by t.identificador");
        // Limiting to one row keeps uniqueResult from failing on several rows. An empty table
        // gives null.
        q.setMaxResults(1);
        return (TipoArquivamentoDoc) q.uniqueResult();
    }
}

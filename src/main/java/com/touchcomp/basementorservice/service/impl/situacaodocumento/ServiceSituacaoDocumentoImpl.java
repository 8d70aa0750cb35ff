/*
 * Generic entity service for SituacaoDocumento, with the superclass bound to that entity class. It
 * also looks up the situation whose codigo equals the value of an EnumConstSituacaoDocumento
 * constant.
 */
package com.touchcomp.basementorservice.service.impl.situacaodocumento;

import com.touchcomp.basementor.constants.enums.situacaodocumento.EnumConstSituacaoDocumento;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceSituacaoDocumentoImpl extends ServiceGenericEntityImpl<SituacaoDocumento, Long> {

    public ServiceSituacaoDocumentoImpl() {
        super(SituacaoDocumento.class);
    }

    /**
     * The document situation of the enum's code; null when none is registered.
     */
    public SituacaoDocumento get(EnumConstSituacaoDocumento situacao) {
        // setMaxResults(1) keeps uniqueResult from throwing when several situations share the
        // code. A null argument fails on getValue before any query runs.
        return (SituacaoDocumento) CoreBdUtil.getInstance().getSession()
                .createQuery("from SituacaoDocumento s where s.codigo = :codigo")
                .setParameter("codigo", situacao.getValue())
                .setMaxResults(1)
                .uniqueResult();
    }
}

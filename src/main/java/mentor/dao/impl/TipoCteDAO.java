/*
 * Looks up CT-e types by their code, with one shortcut for code 0 and one for code 1.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.TipoCTE;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

public class TipoCteDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return TipoCTE.class;
    }

    /**
     * The normal CT-e type (code 0).
     */
    public TipoCTE findTipoCteNormal() {
        return findPorCodigo((short) 0);
    }

    /**
     * The CT-e type that complements values (code 1).
     */
    public TipoCTE findTipoCteComplemento() {
        return findPorCodigo((short) 1);
    }

    /**
     * uniqueResult throws when more than one row comes back, so the query orders by identifier and
     * keeps only the first, which is the lowest identifier with that code; no match gives null.
     */
    private TipoCTE findPorCodigo(short codigo) {
        return (TipoCTE) CoreBdUtil.getInstance().getSession()
                .createQuery("from TipoCTE t where t.codigo = :codigo order by t.identificador")
                .setParameter("codigo", codigo)
                .setMaxResults(1)
                .uniqueResult();
    }
}

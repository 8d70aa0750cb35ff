/*
 * Reads the sender/recipient freight records that a price update for one operation type works on.
 * The entity class of this DAO is the price update itself.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AtualizaPrecosRemDest;
import com.touchcomp.basementor.model.vo.TipoOperacao;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

public class DAOAtualizaPrecosRemDest extends BaseDAO {

    @Override
    public Class getVOClass() {
        return AtualizaPrecosRemDest.class;
    }

    /**
     * The active senders/recipients of freight of this operation type, whose component values the
     * price update changes.
     */
    public List getRemDestTipoOp(TipoOperacao tipoOperacao) {
        // Records with a null active flag count as active. A null tipoOperacao matches no rows.
        // Ordering by identifier gives the same order on each run.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from RemetenteDestinatarioFrete r where r.tipoOperacaoFrete = :tipo"
                        + " and (r.ativo is null or r.ativo = :ativo) order by r.identificador")
                .setParameter("tipo", tipoOperacao)
                .setParameter("ativo", (short) 1)
                .list();
    }
}

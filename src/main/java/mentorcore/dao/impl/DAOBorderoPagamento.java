/*
 * Saves a payment bordero and the titles removed from it as one unit; getVOClass binds the base
 * DAO to BorderoPagamento, and salvarBorderoPagamento runs every merge inside a single CoreBdUtil
 * transaction.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.BorderoPagamento;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.List;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Session;

public class DAOBorderoPagamento extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return BorderoPagamento.class;
    }

    /**
     * Saves the payment bordero together with the titles taken out of it, in one transaction;
     * returns the saved bordero.
     */
    public BorderoPagamento salvarBorderoPagamento(List<Titulo> titulosRemovidos, BorderoPagamento bordero) throws ExceptionService {
        try {
            return CoreBdUtil.getInstance().executeInTransaction(() -> {
                Session s = getSession();
                // A null list is allowed and skips the title merges.
                if (titulosRemovidos != null) {
                    for (Titulo t : titulosRemovidos) {
                        s.merge(t);
                    }
                }
                // The merged instance is returned rather than the argument, since merge yields the
                // session-managed copy.
                BorderoPagamento ret = (BorderoPagamento) s.merge(bordero);
                // Flushing inside the transaction sends the pending SQL now, so database errors
                // surface here and get wrapped below.
                s.flush();
                return ret;
            });
        } catch (Exception ex) {
            // Any failure in the transaction reaches callers as ExceptionService with the original
            // kept as cause.
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }
}

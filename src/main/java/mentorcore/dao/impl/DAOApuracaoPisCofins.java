package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.ApuracaoPisCofins;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

/**
 * The assessment's DAO. Its screen rebuilds the PIS and COFINS parts with their identifiers and
 * the rows of its panels, so the save merges the assessment onto the one saved: the rows of a part
 * that the rebuilt part no longer holds are deleted.
 */
public class DAOApuracaoPisCofins extends CoreBaseDAO {

    public DAOApuracaoPisCofins() {
        super(ApuracaoPisCofins.class);
    }

    @Override
    public Object saveOrUpdate(Object vo) throws ExceptionDatabase {
        try {
            return CoreBdUtil.getInstance().executeInTransaction(() -> {
                Object ret = getSession().merge(vo);
                getSession().flush();
                return ret;
            });
        } catch (ExceptionDatabase ex) {
            throw ex;
        } catch (Exception ex) {
            throw new ExceptionDatabase(ex.getMessage(), ex);
        }
    }
}

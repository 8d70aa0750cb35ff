/*
 * Data access for PlanoContaGerencial records; it only names BaseDAO's entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import mentor.dao.BaseDAO;

public class PlanoContaGerencialDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PlanoContaGerencial.class;
    }
}

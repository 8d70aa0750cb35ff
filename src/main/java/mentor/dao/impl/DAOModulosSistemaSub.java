/*
 * Data access for ModulosSistemaSub records; it only names BaseDAO's entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ModulosSistemaSub;

import mentor.dao.BaseDAO;

public class DAOModulosSistemaSub extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ModulosSistemaSub.class;
    }
}

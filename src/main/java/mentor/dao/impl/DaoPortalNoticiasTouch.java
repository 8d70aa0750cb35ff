/*
 * Data access for PortalNoticiasTouch records; it only names BaseDAO's entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.PortalNoticiasTouch;

import mentor.dao.BaseDAO;

public class DaoPortalNoticiasTouch extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PortalNoticiasTouch.class;
    }
}

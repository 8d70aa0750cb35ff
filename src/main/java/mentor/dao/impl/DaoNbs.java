/*
 * Data access for Nbs entities, with no queries of its own.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Nbs;

import mentor.dao.BaseDAO;

public class DaoNbs extends BaseDAO{
    @Override
    public Class getVOClass() {
          return Nbs.class;
    }
}

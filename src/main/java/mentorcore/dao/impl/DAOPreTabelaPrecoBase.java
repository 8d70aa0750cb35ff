/*
 * Data access for PreTabelaPrecoBase records; getVOClass tells the inherited CoreBaseDAO
 * operations which entity they handle.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.PreTabelaPrecoBase;

import mentorcore.dao.CoreBaseDAO;

public class DAOPreTabelaPrecoBase extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return PreTabelaPrecoBase.class;
    }
}

/*
 * Data access for IntegNFCeControleCaixa records; it only names BaseDAO's entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IntegNFCeControleCaixa;

import mentor.dao.BaseDAO;

public class DaoIntegNFCeControleCaixa extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IntegNFCeControleCaixa.class;
    }
}

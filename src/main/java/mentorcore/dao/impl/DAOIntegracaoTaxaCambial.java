/*
 * Binds the base DAO to IntegracaoTaxaCambial via getVOClass, adding no queries.
 */
package mentorcore.dao.impl;

import com.touchcomp.basementor.model.vo.IntegracaoTaxaCambial;

import mentorcore.dao.CoreBaseDAO;

public class DAOIntegracaoTaxaCambial extends CoreBaseDAO {

    @Override
    public Class getVOClass() {
        return IntegracaoTaxaCambial.class;
    }
}

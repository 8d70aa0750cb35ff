/*
 * Binds the generic BaseDAO operations to the ModeloFiscalCte entity.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ModeloFiscalCte;

import mentor.dao.BaseDAO;

public class ModeloFiscalCteDAO extends BaseDAO{

    @Override
    public Class getVOClass() {
        return ModeloFiscalCte.class;
    }
    
            
}

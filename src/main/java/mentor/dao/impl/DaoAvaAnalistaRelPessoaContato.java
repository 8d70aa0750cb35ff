/*
 * Data access for AvaAnalistaRelPessoaContato records; it only names BaseDAO's entity class.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AvaAnalistaRelPessoaContato;

import mentor.dao.BaseDAO;

public class DaoAvaAnalistaRelPessoaContato extends BaseDAO {

    @Override
    public Class getVOClass() {
        return AvaAnalistaRelPessoaContato.class;
    }
}

/*
 * Looks up PlanoContaImpostoFolha records for payroll integration, by a centre of cost together
 * with a calculation type. The second public method gives exactly the same list as the first.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoCalculo;

import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

public class IntegracaoMovimentoFolhaDAO extends BaseDAO {

    public IntegracaoMovimentoFolhaDAO() {
        super(IntegracaoMovimentoFolha.class);
    }

    /**
     * Tax parametrisations (PlanoContaImpostoFolha) of a centre of cost and payroll calculation type.
     */
    public List getPlanoContaImpostoPorCentroCusto(CentroCusto centroCusto, TipoCalculo tipoCalculo) {
        // Both conditions must hold, so a record for the same centre under another calculation
        // type is left out.
        String hql = " from PlanoContaImpostoFolha p "
                + " where p.centroCusto = :centroCusto and p.tipoCalculo = :tipoCalculo ";
        // Both values are bound as entities and compared by identity.
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("centroCusto", centroCusto)
                .setEntity("tipoCalculo", tipoCalculo)
                .list();
    }

    /**
     * Delegates unchanged and returns every tax parametrisation of the pair.
     */
    public List getPlanoContaContabilInssEmpresa(CentroCusto centroCusto, TipoCalculo tipoCalculo) {
        return getPlanoContaImpostoPorCentroCusto(centroCusto, tipoCalculo);
    }
}

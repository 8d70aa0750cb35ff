package mentorcore.service.impl.rh.provisoes;

import com.touchcomp.basementor.model.vo.CentroCusto;

import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

public class UtilCalculoProvisaoFerias {

    /**
     * Tax parametrisations (PlanoContaImpostoFolha) of a centre of cost, which carry the vacation
     * and 13th salary provision accounts.
     */
    public List getPlanoContaImpostoProvFerias(CentroCusto centroCusto) {
        String hql = " from PlanoContaImpostoFolha p where p.centroCusto = :centroCusto ";
        return CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("centroCusto", centroCusto)
                .list();
    }
}

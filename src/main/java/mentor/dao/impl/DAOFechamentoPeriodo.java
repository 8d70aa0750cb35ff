/*
 * Queries used when closing a payroll period. They sum net salaries of an AberturaPeriodo, sum
 * item identifiers of unfinished or negative MovimentoFolha rows in it, and count
 * FechamentoPeriodo rows linked to a CalculoInssEmpresa. Each query runs on the shared session
 * from CoreBdUtil.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
import com.touchcomp.basementor.model.vo.FechamentoPeriodo;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

public class DAOFechamentoPeriodo extends BaseDAO {

    @Override
    public Class getVOClass() {
        return FechamentoPeriodo.class;
    }

    public Double buscarValorLiquidoFolha(AberturaPeriodo abertura) {

        // Null net salaries count as zero. When no MovimentoFolha matches, the sum itself comes
        // back null, not 0.
        String hql = " select sum(coalesce(mov.vrSalarioLiquido,0))  from MovimentoFolha mov  where mov.aberturaPeriodo = :abertura ";
        return (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("abertura", abertura).uniqueResult();

    }

    public Long buscarFolhasAbertas(AberturaPeriodo abertura) {
        String hql = " select sum(item.identificador) from ItemMovimentoFolha item  where  item.movimentoFolha.aberturaPeriodo = :abertura  and  (item.movimentoFolha.finalizado = :nao OR item.movimentoFolha.vrSalarioLiquido < 0)";
        Long retValue = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql).setEntity("abertura", abertura).setShort("nao", (short) 0).uniqueResult();
        // A null sum (no matching items) or a negative sum both fall back to 0L.
        if ((retValue != null) && (retValue >= 0)) {
            return retValue;
        }
        return 0L;
    }

    public Long existeFechamentoParaAbertura(CalculoInssEmpresa calculoInss) {
        // A count query, so it yields 0 rather than null when no closing references that
        // calculation.
        String query = "select count(f.identificador) from FechamentoPeriodo f where f.calculoInss.identificador = :idCalculoInss";
        return (Long) CoreBdUtil.getInstance().getSession().createQuery(query).setLong("idCalculoInss", calculoInss.getIdentificador()).uniqueResult();
    }
}

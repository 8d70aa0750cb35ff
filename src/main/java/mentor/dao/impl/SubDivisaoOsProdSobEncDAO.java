/*
 * Queries subdivisions of on-demand production service orders through the session from CoreBdUtil:
 * finding one by service order code and subdivision number, optionally restricted to a company;
 * listing open ones whose order starts within a date window; and picking the open one for a
 * product and manufacturing lot. The methods share no state, and each binds its parameters and
 * runs a single HQL query.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;

public class SubDivisaoOsProdSobEncDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return SubdivisaoOSProdSobEnc.class;
    }

    /**
     * Inputs come from the request attributes codOS (Long), codSubOS (Short), empresa and
     * filtrarEmpresa; the company condition is added only when ToolMethods.isAffirmative accepts
     * the flag.
     */
    public Object procurarSubDivOsProducao(CoreRequestContext r) {
        Long codOS = (Long) r.getAttribute("codOS");
        Short codSubOS = (Short) r.getAttribute("codSubOS");
        Empresa empresa = (Empresa) r.getAttribute("empresa");
        Short filtrarEmpresa = (Short) r.getAttribute("filtrarEmpresa");
        Session s = CoreBdUtil.getInstance().getSession();
        if (ToolMethods.isAffirmative(filtrarEmpresa)) {
            Query q = s.createQuery("from SubdivisaoOSProdSobEnc s  "
                    + " where s.nrOrdem=:codSubOS "
                    + "and  s.ordemServicoProdSobEnc.codigo=:codigo"
                    + " and  s.ordemServicoProdSobEnc.empresa = :empresa")
                    .setShort("codSubOS", codSubOS)
                    .setLong("codigo", codOS)
                    .setEntity("empresa", empresa)
                    .setMaxResults(1);
            // Taking the first element of a one-row list gives null when nothing matches, without
            // relying on uniqueResult.
            List results = q.list();
            return ToolMethods.isWithData(results) ? results.get(0) : null;
        } else {
            Query q = s.createQuery("from SubdivisaoOSProdSobEnc s  "
                    + " where s.nrOrdem=:codSubOS "
                    + "and  s.ordemServicoProdSobEnc.codigo=:codigo")
                    .setShort("codSubOS", codSubOS)
                    .setLong("codigo", codOS)
                    .setMaxResults(1);
            List results = q.list();
            return ToolMethods.isWithData(results) ? results.get(0) : null;
        }
    }

    /**
     * Although declared as Object, the result is the query's List of open subdivisions, ordered by
     * service order code and then subdivision number.
     */
    public Object findSubdivisaoOSProdSobEncAbertas(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from SubdivisaoOSProdSobEnc s  where s.dataFechamento is null "
                + " and s.ordemServicoProdSobEnc.dataPrevInicio between :dataInicial and :dataFinal order by s.ordemServicoProdSobEnc.codigo, s.nrOrdem");
        // Both bounds pass through DateUtil.lowDateTime and highDateTime before being bound.
        q.setDate("dataInicial", DateUtil.lowDateTime(dataInicial));
        q.setDate("dataFinal", DateUtil.highDateTime(dataFinal));
        return q.list();
    }

    /**
     * Joins through the order's production reports down to grade items carrying the lot, keeps
     * open subdivisions of the product, and returns the one with the latest expected closing date,
     * or null.
     */
    public SubdivisaoOSProdSobEnc findSubdivisaoOsSobEncPorProdutoAndLote(Produto produto, String loteFab) {
        String query = ""
                + "select distinct s "
                + " from SubdivisaoOSProdSobEnc s "
                + "inner join s.ordemServicoProdSobEnc o "
                + "inner join o.comunicadoProducao c "
                + " inner join c.itemComunicadoProducao i "
                + " inner join i.gradeItemComunicadoProducao g "
                + " where o.gradeCor.produtoGrade.produto = :produto and g.loteFabricacao.loteFabricacao = :lote and s.dataFechamento is null "
                + "order by s.dataPrevFechamento desc";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(query);
        q.setEntity("produto", produto);
        q.setString("lote", loteFab);
        q.setMaxResults(1);
        return (SubdivisaoOSProdSobEnc) q.uniqueResult();
    }

}

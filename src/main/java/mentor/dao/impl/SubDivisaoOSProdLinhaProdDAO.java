package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;

public class SubDivisaoOSProdLinhaProdDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return SubdivisaoOSProdLinhaProd.class;
    }

    /**
     * The subdivision of this sub-order number of the OS with this code; when filtrarEmpresa is
     * affirmative, the OS must belong to the company. Null when there is none.
     */
    public Object procurarSubDivOsProducao(CoreRequestContext r) {
        Number codOS = (Number) r.getAttribute("codOS");
        Number codSubOS = (Number) r.getAttribute("codSubOS");
        Empresa empresa = (Empresa) r.getAttribute("empresa");
        boolean filtrarEmpresa = ToolMethods.isAffirmative((Short) r.getAttribute("filtrarEmpresa"));
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from SubdivisaoOSProdLinhaProd s"
                + " where s.nrOrdem = :codSubOS and s.ordemServicoProdLinhaProd.codigo = :codigo"
                + (filtrarEmpresa ? " and s.ordemServicoProdLinhaProd.empresa = :empresa" : ""));
        q.setParameter("codSubOS", codSubOS != null ? codSubOS.intValue() : null);
        q.setParameter("codigo", codOS != null ? codOS.toString() : null);
        if (filtrarEmpresa) {
            q.setParameter("empresa", empresa);
        }
        q.setMaxResults(1);
        List results = q.list();
        return ToolMethods.isWithData(results) ? results.get(0) : null;
    }

    /**
     * The open subdivisions that produce the grade (colour) with this identifier, by OS code and
     * sub-order number.
     */
    public Object procurarItemGradeCor(Long idGradeCor) {
        return CoreBdUtil.getInstance().getSession().createQuery("from SubdivisaoOSProdLinhaProd s"
                + " where s.gradeCor.identificador = :idGradeCor and s.dataFechamento is null"
                + " order by s.ordemServicoProdLinhaProd.codigo, s.nrOrdem")
                .setParameter("idGradeCor", idGradeCor)
                .list();
    }

    /**
     * The open subdivisions whose OS is foreseen between the two days, by OS code and sub-order
     * number.
     */
    public List findSubdivisaoOSLinhaProdAbertas(Date dataInicial, Date dataFinal) {
        return CoreBdUtil.getInstance().getSession().createQuery("from SubdivisaoOSProdLinhaProd s"
                + " where s.dataFechamento is null"
                + " and s.ordemServicoProdLinhaProd.dataPrevisao between :dataInicial and :dataFinal"
                + " order by s.ordemServicoProdLinhaProd.codigo, s.nrOrdem")
                .setParameter("dataInicial", DateUtil.lowDateTime(dataInicial))
                .setParameter("dataFinal", DateUtil.highDateTime(dataFinal))
                .list();
    }

    /**
     * Among the open subdivisions that produce the product in this manufacturing lot, the one
     * foreseen last; null when there is none.
     */
    public SubdivisaoOSProdLinhaProd findSubdivisaoOsSobEncPorProdutoAndLote(Produto produto, String loteFab) {
        List results = CoreBdUtil.getInstance().getSession().createQuery("from SubdivisaoOSProdLinhaProd s"
                + " where s.gradeCor.produtoGrade.produto = :produto"
                + " and s.loteFabricacao.loteFabricacao = :lote and s.dataFechamento is null"
                + " order by s.dataPrevisao desc")
                .setParameter("produto", produto)
                .setParameter("lote", loteFab)
                .setMaxResults(1)
                .list();
        return ToolMethods.isWithData(results) ? (SubdivisaoOSProdLinhaProd) results.get(0) : null;
    }
}

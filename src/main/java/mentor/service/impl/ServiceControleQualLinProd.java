/*
 * Builds quality-control records for production-line sub-orders. pesquisarContQualPorOS reads the
 * controls already linked to an order's sub-orders. pesquisarSubosContQualidade reads the
 * company's closed sub-orders that have no control yet and groups them into new, unsaved controls.
 * Each control sums the planned quantity of its sub-orders.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ControleQualLinProd;
import com.touchcomp.basementor.model.vo.ControleQualLinProdSubOS;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.Usuario;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * The quality controls of the production line sub-orders.
 */
public class ServiceControleQualLinProd extends Service {

    /**
     * The quality controls that hold a sub-order of the production order of code "codigo".
     */
    public List pesquisarContQualPorOS(CoreRequestContext request) {
        // distinct keeps a control once even when several of the order's sub-orders are in it.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct s.controleQualLinProd from ControleQualLinProdSubOS s"
                        + " where s.subdivisaoOSProdLinhaProd.ordemServicoProdLinhaProd.codigo = :codigo")
                .setParameter("codigo", (Long) request.getAttribute("codigo"))
                .list();
    }

    /**
     * New quality controls (not saved) for the company's production line sub-orders closed between
     * "dataInicial" and "dataFinal" that have none yet: one a product (grade and formulation)
     * when "agruparOSProdutos" is 0, else one a sub-order; each to verify its whole quantity.
     */
    public List pesquisarSubosContQualidade(CoreRequestContext request) {
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Short agrupar = (Short) request.getAttribute("agruparOSProdutos");
        // Because of the not exists filter, a second call made before these controls are saved
        // returns the same sub-orders again.
        List<SubdivisaoOSProdLinhaProd> subos = CoreBdUtil.getInstance().getSession()
                .createQuery("from SubdivisaoOSProdLinhaProd s where s.ordemServicoProdLinhaProd.empresa = :empresa"
                        + " and s.dataFechamento between :dataInicial and :dataFinal"
                        + " and not exists (from ControleQualLinProdSubOS c where c.subdivisaoOSProdLinhaProd = s)"
                        + " order by s.dataFechamento, s.identificador")
                .setParameter("empresa", empresa)
                .setParameter("dataInicial", DateUtil.lowDateTime((Date) request.getAttribute("dataInicial")))
                .setParameter("dataFinal", DateUtil.highDateTime((Date) request.getAttribute("dataFinal")))
                .list();
        // Insertion order keeps the controls in the order of their first sub-order's closing date.
        Map<Object, ControleQualLinProd> controles = new LinkedHashMap<>();
        for (SubdivisaoOSProdLinhaProd s : subos) {
            // When grouping, the key is a list of grade and formulation. Lists compare element by
            // element, so sub-orders with equal grade and formulation share one control. Otherwise
            // the sub-order itself is the key, and each sub-order gets its own control.
            Object chave = agrupar != null && agrupar == 0 ? Arrays.asList(s.getGradeCor(), s.getGradeFormulaProduto()) : s;
            ControleQualLinProd c = controles.get(chave);
            if (c == null) {
                c = new ControleQualLinProd();
                c.setDataCadastro(new Date());
                c.setEmpresa(empresa);
                c.setUsuario((Usuario) request.getAttribute("usuario"));
                c.setGradeCor(s.getGradeCor());
                c.setGradeFormulaProduto(s.getGradeFormulaProduto());
                // The route and the other header values come only from the first sub-order of the
                // group.
                c.setRoteiroProducao(s.getRoteiroProducao());
                c.setLiberado((short) 0);
                c.setLiberarManual((short) 0);
                c.setItemTipoControleQual(new ArrayList<>());
                c.setControleQualSubOS(new ArrayList<>());
                c.setQtdTotalSubOS(0.0);
                c.setQtdVerificada(0.0);
                c.setPercVerificar(100.0);
                controles.put(chave, c);
            }
            ControleQualLinProdSubOS cs = new ControleQualLinProdSubOS();
            cs.setControleQualLinProd(c);
            cs.setSubdivisaoOSProdLinhaProd(s);
            c.getControleQualSubOS().add(cs);
            // A null planned quantity adds 0. Example: sub-orders of 30 and 20 in one group give a
            // total of 50, the amount to verify follows it to 50, and the percentage to verify
            // stays 100.
            c.setQtdTotalSubOS(c.getQtdTotalSubOS() + (s.getQuantidadePrevista() != null ? s.getQuantidadePrevista() : 0.0));
            c.setQtdAVerificar(c.getQtdTotalSubOS());
        }
        return new ArrayList<>(controles.values());
    }
}

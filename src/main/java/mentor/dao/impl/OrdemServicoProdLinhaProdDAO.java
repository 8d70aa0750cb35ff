/*
 * Runs the Hibernate HQL reads for line-production service orders and the data planned against
 * them: sub-order existence checks, open production events, order grades and orders still waiting
 * to be planned, orders traced back from a sales order, the last stock center used for a product,
 * and pending production needs. Each method is independent: it takes the current session from the
 * CoreBdUtil singleton, builds one query, binds its parameters and returns a list or a single row.
 * Two methods take their inputs as named attributes of a CoreRequestContext rather than as
 * arguments. No state is kept between calls.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;
import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TipoEvento;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class OrdemServicoProdLinhaProdDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return OrdemServicoProdLinhaProd.class;
    }

    /**
     * Reads "ID_OS" and "NUM_ORDEM_SUB_OS" as Long and counts subdivisions with that order number
     * under that service order; for example, an order holding subdivisions 1 and 2 gives 0 for
     * number 3, so the method returns false.
     */
    public Boolean existsSubOs(CoreRequestContext r) {
        Long idOs = (Long) r.getAttribute("ID_OS");
        Long numOrdemSubOs = (Long) r.getAttribute("NUM_ORDEM_SUB_OS");
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(" SELECT COUNT(S.identificador) as exist  FROM SubdivisaoOSProdLinhaProd S "
                + " WHERE "
                + " S.nrOrdem = :numOrdemSubOs "
                + " AND S.ordemServicoProdLinhaProd.identificador = :idOs ");
        q.setLong("idOs", idOs);
        q.setLong("numOrdemSubOs", numOrdemSubOs);
        Long exists = (Long) q.uniqueResult();
        // Any count above zero means the sub-order number is already taken under this service
        // order.
        if ((exists > 0) && (exists != null)) {
            return true;
        }
        return false;
    }

    /**
     * Finds one open event (no closing date) of the given type and productive phase on the given
     * subdivision; setMaxResults(1) keeps uniqueResult from failing when several open events match
     * and yields null when none do.
     */
    public Object procurarEventoOsAberto(CoreRequestContext r) {
        TipoEvento t = (TipoEvento) r.getAttribute("tipoEvento");
        FaseProdutiva f = (FaseProdutiva) r.getAttribute("faseProd");
        Colaborador colaborador = (Colaborador) r.getAttribute("colaborador");
        SubdivisaoOSProdLinhaProd os = (SubdivisaoOSProdLinhaProd) r.getAttribute("subDivOrdemProd");
        if (colaborador != null) {
            // The inner join on colaboradoresEvtProd keeps only events that list this
            // collaborator, so each collaborator can have their own open event.
            Query q = CoreBdUtil.getInstance().getSession().createQuery("select e from EventoOsProducaoLinhaProd e "
                    + " inner join e.colaboradoresEvtProd c where e.tipoEvento=:tipoEvento "
                    + "and e.subdivisaoOSProd=:subDivOS "
                    + " and e.dataFechamento is null "
                    + " and e.faseProdutiva=:faseProd and c.colaborador=:colab");
            q.setEntity("tipoEvento", t);
            q.setEntity("subDivOS", os);
            q.setEntity("faseProd", f);
            q.setEntity("colab", colaborador);
            q.setMaxResults(1);
            return q.uniqueResult();
        } else {
            Query q = CoreBdUtil.getInstance().getSession().createQuery("select e from EventoOsProducaoLinhaProd e "
                    + "  where e.tipoEvento=:tipoEvento "
                    + "and e.subdivisaoOSProd=:subDivOS "
                    + " and e.dataFechamento is null "
                    + " and e.faseProdutiva=:faseProd");
            q.setEntity("tipoEvento", t);
            q.setEntity("subDivOS", os);
            q.setEntity("faseProd", f);
            q.setMaxResults(1);
            return q.uniqueResult();
        }
    }

    /**
     * Returns grades of orders whose expected exit date falls in the range and whose situation is
     * exactly sit; the left joins tested with "is null" keep only grades not yet tied to any line
     * or on-demand planning item.
     */
    public List findGradesPedidosPeriodoSitPedido(Date dataIn, Date dataFim, SituacaoPedidos sit) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select g from Pedido p "
                + "inner join p.itemPedido ies "
                + "inner join ies.gradeItemPedido g "
                + "left join g.itemPlanejamentoPrLinProd iLin "
                + "left join g.itemPlanejamentoPrSobEnc iEnc "
                + "where p.dataPrevisaoSaida between :dataIn and :dataFim "
                + "and p.situacaoPedido=:sitPed "
                + "and p.situacaoPedido.cancelarTitulos = :nao "
                + "and iLin is null and iEnc is null");
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("sitPed", sit);
        // cancelarTitulos is a Short flag, and 0 drops orders whose situation is marked to cancel
        // titles.
        q.setShort("nao", (short) 0);
        return q.list();
    }

    /**
     * Returns distinct released orders (liberado = 1), not grades; the group and company filters
     * apply only when their flag equals 1, and the date field is chosen by the period's
     * tipoPesquisaDataPed.
     */
    public List findGradesPedidosGrupoSit(PeriodoProducao per, GrupoDeSituacoes sit, Empresa empresa, Short simulacao, Short filtrarSitPedidos, Short permitirPlanejApenasEmpresaLogada) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select distinct p from Pedido p "
                + "inner join p.liberacaoPedidoPed l "
                + "left join p.situacaoPedido s "
                + "left join s.grupoDeSituacoes grs "
                + "left join grs.grupoDeSituacoes gr "
                + "where l.liberado = :sim and ";
        // Type 0 searches emission date, type 2 expected invoicing date, and null or any other
        // value expected exit date; the base string ends in "and", so exactly one date clause must
        // follow.
        if ((per.getTipoPesquisaDataPed() != null) && (per.getTipoPesquisaDataPed() == 0)) {
            query += "p.dataEmissao between :dataIn and :dataFim";
        } else if ((per.getTipoPesquisaDataPed() != null) && (per.getTipoPesquisaDataPed() == 2)) {
            query += "p.dataPrevisaoFat between :dataIn and :dataFim";
        } else {
            query += "p.dataPrevisaoSaida between :dataIn and :dataFim";
        }

        if ((filtrarSitPedidos != null) && (filtrarSitPedidos == 1)) {
            query += "  and gr.identificador=:grupo";
        }
        if ((permitirPlanejApenasEmpresaLogada != null) && (permitirPlanejApenasEmpresaLogada == 1)) {
            query += "  and p.empresa=:empresa";
        }
        query += " and p.situacaoPedido.cancelarTitulos = :nao";
        // Keeps an order only if one of its item grades has no on-demand plan items and a
        // line-planned total below its quantity: a grade of 100 with plans of 60 and 30 sums to 90
        // and qualifies, while 100 does not; coalesce counts a grade with no plans as 0.
        query += " and exists(select i.identificador from ItemPedido i "
                + " inner join i.gradeItemPedido g "
                + " left join g.itensPlanProdLinProd ipl "
                + "  where i.pedido = p "
                + " and g.itensPlanProdEncProd is empty "
                + " group by i.identificador,g.quantidade "
                + "having (sum(coalesce(ipl.quantidade,0))<g.quantidade))";
        Query q = s.createQuery(query);
        q.setShort("nao", (short) 0);
        q.setShort("sim", (short) 1);
        q.setDate("dataIn", per.getDataInicialPesqPed());
        q.setDate("dataFim", per.getDataFinalPesqPed());
        // These conditions must match the ones that added the clauses above, because Hibernate
        // rejects binding a parameter the query lacks and fails at execution on an unbound one.
        if ((filtrarSitPedidos != null) && (filtrarSitPedidos == 1)) {
            // When the group filter is on, sit must be non-null, since its identifier is bound.
            q.setLong("grupo", sit.getIdentificador());
        }
        if ((permitirPlanejApenasEmpresaLogada != null) && (permitirPlanejApenasEmpresaLogada == 1)) {
            q.setParameter("empresa", empresa);
        }
        return q.list();
    }

    /**
     * Traces service orders back to a sales order through their planning items and grades; the
     * identifier takes precedence and nrPedidoCliente is used only when it is null, while distinct
     * collapses the repeated rows the joins give for each item.
     */
    public List findPedidoIdentificadorOuNrPedCliente(Long identificador, String nrPedidoCliente) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q;
        if (identificador != null) {
            q = s.createQuery("select distinct o from OrdemServicoProdLinhaProd o "
                    + "inner join o.itemPlanProducaoOSLinProd i "
                    + "inner join i.itemPlanejamentoProducao ii "
                    + "inner join ii.gradeItemPedido g "
                    + "where g.gradeItemPedido.itemPedido.pedido.identificador = :id");
            q.setLong("id", identificador);
        } else {
            q = s.createQuery("select distinct o from OrdemServicoProdLinhaProd o "
                    + "inner join o.itemPlanProducaoOSLinProd i "
                    + "inner join i.itemPlanejamentoProducao ii "
                    + "inner join ii.gradeItemPedido g "
                    + "where g.gradeItemPedido.itemPedido.pedido.nrPedidoCliente = :nrPedidoCliente");
            q.setString("nrPedidoCliente", nrPedidoCliente);
        }
        return q.list();
    }

    /**
     * Looks in the production report items of events on any subdivision of this order for the
     * given product; with no ordering and one row allowed, an arbitrary stock center is returned
     * when several differ, or null when there are none.
     */
    public Object findCentroEstoqueUltApt(Produto p, OrdemServicoProdLinhaProd os) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct ii.centroEstoque from EventoOsProducaoLinhaProd o "
                + "inner join o.comunicadoProducao i "
                + "inner join i.itemComunicadoProducao ii "
                + "where ii.produto = :prod "
                + " and o.subdivisaoOSProd.ordemServicoProdLinhaProd = :os");
        q.setEntity("prod", p);
        q.setEntity("os", os);
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    /**
     * Selects production needs not yet tied to a line plan item in which any of three dates falls
     * in the range: the on-demand order's expected start, the diagnosis date or the line
     * subdivision's expected date.
     */
    public List findGradesNecessidadeProducao(Date dataIn, Date dataFim) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Left joins let a need that has only one of these links still match through the date it
        // does have.
        Query q = s.createQuery("select distinct o from NecessidadeProducao o "
                + "left join o.subdivisaoOSProdSobEnc s "
                + "left join s.ordemServicoProdSobEnc os "
                + "left join o.subdivisaoOSLinhaProd sl "
                + "left join o.diagnosticoOS d "
                + "where (os.dataPrevInicio between :dataInicial and :dataFinal or d.dataDiagnostico between :dataInicial and :dataFinal or sl.dataPrevisao between :dataInicial and :dataFinal) "
                + " and o.itemPlanejProdLinProd is null");
        q.setDate("dataInicial", dataIn);
        q.setDate("dataFinal", dataFim);
        return q.list();
    }

    /**
     * Same base set without dates; each filter is added, and then bound, only when its flag equals
     * 1, and filtering on the left-joined alias p keeps only needs whose on-demand order belongs
     * to that plan.
     */
    public List findGradesNecessidadeProducao(Short filtrarPeriodo, Short filtrarPlanejamento, PeriodoProducao periodoProducao, PlanejamentoProdSobEnc planejamentoProdSobEnc) {
        String str = "select distinct o from NecessidadeProducao o "
                + "left join o.subdivisaoOSProdSobEnc s "
                + "left join s.ordemServicoProdSobEnc os "
                + "left join o.subdivisaoOSLinhaProd sl "
                + "left join o.diagnosticoOS d "
                + "left join os.itemPlanProducaoOSSobEnc i "
                + "left join i.itemPlanejamentoProducao ip "
                + "left join ip.planejamentoProdSobEnc p "
                + "where o.itemPlanejProdLinProd is null";
        if (filtrarPeriodo == 1) {
            str += " and os.periodoProducao = :periodoProducao ";
        }
        if (filtrarPlanejamento == 1) {
            str += " and p = :planejamentoProdSobEnc";
        }
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(str);

        if (filtrarPeriodo == 1) {
            q.setEntity("periodoProducao", periodoProducao);
        }
        if (filtrarPlanejamento == 1) {
            q.setEntity("planejamentoProdSobEnc", planejamentoProdSobEnc);
        }
        return q.list();
    }

}

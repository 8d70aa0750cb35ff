/*
 * Serves sales-order requests, each method reading its inputs from named request attributes and
 * working through the shared Hibernate session of CoreBdUtil. It numbers orders split from a
 * parent, lists a company's blocked orders as screen-ready maps, sums a product's quantity in an
 * order, merges a split pair of orders and hands special-item reprocessing to
 * UtilReprocessamentoPedidoEspeciais. The isSim helper reads every on/off filter of
 * findPedidoBloqueados the same way.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.service.Service;
import mentor.service.impl.pedido.UtilReprocessamentoPedidoEspeciais;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.query.Query;

/**
 * The sales orders.
 */
public class PedidoService extends Service {

    /**
     * The next sequence number of the orders split from the order "pedidoPai": one above the
     * highest of its child orders, 1 for the first.
     */
    public Integer gerarNrSequencialPedidoFilhoFromPedidoPai(CoreRequestContext request) {
        Number maior = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(p.nrSequencialPedido) from Pedido p where p.pedidoPai = :pai")
                .setParameter("pai", request.getAttribute("pedidoPai"))
                .uniqueResult();
        // Max is null when the parent has no children yet, so the first child gets 1; with
        // children numbered 1, 2 and 5 the next is 6, since only the highest counts and gaps are
        // not reused.
        return (maior != null ? maior.intValue() : 0) + 1;
    }

    /**
     * The company's orders whose release is pending, one row (HashMap) each in the form of the
     * release screen, marked for release. Filters: issue dates (filtrarData), client id range
     * (filtrarCliente), cancelled orders only with exibirCancelados, and at most the user's
     * maximum release value (valorMaxLibPedido) when one is set.
     */
    public List findPedidoBloqueados(CoreRequestContext request) {
        // The where clause follows the path p.liberacaoPedidoPed, so only orders that have a
        // release record can match; the left join keeps orders without a situation for the
        // cancellation filter below.
        StringBuilder hql = new StringBuilder("select p from Pedido p left join p.situacaoPedido s where p.empresa = :empresa and p.liberacaoPedidoPed.liberado = :bloqueado");
        // Clauses and their parameters are collected together so that each optional filter binds
        // exactly the names it appended; binding a name the query does not contain would fail.
        Map<String, Object> params = new HashMap<>();
        params.put("empresa", request.getAttribute("empresa"));
        // liberado is a short flag, and 0 selects the orders not yet released.
        params.put("bloqueado", (short) 0);
        if (isSim(request.getAttribute("filtrarData"))) {
            hql.append(" and p.dataEmissao between :dataInicial and :dataFinal");
            params.put("dataInicial", request.getAttribute("dataInicial"));
            params.put("dataFinal", request.getAttribute("dataFinal"));
        }
        if (isSim(request.getAttribute("filtrarCliente"))) {
            hql.append(" and p.unidadeFatCliente.cliente.identificador between :clienteInicial and :clienteFinal");
            params.put("clienteInicial", request.getAttribute("idClienteInicial"));
            params.put("clienteFinal", request.getAttribute("idClienteFinal"));
        }
        // Unless exibirCancelados is 1, orders whose situation has cancelarTitulos other than 0
        // are left out, while orders with no situation stay in through the s is null branch.
        if (!isSim(request.getAttribute("exibirCancelados"))) {
            hql.append(" and (s is null or s.cancelarTitulos = :naoCancelar)");
            params.put("naoCancelar", (short) 0);
        }
        Double valorMax = (Double) request.getAttribute("valorMaxLibPedido");
        // A null or non-positive maximum means no value limit; with 5000.0 only orders whose total
        // is at most 5000.0 are kept.
        if (valorMax != null && valorMax > 0) {
            hql.append(" and p.valorTotal <= :valorMax");
            params.put("valorMax", valorMax);
        }
        hql.append(" order by p.identificador");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        for (Map.Entry<String, Object> e : params.entrySet()) {
            q.setParameter(e.getKey(), e.getValue());
        }
        // Each row carries the order itself under pedido and liberar preset to true, so every
        // listed order starts out selected; the upper-case keys hold copies of its fields.
        List<HashMap> ret = new ArrayList<>();
        for (Object o : q.list()) {
            Pedido p = (Pedido) o;
            HashMap h = new HashMap();
            h.put("pedido", p);
            h.put("liberar", true);
            h.put("ID_PEDIDO", p.getIdentificador());
            h.put("NR_PEDIDO", p.getNrPedidoCliente());
            h.put("DATA_PREV", p.getDataPrevisaoSaida());
            h.put("OBSERVACAO", p.getObservacaoSistema());
            h.put("ID_PEDIDO_MOBILE", p.getIdPedidoMobile());
            h.put("VALOR_TOTAL", p.getValorTotal());
            h.put("SITUACAO_PEDIDO", p.getSituacaoPedido());
            // Client, representative and situation keys are only added when the chain leading to
            // them is not null, so a row may lack those keys instead of holding nulls.
            if (p.getUnidadeFatCliente() != null && p.getUnidadeFatCliente().getCliente() != null) {
                Pessoa pessoa = p.getUnidadeFatCliente().getCliente().getPessoa();
                h.put("ID_CLIENTE", p.getUnidadeFatCliente().getCliente().getIdentificador());
                h.put("CLIENTE", pessoa != null ? pessoa.getNome() : null);
                h.put("CNPJ", pessoa != null && pessoa.getComplemento() != null ? pessoa.getComplemento().getCnpj() : null);
            }
            if (p.getRepresentante() != null && p.getRepresentante().getPessoa() != null) {
                h.put("REPRESENTANTE", p.getRepresentante().getPessoa().getNome());
            }
            if (p.getSituacaoPedido() != null) {
                h.put("SITUACAO_PEDIDO_ATUAL", p.getSituacaoPedido().getDescricao());
                h.put("NR_ORDEM_SIT_PEDIDO_ATUAL", p.getSituacaoPedido().getNrOrdem());
                h.put("ID_SIT_PEDIDO_ATUAL", p.getSituacaoPedido().getIdentificador());
            }
            if (p.getSituacaoPedAnt() != null) {
                h.put("ID_SIT_PEDIDO_ANT", p.getSituacaoPedAnt().getIdentificador());
                h.put("SITUACAO_PEDIDO_ANT", p.getSituacaoPedAnt().getDescricao());
                h.put("NR_ORDEM_SIT_PEDIDO_ANT", p.getSituacaoPedAnt().getNrOrdem());
            }
            h.put("DATA_LIBERACAO", p.getLiberacaoPedidoPed().getDataLiberacaoTdItens());
            ret.add(h);
        }
        return ret;
    }

    /**
     * Rebuilds the special items (condition type 1) of "pedido" and saves it; the result is the
     * save's validation.
     */
    public Object reprocessarPedidosEspeciais(CoreRequestContext request) throws Exception {
        // The three attributes are passed on unchanged, and any exception of the utility reaches
        // the caller.
        return new UtilReprocessamentoPedidoEspeciais().reprocessarPedido((Pedido) request.getAttribute("pedido"),
                (OpcoesFaturamento) request.getAttribute("opcoesFaturamento"),
                (OpcoesFinanceiras) request.getAttribute("opcoesFinanceiras"));
    }

    /**
     * Only a Number whose int value is 1 counts as set; null, Boolean true or the string "1" all
     * read as not set, so callers must send flags as numbers.
     */
    private static boolean isSim(Object flag) {
        return flag instanceof Number && ((Number) flag).intValue() == 1;
    }

    /**
     * The total quantity of the product ("produto") in the order's ("pedido") items.
     */
    public Double getQtdProdutoPedido(CoreRequestContext request) {
        Double q = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(i.quantidadeTotal) from ItemPedido i where i.pedido = :pedido and i.produto = :produto")
                .setParameter("pedido", request.getAttribute("pedido"))
                .setParameter("produto", request.getAttribute("produto"))
                .uniqueResult();
        // A sum over no matching items is null, so an order without the product gives 0.0 instead
        // of null.
        return q != null ? q : 0.0;
    }

    /**
     * Saves the split order "pedidoOld" (its items taken out) and the new order "pedidoNew" made of
     * them, in one transaction. Returns both saved orders under "pedidoOld" and "pedidoNew".
     */
    public Object salvarPedidoOldAndPedidoNew(CoreRequestContext request) {
        HashMap ret = new HashMap();
        // Each object is merged into the current session and the managed copy is returned, so
        // callers should keep using the returned instances; pedidoOld is merged before pedidoNew.
        ret.put("pedidoOld", CoreBdUtil.getInstance().getSession().merge(request.getAttribute("pedidoOld")));
        ret.put("pedidoNew", CoreBdUtil.getInstance().getSession().merge(request.getAttribute("pedidoNew")));
        return ret;
    }
}

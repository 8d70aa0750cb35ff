/*
 * Builds the order lists for the order situation maintenance and supports other order tasks. The
 * two public findManutencaoPed overloads differ only in the situation clause, either one situation
 * or the situations listed in a group. Each passes that clause and its parameter map to the
 * private overload. The private overload adds the company, either an order id or a date range, and
 * the appendFiltros filters, then maps the orders through toTemp. Separately, one method fetches
 * orders with unmoved stocked grades, and another reprices items and commissions through
 * ServiceCalcTabelaPrecosImpl.
 */
package com.touchcomp.basementorservice.service.impl.pedido;

import com.touchcomp.basementor.constants.enums.manutencaositpedidos.EnumConstFiltroGrupoSituacaoRota;
import com.touchcomp.basementor.constants.enums.manutencaositpedidos.EnumConstIntervaloDatasManutencaoSitPedidos;
import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GrupoDeSituacoes;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.RamoAtividade;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.calculos.ExceptionCalcPrecosProduto;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.impl.tabelaprecos.ServiceCalcTabelaPrecosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.touchvomodel.vo.pedido.web.auxiliar.TempManutencaoSituacaoPedidos;
import com.touchcomp.touchvomodel.vo.pedido.web.auxiliar.TempManutencaoSituacaoPedidos.TempManutencaoSituacaoPedidosExp;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.exceptions.ExceptionService;

import org.springframework.stereotype.Service;

@Service
public class ServicePedidoImpl extends ServiceGenericEntityImpl<Pedido, Long> {

    public ServicePedidoImpl() {
        super(Pedido.class);
    }

    /**
     * The company's orders in one situation, for the order situation maintenance.
     */
    public List<TempManutencaoSituacaoPedidos> findManutencaoPed(Date dataInicial, Date dataFinal,
            EnumConstFiltroGrupoSituacaoRota filtro, SituacaoPedidos situacao, Short tipoData, Empresa empresa,
            Representante representante, Short filtrarData, Transportador transportadorInicial,
            Transportador transportadorFinal, RamoAtividade ramoAtividadeInicial, RamoAtividade ramoAtividadeFinal,
            Long idPedido) {
        // A new map is made on each call, and the private overload keeps adding to it, so each
        // query binds only its own parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("situacao", situacao);
        return findManutencaoPed("p.situacaoPedido = :situacao", params, dataInicial, dataFinal, tipoData, empresa,
                representante, filtrarData, transportadorInicial, transportadorFinal, ramoAtividadeInicial,
                ramoAtividadeFinal, idPedido);
    }

    /**
     * The company's orders in any situation of a group of situations, for the order situation
     * maintenance.
     */
    public List<TempManutencaoSituacaoPedidos> findManutencaoPed(Date dataInicial, Date dataFinal,
            EnumConstFiltroGrupoSituacaoRota filtro, GrupoDeSituacoes grupo, Short tipoData, Empresa empresa,
            Representante representante, Short filtrarData, Transportador transportadorInicial,
            Transportador transportadorFinal, RamoAtividade ramoAtividadeInicial, RamoAtividade ramoAtividadeFinal,
            Long idPedido) {
        Map<String, Object> params = new HashMap<>();
        params.put("grupo", grupo);
        // The subquery reaches the group's situations through ItemGrupoDeSituacoes. A group with
        // no items matches no order.
        return findManutencaoPed("p.situacaoPedido in (select i.situacaoPedidos from ItemGrupoDeSituacoes i where i.grupoDeSituacoes = :grupo)",
                params, dataInicial, dataFinal, tipoData, empresa, representante, filtrarData, transportadorInicial,
                transportadorFinal, ramoAtividadeInicial, ramoAtividadeFinal, idPedido);
    }

    private List<TempManutencaoSituacaoPedidos> findManutencaoPed(String filtroSituacao, Map<String, Object> params,
            Date dataInicial, Date dataFinal, Short tipoData, Empresa empresa, Representante representante,
            Short filtrarData, Transportador transportadorInicial, Transportador transportadorFinal,
            RamoAtividade ramoAtividadeInicial, RamoAtividade ramoAtividadeFinal, Long idPedido) {
        // The situation clause follows "and " directly, so it must be a complete boolean condition
        // on alias p.
        StringBuilder hql = new StringBuilder("select distinct p from Pedido p where p.empresa = :empresa and ");
        hql.append(filtroSituacao);
        params.put("empresa", empresa);
        // An order id above zero takes priority and the date range is ignored, though company,
        // situation and the other filters still apply. A null or zero id falls through to the date
        // branch.
        if (idPedido != null && idPedido > 0) {
            hql.append(" and p.identificador = :idPedido");
            params.put("idPedido", idPedido);
        } else if (filtrarData != null && filtrarData == 1 && dataInicial != null && dataFinal != null) {
            // tipoData picks the date being compared: the expected exit date, the exit date of a
            // shipment's own invoice, or otherwise the issue date. A null or unknown tipoData uses
            // the issue date.
            if (tipoData != null && tipoData == EnumConstIntervaloDatasManutencaoSitPedidos.DATA_PREVISAO_SAIDA.getEnumId()) {
                hql.append(" and p.dataPrevisaoSaida between :dataInicial and :dataFinal");
            } else if (tipoData != null && tipoData == EnumConstIntervaloDatasManutencaoSitPedidos.DATA_SAIDA.getEnumId()) {
                // An order qualifies when at least one of its shipments has an own invoice dated
                // within the range; shipments without an invoice never satisfy it.
                hql.append(" and exists (select e from Expedicao e where e.pedido = p and e.notaFiscalPropria.dataEntradaSaida between :dataInicial and :dataFinal)");
            } else {
                hql.append(" and p.dataEmissao between :dataInicial and :dataFinal");
            }
            // The dates are bound only in this branch, so they exist in the map only when a date
            // clause was appended.
            params.put("dataInicial", dataInicial);
            params.put("dataFinal", dataFinal);
        }
        appendFiltros(hql, params, representante, transportadorInicial, transportadorFinal, ramoAtividadeInicial,
                ramoAtividadeFinal);
        hql.append(" order by p.identificador");
        // The rows keep the order of the identifiers.
        return toTemp(getDao().executeHQL(params, hql.toString()));
    }

    /**
     * The company's orders issued in the period whose stock was not moved yet (financial sales):
     * those with a grade of a stocked product still without physical movement.
     */
    public List<Pedido> getAllPedidosVendasFinanceiras(Long idEmpresa, Date dataInicial, Date dataFinal) {
        Map<String, Object> params = new HashMap<>();
        params.put("idEmpresa", idEmpresa);
        params.put("dataInicial", dataInicial);
        params.put("dataFinal", dataFinal);
        // Joining items and grades yields one row per matching grade, so an order with several
        // such grades would repeat without distinct. Both issue-date bounds are inclusive.
        return getDao().executeHQL(params, "select distinct p from Pedido p join p.itemPedido i join i.gradeItemPedido g"
                + " where p.empresa.identificador = :idEmpresa and p.dataEmissao between :dataInicial and :dataFinal"
                + " and g.movimentacaoFisica = 0 and i.produto.tipoProduto = 0 order by p.identificador");
    }

    /**
     * Narrows an order query (the order aliased "p") by representative, carrier and the client's
     * branch of activity.
     */
    public static void appendFiltros(StringBuilder hql, Map<String, Object> params, Representante representante,
            Transportador transportadorInicial, Transportador transportadorFinal, RamoAtividade ramoAtividadeInicial,
            RamoAtividade ramoAtividadeFinal) {
        // Each filter starts with " and", so the query must already be inside a where clause.
        if (representante != null) {
            hql.append(" and p.representante = :representante");
            params.put("representante", representante);
        }
        // A range applies only when both ends are given; one end alone is ignored. Ranges compare
        // identifiers, so carriers 10 to 20 also take carrier 15 even if it was never picked.
        if (transportadorInicial != null && transportadorFinal != null) {
            hql.append(" and p.transportador.identificador between :transpInicial and :transpFinal");
            params.put("transpInicial", transportadorInicial.getIdentificador());
            params.put("transpFinal", transportadorFinal.getIdentificador());
        }
        if (ramoAtividadeInicial != null && ramoAtividadeFinal != null) {
            // In HQL this path is an implicit inner join, so orders missing any link in it drop
            // out whenever this filter is on.
            hql.append(" and p.unidadeFatCliente.cliente.faturamento.ramoAtividade.identificador between :ramoInicial and :ramoFinal");
            params.put("ramoInicial", ramoAtividadeInicial.getIdentificador());
            params.put("ramoFinal", ramoAtividadeFinal.getIdentificador());
        }
    }

    /**
     * The orders as the situation maintenance lists them, with their shipments; the situation and
     * the expected exit date are kept twice, to tell later which rows the user changed.
     */
    public static List<TempManutencaoSituacaoPedidos> toTemp(List<Pedido> pedidos) {
        List<TempManutencaoSituacaoPedidos> ret = new ArrayList<>();
        for (Pedido p : pedidos) {
            TempManutencaoSituacaoPedidos t = new TempManutencaoSituacaoPedidos();
            t.setIdentificador(p.getIdentificador());
            t.setNrPedido(p.getNrPedidoCliente());
            if (p.getUnidadeFatCliente() != null && p.getUnidadeFatCliente().getPessoa() != null) {
                t.setIdentificadorCliente(p.getUnidadeFatCliente().getPessoa().getIdentificador());
                t.setNomeCliente(p.getUnidadeFatCliente().getPessoa().getNome());
            }
            t.setDataPrevSaida(p.getDataPrevisaoSaida());
            t.setDataPrevSaidaOld(p.getDataPrevisaoSaida());
            t.setDataPrevisaoFat(p.getDataPrevisaoFat());
            SituacaoPedidos sit = p.getSituacaoPedido();
            t.setIdentificadorSituacaoPedido(sit != null ? sit.getIdentificador() : null);
            t.setIdentificadorSituacaoPedidoOld(t.getIdentificadorSituacaoPedido());
            // The flag is compared as text with "1", so a null flag becomes "null" and does not
            // count as blocking.
            boolean bloqueado = sit != null && "1".equals(String.valueOf(sit.getBloqueioPedidoPorSituacao()));
            boolean liberado = p.getLiberacaoPedidoPed() != null && Short.valueOf((short) 1).equals(p.getLiberacaoPedidoPed().getLiberado());
            // The result is 0 only for an unreleased order in a blocking situation. Example:
            // blocking situation and no release record gives 0; blocking situation with liberado 1
            // gives 1.
            t.setLiberado((short) (liberado || !bloqueado ? 1 : 0));
            int notas = 0;
            int conferidas = 0;
            if (p.getExpedicao() != null) {
                for (Expedicao e : p.getExpedicao()) {
                    TempManutencaoSituacaoPedidosExp exp = new TempManutencaoSituacaoPedidosExp();
                    exp.setIdentificador(e.getIdentificador());
                    exp.setIdentificadorPedido(p.getIdentificador());
                    // A null conferida is stored as 0, which the later comparison with 1 relies
                    // on.
                    exp.setConferida(e.getConferida() != null ? e.getConferida().shortValue() : (short) 0);
                    // Only shipments with their own invoice count toward the totals. Example:
                    // three shipments, two invoiced and one of those checked, give two notes and
                    // one checked; a checked shipment without an invoice is listed but counted
                    // nowhere.
                    if (e.getNotaFiscalPropria() != null) {
                        exp.setSerie(e.getNotaFiscalPropria().getSerie());
                        exp.setNumeroNota(e.getNotaFiscalPropria().getNumeroNota());
                        notas++;
                        if (exp.getConferida() == 1) {
                            conferidas++;
                        }
                    }
                    exp.setIdentificadorWmsPedido(e.getWmsPedido() != null ? e.getWmsPedido().getIdentificador() : null);
                    t.getExpedicoes().add(exp);
                }
            }
            t.setQtdNotas(notas);
            t.setQtdNotasConferidas(conferidas);
            ret.add(t);
        }
        return ret;
    }

    /**
     * Prices every item of the order again from the price table at the order's issue date: unit,
     * minimum, maximum and cost values and the commission percentage, with the item totals for
     * its quantity. The order's totals are left to the caller.
     */
    public void calcularValoresPrecoComissao(Pedido pedido, OpcoesFaturamento opcoes) throws ExceptionService {
        // A null order or item list returns quietly, and items without a product are skipped
        // below.
        if (pedido == null || pedido.getItemPedido() == null) {
            return;
        }
        // The calculator is fetched once from the Spring context and reused for every item.
        ServiceCalcTabelaPrecosImpl calc = Context.get(ServiceCalcTabelaPrecosImpl.class);
        for (ItemPedido item : pedido.getItemPedido()) {
            if (item.getProduto() == null) {
                continue;
            }
            try {
                // Pricing uses the order's customer, representative, issue date, payment
                // conditions, freight type, company and operation nature. The currency comes from
                // the options and is null when there are none.
                ValoresPrecoItemPedido val = calc.calcularValores(opcoes, pedido.getUnidadeFatCliente(), pedido.getRepresentante(),
                        item.getProduto(), pedido.getDataEmissao(), opcoes != null ? opcoes.getMoeda() : null,
                        pedido.getCondicoesPagamento(), pedido.getCondPagMut(), pedido.getTipoFrete(), pedido.getEmpresa(),
                        pedido.getNaturezaOperacao(), null, null);
                // A missing quantity counts as 0, so the totals become 0 while the unit values are
                // still set.
                double qtde = item.getQuantidadeTotal() != null ? item.getQuantidadeTotal() : 0.0;
                item.setValorUnitario(val.getValorSugerido());
                item.setValorMinimo(val.getValorMinimo());
                item.setValorMaximo(val.getValorMaximo());
                item.setValorCusto(val.getValorCusto());
                // Without a commission, the item keeps the percentage it already had.
                if (val.getComissao() != null) {
                    item.setPercComissao(val.getComissao().getPercComissao());
                }
                // Gross and net totals are both the suggested price times the quantity, rounded to
                // two places, so a difference between them is overwritten. Example: 1.99 × 3 gives
                // 5.97 for both.
                double total = ToolFormatter.arrredondarNumero(val.getValorSugerido() * qtde, 2);
                item.setValorTotalBruto(total);
                item.setValorTotal(total);
            } catch (ExceptionAvaliadorExpressoes | ExceptionCalcPrecosProduto ex) {
                // The first failure stops the loop with the product name in front of the message.
                // Earlier items are already repriced, and later ones keep their old values.
                throw new ExceptionService(item.getProduto().getNome() + ": " + ex.getMessage(), ex);
            }
        }
    }
}

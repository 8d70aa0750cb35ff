/*
 * Splits a sales order linked to an expedition into two orders when not all of it can leave now:
 * the original keeps what is shipped or in stock, and a new order, linked back through pedidoPai,
 * takes the rest. dividirPedidoExpedicao compares the quantity per GradeCor in the expedition's
 * packages or WMS separation with the order's grade quantities converted by fatorConversao, while
 * dividirPedidoConformeEstoque compares each item's total with the product balance at the
 * company's default stock center. Both paths build the new order from a header copy plus new
 * items, recalculate values and titles for both orders, save the old order through the pedido
 * service in salvarPedido and the rest through the DAOs, and end by flushing and clearing the
 * session. Company, user and billing options come from StaticObjects, while the options passed in
 * are handed to title generation.
 */
package mentor.service.impl.faturamentonfe;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.EmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.ItemEmbalagemExpedicao;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProdEncProdGrPedido;
import com.touchcomp.basementor.model.vo.ItemPlanProdLinProdGrPedido;
import com.touchcomp.basementor.model.vo.ObservacaoPedidoFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.WmsSaidaEstoque;
import com.touchcomp.basementor.model.vo.WmsSaidaEstoqueGrade;
import com.touchcomp.basementor.model.vo.WmsSaidaEstoqueItem;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.service.impl.centroestoque.ServiceCentroEstoqueImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.TMethods;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.pedido_1.util.UtilPedido;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * Keeps no state besides the stock center service; each public method works on the expedition it
 * receives and on that expedition's order, changing both before saving them.
 */
class DividirPedido {

    /**
     * Looked up from Context when the instance is created; used only to find the logged company's
     * default stock center in verificaItensComEstoque.
     */
    private final ServiceCentroEstoqueImpl serviceCentroEstoqueImpl = (ServiceCentroEstoqueImpl) Context.get(ServiceCentroEstoqueImpl.class);

    /**
     * Splits when the expedition carries less than the order: h holds shipped quantity per
     * GradeCor and h1 the ordered quantity per GradeCor in the converted unit. If no split is
     * needed the expedition is returned untouched and nothing is saved; otherwise the old order is
     * reduced to what is shipped, the remainder goes to a new order, both are saved and the saved
     * expedition is returned. Throws when the expedition exceeds the order or a linked WMS order
     * is not yet separated.
     */
    public Expedicao dividirPedidoExpedicao(Expedicao exp, OpcoesFinanceiras op, OpcoesFaturamento opFat, OpcoesContabeis opCont) throws ExceptionService,
            ExceptionGeracaoTitulos, ExceptionDatabase, ExceptionInvalidData {
        Pedido pedidoOld = exp.getPedido();
        HashMap h = this.getResumoGradeCorExpedicao(exp);
        HashMap h1 = this.getResumoGradeCorPedido(pedidoOld.getItemPedido());
        // This call also throws when any expedition grade exceeds the order or is missing from it,
        // before anything on the order has been changed.
        if (this.ehNecessarioDividirPedido(h, h1)) {
            Set keysExpedicao = h.keySet();
            // itens is a raw list because getNewItemPedido returns Object; it later becomes the
            // new order's item list.
            List itens = new ArrayList();
            List<GradeCor> gradesExpedicao = new ArrayList<GradeCor>();
            for (Object o : keysExpedicao) {
                GradeCor g = (GradeCor) o;
                Double qtdExp = (Double) h.get(o);
                // getGradeItemPedido finds a grade here because h1 was built from the same order's
                // grades and ehNecessarioDividirPedido threw for any expedition GradeCor not in
                // h1; it returns the first grade with that GradeCor in item order.
                GradeItemPedido gi = this.getGradeItemPedido(g, pedidoOld);
                // Remainder in the converted unit, rounded to 6 decimals. For example a grade of 5
                // with fatorConversao 12 is 60; with 48 shipped the remainder is 12, the new
                // item's grade gets 12 / 12 = 1 and the old grade is set to 48 / 12 = 4. Shipped
                // never exceeds ordered at this point, so the difference is not negative even
                // before Math.abs.
                Double qtdeNovoItem = Math.abs(ToolFormatter.arrredondarNumero(gi.getQuantidade() * gi.getItemPedido().getFatorConversao() - qtdExp, 6));
                // Fully shipped grades, with a remainder of 0, keep their quantity and add nothing
                // to the new order.
                if (qtdeNovoItem > 0) {
                    itens.add(this.getNewItemPedido(gi, qtdeNovoItem));
                    // gi keeps its own unit, so qtdExp, which is in the converted unit from
                    // the expedition map, is divided by fatorConversao before it is set.
                    gi.setQuantidade(qtdExp / gi.getItemPedido().getFatorConversao());
                }
                // Every expedition grade is recorded, split or not, so the next loop can pick out
                // the order grades that were not shipped at all.
                gradesExpedicao.add(g);
            }
            // Grades that are on the order but missing from the expedition move whole to the new
            // order. They are removed from the old order so they are not billed twice.
            if (TMethods.isWithData(gradesExpedicao)) {
                Set keysPedido = h1.keySet();
                for (Object o : keysPedido) {
                    GradeCor g = (GradeCor) o;
                    // contains relies on GradeCor equals, the same comparison that the maps and
                    // getGradeItemPedido use.
                    if (!gradesExpedicao.contains(g)) {
                        Double qtdPedido = (Double) h1.get(o);
                        GradeItemPedido gi = this.getGradeItemPedido(g, pedidoOld);
                        if (gi != null && qtdPedido > 0) {
                            // For a GradeCor held by one grade, qtdPedido is that grade's quantity
                            // times fatorConversao, and getNewItemPedido divides it back: 3 with
                            // factor 6 is 18 and returns 3, so the whole grade moves.
                            itens.add(this.getNewItemPedido(gi, qtdPedido));
                            // This removes only this grade, and the ItemPedido once it has no
                            // grades left.
                            gi.getItemPedido().getGradeItemPedido().remove(gi);
                            if (gi.getItemPedido().getGradeItemPedido().isEmpty()) {
                                pedidoOld.getItemPedido().remove(gi.getItemPedido());
                            }
                        }
                    }
                }
            }
            // The header is copied from the old order and linked through pedidoPai; the items come
            // only from itens, which atualizaItens binds to the new order, totals and numbers from
            // 1.
            Pedido pedidoNew = this.convertPedido(pedidoOld);
            pedidoNew.setItemPedido(this.atualizaItens(itens, pedidoNew));
   
            // Values are recalculated from the new items before criarTitulos runs for this order,
            // the same sequence then applied to the old order.
            this.calcularValoresPedido(pedidoNew);
            this.criarTitulos(pedidoNew, op, opFat, opCont);
            // Old grades were reduced or removed above, so each remaining item's quantidadeTotal
            // is rebuilt as the sum of its grade quantities before the old order's values are
            // recalculated; grades of 4 and 2 give a total of 6.
            for(ItemPedido itemOld: pedidoOld.getItemPedido()) {
                Double qtdeTotalOld = 0.0;
                for(GradeItemPedido gradeOld: itemOld.getGradeItemPedido()) {
                    qtdeTotalOld += gradeOld.getQuantidade();
                }
                itemOld.setQuantidadeTotal(qtdeTotalOld);
            }
            this.calcularValoresPedido(pedidoOld);
            this.criarTitulos(pedidoOld, op, opFat, opCont);

            // The old order is evicted before salvarPedido, which saves it through the pedido
            // service and returns the instance kept from here on.
            DAOFactory.getInstance().getPedidoDAO().evict(pedidoOld);
            pedidoOld = this.salvarPedido(pedidoOld);
            DAOFactory.getInstance().getPedidoDAO().evict(exp);
            // The new order and the expedition are saved straight through their DAOs, without the
            // validation that salvarPedido runs.
            pedidoNew = (Pedido) DAOFactory.getInstance().getPedidoDAO().saveOrUpdate(pedidoNew);
            exp = (Expedicao) DAOFactory.getInstance().getExpedicaoDAO().saveOrUpdate(exp);

            System.out.println("");
            // Flush then clear on the session from CoreBdUtil, so pending writes go out before the
            // loaded objects are dropped.
            CoreBdUtil.getInstance().getSession().flush();
            CoreBdUtil.getInstance().getSession().clear();
        }
        // Without a split this is the expedition exactly as passed in.
        return exp;
    }

    /**
     * Copies the header of the old order into a new, unsaved order: payment, dates, parties,
     * freight, percentages and totals, including the same codigoPedido. dataPrevisaoFat is set to
     * now, pedidoPai points to the old order and observations are copied as new rows; items are
     * not copied and must be set by the caller.
     */
    private Pedido convertPedido(Pedido pedidoOld) {
        Pedido novo = new Pedido();
        novo.setMeioPagamento(pedidoOld.getMeioPagamento());
        novo.setCodigoPedido(pedidoOld.getCodigoPedido());
        novo.setCondPagMut(pedidoOld.getCondPagMut());
        novo.setCondicoesPagamento(pedidoOld.getCondicoesPagamento());
        novo.setDataCadastro(pedidoOld.getDataCadastro());
        novo.setDataEmissao(pedidoOld.getDataEmissao());
        novo.setDataPrevisaoSaida(pedidoOld.getDataPrevisaoSaida());
        novo.setEmpresa(pedidoOld.getEmpresa());
        novo.setNaturezaOperacao(pedidoOld.getNaturezaOperacao());
        novo.setNrPedidoCliente(pedidoOld.getNrPedidoCliente());
        novo.setObservacao(pedidoOld.getObservacao());
        novo.setPercDesconto(pedidoOld.getPercDesconto());
        novo.setPercDespAcessoria(pedidoOld.getPercDespAcessoria());
        novo.setPercFrete(pedidoOld.getPercFrete());
        novo.setPercSeguro(pedidoOld.getPercSeguro());
        novo.setRepresentante(pedidoOld.getRepresentante());
        novo.setSituacaoPedido(pedidoOld.getSituacaoPedido());
        novo.setTipoFrete(pedidoOld.getTipoFrete());
        novo.setTransportador(pedidoOld.getTransportador());
        novo.setTransportadorRedes(pedidoOld.getTransportadorRedes());
        novo.setUnidadeFatCliente(pedidoOld.getUnidadeFatCliente());
        novo.setValorBancoCredito(pedidoOld.getValorBancoCredito());
        novo.setValorDesconto(pedidoOld.getValorDesconto());
        novo.setValorDespAcessoria(pedidoOld.getValorDespAcessoria());
        novo.setValorFrete(pedidoOld.getValorFrete());
        novo.setValorSeguro(pedidoOld.getValorSeguro());
        novo.setValorTotal(pedidoOld.getValorTotal());
        novo.setValorTotalBruto(pedidoOld.getValorTotalBruto());
        novo.setPercDescFinanceiro(pedidoOld.getPercDescFinanceiro());
        novo.setDataPrevisaoFat(new Date());
        novo.setPedidoPai(pedidoOld);
        this.copiarObservacoes(novo, pedidoOld);
        return novo;
    }

    /**
     * Builds one new ObservacaoPedidoFaturamento per observation of p, with the same texts but
     * owned by novo, so the new order shares no observation objects with the old one. An order
     * with no observations gets an empty list.
     */
    private void copiarObservacoes(Pedido novo, Pedido p) {
        List obs = new ArrayList();
        for (Object ob : p.getObservacoes()) {
            ObservacaoPedidoFaturamento g = new ObservacaoPedidoFaturamento();
            ObservacaoPedidoFaturamento o = (ObservacaoPedidoFaturamento) ob;
            g.setObservacao(o.getObservacao());
            g.setObservacaoFaturamento(o.getObservacaoFaturamento());
            g.setPedido(novo);
            obs.add(g);
        }
        novo.setObservacoes(obs);
    }

    /**
     * Searches every item and grade of the order for the first grade whose GradeCor equals g. When
     * none matches it throws ExceptionService naming the product's identifier, so it never returns
     * null.
     */
    private GradeItemPedido getGradeItemPedido(GradeCor g, Pedido old) throws ExceptionService {
        for (ItemPedido i : old.getItemPedido()) {
            for (GradeItemPedido gi : i.getGradeItemPedido()) {
                if (gi.getGradeCor().equals(g)) {
                    return gi;
                }
            }
        }
        throw new ExceptionService("A grade do pedido " + g.getProdutoGrade().getProduto().getIdentificador() + " que consta na expedição não existe no pedido.");
    }

    /**
     * Builds a copy of gi's item with no identity, holding only the grade gi. That grade gets
     * qtdeNovoItem divided by the item's fatorConversao. For example, 12 units with a
     * factor of 6 gives 2. The centroEstoque is copied onto i, and the grade reads it back
     * from there.
     */
    private Object getNewItemPedido(GradeItemPedido gi, Double qtdeNovoItem) {
        ItemPedido i = new ItemPedido();
        ItemPedido old = gi.getItemPedido();
        i.setNrItemPedido(old.getNrItemPedido());
        i.setNrPedido(old.getNrPedido());
        // The source item is kept on the copy as a transient reference.
        i.setItemOrigTransient(old);
        i.setModeloFiscal(old.getModeloFiscal());
        i.setParamTribCbsIbsClass(old.getParamTribCbsIbsClass());
        i.setPercComissao(old.getPercComissao());
        i.setPercDesconto(old.getPercDesconto());
        i.setPercDespesaAcessoria(old.getPercDespesaAcessoria());
        i.setPercFrete(old.getPercFrete());
        i.setPercSeguro(old.getPercSeguro());
        i.setProduto(old.getProduto());
        i.setCentroEstoque(old.getCentroEstoque());
        i.setUnidadeMedida(old.getUnidadeMedida());
        i.setTabDesFinancProduto(old.getTabDesFinancProduto());
        i.setValorDescFinanceiro(old.getValorDescFinanceiro());
        i.setValorMaximo(old.getValorMaximo());
        i.setValorMinimo(old.getValorMinimo());
        i.setValorUnitario(old.getValorUnitario());
        // fatorConversao must be set before the grade loop below, which divides by it.
        i.setFatorConversao(old.getFatorConversao());
        i.setPrazoEntrega(old.getPrazoEntrega());
        i.setClassificacaoVendas(old.getClassificacaoVendas());
        i.setNrSequencial(old.getNrSequencial());
        i.setTipoTabPreco(old.getTipoTabPreco());
        i.setFormTabDinCalcComissao(old.getFormTabDinCalcComissao());
        i.setFormTabDinCalcPreco(old.getFormTabDinCalcPreco());
        i.setValorDescontoItemInf(old.getValorDescontoItemInf());
        i.setValorDescontoRateado(old.getValorDescontoRateado());
        i.setValorDescontoTrib(old.getValorDescontoTrib());
        i.setValorFreteItemInf(old.getValorFreteItemInf());
        i.setValorFreteRateado(old.getValorFreteRateado());
        i.setValorSeguroItemInf(old.getValorSeguroItemInf());
        i.setValorSeguroRateado(old.getValorSeguroRateado());
        i.setValorDespAcessItemInf(old.getValorDespAcessItemInf());
        i.setValorDespAcessRateado(old.getValorDespAcessRateado());
        i.setPercDescontoItemInf(old.getPercDescontoItemInf());
        i.setPercDescontoRateado(old.getPercDescontoRateado());
        i.setPercDescontoTrib(old.getPercDescontoTrib());
        i.setPercFreteItemInf(old.getPercFreteItemInf());
        i.setPercFreteRateado(old.getPercFreteRateado());
        i.setPercSeguroItemInf(old.getPercSeguroItemInf());
        i.setPercSeguroRateado(old.getPercSeguroRateado());
        i.setPercDespAcessItemInf(old.getPercDespAcessItemInf());
        i.setPercDespAcessRateado(old.getPercDespAcessRateado());
        i.setTipoDesconto(old.getTipoDesconto());
        i.setTipoDespAcessoria(old.getTipoDespAcessoria());
        i.setTipoFrete(old.getTipoFrete());
        i.setTipoSeguro(old.getTipoSeguro());
        List grades = new ArrayList();
        for (Object ob : old.getGradeItemPedido()) {
            // Grades are compared by reference, so only gi itself is copied even when another
            // grade of the same item has the same GradeCor.
            if (ob != gi) {
                continue;
            }
            GradeItemPedido gNew = new GradeItemPedido();
            GradeItemPedido g = (GradeItemPedido) ob;
            gNew.setGradeCor(g.getGradeCor());
            gNew.setIdentificador(null);
            gNew.setItemPedido(i);
            gNew.setQuantidade(qtdeNovoItem / i.getFatorConversao());
            // Movement date is now, the company is the logged one and movimentacaoFisica starts at
            // 0, instead of the old grade's values.
            gNew.setDataMovimentacao(new Date());
            gNew.setEmpresa(StaticObjects.getLogedEmpresa());
            gNew.setCentroEstoque(i.getCentroEstoque());
            gNew.setMovimentacaoFisica((short) 0);
            // Only the ItemPlanProdLinProd links are copied, each set to the new grade's quantity;
            // a grade of 1 gives every copied link 1.
            for (ItemPlanProdLinProdGrPedido itPrOld : g.getItensPlanProdLinProd()) {
                ItemPlanProdLinProdGrPedido itPrNew = new ItemPlanProdLinProdGrPedido();
                itPrNew.setGradeItemPedido(gNew);
                itPrNew.setItemPlanejamentoProdLinProd(itPrOld.getItemPlanejamentoProdLinProd());
                itPrNew.setQuantidade(gNew.getQuantidade());
                gNew.getItensPlanProdLinProd().add(itPrNew);
            }
            grades.add(gNew);
        }
        // The list holds one grade, or none if gi is not among its item's grades.
        i.setGradeItemPedido(grades);
        return i;
    }

    /**
     * Binds each item and its grades to the new order, sets quantidadeTotal to the sum of its
     * grade quantities and numbers nrSequencial from 1 in list order; three items with grades of
     * 1, 2.5 and 4 get those totals and the numbers 1, 2 and 3. An empty list is returned
     * unchanged.
     */
    private List<ItemPedido> atualizaItens(List<ItemPedido> itens, Pedido p) {
        int cont = 1;
        for (ItemPedido i : itens) {
            i.setPedido(p);
            double qtd = 0;
            for (GradeItemPedido g : i.getGradeItemPedido()) {
                g.setItemPedido(i);
                qtd += g.getQuantidade();
            }
            i.setQuantidadeTotal(qtd);
            i.setNrSequencial(cont);
            cont++;
        }
        return itens;
    }

    /**
     * Sums, per GradeCor, each grade's quantity times its item's fatorConversao across all items,
     * so the order is measured in the same unit as the expedition. For example a GradeCor with 3
     * at factor 6 in one item and 2 at factor 1 in another maps to 20. Keys depend on GradeCor
     * equals and hashCode.
     */
    private HashMap getResumoGradeCorPedido(List<ItemPedido> itemPedido) {
        HashMap h = new HashMap();
        for (ItemPedido e : itemPedido) {
            for (GradeItemPedido i : e.getGradeItemPedido()) {
                if (h.containsKey(i.getGradeCor())) {
                    h.put(i.getGradeCor(), ((Double) h.get(i.getGradeCor())) + (i.getQuantidade() * i.getItemPedido().getFatorConversao()));
                } else {
                    h.put(i.getGradeCor(), (i.getQuantidade() * i.getItemPedido().getFatorConversao()));
                }
            }
        }
        return h;
    }

    /**
     * Sums shipped quantity per GradeCor. With a linked WMS order it reads the grades of the
     * separation's stock exit; otherwise it adds the item lines of every package. Quantities are
     * taken as recorded, with no conversion factor applied.
     */
    private HashMap getResumoGradeCorExpedicao(Expedicao exp) throws ExceptionService {
        HashMap h = new HashMap();
        if (exp.getWmsPedido() != null) {
            // Both the separation and its stock exit must exist, or the split stops with an
            // ExceptionService before anything is changed.
            if (exp.getWmsPedido().getWmsSeparacaoPedido() == null
                    || exp.getWmsPedido().getWmsSeparacaoPedido().getWmsSaidaEstoque() == null) {
                throw new ExceptionService("Expedição possui Pedido WMS vinculado, "
                        + "que ainda não foi separado. "
                        + "Realize e efetive a separação antes de continuar.");
            }
            for (WmsSaidaEstoqueItem item : exp.getWmsPedido().getWmsSeparacaoPedido().getWmsSaidaEstoque().getItens()) {
                for (WmsSaidaEstoqueGrade i : item.getGrades()) {
                    if (h.containsKey(i.getGradeCor())) {
                        h.put(i.getGradeCor(), ((Double) h.get(i.getGradeCor())) + i.getQuantidade());
                    } else {
                        h.put(i.getGradeCor(), i.getQuantidade());
                    }
                }
            }
        } else {
            // An expedition with no packages yields an empty map.
            List<EmbalagemExpedicao> emb = exp.getEmbalagemExpedicao();
            for (EmbalagemExpedicao e : emb) {
                for (ItemEmbalagemExpedicao i : e.getItemEmbalagemExpedicao()) {
                    if (h.containsKey(i.getGradeCor())) {
                        h.put(i.getGradeCor(), ((Double) h.get(i.getGradeCor())) + i.getQuantidade());
                    } else {
                        h.put(i.getGradeCor(), i.getQuantidade());
                    }
                }
            }
        }
        return h;
    }

    /**
     * Returns true when any expedition grade is below the order, or when the key counts differ,
     * which means some order grades are not on the expedition. A grade found only on the
     * expedition is reported as exceeding the order. Every grade is checked before returning,
     * so an excess on any grade is reported.
     */
    private boolean ehNecessarioDividirPedido(HashMap hExp, HashMap hPed) throws ExceptionService {
        Set keys = hExp.keySet();
        boolean dividir = false;
        for (Object o : keys) {
            Double qtd = (Double) hExp.get(o);
            Double qtdPed = (Double) hPed.get(o);
            // qtdPed is null when the expedition holds a GradeCor the order lacks; the exception
            // names the product's identifier and name.
            if (qtdPed == null || qtd > qtdPed) {
                throw new ExceptionService("A quantidade da expedição é maior "
                        + "que a quantidade do pedido. " + ((GradeCor) o).getProdutoGrade().getProduto().getIdentificador() + " - " + ((GradeCor) o).getProdutoGrade().getProduto().getNome());
            } else if (qtd < qtdPed) {
                dividir = true;
            }
        }
        // For example hExp {A: 5} against hPed {A: 5, B: 3} has no shortage, but the sizes 1 and 2
        // differ, so B must move to a new order and the result is true.
        return dividir || hExp.keySet().size() != hPed.keySet().size();
    }

    /**
     * Uses the billing and financial options held in StaticObjects, not the ones passed to the
     * public methods.
     */
    private void calcularValoresPedido(Pedido ped) throws ExceptionService {
        OpcoesFaturamento opcoes = StaticObjects.getOpcoesFaturamento();
        CoreUtilityFactory.getUtilityPedido().calcularValoresPedido(ped, opcoes, StaticObjects.getOpcaoFinanceira());
    }

    /**
     * Delegates title creation for the given order to the titles utility, with the options
     * received by the public methods.
     */
    private void criarTitulos(Pedido novo, OpcoesFinanceiras op, OpcoesFaturamento opFat, OpcoesContabeis opCont) throws ExceptionGeracaoTitulos, ExceptionInvalidData {
        CoreUtilityFactory.getUtilityTitulos().criarTitulos(novo, op, opFat, opCont);
    }

    /**
     * Splits by stock: each item whose total is above the product balance keeps what is in stock
     * on the old order and moves the shortage to a new order with its own copy of the expedition.
     * When no item is short the expedition is returned and nothing is saved; when some are, the
     * old order and expedition are saved even if no new item results, and the saved expedition is
     * returned.
     */
    public Expedicao dividirPedidoConformeEstoque(Expedicao expedicaoOld, OpcoesFinanceiras opFin, OpcoesFaturamento opFat, OpcoesContabeis opCont) throws ExceptionService,
            ExceptionGeracaoTitulos, ExceptionDatabase, ExceptionInvalidData {
        Pedido pedidoOld = expedicaoOld.getPedido();
        // Keys are the old order's ItemPedido objects, so the lookup in the loop below uses the
        // same instances.
        HashMap h = this.verificaItensComEstoque(pedidoOld, opFat);
        if (h.size() > 0) {
            List<ItemPedido> novosItens = new ArrayList<ItemPedido>();
            for (ItemPedido itemOld : pedidoOld.getItemPedido()) {
                Double diferenca = (Double) h.get(itemOld);
                // A zero shortage, which occurs when quantidadeTotal is 0 and the balance is
                // negative, creates no item.
                if (diferenca != null && diferenca > 0) {
                    ItemPedido itemNew = this.createNewItemPedido(itemOld, diferenca);
                    novosItens.add(itemNew);
                }
            }
            Pedido pedidoNew = null;
            if (!novosItens.isEmpty()) {
                pedidoNew = this.convertPedido(pedidoOld);
                // getNovosItensPedido only sets the order on each item; quantidadeTotal and
                // nrSequencial come from createNewItemPedido.
                pedidoNew.setItemPedido(this.getNovosItensPedido(novosItens, pedidoNew));
                this.calcularValoresPedido(pedidoNew);
                this.criarTitulos(pedidoNew, opFin, opFat, opCont);
                // Runs after the new items exist because it reduces the old items by their totals;
                // the old order's values and titles are recalculated inside it.
                this.processaPedidoOld(pedidoOld, pedidoNew, opFin, opFat, opCont);
                // The old expedition's package weights are recalculated from the reduced old
                // order, so this follows processaPedidoOld.
                this.calcularPesoExpedicao(expedicaoOld, pedidoOld);
            }
            // The order is saved without its expedition reference; the link is restored from the
            // expedition side once the saved order comes back.
            pedidoOld.setExpedicao(null);
            DAOFactory.getInstance().getPedidoDAO().evict(pedidoOld);
            pedidoOld = this.salvarPedido(pedidoOld);
            DAOFactory.getInstance().getPedidoDAO().evict(expedicaoOld);
            expedicaoOld.setPedido(pedidoOld);
            expedicaoOld = (Expedicao) DAOFactory.getInstance().getExpedicaoDAO().saveOrUpdate(expedicaoOld);
            if (pedidoNew != null) {
                // The copy is made from the saved old expedition, with its packages and item
                // lines; its weights are then set from the new order.
                Expedicao expedicaoNew = this.gerarExpedicao(expedicaoOld);
                this.calcularPesoExpedicao(expedicaoNew, pedidoNew);
                DAOFactory.getInstance().getPedidoDAO().evict(expedicaoNew);
                // The new order goes through salvarPedido like the old one, and the saved instance
                // is linked to the new expedition before that is saved.
                pedidoNew = this.salvarPedido(pedidoNew);
                expedicaoNew.setPedido(pedidoNew);
                expedicaoNew = (Expedicao) DAOFactory.getInstance().getExpedicaoDAO().saveOrUpdate(expedicaoNew);
            }
            System.out.println("");
            // As in dividirPedidoExpedicao, pending changes are flushed and the session cleared at
            // the end.
            CoreBdUtil.getInstance().getSession().flush();
            CoreBdUtil.getInstance().getSession().clear();
        }
        return expedicaoOld;
    }

    /**
     * Returns a map of item to shortage, quantidadeTotal minus balance, covering only items whose
     * balance is below the total. For example, a total of 10 with a balance of 4 maps to 6. A
     * negative balance counts as zero, so the shortage never exceeds the total. A lookup failure is only logged,
     * and that item is treated as not short.
     */
    private HashMap verificaItensComEstoque(Pedido p, OpcoesFaturamento opFat) {
        // One stock center, the logged company's default, is used for every item, whatever
        // centroEstoque the item itself carries.
        CentroEstoque centroEstoque = this.serviceCentroEstoqueImpl.findCentroEstoquePadraoEmp(StaticObjects.getLogedEmpresa());
        // The balance is taken as of the order's emission date.
        Date dataEmissao = p.getDataEmissao();
        HashMap h = new HashMap();
        for (ItemPedido i : p.getItemPedido()) {
            try {
                // Balance per product with no grade filter, for own stock only, over all
                // availability kinds and loading quantity only.
                SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoGradeCorCentroEstoqueBasico(
                        i.getProduto(), null, dataEmissao, centroEstoque, StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                        EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
                if (saldo.getQuantidade() < i.getQuantidadeTotal()) {
                    h.put(i, i.getQuantidadeTotal() - Math.max(saldo.getQuantidade(), 0.0));
                }
            } catch (ExceptionService ex) {
                Logger.getLogger(DividirPedido.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return h;
    }

    /**
     * Copies an item with quantidadeTotal set to the shortage. Each grade gets a share of the
     * shortage proportional to its quantity in the old item, rounded to 6 decimals as the split's
     * remainders are, so the grade quantities add up to the shortage. Both kinds of planning
     * links take their grade's quantity.
     */
    private ItemPedido createNewItemPedido(ItemPedido old, Double diferenca) throws ExceptionService {
        ItemPedido itemNew = new ItemPedido();
        itemNew.setItemCotacaoVendas(old.getItemCotacaoVendas());
        itemNew.setCentroEstoque(old.getCentroEstoque());
        itemNew.setClassificacaoVendas(old.getClassificacaoVendas());
        itemNew.setCodigoAux(old.getCodigoAux());
        itemNew.setDescontoItem(old.getDescontoItem());
        itemNew.setDescricaoAux(old.getDescricaoAux());
        itemNew.setDespAcessItem(old.getDespAcessItem());
        itemNew.setFatorConversao(old.getFatorConversao());
        itemNew.setFreteItem(old.getFreteItem());
        itemNew.setInfoAdicionalItem(old.getInfoAdicionalItem());
        itemNew.setInfoAdicionalItemAux(old.getInfoAdicionalItemAux());
        itemNew.setModeloFiscal(old.getModeloFiscal());
        itemNew.setParamTribCbsIbsClass(old.getParamTribCbsIbsClass());
        // Item and sequence numbers stay those of the old item; getNovosItensPedido does not
        // renumber them.
        itemNew.setNrItemPedido(old.getNrItemPedido());
        itemNew.setNrSequencial(old.getNrSequencial());
        itemNew.setPercComissao(old.getPercComissao());
        itemNew.setPercDesconto(old.getPercDesconto());
        itemNew.setPercDespesaAcessoria(old.getPercDespesaAcessoria());
        itemNew.setPercFrete(old.getPercFrete());
        itemNew.setPercSeguro(old.getPercSeguro());
        itemNew.setPrazoEntrega(old.getPrazoEntrega());
        itemNew.setProduto(old.getProduto());
        itemNew.setQuantidadeTotal(old.getQuantidadeTotal());
        itemNew.setSeguroItem(old.getSeguroItem());
        itemNew.setTipoCondicao(old.getTipoCondicao());
        itemNew.setTabDesFinancProduto(old.getTabDesFinancProduto());
        itemNew.setUnidadeMedida(old.getUnidadeMedida());
        itemNew.setValorBancoCredito(old.getValorBancoCredito());
        itemNew.setValorDescFinanceiro(old.getValorDescFinanceiro());
        itemNew.setValorDesconto(old.getValorDesconto());
        itemNew.setValorDespesaAcessoria(old.getValorDespesaAcessoria());
        itemNew.setValorFabrica(old.getValorFabrica());
        itemNew.setValorFrete(old.getValorFrete());
        itemNew.setValorMaximo(old.getValorMaximo());
        itemNew.setValorMinimo(old.getValorMinimo());
        itemNew.setValorSeguro(old.getValorSeguro());
        itemNew.setValorSugerido(old.getValorSugerido());
        // Value fields are copied as they stand on the old item; the caller runs
        // calcularValoresPedido on the new order afterwards.
        itemNew.setValorTotal(old.getValorTotal());
        itemNew.setValorTotalBruto(old.getValorTotalBruto());
        itemNew.setValorTotalComImpostos(old.getValorTotalComImpostos());
        itemNew.setValorUnitario(old.getValorUnitario());
        itemNew.setQuantidadeTotal(diferenca);
        itemNew.setTipoTabPreco(old.getTipoTabPreco());
        itemNew.setFormTabDinCalcComissao(old.getFormTabDinCalcComissao());
        itemNew.setFormTabDinCalcPreco(old.getFormTabDinCalcPreco());
        itemNew.setValorDescontoItemInf(old.getValorDescontoItemInf());
        itemNew.setValorDescontoRateado(old.getValorDescontoRateado());
        itemNew.setValorDescontoTrib(old.getValorDescontoTrib());
        itemNew.setValorFreteItemInf(old.getValorFreteItemInf());
        itemNew.setValorFreteRateado(old.getValorFreteRateado());
        itemNew.setValorSeguroItemInf(old.getValorSeguroItemInf());
        itemNew.setValorSeguroRateado(old.getValorSeguroRateado());
        itemNew.setValorDespAcessItemInf(old.getValorDespAcessItemInf());
        itemNew.setValorDespAcessRateado(old.getValorDespAcessRateado());
        itemNew.setPercDescontoItemInf(old.getPercDescontoItemInf());
        itemNew.setPercDescontoRateado(old.getPercDescontoRateado());
        itemNew.setPercDescontoTrib(old.getPercDescontoTrib());
        itemNew.setPercFreteItemInf(old.getPercFreteItemInf());
        itemNew.setPercFreteRateado(old.getPercFreteRateado());
        itemNew.setPercSeguroItemInf(old.getPercSeguroItemInf());
        itemNew.setPercSeguroRateado(old.getPercSeguroRateado());
        itemNew.setPercDespAcessItemInf(old.getPercDespAcessItemInf());
        itemNew.setPercDespAcessRateado(old.getPercDespAcessRateado());
        itemNew.setTipoDesconto(old.getTipoDesconto());
        itemNew.setTipoDespAcessoria(old.getTipoDespAcessoria());
        itemNew.setTipoFrete(old.getTipoFrete());
        itemNew.setTipoSeguro(old.getTipoSeguro());

        List<GradeItemPedido> grades = new ArrayList<GradeItemPedido>();
        for (GradeItemPedido g : old.getGradeItemPedido()) {
            GradeItemPedido gg = new GradeItemPedido();
            gg.setIdentificador(null);
            gg.setGradeCor(g.getGradeCor());
            // For example an old total of 10 with grades 4 and 6 and a shortage of 5 gives 5 × 4 /
            // 10 = 2 and 5 × 6 / 10 = 3. The old total is above zero here, because a positive
            // shortage needs a positive total.
            gg.setQuantidade(ToolFormatter.arrredondarNumero(diferenca * g.getQuantidade() / old.getQuantidadeTotal(), 6));
            // Unlike getNewItemPedido, the reservation flag is kept and the company comes from the
            // old order instead of the logged company.
            gg.setReservarEstoque(g.getReservarEstoque());
            gg.setItemPedido(itemNew);
            gg.setDataMovimentacao(new Date());
            // the new item has no pedido yet, so the company comes from the original item
            gg.setEmpresa(old.getPedido().getEmpresa());
            gg.setCentroEstoque(itemNew.getCentroEstoque());
            gg.setMovimentacaoFisica((short) 0);
            grades.add(gg);
            for (ItemPlanProdLinProdGrPedido itPrOld : g.getItensPlanProdLinProd()) {
                ItemPlanProdLinProdGrPedido itPrNew = new ItemPlanProdLinProdGrPedido();
                itPrNew.setGradeItemPedido(gg);
                itPrNew.setItemPlanejamentoProdLinProd(itPrOld.getItemPlanejamentoProdLinProd());
                itPrNew.setQuantidade(gg.getQuantidade());
                gg.getItensPlanProdLinProd().add(itPrNew);
            }
            // The ItemPlanProdEncProd links are copied too, also at the new grade's quantity.
            for (ItemPlanProdEncProdGrPedido itPrOld : g.getItensPlanProdEncProd()) {
                ItemPlanProdEncProdGrPedido itPrNew = new ItemPlanProdEncProdGrPedido();
                itPrNew.setGradeItemPedido(gg);
                itPrNew.setItemPlanejamentoProdEncProd(itPrOld.getItemPlanejamentoProdEncProd());
                itPrNew.setQuantidade(gg.getQuantidade());
                gg.getItensPlanProdEncProd().add(itPrNew);
            }
        }
        itemNew.setGradeItemPedido(grades);
        return itemNew;
    }

    /**
     * Reduces each old item whose product matches a new item by the new item's total, and each
     * grade of that item in proportion. Matching is by product, so several old items of
     * the same product are each reduced. Items left empty or at zero or below are removed before
     * values and titles are recalculated.
     */
    private void processaPedidoOld(Pedido pedOld, Pedido pedNew, OpcoesFinanceiras op, OpcoesFaturamento opFat, OpcoesContabeis opCont) throws ExceptionGeracaoTitulos,
            ExceptionService, ExceptionInvalidData {
        for (ItemPedido itemNew : pedNew.getItemPedido()) {
            for (ItemPedido itemOld : pedOld.getItemPedido()) {
                if (itemNew.getProduto().equals(itemOld.getProduto())) {
                    // totalOld is read before the update because it is the denominator for the
                    // grade shares. For example 10 reduced by a new total of 6 leaves 4, and a
                    // grade of 5 becomes 5 × 4 / 10 = 2.
                    Double totalOld = itemOld.getQuantidadeTotal();
                    itemOld.setQuantidadeTotal(itemOld.getQuantidadeTotal() - itemNew.getQuantidadeTotal());
                    for (GradeItemPedido gradeOld : itemOld.getGradeItemPedido()) {
                        // Each grade keeps its share of the item total, as in createNewItemPedido.
                        gradeOld.setQuantidade(ToolFormatter.arrredondarNumero(gradeOld.getQuantidade() * itemOld.getQuantidadeTotal() / totalOld, 6));
                    }
                }
            }
        }
        List itemToRemove = new ArrayList();
        for (ItemPedido i : pedOld.getItemPedido()) {
            if (i.getGradeItemPedido().isEmpty()) {
                itemToRemove.add(i);
            } else if (i.getQuantidadeTotal() <= 0) {
                itemToRemove.add(i);
            }
        }
        pedOld.getItemPedido().removeAll(itemToRemove);

        this.calcularValoresPedido(pedOld);
        this.criarTitulos(pedOld, op, opFat, opCont);

        // Sequence numbers are rebuilt from 1 after removal, so removed items leave no gaps; with
        // four items and the second removed, the rest become 1, 2 and 3.
        int cont = 1;
        for (ItemPedido i : pedOld.getItemPedido()) {
            i.setNrSequencial(cont);
            cont++;
        }
    }

    /**
     * Builds a new expedition with the old one's check flag, dates, company and user, and copies
     * each package with its weights, volumes and item lines, each copy pointing at its new parent.
     * The new expedition gets no order here; the caller links it after saving the new order.
     */
    private Expedicao gerarExpedicao(Expedicao expOld) {
        Expedicao expNew = new Expedicao();
        expNew.setConferida(expOld.getConferida());
        expNew.setDataCadastro(expOld.getDataCadastro());
        expNew.setDataAtualizacao(expOld.getDataAtualizacao());
        expNew.setEmbalagemExpedicao(expOld.getEmbalagemExpedicao());
        expNew.setEmpresa(expOld.getEmpresa());
        expNew.setUsuario(expOld.getUsuario());
        List<EmbalagemExpedicao> embalagens = new ArrayList<EmbalagemExpedicao>();
        for (EmbalagemExpedicao embOld : expOld.getEmbalagemExpedicao()) {
            EmbalagemExpedicao embNew = new EmbalagemExpedicao();
            embNew.setDataConferencia(embOld.getDataConferencia());
            embNew.setEmbalagem(embOld.getEmbalagem());
            embNew.setEmbalagemProdOS(embOld.getEmbalagemProdOS());
            embNew.setExpedicao(expNew);
            embNew.setLacraEmbalagem(embOld.getLacraEmbalagem());
            embNew.setNrEmbalagem(embOld.getNrEmbalagem());
            embNew.setOpcaoCaixa(embOld.getOpcaoCaixa());
            embNew.setPesoBruto(embOld.getPesoBruto());
            embNew.setPesoLiquido(embOld.getPesoLiquido());
            embNew.setUsuario(embOld.getUsuario());
            embNew.setVolume(embOld.getVolume());
            embNew.setVolumeUtilizado(embOld.getVolumeUtilizado());
            List<ItemEmbalagemExpedicao> itens = new ArrayList<ItemEmbalagemExpedicao>();
            for (ItemEmbalagemExpedicao itemOld : embOld.getItemEmbalagemExpedicao()) {
                ItemEmbalagemExpedicao itemNew = new ItemEmbalagemExpedicao();
                itemNew.setEmbalagemExpedicao(embNew);
                itemNew.setGradeCor(itemOld.getGradeCor());
                itemNew.setQuantidade(itemOld.getQuantidade());
                itens.add(itemNew);
            }
            embNew.setItemEmbalagemExpedicao(itens);
            embalagens.add(embNew);
        }
        // The copied list replaces the list set above, so the two expeditions hold separate
        // package objects.
        expNew.setEmbalagemExpedicao(embalagens);
        return expNew;
    }

    /**
     * Sets only the order reference on each item and returns the same list; the grades already
     * point at their items from createNewItemPedido.
     */
    private List<ItemPedido> getNovosItensPedido(List<ItemPedido> novosItens, Pedido pedidoNew) {
        for (ItemPedido i : novosItens) {
            i.setPedido(pedidoNew);
        }
        return novosItens;
    }

    /**
     * Spreads the order's net weight evenly over the expedition's packages, taking quantidadeTotal
     * times the product's pesoUnitario summed over items. For example 10 × 0.5 plus 4 × 2 is 13,
     * and two packages get 6.5 each. With no packages nothing is set, which also keeps the
     * division from running on zero. Gross weight is left as it is.
     */
    private void calcularPesoExpedicao(Expedicao expedicao, Pedido pedido) {
        Double pesoLiquido = 0.0;
        for (ItemPedido i : pedido.getItemPedido()) {
            pesoLiquido += i.getQuantidadeTotal() * i.getProduto().getPesoUnitario();
        }
        int qtde = expedicao.getEmbalagemExpedicao().size();
        if (qtde > 0) {
            Double pesoEmbalagem = pesoLiquido / qtde;
            for (EmbalagemExpedicao e : expedicao.getEmbalagemExpedicao()) {
                e.setPesoLiquido(pesoEmbalagem);
            }
        }
    }

    /**
     * Saves through the pedido service's salvarPedido action, after UtilPedido updates the planned
     * quantities. The request carries the order, the user, the billing, purchase, relationship and
     * financial options, and the PEDIDO validation mode. When contemErro with (short) 1 is true on
     * the result, its problems are shown in a dialog; the order held by the result is returned in
     * either case.
     */
    private Pedido salvarPedido(Pedido p) throws ExceptionService {
        new UtilPedido().atualizarQtdePlanejadas(p);
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("pedido", p);
        r.setAttribute("usuario", StaticObjects.getUsuario());
        r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        r.setAttribute("opcoesCompras", StaticObjects.getOpcoesCompraSuprimentos());
        r.setAttribute("opcoesRelacionamento", StaticObjects.getOpcoesRelacionamento());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("validarPedido", EnumValidacaoPedido.PEDIDO);
        r.setAttribute("opcoesCompras", StaticObjects.getOpcoesCompraSuprimentos());
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getServicePedido().execute(
                r, "salvarPedido");
        if (val.contemErro((short) 1)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
        }
        return val.getPedido();
    }

    /**
     * Overload that sums a WMS stock exit's grade quantities per GradeCor, giving the same totals
     * as the WMS branch of the Expedicao overload but without its separation check.
     */
    private HashMap getResumoGradeCorExpedicao(WmsSaidaEstoque sai) {
        HashMap h = new HashMap();
        for (WmsSaidaEstoqueItem e : sai.getItens()) {
            for (WmsSaidaEstoqueGrade i : e.getGrades()) {
                if (h.containsKey(i.getGradeCor())) {
                    h.put(i.getGradeCor(), ((Double) h.get(i.getGradeCor())) + i.getQuantidade());
                } else {
                    h.put(i.getGradeCor(), i.getQuantidade());
                }
            }
        }
        return h;
    }

}

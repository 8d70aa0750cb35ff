/*
 * Splits an order in two. It takes an original order and a new order whose items were taken from
 * it. It subtracts the moved quantities from the original's grade lines, recomputes quantities,
 * values, titles and release items on both orders, and shows the new order in an embedded editor.
 * showPanel (action 1) prepares both orders and loads the screen, isValidNext validates the
 * screen, and closePanel (action 1) copies the screen back and saves both orders through one
 * service call. The fields map, pedidoOld and pedidoNew carry state between these calls, so
 * closePanel depends on an earlier showPanel with action 1.
 */
package mentor.gui.frame.vendas.divisorpedidos_1;

import com.touchcomp.basementor.constants.enums.opcoesvendas.EnumConstOpVendasOp;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ItemPedidoEmbalagemProduto;
import com.touchcomp.basementor.model.vo.LiberacaoPedidoPedItem;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesvendas.HelperOpcoesVendas;
import com.touchcomp.basementorservice.helpers.impl.pedido.HelperItemPedido;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.interfaces.ContatoClearComponent;
import contato.swing.ContatoScrollPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.swing.wizard.WizardListener;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.pedido_1.PedidoFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Wizard step that hosts the order editor in a scroll pane and also registers as the wizard's
 * listener; the listener callbacks do nothing.
 */
public class PedidoWizardFrame extends javax.swing.JPanel implements WizardInterface, AfterShow, WizardListener, ContatoClearComponent {

    /**
     * Created once in the constructor and reused each time the step is shown or cleared.
     */
    private final PedidoFrame pnlPedido;

    private static final TLogger logger = TLogger.get(PedidoWizardFrame.class);

    /**
     * The parameter map received in showPanel; closePanel returns this same map after merging the
     * save result into it.
     */
    private HashMap map;
    Pedido pedidoOld;
    Pedido pedidoNew;
    private ContatoScrollPane scrollPedido;

    /**
     * initComponents must run first because it creates scrollPedido, which receives the editor as
     * its viewport.
     */
    public PedidoWizardFrame() {
        initComponents();
        pnlPedido = new PedidoFrame();
        scrollPedido.setViewportView(pnlPedido);
        // The same call is repeated in showPanel after each order load, so the items panel ends in
        // this state after every load.
        ManageComponents.manageComponentsState(pnlPedido.getPnlItensPedidos(), 0, false);
    }

    /**
     * One GridBag cell holds the scroll pane; fill BOTH with non-zero weights lets it grow with
     * the panel.
     */
    private void initComponents() {

        scrollPedido = new contato.swing.ContatoScrollPane();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 77;
        gridBagConstraints.ipady = 77;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(scrollPedido, gridBagConstraints);
    }

    /**
     * Only action 1 does any work; other actions just store the parameters. Percentages are
     * rounded before processarPedidos, so they are computed against the gross values as received,
     * before calcularValoresAcessorios overwrites valorTotalBruto.
     */
    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        this.map = parameters;
        if (action == 1) {
            try {
                // A missing key yields null, and the next call then throws a NullPointerException,
                // which the ExceptionService catch below does not handle.
                pedidoOld = (Pedido) parameters.get("pedidoOld");
                pedidoNew = (Pedido) parameters.get("pedidoNew");
                ajustarCasasDecimaisValoresAcessorios(pedidoOld);
                ajustarCasasDecimaisValoresAcessorios(pedidoNew);
                processarPedidos();
                processarEmbalagensOld();
                // processarPedidos already put pedidoNew on screen; it is set and loaded again
                // here after editing is blocked.
                pnlPedido.bloquearEdicaoPedido();
                pnlPedido.setCurrentObject(pedidoNew);
                pnlPedido.callCurrentObjectToScreen();
                pnlPedido.ratearValoresAcessorios(pedidoNew.getItemPedido());
                ManageComponents.manageComponentsState(pnlPedido.getPnlItensPedidos(), 0, false);
                pnlPedido.habilitarCondicoesPagamento();
                pnlPedido.habilitarDataPrevSaidaFat();
                // Re-read from the editor so the field holds the object the frame holds after the
                // screen load and rateio.
                pedidoNew = (Pedido) pnlPedido.getCurrentObject();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                throw new ContatoWizardException(ex.getMessage());
            }

        }
    }

    /**
     * Action 1 saves. Action 0 only shows a notice and still returns the map. Any other action
     * returns the map untouched. A save error is shown to the user and also rethrown so the wizard
     * stays on this step.
     */
    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        if (action == 1) {
            try {
                pnlPedido.screenToCurrentObject();
                pedidoNew = (Pedido) pnlPedido.getCurrentObject();
                salvarPedidos();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar o Pedido.\n" + ex.getMessage());
                throw new ContatoWizardException("Erro ao salvar o Pedido.\n" + ex.getMessage());
            }
        } else if ((action == 0)) {
            DialogsHelper.showInfo("Operação não permitida!");
        }
        return map;
    }

    /**
     * Copies the screen into the object before validating it. Any Throwable counts as invalid,
     * including a NullPointerException from unboxing a null result of isValidBeforeSave. In that
     * case the step returns false instead of propagating the error.
     */
    @Override
    public boolean isValidNext() throws ContatoWizardException {
        try {
            pnlPedido.screenToCurrentObject();
            Boolean b = pnlPedido.isValidBeforeSave();
            return b;
        } catch (Throwable t) {
            logger.error(t.getClass(), t);
            return false;
        }
    }

    /**
     * Backward navigation is always refused; showPanel has already changed pedidoOld's items in
     * memory.
     */
    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return false;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Pedido";
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlPedido.afterShow();
    }

    /**
     * The listener callbacks are empty; the step acts only through showPanel and closePanel.
     */
    @Override
    public void goNext(WizardInterface wizard, int i) {
    }

    @Override
    public void goPrevious(WizardInterface wizard, int i) {
    }

    @Override
    public void endWizard(WizardInterface wizard) {
    }

    @Override
    public void openWizard(WizardInterface wizard) {
    }

    @Override
    public void cancelWizard(WizardInterface wizard) {
    }

    /**
     * Empties the editor screen and replaces its list with a new empty one.
     */
    @Override
    public void clear() {
        this.pnlPedido.clearScreen();
        this.pnlPedido.setList(new ArrayList<>());
    }

    /**
     * Matches a new item to an old one when the new item's itemOrigTransient has the same
     * identifier. For each grade of the new item, the first old grade with an equal gradeCor loses
     * the new quantity. For example, old 10 minus new 4 leaves 6; old 10 minus new 10 leaves 0,
     * and that grade is removed.
     */
    private void processarPedidos() throws ExceptionService {
        List itensToRemove = new ArrayList<>();
        for (Object ob : pedidoOld.getItemPedido()) {
            ItemPedido itemAntigo = (ItemPedido) ob;

            //ATUALIZANDO AS QUANTIDADES
            for (Object o : pedidoNew.getItemPedido()) {
                ItemPedido itemNovo = (ItemPedido) o;

                if ((itemNovo.getItemOrigTransient() != null) && (itemNovo.getItemOrigTransient().getIdentificador().equals(itemAntigo.getIdentificador()))) {

                    //ABATE DO ITEM ANTIGO AS QUANTIDADES PASSADAS AO NOVO
                    for (Object obj : itemNovo.getGradeItemPedido()) {
                        GradeItemPedido gradeNova = (GradeItemPedido) obj;

                        // Removed grades are collected and dropped after the inner loop, so the
                        // list is not modified while it is being iterated.
                        List grToRemove = new ArrayList<>();
                        for (Object obc : itemAntigo.getGradeItemPedido()) {
                            GradeItemPedido gradeAntiga = (GradeItemPedido) obc;

                            if (gradeNova.getGradeCor().equals(gradeAntiga.getGradeCor())) {
                                gradeAntiga.setQuantidade(gradeAntiga.getQuantidade() - gradeNova.getQuantidade());
                                if (gradeAntiga.getQuantidade() <= 0.0) {
                                    grToRemove.add(gradeAntiga);
                                }
                                break;
                            }

                        }
                        itemAntigo.getGradeItemPedido().removeAll(grToRemove);
                    }

                }

            }
            // getQuantidadeTotal still holds the stored total here; it is recomputed only later in
            // setarQtdTotalPedido. So an item that was fully moved is caught by the empty-grade
            // test.
            if ((itemAntigo.getQuantidadeTotal() <= 0.0) || (itemAntigo.getGradeItemPedido().isEmpty())) {
                itensToRemove.add(itemAntigo);
            }
        }
        pedidoOld.getItemPedido().removeAll(itensToRemove);
        List itensOld = pedidoOld.getItemPedido();
        pedidoOld.setItemPedido(itensOld);

        // Totals must be recomputed first: calcularValoresAcessorios multiplies by
        // getQuantidadeTotal, and the order-level calculation then uses the item values. Titles
        // are rescaled only for the old order; the new order's titles are created at save time.
        setarQtdTotalPedido(pedidoOld);
        setarQtdTotalPedido(pedidoNew);

        calcularValoresAcessorios(pedidoNew);
        calcularValoresAcessorios(pedidoOld);

        CoreUtilityFactory.getUtilityPedido().calcularValoresPedido(pedidoNew, StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcaoFinanceira());
        CoreUtilityFactory.getUtilityPedido().calcularValoresPedido(pedidoOld, StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcaoFinanceira());

        atualizarValoresTitulos(pedidoOld);

        // Release items are remapped after item removal, so entries pointing at removed old items
        // are dropped.
        atualizarLiberacoes(pedidoNew);

        atualizarLiberacoes(pedidoOld);

        //FRAME PEDIDO
        pnlPedido.setCurrentObject(pedidoNew);
        pnlPedido.currentObjectToScreen();
        // Links the new order to the original as its parent.
        pedidoNew.setPedidoPai(pedidoOld);
    }

    /**
     * Also sets each item's pedido back-reference. For example, grades of 3 and 2 with a unit
     * weight of 1.5 give a quantity of 5 and add 7.5 to the order weight.
     */
    private void setarQtdTotalPedido(Pedido pedido) {
        Double pesoTotal = 0.0;
        for (Object i : pedido.getItemPedido()) {
            ItemPedido it = (ItemPedido) i;
            it.setPedido(pedido);
            double qtd = 0.0;
            for (Object oc : it.getGradeItemPedido()) {
                GradeItemPedido g = (GradeItemPedido) oc;
                qtd += g.getQuantidade();
            }
            it.setQuantidadeTotal(qtd);
            pesoTotal = pesoTotal + (it.getProduto().getPesoUnitario() * qtd);
        }
        pedido.setPesoTotal(pesoTotal);
    }

    /**
     * Clears the order-level and item-level type flags and the prorated values. It then recomputes
     * each item's gross as quantity × conversion factor (1 when null) × unit price. For example, 5
     * × 1 × 20 = 100 against an old gross of 200 gives a ratio of 0.5, so a bank credit of 30
     * becomes 15.
     */
    public void calcularValoresAcessorios(Pedido p) {
        p.setTipoDesconto((short) 0);
        p.setTipoFreteInf((short) 0);
        p.setTipoSeguroInf((short) 0);
        p.setTipoDespAcessInf((short) 0);
        for (Object o : p.getItemPedido()) {
            ItemPedido i = (ItemPedido) o;
            i.setValorDescontoRateado(0.0);
            i.setValorFreteRateado(0.0);
            i.setValorSeguroRateado(0.0);
            i.setValorDespAcessRateado(0.0);
            Double valorOld = i.getValorTotalBruto();
            Double vlrNew = i.getQuantidadeTotal() * (i.getFatorConversao() != null ? i.getFatorConversao().doubleValue() : 1.0) * i.getValorUnitario();
            // If the old gross value is 0, the ratio is taken as 0, as the balance liquidation
            // does, so the bank credit is zeroed instead of becoming NaN.
            Double aux = valorOld > 0.0 ? vlrNew / valorOld : 0.0;
            i.setValorTotal(vlrNew);
            i.setValorTotalBruto(vlrNew);
            i.setValorBancoCredito(i.getValorBancoCredito() * aux);
            i.setTipoDesconto((short) 0);
            i.setTipoFrete((short) 0);
            i.setTipoSeguro((short) 0);
            i.setTipoDespAcessoria((short) 0);
            new HelperItemPedido().calcularValoresAcessoriosInformados(i);
            // The final value is gross plus freight, accessory expenses and insurance, minus
            // discount, as filled in by the helper call above.
            i.setValorTotal(i.getValorTotalBruto() + i.getValorFrete() + i.getValorDespesaAcessoria() + i.getValorSeguro() - i.getValorDesconto());
        }
    }

    /**
     * Scales every title by the ratio of the order's item total to the sum of its titles. For
     * example, 600 / 1000 = 0.6, so a title of 500 becomes 300. A titles sum of zero makes the
     * factor infinite or NaN under Double division.
     */
    private void atualizarValoresTitulos(Pedido p) {
        HashMap h = getValorTotalItemPedido(p);
        Double valor = (Double) h.get("valorTotal");
        Double valorTitulos = getValorTotalTitulos(getTitulosAll(p.getInfPagamentoPedido()));

        Double aux = valor / valorTitulos;

        for (InfPagamentoPedido inf : p.getInfPagamentoPedido()) {
            Double valorTotal = 0.0;
            for (Titulo t : inf.getTitulos()) {
                t.setValor(t.getValor() * aux);
                if (t.getPercJurosMes() != null && t.getPercJurosMes() > 0.0) {
                    t.setPercJurosMes(t.getPercJurosMes());
                    // Daily interest is the monthly percentage spread over 30 days: 300 × 2% / 30
                    // = 0.2.
                    t.setVrJurosDia((t.getValor() * (t.getPercJurosMes() / 100)) / 30);
                } else {
                    t.setPercJurosMes(0.0);
                    t.setVrJurosDia(0.0);
                }
                valorTotal = valorTotal + t.getValor();
            }
            inf.setPedido(p);
            // Each payment entry's gross and net values become the sum of its rescaled titles.
            inf.setValor(valorTotal);
            inf.setValorLiquido(valorTotal);
            // Management entries are created per payment entry, using all of the order's items
            // together with that entry's titles.
            CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentosCTBGerencial(p.getItemPedido(), inf.getTitulos(), p.getEmpresa());
        }

    }

    /**
     * Titles for the new order are generated before the request is built, so the service receives
     * them. The returned map is merged into the wizard map, and pedidoNew is replaced by the
     * returned order so the message shows its stored identifier.
     */
    private void salvarPedidos() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        criarTitulosPedidoNew();
        request.setAttribute("pedidoNew", pedidoNew);
        request.setAttribute("pedidoOld", pedidoOld);
        request.setAttribute("usuario", StaticObjects.getUsuario());
        HashMap h = (HashMap) ServiceFactory.getPedidoService().execute(request, "salvarPedidoOldAndPedidoNew");
        map.putAll(h);
        pedidoNew = (Pedido) h.get("pedidoNew");
        DialogsHelper.showInfo("Pedido salvo com sucesso. Id. Pedido: " + pedidoNew.getIdentificador());
    }

    private Double getValorTotalTitulos(List<Titulo> titulos) {
        return CoreUtilityFactory.getUtilityTitulos().getValorTotalTitulos(titulos);
    }

    private HashMap getValorTotalItemPedido(Pedido pedido) {
        return CoreUtilityFactory.getUtilityPedido().getValorTotalItemPedido(pedido);
    }

    /**
     * Replaces the release item list with a LinkedList copy before removing entries from it. Each
     * release item is repointed to the equal instance in the order's item list, so both refer to
     * the same object. Entries whose item is no longer in the order are dropped, and entries with
     * no item are kept.
     */
    private void atualizarLiberacoes(Pedido ped) {
        ped.getLiberacaoPedidoPed().setItens(new LinkedList<LiberacaoPedidoPedItem>(ped.getLiberacaoPedidoPed().getItens()));
        ArrayList<LiberacaoPedidoPedItem> toRem = new ArrayList<>();

        for (LiberacaoPedidoPedItem iten : ped.getLiberacaoPedidoPed().getItens()) {
            if (iten.getItemPedido() != null) {
               Optional<ItemPedido> found = ped.getItemPedido().stream().filter((i) -> (i.equals(iten.getItemPedido()))).findFirst();
                if(!found.isPresent()){
                    toRem.add(iten);
                    continue;
                }
                iten.setItemPedido(found.get());
            }
        }
        
        ped.getLiberacaoPedidoPed().getItens().removeAll(toRem);
        
    }

    /**
     * Flattens the titles of all payment entries into one list; an empty input gives an empty
     * list.
     */
    private List<Titulo> getTitulosAll(List<InfPagamentoPedido> infPagamentoPedido) {
        List<Titulo> titulos = new ArrayList();
        for (InfPagamentoPedido inf : infPagamentoPedido) {
            titulos.addAll(inf.getTitulos());
        }
        return titulos;
    }

    /**
     * Titles are generated only when there are no payment entries or no entry has any titles. The
     * two generation exceptions are turned into ExceptionService so closePanel's handler reports
     * them.
     */
    private void criarTitulosPedidoNew() throws ExceptionService {
        if ((pedidoNew.getInfPagamentoPedido() == null) || (pedidoNew.getInfPagamentoPedido().isEmpty())
                || (titulosIsEmpty(pedidoNew.getInfPagamentoPedido()))) {
            try {
                CoreUtilityFactory.getUtilityTitulos().criarTitulos(pedidoNew, StaticObjects.getOpcaoFinanceira(), StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcoesContabeis());
            } catch (ExceptionGeracaoTitulos | ExceptionInvalidData ex) {
                logger.error(ex.getMessage(), ex);
                throw new ExceptionService(ex.getMessage());
            }
        }
    }

    /**
     * Returns true for an empty list, and treats a null title list as empty.
     */
    private boolean titulosIsEmpty(List<InfPagamentoPedido> pagamentos) {
        for (InfPagamentoPedido i : pagamentos) {
            if ((i.getTitulos() != null) && (!i.getTitulos().isEmpty())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Despite the parameter name, this is called for both orders. For each accessory kind whose
     * type is 1, it recomputes every positive value as a percentage of the item's gross, rounded
     * to 8 decimals; a discount of 15 on a gross of 120 gives 12.5. Zero values keep their
     * existing percentage.
     */
    private void ajustarCasasDecimaisValoresAcessorios(Pedido pedidoOld) {
        for (ItemPedido i : pedidoOld.getItemPedido()) {

            if (ToolMethods.isEquals(i.getTipoDesconto(), (short) 1)) {
                if (i.getValorDesconto() > 0.0) {
                    Double perc = ToolFormatter.arrredondarNumero(((i.getValorDesconto() * 100) / i.getValorTotalBruto()), 8);
                    i.setPercDesconto(perc);
                }

                if (i.getValorDescontoItemInf() > 0.0) {
                    Double perc = ToolFormatter.arrredondarNumero(((i.getValorDescontoItemInf() * 100) / i.getValorTotalBruto()), 8);
                    i.setPercDescontoItemInf(perc);
                }

                if (i.getValorDescontoRateado() > 0.0) {
                    Double perc = ToolFormatter.arrredondarNumero(((i.getValorDescontoRateado() * 100) / i.getValorTotalBruto()), 8);
                    i.setPercDescontoRateado(perc);
                }
            }
            if (ToolMethods.isEquals(i.getTipoFrete(), (short) 1)) {
                if (i.getValorFrete() > 0.0) {
                    Double perc = ToolFormatter.arrredondarNumero(((i.getValorFrete() * 100) / i.getValorTotalBruto()), 8);
                    i.setPercFrete(perc);
                }

                if (i.getValorFreteItemInf() > 0.0) {
                    Double perc = ToolFormatter.arrredondarNumero(((i.getValorFreteItemInf() * 100) / i.getValorTotalBruto()), 8);
                    i.setPercFreteItemInf(perc);
                }

                if (i.getValorFreteRateado() > 0.0) {
                    Double perc = ToolFormatter.arrredondarNumero(((i.getValorFreteRateado() * 100) / i.getValorTotalBruto()), 8);
                    i.setPercFreteRateado(perc);
                }
            }

            if (ToolMethods.isEquals(i.getTipoDespAcessoria(), (short) 1)) {
                if (i.getValorDespesaAcessoria() > 0.0) {
                    Double perc = ToolFormatter.arrredondarNumero(((i.getValorDespesaAcessoria() * 100) / i.getValorTotalBruto()), 8);
                    i.setPercDespesaAcessoria(perc);
                }
                if (i.getValorDespAcessItemInf() > 0.0) {
                    Double perc = ToolFormatter.arrredondarNumero(((i.getValorDespAcessItemInf() * 100) / i.getValorTotalBruto()), 8);
                    i.setPercDespAcessItemInf(perc);
                }
                if (i.getValorDespAcessRateado() > 0.0) {
                    Double perc = ToolFormatter.arrredondarNumero(((i.getValorDespAcessRateado() * 100) / i.getValorTotalBruto()), 8);
                    i.setPercDespAcessRateado(perc);
                }
            }

            if (ToolMethods.isEquals(i.getTipoSeguro(), (short) 1)) {
                if (i.getValorSeguro() > 0.0) {
                    Double perc = ToolFormatter.arrredondarNumero(((i.getValorSeguro() * 100) / i.getValorTotalBruto()), 8);
                    i.setPercSeguro(perc);
                }
                if (i.getValorSeguroItemInf() > 0.0) {
                    Double perc = ToolFormatter.arrredondarNumero(((i.getValorSeguroItemInf() * 100) / i.getValorTotalBruto()), 8);
                    i.setPercSeguroItemInf(perc);
                }
                if (i.getValorSeguroRateado() > 0.0) {
                    Double perc = ToolFormatter.arrredondarNumero(((i.getValorSeguroRateado() * 100) / i.getValorTotalBruto()), 8);
                    i.setPercSeguroRateado(perc);
                }
            }
        }
    }

    /**
     * Runs only when the sales option for splitting packages on order division is on. It uses the
     * quantity totals already recomputed by processarPedidos, and the package count is not
     * rounded: 25 / 10 gives 2.5.
     */
    private void processarEmbalagensOld() {
        if (CompOpcoes.isAffirmative(ConfApplicationContext.getBean(HelperOpcoesVendas.class).build(StaticObjects.getOpcoesVendas()).getItens(),
                EnumConstOpVendasOp.DIVIDIR_EMBALAGENS_AUTOMATICAMENTE_DIVIDIR_PEDIDO)) {
            for (ItemPedido itemOld : pedidoOld.getItemPedido()) {
                if (ToolMethods.isWithData(itemOld.getItemPedidoEmbalagemProduto())) {
                    for (ItemPedidoEmbalagemProduto itemPedidoEmbalagemProduto : itemOld.getItemPedidoEmbalagemProduto()) {
                        itemPedidoEmbalagemProduto.setNrEmbalagem(itemOld.getQuantidadeTotal() / itemPedidoEmbalagemProduto.getQtdePorEmbalagem() );
                    }
                }
            }
        }
    }
}

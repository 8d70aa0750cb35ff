/*
 * Edits one sales order held as the panel's current object. currentObjectToScreen fills the header
 * fields, the lookups and the item grid from the order, and screenToCurrentObject writes them back
 * into that same object, numbering new items and storing changed header amounts as informed
 * amounts. Saving checks the order in isValidBeforeSave; confirmAction then fills defaults from
 * the billing options, computes the totals and runs the release validation before the base
 * confirm. afterShow loads the three combos, ratearValoresAcessorios recomputes from a given item
 * list, and two menu options import a spreadsheet or update unit values.
 */
package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorservice.components.validacaoliberacaopedido.CompValidacaoLiberacaoPedido;
import com.touchcomp.basementorservice.helpers.impl.pedido.HelperPedido;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.pedido_1.importarexcel.ImportarExcelFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * The sales order: client, nature of operation, payment condition, freight, dates, notes and
 * its items, with the discount, freight, insurance and accessory expenses informed on the header
 * and apportioned among the items.
 */
public class PedidoFrame extends BasePanel implements OptionMenuClass {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final EmpresaTextField txtEmpresa = new EmpresaTextField();
    private final DataCadastroTextField txtDataCadastro = new DataCadastroTextField();
    private final ContatoDateTextField txtDataEmissao = new ContatoDateTextField();
    private final ContatoDateTextField txtDataPrevisaoSaida = new ContatoDateTextField();
    private final ContatoDateTextField txtDataPrevisaoFat = new ContatoDateTextField();
    private final SearchEntityFrame pnlUnidadeFatCliente = new SearchEntityFrame();
    private final SearchEntityFrame pnlRepresentante = new SearchEntityFrame();
    private final ContatoComboBox cmbNaturezaOperacao = new ContatoComboBox();
    private final ContatoComboBox cmbCondicoesPagamento = new ContatoComboBox();
    private final ContatoComboBox cmbTipoFrete = new ContatoComboBox();
    private final ContatoTextField txtNrPedidoCliente = new ContatoTextField();
    /**
     * These four show a header amount as valorInformado picks it, so an amount typed on the header
     * and a total computed from the items share one field; screenToCurrentObject compares against
     * the same pick to tell whether the user changed it.
     */
    private final ContatoDoubleTextField txtValorDescontoInf = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorFreteInf = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorSeguroInf = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorDespAcessoriaInf = new ContatoDoubleTextField();
    /**
     * Computed totals: made read-only in the constructor and refreshed by currentObjectToScreen
     * and ratearValoresAcessorios, never read back into the order.
     */
    private final ContatoDoubleTextField txtValorTotalBruto = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorTotal = new ContatoDoubleTextField();
    private final ContatoTextComponent txtObservacao = new ContatoTextComponent();
    /**
     * Item grid: it receives this frame in the constructor, and its list is replaced whenever an
     * order is shown, started or recomputed.
     */
    private final ItemPedidoFrame pnlItensPedidos = new ItemPedidoFrame();

    public PedidoFrame() {
        // Components are placed before anything else touches them; then the item panel is linked
        // back to this frame and the two lookup panels get the DAOs they search with.
        initComponents();
        pnlItensPedidos.setPedido(this);
        pnlUnidadeFatCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
        // Totals come only from the order's calculation, so the user cannot type them.
        txtValorTotalBruto.setReadOnly();
        txtValorTotal.setReadOnly();
    }

    private void initComponents() {
        // Header fields go in their own grid panel at row 0, and the lookups, notes and item grid
        // stack below it in column 0 of the frame.
        setLayout(new GridBagLayout());
        ContatoPanel pnlCabecalho = new ContatoPanel();
        pnlCabecalho.setLayout(new GridBagLayout());
        // Each addCampo call names the label's row and the field lands one row lower, so header
        // rows use even numbers: (1, 4) puts the payment-condition label at column 1, row 4 and
        // its combo at row 5.
        addCampo(pnlCabecalho, 0, 0, "Identificador", txtIdentificador);
        addCampo(pnlCabecalho, 1, 0, "Empresa", txtEmpresa);
        addCampo(pnlCabecalho, 2, 0, "Data Cadastro", txtDataCadastro);
        addCampo(pnlCabecalho, 0, 2, "Data Emissão", txtDataEmissao);
        addCampo(pnlCabecalho, 1, 2, "Previsão Saída", txtDataPrevisaoSaida);
        addCampo(pnlCabecalho, 2, 2, "Previsão Faturamento", txtDataPrevisaoFat);
        addCampo(pnlCabecalho, 3, 2, "Nr. Pedido Cliente", txtNrPedidoCliente);
        addCampo(pnlCabecalho, 0, 4, "Natureza de Operação", cmbNaturezaOperacao);
        addCampo(pnlCabecalho, 1, 4, "Condição de Pagamento", cmbCondicoesPagamento);
        addCampo(pnlCabecalho, 2, 4, "Tipo de Frete", cmbTipoFrete);
        addCampo(pnlCabecalho, 0, 6, "Valor Desconto", txtValorDescontoInf);
        addCampo(pnlCabecalho, 1, 6, "Valor Frete", txtValorFreteInf);
        addCampo(pnlCabecalho, 2, 6, "Valor Seguro", txtValorSeguroInf);
        addCampo(pnlCabecalho, 3, 6, "Valor Desp. Acessórias", txtValorDespAcessoriaInf);
        addCampo(pnlCabecalho, 0, 8, "Valor Total Bruto", txtValorTotalBruto);
        addCampo(pnlCabecalho, 1, 8, "Valor Total", txtValorTotal);

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(5, 5, 0, 0);
        add(pnlCabecalho, c);
        // Each placement clones the previous constraints, keeping column 0, the north-west anchor
        // and the insets, while only the row changes and, from here on, the horizontal fill.
        c = (GridBagConstraints) c.clone();
        c.gridy = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        add(pnlUnidadeFatCliente, c);
        c = (GridBagConstraints) c.clone();
        c.gridy = 2;
        add(pnlRepresentante, c);
        c = (GridBagConstraints) c.clone();
        c.gridy = 3;
        add(new ContatoLabel("Observação"), c);
        c = (GridBagConstraints) c.clone();
        c.gridy = 4;
        txtObservacao.setRows(3);
        add(txtObservacao, c);
        c = (GridBagConstraints) c.clone();
        c.gridy = 5;
        // Only the item grid gets weights, so any extra width and height of the frame go to it
        // while the header keeps its preferred size.
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        add(pnlItensPedidos, c);
    }

    /**
     * Adds a label at (col, linha) and the field under it at (col, linha + 1), both anchored
     * north-west with a 5-pixel left gap.
     */
    private static void addCampo(ContatoPanel pnl, int col, int linha, String rotulo, Component campo) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = col;
        c.gridy = linha;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        pnl.add(new ContatoLabel(rotulo), c);
        c = (GridBagConstraints) c.clone();
        c.gridy = linha + 1;
        pnl.add(campo, c);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOPedido();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current order nothing is shown, and the fields keep their previous contents.
        Pedido vo = (Pedido) currentObject;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtEmpresa.setEmpresa(vo.getEmpresa());
        txtDataCadastro.setCurrentDate(vo.getDataCadastro());
        txtDataEmissao.setCurrentDate(vo.getDataEmissao());
        txtDataPrevisaoSaida.setCurrentDate(vo.getDataPrevisaoSaida());
        txtDataPrevisaoFat.setCurrentDate(vo.getDataPrevisaoFat());
        txtNrPedidoCliente.setText(vo.getNrPedidoCliente());
        pnlUnidadeFatCliente.setAndShowCurrentObject(vo.getUnidadeFatCliente());
        pnlRepresentante.setAndShowCurrentObject(vo.getRepresentante());
        cmbNaturezaOperacao.setSelectedItem(vo.getNaturezaOperacao());
        cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
        cmbTipoFrete.setSelectedItem(vo.getTipoFrete());
        // Each header amount shows the informed value only when its type is 1, else the order's
        // computed total of that value; screenToCurrentObject runs the same test to detect edits.
        txtValorDescontoInf.setDouble(valorInformado(vo.getTipoDesconto(), vo.getValorDescontoInf(), vo.getValorDesconto()));
        txtValorFreteInf.setDouble(valorInformado(vo.getTipoFreteInf(), vo.getValorFreteInf(), vo.getValorFrete()));
        txtValorSeguroInf.setDouble(valorInformado(vo.getTipoSeguroInf(), vo.getValorSeguroInf(), vo.getValorSeguro()));
        txtValorDespAcessoriaInf.setDouble(valorInformado(vo.getTipoDespAcessInf(), vo.getValorDespAcessoriaInf(), vo.getValorDespAcessoria()));
        txtValorTotalBruto.setDouble(vo.getValorTotalBruto());
        txtValorTotal.setDouble(vo.getValorTotal());
        txtObservacao.setText(vo.getObservacao());
        // A missing item list is shown as an empty one, so the grid always gets a list; the
        // emission date goes to the grid as the movement date before the first item is selected.
        pnlItensPedidos.setList(vo.getItemPedido() != null ? vo.getItemPedido() : new ArrayList());
        pnlItensPedidos.setDataMovimentacao(vo.getDataEmissao());
        pnlItensPedidos.first();
    }

    @Override
    public void screenToCurrentObject() {
        // Writing into the existing order keeps every field this screen does not show, such as
        // situation, user and carrier, which confirmAction fills only when null; a new Pedido is
        // created only when none is current.
        Pedido vo = currentObject != null ? (Pedido) currentObject : new Pedido();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDataPrevisaoSaida(txtDataPrevisaoSaida.getCurrentDate());
        vo.setDataPrevisaoFat(txtDataPrevisaoFat.getCurrentDate());
        vo.setNrPedidoCliente(txtNrPedidoCliente.getText());
        vo.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
        vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        vo.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.setTipoFrete((TipoFrete) cmbTipoFrete.getSelectedItem());
        // A header value changed on this screen becomes an amount (type 1) to apportion among the
        // items; one left as shown keeps how it was informed.
        Double v = txtValorDescontoInf.getDouble();
        // Example: a discount with a type other than 1 and a computed total of 30 shows 30; saving
        // 30 leaves value and type untouched, while typing 40 stores 40 as the informed discount
        // with type 1.
        if (!isEquals(v, valorInformado(vo.getTipoDesconto(), vo.getValorDescontoInf(), vo.getValorDesconto()))) {
            vo.setValorDescontoInf(v);
            vo.setTipoDesconto((short) 1);
        }
        v = txtValorFreteInf.getDouble();
        if (!isEquals(v, valorInformado(vo.getTipoFreteInf(), vo.getValorFreteInf(), vo.getValorFrete()))) {
            vo.setValorFreteInf(v);
            vo.setTipoFreteInf((short) 1);
        }
        v = txtValorSeguroInf.getDouble();
        if (!isEquals(v, valorInformado(vo.getTipoSeguroInf(), vo.getValorSeguroInf(), vo.getValorSeguro()))) {
            vo.setValorSeguroInf(v);
            vo.setTipoSeguroInf((short) 1);
        }
        v = txtValorDespAcessoriaInf.getDouble();
        if (!isEquals(v, valorInformado(vo.getTipoDespAcessInf(), vo.getValorDespAcessoriaInf(), vo.getValorDespAcessoria()))) {
            vo.setValorDespAcessoriaInf(v);
            vo.setTipoDespAcessInf((short) 1);
        }
        vo.setObservacao(txtObservacao.getText());
        List<ItemPedido> itens = pnlItensPedidos.getList();
        // A new item is numbered after the order's last one: the order's divisions pair items by it.
        int nr = itens.stream().mapToInt(i -> i.getNrSequencial() != null ? i.getNrSequencial() : 0).max().orElse(0);
        for (ItemPedido i : itens) {
            // Every item, including ones loaded earlier, is pointed at this order object, so each
            // one refers to the object being saved.
            i.setPedido(vo);
            if (i.getNrSequencial() == null) {
                i.setNrSequencial(++nr);
            }
        }
        vo.setItemPedido(itens);
        // The order, new or existing, becomes the current object that isValidBeforeSave and
        // confirmAction read.
        currentObject = vo;
    }

    /**
     * The header amount as shown: the one informed when it was informed as an amount (type 1),
     * else the order's total of that value.
     */
    private static Double valorInformado(Short tipo, Double valorInformado, Double valorTotal) {
        // A null type, or any value other than 1, selects the total; calling equals on the
        // constant avoids unboxing a null type.
        return Short.valueOf((short) 1).equals(tipo) ? valorInformado : valorTotal;
    }

    @Override
    public boolean isValidBeforeSave() {
        // No current order is invalid. Checks run as client, nature of operation, payment
        // condition, emission date, then items, and the first one that fails returns false, so
        // only its message shows.
        Pedido vo = (Pedido) currentObject;
        if (vo == null) {
            return false;
        }
        if (!validAndShowInfo(vo.getUnidadeFatCliente(), "Informe o cliente.")) {
            return false;
        }
        if (!validAndShowInfo(vo.getNaturezaOperacao(), "Informe a natureza de operação.")) {
            return false;
        }
        if (!validAndShowInfo(vo.getCondicoesPagamento(), "Informe a condição de pagamento.")) {
            return false;
        }
        if (!validAndShowInfo(vo.getDataEmissao(), "Informe a data de emissão.")) {
            return false;
        }
        return validAndShowInfo(vo.getItemPedido(), "Informe ao menos um item.");
    }

    /**
     * The order is saved with its totals, computed from its items (no financial option takes part).
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // Expects a current order whose billing unit has a client with billing data, since the
        // carrier default below reads through that chain with no null checks.
        Pedido vo = (Pedido) currentObject;
        // A new order starts in the situation that the billing options give new orders, typed by
        // the logged user.
        if (vo.getSituacaoPedido() == null) {
            vo.setSituacaoPedido(StaticObjects.getOpcoesFaturamento().getSituacaoPedidos());
        }
        if (vo.getUsuario() == null) {
            vo.setUsuario(StaticObjects.getUsuario());
        }
        // The carrier of the client's billing data, else the billing options' one, as the optimised
        // order and the order imports take it.
        if (vo.getTransportador() == null) {
            Transportador t = vo.getUnidadeFatCliente().getCliente().getFaturamento().getTransportadora();
            vo.setTransportador(t != null ? t : StaticObjects.getOpcoesFaturamento().getTransportador());
        }
        // Whether the note shows discount, expenses, freight and insurance apart, as the billing
        // options say, the way the order imports set it.
        if (vo.getDestacarDesconto() == null) {
            // The four display flags are filled together, only while the discount flag is still
            // null, so an order that already has it keeps all four as they are.
            vo.setDestacarDesconto(StaticObjects.getOpcoesFaturamento().getDestacarDesconto());
            vo.setDestacarDespAcessoria(StaticObjects.getOpcoesFaturamento().getDestacarDespAcessoria());
            vo.setDestacarFrete(StaticObjects.getOpcoesFaturamento().getDestacarFrete());
            vo.setDestacarSeguro(StaticObjects.getOpcoesFaturamento().getDestacarSeguro());
        }
        // Totals are computed on the same object before the release validation runs, so the
        // validation sees up-to-date values.
        CoreUtilityFactory.getUtilityPedido().calcularValoresPedido((Pedido) currentObject, StaticObjects.getOpcoesFaturamento(), null);
        // The order's release, built by the invoicing options' rules as the order service's save does.
        try {
            getBean(CompValidacaoLiberacaoPedido.class).validarPedido(StaticObjects.getOpcoesFaturamento(), null, vo, null, EnumValidacaoPedido.PEDIDO, null);
        } catch (ExceptionBase ex) {
            // The validation's ExceptionBase is rethrown as the ExceptionService this method
            // declares, keeping its message and cause, and the base confirm is then skipped.
            throw new ExceptionService(ex.getMessage(), ex);
        }
        // Reached only when the validation passed; the base panel's confirm carries on with the
        // prepared order.
        super.confirmAction();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new order starts in the logged company, registered and issued today, with an empty
        // item grid; the forecast billing date is not set here.
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        txtDataCadastro.setCurrentDate(new Date());
        txtDataEmissao.setCurrentDate(new Date());
        // The invoicing takes the note's exit date from the expected exit, which starts today.
        txtDataPrevisaoSaida.setCurrentDate(new Date());
        pnlItensPedidos.setList(new ArrayList());
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista;
        try {
            // Each combo gets a fresh model from its query: natures of operation for the logged
            // company, payment conditions, then freight types; a null result gives an empty combo.
            lista = NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva(StaticObjects.getLogedEmpresa());
            cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(lista != null ? lista.toArray() : new Object[0]));
            lista = getBean(ServiceCondicoesPagamentoImpl.class).getCondicoesPagamentoSaida();
            cmbCondicoesPagamento.setModel(new DefaultComboBoxModel(lista != null ? lista.toArray() : new Object[0]));
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoFrete());
            cmbTipoFrete.setModel(new DefaultComboBoxModel(lista != null ? lista.toArray() : new Object[0]));
        } catch (Exception ex) {
            // A failure in any of the three loads is logged and turned into a
            // FrameDependenceException whose text appends the cause's message.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os dados do pedido." + ex.getMessage());
        }
    }

    /**
     * Apportions the header's discount, freight, insurance and accessory expenses among the given
     * items, recalculates the item values and the order totals and shows them.
     */
    public void ratearValoresAcessorios(List<ItemPedido> itens) throws ExceptionService {
        // Needs a current order. The given list replaces its items before the calculation, which
        // here also takes the financial option; only the two totals are refreshed on screen, and
        // the grid shows the same list with its first item selected.
        Pedido vo = (Pedido) currentObject;
        vo.setItemPedido(itens);
        CoreUtilityFactory.getUtilityPedido().calcularValoresPedido(vo, StaticObjects.getOpcoesFaturamento(), StaticObjects.getOpcaoFinanceira());
        txtValorTotalBruto.setDouble(vo.getValorTotalBruto());
        txtValorTotal.setDouble(vo.getValorTotal());
        pnlItensPedidos.setList(itens);
        pnlItensPedidos.first();
    }

    /**
     * Leaves the order's header and items read only.
     */
    public void bloquearEdicaoPedido() {
        // Identifier, company, registration date and the read-only totals are not in this list.
        for (Component c : new Component[]{txtDataEmissao, txtDataPrevisaoSaida, txtDataPrevisaoFat, txtNrPedidoCliente,
            pnlUnidadeFatCliente, pnlRepresentante, cmbNaturezaOperacao, cmbCondicoesPagamento, cmbTipoFrete,
            txtValorDescontoInf, txtValorFreteInf, txtValorSeguroInf, txtValorDespAcessoriaInf, txtObservacao}) {
            c.setEnabled(false);
        }
        // The items are locked through their panel's toolbar.
        pnlItensPedidos.getContatoToolbarItens1().setEnabled(false);
    }

    public void habilitarCondicoesPagamento() {
        // Re-enables one field after bloquearEdicaoPedido, leaving the rest locked.
        cmbCondicoesPagamento.setEnabled(true);
    }

    public void habilitarDataPrevSaidaFat() {
        // Re-enables both forecast dates after bloquearEdicaoPedido, leaving the other fields
        // locked.
        txtDataPrevisaoSaida.setEnabled(true);
        txtDataPrevisaoFat.setEnabled(true);
    }

    public ItemPedidoFrame getPnlItensPedidos() {
        return pnlItensPedidos;
    }

    @Override
    public List getOptions() {
        // These ids are the ones processOption branches on: 1 imports from a spreadsheet, 2
        // updates unit values and discount.
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Importar Pedido do Excel"));
        l.add(OptionMenu.newInstance().setIdOption(2).setTexto("Atualizar Valor Unitário/Desconto"));
        return l;
    }

    /**
     * The order read from a spreadsheet is shown as the new order, to be saved; the unit values
     * and discount are changed on the order being edited, then shown, to be saved.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            // The import replaces the current object, so it runs only in base state 2, the one the
            // message asks the user to reach with Novo; any other state just shows that message.
            if (getCurrentState() != 2) {
                showInfo("Primeiro, clique em Novo.");
                return;
            }
            try {
                // A null result leaves the order unchanged; a FrameDependenceException raised here
                // is logged and shown.
                Pedido p = ImportarExcelFrame.showDialog();
                if (p != null) {
                    currentObject = p;
                    currentObjectToScreen();
                }
            } catch (FrameDependenceException ex) {
                logger.error(ex.getClass(), ex);
                showError(ex.getMessage());
            }
        } else if (option.getIdOption() == 2) {
            // Any state except 0 is accepted, matching the message that asks for Novo or Editar.
            if (getCurrentState() == 0) {
                showInfo("Primeiro, clique em Novo ou Editar.");
                return;
            }
            // The screen is written into the order first, so the update dialog works on the values
            // being edited, together with the SUFRAMA discount percentage computed from them; a
            // null return keeps the order as it was.
            screenToCurrentObject();
            Pedido p = AtualizarVrUnitarioDescontoPanel.showPedido((Pedido) currentObject, new HelperPedido().calcularPercDescontoSuframa((Pedido) currentObject));
            if (p != null) {
                currentObject = p;
                currentObjectToScreen();
            }
        }
    }
}

/*
 * Edits one own invoice as the current object of a BasePanel. currentObjectToScreen copies the
 * note into the data fields, the items panel and the read-only totals. screenToCurrentObject
 * copies the fields and items back and recomputes the totals. confirmAction fills defaults,
 * rescales payments when the value changed, summarises the tax books and merges the note in one
 * transaction. The items panel is wired to this screen in the constructor and reads its nature,
 * client and note when an item is added. The remaining public methods let other screens show a
 * note, lock or open its parts, recalculate its taxes, totals and observations, create its titles
 * and store its XML.
 */
package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementorxml.model.XMLNfePropria;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalpropria.alterarvalroesexportacao.AlterarValorExportacaoFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.ImportarNotaPropriaXmlFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.impl.LoteFaturamentoService;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import mentorcore.utilities.impl.obsfaturamento.ObsFaturamentoUtilities;

/**
 * The own invoice screen: the note's number, series, dates, nature of operation, client, key and
 * status, its items and totals. A note comes from the invoicing wizards, the returns or the XML
 * import, or is typed here with its items; here it is shown, completed and saved.
 */
public class NotaFiscalPropriaFrame extends BasePanel implements OptionMenuClass {

    private static final TLogger logger = TLogger.get(NotaFiscalPropriaFrame.class);
    /**
     * Linked in both directions: this screen reads the panel's items, and the panel reads this
     * screen's nature, client and note.
     */
    private final ItemNotaFiscalPropriaFrame pnlItensNota = new ItemNotaFiscalPropriaFrame();
    // The sections of the note that the return wizard locks or opens.
    private final ContatoPanel pnlDados = new ContatoPanel();
    private final ContatoPanel pnlTotalizadores = new ContatoPanel();
    private final ContatoPanel pnlTitulos = new ContatoPanel();
    private final ContatoPanel pnlLivros = new ContatoPanel();
    private final ContatoPanel pnlRepresentante = new ContatoPanel();
    private final ContatoLongTextField txtIdentificador = new ContatoLongTextField();
    private final ContatoIntegerTextField txtNumeroNota = new ContatoIntegerTextField();
    private final ContatoTextField txtSerie = new ContatoTextField();
    private final ContatoDateTextField txtDataEmissao = new ContatoDateTextField();
    private final ContatoDateTextField txtDataEntradaSaida = new ContatoDateTextField();
    private final SearchEntityFrame pnlNaturezaOperacao = new SearchEntityFrame();
    private final SearchEntityFrame pnlUnidadeFatCliente = new SearchEntityFrame();
    private final ContatoTextField txtChaveNFe = new ContatoTextField();
    private final ContatoShortTextField txtStatus = new ContatoShortTextField();
    private final ContatoTextArea txtObservacao = new ContatoTextArea();
    private final ContatoButton btnImportarXml = new ContatoButton();
    private final ContatoDoubleTextField txtValorProduto = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorIcms = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorIpi = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorDesconto = new ContatoDoubleTextField();
    private final ContatoDoubleTextField txtValorTotal = new ContatoDoubleTextField();

    public NotaFiscalPropriaFrame() {
        initComponents();
        pnlNaturezaOperacao.setBaseDAO(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        pnlNaturezaOperacao.getLblCustom().setText("Natureza de Operação");
        pnlUnidadeFatCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());
        pnlUnidadeFatCliente.getLblCustom().setText("Cliente (Unidade de Faturamento)");
        // Gives the items panel this screen, which adicionarItem needs before any item is added.
        pnlItensNota.setNotaFiscalPropriaFrame(this);
    }

    private void initComponents() {
        pnlDados.setLayout(new GridBagLayout());
        // Each call to adicionar returns the next free grid row, so the fields stack in one column
        // in the order they are added.
        int l = 0;
        txtIdentificador.setReadOnly();
        l = adicionar(pnlDados, l, "Identificador", txtIdentificador);
        l = adicionar(pnlDados, l, "Número", txtNumeroNota);
        l = adicionar(pnlDados, l, "Série", txtSerie);
        l = adicionar(pnlDados, l, "Data de Emissão", txtDataEmissao);
        l = adicionar(pnlDados, l, "Data de Entrada/Saída", txtDataEntradaSaida);
        l = adicionar(pnlDados, l, null, pnlNaturezaOperacao);
        l = adicionar(pnlDados, l, null, pnlUnidadeFatCliente);
        txtChaveNFe.setReadOnly();
        // Setting both minimum and preferred size keeps the key field 350 pixels wide even when
        // GridBagLayout is short of space.
        txtChaveNFe.setMinimumSize(new Dimension(350, 25));
        txtChaveNFe.setPreferredSize(new Dimension(350, 25));
        l = adicionar(pnlDados, l, "Chave NF-e", txtChaveNFe);
        txtStatus.setReadOnly();
        l = adicionar(pnlDados, l, "Status", txtStatus);
        txtObservacao.setLineWrap(true);
        JScrollPane scroll = new JScrollPane(txtObservacao);
        scroll.setMinimumSize(new Dimension(500, 80));
        scroll.setPreferredSize(new Dimension(500, 80));
        l = adicionar(pnlDados, l, "Observação", scroll);
        btnImportarXml.setText("Importar XML");
        btnImportarXml.addActionListener(e -> importarXml());
        // The returned row is not kept because nothing follows the button in this panel.
        adicionar(pnlDados, l, null, btnImportarXml);

        pnlTotalizadores.setLayout(new GridBagLayout());
        l = 0;
        // Each pair holds a label and its field. Every total is read-only because it is shown from
        // the note's values record, not typed.
        for (Object[] c : new Object[][]{{"Valor dos Produtos", txtValorProduto}, {"Valor do ICMS", txtValorIcms},
            {"Valor do IPI", txtValorIpi}, {"Valor do Desconto", txtValorDesconto}, {"Valor Total", txtValorTotal}}) {
            ((ContatoDoubleTextField) c[1]).setReadOnly();
            l = adicionar(pnlTotalizadores, l, (String) c[0], (Component) c[1]);
        }

        // The three tabs are the only parts placed on screen, and the BOTH fill with unit weights
        // makes them take the whole screen.
        ContatoTabbedPane tab = new ContatoTabbedPane();
        tab.addTab("Dados", pnlDados);
        tab.addTab("Itens", pnlItensNota);
        tab.addTab("Totalizadores", pnlTotalizadores);
        setLayout(new GridBagLayout());
        GridBagConstraints g = new GridBagConstraints();
        g.fill = GridBagConstraints.BOTH;
        g.weightx = 1.0;
        g.weighty = 1.0;
        add(tab, g);
    }

    private static int adicionar(ContatoPanel painel, int linha, String rotulo, Component campo) {
        // A null label adds only the component. Starting from row 4, a labelled field takes rows 4
        // and 5 and returns 6, while an unlabelled one takes row 4 and returns 5.
        if (rotulo != null) {
            painel.add(new ContatoLabel(rotulo), posicao(linha++));
        }
        painel.add(campo, posicao(linha++));
        return linha;
    }

    private static GridBagConstraints posicao(int linha) {
        // Everything goes in column 0 at the given row, anchored top-left with a 3-pixel top gap
        // and a 5-pixel left gap.
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = linha;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        return g;
    }

    /**
     * Brings in a note read from an own-note XML file; it is saved as any other.
     */
    private void importarXml() {
        // With no note returned, the screen keeps what it showed.
        NotaFiscalPropria nota = ImportarNotaPropriaXmlFrame.showDialog();
        if (nota != null) {
            // The imported note becomes the current object before it is shown, so a later save
            // merges it.
            setCurrentObject(nota);
            currentObjectToScreen();
        }
    }

    @Override
    public void currentObjectToScreen() {
        NotaFiscalPropria vo = (NotaFiscalPropria) currentObject;
        // With no current note, nothing on screen changes.
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtNumeroNota.setInteger(vo.getNumeroNota());
        txtSerie.setText(vo.getSerie());
        txtDataEmissao.setCurrentDate(vo.getDataEmissaoNota());
        txtDataEntradaSaida.setCurrentDate(vo.getDataEntradaSaida());
        pnlNaturezaOperacao.setAndShowCurrentObject(vo.getNaturezaOperacao());
        pnlUnidadeFatCliente.setAndShowCurrentObject(vo.getUnidadeFatCliente());
        txtChaveNFe.setText(vo.getChaveNFE());
        txtStatus.setShort(vo.getStatus());
        txtObservacao.setText(vo.getObservacao());
        pnlItensNota.setNaturezaOperacao(vo.getNaturezaOperacao());
        pnlItensNota.setItens(vo.getItensNotaPropria());
        ValoresNfPropria v = vo.getValoresNfPropria();
        // Without a values record, the five total fields keep whatever they showed before.
        if (v != null) {
            txtValorProduto.setDouble(v.getValorProduto());
            txtValorIcms.setDouble(v.getValorIcms());
            txtValorIpi.setDouble(v.getValorIpiIndustria());
            txtValorDesconto.setDouble(v.getValorDesconto());
            txtValorTotal.setDouble(v.getValorTotal());
        }
    }

    /**
     * Keeps what the screen does not show (taxes, grades, books, titles) on the note shown.
     */
    @Override
    public void screenToCurrentObject() {
        // Any current object that is not a note, including null, is replaced by a new note; the
        // first save of a typed note starts here.
        NotaFiscalPropria vo = currentObject instanceof NotaFiscalPropria ? (NotaFiscalPropria) currentObject : new NotaFiscalPropria();
        // The company and registration date are filled only when missing, so an edited note keeps
        // its original values.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        vo.setNumeroNota(txtNumeroNota.getInteger());
        vo.setSerie(txtSerie.getText());
        vo.setDataEmissaoNota(txtDataEmissao.getCurrentDate());
        vo.setDataEntradaSaida(txtDataEntradaSaida.getCurrentDate());
        vo.setNaturezaOperacao((NaturezaOperacao) pnlNaturezaOperacao.getCurrentObject());
        vo.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        if (vo.getItensNotaPropria() == null) {
            vo.setItensNotaPropria(new ArrayList<>());
        }
        // The items typed or removed on the items panel.
        List<ItemNotaFiscalPropria> itens = new ArrayList<>(pnlItensNota.getItens());
        // The panel's items were copied first because its list may be the note's own list, and
        // clear would otherwise empty it before addAll reads it.
        vo.getItensNotaPropria().clear();
        vo.getItensNotaPropria().addAll(itens);
        // Each item points back to this note, so the merge saves it under the note.
        for (ItemNotaFiscalPropria i : vo.getItensNotaPropria()) {
            i.setNotaFiscalPropria(vo);
        }
        // Totals are recomputed from the items only when there is at least one; with none, the
        // note keeps its previous totals.
        if (!vo.getItensNotaPropria().isEmpty()) {
            new CalculosImpFiscaisNotaPropria().setValoresNota(vo, vo.getItensNotaPropria());
        }
        // Stored back so that a note created above becomes the current object.
        currentObject = vo;
    }

    /**
     * A note typed here is a regular document of its nature's model; its tax books are summed from
     * its items and saved with it.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // Works on the note already copied from the screen. Defaults are set only on fields still
        // null, so an imported or invoiced note keeps what it brought.
        NotaFiscalPropria nota = (NotaFiscalPropria) currentObject;
        if (nota.getSituacaoDocumento() == null) {
            // A note without a situation gets the one the service finds for code "00".
            nota.setSituacaoDocumento(CoreServiceFactory.getServiceSituacaoDocumento().getSituacaoDocumento(
                    CoreRequestContext.newInstance().setAttribute("codigo", "00")));
        }
        if (nota.getModeloDocFiscal() == null) {
            // A missing model is taken from the nature, so the nature must be set;
            // isValidBeforeSave checks that.
            nota.setModeloDocFiscal(nota.getNaturezaOperacao().getModeloDocFiscal());
        }
        // A note typed without its number (typed only where the nature lets it) takes the next of
        // its series, as the invoiced notes do: the number, series, model and company are unique.
        if (nota.getNumeroNota() == null || nota.getNumeroNota() == 0) {
            // If ultimoNumero returns 150 for the note, the note gets number 151; a note with a
            // nonzero number keeps it.
            nota.setNumeroNota(LoteFaturamentoService.ultimoNumero(nota) + 1);
        }
        // What the imported and invoiced notes get: the active emission period, the billing options'
        // version and print format, the nature's purpose, the client's payment condition and carrier.
        if (nota.getPeriodoEmissaoNFe() == null) {
            // All these defaults sit under the one test for a missing emission period, so a note
            // that already has a period keeps its version, format, purpose and payment data.
            nota.setPeriodoEmissaoNFe((PeriodoEmissaoNFe) CoreServiceFactory.getServicePeriodoEmissaoNFe().execute(
                    CoreRequestContext.newInstance().setAttribute("empresa", nota.getEmpresa()), "findPeriodoEmissaoNFeAtivo"));
            nota.setVersaoNfe(StaticObjects.getOpcoesFaturamento().getVersaoNFe());
            nota.setFormatoImpressao(StaticObjects.getOpcoesFaturamento().getTipoImpressao());
            nota.setFinalidadeEmNFe(nota.getNaturezaOperacao().getFinalidadeEmNFe());
            // Needs a client unit with a client. The payment condition, carrier and freight type
            // are copied only when that client has billing data.
            ClienteFaturamento f = nota.getUnidadeFatCliente().getCliente().getFaturamento();
            if (f != null) {
                nota.setCondicaoPagamento(f.getCondicaoPagamento());
                // The carrier and freight type go on the note's transport data, which must already
                // exist.
                nota.getDadosTransNfPropria().setTransportador(f.getTransportadora());
                nota.getDadosTransNfPropria().setTipoFrete(f.getTipoFrete());
            }
        }
        try {
            // An edited note's payment rows follow the change of its value from the one saved, and
            // its titles are made again from them, as the lot's editor makes them.
            if (nota.getIdentificador() != null && !nota.getInfPagamentoNfPropria().isEmpty()) {
                // The saved payment sum and the saved total are read from the database in their
                // own transaction, not from the edited note.
                Object[] salvo = CoreBdUtil.getInstance().executeInTransaction(() -> (Object[]) CoreBdUtil.getInstance().getSession()
                        .createQuery("select sum(i.valor), max(v.valorTotal) from InfPagamentoNfPropria i, ValoresNfPropria v"
                                + " where i.notaFiscalPropria.identificador = :id and v.notaFiscalPropria.identificador = :id")
                        .setParameter("id", nota.getIdentificador()).uniqueResult());
                // The current payment rows are summed from the note in memory.
                double pagamentos = nota.getInfPagamentoNfPropria().stream().mapToDouble(InfPagamentoNfPropria::getValor).sum();
                // Rescaling needs a saved payment sum, a positive saved total and a positive
                // current payment sum, which also keeps the divisions below off zero.
                if (salvo[0] != null && (Double) salvo[1] > 0 && pagamentos > 0) {
                    // The new payment total keeps the saved ratio of payments to total. Saved
                    // payments of 1000 on a saved total of 1000, with a new total of 1100, give
                    // 1100.
                    double novo = ToolFormatter.arrredondarNumero((Double) salvo[0] * nota.getValoresNfPropria().getValorTotal() / (Double) salvo[1], 2);
                    // Rows change only when that target differs from the current sum after
                    // rounding to two decimals.
                    if (ToolFormatter.arrredondarNumero(novo - pagamentos, 2) != 0) {
                        for (InfPagamentoNfPropria i : nota.getInfPagamentoNfPropria()) {
                            // Each row is scaled by the same factor and rounded to cents. With a
                            // target of 1100 over a current sum of 1000, rows of 600 and 400
                            // become 660 and 440.
                            i.setValor(ToolFormatter.arrredondarNumero(i.getValor() * novo / pagamentos, 2));
                        }
                        // criarTitulos works on the current object, which is this same note, so
                        // the titles follow the rescaled rows.
                        criarTitulos();
                    }
                }
            }
            // The tax book summary is rebuilt from the items under the note's model and situation,
            // which is why both are set above first.
            nota.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(nota.getItensNotaPropria(),
                    nota.getLivrosFiscais(), nota.getModeloDocFiscal(), nota.getSituacaoDocumento()));
            // Merged with its books in one transaction: a note that the database refuses leaves no
            // row behind, and the screen's note no identifier of that try, so it saves once corrected.
            currentObject = CoreBdUtil.getInstance().executeInTransaction(() -> {
                // The managed copy that merge returns replaces the current object, so later saves
                // reuse its identifier.
                Object salva = CoreBdUtil.getInstance().getSession().merge(nota);
                CoreBdUtil.getInstance().getSession().flush();
                return salva;
            });
        } catch (Exception ex) {
            // Any failure, whether in rescaling, titles, books or the merge, is rethrown as
            // ExceptionService with the same message.
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new note starts with today as both its emission date and its entry/exit date.
        txtDataEmissao.setCurrentDate(new Date());
        txtDataEntradaSaida.setCurrentDate(new Date());
    }

    @Override
    public void getFirstFocus() {
        txtNumeroNota.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        NotaFiscalPropria vo = (NotaFiscalPropria) currentObject;
        // Checks run in this order and stop at the first failure, showing its message and focusing
        // its field.
        if (!TextValidation.validateRequired(vo.getDataEmissaoNota())) {
            DialogsHelper.showError("Informe a data de emissão.");
            txtDataEmissao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getNaturezaOperacao())) {
            DialogsHelper.showError("Informe a natureza de operação.");
            pnlNaturezaOperacao.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getUnidadeFatCliente())) {
            DialogsHelper.showError("Informe o cliente.");
            pnlUnidadeFatCliente.requestFocus();
            return false;
        }
        // Relies on the item list not being null, which screenToCurrentObject ensures by creating
        // it.
        if (vo.getItensNotaPropria().isEmpty()) {
            DialogsHelper.showError("Informe os itens da nota.");
            pnlItensNota.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getNotaFiscalPropriaDAO();
    }

    /**
     * Shows the invoice on the screen.
     */
    public void visualizarNFE(NotaFiscalPropria nota) {
        setCurrentObject(nota);
        callCurrentObjectToScreen();
    }

    /**
     * Reads the nature as currently chosen on screen, which may differ from the note's own value
     * until screenToCurrentObject runs.
     */
    NaturezaOperacao getNaturezaOperacaoInformada() {
        return (NaturezaOperacao) pnlNaturezaOperacao.getCurrentObject();
    }

    UnidadeFatCliente getUnidadeFatClienteInformada() {
        return (UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject();
    }

    public ItemNotaFiscalPropriaFrame getPnlItensNota() {
        return pnlItensNota;
    }

    public ContatoPanel getPnlDados() {
        return pnlDados;
    }

    public ContatoPanel getPnlTotalizadores() {
        return pnlTotalizadores;
    }

    public ContatoPanel getPnlTitulos() {
        return pnlTitulos;
    }

    public ContatoPanel getPnlLivros() {
        return pnlLivros;
    }

    public ContatoPanel getPnlRepresentante() {
        return pnlRepresentante;
    }

    /**
     * Recalculates the taxes of the shown note's items, then its totals.
     */
    public void recalcularImpostos() {
        NotaFiscalPropria nota = (NotaFiscalPropria) getCurrentObject();
        // Does nothing without a note or an item list.
        if (nota == null || nota.getItensNotaPropria() == null) {
            return;
        }
        try {
            // The company's state is read through its partner's address and city, so all of these
            // must be present. A failure is logged and shown, and the totals are then not
            // recalculated.
            new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(nota.getItensNotaPropria(),
                    nota.getEmpresa().getPessoa().getEndereco().getCidade().getUf(), nota.getUnidadeFatCliente(),
                    nota.getSituacaoDocumento(), nota.getEmpresa(), nota.getIndicadorConsumidorFinal(), StaticObjects.getOpcoesFaturamento(),
                    nota.getDataEmissaoNota(), StaticObjects.getEmpresaContabil(), StaticObjects.getOpcoesImpostosEmp(), nota.getNaturezaOperacao());
            // Totals are recomputed after the taxes so that they use the item values just
            // recalculated.
            calcularTotalizadoresItens(nota.getItensNotaPropria());
        } catch (Exception ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao recalcular os impostos da nota: " + ex.getMessage());
        }
    }

    /**
     * Sets the shown note's totals from the given items.
     */
    public void calcularTotalizadoresItens(List<ItemNotaFiscalPropria> itens) {
        NotaFiscalPropria nota = (NotaFiscalPropria) getCurrentObject();
        if (nota == null || itens == null) {
            return;
        }
        // Only the note object changes; the total fields on screen are refreshed only by
        // currentObjectToScreen.
        new CalculosImpFiscaisNotaPropria().setValoresNota(nota, itens);
    }

    /**
     * Rebuilds the shown note's observations from its items' fiscal models.
     */
    public void atualizarObservacoes(boolean substituir) {
        atualizarObservacoes((NotaFiscalPropria) getCurrentObject(), substituir);
    }

    public void atualizarObservacoes(NotaFiscalPropria nota, boolean substituir) {
        if (nota != null) {
            // A null note is ignored; otherwise substituir is passed to buildObs together with the
            // billing options' redispatch observation.
            ObsFaturamentoUtilities.buildObs(nota, StaticObjects.getOpcoesFaturamento().getObsFaturamentoRedespacho(), substituir,
                    StaticObjects.getOpcoesFaturamento());
        }
    }

    /**
     * Creates the titles of the shown note from its payment rows.
     */
    public void criarTitulos() throws ExceptionService {
        NotaFiscalPropria nota = (NotaFiscalPropria) getCurrentObject();
        try {
            // Only title generation errors are wrapped in ExceptionService; other exceptions pass
            // through unchanged.
            CoreUtilityFactory.getUtilityTitulos().criarTitulos(nota, StaticObjects.getOpcaoFinanceira(), StaticObjects.getEmpresaContabil(),
                    StaticObjects.getOpcoesContabeis());
        } catch (ExceptionGeracaoTitulos ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }

    /**
     * Creates the titles of the note given from its payment rows and returns it.
     */
    public NotaFiscalPropria criarTitulos(NotaFiscalPropria nota) throws ExceptionService {
        try {
            // Works like criarTitulos() but on a note that need not be the one shown, and returns
            // the same note object it received.
            CoreUtilityFactory.getUtilityTitulos().criarTitulos(nota, StaticObjects.getOpcaoFinanceira(), StaticObjects.getEmpresaContabil(),
                    StaticObjects.getOpcoesContabeis());
        } catch (ExceptionGeracaoTitulos ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
        return nota;
    }

    /**
     * The series and number are typed only under a nature of operation that lets them be informed.
     */
    public void enableSerieNr(NaturezaOperacao naturezaOperacao) {
        // Only a flag value of exactly 1 opens the fields; a null nature, a null flag or any other
        // value locks both.
        boolean informar = naturezaOperacao != null && naturezaOperacao.getPermitirInfSerieNota() != null
                && naturezaOperacao.getPermitirInfSerieNota() == 1;
        txtSerie.setEnabled(informar);
        txtNumeroNota.setEnabled(informar);
    }

    /**
     * Generates the note's NF-e XML through the NF-e service and stores it with the note.
     */
    public void saveArquivoXML(NotaFiscalPropria nota) throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("notaFiscal", nota);
        c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        c.setAttribute("versaoNFe", nota.getVersaoNfe());
        c.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        c.setAttribute("configCertificado", StaticObjects.getConfiguracoesCertificado());
        // The XML is generated before anything is saved, so a generation failure throws with
        // nothing stored.
        String conteudo = (String) ServiceFactory.getServiceSefazNFe().execute(c, "gerarXMLSemValidadeNF");
        XMLNfePropria xml = new XMLNfePropria();
        // The XML is linked by the note's identifier, so the note should already be saved.
        xml.setIdNotaPropria(nota.getIdentificador());
        xml.setConteudoXML(conteudo);
        try {
            // The XML is saved in its own transaction, apart from any save of the note.
            CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession().save(xml));
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao salvar o XML da nota.\n" + ex.getMessage(), ex);
        }
    }

    public void beforeEdit() throws ExceptionService {
        // Editing starts with the data opened, while the series and number follow the nature.
        enableDisableDados(true);
    }

    /**
     * Enables or disables the note's data on the screen.
     */
    public void enableDisableDados(boolean enable) {
        // Every field inside the tabs, as the toolbar does: read-only fields stay locked and the
        // tabs can still be switched.
        ContatoManageComponents.manageComponentsState(this, enable ? 1 : 0, false, 4);
        // The series and number are set again after the general enabling; otherwise that call
        // would leave them open under a nature that does not allow them.
        if (enable) {
            enableSerieNr(getNaturezaOperacaoInformada());
        }
    }

    /**
     * Lets the items be edited, all of them, also those that came from an order.
     */
    public void habilitarEdicaoItens() {
        ContatoManageComponents.manageComponentsState(pnlItensNota, 1, false, 4);
        // Besides enabling the panel's components, this records on the panel that every item may
        // be changed.
        pnlItensNota.setLiberarTodosItens(true);
    }

    /**
     * Opens the data that may change on a note that belongs to an invoicing lot: its items.
     */
    public void habilitarDadosEditarNotaLote() {
        habilitarEdicaoItens();
    }

    /**
     * The note's export data are not shown on this screen, so there is nothing to open.
     */
    public void liberarPnlExportacao(boolean liberar) {
    }

    /**
     * The titles are made from the payment rows, so these are opened with the items.
     */
    public void habilitarCamposTitulo() {
        // Only the items panel itself is enabled here; in Swing, setEnabled does not pass down to
        // its inner fields.
        pnlItensNota.setEnabled(true);
    }

    @Override
    public List getOptions() {
        List l = new ArrayList();
        // Option 1 is the only one offered, and processOption matches it by that identifier.
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Alterar Valores de Exportação"));
        return l;
    }

    /**
     * The export units and values of the saved note shown are changed and saved by the dialog;
     * the note it saved is shown.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            // Refused unless the screen is in state 0 and the current note has been saved, as
            // shown by its non-null identifier.
            if (getCurrentState() != 0 || currentObject == null || ((NotaFiscalPropria) currentObject).getIdentificador() == null) {
                DialogsHelper.showInfo("Primeiro, selecione uma Nota Fiscal salva.");
                return;
            }
            NotaFiscalPropria nota = (NotaFiscalPropria) AlterarValorExportacaoFrame.showDialog((NotaFiscalPropria) currentObject);
            // A null result leaves the screen unchanged; otherwise the returned note replaces the
            // current object and is shown.
            if (nota != null) {
                currentObject = nota;
                currentObjectToScreen();
            }
        }
    }
}

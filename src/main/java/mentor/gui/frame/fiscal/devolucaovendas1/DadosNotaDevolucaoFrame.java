/*
 * Builds one wizard step for a sales or purchase return. The screen has radio groups for the
 * return kind, the note kind and return-or-exchange, combos for the operation nature and payment
 * condition, fields for dates and third-party note data, two tables and a set of option
 * checkboxes. Documents of origin are picked by type through FinderFrame and wrapped into
 * VODocumento objects. Each document gets one row in tblDocumentos, and every grade of every item
 * gets a row in tblGrades, where the quantity to return is entered. afterShow loads the payment
 * conditions and dates, while popularComboNaturezaOperacao must be called separately to fill the
 * nature combo. showPanel can preload a saved DevolucaoVendas, isValidNext checks the step, and
 * closePanel with action 1 copies the screen into the shared VODevolucaoComprasVendas.
 */
package mentor.gui.frame.fiscal.devolucaovendas1;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.DevolucaoVendas;
import com.touchcomp.basementor.model.vo.DevolucaoVendasNFCe;
import com.touchcomp.basementor.model.vo.DevolucaoVendasNFPropria;
import com.touchcomp.basementor.model.vo.DevolucaoVendasNFTerceiros;
import com.touchcomp.basementor.model.vo.DevolucaoVendasPedido;
import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumento;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItemGrade;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfce.VONFCe;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfp.VONFPropria;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nft.VONFTerceiros;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.ped.VOPed;
import com.touchcomp.basementorservice.service.impl.condicoespagamento.ServiceCondicoesPagamentoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.devolucaovendas1.model.GradeDevolucaoColumnModel;
import mentor.gui.frame.fiscal.devolucaovendas1.model.GradeDevolucaoTableModel;
import mentor.gui.frame.fiscal.devolucaovendas1.model.NotaFiscalDevolucaoColumnModel;
import mentor.gui.frame.fiscal.devolucaovendas1.model.NotaFiscalDevolucaoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.exceptions.ExceptionService;

/**
 * First step of the sales/purchase return wizard: the kind of return and of note, the operation
 * nature, the person, the documents of origin with the quantities to return of each grade, and
 * the tax and accounting options. On going forward it puts the return's data under
 * "voDevolucaoComprasVendas".
 */
public class DadosNotaDevolucaoFrame extends JPanel implements WizardInterface, AfterShow, ActionListener {

    private static final TLogger logger = TLogger.get(DadosNotaDevolucaoFrame.class);
    /**
     * The saved return to show when the step first appears; it may be null for a new return, and
     * showPanel checks for that.
     */
    private final DevolucaoVendas devolucaoVendas;
    /**
     * A single VO reused on every forward pass: screenToVO overwrites its params and rebuilds its
     * origin list each time, and this same instance is handed on under "voDevolucaoComprasVendas".
     */
    private final VODevolucaoComprasVendas voDevolucaoComprasVendas = new VODevolucaoComprasVendas();

    private final ContatoRadioButton rdbDevolucaoVenda = new ContatoRadioButton();
    private final ContatoRadioButton rdbDevolucaoCompra = new ContatoRadioButton();
    private final ContatoRadioButton rdbDevolucaoNFProdutor = new ContatoRadioButton();
    private final ContatoRadioButton rdbNotaPropria = new ContatoRadioButton();
    private final ContatoRadioButton rdbNotaTerceiros = new ContatoRadioButton();
    private final ContatoRadioButton rdbDevolucao = new ContatoRadioButton();
    private final ContatoRadioButton rdbTroca = new ContatoRadioButton();
    private final ContatoComboBox cmbNaturezaOperacao = new ContatoComboBox();
    private final ContatoComboBox cmbCondicoesPagamento = new ContatoComboBox();
    private final ContatoDateTextField txtDataEmissao = new ContatoDateTextField();
    private final ContatoDateTextField txtDataEntradaSaida = new ContatoDateTextField();
    private final ContatoIntegerTextField txtNumeroNota = new ContatoIntegerTextField();
    private final ContatoTextField txtSerie = new ContatoTextField();
    private final ContatoTextField txtChaveNFe = new ContatoTextField();
    private final SearchEntityFrame pnlUnidadeFatCliente = new SearchEntityFrame();
    private final SearchEntityFrame pnlUnidadeFatFornecedor = new SearchEntityFrame();
    private final ContatoButton btnNotaPropria = new ContatoButton();
    private final ContatoButton btnNotaTerceiros = new ContatoButton();
    private final ContatoButton btnNFCe = new ContatoButton();
    private final ContatoButton btnPedido = new ContatoButton();
    private final ContatoButton btnRemover = new ContatoButton();
    /**
     * Each row is a HashMap holding the source entity under its type key (NOTA_PROPRIA,
     * NOTA_TERCEIROS, NFCE or PEDIDO) and its wrapper VODocumento under "VO".
     */
    private final ContatoTable tblDocumentos = new ContatoTable();
    /**
     * Each row is a HashMap with "doc", "item" and "grade". The grade object is the same instance
     * the document's items return, and its quantidadeDevolver is what isValidNext inspects.
     */
    private final ContatoTable tblGrades = new ContatoTable();
    private final ContatoCheckBox chcRespeitarAliquotaIcms = new ContatoCheckBox();
    private final ContatoCheckBox chcRespeitarAliquotaIpi = new ContatoCheckBox();
    private final ContatoCheckBox chcRespeitarAliquotaPisCofins = new ContatoCheckBox();
    private final ContatoCheckBox chcCalcularSTDespAcessorias = new ContatoCheckBox();
    private final ContatoCheckBox chcRespeitarPlanoConta = new ContatoCheckBox();
    private final ContatoCheckBox chcGerarCupomDesconto = new ContatoCheckBox();
    private final ContatoCheckBox chcEstornoComissao = new ContatoCheckBox();
    private final ContatoDateTextField txtDataLancamentoEstorno = new ContatoDateTextField();
    private final SearchEntityFrame pnlPlanoConta = new SearchEntityFrame();
    private final ContatoCheckBox chcInformarPlanosConta = new ContatoCheckBox();
    private final SearchEntityFrame pnlPlanoContaDebito = new SearchEntityFrame();
    private final SearchEntityFrame pnlPlanoContaCredito = new SearchEntityFrame();

    /**
     * Builds the layout first and then wires the DAOs, table models, listeners and default
     * selections, because initFields works on components that initComponents has already placed.
     */
    public DadosNotaDevolucaoFrame(DevolucaoVendas devolucaoVendas) {
        this.devolucaoVendas = devolucaoVendas;
        initComponents();
        initFields();
    }

    /**
     * Stacks four titled sections in one grid. The three radio panels sit across row 0 in columns
     * 0 to 2, and the data, documents and options panels fill rows 1 to 3, each spanning those
     * three columns.
     */
    private void initComponents() {
        setLayout(new GridBagLayout());
        ContatoPanel pnlTipo = new ContatoPanel();
        pnlTipo.setBorder(BorderFactory.createTitledBorder("Gerar uma Devolução de:"));
        // Each group call takes alternating radio and caption pairs and makes the radios of one
        // panel mutually exclusive.
        group(pnlTipo, rdbDevolucaoVenda, "Venda", rdbDevolucaoCompra, "Compra", rdbDevolucaoNFProdutor, "NF Produtor");
        add(this, pnlTipo, 0, 0, 1);
        ContatoPanel pnlNota = new ContatoPanel();
        pnlNota.setBorder(BorderFactory.createTitledBorder("Gerar uma Nota:"));
        group(pnlNota, rdbNotaPropria, "Nota Própria", rdbNotaTerceiros, "Nota Terceiros");
        add(this, pnlNota, 1, 0, 1);
        ContatoPanel pnlTroca = new ContatoPanel();
        pnlTroca.setBorder(BorderFactory.createTitledBorder("Devolução ou Troca"));
        group(pnlTroca, rdbDevolucao, "Devolução", rdbTroca, "Troca");
        add(this, pnlTroca, 2, 0, 1);

        ContatoPanel pnlDados = new ContatoPanel();
        pnlDados.setLayout(new GridBagLayout());
        add(pnlDados, label("Natureza de Operação"), 0, 0, 2);
        add(pnlDados, label("Condição de Pagamento"), 2, 0, 2);
        add(pnlDados, cmbNaturezaOperacao, 0, 1, 2);
        add(pnlDados, cmbCondicoesPagamento, 2, 1, 2);
        add(pnlDados, label("Data Emissão"), 0, 2, 1);
        add(pnlDados, label("Data Entrada/Saída"), 1, 2, 1);
        add(pnlDados, label("Nr. Nota Terceiros"), 2, 2, 1);
        add(pnlDados, label("Série"), 3, 2, 1);
        add(pnlDados, txtDataEmissao, 0, 3, 1);
        add(pnlDados, txtDataEntradaSaida, 1, 3, 1);
        add(pnlDados, txtNumeroNota, 2, 3, 1);
        add(pnlDados, txtSerie, 3, 3, 1);
        add(pnlDados, label("Chave NF-e Terceiros"), 0, 4, 4);
        add(pnlDados, txtChaveNFe, 0, 5, 4);
        pnlUnidadeFatCliente.setBorder(BorderFactory.createTitledBorder("Cliente"));
        add(pnlDados, pnlUnidadeFatCliente, 0, 6, 4);
        pnlUnidadeFatFornecedor.setBorder(BorderFactory.createTitledBorder("Fornecedor"));
        add(pnlDados, pnlUnidadeFatFornecedor, 0, 7, 4);
        add(this, pnlDados, 0, 1, 3);

        ContatoPanel pnlDocumentos = new ContatoPanel();
        pnlDocumentos.setLayout(new GridBagLayout());
        pnlDocumentos.setBorder(BorderFactory.createTitledBorder("Documentos Devolvidos"));
        btnNotaPropria.setText("Nota Própria");
        btnNotaTerceiros.setText("Nota Terceiros");
        btnNFCe.setText("NFCe");
        btnPedido.setText("Pedido");
        btnRemover.setText("Remover");
        add(pnlDocumentos, btnNotaPropria, 0, 0, 1);
        add(pnlDocumentos, btnNotaTerceiros, 1, 0, 1);
        add(pnlDocumentos, btnNFCe, 2, 0, 1);
        add(pnlDocumentos, btnPedido, 3, 0, 1);
        add(pnlDocumentos, btnRemover, 4, 0, 1);
        // The documents table is 150 pixels high and the grades table 200, both 700 wide; see
        // scroll.
        add(pnlDocumentos, scroll(tblDocumentos, 150), 0, 1, 5);
        add(pnlDocumentos, label("Quantidades a devolver por grade"), 0, 2, 5);
        add(pnlDocumentos, scroll(tblGrades, 200), 0, 3, 5);
        add(this, pnlDocumentos, 0, 2, 3);

        ContatoPanel pnlOpcoes = new ContatoPanel();
        pnlOpcoes.setLayout(new GridBagLayout());
        pnlOpcoes.setBorder(BorderFactory.createTitledBorder("Outros"));
        chcRespeitarAliquotaIcms.setText("Respeitar Aliquota ICMS da Nota Fiscal de Devolução");
        chcRespeitarAliquotaIpi.setText("Respeitar Aliquota/CST IPI da Nota Fiscal de Devolução");
        chcRespeitarAliquotaPisCofins.setText("Respeitar Aliquota/CST Pis/Cofins da Nota Fiscal de Devolução");
        chcCalcularSTDespAcessorias.setText("Importar valores de ICMS ST(Fiscal), levando esse valores para Desp. Acessorias");
        chcGerarCupomDesconto.setText("Gerar Cupom Desconto");
        chcRespeitarPlanoConta.setText("Respeitar Plano Conta do Cliente/Fornecedor");
        chcEstornoComissao.setText("Estornar Comissão Representante");
        chcInformarPlanosConta.setText("Informar Planos de Conta");
        add(pnlOpcoes, chcRespeitarAliquotaIcms, 0, 0, 2);
        add(pnlOpcoes, chcRespeitarAliquotaIpi, 0, 1, 2);
        add(pnlOpcoes, chcRespeitarAliquotaPisCofins, 0, 2, 2);
        add(pnlOpcoes, chcCalcularSTDespAcessorias, 0, 3, 2);
        add(pnlOpcoes, chcGerarCupomDesconto, 0, 4, 2);
        add(pnlOpcoes, chcRespeitarPlanoConta, 0, 5, 2);
        pnlPlanoConta.setBorder(BorderFactory.createTitledBorder("Plano de Conta"));
        add(pnlOpcoes, pnlPlanoConta, 0, 6, 2);
        add(pnlOpcoes, chcEstornoComissao, 0, 7, 1);
        add(pnlOpcoes, txtDataLancamentoEstorno, 1, 7, 1);
        add(pnlOpcoes, chcInformarPlanosConta, 0, 8, 2);
        pnlPlanoContaDebito.setBorder(BorderFactory.createTitledBorder("Plano de Conta Débito"));
        add(pnlOpcoes, pnlPlanoContaDebito, 0, 9, 2);
        pnlPlanoContaCredito.setBorder(BorderFactory.createTitledBorder("Plano de Conta Crédito"));
        add(pnlOpcoes, pnlPlanoContaCredito, 0, 10, 2);
        add(this, pnlOpcoes, 0, 3, 3);
    }

    /**
     * Gives each search field its DAO; the three account-plan fields share the plan-of-account
     * DAO. Both tables start empty and editable.
     */
    private void initFields() {
        pnlUnidadeFatCliente.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatCliente());
        pnlUnidadeFatFornecedor.setBaseDAO(DAOFactory.getInstance().getDAOUnidadeFatFornecedor());
        pnlPlanoConta.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        pnlPlanoContaDebito.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        pnlPlanoContaCredito.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        tblDocumentos.setModel(new NotaFiscalDevolucaoTableModel(new ArrayList()));
        tblDocumentos.setColumnModel(new NotaFiscalDevolucaoColumnModel());
        tblDocumentos.setReadWrite();
        tblGrades.setModel(new GradeDevolucaoTableModel(new ArrayList()));
        tblGrades.setColumnModel(new GradeDevolucaoColumnModel());
        tblGrades.setReadWrite();
        btnNotaPropria.addActionListener(this);
        btnNotaTerceiros.addActionListener(this);
        btnNFCe.addActionListener(this);
        btnPedido.addActionListener(this);
        btnRemover.addActionListener(this);
        // Default choices are sales return, own note and plain return; devolucaoToScreen replaces
        // them when a saved return is loaded.
        rdbDevolucaoVenda.setSelected(true);
        rdbNotaPropria.setSelected(true);
        rdbDevolucao.setSelected(true);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Payment conditions are fetched from the Spring context. The combo lists the entry
            // conditions followed by the exit ones, and index -1 leaves none chosen.
            ServiceCondicoesPagamentoImpl service = ConfApplicationContext.getBean(ServiceCondicoesPagamentoImpl.class);
            List condicoes = new ArrayList(service.getCondicoesPagamentoEntrada());
            condicoes.addAll(service.getCondicoesPagamentoSaida());
            cmbCondicoesPagamento.setModel(new DefaultComboBoxModel(condicoes.toArray()));
            cmbCondicoesPagamento.setSelectedIndex(-1);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Condições de Pagamento. " + ex.getMessage());
        }
        // The emission, entry/exit and commission-reversal dates all default to the current date.
        txtDataEmissao.setCurrentDate(new Date());
        txtDataEntradaSaida.setCurrentDate(new Date());
        txtDataLancamentoEstorno.setCurrentDate(new Date());
    }

    /**
     * The active operation natures of the company for invoicing, entries and exits, since a sales
     * return enters and a purchase return leaves.
     */
    public void popularComboNaturezaOperacao() throws FrameDependenceException {
        List naturezas;
        try {
            naturezas = NaturezaOperacaoUtilities.procurarNatOpFatSaidaEntAtiva(StaticObjects.getLogedEmpresa());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Naturezas de Operação. " + ex.getMessage());
        }
        // A null or empty list is reported as missing setup rather than showing an empty combo.
        if (naturezas == null || naturezas.isEmpty()) {
            throw new FrameDependenceException("Primeiro, cadastre as Naturezas de Operação.");
        }
        cmbNaturezaOperacao.setModel(new DefaultComboBoxModel(naturezas.toArray()));
        // With no nature preselected, isValidNext makes the user pick one before moving on.
        cmbNaturezaOperacao.setSelectedIndex(-1);
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        // The wizard starts with action 2: a return given to edit fills the step once.
        if (action == 2 && devolucaoVendas != null && tblDocumentos.getObjects().isEmpty()) {
            // The empty-table check loads the saved return only while no document is listed, so
            // later visits to this step do not overwrite the user's changes.
            devolucaoToScreen(devolucaoVendas);
        }
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        HashMap h = new HashMap();
        // Only action 1 collects the screen into the VO; any other action returns an empty map, so
        // nothing is passed on.
        if (action == 1) {
            screenToVO();
            h.put("voDevolucaoComprasVendas", voDevolucaoComprasVendas);
        }
        return h;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        if (cmbNaturezaOperacao.getSelectedItem() == null) {
            DialogsHelper.showError("Informe a Natureza de Operação!");
            cmbNaturezaOperacao.requestFocus();
            return false;
        }
        if (tblDocumentos.getObjects().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um documento a ser devolvido!");
            return false;
        }
        if (rdbNotaPropria.isSelected() && pnlUnidadeFatCliente.getCurrentObject() == null) {
            DialogsHelper.showError("Informe o cliente da nota a ser gerada!");
            return false;
        }
        if (rdbNotaTerceiros.isSelected() && txtNumeroNota.getInteger() == null) {
            DialogsHelper.showError("Informe o número da nota de terceiros!");
            txtNumeroNota.requestFocus();
            return false;
        }
        // Every grade row is scanned, and a null or zero quantity does not count. For example,
        // quantities null, 0 and 2.5 set devolver to true at the third row.
        boolean devolver = false;
        for (Object o : tblGrades.getObjects()) {
            Double qtde = ((VODocumentoItemGrade) ((HashMap) o).get("grade")).getQuantidadeDevolver();
            if (qtde != null && qtde > 0) {
                devolver = true;
            }
        }
        if (!devolver) {
            DialogsHelper.showError("Informe a quantidade a ser devolvida de ao menos uma grade.");
            return false;
        }
        if (chcEstornoComissao.isSelected() && txtDataLancamentoEstorno.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data do lançamento de estorno da comissão!");
            return false;
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        // Always false, since this is the first step and has no previous step to go back to.
        return false;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Dados da Devolução";
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each document button opens a finder on that document type's DAO and adds whatever was
        // picked; adicionarDocumentos ignores a null result. Remover drops the selected documents
        // together with their grades.
        if (e.getSource().equals(btnNotaPropria)) {
            adicionarDocumentos(FinderFrame.find(DAOFactory.getInstance().getNotaFiscalPropriaDAO()));
        } else if (e.getSource().equals(btnNotaTerceiros)) {
            adicionarDocumentos(FinderFrame.find(DAOFactory.getInstance().getNotaFiscalTerceirosDAO()));
        } else if (e.getSource().equals(btnNFCe)) {
            adicionarDocumentos(FinderFrame.find(DAOFactory.getInstance().getDAONFCe()));
        } else if (e.getSource().equals(btnPedido)) {
            adicionarDocumentos(FinderFrame.find(DAOFactory.getInstance().getPedidoDAO()));
        } else if (e.getSource().equals(btnRemover)) {
            removerDocumentos();
        }
    }

    /**
     * Adds the documents not yet in the table; the customer and supplier come from the first one
     * that has them, unless already given.
     */
    private void adicionarDocumentos(List documentos) {
        if (documentos == null) {
            return;
        }
        for (Object o : documentos) {
            // Skips a document already listed, so picking it twice adds neither a second document
            // row nor duplicate grade rows.
            if (isDocumentoAdicionado(o)) {
                continue;
            }
            VODocumento doc = toVODocumento(o);
            HashMap h = new HashMap();
            // The raw entity sits under its type key next to its VO: isDocumentoAdicionado finds
            // it by value, while removerDocumentos and screenToVO use the VO.
            h.put(getChave(o), o);
            h.put("VO", doc);
            tblDocumentos.addRow(h);
            // Adds one grade row per grade of each item; for example, a document with 2 items of 3
            // grades each adds 6 rows, all pointing at the same doc.
            for (VODocumentoItem item : doc.getItens()) {
                for (VODocumentoItemGrade grade : item.getGrades()) {
                    HashMap g = new HashMap();
                    g.put("doc", doc);
                    g.put("item", item);
                    g.put("grade", grade);
                    tblGrades.addRow(g);
                }
            }
            // Runs for each newly added document, but it only fills a customer or supplier field
            // that is still empty.
            preencherPessoas(o);
        }
    }

    private boolean isDocumentoAdicionado(Object documento) {
        for (Object o : tblDocumentos.getObjects()) {
            // containsValue compares with equals against every value in the row map, including the
            // VO stored under "VO".
            if (((HashMap) o).containsValue(documento)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The customer comes from own notes, NFCe and orders, and the supplier only from third-party
     * notes. Each is set only while its field is empty, so the first document that has one wins
     * and a value already shown is kept.
     */
    private void preencherPessoas(Object o) {
        UnidadeFatCliente cliente = null;
        if (o instanceof NotaFiscalPropria) {
            cliente = ((NotaFiscalPropria) o).getUnidadeFatCliente();
        } else if (o instanceof NFCe) {
            cliente = ((NFCe) o).getUnidadeFatCliente();
        } else if (o instanceof Pedido) {
            cliente = ((Pedido) o).getUnidadeFatCliente();
        } else if (o instanceof NotaFiscalTerceiros && pnlUnidadeFatFornecedor.getCurrentObject() == null) {
            pnlUnidadeFatFornecedor.setAndShowCurrentObject(((NotaFiscalTerceiros) o).getUnidadeFatFornecedor());
        }
        if (cliente != null && pnlUnidadeFatCliente.getCurrentObject() == null) {
            pnlUnidadeFatCliente.setAndShowCurrentObject(cliente);
        }
    }

    private void removerDocumentos() {
        // For each selected document, the grade rows whose "doc" is that same VO instance
        // (compared by identity) are gathered first. They are removed in a second loop so that
        // tblGrades is not changed while it is being iterated, and then the document row itself is
        // removed.
        for (Object o : tblDocumentos.getSelectedObjects()) {
            VODocumento doc = (VODocumento) ((HashMap) o).get("VO");
            List grades = new ArrayList();
            for (Object g : tblGrades.getObjects()) {
                if (((HashMap) g).get("doc") == doc) {
                    grades.add(g);
                }
            }
            for (Object g : grades) {
                tblGrades.removeRow(g);
            }
            tblDocumentos.removeRow(o);
        }
    }

    /**
     * Any object that is not an own note, third-party note or NFCe is keyed as PEDIDO, matching
     * the fallback in toVODocumento.
     */
    private String getChave(Object o) {
        if (o instanceof NotaFiscalPropria) {
            return "NOTA_PROPRIA";
        } else if (o instanceof NotaFiscalTerceiros) {
            return "NOTA_TERCEIROS";
        } else if (o instanceof NFCe) {
            return "NFCE";
        }
        return "PEDIDO";
    }

    private VODocumento toVODocumento(Object o) {
        if (o instanceof NotaFiscalPropria) {
            return new VONFPropria((NotaFiscalPropria) o);
        } else if (o instanceof NotaFiscalTerceiros) {
            return new VONFTerceiros((NotaFiscalTerceiros) o);
        } else if (o instanceof NFCe) {
            return new VONFCe((NFCe) o);
        }
        // The fallback casts to Pedido, so an object of any other type throws ClassCastException.
        return new VOPed((Pedido) o);
    }

    /**
     * Fills the step from a return saved before: its kind, options and documents of origin.
     */
    private void devolucaoToScreen(DevolucaoVendas d) {
        // tipoDevolucao 0 selects purchase, 1 sales and 2 producer note, the same codes screenToVO
        // writes back.
        rdbDevolucaoCompra.setSelected(ToolMethods.isEquals(d.getTipoDevolucao(), (short) 0));
        rdbDevolucaoVenda.setSelected(ToolMethods.isEquals(d.getTipoDevolucao(), (short) 1));
        rdbDevolucaoNFProdutor.setSelected(ToolMethods.isEquals(d.getTipoDevolucao(), (short) 2));
        // A saved return is shown as an own note when it has a generated own note, and as a
        // third-party note otherwise.
        rdbNotaTerceiros.setSelected(d.getNotaPropriaGerada() == null);
        rdbNotaPropria.setSelected(d.getNotaPropriaGerada() != null);
        // devolucaoTroca 1 means exchange; any other value shows a plain return.
        rdbTroca.setSelected(ToolMethods.isEquals(d.getDevolucaoTroca(), (short) 1));
        rdbDevolucao.setSelected(!ToolMethods.isEquals(d.getDevolucaoTroca(), (short) 1));
        chcRespeitarAliquotaIcms.setSelectedFlag(d.getRespeitarAliquotaIcmsDevolucao());
        chcRespeitarAliquotaIpi.setSelectedFlag(d.getRespeitarAliquotaIpiDevolucao());
        chcRespeitarAliquotaPisCofins.setSelectedFlag(d.getRespeitarAliquotaPisCofinsDevolucao());
        chcCalcularSTDespAcessorias.setSelectedFlag(d.getCalcularSTDespAcessorias());
        chcRespeitarPlanoConta.setSelectedFlag(d.getRespeitarPlanoContaClienteFornecedor());
        pnlPlanoConta.setAndShowCurrentObject(d.getPlanoConta());
        chcGerarCupomDesconto.setSelectedFlag(d.getGerarCupomDesconto());
        chcEstornoComissao.setSelectedFlag(d.getGerarLancamentoEstornoComissao());
        txtDataLancamentoEstorno.setCurrentDate(d.getDataLancamentoEstornoComissao());
        chcInformarPlanosConta.setSelectedFlag(d.getInformarPlanosCosta());
        pnlPlanoContaDebito.setAndShowCurrentObject(d.getPlanoContaDebito());
        pnlPlanoContaCredito.setAndShowCurrentObject(d.getPlanoContaCredito());
        // Collects the origin entities from all four link lists, skipping any list that is null,
        // and adds them through adicionarDocumentos. That call rebuilds the grade rows and fills
        // the customer and supplier from the documents.
        List documentos = new ArrayList();
        if (d.getNotasPropriaDevolvida() != null) {
            for (DevolucaoVendasNFPropria n : d.getNotasPropriaDevolvida()) {
                documentos.add(n.getNotaFiscalPropria());
            }
        }
        if (d.getNotasTerceirosDevolvida() != null) {
            for (DevolucaoVendasNFTerceiros n : d.getNotasTerceirosDevolvida()) {
                documentos.add(n.getNotaFiscalTerceiros());
            }
        }
        if (d.getNfces() != null) {
            for (DevolucaoVendasNFCe n : d.getNfces()) {
                documentos.add(n.getNfce());
            }
        }
        if (d.getPedidos() != null) {
            for (DevolucaoVendasPedido p : d.getPedidos()) {
                documentos.add(p.getPedido());
            }
        }
        adicionarDocumentos(documentos);
    }

    private void screenToVO() {
        // Writes every screen value into the shared VO's params, turning the radio groups into
        // codes. tipoDevolucao is 0 for purchase, 1 for sales and 2 otherwise; tipoNota is 1 for
        // third-party and 0 otherwise; devolucaoTroca is 1 for exchange and 0 otherwise.
        VODevolucaoComprasVendas.Params p = voDevolucaoComprasVendas.getParams();
        if (rdbDevolucaoCompra.isSelected()) {
            p.setTipoDevolucao((short) 0);
        } else if (rdbDevolucaoVenda.isSelected()) {
            p.setTipoDevolucao((short) 1);
        } else {
            p.setTipoDevolucao((short) 2);
        }
        p.setTipoNota(rdbNotaTerceiros.isSelected() ? (short) 1 : (short) 0);
        p.setDevolucaoTroca(rdbTroca.isSelected() ? (short) 1 : (short) 0);
        p.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        p.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        p.setDataEmissao(txtDataEmissao.getCurrentDate());
        p.setDataEntradaSaida(txtDataEntradaSaida.getCurrentDate());
        p.setNumeroNota(txtNumeroNota.getInteger());
        p.setSerie(txtSerie.getText());
        p.setChaveNFE(txtChaveNFe.getText());
        p.setUnidadeFatCliente((UnidadeFatCliente) pnlUnidadeFatCliente.getCurrentObject());
        p.setUnidadeFatFornecedor((UnidadeFatFornecedor) pnlUnidadeFatFornecedor.getCurrentObject());
        p.setRespeitarAliquotaIcmsDevolucao(chcRespeitarAliquotaIcms.isSelectedFlag());
        p.setRespeitarAliquotaIpiDevolucao(chcRespeitarAliquotaIpi.isSelectedFlag());
        p.setRespeitarAliquotaPisCofinsDevolucao(chcRespeitarAliquotaPisCofins.isSelectedFlag());
        p.setCalcularSTDespAcessorias(chcCalcularSTDespAcessorias.isSelectedFlag());
        p.setRespeitarPlanoContaClienteFornecedor(chcRespeitarPlanoConta.isSelectedFlag());
        p.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        p.setGerarCupomDesconto(chcGerarCupomDesconto.isSelectedFlag());
        p.setGerarLancamentoEstornoComissao(chcEstornoComissao.isSelectedFlag());
        p.setDataLancamentoEstornoComissao(txtDataLancamentoEstorno.getCurrentDate());
        p.setInformarPlanosConta(chcInformarPlanosConta.isSelectedFlag());
        p.setPlanoContaDebito((PlanoConta) pnlPlanoContaDebito.getCurrentObject());
        p.setPlanoContaCredito((PlanoConta) pnlPlanoContaCredito.getCurrentObject());
        // The sales classification of the items returned is the billing default, as in the own
        // note return.
        p.setClassificacaoVendas(StaticObjects.getOpcoesFaturamento() != null
                ? StaticObjects.getOpcoesFaturamento().getClassificacaoVendasPadrao() : null);
        // The output company is the logged one. The origin list is cleared before refilling, so a
        // document removed since an earlier forward pass is not kept.
        voDevolucaoComprasVendas.getOut().setEmpresa(StaticObjects.getLogedEmpresa());
        voDevolucaoComprasVendas.getNotasOrigem().clear();
        for (Object o : tblDocumentos.getObjects()) {
            voDevolucaoComprasVendas.getNotasOrigem().add((VODocumento) ((HashMap) o).get("VO"));
        }
    }

    private static ContatoLabel label(String text) {
        ContatoLabel l = new ContatoLabel();
        l.setText(text);
        return l;
    }

    private static JScrollPane scroll(ContatoTable table, int altura) {
        JScrollPane s = new JScrollPane(table);
        // Preferred and minimum sizes are set alike so GridBagLayout, which drops to the minimum
        // size when space is short, keeps the table at this size.
        s.setPreferredSize(new java.awt.Dimension(700, altura));
        s.setMinimumSize(new java.awt.Dimension(700, altura));
        return s;
    }

    private static void group(ContatoPanel panel, Object... radiosTextos) {
        ContatoButtonGroup g = new ContatoButtonGroup();
        // Reads the arguments in pairs: even positions are radios and odd positions are their
        // captions. An odd count fails on the missing last caption, and a wrong type at either
        // position throws ClassCastException.
        for (int i = 0; i < radiosTextos.length; i += 2) {
            ContatoRadioButton r = (ContatoRadioButton) radiosTextos[i];
            r.setText((String) radiosTextos[i + 1]);
            g.add(r);
            panel.add(r);
        }
    }

    private static void add(JPanel parent, Component c, int x, int y, int largura) {
        // Shared grid cell used by every section: column x, row y, spanning largura columns,
        // anchored top-left, stretched horizontally, with 3 pixels above and 5 to the left.
        GridBagConstraints gc = new GridBagConstraints();
        gc.gridx = x;
        gc.gridy = y;
        gc.gridwidth = largura;
        gc.anchor = GridBagConstraints.NORTHWEST;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.insets = new Insets(3, 5, 0, 0);
        parent.add(c, gc);
    }
}

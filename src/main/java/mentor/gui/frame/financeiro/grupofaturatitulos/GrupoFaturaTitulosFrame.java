/*
 * Screen for building and saving a group of invoices for titles, either payable or receivable.
 * Processar sends the billing date, an initial and final date, the payment/receipt choice and the
 * global financial and accounting options to the invoice-titles service. The invoices it returns
 * are added to the table, and choosing a row shows that invoice in an embedded FaturaTitulosFrame.
 * On save, screenToCurrentObject builds a new group and links every table invoice, with its titles
 * and note links, back to it. isValidBeforeSave reads currentObject, so it checks whatever
 * screenToCurrentObject last stored there.
 */
package mentor.gui.frame.financeiro.grupofaturatitulos;

import com.touchcomp.basementor.model.vo.FaturaTituloNF;
import com.touchcomp.basementor.model.vo.FaturaTitulos;
import com.touchcomp.basementor.model.vo.GrupoFaturaTitulos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.faturatitulos.FaturaTitulosFrame;
import mentor.gui.frame.financeiro.faturatitulos.model.FaturaTituloColumnModel;
import mentor.gui.frame.financeiro.faturatitulos.model.FaturaTituloTableModel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Editing panel whose currentObject is a GrupoFaturaTitulos; the base panel drives new, save and
 * edit through the overrides below.
 */
public class GrupoFaturaTitulosFrame extends BasePanel {

    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Detail panel built once and reused for every table selection; the selection listener and
     * afterShow both depend on it.
     */
    private FaturaTitulosFrame pnlFaturaTitulosFrame;

    /**
     * Order matters: initComponents creates scroolFatura and tblFaturas, initTable swaps in the
     * invoice models, and only then can the detail panel be placed into scroolFatura.
     */
    public GrupoFaturaTitulosFrame() {
        initComponents();
        initTable();
        pnlFaturaTitulosFrame = new FaturaTitulosFrame();
        scroolFatura.setViewportView(pnlFaturaTitulosFrame);
    }

    /**
     * GridBag layout: the identifier, registration date and company sit in row 1, the title-type
     * panel in row 4, the date panel in row 5, the Processar button in row 6 and the split pane
     * from row 12 down; empty rows and columns collapse, so only the order of these indices
     * affects placement.
     */
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoLabel1 = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblFaturas = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        scroolFatura = new ContatoScrollPane();
        btnProcessar = new ContatoButton();
        pnlTipoTitulo = new ContatoPanel();
        rdbPagamento = new ContatoRadioButton();
        rdbRecebimento = new ContatoRadioButton();
        contatoPanel4 = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel4 = new ContatoLabel();
        txtDataFatura = new ContatoDateTextField();
        contatoLabel6 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 18, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        // In a vertical split, the "left" component goes on top, so the invoice table sits above
        // the detail panel, with the divider starting 100 pixels down.
        contatoSplitPane1.setDividerLocation(100);
        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);

        // Placeholder model that lives only until the constructor calls initTable, which replaces
        // it with FaturaTituloTableModel.
        tblFaturas.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblFaturas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(scroolFatura, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.gridheight = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // These are the only nonzero weights added to this panel, so when the panel grows, the
        // split pane takes all the spare space.
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.3;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoSplitPane1, gridBagConstraints);

        btnProcessar.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnProcessar.setText("Processar");
        btnProcessar.setMinimumSize(new Dimension(120, 20));
        btnProcessar.setPreferredSize(new Dimension(120, 20));
        // The button goes through btnProcessarActionPerformed to processarFatura, which checks the
        // billing date before any service call.
        btnProcessar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcessarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        add(btnProcessar, gridBagConstraints);

        pnlTipoTitulo.setBorder(BorderFactory.createTitledBorder("Tipo de Título"));
        pnlTipoTitulo.setMinimumSize(new Dimension(300, 50));
        pnlTipoTitulo.setPreferredSize(new Dimension(300, 50));

        rdbPagamento.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        contatoButtonGroup1.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        rdbPagamento.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTipoTitulo.add(rdbPagamento, gridBagConstraints);

        rdbRecebimento.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        contatoButtonGroup1.add(rdbRecebimento);
        // Recebimento starts selected, so unless the user picks Pagamento, processar sends pagRec
        // 1 and screenToCurrentObject stores 1.
        rdbRecebimento.setSelected(true);
        rdbRecebimento.setText("Recebimento");
        rdbRecebimento.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoTitulo.add(rdbRecebimento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(pnlTipoTitulo, gridBagConstraints);

        // Date panel: Data Inicial in column 1, Data Final in column 2 and Data Fatura in column
        // 7, with labels in row 2 and fields in row 3; the unused columns between 2 and 7 take no
        // width.
        contatoLabel5.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDataFinal, gridBagConstraints);

        contatoLabel4.setText("Data Fatura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDataFatura, gridBagConstraints);

        contatoLabel6.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(contatoPanel4, gridBagConstraints);
    }

    /**
     * Thin delegate, so the validation path stays in processarFatura.
     */
    private void btnProcessarActionPerformed(ActionEvent evt) {
        processarFatura();
    }

    /**
     * Fills the screen from the loaded group and appends its invoices to the table. It also selects
     * the radio button that matches the group's stored pagRec.
     */
    public void currentObjectToScreen() {
        GrupoFaturaTitulos vo = (GrupoFaturaTitulos) currentObject;
        // With no loaded group, the screen is left untouched.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // For pagRec, the check below calls equals on a Short constant, so a null value cannot
            // throw; a null or any value other than 0 or 1 selects neither button, and the current
            // radio selection stays.
            tblFaturas.addRows(vo.getFaturaTitulos(), false);
            // pagRec: 0 = pagamento, 1 = recebimento
            if (Short.valueOf((short) 0).equals(vo.getPagRec())) {
                rdbPagamento.setSelected(true);
            } else if (Short.valueOf((short) 1).equals(vo.getPagRec())) {
                rdbRecebimento.setSelected(true);
            }
        }
    }

    /**
     * Builds a fresh group on every call instead of updating the loaded one; only the identifier,
     * billing date, company, invoices and pagRec are copied, and the initial and final dates serve
     * only as inputs to processar.
     */
    public void screenToCurrentObject() {
        GrupoFaturaTitulos vo = new GrupoFaturaTitulos();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataFatura(txtDataFatura.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // Must run with this new vo, because getFaturaTitulos points each invoice's group
        // reference at the object passed in.
        vo.setFaturaTitulos(getFaturaTitulos(vo));
        if (rdbPagamento.isSelected()) {
            vo.setPagRec((short) 0);
        } else if (rdbRecebimento.isSelected()) {
            vo.setPagRec((short) 1);
        }
        // Replaces currentObject, so isValidBeforeSave then checks this new object and not the one
        // loaded for display.
        currentObject = vo;
    }

    /**
     * Persistence for this screen is a generic DAO bound to the GrupoFaturaTitulos entity.
     */
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(GrupoFaturaTitulos.class);
    }

    @Override
    public void getFirstFocus() {
        // The billing date gets focus first because it is the one field that processarFatura and
        // isValidBeforeSave both require.
        txtDataFatura.requestFocus();
    }

    private void processar() {
        // The service call runs inside an ExecuteWithWait handed to ThreadExecuteWithWait, not
        // directly in the button handler.
        ExecuteWithWait e = new ExecuteWithWait() {

            public void execute() {
                try {
                    // Keys read by the service: dataFatura, dataInicial, dataFinal, the financial
                    // and accounting options, and pagRec (0 for payment, 1 for receipt); the
                    // initial and final dates go in even when null.
                    CoreRequestContext c = new CoreRequestContext();
                    c.setAttribute("dataFatura", txtDataFatura.getCurrentDate());
                    c.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                    c.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                    c.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
                    c.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
                    if (rdbPagamento.isSelected()) {
                        c.setAttribute("pagRec", (short) 0);
                    } else if (rdbRecebimento.isSelected()) {
                        c.setAttribute("pagRec", (short) 1);
                    }

                    // Named operation on the invoice-titles service; its result is cast to a raw
                    // List whose items the table and getFaturaTitulos later treat as
                    // FaturaTitulos.
                    List faturas = (List) ServiceFactory.getServiceFaturaTitulos().execute(c, "calcularValoresFaturaTitulosGrupo");

                    // The rows are added only after the service returns, so if it throws
                    // ExceptionService, the table keeps its previous contents.
                    tblFaturas.addRows(faturas, false);

                    DialogsHelper.showInfo("Processo executado com sucesso.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar a fatura.\n" + ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    private void processarFatura() {
        // Precondition for processing: with no billing date, the user gets an error and focus goes
        // to that field, and the service is never called. For example, an empty Data Fatura with
        // the dates filled in still stops here.
        if (txtDataFatura.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data da fatura.");
            txtDataFatura.requestFocus();
        } else {
            processar();
        }
    }

    /**
     * After the base reset, the billing date is prefilled with the current date and time, so
     * Processar can run without typing a date.
     */
    public void newAction() throws ExceptionService {
        super.newAction();
        txtDataFatura.setCurrentDate(new Date());
    }

    /**
     * Sets the back-references before saving: each table invoice points to the group vo, and each
     * of its Titulo and FaturaTituloNF entries points to that invoice. The same table objects are
     * changed in place and returned.
     */
    private List<FaturaTitulos> getFaturaTitulos(GrupoFaturaTitulos vo) {
        for (Object o : tblFaturas.getObjects()) {
            FaturaTitulos f = (FaturaTitulos) o;
            f.setGrupoFaturaTitulos(vo);
            for (Titulo t : f.getTitulos()) {
                t.setFaturaTitulos(f);
            }
            for (FaturaTituloNF t : f.getFaturaTituloNF()) {
                t.setFaturaTitulos(f);
            }
        }
        // The list from the table is returned, not a copy built here, so the group holds the very
        // invoices shown on screen.
        return tblFaturas.getObjects();
    }

    /**
     * Checks run in order: billing date, then pagRec, then at least one invoice in the table; the
     * first failure shows a message and returns false. For example, a date, pagRec 1 and zero rows
     * pass the first two checks and stop at "Informe as faturas."
     */
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        GrupoFaturaTitulos vo = (GrupoFaturaTitulos) currentObject;
        // The date is read from currentObject, not from the text field, so this reflects the last
        // screenToCurrentObject call.
        retValue = TextValidation.validateRequired(vo.getDataFatura());
        if (!retValue) {
            DialogsHelper.showError("Informe a data da Fatura.");
            txtDataFatura.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPagRec());
        if (!retValue) {
            DialogsHelper.showInfo("Pagamento/Recebimento é obrigatório.");
            return false;
        }
        // This counts the table rows, which are the same objects that screenToCurrentObject put
        // into the group.
        if (tblFaturas.getObjects().isEmpty()) {
            DialogsHelper.showError("Informe as faturas.");
            return false;
        }
        return retValue;
    }

    private void initTable() {
        // The read-write table gets the invoice table and column models, replacing the placeholder
        // set in initComponents.
        tblFaturas.setReadWrite();
        tblFaturas.setModel(new FaturaTituloTableModel(null));
        tblFaturas.setColumnModel(new FaturaTituloColumnModel());
        tblFaturas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                // When getSelectedObject gives null, the detail panel keeps showing the last
                // invoice.
                FaturaTitulos vo = (FaturaTitulos) tblFaturas.getSelectedObject();
                if (vo != null) {
                    // The object is set before callCurrentObjectToScreen so that the detail panel
                    // draws the newly chosen invoice.
                    pnlFaturaTitulosFrame.setCurrentObject(vo);
                    pnlFaturaTitulosFrame.callCurrentObjectToScreen();
                }
            }
        });
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // afterShow is forwarded to the embedded detail panel so its own post-display setup runs
        // too; a FrameDependenceException from either one propagates to the caller.
        super.afterShow();
        pnlFaturaTitulosFrame.afterShow();
    }

    @Override
    public void editAction() throws ExceptionService {
        // The base edit step runs first, and then the exception is always thrown, so a saved group
        // can never be edited and the user sees "Operação não permitida."
        super.editAction();
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Component fields created in initComponents; the constructor relies on tblFaturas and
     * scroolFatura existing before initTable and the detail panel setup.
     */
    private ContatoButton btnProcessar;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane1;
    private ContatoPanel pnlTipoTitulo;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;
    private ContatoScrollPane scroolFatura;
    private ContatoTable tblFaturas;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFatura;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
}

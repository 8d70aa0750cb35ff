/*
 * Swing panel that records one integration of an accounting period opening's payroll movements
 * into accounting, using the Contato components and the IntegracaoMovimentoFolha service. The user
 * picks an AberturaPeriodo and presses the fill button. preencherTabelas then asks the service to
 * check the opening and to generate entries for each payroll movement, reporting progress, and
 * fills the movements table. Selecting a movement shows its batch's financial entries and its
 * management entries in two tabs. Saving runs in the background and hands the record plus the
 * table's movements to the service. Rows whose entries have no value are painted red.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.IntegracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.ItemLancGerencialFolha;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.model.IntegrandoFolhaColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.model.IntegrandoFolhaTableModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancContabilGerencialColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LancContabilGerencialTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class IntegracaoMovimentoFolhaFrame extends BasePanel implements ActionListener {

    /**
     * Keeps the update timestamp of the loaded record, because screenToCurrentObject builds a
     * fresh object and would otherwise lose it. clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnPreencherDados;
    private ContatoLabel contatoLabel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane4;
    private SearchEntityFrame pnlAberturaPeriodo;
    private ContatoTable tblLancCtbGerencial;
    private ContatoTable tblLancamento;
    private ContatoTable tblMovFolhas;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * initComponents must run first: it creates the tables and the period selector that the later
     * steps configure. initTable and initTableGerencial then replace the placeholder models set
     * during layout.
     */
    public IntegracaoMovimentoFolhaFrame() {
        initComponents();
        pnlAberturaPeriodo.setBaseDAO(DAOFactory.getInstance().getAberturaPeriodoDAO());
        btnPreencherDados.addActionListener(this);
        initTable();
        initTableGerencial();
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        pnlAberturaPeriodo = new SearchEntityFrame();
        jScrollPane2 = new JScrollPane();
        // Built by a factory method so the table carries the renderer that paints movements with
        // valueless entries red.
        tblMovFolhas = createTableMovimentoFolha();
        btnPreencherDados = new ContatoButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        jScrollPane1 = new JScrollPane();

        tblLancamento = createTableLancamentosFinanceiros();
        jScrollPane4 = new JScrollPane();
        tblLancCtbGerencial = createTableLancamentosGerenciais();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setMinimumSize(new Dimension(380, 18));
        txtEmpresa.setPreferredSize(new Dimension(380, 18));
        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(15, 5, 0, 0);
        add(pnlAberturaPeriodo, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(620, 400));
        jScrollPane2.setPreferredSize(new Dimension(620, 400));

        // Placeholder model only; initTable replaces it with the movement model before the panel
        // is used.
        tblMovFolhas.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane2.setViewportView(tblMovFolhas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        btnPreencherDados.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnPreencherDados.setText("Preencher Dados");
        btnPreencherDados.setMaximumSize(new Dimension(130, 20));
        btnPreencherDados.setMinimumSize(new Dimension(130, 20));
        btnPreencherDados.setPreferredSize(new Dimension(140, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(btnPreencherDados, gridBagConstraints);

        contatoTabbedPane1.setMinimumSize(new Dimension(100, 100));
        contatoTabbedPane1.setPreferredSize(new Dimension(200, 200));

        jScrollPane1.setMinimumSize(new Dimension(620, 400));
        jScrollPane1.setPreferredSize(new Dimension(620, 400));

        // Placeholder as well; initTable installs the entry model and column model afterwards.
        tblLancamento.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblLancamento);

        contatoTabbedPane1.addTab("Lançamentos Financeiros", jScrollPane1);

        jScrollPane4.setMinimumSize(new Dimension(620, 400));
        jScrollPane4.setPreferredSize(new Dimension(620, 400));

        // Placeholder replaced in initTableGerencial.
        tblLancCtbGerencial.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane4.setViewportView(tblLancCtbGerencial);

        contatoTabbedPane1.addTab("Lançamentos Gerenciais", jScrollPane4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 28;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it was.
        if (currentObject != null) {
            IntegracaoMovimentoFolha vo = (IntegracaoMovimentoFolha) currentObject;
            // The identifier is written only when it is positive, so an unsaved record leaves the
            // field untouched.
            if (ToolMethods.isNotNull(vo.getIdentificador()) && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // Reads the company's person name with no null checks, so a loaded record must carry
            // both company and person.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            pnlAberturaPeriodo.setCurrentObject(vo.getAbertura());
            pnlAberturaPeriodo.currentObjectToScreen();
            // The movements table is refilled from the opening's own movement list, not from a
            // separate list stored on the integration.
            tblMovFolhas.addRows(vo.getAbertura().getMovimentoFolha(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so only the fields copied here reach the service;
        // the company always comes from the logged company, not from the screen field.
        IntegracaoMovimentoFolha vo = new IntegracaoMovimentoFolha();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAbertura((AberturaPeriodo) pnlAberturaPeriodo.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOIntegrandoMovFolhas();
    }

    @Override
    public void getFirstFocus() {
        pnlAberturaPeriodo.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // New records default to today's date and the logged company. The selector is made
        // editable again because preencherTabelas locks it.
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        pnlAberturaPeriodo.setReadWrite();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Returns as soon as the runnable is registered; the save itself runs later on the
        // background task, so the user is warned not to close the system.
        DialogsHelper.showInfo("A integração será realizada em segundo plano. Não feche o sistema enquanto a operação está sendo realizada.");
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Integrando Folha...") {

            @Override
            public void run() {
                try {
                    Date d = new Date();

                    CoreRequestContext cq = new CoreRequestContext();
                    // The service receives the record currently held by the panel and every
                    // movement now in the table, which are the movements generated by
                    // preencherTabelas.
                    cq.setAttribute("integracao", IntegracaoMovimentoFolhaFrame.this.currentObject);
                    cq.setAttribute("movimentos", tblMovFolhas.getObjects());
                    // The object returned by the service replaces the panel's current object, and
                    // that object is what gets shown next.
                    IntegracaoMovimentoFolhaFrame.this.currentObject = ServiceFactory.getServiceIntegracaoMovimentoFolha().execute(cq, "salvarIntegracaoMovFolha");

                    Date d1 = new Date();
                    if (!((IntegracaoMovimentoFolha) IntegracaoMovimentoFolhaFrame.this.currentObject).getAbertura().getMovimentoFolha().isEmpty()) {
                        ((IntegracaoMovimentoFolha) IntegracaoMovimentoFolhaFrame.this.currentObject).getAbertura().getMovimentoFolha().get(0);
                    }
                    // Elapsed milliseconds divided by 3,600,000 give hours; multiplying by 1.0
                    // forces double arithmetic, so 90,000 ms prints 0.025 instead of truncating to
                    // 0.
                    System.out.println("Tempo de salvamento(horas): " + ((d1.getTime() - (d.getTime() * 1.0)) / 3600000.0));
                    // Redisplays the record returned by the service, including its opening's
                    // movements.
                    callCurrentObjectToScreen();
                } catch (ExceptionService ex) {
                    // On failure the assignment above never happened, so the current object stays
                    // as it was before the save.
                    IntegracaoMovimentoFolhaFrame.this.logger.error(ex.getMessage(), ex);
                    DialogsHelper.showBigInfo("Erro ao realizar a integração\n\n" + ex.getCompleteStraceError());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the fill button registers this listener in the constructor.
        if (e.getSource().equals(btnPreencherDados)) {
            preencherTabelas();
        }
    }

    private void preencherTabelas() {
        final AberturaPeriodo abertura = (AberturaPeriodo) pnlAberturaPeriodo.getCurrentObject();
        // The period opening is required; without it nothing is locked or generated.
        if (abertura == null) {
            DialogsHelper.showError("Primeiro, informe uma Abertura de Periodo");
            return;
        }
        // Locks the selector so the table contents stay tied to the chosen opening; it is unlocked
        // again only on failure or by clearScreen.
        pnlAberturaPeriodo.setReadOnly();
        pnlAberturaPeriodo.manageStateComponents();
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    // If the check throws ExceptionService, no entries are generated and the catch
                    // below clears and re-enables the selector.
                    verificarExistenciaIntegracaoAbertura(abertura);
                    // cont counts the movements already processed and drives the progress
                    // percentage; size is read once before the loop.
                    int cont = 0, size = abertura.getMovimentoFolha().size();
                    for (MovimentoFolha movFolha : abertura.getMovimentoFolha()) {
                        CoreRequestContext r = new CoreRequestContext();
                        r.setAttribute("movFolha", movFolha);
                        cont++;
                        movFolha = (MovimentoFolha) ServiceFactory.getServiceIntegracaoMovimentoFolha().execute(r, "gerarLancamentosIntegracaoMovFolha");

                        // Percentage of movements done, rounded to two decimals: after the 3rd of
                        // 8 it is 3/8*100 = 37.5, and after the 1st of 3 it is 33.33.
                        double perc = ContatoFormatUtil.arrredondarNumero(((cont * 1.0) / size) * 100, 2);
                        ThreadExecuteWithWait.setMessage("Gerando lançamentos: " + perc + " %.");
                    }
                    // Rows are added only after every movement is processed, so a failure midway
                    // leaves the table as it was.
                    tblMovFolhas.addRows(abertura.getMovimentoFolha(), false);
                    tblMovFolhas.requestFocus();
                } catch (ExceptionService ex) {
                    IntegracaoMovimentoFolhaFrame.this.logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                    // Reverts the lock from above so the user can pick another opening after an
                    // error.
                    pnlAberturaPeriodo.clear();
                    pnlAberturaPeriodo.setReadWrite();
                    pnlAberturaPeriodo.manageStateComponentsHab();
                }

            }
        };
        // Starts the work with a wait screen. The message set right after is the initial text,
        // which the loop then overwrites with percentages.
        ThreadExecuteWithWait.execute(e);
        ThreadExecuteWithWait.setMessage("Gerando lançamentos contábeis...");
    }

    private void initTable() {
        tblMovFolhas.setModel(new IntegrandoFolhaTableModel(new ArrayList()));
        tblMovFolhas.setColumnModel(new IntegrandoFolhaColumnModel());
        tblMovFolhas.setDontController();
        tblMovFolhas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Events with no selected object, such as a cleared selection, are ignored, so the
                // tabs keep their last content.
                if (tblMovFolhas.getSelectedObject() != null) {
                    MovimentoFolha mov = (MovimentoFolha) tblMovFolhas.getSelectedObject();
                    LoteContabil l = mov.getLote();
                    // Management entries are loaded only when a batch exists; without a batch both
                    // tabs are cleared.
                    if (l != null) {
                        tblLancamento.addRows(l.getLancamentos(), false);
                        tblLancCtbGerencial.addRows(getLancamentos(mov), false);
                    } else {
                        tblLancamento.clearTable();
                        tblLancCtbGerencial.clearTable();
                    }
                }
            }

            // Flattens the movement's management items into their management entries, keeping the
            // same order, for the second tab.
            private List getLancamentos(MovimentoFolha mov) {
                List<LancamentoCtbGerencial> lancs = new ArrayList<LancamentoCtbGerencial>();
                for (ItemLancGerencialFolha item : mov.getLancsGerenciais()) {
                    lancs.add(item.getLancamentoGerencial());
                }
                return lancs;
            }
        });

        tblLancamento.setModel(new LancamentoTableModel(new ArrayList()));
        tblLancamento.setColumnModel(new LancamentoColumnModel());
        // Financial entries are display only.
        tblLancamento.setReadOnly();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion hands the whole current record to the service under the "mov" key and leaves
        // removing its data to the "apagarRegistros" operation.
        IntegracaoMovimentoFolha vo = (IntegracaoMovimentoFolha) currentObject;
        ServiceFactory.getServiceIntegracaoMovimentoFolha().execute(CoreRequestContext.newInstance().setAttribute("mov", vo), "apagarRegistros");
    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing is always refused; the message tells the user to delete the integration and run
        // it again.
        throw new ExceptionService("Não é possivel Alterar uma Integração. Exclu-a e faça novamente.");
    }

    private void initTableGerencial() {
        // Starts with a null list; rows arrive later through addRows when a movement is selected.
        tblLancCtbGerencial.setModel(new LancContabilGerencialTableModel(null));
        tblLancCtbGerencial.setColumnModel(new LancContabilGerencialColumnModel());
        tblLancCtbGerencial.setReadWrite();
    }

    /**
     * The service result is discarded; only an ExceptionService thrown by the call matters, and it
     * stops preencherTabelas before any entries are generated.
     */
    private void verificarExistenciaIntegracaoAbertura(AberturaPeriodo abertura) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("abertura", abertura);
        ServiceFactory.getServiceIntegracaoMovimentoFolha().execute(request, "findExistenciaIntegracaoAbertura");
    }

    @Override
    public boolean isValidBeforeSave() {
        // The only requirement checked before saving is that a period opening is set.
        boolean retValue = true;
        IntegracaoMovimentoFolha vo = (IntegracaoMovimentoFolha) currentObject;
        retValue = TextValidation.validateRequired(vo.getAbertura());
        if (!retValue) {
            DialogsHelper.showError("Informe a Abertura de Periodo");
            pnlAberturaPeriodo.requestFocus();
            return false;
        }
        return true;
    }

    private ContatoTable createTableMovimentoFolha() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The view row is converted to a model index so the right movement is read even
                // when the table is sorted.
                MovimentoFolha movimentoFolha = (MovimentoFolha) getObject(convertRowIndexToModel(row));
                if (ToolMethods.isNotNull(movimentoFolha)) {
                    // Selected rows keep their selection colours; red is applied only to rows that
                    // are not selected.
                    if (!isLineSelected(row)) {
                        // Every cell of the row turns red when any of the movement's entries has
                        // no value.
                        if (verificarLancamentoContabilEGerencialZerados(movimentoFolha)) {
                            comp.setBackground(Color.RED);
                        }
                    }
                }
                return comp;
            }

            private Boolean isLineSelected(int row) {
                // Compares the rendered view row with each selected view row; getSelectedRows is
                // called again on every pass of the loop.
                for (int i = 0; i < tblMovFolhas.getSelectedRows().length; i++) {
                    if (IntegracaoMovimentoFolhaFrame.this.isEquals(tblMovFolhas.getSelectedRows()[i], row)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    private ContatoTable createTableLancamentosFinanceiros() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                Lancamento lancamento = (Lancamento) getObject(convertRowIndexToModel(row));
                if (ToolMethods.isNotNull(lancamento)) {
                    if (!isLineSelected(row)) {
                        if (verificarLancamentoContabil(lancamento)) {
                            // Only the cell in column 6 of a valueless entry is painted red, not
                            // the whole row.
                            if (IntegracaoMovimentoFolhaFrame.this.isEquals(column, 6)) {
                                comp.setBackground(Color.RED);
                            }
                        }
                    }
                }
                return comp;
            }

            private Boolean isLineSelected(int row) {
                for (int i = 0; i < tblLancamento.getSelectedRows().length; i++) {
                    if (IntegracaoMovimentoFolhaFrame.this.isEquals(tblLancamento.getSelectedRows()[i], row)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    private ContatoTable createTableLancamentosGerenciais() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                LancamentoCtbGerencial lancamentoCtbGerencial = (LancamentoCtbGerencial) getObject(convertRowIndexToModel(row));
                if (ToolMethods.isNotNull(lancamentoCtbGerencial)) {
                    if (!isLineSelected(row)) {
                        if (verificarLancamentoGerencial(lancamentoCtbGerencial)) {
                            // Same rule as for financial entries, but the marked cell is column 9.
                            if (IntegracaoMovimentoFolhaFrame.this.isEquals(column, 9)) {
                                comp.setBackground(Color.RED);
                            }
                        }
                    }
                }
                return comp;
            }

            private Boolean isLineSelected(int row) {
                for (int i = 0; i < tblLancCtbGerencial.getSelectedRows().length; i++) {
                    if (IntegracaoMovimentoFolhaFrame.this.isEquals(tblLancCtbGerencial.getSelectedRows()[i], row)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * Returns true at the first valueless entry, checking the batch entries before the management
     * items, and false when neither has one.
     */
    private Boolean verificarLancamentoContabilEGerencialZerados(MovimentoFolha movimentoFolha) {
        // A movement may still have no accounting batch
        if (movimentoFolha.getLote() != null) {
            for (Lancamento lancamento : movimentoFolha.getLote().getLancamentos()) {
                if (verificarLancamentoContabil(lancamento)) return true;
            }
        }
        // Management items are read with no null check on the list, unlike the batch above.
        for (ItemLancGerencialFolha itemLancGerencialFolha : movimentoFolha.getLancsGerenciais()) {
            if (verificarLancamentoGerencial(itemLancGerencialFolha.getLancamentoGerencial())) return true;
        }
        return false;
    }

    /**
     * An entry counts as valueless when ToolMethods.isWithData reports no data for its value.
     */
    private boolean verificarLancamentoContabil(Lancamento lancamento) {
        return !ToolMethods.isWithData(lancamento.getValor());
    }

    /**
     * Same test applied to a management entry, used both for whole-row highlighting and for the
     * column 9 cell.
     */
    private boolean verificarLancamentoGerencial(LancamentoCtbGerencial lancamentoGerencial) {
        return !ToolMethods.isWithData(lancamentoGerencial.getValor());
    }
}

/*
 * Form for a borderô that moves third-party checks from an origin collection portfolio to a
 * destination portfolio. It lists each check as one BorderoChequeTerceirosMovBancario row. The
 * user sets the borderô date and both portfolios, then loads checks either through the service
 * filter ("Carregar Cheques") or the finder. Loading rows locks the portfolio and date fields
 * until the table is empty again. On save, screenToCurrentObject rebuilds the borderô from the
 * screen, moves each check to the destination portfolio and builds a debit movement on the origin
 * account and a credit movement on the destination account. confirmAction then runs the service's
 * pre-save step and accounting before the base save. Deletion, single-check removal and
 * reprocessing of the accounting batch go through ServiceBorderoChequesTerceirosImpl.
 */
package mentor.gui.frame.financeiro.borderocheques;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;
import com.touchcomp.basementor.model.vo.BorderoChequesTerceiros;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.borderochequesterceiros.ServiceBorderoChequesTerceirosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.controladoria.contabilidadefinanceira.opcoescontabeisfiscal.OpcoesContabeisFrame;
import mentor.gui.frame.cnabnovo.custodiadecheque.RemessaCnabCustodiaChequeFrame;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.gui.frame.financeiro.borderocheques.model.BorderoChequesTercColumnModel;
import mentor.gui.frame.financeiro.borderocheques.model.BorderoChequesTercTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * Screen implements New and Edit plus the option-menu and link hooks served by
 * getOptions/processOption and getLinks/processLink. editAction always throws, so a saved borderô
 * is changed here only by deleting it, removing single checks or reprocessing its accounting.
 */
public class BorderoChequesTerceirosFrame extends BasePanel implements New, Edit, OptionMenuClass, LinkedClass {

    /**
     * Update timestamp of the loaded borderô. screenToCurrentObject builds a brand new VO, so this
     * field is the only way the value survives the screen round trip. It is set in
     * currentObjectToScreen and reset to null in clearScreen.
     */
    private Timestamp dataAtualizacao;
    /**
     * Shared by all instances; used only to log exceptions before the user sees an error dialog.
     */
    private static final TLogger logger = TLogger.get(BorderoChequesTerceirosFrame.class);
    /**
     * Accounting batch of the loaded borderô, carried to the rebuilt VO the same way as
     * dataAtualizacao. For a new borderô it stays null until confirmAction replaces it with the
     * result of contabilizar.
     */
    private LoteContabil loteContabil;
    /**
     * Service bean fetched from the Spring context when the form is built. deleteAction,
     * confirmAction and reprocessarContabil all go through this same instance.
     */
    private ServiceBorderoChequesTerceirosImpl serviceBorderoChequesTerceirosImpl = (ServiceBorderoChequesTerceirosImpl) Context.get(ServiceBorderoChequesTerceirosImpl.class);

    /**
     * initComponents must run first because every later step touches widgets it creates. initTable
     * then swaps the placeholder table models for the real ones. After that the fields and buttons
     * get their modes and the movement panels their client property.
     */
    public BorderoChequesTerceirosFrame() {
        initComponents();
        initTable();
        initFields();
        initButtons();
        initPanels();
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, which shows its own
     * message. The order is destination portfolio, borderô date, at least one check row, then
     * validarCarteiraCheques. That last step may ask the user a yes/no question, so a false result
     * can also mean the user declined.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        BorderoChequesTerceiros vo = (BorderoChequesTerceiros) currentObject;
        // With no current object the save is refused silently, without a dialog.
        if (vo == null) {
            return false;
        }
        value = vo.getCarteiraCobranca() != null;
        if (!value) {
            ContatoDialogsHelper.showError(" O Campo Carteira de Cobrança é Obrigatório!");
            pnlCarteiraCobrancaDestino.requestFocus();
            return false;
        }

        value = vo.getDataBordero() != null;
        if (!value) {
            ContatoDialogsHelper.showError(" O Campo Data do Bordero é Obrigatório!");
            txtDataBordero.requestFocus();
            return false;
        }

        // A null list and an empty list are both rejected; one check row is enough to pass.
        value = vo.getChequesTerceirosMovBancarios() != null && vo.getChequesTerceirosMovBancarios().size() > 0;
        if (!value) {
            ContatoDialogsHelper.showError("Informe os cheques do Borderô!");
            return false;
        }

        value = validarCarteiraCheques(vo);
        if (!value) {
            return false;
        }

        return value;
    }

    /**
     * Loads candidate checks for the origin portfolio through the service's "findChequesTerceiros"
     * operation, inside a wait-dialog task. Every result becomes a new row with no movements yet;
     * movements are only built later by gerarMovimentos during screenToCurrentObject.
     */
    private void findChequesTerceiros() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                // Validation runs inside the task, so a failed check shows its dialog and the
                // table is left untouched.
                if (isValidFind()) {
                    try {
                        // The table is cleared before the service call, so a new search replaces
                        // earlier rows instead of adding to them. If the call then throws, the
                        // table stays empty.
                        tblChequesTerceiros.clearTable();
                        // Parameters passed by name: the four date bounds from the filter panel, a
                        // short type flag and the origin portfolio selected on screen.
                        CoreRequestContext parametros = new CoreRequestContext();
                        parametros.setAttribute("dataEmissaoInicial", txtDataEmissaoInicial.getCurrentDate());
                        parametros.setAttribute("dataEmissaoFinal", txtDataEmissaoFinal.getCurrentDate());
                        parametros.setAttribute("dataVencimentoInicial", txtDataVencimentoInicial.getCurrentDate());
                        parametros.setAttribute("dataVencimentoFinal", txtDataVencimentoFinal.getCurrentDate());
                        // Cast to short so the attribute holds a Short and not an Integer.
                        parametros.setAttribute("tipo", (short) 1);
                        parametros.setAttribute("carteira", pnlCarteiraCobrancaOrigem.getCurrentObject());
                        // The service returns an untyped List whose items are cast to
                        // ChequeTerceiros in the loop below.
                        List chquesTerceiros = (List) ServiceFactory.getServiceBorderoChequesTerceiros().execute(parametros, "findChequesTerceiros");
                        // On an empty result only an info dialog is shown. bloquearDadosBordero is
                        // not called here, so the fields keep the lock state they had before the
                        // search.
                        if (chquesTerceiros.isEmpty()) {
                            DialogsHelper.showInfo("Nenhum Cheque encontrado.");
                        } else {
                            List<BorderoChequeTerceirosMovBancario> lista = new ArrayList<BorderoChequeTerceirosMovBancario>();
                            for (Object o : chquesTerceiros) {
                                ChequeTerceiros ch = (ChequeTerceiros) o;
                                // The row wraps only the check. Its debit and credit movements and
                                // its back-reference to the borderô are filled in when the screen
                                // is turned into the VO.
                                BorderoChequeTerceirosMovBancario b = new BorderoChequeTerceirosMovBancario();
                                b.setChequeTerceiros(ch);
                                lista.add(b);
                            }

                            tblChequesTerceiros.addRows(lista, false);
                            // With rows in the table, the portfolios and the date are locked so
                            // they cannot change under checks already chosen for that origin.
                            bloquearDadosBordero();
                        }
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisar os Cheques de Terceiros.");
                    }
                }
            }
        };
        // Runs the task on the framework's wait-thread helper so the search runs behind a wait
        // indicator.
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * Builds every widget and places it with GridBagLayout. The table models assigned here are
     * placeholders that initTable replaces, so column setup belongs in initTable and not here.
     */
    private void initComponents() {

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        contatoButtonGroup2 = new contato.swing.ContatoButtonGroup();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel3 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblChequesTerceiros = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnPesquisarCheques = new contato.swing.ContatoSearchButton();
        btnRemoverCheques = new contato.swing.ContatoButton();
        pnlMovDeb = new contato.swing.ContatoPanel();
        lblIdentificador1 = new contato.swing.ContatoLabel();
        txtIdMovDebito = new mentor.gui.components.swing.IdentificadorTextField();
        lblValor = new contato.swing.ContatoLabel();
        txtValorDeb = new contato.swing.ContatoDoubleTextField();
        pnlTipoLancDeb = new contato.swing.ContatoPanel();
        rdbDevedorDeb = new contato.swing.ContatoRadioButton();
        rdbCredorDeb = new contato.swing.ContatoRadioButton();
        pnlContaDeb = new contato.swing.ContatoPanel();
        lblInstFinanceira = new contato.swing.ContatoLabel();
        txtDescricaoContaDeb = new contato.swing.ContatoTextField();
        txtIdContaMovDeb = new contato.swing.ContatoLongTextField();
        txtDataCompensacaoDeb = new contato.swing.ContatoDateTextField();
        txtDataLancDeb = new contato.swing.ContatoDateTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        pnlMovCred = new contato.swing.ContatoPanel();
        lblIdentificador2 = new contato.swing.ContatoLabel();
        txtIdMovCredito = new mentor.gui.components.swing.IdentificadorTextField();
        lblValor1 = new contato.swing.ContatoLabel();
        txtValorCred = new contato.swing.ContatoDoubleTextField();
        pnlContaCred = new contato.swing.ContatoPanel();
        txtCodigoContaCred = new contato.swing.ContatoLongTextField();
        lblInstFinanceira1 = new contato.swing.ContatoLabel();
        txtDescricaoContaCred = new contato.swing.ContatoTextField();
        pnlTipoLanc = new contato.swing.ContatoPanel();
        rdbCredorCred = new contato.swing.ContatoRadioButton();
        rdbDevedorCred = new contato.swing.ContatoRadioButton();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtDataLancCred = new contato.swing.ContatoDateTextField();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtDataCompensacaoCred = new contato.swing.ContatoDateTextField();
        pnlLancamentos = new contato.swing.ContatoPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tblLancamentos = new contato.swing.ContatoTable();
        pnlCarteiraDestino = new contato.swing.ContatoPanel();
        lblData = new contato.swing.ContatoLabel();
        txtDataBordero = new contato.swing.ContatoDateTextField();
        pnlCarteiraCobrancaDestino = new SearchCarteiraCobrancaFrame();
        panellCarteiraOrigem = new contato.swing.ContatoPanel();
        pnlCarteiraCobrancaOrigem = new SearchCarteiraCobrancaFrame();
        pnlEmpresa = new contato.swing.ContatoPanel();
        lblIdentificador = new contato.swing.ContatoLabel();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        pnlFiltros = new contato.swing.ContatoPanel();
        lblDataEmisssaoInicial = new contato.swing.ContatoLabel();
        txtDataEmissaoInicial = new contato.swing.ContatoDateTextField();
        lblDtVencimentoInicial = new contato.swing.ContatoLabel();
        txtDataVencimentoInicial = new contato.swing.ContatoDateTextField();
        lblDataEmisssaoFinal = new contato.swing.ContatoLabel();
        txtDataEmissaoFinal = new contato.swing.ContatoDateTextField();
        lblDtVencimentoFinal = new contato.swing.ContatoLabel();
        txtDataVencimentoFinal = new contato.swing.ContatoDateTextField();
        btnFiltrarCheques = new contato.swing.ContatoSearchButton();

        // Root grid, top to bottom: company and identifier panel at row 0, portfolios and date at
        // row 1, filters at row 3, tabbed pane at row 4.
        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(752, 402));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(752, 402));

        // Placeholder with no columns, replaced by BorderoChequesTercTableModel in initTable.
        tblChequesTerceiros.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {},
                {},
                {},
                {}
            },
            new String [] {

            }
        ));
        tblChequesTerceiros.setToolTipText("Titulos ");
        tblChequesTerceiros.setReadWrite();
        jScrollPane1.setViewportView(tblChequesTerceiros);

        // The checks table spans 38 grid columns and 21 rows of contatoPanel3. The debit and
        // credit panels are placed at column 38 so they sit to its right.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 38;
        gridBagConstraints.gridheight = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 3);
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        // "Pesquisar" opens the generic finder (btnPesquisarChequesActionPerformed) and appends
        // picked checks. This is separate from the filter button, which replaces the table
        // contents.
        btnPesquisarCheques.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarChequesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(btnPesquisarCheques, gridBagConstraints);

        btnRemoverCheques.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverCheques.setText("Remover");
        btnRemoverCheques.setMaximumSize(new java.awt.Dimension(120, 20));
        btnRemoverCheques.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoverCheques.setPreferredSize(new java.awt.Dimension(120, 20));
        // Removing rows saves the checks back to the origin portfolio at once; see
        // btnRemoverChequesTerceiros.
        btnRemoverCheques.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverChequesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(btnRemoverCheques, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 38;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        contatoPanel3.add(contatoPanel1, gridBagConstraints);

        // Read-out of the debit movement of the selected row. Only movimentosToScreen writes these
        // fields; the values saved come from getMovimentoDebito, not from what is typed here.
        pnlMovDeb.setBorder(javax.swing.BorderFactory.createTitledBorder("Movimento Financeiro de Debito"));

        lblIdentificador1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMovDeb.add(lblIdentificador1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMovDeb.add(txtIdMovDebito, gridBagConstraints);

        lblValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlMovDeb.add(lblValor, gridBagConstraints);

        txtValorDeb.setToolTipText("Informe o Valor do Movimento Bancário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlMovDeb.add(txtValorDeb, gridBagConstraints);

        pnlTipoLancDeb.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Lancamento"));

        // Grouping the two radios keeps at most one selected; movimentosToScreen picks which one
        // from the movement's debCred.
        contatoButtonGroup1.add(rdbDevedorDeb);
        rdbDevedorDeb.setText("Devedor");
        pnlTipoLancDeb.add(rdbDevedorDeb, new GridBagConstraints());

        contatoButtonGroup1.add(rdbCredorDeb);
        rdbCredorDeb.setText("Credor");
        pnlTipoLancDeb.add(rdbCredorDeb, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlMovDeb.add(pnlTipoLancDeb, gridBagConstraints);

        lblInstFinanceira.setText("Conta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlContaDeb.add(lblInstFinanceira, gridBagConstraints);

        txtDescricaoContaDeb.setToolTipText("Descrição da Instituição Financeira");
        txtDescricaoContaDeb.setMinimumSize(new java.awt.Dimension(350, 18));
        txtDescricaoContaDeb.setPreferredSize(new java.awt.Dimension(350, 18));
        // The description is display-only; movimentosToScreen fills it from the account's
        // toString.
        txtDescricaoContaDeb.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlContaDeb.add(txtDescricaoContaDeb, gridBagConstraints);

        txtIdContaMovDeb.setToolTipText("Informe o Código da Instituição Financeira");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContaDeb.add(txtIdContaMovDeb, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlMovDeb.add(pnlContaDeb, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlMovDeb.add(txtDataCompensacaoDeb, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        pnlMovDeb.add(txtDataLancDeb, gridBagConstraints);

        contatoLabel1.setText("Data Lanc.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 6, 0, 0);
        pnlMovDeb.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Compensação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlMovDeb.add(contatoLabel2, gridBagConstraints);

        // Debit panel at column 38, row 1. The credit panel below uses row 2 of the same column.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 38;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        contatoPanel3.add(pnlMovDeb, gridBagConstraints);

        // Read-out of the credit movement of the selected row, laid out like the debit panel.
        pnlMovCred.setBorder(javax.swing.BorderFactory.createTitledBorder("Movimento Financeiro de Credito"));

        lblIdentificador2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMovCred.add(lblIdentificador2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlMovCred.add(txtIdMovCredito, gridBagConstraints);

        lblValor1.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlMovCred.add(lblValor1, gridBagConstraints);

        txtValorCred.setToolTipText("Informe o Valor do Movimento Bancário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlMovCred.add(txtValorCred, gridBagConstraints);

        txtCodigoContaCred.setToolTipText("Informe o Código da Instituição Financeira");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContaCred.add(txtCodigoContaCred, gridBagConstraints);

        lblInstFinanceira1.setText("Conta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlContaCred.add(lblInstFinanceira1, gridBagConstraints);

        txtDescricaoContaCred.setToolTipText("Descrição da Instituição Financeira");
        txtDescricaoContaCred.setMinimumSize(new java.awt.Dimension(350, 18));
        txtDescricaoContaCred.setPreferredSize(new java.awt.Dimension(350, 18));
        txtDescricaoContaCred.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlContaCred.add(txtDescricaoContaCred, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlMovCred.add(pnlContaCred, gridBagConstraints);

        pnlTipoLanc.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Lancamento"));

        // Separate group from the debit panel's radios, so each panel keeps its own selection.
        contatoButtonGroup2.add(rdbCredorCred);
        rdbCredorCred.setText("Credor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlTipoLanc.add(rdbCredorCred, gridBagConstraints);

        contatoButtonGroup2.add(rdbDevedorCred);
        rdbDevedorCred.setText("Devedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlTipoLanc.add(rdbDevedorCred, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlMovCred.add(pnlTipoLanc, gridBagConstraints);

        contatoLabel3.setText("Data Lanc.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 6, 0, 0);
        pnlMovCred.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        pnlMovCred.add(txtDataLancCred, gridBagConstraints);

        contatoLabel4.setText("Data Compensação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 0);
        pnlMovCred.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlMovCred.add(txtDataCompensacaoCred, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 38;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(8, 0, 0, 0);
        contatoPanel3.add(pnlMovCred, gridBagConstraints);

        // First tab holds the checks table and the two movement panels.
        contatoTabbedPane1.addTab("Cheques Terceiros", contatoPanel3);

        // Placeholder with four dummy columns, replaced by LancamentoTableModel in initTable.
        tblLancamentos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane4.setViewportView(tblLancamentos);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.weightx = 1.0;
        gridBagConstraints3.weighty = 1.0;
        pnlLancamentos.add(jScrollPane4, gridBagConstraints3);

        // Second tab lists the entries of the borderô's accounting batch, filled only in
        // currentObjectToScreen.
        contatoTabbedPane1.addTab("Contábil", pnlLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        pnlCarteiraDestino.setBorder(javax.swing.BorderFactory.createTitledBorder("Carteira de Destino"));

        lblData.setText("Dt. do Bordero");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCarteiraDestino.add(lblData, gridBagConstraints);

        txtDataBordero.setToolTipText("Data do Bordero");
        // Leaving the date field runs verificarData, which can clear both the date and the
        // destination portfolio.
        txtDataBordero.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataBorderoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCarteiraDestino.add(txtDataBordero, gridBagConstraints);

        // Destination portfolio search sits at row 3 of pnlCarteiraDestino, below the origin panel
        // nested at row 2.
        pnlCarteiraCobrancaDestino.setBorder(javax.swing.BorderFactory.createTitledBorder("Carteira de Destino"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        pnlCarteiraDestino.add(pnlCarteiraCobrancaDestino, gridBagConstraints);

        // The origin search is wrapped in its own titled panel and nested inside
        // pnlCarteiraDestino, so both portfolios and the date share one bordered block.
        panellCarteiraOrigem.setBorder(javax.swing.BorderFactory.createTitledBorder("Carteira de Origem"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        panellCarteiraOrigem.add(pnlCarteiraCobrancaOrigem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlCarteiraDestino.add(panellCarteiraOrigem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlCarteiraDestino, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlEmpresa.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 5);
        pnlEmpresa.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlEmpresa.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        // The filter dates are used only by findChequesTerceiros; none of them is stored on the
        // borderô.
        pnlFiltros.setBorder(javax.swing.BorderFactory.createTitledBorder("Filtros"));

        lblDataEmisssaoInicial.setText("Emiss. Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltros.add(lblDataEmisssaoInicial, gridBagConstraints);

        txtDataEmissaoInicial.setToolTipText("Data de Emissão Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltros.add(txtDataEmissaoInicial, gridBagConstraints);

        lblDtVencimentoInicial.setText("Venc. Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlFiltros.add(lblDtVencimentoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFiltros.add(txtDataVencimentoInicial, gridBagConstraints);

        lblDataEmisssaoFinal.setText("Emiss. Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltros.add(lblDataEmisssaoFinal, gridBagConstraints);

        txtDataEmissaoFinal.setToolTipText("Data de Emissão Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltros.add(txtDataEmissaoFinal, gridBagConstraints);

        lblDtVencimentoFinal.setText("Venc. Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlFiltros.add(lblDtVencimentoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlFiltros.add(txtDataVencimentoFinal, gridBagConstraints);

        // Runs the service-based search after isAllowAction allows it; see
        // btnFiltrarChequesActionPerformed.
        btnFiltrarCheques.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnFiltrarCheques.setText("Carregar Cheques");
        btnFiltrarCheques.setMaximumSize(new java.awt.Dimension(170, 20));
        btnFiltrarCheques.setMinimumSize(new java.awt.Dimension(170, 20));
        btnFiltrarCheques.setPreferredSize(new java.awt.Dimension(170, 20));
        btnFiltrarCheques.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFiltrarChequesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(17, 5, 0, 0);
        pnlFiltros.add(btnFiltrarCheques, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlFiltros, gridBagConstraints);

    }

    /**
     * Installs the real models. Selecting a check row shows that row's stored movements; the
     * accounting entries table is read-only.
     */
    private void initTable() {
        tblChequesTerceiros.setModel(new BorderoChequesTercTableModel(new ArrayList()));
        tblChequesTerceiros.setColumnModel(new BorderoChequesTercColumnModel());
        tblChequesTerceiros.setDontController();
        tblChequesTerceiros.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // getSelectedRow returns -1 when nothing is selected, which the guard below skips.
                int index = tblChequesTerceiros.getSelectedRow();
                if (index > -1) {
                    BorderoChequeTerceirosMovBancario b = (BorderoChequeTerceirosMovBancario) tblChequesTerceiros.getSelectedObject();
                    // The movement fields are only ever written, never cleared. A row without
                    // movements therefore leaves the previous row's values on screen.
                    movimentosToScreen(b);
                }
            }
        });

        // Rows come from the batch's lancamentos in currentObjectToScreen.
        tblLancamentos.setModel(new LancamentoTableModel(new ArrayList()));
        tblLancamentos.setColumnModel(new LancamentoColumnModel());
        tblLancamentos.setReadOnly();
    }

    /**
     * After the user confirms, every selected check is given back the origin portfolio and saved
     * at once. Only then are the rows dropped and the locks recomputed. These saves happen outside
     * the borderô's own save, so cancelling the edit afterwards does not undo them.
     */
    private void btnRemoverChequesTerceiros() {
        int op = DialogsHelper.showQuestion("Ao serem excluidos, os Cheques voltarão para a Carteira de Origem, continuar?");
        if (op == JOptionPane.OK_OPTION) {
            try {
                // Checks are saved one by one before the rows leave the table. If a save fails
                // partway, earlier checks are already stored and no row is removed.
                atualizarChequesTerc(tblChequesTerceiros.getSelectedObjects());
                tblChequesTerceiros.deleteSelectedRowsFromStandardTableModel();
                // Re-evaluates the locks: removing the last row unlocks the portfolios and date
                // again.
                bloquearDadosBordero();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao atualizar os Cheques.");
            }
        }
    }

    /**
     * For each row, sets the check's portfolio to the origin chosen on screen and saves just the
     * check through the check DAO. Rows must hold BorderoChequeTerceirosMovBancario.
     */
    private void atualizarChequesTerc(List bordeL) throws ExceptionService {
        for (Object o : bordeL) {
            BorderoChequeTerceirosMovBancario b = (BorderoChequeTerceirosMovBancario) o;
            ChequeTerceiros t = b.getChequeTerceiros();
            t.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobrancaOrigem.getCurrentObject());
            Service.simpleSave(DAOFactory.getInstance().getChequeDeTerceirosDAO(), t);
        }
    }

    /**
     * With at least one row, both portfolio searches become read-only and the date is disabled;
     * with none, all three are editable again. manageStateComponents follows each mode change so
     * the search panel applies the new mode to its inner widgets.
     */
    private void bloquearDadosBordero() {
        if (tblChequesTerceiros.getObjects() != null && tblChequesTerceiros.getObjects().size() > 0) {
            pnlCarteiraCobrancaDestino.setReadOnly();
            pnlCarteiraCobrancaDestino.manageStateComponents();
            pnlCarteiraCobrancaOrigem.setReadOnly();
            pnlCarteiraCobrancaOrigem.manageStateComponents();
            txtDataBordero.setEnabled(false);
        } else {
            pnlCarteiraCobrancaDestino.setReadWrite();
            pnlCarteiraCobrancaDestino.manageStateComponents();
            pnlCarteiraCobrancaOrigem.setReadWrite();
            pnlCarteiraCobrancaOrigem.manageStateComponents();
            txtDataBordero.setEnabled(true);
        }
    }

    /**
     * Generated focus handler; the check itself is in verificarData.
     */
    private void txtDataBorderoFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtDataBorderoFocusLost
        verificarData();
    }//GEN-LAST:event_txtDataBorderoFocusLost

    /**
     * Generated handler that delegates to the no-argument overload, which does the finder search.
     */
    private void btnPesquisarChequesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarChequesActionPerformed
        btnPesquisarChequesActionPerformed();
    }//GEN-LAST:event_btnPesquisarChequesActionPerformed

    /**
     * The service search runs only when the framework's isAllowAction permits it.
     */
    private void btnFiltrarChequesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFiltrarChequesActionPerformed
        if (isAllowAction()) {
            findChequesTerceiros();
        }
    }//GEN-LAST:event_btnFiltrarChequesActionPerformed

    private void txtDataEmissaoFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtDataEmissaoFinalActionPerformed
    }//GEN-LAST:event_txtDataEmissaoFinalActionPerformed

    /**
     * Removal is gated by isAllowAction the same way as the filter button.
     */
    private void btnRemoverChequesActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverChequesActionPerformed
        if (isAllowAction()) {
            btnRemoverChequesTerceiros();
        }
    }//GEN-LAST:event_btnRemoverChequesActionPerformed


    /**
     * Fills the screen from the loaded borderô and keeps dataAtualizacao and loteContabil for the
     * next screenToCurrentObject. The company and its person must be set, or reading the company
     * name fails.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            BorderoChequesTerceiros vo = (BorderoChequesTerceiros) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataBordero.setCurrentDate(vo.getDataBordero());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Overwrites the company field's text with the person's name after setEmpresa has set
            // the object.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            pnlCarteiraCobrancaDestino.setCurrentObject(vo.getCarteiraCobranca());
            // Each search panel needs currentObjectToScreen after setCurrentObject to show the
            // portfolio it was given.
            pnlCarteiraCobrancaDestino.currentObjectToScreen();
            pnlCarteiraCobrancaOrigem.setCurrentObject(vo.getCarteiraOrigem());
            pnlCarteiraCobrancaOrigem.currentObjectToScreen();
            tblChequesTerceiros.addRows(vo.getChequesTerceirosMovBancarios(), false);
            dataAtualizacao = vo.getDataAtualizacao();
            loteContabil = vo.getLoteContabil();
            if (vo.getLoteContabil() != null) {
                // Accounting entries appear only when the borderô already has a batch.
                tblLancamentos.addRows(vo.getLoteContabil().getLancamentos(), false);
            }
        }
    }

    /**
     * Refuses deletion with UnsupportedOperationException when no borderô is selected or any check
     * fails a rule. Otherwise the service deletes the borderô and returns its checks to the origin
     * portfolio. All problems are gathered first, so one message lists every blocking check.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        BorderoChequesTerceiros borderoChequesTerceiros = (BorderoChequesTerceiros) currentObject;
        if (borderoChequesTerceiros == null) {
            throw new UnsupportedOperationException("Primeiro selecione um Bordero!");
        }
        StringBuilder warning = new StringBuilder();
        for (BorderoChequeTerceirosMovBancario cm : borderoChequesTerceiros.getChequesTerceirosMovBancarios()) {
            // A compensated check blocks the deletion. The message names the check number and its
            // compensation group's identifier, so that group must be set whenever compensation is.
            if (cm.getChequeTerceiros().getCompensacaoCheque() != null) {
                warning.append("Cheque: ").append(cm.getChequeTerceiros().getNumero().toString()).append(" , compensação: ").append(cm.getChequeTerceiros().getCompensacaoCheque().getGrupoCompensacao().getIdentificador().toString()).append("\n");
            }
            // Compares the check's current portfolio with the borderô's destination portfolio. A
            // mismatch means the check was moved again after this borderô, so returning it to the
            // origin here is refused.
            if (!isValidExclusao(cm, borderoChequesTerceiros.getCarteiraCobranca())) {
                warning.append("A carteira de cobrança atual do cheque é diferente da carteira do borderô. Provavelmente foram realizados borderôs posteriores a este.: " + cm.getChequeTerceiros() + "\n");
            }
        }

        // Any gathered text blocks the whole deletion; no check is returned individually in that
        // case.
        if (ToolMethods.isStringBuilderWithData(warning)) {
            throw new UnsupportedOperationException("Não é possível excluir este borderô.\n" + warning.toString());
        }
        serviceBorderoChequesTerceirosImpl.deleteAndEstornaCarteira(borderoChequesTerceiros,
                borderoChequesTerceiros.getCarteiraOrigem());
    }

    /**
     * Option 1: the user picks one check of the loaded borderô from a list, and only that row is
     * deleted and its check returned to the origin portfolio. The borderô is then reloaded by
     * identifier so the screen shows the saved state without the removed row.
     */
    private void removerChequeInvidualmente() {
        BorderoChequesTerceiros vo = (BorderoChequesTerceiros) currentObject;
        if (vo == null) {
            return;
        }
        // The dialog lists the rows by toString and returns null when cancelled, which ends the
        // method.
        BorderoChequeTerceirosMovBancario sel = (BorderoChequeTerceirosMovBancario) ContatoDialogsHelper.showInputDialog("Selecione um cheque", "", vo.getChequesTerceirosMovBancarios().toArray());
        if (sel == null) {
            return;
        }
        // Same current-portfolio test as deleteAction; a check already moved to another portfolio
        // is left alone.
        boolean ret = isValidExclusao(sel, vo.getCarteiraCobranca());
        if (!ret) {
            DialogsHelper.showInfo("A carteira de cobrança atual do cheque é diferente da carteira do borderô. Provavelmente foram realizados borderôs posteriores a este: " + sel.getChequeTerceiros() + "\n");
            return;
        }
        if (sel != null) {
            // The service bean is looked up here through getBean instead of reusing the field.
            ServiceBorderoChequesTerceirosImpl service = getBean(ServiceBorderoChequesTerceirosImpl.class);
            service.deleteAndEstornaCarteira(sel, vo.getCarteiraOrigem());
            // Reloads from the database by identifier so the table and accounting tab reflect the
            // removal.
            findFromPrimaryKey(vo.getIdentificador(), false);
            DialogsHelper.showInfo("Processo realizado com sucesso.");
        }
    }

    /**
     * True when the check's current portfolio equals the given one. For example, with a check in
     * portfolio B and a borderô into B, it returns true. Once a later borderô has moved the check
     * to C, it returns false.
     */
    private boolean isValidExclusao(BorderoChequeTerceirosMovBancario sel, CarteiraCobranca origem) {
        return ToolMethods.isEquals(sel.getChequeTerceiros().getCarteiraCobranca(), origem);
    }

    /**
     * Builds a new VO from the screen instead of editing the loaded one. The order matters: rows
     * are attached and pointed back to the VO, then checks are moved to the destination, then
     * movements are built, then the carried accounting batch is set.
     */
    @Override
    public void screenToCurrentObject() {
        BorderoChequesTerceiros vo = new BorderoChequesTerceiros();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataBordero(txtDataBordero.getCurrentDate());
        vo.setCarteiraCobranca((CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The VO takes the table's own row list, so the rows on screen and the rows saved are the
        // same objects.
        vo.setChequesTerceirosMovBancarios(tblChequesTerceiros.getObjects());
        vo.setCarteiraOrigem((CarteiraCobranca) pnlCarteiraCobrancaOrigem.getCurrentObject());

        // Each row gets a back-reference to the new VO so it is saved under this borderô.
        for (Object o : tblChequesTerceiros.getObjects()) {
            BorderoChequeTerceirosMovBancario b = (BorderoChequeTerceirosMovBancario) o;
            ChequeTerceiros ch = (ChequeTerceiros) b.getChequeTerceiros();
            b.setBorderoChequeTerceiros(vo);
        }

        // Changes each check's portfolio to the destination in memory only; nothing is saved here.
        atualizarCarteiraCobrancaCh(vo);
        // The movements read their accounts from the two portfolio panels, not from the check's
        // portfolio, so the reassignment just above does not change which accounts are used.
        gerarMovimentos(vo);
        // For a new borderô this is null; confirmAction fills it with the result of contabilizar
        // before saving.
        vo.setLoteContabil(loteContabil);
        currentObject = vo;
    }

    /**
     * Also resets the two carried fields so a following new borderô does not inherit the last
     * loaded timestamp or batch.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        loteContabil = null;
    }

    @Override
    public BaseDAO getDAO() {
        // Main records are loaded and saved through the borderô DAO, while single checks use the
        // check DAO.
        return DAOFactory.getInstance().getBorderoChequeTerceirosDAO();
    }

    @Override
    public void getFirstFocus() {
        pnlCarteiraCobrancaDestino.requestFocus();
    }

    /**
     * Rejects a borderô date later than the destination portfolio's contract due date. For
     * example, a date one day past that due date clears both the date and the destination
     * portfolio and shows an error. If the portfolio, the date or the due date is missing, nothing
     * is checked; a date equal to the due date passes because after is strict.
     */
    private void verificarData() {
        CarteiraCobranca carteiraDestino = (CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject();
        if (((carteiraDestino != null) && (txtDataBordero.getCurrentDate() != null)) && ((carteiraDestino.getDataVencContrato() != null) && (txtDataBordero.getCurrentDate().after(carteiraDestino.getDataVencContrato())))) {
            txtDataBordero.clear();
            ContatoDialogsHelper.showError("Data do Bordero Incorreta!\n A Data do Bordero não pode ser Maior que a data de Vencimento do Contrato na Carteira de Cobrança!");
            txtDataBordero.requestFocus();
            pnlCarteiraCobrancaDestino.clear();
        }
    }

    /**
     * The service validates the borderô first, then the accounting batch is built and set, and
     * only then does the base save run. An ExceptionInvalidData from either service step shows its
     * message and skips the save; an ExceptionService propagates to the caller.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            BorderoChequesTerceiros vo = (BorderoChequesTerceiros) currentObject;
            serviceBorderoChequesTerceirosImpl.beforeSaveBordero(vo);

            // The batch is attached before super.confirmAction so it is saved together with the
            // borderô.
            vo.setLoteContabil(serviceBorderoChequesTerceirosImpl.contabilizar(vo,
                    StaticObjects.getOpcoesContabeis()));
            super.confirmAction();
        } catch (ExceptionInvalidData ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Defaults the four filter dates and the borderô date to the current date, then re-evaluates
     * the locks so the portfolio fields match the table's current rows.
     */
    @Override
    public void newAction() throws ExceptionService {
        txtDataEmissaoFinal.setCurrentDate(new Date());
        txtDataEmissaoInicial.setCurrentDate(new Date());
        txtDataVencimentoInicial.setCurrentDate(new Date());
        txtDataVencimentoFinal.setCurrentDate(new Date());
        txtDataBordero.setCurrentDate(new Date());
        bloquearDadosBordero();
    }

    /**
     * Filter checks, in order: emission range, due-date range, borderô date, then both portfolios.
     * The first failure shows a message, focuses its field and returns false. before is strict, so
     * a final date equal to the initial date passes. Identical origin and destination portfolios
     * are rejected.
     */
    private boolean isValidFind() {
        if (txtDataEmissaoInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data de Emissão Inicial.");
            txtDataEmissaoInicial.requestFocus();
            return false;
        } else if (txtDataEmissaoFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data de Emissão Final.");
            txtDataEmissaoFinal.requestFocus();
            return false;
        } else if (txtDataEmissaoFinal.getCurrentDate().before(txtDataEmissaoInicial.getCurrentDate())) {
            DialogsHelper.showError("Data de Emissão Final deve ser maior ou igual a Data de Emissão Inicial.");
            txtDataEmissaoFinal.requestFocus();
            return false;
        } else if (txtDataVencimentoInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data de Vencimento Inicial");
            txtDataVencimentoInicial.requestFocus();
            return false;
        } else if (txtDataVencimentoFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data de Vencimento Final");
            txtDataVencimentoFinal.requestFocus();
            return false;
        } else if (txtDataVencimentoFinal.getCurrentDate().before(txtDataVencimentoInicial.getCurrentDate())) {
            DialogsHelper.showError("Data de Vencimento Final não pode ser maior ou igual a Data Vencimento Inicial");
            txtDataVencimentoFinal.requestFocus();
            return false;
        } else if (txtDataBordero.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data do Borderô.");
            txtDataBordero.requestFocus();
            return false;
        } else if (pnlCarteiraCobrancaDestino.getCurrentObject() == null) {
            DialogsHelper.showError("Informe a Carteira Cobrança de Destino do Borderô.");
            pnlCarteiraCobrancaDestino.requestFocus();
            return false;
        } else if (pnlCarteiraCobrancaOrigem.getCurrentObject() == null) {
            DialogsHelper.showError("Informe a Carteira Cobrança de Origem do Borderô.");
            pnlCarteiraCobrancaOrigem.requestFocus();
            return false;
        } else if (pnlCarteiraCobrancaDestino.getCurrentObject().equals(pnlCarteiraCobrancaOrigem.getCurrentObject())) {
            DialogsHelper.showError("A Carteira de Cobrança do Borderô não pode ser igual a Carteira usada no Filtro.");
            pnlCarteiraCobrancaOrigem.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Shows the stored credit and debit movements of a row. A debCred of 1 selects the Credor
     * radio and 0 the Devedor radio; any other value leaves the radios as they were. Each movement
     * present must have an account, since its identifier and description are read.
     */
    private void movimentosToScreen(BorderoChequeTerceirosMovBancario vo) {
        MovimentoBancario movCred = vo.getMovimentoBancarioCredito();
        MovimentoBancario movDeb = vo.getMovimentoBancarioDebito();
        if (movCred != null) {
            txtIdMovCredito.setLong(movCred.getIdentificador());
            if (movCred.getDebCred().shortValue() == 1) {
                rdbCredorCred.setSelected(true);
            } else if (movCred.getDebCred().shortValue() == 0) {
                rdbDevedorCred.setSelected(true);
            }
            txtValorCred.setDouble(movCred.getValor());
            txtCodigoContaCred.setLong(movCred.getContaValor().getIdentificador());
            txtDescricaoContaCred.setText(movCred.getContaValor().toString());
            txtDataLancCred.setCurrentDate(movCred.getDataLancamento());
            txtDataCompensacaoCred.setCurrentDate(movCred.getDataCompensacao());
        }
        if (movDeb != null) {
            txtIdMovDebito.setLong(movDeb.getIdentificador());
            if (movDeb.getDebCred().shortValue() == 1) {
                rdbCredorDeb.setSelected(true);
            } else if (movDeb.getDebCred().shortValue() == 0) {
                rdbDevedorDeb.setSelected(true);
            }
            txtValorDeb.setDouble(movDeb.getValor());
            txtIdContaMovDeb.setLong(movDeb.getContaValor().getIdentificador());
            txtDescricaoContaDeb.setText(movDeb.getContaValor().toString());
            txtDataLancDeb.setCurrentDate(movDeb.getDataLancamento());
            txtDataCompensacaoDeb.setCurrentDate(movDeb.getDataCompensacao());
        }
    }

    /**
     * Sets every check's portfolio to the borderô's destination portfolio on the objects in
     * memory.
     */
    private void atualizarCarteiraCobrancaCh(BorderoChequesTerceiros vo) {
        for (Object o : vo.getChequesTerceirosMovBancarios()) {
            BorderoChequeTerceirosMovBancario b = (BorderoChequeTerceirosMovBancario) o;
            ChequeTerceiros ch = (ChequeTerceiros) b.getChequeTerceiros();
            ch.setCarteiraCobranca(vo.getCarteiraCobranca());
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing is always refused; the option menu and deleteAction are the only ways to change
        // a saved borderô.
        throw new ExceptionService("Operação não permitida!");
    }

    /**
     * Opening the form requires a management account for third-party checks in the accounting
     * options, because every movement's counterpart uses it. Without one, a
     * FrameDependenceException is thrown that points to OpcoesContabeisFrame.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        if (StaticObjects.getOpcoesContabeis().getPlanoChequeTerceirosGerencial() == null) {
            throw new FrameDependenceException(
                    LinkClass.newInstance(OpcoesContabeisFrame.class).setTexto(
                    "Primeiro, cadastre a Conta Gerencial para Cheque de Terceiros no cadastro da Empresa."));
        }
    }

    /**
     * Appends checks picked in the generic finder. A check already in the table is skipped and
     * sets the summary-message flag. A check whose portfolio differs from the origin is skipped
     * with its own error dialog. For example, picking three checks, one already listed and one in
     * another portfolio, adds one row, shows one per-check error, then the summary message.
     */
    private void btnPesquisarChequesActionPerformed() {
        if (isValidAddCheque()) {
            List cheques = finderLista(DAOFactory.getInstance().getChequeDeTerceirosDAO());
            List aux = new ArrayList();
            boolean showMessage = false;
            for (Object o : cheques) {
                Boolean exists = false;
                ChequeTerceiros ch = (ChequeTerceiros) o;
                // The whole table is scanned for each picked check, with no early exit; equality
                // uses the check's equals.
                for (Object ob : tblChequesTerceiros.getObjects()) {
                    BorderoChequeTerceirosMovBancario b = (BorderoChequeTerceirosMovBancario) ob;
                    if (b.getChequeTerceiros().equals(ch)) {
                        showMessage = true;
                        exists = true;
                    }
                }
                if (!exists && isValidAddCheque(ch)) {
                    BorderoChequeTerceirosMovBancario bb = new BorderoChequeTerceirosMovBancario();
                    bb.setChequeTerceiros(ch);
                    aux.add(bb);
                }
            }
            // Only new rows are added and the existing ones are kept.
            tblChequesTerceiros.addRows(aux, true);
            // Locks the portfolios and date once any row exists.
            bloquearDadosBordero();
            if (showMessage) {
                DialogsHelper.showError("Alguns cheques não puderam ser adicionados pois já existem na tabela, ou já foram utilizados em baixas de pagamento, ou compensados.");
            }
        }
    }

    /**
     * Refuses an origin portfolio equal to the destination. It then collects every check whose
     * entry date is later than the borderô date and, if any, shows them and asks whether to go on.
     * Checks without an entry date are not examined; declining the question cancels the save.
     */
    private boolean validarCarteiraCheques(BorderoChequesTerceiros vo) {
        if (pnlCarteiraCobrancaOrigem.getCurrentObject() != null && pnlCarteiraCobrancaOrigem.getCurrentObject().equals(vo.getCarteiraCobranca())) {
            DialogsHelper.showError("A carteira de origem do cheque deve ser diferente da carteira para onde está indo o cheque.");
            return false;
        }
        StringBuilder sb = new StringBuilder();
        for (BorderoChequeTerceirosMovBancario cc : vo.getChequesTerceirosMovBancarios()) {
            // after is strict, so an entry date equal to the borderô date raises no remark.
            if (cc.getChequeTerceiros().getDataEntrada() != null && cc.getChequeTerceiros().getDataEntrada().after(vo.getDataBordero())) {
                sb.append("A data de entrada do cheque é maior que a data do borderô: " + cc.getChequeTerceiros());
            }
        }
        if (sb.length() > 0) {
            DialogsHelper.showBigInfo("Ocorream algumas observações quanto aos cheques, que podem ocasionar erros em seu extrato financeiro:\n\n" + sb.toString());
            int op = DialogsHelper.showQuestion("Deseja continuar mesmo com as observações anteriores?");
            if (op != JOptionPane.OK_OPTION) {
                return false;
            }
        }

        return true;
    }

    /**
     * Puts the portfolio searches and filter dates in the framework's read-write-without-update
     * mode. The origin search is limited to fixed filters while the destination search is not.
     */
    private void initFields() {
        pnlCarteiraCobrancaOrigem.setReadWriteDontUpdate();
        txtDataEmissaoFinal.setReadWriteDontUpdate();
        pnlCarteiraCobrancaDestino.setReadWriteDontUpdate();
        txtDataEmissaoInicial.setReadWriteDontUpdate();
        txtDataVencimentoInicial.setReadWriteDontUpdate();
        txtDataVencimentoFinal.setReadWriteDontUpdate();
        pnlCarteiraCobrancaDestino.setUsarSomenteFiltrosFixos(false);
        pnlCarteiraCobrancaOrigem.setUsarSomenteFiltrosFixos(true);
    }

    /**
     * Applies the same mode to both portfolio searches and to the filter button.
     */
    private void initButtons() {
        pnlCarteiraCobrancaOrigem.setReadWriteDontUpdate();
        pnlCarteiraCobrancaDestino.setReadWriteDontUpdate();
        btnFiltrarCheques.setReadWriteDontUpdate();
    }

    private void initPanels() {
        pnlMovDeb.putClientProperty("ACCESS", 0);
        pnlMovCred.putClientProperty("ACCESS", 0);
    }

    /**
     * Builds the credit movement on the destination portfolio's account for one row. It also
     * builds a counterpart with the opposite debCred and the management plan from the accounting
     * options, plus a management entry of type CREDITO for the check value. It returns null when
     * no destination is selected. The movement is linked to the row, to the check and to the
     * check's movement list.
     */
    private MovimentoBancario getMovimentoCredito(BorderoChequeTerceirosMovBancario b, CarteiraCobranca origem, CarteiraCobranca destino) {
        CarteiraCobranca carteiraCobrancaDestino = (CarteiraCobranca) pnlCarteiraCobrancaDestino.getCurrentObject();
        if (carteiraCobrancaDestino != null) {
            MovimentoBancario movCred = new MovimentoBancario();
            // Marked with naoContabilizarMov 1; the borderô's accounting comes from contabilizar
            // in confirmAction.
            movCred.setNaoContabilizarMov((short) 1);
            movCred.setIdentificador(txtIdMovCredito.getLong());
            movCred.setDataCadastro(txtDataCadastro.getCurrentDate());
            // Both movements use the borderô date as their posting date.
            movCred.setDataLancamento(txtDataBordero.getCurrentDate());
            movCred.setDebCred((short) 1);
            movCred.setEmpresa(StaticObjects.getLogedEmpresa());
            // Only when the destination account's bank number equals "999" is the compensation
            // date set straight away to the borderô date; otherwise it stays unset.
            if (carteiraCobrancaDestino.getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco().equals("999")) {
                movCred.setDataCompensacao(txtDataBordero.getCurrentDate());
            }
            // History text names both accounts and the check number, so the origin and destination
            // passed in and the check number must all be set.
            movCred.setHistorico("Borderô Cheques Origem: " + origem.getContaValor().getDescricao() + " Destino: " + destino.getContaValor().getDescricao() + " Cheque: " + b.getChequeTerceiros().getNumero().toString());
            movCred.setContaValor(carteiraCobrancaDestino.getContaValor());
            movCred.setValor(b.getChequeTerceiros().getValor());
            b.setMovimentoBancarioCredito(movCred);

            ContraPartMovimentoBancario contCred = new ContraPartMovimentoBancario();
            // The counterpart carries the opposite debCred (0) of its movement (1), and the same
            // history and value.
            contCred.setDebCred((short) 0);
            contCred.setHistorico(movCred.getHistorico());
            contCred.setPlanoConta(movCred.getContaValor().getPlanoConta());
            contCred.setPlanoContaGerencial(StaticObjects.getOpcoesContabeis().getPlanoChequeTerceirosGerencial());
            contCred.setValor(b.getChequeTerceiros().getValor());

            // The management entry is created by the core utility for this movement, with the
            // CREDITO type, the management plan and the check value.
            LancamentoCtbGerencial l = CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentoGerencialMovimentoBancario(movCred, EnumLancamentoCTBGerencial.CREDITO.getValue(), contCred.getPlanoContaGerencial(), b.getChequeTerceiros().getValor());
            contCred.setLancamentoCtbGerencial(l);

            movCred.getContraPartMovimentoBancario().add(contCred);
            movCred.setChequeTerceiros(b.getChequeTerceiros());
            // The check also keeps the movement in its own list, alongside the row's reference.
            b.getChequeTerceiros().getMovimentosBancarios().add(movCred);

            return movCred;
        }
        return null;
    }

    /**
     * Mirror of getMovimentoCredito on the origin side. It builds a debit movement (debCred 0) on
     * the origin account, with a counterpart of debCred 1 and a DEBITO management entry, and
     * returns null when no origin is selected.
     */
    private MovimentoBancario getMovimentoDebito(BorderoChequeTerceirosMovBancario b, CarteiraCobranca origem, CarteiraCobranca destino) {
        CarteiraCobranca carteiraCobrancaOrigem = (CarteiraCobranca) pnlCarteiraCobrancaOrigem.getCurrentObject();
        if (carteiraCobrancaOrigem != null) {
            MovimentoBancario movDeb = new MovimentoBancario();
            movDeb.setNaoContabilizarMov((short) 1);
            movDeb.setIdentificador(txtIdMovDebito.getLong());
            movDeb.setDataCadastro(txtDataCadastro.getCurrentDate());
            movDeb.setDataLancamento(txtDataBordero.getCurrentDate());
            // Same "999" bank-number rule as the credit side, tested against the origin account.
            if (carteiraCobrancaOrigem.getContaValor().getAgenciaValor().getInstituicaoValor().getNrBanco().equals("999")) {
                movDeb.setDataCompensacao(txtDataBordero.getCurrentDate());
            }
            movDeb.setDebCred((short) 0);
            movDeb.setEmpresa(StaticObjects.getLogedEmpresa());
            movDeb.setHistorico("Borderô Cheques Origem: " + origem.getContaValor().getDescricao() + " Destino: " + destino.getContaValor().getDescricao() + " Cheque: " + b.getChequeTerceiros().getNumero().toString());
            movDeb.setContaValor(carteiraCobrancaOrigem.getContaValor());
            movDeb.setValor(b.getChequeTerceiros().getValor());
            b.setMovimentoBancarioDebito(movDeb);

            ContraPartMovimentoBancario contDeb = new ContraPartMovimentoBancario();
            contDeb.setDebCred((short) 1);
            contDeb.setPlanoConta(movDeb.getContaValor().getPlanoConta());
            contDeb.setHistorico(movDeb.getHistorico());
            contDeb.setPlanoContaGerencial(StaticObjects.getOpcoesContabeis().getPlanoChequeTerceirosGerencial());
            contDeb.setValor(b.getChequeTerceiros().getValor());
            LancamentoCtbGerencial l = CoreUtilityFactory.getUtilityLancamentosGerenciais().criarLancamentoGerencialMovimentoBancario(movDeb, EnumLancamentoCTBGerencial.DEBITO.getValue(), contDeb.getPlanoContaGerencial(), b.getChequeTerceiros().getValor());

            contDeb.setLancamentoCtbGerencial(l);

            movDeb.getContraPartMovimentoBancario().add(contDeb);
            movDeb.setChequeTerceiros(b.getChequeTerceiros());
            b.getChequeTerceiros().getMovimentosBancarios().add(movDeb);

            return movDeb;
        }
        return null;
    }

    /**
     * Preconditions for the finder search: borderô date, origin portfolio and destination
     * portfolio, checked in that order with a message for the first one missing.
     */
    private boolean isValidAddCheque() {
        if (txtDataBordero.getCurrentDate() == null) {
            DialogsHelper.showError("Primeiro, informe a data do borderô!");
            return false;
        } else if (pnlCarteiraCobrancaOrigem.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe a carteira de cobrança de origem!");
            return false;
        } else if (pnlCarteiraCobrancaDestino.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe a carteira de cobrança de destino!");
            return false;
        }
        return true;
    }

    /**
     * A picked check must currently sit in the origin portfolio chosen on screen; otherwise its
     * number is reported and it is skipped.
     */
    private boolean isValidAddCheque(ChequeTerceiros ch) {
        if (!ToolMethods.isEquals(ch.getCarteiraCobranca(), pnlCarteiraCobrancaOrigem.getCurrentObject())) {
            ContatoDialogsHelper.showError("A Carteira do cheque está diferente da carteira de origem: " + ch.getNumero());
            return false;
        }
        return true;
    }

    /**
     * Option ids 0, 1 and 2 must match the branches in processOption.
     */
    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(0).setTexto("Pesquisar por Movimento Financeiro"));
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Remover Cheque Individualmente"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Reprocessar Contábil"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Any other id is ignored.
        if (option.getIdOption() == 0) {
            pesquisarMovimentoFinanceiro();
        } else if (option.getIdOption() == 1) {
            removerChequeInvidualmente();
        } else if (option.getIdOption() == 2) {
            reprocessarContabil();
        }
    }

    /**
     * Works only when the current state is 0. The finder selects movement rows, and each row's
     * parent borderô becomes one entry of the browse list, with the first shown. Picking two rows
     * of the same borderô puts that borderô in the list twice.
     */
    private void pesquisarMovimentoFinanceiro() {
        if (getCurrentState() == 0) {
            List<BorderoChequeTerceirosMovBancario> borderoChequeTerceirosMovBancario =
                    FinderFrame.find(
                    CoreDAOFactory.getInstance().getDAOBorderoChequeTerceirosMovBancario());
            if (borderoChequeTerceirosMovBancario != null && !borderoChequeTerceirosMovBancario.isEmpty()) {
                List<BorderoChequesTerceiros> borderoChequesTerceiros = new ArrayList<>();
                for (BorderoChequeTerceirosMovBancario i : borderoChequeTerceirosMovBancario) {
                    borderoChequesTerceiros.add(i.getBorderoChequeTerceiros());
                }//end for
                // The screen is cleared before the list is set so no field keeps data from the
                // previous record.
                clearScreen();
                setList(borderoChequesTerceiros);
                currentObject = borderoChequesTerceiros.get(0);
                currentObjectToScreen();
            } else {
                // An empty or cancelled search leaves an empty browse list and a cleared screen.
                setList(new ArrayList());
                clearScreen();
                DialogsHelper.showInfo("Nenhum Borderô Cheque de Terceiros foi selecionado!");
            }
        }
    }

    @Override
    public List getLinks() {
        List l = new ArrayList();
        // Single link with id 1, used in processLink, to the custody remittance form.
        l.add(LinkClass.newInstance(RemessaCnabCustodiaChequeFrame.class).setTextoLink("Gerar Remessa Custodia Cheque").setIdLink(1).setState(2));
        return l;
    }

    /**
     * Reloads the borderô from the database by identifier so the remittance form gets its saved
     * state and not the screen's copy. A missing or non-positive identifier stops with an error; a
     * failed reload is logged and shown.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        try {
            BorderoChequesTerceiros bordero = (BorderoChequesTerceiros) currentObject;
            if (bordero != null && bordero.getIdentificador() != null && bordero.getIdentificador() > 0) {
                bordero = (BorderoChequesTerceiros) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOBorderoChequesTerceiros(), bordero.getIdentificador());
                // For link id 1, comp is cast to RemessaCnabCustodiaChequeFrame, then filled and
                // validated with the reloaded borderô.
                if (linkClass.getIdLink() == 1) {
                    ((RemessaCnabCustodiaChequeFrame) comp).preencherPnlBorderoChequesTerceirosCobranca(bordero);
                    ((RemessaCnabCustodiaChequeFrame) comp).validarBorderoChequesTerceirosCobranca(bordero);
                }
            } else {
                DialogsHelper.showError("Primeiro selecione um Borderô valido!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao recarregar o Borderô de Cheque! " + ex.getMessage());
        }
    }

    /**
     * For every row, builds the debit and then the credit movement and stores both on the row,
     * replacing any movements it had.
     */
    private void gerarMovimentos(BorderoChequesTerceiros vo) {
        for (BorderoChequeTerceirosMovBancario mov : vo.getChequesTerceirosMovBancarios()) {
            mov.setMovimentoBancarioDebito(getMovimentoDebito(mov, vo.getCarteiraOrigem(), vo.getCarteiraCobranca()));
            mov.setMovimentoBancarioCredito(getMovimentoCredito(mov, vo.getCarteiraOrigem(), vo.getCarteiraCobranca()));
        }
    }

    /**
     * Runs in the background through MentorRunnable over every borderô in the browse list. Each
     * one is re-accounted and saved, then the list is replaced by the saved instances and the
     * first is shown. An exception stops the loop; borderôs processed before it stay saved.
     */
    private void reprocessarContabil() {
        MentorRunnable mr = new MentorRunnable(
                this.getClass().getCanonicalName(),
                "Reprocessando borderôs") {

                    @Override
                    public void run() {
                        try {
                            List<BorderoChequesTerceiros> dados = getList();
                            List<BorderoChequesTerceiros> temp = new LinkedList<>();
                            // A null or empty browse list ends the task after an info message.
                            if ((dados == null) || (dados.isEmpty())) {
                                DialogsHelper.showInfo("Selecione um Borderô.");
                                return;
                            }
                            for (BorderoChequesTerceiros vo : dados) {
                                vo.setLoteContabil(serviceBorderoChequesTerceirosImpl.contabilizar(vo,
                                        StaticObjects.getOpcoesContabeis()));
                                // The saved instance returned by simpleSave is kept, so the
                                // refreshed list holds the stored versions.
                                temp.add((BorderoChequesTerceiros) Service.simpleSave(getDAO(), vo));
                            }
                            setList(temp);
                            // first() shows the first borderô of the refreshed list.
                            first();
                            DialogsHelper.showInfo("Borderô(s) reprocessado(s).");
                        } catch (ExceptionService | ExceptionInvalidData ex) {
                            logger.error(ex);
                            DialogsHelper.showError("Erro ao reprocessar o contábil. " + ex.getMessage());
                        }
                    }
                };
        registerStartMentorRunnable(mr);
    }

    /**
     * Limits the search to the logged company unless the financial option for viewing other
     * companies' balances equals 1. With the filter, the filtered findAction is used; without it,
     * findAction(false).
     */
    @Override
    public boolean findAction() throws ExceptionService {
        List<BaseFilter> filters = new LinkedList<BaseFilter>();
        if (!isEquals(StaticObjects.getOpcaoFinanceira().getVisualizarSaldosMovFinancOutEmp(), (short) 1)) {
            filters.add(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, getLoggedEmpresa()));
        }

        if (filters.size() > 0) {
            return super.findAction(filters);
        }

        return super.findAction(false);
    }
    // Variables declaration - do not modify
    private contato.swing.ContatoSearchButton btnFiltrarCheques;
    private contato.swing.ContatoSearchButton btnPesquisarCheques;
    private contato.swing.ContatoButton btnRemoverCheques;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoButtonGroup contatoButtonGroup2;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane4;
    private contato.swing.ContatoLabel lblData;
    private contato.swing.ContatoLabel lblDataEmisssaoFinal;
    private contato.swing.ContatoLabel lblDataEmisssaoInicial;
    private contato.swing.ContatoLabel lblDtVencimentoFinal;
    private contato.swing.ContatoLabel lblDtVencimentoInicial;
    private contato.swing.ContatoLabel lblIdentificador;
    private contato.swing.ContatoLabel lblIdentificador1;
    private contato.swing.ContatoLabel lblIdentificador2;
    private contato.swing.ContatoLabel lblInstFinanceira;
    private contato.swing.ContatoLabel lblInstFinanceira1;
    private contato.swing.ContatoLabel lblValor;
    private contato.swing.ContatoLabel lblValor1;
    private contato.swing.ContatoPanel panellCarteiraOrigem;
    /**
     * Destination portfolio: the borderô's carteiraCobranca and the account for every credit
     * movement.
     */
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaDestino;
    /**
     * Origin portfolio: the filter for loading checks, the account for every debit movement, and
     * where removed or deleted checks are returned.
     */
    private SearchCarteiraCobrancaFrame pnlCarteiraCobrancaOrigem;
    private contato.swing.ContatoPanel pnlCarteiraDestino;
    private contato.swing.ContatoPanel pnlContaCred;
    private contato.swing.ContatoPanel pnlContaDeb;
    private contato.swing.ContatoPanel pnlEmpresa;
    private contato.swing.ContatoPanel pnlFiltros;
    private contato.swing.ContatoPanel pnlLancamentos;
    private contato.swing.ContatoPanel pnlMovCred;
    private contato.swing.ContatoPanel pnlMovDeb;
    private contato.swing.ContatoPanel pnlTipoLanc;
    private contato.swing.ContatoPanel pnlTipoLancDeb;
    private contato.swing.ContatoRadioButton rdbCredorCred;
    private contato.swing.ContatoRadioButton rdbCredorDeb;
    private contato.swing.ContatoRadioButton rdbDevedorCred;
    private contato.swing.ContatoRadioButton rdbDevedorDeb;
    /**
     * Rows are BorderoChequeTerceirosMovBancario, and the table's object list becomes the
     * borderô's row list on save.
     */
    private contato.swing.ContatoTable tblChequesTerceiros;
    /**
     * Shows the lancamentos of the borderô's accounting batch; read-only.
     */
    private contato.swing.ContatoTable tblLancamentos;
    private contato.swing.ContatoLongTextField txtCodigoContaCred;
    /**
     * The borderô date, also used as the posting date of both movements and as the compensation
     * date when the bank rule applies.
     */
    private contato.swing.ContatoDateTextField txtDataBordero;
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    private contato.swing.ContatoDateTextField txtDataCompensacaoCred;
    private contato.swing.ContatoDateTextField txtDataCompensacaoDeb;
    private contato.swing.ContatoDateTextField txtDataEmissaoFinal;
    private contato.swing.ContatoDateTextField txtDataEmissaoInicial;
    private contato.swing.ContatoDateTextField txtDataLancCred;
    private contato.swing.ContatoDateTextField txtDataLancDeb;
    private contato.swing.ContatoDateTextField txtDataVencimentoFinal;
    private contato.swing.ContatoDateTextField txtDataVencimentoInicial;
    private contato.swing.ContatoTextField txtDescricaoContaCred;
    private contato.swing.ContatoTextField txtDescricaoContaDeb;
    private mentor.gui.components.swing.EmpresaTextField txtEmpresa;
    private contato.swing.ContatoLongTextField txtIdContaMovDeb;
    /**
     * Its value becomes the identifier of each credit movement built in getMovimentoCredito.
     */
    private mentor.gui.components.swing.IdentificadorTextField txtIdMovCredito;
    /**
     * Its value becomes the identifier of each debit movement built in getMovimentoDebito.
     */
    private mentor.gui.components.swing.IdentificadorTextField txtIdMovDebito;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoDoubleTextField txtValorCred;
    private contato.swing.ContatoDoubleTextField txtValorDeb;
    // End of variables declaration//GEN-END:variables

}

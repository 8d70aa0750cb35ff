/*
 * Edits a group of third-party cheque compensations (GrupoCompensacaoTerceiros) whose rows are
 * CompensacaoChequeTerceiros objects held in tblCheques. Rows come from three searches: a due-date
 * range query run under the wait framework, a finder over cheques with a positive balance, and a
 * finder over borderôs whose cheques have a positive balance. Each search wraps every cheque in a
 * new compensation object. The user then fills in the compensation date, either in the table or
 * for all rows at once. screenToCurrentObject links the rows to a new group object,
 * isValidBeforeSave checks every row, and confirmAction and deleteAction hand the group to the
 * core compensation service. Unless the financial option getVisualizarSaldosMovFinancOutEmp is 1,
 * every finder is limited to the logged company.
 */
package mentor.gui.frame.financeiro.compensacaochequeterceiros;

import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;
import com.touchcomp.basementor.model.vo.BorderoChequesTerceiros;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.CompensacaoChequeTerceiros;
import com.touchcomp.basementor.model.vo.GrupoCompensacaoTerceiros;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.chequeterceiros.ServiceChequeTerceirosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.compensacaochequeterceiros.model.ChequeTercCompensColumnModel;
import mentor.gui.frame.financeiro.compensacaochequeterceiros.model.ChequeTercCompensTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class CompensacaoChequeTerceirosFrame extends BasePanel implements OptionMenuClass, ActionListener {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Update timestamp of the loaded group. No screen field shows it, so it is kept here from
     * currentObjectToScreen to screenToCurrentObject and set back on the rebuilt group.
     * clearScreen nulls it so a new record does not inherit a previous one's value.
     */
    private Timestamp dataAtualizacao;
    private ContatoButton btnDataCompensacao;
    private ContatoButton btnFiltrarCheques;
    private ContatoButton btnPesquisar;
    private ContatoButton btnPesquisarBorderoChequeTerceiros;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblCodigo;
    private ContatoPanel pnlCadastro;
    private ContatoPanel pnlData;
    private ContatoPanel pnlObservacao;
    private ContatoTable tblCheques;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextComponent txtObservacao;

    /**
     * The order matters: initComponents creates every component the later steps touch, and
     * initTable replaces the placeholder DefaultTableModel that initComponents installs on
     * tblCheques.
     */
    public CompensacaoChequeTerceirosFrame() {
        initComponents();
        initTable();
        initFields();
        initEvents();
    }

    /**
     * Only the borderô button routes through this class's actionPerformed; every other button gets
     * an anonymous listener in initComponents.
     */
    private void initEvents() {
        btnPesquisarBorderoChequeTerceiros.addActionListener(this);
    }

    private void initFields() {
        txtObservacao.putClientProperty("ACCESS", 1);
        // Caps the observation text at 5000 characters, so pasted text beyond that limit is not
        // accepted into the field.
        txtObservacao.setDocument(new FixedLengthDocument(5000));
    }

    /**
     * Inicializa os models da tabela.
     */
    public void initTable() {
        // Starts the table with an empty list under the compensation table and column models; rows
        // are only added later by the searches or by currentObjectToScreen.
        tblCheques.setModel(new ChequeTercCompensTableModel(new ArrayList()));
        tblCheques.setColumnModel(new ChequeTercCompensColumnModel());
        tblCheques.setReadWrite();
    }

    /**
     * verifica a validade da data
     *
     * @return false se a data inicial for posterior a data final
     */
    public boolean isValueDate() {
        // Uses a strict after comparison, so equal dates are valid: initial 10/05 and final 10/05
        // return true, while 11/05 against 10/05 returns false. Both dates must be non-null here,
        // which validarData checks before calling.
        if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * efetua a validacao da data
     */
    public void validarData() {
        // Called when either date field loses focus, and does nothing until both dates are filled.
        // On an inverted range it clears the final date and puts focus there before showing the
        // error, so the user re-enters the final date rather than the initial one.
        if ((txtDataInicial.getCurrentDate() != null) && (txtDataFinal.getCurrentDate() != null)) {
            if (!isValueDate()) {
                txtDataFinal.clear();
                txtDataFinal.requestFocus();
                ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
            }
        }
    }

    /**
     * Faz a pesquisa dos cheques.
     */
    private void btnFiltrarChequesActionPerformed() {
        // The query runs inside an ExecuteWithWait handed to ThreadExecuteWithWait. Validation
        // also happens inside execute, so an empty or inverted date range ends the task after its
        // error message, and nothing is queried.
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                if (isValidBeforeFind()) {
                    try {
                        // Asks the cheque service for cheques whose due date falls between the two
                        // dates. It passes the logged company, its group and the option that
                        // allows seeing other companies' balances.
                        List chequesTerceiros = ((ServiceChequeTerceirosImpl) Context.get(ServiceChequeTerceirosImpl.class)).getChequesTerceirosByDataVencimento(txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate(), StaticObjects.getLogedEmpresa().getGrupoEmpresa(), StaticObjects.getLogedEmpresa(), StaticObjects.getOpcaoFinanceira().getVisualizarSaldosMovFinancOutEmp());
                        List compensasoes = new ArrayList();
                        // Each found cheque becomes a new, unsaved compensation object with only
                        // its cheque set; the date and type are filled in later through the table
                        // or setarDataCompensacao.
                        for (Object o : chequesTerceiros) {
                            ChequeTerceiros c = (ChequeTerceiros) o;
                            CompensacaoChequeTerceiros comp = new CompensacaoChequeTerceiros();
                            comp.setCheque(c);
                            compensasoes.add(comp);
                        }
                        // Only the newly built rows are passed to addRows here. Unlike the two
                        // finder searches, this path neither merges the table's current rows into
                        // the list nor skips cheques that already have a compensation or are
                        // already listed.
                        if (!chequesTerceiros.isEmpty()) {
                            tblCheques.addRows(compensasoes, false);
                        } else {
                            DialogsHelper.showError("Não existem Compensações no período informado");
                        }
                    } catch (Exception ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisar os Cheques.");
                    }
                }
            }
        };
        ThreadExecuteWithWait.execute(e);

    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of this
     * method is always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds two tabs: "Cadastro", with the due-date panel, the button row and the scrollable
        // cheque table, and "Observação", with the text area. Above the tabs sit the identifier,
        // registration date and company fields.
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        pnlData = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        btnPesquisar = new ContatoButton();
        btnRemover = new ContatoButton();
        btnDataCompensacao = new ContatoButton();
        btnFiltrarCheques = new ContatoButton();
        btnPesquisarBorderoChequeTerceiros = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblCheques = new ContatoTable();
        pnlObservacao = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtObservacao = new ContatoTextComponent();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtIdentificador = new IdentificadorTextField();
        lblCodigo = new ContatoLabel();

        setLayout(new GridBagLayout());

        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data de Vencimento", TitledBorder.LEFT, TitledBorder.TOP));
        pnlData.setMinimumSize(new Dimension(319, 75));
        pnlData.setPreferredSize(new Dimension(319, 75));

        txtDataInicial.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataInicialFocusLost(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlData.add(txtDataInicial, gridBagConstraints);

        txtDataFinal.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        contatoLabel2.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        pnlData.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 1, 0, 1);
        pnlCadastro.add(pnlData, gridBagConstraints);

        btnPesquisar.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new Dimension(147, 20));
        btnPesquisar.setPreferredSize(new Dimension(147, 20));
        btnPesquisar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(btnPesquisar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(150, 20));
        btnRemover.setPreferredSize(new Dimension(150, 20));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(btnRemover, gridBagConstraints);

        btnDataCompensacao.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        btnDataCompensacao.setText("Data Compensação");
        btnDataCompensacao.setMinimumSize(new Dimension(170, 20));
        btnDataCompensacao.setPreferredSize(new Dimension(170, 20));
        btnDataCompensacao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDataCompensacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(btnDataCompensacao, gridBagConstraints);

        btnFiltrarCheques.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnFiltrarCheques.setText("Filtrar Cheques");
        btnFiltrarCheques.setMaximumSize(new Dimension(197, 20));
        btnFiltrarCheques.setMinimumSize(new Dimension(197, 20));
        btnFiltrarCheques.setPreferredSize(new Dimension(147, 20));
        btnFiltrarCheques.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFiltrarChequesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(btnFiltrarCheques, gridBagConstraints);

        btnPesquisarBorderoChequeTerceiros.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarBorderoChequeTerceiros.setText("Pesquisar Borderô Cheque de Terceiros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(btnPesquisarBorderoChequeTerceiros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlCadastro.add(contatoPanel2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(1000, 400));
        jScrollPane1.setPreferredSize(new Dimension(1000, 400));

        // Placeholder model with four empty rows and no columns; initTable replaces it right after
        // construction.
        tblCheques.setModel(new DefaultTableModel(
                new Object [][] {
                    {},
                    {},
                    {},
                    {}
                },
                new String [] {

                }
        ));
        jScrollPane1.setViewportView(tblCheques);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlCadastro.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", pnlCadastro);

        jScrollPane2.setMinimumSize(new Dimension(23, 80));
        jScrollPane2.setPreferredSize(new Dimension(23, 80));
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlObservacao.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", pnlObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(txtIdentificador, gridBagConstraints);

        lblCodigo.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(lblCodigo, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Both date fields run the same range check on focus loss, so an inverted range is caught
     * whichever field the user leaves last.
     */
    private void txtDataFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataFinalFocusLost
        validarData();
    }//GEN-LAST:event_txtDataFinalFocusLost

    private void txtDataInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataInicialFocusLost
        validarData();
    }//GEN-LAST:event_txtDataInicialFocusLost

    private void btnFiltrarChequesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFiltrarChequesActionPerformed
        btnFiltrarChequesActionPerformed();
    }//GEN-LAST:event_btnFiltrarChequesActionPerformed

    private void btnPesquisarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarActionPerformed
        btnPesquisarActionPerformed();
    }//GEN-LAST:event_btnPesquisarActionPerformed

    /**
     * An ExceptionService from deleting rows is only logged; the user gets no message and the
     * table keeps whatever state the deletion reached.
     */
    private void btnRemoverActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        try {
            btnRemoverActionPerformed();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }//GEN-LAST:event_btnRemoverActionPerformed

    private void btnDataCompensacaoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnDataCompensacaoActionPerformed
        setarDataCompensacao();
    }//GEN-LAST:event_btnDataCompensacaoActionPerformed

    @Override
    public void currentObjectToScreen() {
        // A null currentObject leaves the screen untouched. Otherwise the group's identifier,
        // registration date, company and observation are shown, its saved compensation rows are
        // loaded into the table, and the update timestamp is kept in dataAtualizacao.
        GrupoCompensacaoTerceiros vo = (GrupoCompensacaoTerceiros) currentObject;

        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();

            tblCheques.addRows(vo.getCompensacaoChequesTerceiros(), false);
            txtObservacao.setText(vo.getObservacao());
        }

    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new group on every call instead of changing the loaded one. Carrying over the
        // identifier and dataAtualizacao is what keeps the save aimed at the same stored record.
        GrupoCompensacaoTerceiros vo = new GrupoCompensacaoTerceiros();

        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);

        // Sets both sides of each relation before the group is sent to the service: every row
        // points to the new group, and its cheque points back to that row.
        for (Object o : tblCheques.getObjects()) {
            CompensacaoChequeTerceiros c = (CompensacaoChequeTerceiros) o;
            c.setGrupoCompensacao(vo);
            c.getCheque().setCompensacaoCheque(c);
        }

        vo.setCompensacaoChequesTerceiros(tblCheques.getObjects());
        vo.setObservacao(txtObservacao.getText());

        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getGrupoCompensacaoTerceirosDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Checks run in order and stop at the first failure, each moving focus to the field at fault:
     * missing initial date, missing final date, then initial strictly after final. Equal dates
     * pass.
     */
    private boolean isValidBeforeFind() {
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }

        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }

        if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
            DialogsHelper.showError("Data Inicial deve ser menor ou igual a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public boolean isValidBeforeSave() {
        // An empty table blocks the save before any row is checked.
        if (tblCheques.getObjects().isEmpty()) {
            DialogsHelper.showError("Informe os cheques de terceiros a serem compensados.");
            return false;
        }

        // Rows are checked in table order, and the first row that fails stops the loop with one
        // message. A row needs both a compensation date and a compensation type.
        for (Object o : tblCheques.getObjects()) {
            CompensacaoChequeTerceiros ch = (CompensacaoChequeTerceiros) o;
            if (ch.getDataCompensacao() == null) {
                DialogsHelper.showError("Informe a Data de Compensação de todos os cheques.");
                return false;
            }

            if (ch.getTipoCompensacaoChTerceiros() == null) {
                DialogsHelper.showError("Informe o Tipo de Compensação de todos os cheques.");
                return false;
            }

            // VERIFICA OPï¿½ï¿½ES FINANCEIRAS
            if ((StaticObjects.getOpcaoFinanceira().getGerarTitChequeDev() != null)
                    && (StaticObjects.getOpcaoFinanceira().getGerarTitChequeDev() == (short) 1)) {
                // VERIFICA SE COMPENSAï¿½ï¿½O ï¿½ DEVOLVIDO
                if ((ch.getTipoCompensacaoChTerceiros().getCodigo() == (short) 2)
                        && (ch.getCheque().getPessoa() == null)) {
                    // Reached only when getGerarTitChequeDev is 1, the row's compensation type
                    // code is 2 and the cheque has no person; in every other case the row passes
                    // this step.
                    DialogsHelper.showError("Informe a pessoa responsável pelo cheque no cadastro do mesmo.");
                    return false;
                }
            }
        }

        // Every row passed, so the base class's own checks decide the result.
        return super.isValidBeforeSave();
    }

    /**
     * Adds a company equality filter only when getVisualizarSaldosMovFinancOutEmp is not 1, and
     * always requires valorSaldo greater than zero. It returns whatever FinderFrame.find gives
     * back for the cheque DAO under these filters.
     */
    private List getCheques() {
        List<BaseFilter> filters = new LinkedList<BaseFilter>();
        if (!isEquals(StaticObjects.getOpcaoFinanceira().getVisualizarSaldosMovFinancOutEmp(), (short) 1)) {
            filters.add(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, getLoggedEmpresa()));
        }
        filters.add(new BaseFilter("valorSaldo", EnumConstantsCriteria.GREATER, (double) 0));
        return FinderFrame.find(DAOFactory.getInstance().getChequeDeTerceirosDAO(), filters);
    }

    /**
     * Pesquisa cheques com saldo e adiciona a tabela os que ainda nao foram compensados nem informados.
     */
    private void btnPesquisarActionPerformed() {
        // Skips cheques that already have a compensation or are already in the table. Any skip
        // sets flag, which shows a single message after the loop. The new rows go first in the
        // list passed to addRows, followed by the table's existing rows. Example: the table holds
        // A, the finder returns A, B and C, and C is already compensated. C is skipped for its
        // compensation and A for being listed, the message is shown once, and addRows receives B
        // then A.
        List cheques = getCheques();
        List result = new ArrayList();
        boolean flag = false;
        for (Object o : cheques) {
            ChequeTerceiros ch = (ChequeTerceiros) o;
            CompensacaoChequeTerceiros c = new CompensacaoChequeTerceiros();
            c.setCheque(ch);
            if (ch.getCompensacaoCheque() != null) {
                flag = true;
                continue;
            }

            if (verificarChequeInformado(ch)) {
                flag = true;
                continue;
            }

            result.add(c);
        }
        if (flag) {
            DialogsHelper.showError("Existem cheques que já foram baixados ou devolvidos, ou já foram pesquisados.");
        }
        List lista = tblCheques.getObjects();
        if (lista.isEmpty()) {
            tblCheques.addRows(result, false);
        } else {
            for (Object o : lista) {
                result.add(o);
            }
            tblCheques.addRows(result, false);
        }
    }

    /**
     * Remove os cheques selecionados da tabela.
     *
     * @throws ExceptionService
     */
    private void btnRemoverActionPerformed() throws ExceptionService {
        tblCheques.deleteSelectedRowsFromStandardTableModel(true);
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The base clearScreen does not know about this field, so it is reset here.
        dataAtualizacao = null;
    }

    @Override
    protected Long getChavePrimaria() {
        // Assumes currentObject holds a GrupoCompensacaoTerceiros; any other type fails the cast.
        return ((GrupoCompensacaoTerceiros) currentObject).getIdentificador();
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletion is done by the core compensation service under the command name
        // "deletarCompensacaoChequeTerceiros", with the group passed as the
        // "grupoCompensacaoTerceiros" attribute.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("grupoCompensacaoTerceiros", currentObject);
        CoreServiceFactory.getServiceCompensacaoChequeTerceiros().execute(r, "deletarCompensacaoChequeTerceiros");
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Along with the group, the save request carries the accounting options, the managerial
        // plan taken from them for third-party cheques, and the financial options. The object the
        // service returns replaces currentObject.
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("grupoCompensacaoTerceiros", currentObject);
        r.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
        r.setAttribute("planoContaGerencial", StaticObjects.getOpcoesContabeis().getPlanoChequeTerceirosGerencial());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        currentObject = CoreServiceFactory.getServiceCompensacaoChequeTerceiros().execute(r, "salvarCompensacaoChequeTerceiros");
    }

    @Override
    public void cancelAction() {
        super.cancelAction();
    }

    @Override
    public List getOptions() {
        // Offers a single menu entry with id 1, which processOption maps to pesquisarPorCheque.
        List op = new LinkedList<OptionMenu>();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisar por cheque"));

        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            pesquisarPorCheque();
        }
    }

    /**
     * Opens the group that holds a chosen cheque. If no cheque comes back it returns silently, and
     * if the cheque has no compensation it only shows an info message. Otherwise that
     * compensation's group becomes the current object and is drawn on screen.
     */
    private void pesquisarPorCheque() {
        ChequeTerceiros ch = getCheque();
        if (ch == null) {
            return;
        }
        if (ch.getCompensacaoCheque() == null) {
            DialogsHelper.showInfo("Cheque ainda não compensado");
            return;
        }
        setCurrentObject(ch.getCompensacaoCheque().getGrupoCompensacao());
        currentObjectToScreen();
    }

    /**
     * Uses the company filter under the same option rule as the other searches. When no filter
     * applies, the lookup goes through findOneWithouFixedRest instead of findOne.
     */
    private ChequeTerceiros getCheque() {
        List<BaseFilter> filters = new LinkedList<BaseFilter>();
        if (!isEquals(StaticObjects.getOpcaoFinanceira().getVisualizarSaldosMovFinancOutEmp(), (short) 1)) {
            filters.add(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, getLoggedEmpresa()));
        }
        if (filters.size() > 0) {
            return (ChequeTerceiros) FinderFrame.findOne(DAOFactory.getInstance().getDAOChequeTerceiros(), filters);
        } else {
            return (ChequeTerceiros) FinderFrame.findOneWithouFixedRest(DAOFactory.getInstance().getDAOChequeTerceiros());
        }
    }

    private void setarDataCompensacao() {
        // Applies one date to every row in the table, not just the selected ones. A null answer
        // from the dialog does nothing, and an empty table only shows an info message. repaint
        // makes the table show the new dates, which are set directly on the row objects.
        Date dataCompensacao = DialogsHelper.showInputDate("Informe a data de compensa\u00e7\u00e3o");
        if ((dataCompensacao != null)) {
            if ((tblCheques.getObjects() == null) || (tblCheques.getObjects().isEmpty())) {
                DialogsHelper.showInfo("Primeiro, selecione os cheques a serem compensados!");
            } else {
                for (Object o : tblCheques.getObjects()) {
                    CompensacaoChequeTerceiros c = (CompensacaoChequeTerceiros) o;
                    c.setDataCompensacao(dataCompensacao);
                }
                tblCheques.repaint();
            }
        }
    }

    /**
     * Linear scan comparing cheques with equals, so a search of m cheques against n rows costs
     * about m times n comparisons. It only checks rows already in the table, not rows gathered
     * earlier in the same search.
     */
    private boolean verificarChequeInformado(ChequeTerceiros ch) {

        for (Object object : tblCheques.getObjects()) {

            CompensacaoChequeTerceiros compCheque = (CompensacaoChequeTerceiros) object;
            if (compCheque.getCheque().equals(ch)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the borderô button is registered with this listener, so events from any other
        // source are ignored.
        if (e.getSource().equals(btnPesquisarBorderoChequeTerceiros)) {
            pesquisarBorderoChequeTerceiros();
        }
    }

    /**
     * Same company rule as getCheques. The balance filter goes through the nested path from the
     * borderô's movements to their cheques' valorSaldo, so it is the borderôs that are found, not
     * single cheques.
     */
    private List getBorderos() {
        List<BaseFilter> filters = new LinkedList<BaseFilter>();
        if (!isEquals(StaticObjects.getOpcaoFinanceira().getVisualizarSaldosMovFinancOutEmp(), (short) 1)) {
            filters.add(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, getLoggedEmpresa()));
        }
        filters.add(new BaseFilter("chequesTerceirosMovBancarios.chequeTerceiros.valorSaldo", EnumConstantsCriteria.GREATER, (double) 0));
        return FinderFrame.find(DAOFactory.getInstance().getBorderoChequeTerceirosDAO(), filters);
    }

    /**
     * Flattens every cheque of every chosen borderô and applies the same skip rules, single
     * message and merge order as btnPesquisarActionPerformed. Each cheque is checked against the
     * table as it stood before this search, so new rows are not checked against one another.
     */
    private void pesquisarBorderoChequeTerceiros() {
        List<BorderoChequesTerceiros> listaBordero = getBorderos();
        List result = new ArrayList();
        boolean flag = false;
        for (BorderoChequesTerceiros b : listaBordero) {
            for (BorderoChequeTerceirosMovBancario ct : b.getChequesTerceirosMovBancarios()) {
                ChequeTerceiros ch = ct.getChequeTerceiros();
                CompensacaoChequeTerceiros c = new CompensacaoChequeTerceiros();
                c.setCheque(ch);
                if (ch.getCompensacaoCheque() != null) {
                    flag = true;
                    continue;
                }

                if (verificarChequeInformado(ch)) {
                    flag = true;
                    continue;
                }

                result.add(c);
            }
        }

        if (flag) {
            DialogsHelper.showError("Existem cheques que já foram baixados ou devolvidos, ou já foram pesquisados.");
        }
        List lista = tblCheques.getObjects();
        if (lista.isEmpty()) {
            tblCheques.addRows(result, false);
        } else {
            for (Object o : lista) {
                result.add(o);
            }
            tblCheques.addRows(result, false);
        }
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Limits the search to the logged company when getVisualizarSaldosMovFinancOutEmp is not
        // 1. When no filter is added it falls back to the base search called with false.
        List<BaseFilter> filters = new LinkedList<BaseFilter>();
        if (!isEquals(StaticObjects.getOpcaoFinanceira().getVisualizarSaldosMovFinancOutEmp(), (short) 1)) {
            filters.add(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, getLoggedEmpresa()));
        }

        if (filters.size() > 0) {
            return super.findAction(filters);
        } else {
            return super.findAction(false);
        }
    }
}

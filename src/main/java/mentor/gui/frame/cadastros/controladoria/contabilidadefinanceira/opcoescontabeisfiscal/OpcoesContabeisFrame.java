/*
 * Edits the fiscal accounting options record for the logged-in company's group: a switch that
 * turns GNRE accounting on, and a credit account for each federative unit. afterShow loads the
 * group's record and copies it onto the screen. Ticking the check box fills the table with one
 * empty row per federative unit, and unticking it clears the table. currentObjectToScreen copies
 * stored accounts onto the matching unit rows. screenToCurrentObject builds a fresh
 * OpcoesContabeisFiscal whose GNRE options keep only the rows that have an account, reusing the
 * GNRE object that editAction keeps. newAction and confirmAction allow one record per group, and
 * findAction is always refused.
 */
package mentor.gui.frame.cadastros.controladoria.contabilidadefinanceira.opcoescontabeisfiscal;

import com.touchcomp.basementor.model.vo.OpcoesContabeisFiscal;
import com.touchcomp.basementor.model.vo.OpcoesContabeisGNRE;
import com.touchcomp.basementor.model.vo.OpcoesContabeisGNREUF;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.controladoria.contabilidadefinanceira.opcoescontabeisfiscal.model.PlanoContaUfColumnModel;
import mentor.gui.frame.cadastros.controladoria.contabilidadefinanceira.opcoescontabeisfiscal.model.PlanoContaUfTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class OpcoesContabeisFrame extends BasePanel implements ItemListener {

    /**
     * Taken from the loaded record and put back onto the new object in screenToCurrentObject,
     * because that method builds a fresh OpcoesContabeisFiscal instead of editing the loaded one.
     * clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the loaded GNRE options during an edit, so that saving updates them. Null means the
     * next save creates a new GNRE object.
     */
    private OpcoesContabeisGNRE opcoesContabeisGNRE;
    private ContatoCheckBox chcContabilizar;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCredito;
    private ContatoLabel lblDebito;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblInformacao;
    private ContatoPanel pnlContabilizacaoGNRE;
    private ContatoTable tblPlanoContaUF;
    private ContatoTextField txtGrupoEmpresa;
    private ContatoLongTextField txtIdentificador;

    public OpcoesContabeisFrame() {
        initComponents();
        initTable();
        // Registered after initComponents has created the check box. From then on, every change of
        // its state refills or clears the table.
        chcContabilizar.addItemListener(this);
    }

    /**
     * Builds the layout: the identifier and group fields on row 1, and the tabbed pane below them
     * spanning three columns. The GNRE tab holds the explanation labels, then the check box on row
     * 3 and the table on row 4.
     */
    private void initComponents(){

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtGrupoEmpresa = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlContabilizacaoGNRE = new ContatoPanel();
        lblInformacao = new ContatoLabel();
        lblDebito = new ContatoLabel();
        lblCredito = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblPlanoContaUF = new ContatoTable();
        chcContabilizar = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // Read-only because the identifier comes only from the stored record.
        txtIdentificador.setReadOnly();
        txtIdentificador.setText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtGrupoEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 100, 0, 0);
        add(txtGrupoEmpresa, gridBagConstraints);

        contatoTabbedPane1.setMinimumSize(new Dimension(500, 300));
        contatoTabbedPane1.setPreferredSize(new Dimension(500, 300));

        lblInformacao.setText("Este recurso gera a contabliliza\u00e7\u00e3o do fato gerador da Guia GNRE. A contabiliza\u00e7\u00e3o ser\u00e1 realizada:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlContabilizacaoGNRE.add(lblInformacao, gridBagConstraints);

        lblDebito.setText("D\u00e9bito - Cliente (Que \u00e9 o destinat\u00e1rio da mercadoria)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlContabilizacaoGNRE.add(lblDebito, gridBagConstraints);

        lblCredito.setText("Cr\u00e9dito - ICMS/ST a Pagar (Conta informada abaixo, de acordo com a UF do cliente)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlContabilizacaoGNRE.add(lblCredito, gridBagConstraints);

        // The constructor replaces this placeholder model in initTable, which runs right after
        // initComponents.
        tblPlanoContaUF.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblPlanoContaUF);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        pnlContabilizacaoGNRE.add(jScrollPane1, gridBagConstraints);

        chcContabilizar.setText("Contabilizar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlContabilizacaoGNRE.add(chcContabilizar, gridBagConstraints);

        contatoTabbedPane1.addTab("Contabiliza\u00e7\u00e3o GNRE", pnlContabilizacaoGNRE);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);

    }

    @Override
    protected void initializeObject(CoreBaseDAO dao, Object o, int deepSize) {
        try {
            // The unit and account of each per-state row are initialised one level deep, so
            // currentObjectToScreen can compare units and show accounts.
            super.initializeObject(dao, o, deepSize);
            OpcoesContabeisFiscal vo = (OpcoesContabeisFiscal) o;
            for (OpcoesContabeisGNREUF oc : vo.getOpcoesContabeisGNRE().getOpcoesContabeisGnreUf()) {
                Service.initialize(dao, oc.getUnidadeFederativa(), 1);
                Service.initialize(dao, oc.getPlanoConta(), 1);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void initTable() {
        // This setValueAt override only repaints, so a value typed into a cell is not stored by
        // this model.
        tblPlanoContaUF.setModel(new PlanoContaUfTableModel(new ArrayList<>()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                tblPlanoContaUF.repaint();
            }
        });
        tblPlanoContaUF.setColumnModel(new PlanoContaUfColumnModel());
        tblPlanoContaUF.setReadWrite();
        // Puts a "Pesquisar" button in column 4. Its clicks go to the table model, which therefore
        // has to implement ContatoButtonColumnListener, or the cast below fails.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblPlanoContaUF, 4, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblPlanoContaUF.getModel());
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, the screen is left as it is.
        if (currentObject != null) {
            final OpcoesContabeisFiscal vo = (OpcoesContabeisFiscal) currentObject;
            // An unsaved record has no identifier, and then the field is left untouched.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtGrupoEmpresa.setText(vo.getGrupoEmpresa().getDescricao());
            // The flag is stored as an integer and narrowed to short for the check box.
            chcContabilizar.setSelectedFlag(vo.getOpcoesContabeisGNRE().getContabilizar().shortValue());
            // Updates only rows already in the table, which pesquisarUf puts there when the check
            // box changes. A stored row for one unit copies its identifier, parent and account
            // onto that unit's table row. Rows for units with no stored entry keep no account.
            for (OpcoesContabeisGNREUF oc : vo.getOpcoesContabeisGNRE().getOpcoesContabeisGnreUf()) {
                for (Object o : tblPlanoContaUF.getObjects()) {
                    OpcoesContabeisGNREUF op = (OpcoesContabeisGNREUF) o;
                    if (oc.getUnidadeFederativa().equals(op.getUnidadeFederativa())) {
                        op.setIdentificador(oc.getIdentificador());
                        op.setOpcoesContabeisGNRE(oc.getOpcoesContabeisGNRE());
                        op.setPlanoConta(oc.getPlanoConta());
                    }
                }
            }
            tblPlanoContaUF.repaint();
            this.dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call. The identifier is copied only when it is positive,
        // so an empty field or 0 leaves it unset.
        final OpcoesContabeisFiscal vo = new OpcoesContabeisFiscal();

        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The group always comes from the logged-in company, not from the loaded record.
        vo.setGrupoEmpresa(StaticObjects.getLogedEmpresa().getGrupoEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setOpcoesContabeisGNRE(atualizarOpcoesContabeisGNRE(vo));
        currentObject = vo;
    }

    private OpcoesContabeisGNRE atualizarOpcoesContabeisGNRE(OpcoesContabeisFiscal vo) {
        // Null after clearScreen, so a new GNRE object is made. After editAction it is the loaded
        // one and gets updated.
        if (opcoesContabeisGNRE == null) {
            opcoesContabeisGNRE = new OpcoesContabeisGNRE();
        }
        List lista = new ArrayList();
        opcoesContabeisGNRE.setContabilizar(chcContabilizar.isSelectedFlag().intValue());
        opcoesContabeisGNRE.setOpcoesContabeisFiscal(vo);
        // Rows without an account are dropped. For example, if three units are listed and only one
        // has an account, the saved list holds one entry. An unticked check box leaves the table
        // empty, so the saved list is empty.
        for (Object o : tblPlanoContaUF.getObjects()) {
            OpcoesContabeisGNREUF op = (OpcoesContabeisGNREUF) o;
            if (op.getPlanoConta() != null) {
                // Points each kept row back at its parent GNRE object before the list is attached
                // to it.
                op.setOpcoesContabeisGNRE(opcoesContabeisGNRE);
                lista.add(op);
            }
        }
        opcoesContabeisGNRE.setOpcoesContabeisGnreUf(lista);
        return opcoesContabeisGNRE;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOpcoesContabeisFiscal();
    }

    @Override
    public void getFirstFocus() {
        chcContabilizar.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The group field is read-only, so it is refilled from the logged-in company after the
        // base panel clears the screen. The table is emptied, and the GNRE field is dropped so the
        // next save builds a new object.
        super.clearScreen();
        dataAtualizacao = null;
        txtGrupoEmpresa.setText(StaticObjects.getLogedEmpresa().getGrupoEmpresa().getDescricao());
        tblPlanoContaUF.addRows(new ArrayList(), true);
        opcoesContabeisGNRE = null;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        }catch (ExceptionService ex){
            // Only a failure whose message contains this unique-constraint name is turned into the
            // group message. Any other failure is rethrown, which skips the info message below.
            if(ExceptionUtilities.findMessage(ex, "UNQ1_OPCOES_CONTA_FISCAL")){
                DialogsHelper.showError("Só pode haver uma Opção de Contabilização Fiscal cadastrada para cada Grupo de Empresa!");
            } else {
                throw ex;
            }
        }

        // Shown after a successful save, or after the company group message above.
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
    }

    @Override
    public void newAction() throws ExceptionService {
        // Any existing record for the logged-in group blocks creating another.
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa(), 0);
        if(o != null){
            throw new ExceptionService("Só pode haver uma Opção de Contabilização Fiscal cadastrada para cada Grupo de Empresa!");
        }
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Searching is always refused, so records are reached through new or edit only.
        throw new ExceptionService("Operação não permitida. Clique em novo para cadastrar uma nova configuração, ou se já está cadastrada, clique em editar!");
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        habilitarTabelaPlanoContaUf();
    }

    private void habilitarTabelaPlanoContaUf() {
        // Selecting reloads every federative unit as an empty row, dropping any accounts already
        // chosen. Unselecting removes all rows.
        if (chcContabilizar.isSelected()) {
            pesquisarUf();
        } else {
            tblPlanoContaUF.clearTable();
        }
    }

    private void pesquisarUf() {
        try {
            // Loads every federative unit. If the lookup fails, the error is logged and shown, and
            // the table is left as it was.
            List unidadeFederativa_ = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
            preencherTabelaPlanoContaUf(unidadeFederativa_);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Builds one row per unit, with the unit set and no account.
     */
    private void preencherTabelaPlanoContaUf(List unidadeFederativa) {
        List lista = new ArrayList();
        for (Object o : unidadeFederativa) {
            OpcoesContabeisGNREUF vo = new OpcoesContabeisGNREUF();
            UnidadeFederativa u = (UnidadeFederativa) o;
            vo.setUnidadeFederativa(u);
            lista.add(vo);
        }
        tblPlanoContaUF.addRows(lista, false);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            // The lookup returns null when the group has no record yet.
            currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // The service failure is wrapped with its message appended, so the frame reports it as
            // a dependency error.
            throw new FrameDependenceException("Erro ao buscar as Opções Contábeis Fiscal!" + ex.getMessage());
        }
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        OpcoesContabeisFiscal vo = (OpcoesContabeisFiscal) this.currentObject;
        // Keeps the loaded GNRE options so that screenToCurrentObject updates them. This relies on
        // currentObject being an OpcoesContabeisFiscal.
        this.opcoesContabeisGNRE = vo.getOpcoesContabeisGNRE();
    }
}

/*
 * Edits a cancellation record for an own-issued electronic invoice, showing the chosen note's
 * series, number, emission date and customer beside a typed cancellation reason and a read-only
 * protocol. The chosen note lives in the notaFiscalPropria field: the search button fills it
 * through findNotaPropria and validarNota, currentObjectToScreen fills it from a loaded record,
 * and screenToCurrentObject copies it into a fresh CancelamentoNFe. Creating or deleting a record
 * from this panel always fails, and editing fails once the note's status counts as cancelled.
 * Saving first runs isValidBeforeSave, which checks the note and the reason, asks the user to
 * confirm and then checks the note's stock links and titles; confirmAction then turns a
 * duplicate-key failure into a readable message.
 */
package mentor.gui.frame.nfe.cancelamentonfe;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.CancelamentoNFe;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.ExportarXMLCancNotaPropriaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatorioIndividualFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.ExceptionUtilities;

/**
 * Implementing ActionListener lets the panel itself handle the search button click, alongside the
 * Edit contract used by the surrounding framework.
 */
public class CancelamentoNFeFrame extends BasePanel implements Edit, ActionListener {

    /**
     * The note picked for cancellation, or null when none is chosen; screenToCurrentObject reads
     * it, while findNotaPropria, currentObjectToScreen and both clear methods write it.
     */
    private NotaFiscalPropria notaFiscalPropria;
    private static final TLogger logger = TLogger.get(CancelamentoNFeFrame.class);
    protected ContatoSearchButton btnPesquisarNotaPropria;
    private ContatoLabel contatoLabel1;
    private JScrollPane jScrollPane1;
    protected ContatoLabel lblCliente;
    protected ContatoLabel lblCliente1;
    private ContatoLabel lblDataEmissao;
    protected ContatoLabel lblIdentificador;
    protected ContatoLabel lblIdentificadorPessoa;
    private ContatoLabel lblNumeroNota1;
    private ContatoLabel lblSerie;
    protected ContatoPanel pnlPessoa;
    private DataCadastroTextField txtDataCadastro;
    protected ContatoDateTextField txtDataEmissao;
    private EmpresaTextField txtEmpresa;
    protected IdentificadorTextField txtIdentificador;
    protected IdentificadorTextField txtIdentificadorCliente;
    private ContatoTextArea txtMotivoCancelamento;
    protected ContatoTextField txtNomeCliente;
    protected ContatoIntegerTextField txtNrNota;
    protected ContatoTextField txtProtocoloCancelamento;
    protected ContatoTextField txtSerieNota;

    /**
     * initProperties must run after initComponents, because it works on the components built there
     * and replaces the reason area's column count set there.
     */
    public CancelamentoNFeFrame() {
        initComponents();
        initProperties();
    }

    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        lblIdentificador = new ContatoLabel();
        lblSerie = new ContatoLabel();
        txtSerieNota = new ContatoTextField();
        lblNumeroNota1 = new ContatoLabel();
        txtNrNota = new ContatoIntegerTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        pnlPessoa = new ContatoPanel();
        txtNomeCliente = new ContatoTextField();
        lblIdentificadorPessoa = new ContatoLabel();
        lblCliente = new ContatoLabel();
        txtIdentificadorCliente = new IdentificadorTextField();
        btnPesquisarNotaPropria = new ContatoSearchButton();
        contatoLabel1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtMotivoCancelamento = new ContatoTextArea();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtProtocoloCancelamento = new ContatoTextField();
        lblCliente1 = new ContatoLabel();

        // Main grid: the record identifier, registration date and company share row 1, the note
        // series, number and emission date sit at row 3 under their labels, the customer panel
        // spans rows 4 and 5, the protocol takes rows 6 and 7, and the reason takes rows 8 and 9.
        setLayout(new java.awt.GridBagLayout());

        txtIdentificador.setToolTipText("Identificador do Registro");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        lblSerie.setText("S\u00e9rie");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        add(lblSerie, gridBagConstraints);

        txtSerieNota.setToolTipText("S\u00e9rie da Nota");
        txtSerieNota.setMinimumSize(new java.awt.Dimension(70, 18));
        txtSerieNota.setPreferredSize(new java.awt.Dimension(70, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        add(txtSerieNota, gridBagConstraints);

        lblNumeroNota1.setText("Nr. da Nota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        add(lblNumeroNota1, gridBagConstraints);

        txtNrNota.setToolTipText("N\u00famero da Nota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        add(txtNrNota, gridBagConstraints);

        lblDataEmissao.setText("Data Emiss\u00e3o");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        add(lblDataEmissao, gridBagConstraints);

        txtDataEmissao.setToolTipText("Data de Emiss\u00e3o da Nota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        add(txtDataEmissao, gridBagConstraints);

        txtNomeCliente.setToolTipText("Nome do Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        // Inside pnlPessoa the customer label sits at row 0, and the customer identifier, name and
        // search button share row 1 at columns 0, 3 and 13.
        pnlPessoa.add(txtNomeCliente, gridBagConstraints);

        lblIdentificadorPessoa.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlPessoa.add(lblIdentificadorPessoa, gridBagConstraints);

        lblCliente.setText("Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlPessoa.add(lblCliente, gridBagConstraints);

        txtIdentificadorCliente.setToolTipText("Identificador do Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 3);
        pnlPessoa.add(txtIdentificadorCliente, gridBagConstraints);

        btnPesquisarNotaPropria.setToolTipText("Clique para pesquisar um Transportador");
        // The search itself reaches findNotaPropria through actionPerformed, which initProperties
        // registers on this same button.
        btnPesquisarNotaPropria.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarNotaPropriaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 2.0;
        pnlPessoa.add(btnPesquisarNotaPropria, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        contatoLabel1.setText("Motivo do Cancelamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(400, 100));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(400, 100));

        txtMotivoCancelamento.setColumns(20);
        txtMotivoCancelamento.setRows(5);
        txtMotivoCancelamento.setToolTipText("Informe o Motivo do Cancelamento do Documento");
        jScrollPane1.setViewportView(txtMotivoCancelamento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // weighty 1.0 hands the spare vertical space to the reason area, so the rows above stay
        // packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        txtEmpresa.setToolTipText("Empresa de Cadastro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // weightx on the company field lets it take the spare width of row 1.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        add(txtDataCadastro, gridBagConstraints);

        txtProtocoloCancelamento.setToolTipText("Nome do Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 3);
        add(txtProtocoloCancelamento, gridBagConstraints);

        lblCliente1.setText("Protocolo Cancelamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
        add(lblCliente1, gridBagConstraints);

    }

    private void btnPesquisarNotaPropriaActionPerformed(java.awt.event.ActionEvent evt) {
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object nothing changes, so every field keeps whatever it already held.
        CancelamentoNFe vo = (CancelamentoNFe) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The field must be set before notaFiscalToScreen, which reads it; a record with no
            // note sends that method to clearNotaFiscalPropria, which also wipes the record
            // identifier set just above.
            notaFiscalPropria = vo.getNotaFiscalPropria();
            txtMotivoCancelamento.setText(vo.getMotivoCancelamento());
            txtProtocoloCancelamento.setText(vo.getNrProtocoloCancelamento());
            notaFiscalToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on every call instead of updating the loaded one, so the saved
        // values are only those in the form plus the held note.
        CancelamentoNFe vo = new CancelamentoNFe();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setNotaFiscalPropria(notaFiscalPropria);
        if (vo.getNotaFiscalPropria() != null) {
            // Links the note back to the new record so both sides of the association point at each
            // other before the save; with no note there is nothing to link, and isValidBeforeSave
            // later rejects the record.
            vo.getNotaFiscalPropria().setCancelamentoNFe(vo);
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setMotivoCancelamento(txtMotivoCancelamento.getText());
        vo.setNrProtocoloCancelamento(txtProtocoloCancelamento.getText());

        // isValidBeforeSave and editAction read currentObject, so they see the record built here.
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getCancelamentoNFeDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the reason, since the note fields are read-only and filled only by the
        // search.
        txtMotivoCancelamento.requestFocus();
    }

    @Override
    public void deleteAction() throws ExceptionService {

        // Records are never removed from this panel, whatever the current object holds.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void editAction() throws ExceptionService {
        CancelamentoNFe cf = (CancelamentoNFe) currentObject;
        // A note with a null status may still be edited; only a status that EnumConstNFeStatus
        // counts as cancelled blocks the edit.
        Short status = cf.getNotaFiscalPropria().getStatus();
        if (status != null) {
            if (EnumConstNFeStatus.isStatusCancelada(status)) {
                throw new ExceptionService("Operação não permitida, pois nota já foi cancelada.");
            }
        }
    }

    private void notaFiscalToScreen() {
        // The customer identifier and name are reached through getUnidadeFatCliente, getCliente
        // and, for the name, getPessoa in turn.
        if (notaFiscalPropria != null) {
            txtDataEmissao.setCurrentDate(notaFiscalPropria.getDataEmissaoNota());
            txtIdentificadorCliente.setLong(notaFiscalPropria.getUnidadeFatCliente().getCliente().getIdentificador());
            txtNomeCliente.setText(notaFiscalPropria.getUnidadeFatCliente().getCliente().getPessoa().getNome());
            txtNrNota.setInteger(notaFiscalPropria.getNumeroNota());
            txtSerieNota.setText(notaFiscalPropria.getSerie());
        } else {
            clearNotaFiscalPropria();
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // The base class performs the save; this override only changes how one kind of failure
            // is reported.
            super.confirmAction();
        } catch (ExceptionService e) {
            // Only the unique-constraint failure is turned into a user message; any other failure
            // of the save goes on as it came.
            if (ExceptionUtilities.findMessage(e, "UNQ1_CANCELAMENTO_NFE")) {
                throw new ExceptionService("Já existe um cancelamento para esta nota fiscal. Pesquise-o e envie novamente.");
            }
            throw e;
        }
    }

    /**
     * Unlike clearNotaPropria, this also clears the record identifier field.
     */
    private void clearNotaFiscalPropria() {
        notaFiscalPropria = null;
        txtDataEmissao.clear();
        txtIdentificador.clear();
        txtIdentificadorCliente.clear();
        txtNomeCliente.clear();
        txtNrNota.clear();
        txtSerieNota.clear();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks stop at the first failure and run in a fixed order: required note, reason length,
        // user confirmation, third-party stock links, then title movements through the service, so
        // the confirmation dialog appears only once the form itself is valid.
        boolean retValue = false;
        CancelamentoNFe vo = (CancelamentoNFe) currentObject;

        retValue = TextValidation.validateRequired(vo.getNotaFiscalPropria());
        if (!retValue) {
            DialogsHelper.showError("Informe a Nota Fiscal a ser Cancelada.");
            return false;
        }

        // The length is read only after the required check passes. A reason of 14 characters fails
        // and one of exactly 15 passes, and on failure focus moves to the reason area so the user
        // can extend it.
        retValue = TextValidation.validateRequired(vo.getMotivoCancelamento()) && (vo.getMotivoCancelamento().length() >= 15);
        if (!retValue) {
            DialogsHelper.showError("Informe o motivo do Cancelamento. O motivo do cancelamento deve possuir ao menos 15 caracteres.");
            txtMotivoCancelamento.requestFocus();
            return false;
        }

        // The question names the note number and its billing unit; any answer other than
        // YES_OPTION stops the save without a further message.
        retValue = (DialogsHelper.showQuestion("Esta operação não poderá ser desfeita, tem certeza que deseja cancelar a nota " + vo.getNotaFiscalPropria().getNumeroNota() + " de " + vo.getNotaFiscalPropria().getUnidadeFatCliente().toString()) == JOptionPane.YES_OPTION);
        if (!retValue) {
            return false;
        }

        // haMovimentosEstTerceiros shows its own error message, so only its result is used here.
        if (haMovimentosEstTerceiros(vo)) {
            return false;
        }

        try {
            // retValue is always true at this point, since every earlier failure already returned;
            // a title with movements, or a title lookup that failed, makes the result false.
            if (!existeDependenciasTitulos(vo.getNotaFiscalPropria())) {
                return retValue;
            }
            return false;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            return false;
        }

    }

    /**
     * Asks the cancellation service whether a boleto exists for the note. On a service error the
     * message is shown and the result stays false, so validarNota goes on to its next check.
     */
    private boolean verificarNotasBoleto(NotaFiscalPropria vo) {
        Boolean b = false;
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("notaPropria", vo);
            b = (Boolean) ServiceFactory.getCancelamentoNFeService().execute(r, "verificarNotasBoleto");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar se existe Boleto para a Nota!");
        }
        return b;
    }

    /**
     * Same request shape as verificarNotasBoleto but calls the service method
     * verificarNotasBordero; an error again leaves the result false.
     */
    private boolean verificarNotasBordero(NotaFiscalPropria vo) {
        Boolean b = false;
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("notaPropria", vo);
            b = (Boolean) ServiceFactory.getCancelamentoNFeService().execute(r, "verificarNotasBordero");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar se existe Borderô de Títulos para a Nota!");
        }
        return b;
    }

    /**
     * Same pattern with the service method verificarNotasBaixa, which is the last check
     * validarNota makes.
     */
    private boolean verificarNotasBaixa(NotaFiscalPropria vo) {
        Boolean b = false;
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("notaPropria", vo);
            b = (Boolean) ServiceFactory.getCancelamentoNFeService().execute(r, "verificarNotasBaixa");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar se existe Baixa de Títulos para a Nota!");
        }
        return b;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Every action event this panel receives is taken as a request to search for a note; in
        // this code the panel is registered only on the search button.
        findNotaPropria();
    }

    private void findNotaPropria() {
        // The finder result may be null when nothing is chosen, and validarNota then rejects it
        // with the status message. initializeObject is called with the note DAO before any of the
        // note's fields are read.
        notaFiscalPropria = (NotaFiscalPropria) FinderFrame.findOne(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
        this.initializeObject(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), notaFiscalPropria, 1);
        // On rejection only the field is reset; the note fields on screen keep what they showed
        // before.
        if (validarNota()) {
            notaFiscalPropriaToScreen();
        } else {
            notaFiscalPropria = null;
        }
    }

    /**
     * Fills the same fields as notaFiscalToScreen, but its null branch leaves the record
     * identifier alone.
     */
    private void notaFiscalPropriaToScreen() {
        if (notaFiscalPropria != null) {
            txtSerieNota.setText(notaFiscalPropria.getSerie());
            txtNrNota.setInteger(notaFiscalPropria.getNumeroNota());
            txtDataEmissao.setCurrentDate(notaFiscalPropria.getDataEmissaoNota());
            txtIdentificadorCliente.setLong(notaFiscalPropria.getUnidadeFatCliente().getCliente().getIdentificador());
            txtNomeCliente.setText(notaFiscalPropria.getUnidadeFatCliente().getCliente().getPessoa().getNome());
        } else {
            clearNotaPropria();
        }
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the report frame with panels titled Individual and Exportar Arquivos, sized 500 by
        // 400 and centered on screen.
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Individual", new RelatorioIndividualFrame());
        r.putPanel("Exportar Arquivos", new ExportarXMLCancNotaPropriaFrame());
        r.setSize(500, 400);
        r.setLocationRelativeTo(null);
        r.setVisible(true);
    }

    private void clearNotaPropria() {
        txtIdentificadorCliente.clear();
        txtNomeCliente.clear();
        txtSerieNota.clear();
        txtDataEmissao.clear();
        txtNrNota.clear();
        notaFiscalPropria = null;
    }

    private void initProperties() {
        // Registering the panel as a listener is how a button click reaches findNotaPropria.
        btnPesquisarNotaPropria.addActionListener(this);
        // The note fields are filled only by the search, so they are read-only here, and so is the
        // protocol.
        txtSerieNota.setReadOnly();
        txtNrNota.setReadOnly();
        txtDataEmissao.setReadOnly();
        txtProtocoloCancelamento.setReadOnly();
        txtNomeCliente.setReadOnly();
        // Replaces the 20 columns set in initComponents, which is why this method must run second.
        txtMotivoCancelamento.setColumns(255);
        btnPesquisarNotaPropria.setReadWriteDontUpdate();
    }

    /**
     * Asks the note service whether notes for the note's company and emission date are locked.
     * Service errors are not caught here; validarNota's catch shows them and rejects the note.
     */
    public boolean verificarBloqueio(NotaFiscalPropria np) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("empresa", np.getEmpresa());
        request.setAttribute("dataEmissao", np.getDataEmissaoNota());
        Boolean existeBloqueio = (Boolean) ServiceFactory.getServiceNotaFiscalPropria().execute(request, "findbloqueioNotas");
        return existeBloqueio;
    }

    private boolean validarNota() {

        try {

            // Grouping reads as A or (B and C) or (D and E): a missing note, a missing status, or
            // a status not counted as authorized all give the same message. A note with an
            // authorized status passes, while one with a null status stops at the second term.
            if ((notaFiscalPropria == null)
                    || (notaFiscalPropria != null) && (notaFiscalPropria.getStatus() == null)
                    || (notaFiscalPropria.getStatus() != null) && (!EnumConstNFeStatus.isStatusAutorizada(notaFiscalPropria.getStatus()))) {
                DialogsHelper.showError("O status da nota é inválido para efetuar o cancelamento. Para cancelar a nota a mesma deve ter sido enviada a Sefaz e ter sido autorizado o seu uso.");

                return false;

            }
            // After the status check the remaining checks run in a fixed order; the first one that
            // holds shows its own message and rejects the note.
            if (verificarBloqueio(notaFiscalPropria)) {
                DialogsHelper.showError("Nota fiscal encontra-se em um período que já foi bloqueado.");
                return false;
            }
            if (verificarNotasBoleto(notaFiscalPropria)) {
                DialogsHelper.showError("Não é permitido cancelar esta nota, pois existe um Boleto feito pra mesma!");
                return false;
            }
            if (verificarNotasBordero(notaFiscalPropria)) {
                DialogsHelper.showError("Não é permitido cancelar esta nota, pois existe um Borderô de Títulos feito pra mesma!");
                return false;
            }
            if (verificarNotasBaixa(notaFiscalPropria)) {
                DialogsHelper.showError("Não é permitido cancelar esta nota, pois existe uma Baixa de Título pra mesma!");
                return false;
            }

            return true;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            // A service failure here rejects the note, as the explicit checks above do.
            return false;
        }

    }

    private boolean haMovimentosEstTerceiros(CancelamentoNFe vo) {
        // Walks every item and every grade of the note; the first grade whose third-party stock
        // record has child movements shows the error and ends the search, so at most one message
        // appears. Grades without such a record are skipped.
        for (ItemNotaFiscalPropria i : vo.getNotaFiscalPropria().getItensNotaPropria()) {
            for (GradeItemNotaFiscalPropria g : i.getGradesNotaFiscalPropria()) {
                if ((g.getEstoqueTerceiros() != null) && (!g.getEstoqueTerceiros().getEstoqueTercFilhos().isEmpty())) {
                    DialogsHelper.showError("Não é possível cancelar esta nota pois já existem movimentos de estoque de terceiros vinculados a ela.");
                    return true;
                }
            }
        }
        return false;
    }

    private boolean existeDependenciasTitulos(NotaFiscalPropria vo) throws ExceptionService {

        // Goes through each payment entry and its titles; the first title with movements is named
        // by its identifier in the message, and no further titles are checked.
        for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
            for (Titulo t : i.getTitulos()) {
                if (existeDependenciasTitulos(t)) {
                    DialogsHelper.showError("Não é possível gerar o Cancelamento para esta Nota Fiscal. O título " + t.getIdentificador() + " já foi movimentado. Desfaça o movimento antes de cancelar!");
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void newAction() throws ExceptionService {

        // Records are never created from this panel; the message sends the user to another
        // resource instead.
        throw new ExceptionService("Operação não permitida.\nUtilize o recurso 843-Evento de Cancelamento NFe");

    }

    /**
     * On a service error this returns true, so the title counts as moved and blocks the
     * cancellation.
     */
    private boolean existeDependenciasTitulos(Titulo t) {

        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("titulo", t);
            // The attribute key titulo and the method name verificaDependenciasTitulo are what
            // this request hands to the title service.
            boolean b = (Boolean) ServiceFactory.getServiceTitulo().execute(r, "verificaDependenciasTitulo");
            return b;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // The error is shown as information, while the return below still blocks the
            // cancellation.
            DialogsHelper.showInfo("Erro ao verificar se existe dependencia ao titulo.");
        }
        return true;
    }
}

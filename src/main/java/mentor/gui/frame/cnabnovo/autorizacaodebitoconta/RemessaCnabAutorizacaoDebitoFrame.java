/*
 * Swing panel for recording a debit-authorization CNAB remittance built from a collection bordero
 * and for writing its remittance file. Picking a bordero in the search panel leads to
 * objectFindChanged and then validarBorderoTitulosCobranca. That call rejects a bordero that
 * already has a remittance or whose bank is blocked, fills the table with one item per bordero
 * entry and limits the bank combo to that bordero's bank. On save, screenToCurrentObject rebuilds
 * the remittance from the fields and the sorted table rows, isValidBeforeSave checks it, and
 * confirmAction persists it through the remittance service. The option menu searches remittances
 * by title or bordero and generates the file in a background task.
 */
package mentor.gui.frame.cnabnovo.autorizacaodebitoconta;

import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.ConfiguracaoCnab;
import com.touchcomp.basementor.model.vo.ContaBancariaPessoa;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.ItemRemessaCnabAutorizacaoDebito;
import com.touchcomp.basementor.model.vo.RemessaCnabAutorizacaoDebito;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.apuracaovalorescooperados.ServiceApuracaoValoresCooperadosImpl;
import com.touchcomp.basementorservice.service.impl.remessacnabautorizacaodebito.ServiceRemessaCnabAutorizacaoDebitoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMenuItem;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cnabnovo.autorizacaodebitoconta.model.RemessaCnabAutorizacaoDebitoColumnModel;
import mentor.gui.frame.cnabnovo.autorizacaodebitoconta.model.RemessaCnabAutorizacaoDebitoTableModel;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.financeiro.titulo.TituloFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

/**
 * Besides the usual BasePanel life cycle, the panel takes search-panel events, offers a link to
 * the title write-off screen and offers three menu options whose ids match the switch in
 * processOption.
 */
public class RemessaCnabAutorizacaoDebitoFrame extends BasePanel implements EntityChangedListener, LinkedClass, OptionMenuClass {

    /**
     * Taken from the Spring context in the constructor; used to save, delete and prefill the
     * document/observation field on new records.
     */
    private ServiceRemessaCnabAutorizacaoDebitoImpl serviceRemessaCnabAutorizacaoDebitoImpl;
    /**
     * Used only in isValidBeforeSave, to ask whether a title already has a debit-in-account
     * generation from a cooperative calculation.
     */
    private ServiceApuracaoValoresCooperadosImpl serviceApuracaoValoresCooperadosImpl;

    private final TLogger logger = TLogger.get(RemessaCnabAutorizacaoDebitoFrame.class);
    /**
     * No widget shows the update timestamp, so it is kept here between currentObjectToScreen and
     * screenToCurrentObject and copied back into the rebuilt object; clearScreen resets it so a
     * new record does not inherit it.
     */
    private Timestamp dataAtualizacao;

    /**
     * Popup and menu item for the title table; the item is created lazily and reused so its action
     * listener is attached once.
     */
    private JPopupMenu menu = null;
    private ContatoMenuItem menuIrTitulo = null;

    /**
     * The widgets must exist before initEvents and initTable configure them, which is why
     * initComponents runs first.
     */
    public RemessaCnabAutorizacaoDebitoFrame() {
        initComponents();
        initEvents();
        initTable();

        // Both services come from the Spring context by class and are cast to their implementation
        // types.
        serviceApuracaoValoresCooperadosImpl = (ServiceApuracaoValoresCooperadosImpl) ConfApplicationContext.getBean(ServiceApuracaoValoresCooperadosImpl.class);
        serviceRemessaCnabAutorizacaoDebitoImpl = (ServiceRemessaCnabAutorizacaoDebitoImpl) ConfApplicationContext.getBean(ServiceRemessaCnabAutorizacaoDebitoImpl.class);

    }

    /**
     * Hooks the bordero search panel to the bordero DAO and registers this panel as its listener,
     * so a found bordero reaches objectFindChanged.
     */
    private void initEvents() {
        pnlBorderoTitulosCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOBorderoTitulos());
        pnlBorderoTitulosCobranca.getLblCustom().setText("Borderô de Cobrança");
        pnlBorderoTitulosCobranca.addEntityChangedListener(this);
        /**
         * Nro Doc OBS
         */
        txtNrDocObsArquivo.putClientProperty("ACCESS", 1);
        // The document/observation text is capped at 10 characters by the fixed-length document,
        // so longer pasted text is not accepted.
        txtNrDocObsArquivo.setDocument(new FixedLengthDocument(10));
    }

    /**
     * Runs after initComponents and replaces the placeholder four-column model set there with the
     * remittance item model and its column model.
     */
    private void initTable() {
        tblTitulos.setModel(new RemessaCnabAutorizacaoDebitoTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new RemessaCnabAutorizacaoDebitoColumnModel());
        tblTitulos.setReadWrite();
        // The popup check is made on both press and release because Swing platforms differ in
        // which of the two events reports isPopupTrigger.
        tblTitulos.addMouseListener(new MouseAdapter() {

            @Override
            public void mousePressed(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenuTitulo(e);
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    getPopupMenuTitulo(e);
                }
            }
        });
    }

    /**
     * Lets callers preselect a bordero in the search panel from outside this screen.
     */
    public void preencherPnlBorderoTitulosCobranca(final BorderoTitulos borderoTitulos) {
        pnlBorderoTitulosCobranca.setAndShowCurrentObject(borderoTitulos);
    }

    /**
     * Left empty; bordero changes are handled in objectFindChanged instead.
     */
    @Override
    public void objectChanged(Object bean, Object ev) {
    }

    /**
     * Builds the form on a GridBagLayout: identifier, date and company on rows 0–1, the bordero
     * search on row 2, bank, time, daily sequence, document text and the remove button on rows
     * 3–4, and the item table on row 5.
     */
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlBorderoTitulosCobranca = new SearchEntityFrame();
        lblBanco = new ContatoLabel();
        cmbBanco = new ContatoComboBox();
        lblHoraGeracao = new ContatoLabel();
        txtHoraGeracao = new ContatoTimeTextField();
        lblNumRegDia = new ContatoLabel();
        txtNumRegDia = new ContatoLongTextField();
        jScrollPane1 = new JScrollPane();
        tblTitulos = new ContatoTable();
        btnRemover = new ContatoDeleteButton();
        lblNrDocObsArquivo = new ContatoLabel();
        txtNrDocObsArquivo = new ContatoTextField();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlBorderoTitulosCobranca, gridBagConstraints);

        lblBanco.setText("Banco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblBanco, gridBagConstraints);

        // Read-only because its content is always the single bank set by preencherBanco, never a
        // user choice.
        cmbBanco.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbBanco, gridBagConstraints);

        lblHoraGeracao.setText("Hora Geracao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblHoraGeracao, gridBagConstraints);

        txtHoraGeracao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtHoraGeracao, gridBagConstraints);

        lblNumRegDia.setText("Num. Reg. Dia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNumRegDia, gridBagConstraints);

        txtNumRegDia.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNumRegDia, gridBagConstraints);

        jScrollPane1.setMaximumSize(new Dimension(425, 390));
        jScrollPane1.setMinimumSize(new Dimension(425, 390));
        jScrollPane1.setPreferredSize(new Dimension(425, 390));

        // Placeholder model only; initTable replaces it with the remittance item model.
        tblTitulos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // The table spans all 22 grid columns and, with both weights at 1.0, takes every extra
        // pixel when the panel is resized.
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);

        btnRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 50, 0, 0);
        add(btnRemover, gridBagConstraints);

        lblNrDocObsArquivo.setText("Nr. Documento / Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblNrDocObsArquivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNrDocObsArquivo, gridBagConstraints);
    }

    /**
     * Adapter from the Swing event to the no-argument handler that removes the selected rows.
     */
    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    /**
     * Copies a loaded remittance into the widgets; nothing happens when currentObject is null.
     */
    @Override
    public void currentObjectToScreen() {

        RemessaCnabAutorizacaoDebito vo = (RemessaCnabAutorizacaoDebito) currentObject;

        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            // The bordero is not stored on the remittance itself; getBorderoTitulosCobranca
            // recovers it from the first item, so a remittance with no items shows an empty
            // bordero panel.
            pnlBorderoTitulosCobranca.setAndShowCurrentObject(getBorderoTitulosCobranca(vo));
            cmbBanco.setSelectedItem(vo.getInstituicaoValores());
            txtHoraGeracao.setCurrentDate(vo.getHoraGeracao());
            txtNumRegDia.setLong(vo.getNumeroSequenciaArquivo());
            txtNrDocObsArquivo.setText(vo.getNrDocObsArquivo());
            tblTitulos.addRows(vo.getItemRemessaAutorizacao(), false);
            // Runs after setSelectedItem above and rebuilds the combo model so it holds only this
            // bank, keeping it selected.
            preencherBanco(vo.getInstituicaoValores());
        }
    }

    /**
     * Always builds a fresh object rather than editing the loaded one; fields without a widget
     * must be copied back explicitly, as dataAtualizacao is here.
     */
    @Override
    public void screenToCurrentObject() {

        RemessaCnabAutorizacaoDebito vo = new RemessaCnabAutorizacaoDebito();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // Restores the timestamp saved by currentObjectToScreen; without this a save would drop
        // it.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setInstituicaoValores((InstituicaoValores) cmbBanco.getSelectedItem());
        vo.setHoraGeracao(DateUtil.toTimestamp(txtHoraGeracao.getCurrentDate()));
        vo.setNumeroSequenciaArquivo(txtNumRegDia.getLong());
        vo.setNrDocObsArquivo(txtNrDocObsArquivo.getText());
        // Items come from the table rows, are linked back to this new object and are sorted by
        // person, invoice number and installment.
        vo.setItemRemessaAutorizacao(getItensRemessaCobranca(vo));

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAORemessaCnabAutorizacaoDebito();
    }

    @Override
    public void getFirstFocus() {
        pnlBorderoTitulosCobranca.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        txtHoraGeracao.setCurrentDate(new Date());
    }

    /**
     * Reads currentObject, so it depends on screenToCurrentObject having filled it. Checks run in
     * order and the first failure stops the save: bordero present, bank present, titles with no
     * open balance (the user may still continue), items without a debit account, and, for unsaved
     * remittances only, titles whose debit was already generated.
     */
    @Override
    public boolean isValidBeforeSave() {

        RemessaCnabAutorizacaoDebito vo = (RemessaCnabAutorizacaoDebito) currentObject;
        boolean retValue = true;

        retValue = TextValidation.validateRequired(pnlBorderoTitulosCobranca.getCurrentObject());
        if (!retValue) {
            DialogsHelper.showError("Borderô de Título de Cobrança é obrigatório!");
            pnlBorderoTitulosCobranca.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getInstituicaoValores());
        if (!retValue) {
            DialogsHelper.showError("Banco é obrigatório!");
            cmbBanco.requestFocus();
            return false;
        }

        // The same error string is reused by the checks below and is emptied before the
        // bank-account check, so each dialog lists only its own messages.
        String error = "";
        boolean saldoZerado = false;
        // A title with balance 0 or below is listed; for example two written-off titles produce
        // two lines in one dialog before the question.
        for (ItemRemessaCnabAutorizacaoDebito i : vo.getItemRemessaAutorizacao()) {
            if (i.getItemBordero().getTitulo().getValorSaldo() <= 0) {
                error += "O Titulo " + i.getItemBordero().getTitulo().toString().toUpperCase() + " não possui saldo em aberto!\n";
                saldoZerado = true;
            }
        }
        if (saldoZerado) {
            DialogsHelper.showBigInfo(error, "Titulos que já foram baixados");
            int op = DialogsHelper.showQuestion("Deseja continuar?");
            // Any answer other than 0 from the question dialog aborts the save.
            if (op != 0) {
                return false;
            }
        }

        boolean itemSemConta = false;
        error = "";
        // Each item whose account lookup in createItemRemessaCobranca found nothing is reported by
        // the title's person; this check cannot be skipped by the user.
        for (ItemRemessaCnabAutorizacaoDebito i : vo.getItemRemessaAutorizacao()) {
            if (i.getContaBancaria() == null) {
                itemSemConta = true;
                error += "A pessoa " + i.getItemBordero().getTitulo().getPessoa().toString().toUpperCase() + " não possui conta bancaria com a finalidade debito em conta\n";
            }
        }
        if (itemSemConta) {
            DialogsHelper.showBigInfo(error, "Contas bancárias inexistentes ou inconsistentes");
            return false;
        }

        // Only a remittance not yet stored (no identifier, or one of 0 or below) is checked
        // against debits already generated, so editing a saved remittance does not flag its own
        // titles.
        if (vo.getIdentificador() == null || vo.getIdentificador() <= 0) {
            boolean debitoContaJaGerado = false;
            for (ItemRemessaCnabAutorizacaoDebito i : vo.getItemRemessaAutorizacao()) {
                if (serviceApuracaoValoresCooperadosImpl.existDebitoContaGeradoByTitulo(i.getItemBordero().getTitulo())) {
                    error += "O Titulo " + i.getItemBordero().getTitulo().toString().toUpperCase() + " oriundo de uma Apuração de Cooperados, já possui uma geração de débito em conta!\n";
                    debitoContaJaGerado = true;
                }
            }
            if (debitoContaJaGerado) {
                DialogsHelper.showBigInfo(error, "Certifique se os Títulos ja foram enviados ao banco para cobrança");
                return false;
            }
        }

        return retValue;
    }

    /**
     * Reacts only to the bordero search panel; the bean comparison filters out events from any
     * other source.
     */
    @Override
    public void objectFindChanged(Object object, Object bean) {
        if (bean.equals(pnlBorderoTitulosCobranca)) {
            validarBorderoTitulosCobranca((BorderoTitulos) pnlBorderoTitulosCobranca.getCurrentObject());
        }
    }

    /**
     * A null bordero is ignored. Any ExceptionService, whether thrown here or by the duplicate
     * lookup, is logged, shown to the user and leads to clearing the bordero, bank and table, so a
     * rejected bordero leaves no rows behind.
     */
    public void validarBorderoTitulosCobranca(BorderoTitulos borderoTitulos) {
        try {
            if (borderoTitulos != null) {
                if (existeCnabBordero(borderoTitulos)) {
                    throw new ExceptionService("Já existe uma Remessa de Autorização com este Borderô!");
                }
                if (verificarLiberacaoCnab(borderoTitulos)) {
                    throw new ExceptionService("Instituição de Valor não Liberada para a Empresa!");
                }
                createItemRemessaCobranca(borderoTitulos);
                // The bank is reached through the bordero's wallet, account and agency, so a
                // bordero missing any of these links fails here with a runtime error rather than a
                // message.
                preencherBanco(borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor());
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearBorderoTitulos();
        }
    }

    /**
     * Queries remittances by the bordero id reached through item, bordero item and bordero; a
     * non-null unique result means the bordero is already used.
     */
    private boolean existeCnabBordero(BorderoTitulos borderoTitulos) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAORemessaCnabAutorizacaoDebito().getVOClass());
        bc.and().equal("itemRemessaAutorizacao.itemBordero.borderoCobranca.identificador", borderoTitulos.getIdentificador());
        return (((RemessaCnabAutorizacaoDebito) Service.executeSearchUniqueResult(bc)) != null);
    }

    /**
     * True only when the bank's CNAB release flag is not 1 and its bank number equals the string
     * "999"; both must hold for the bordero to be rejected.
     */
    private boolean verificarLiberacaoCnab(BorderoTitulos borderoTitulos) {
        InstituicaoValores instituicaoValores = borderoTitulos.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor();
        return !instituicaoValores.getLiberarCnab().equals((short) 1) && instituicaoValores.getNrBanco().equals("999");
    }

    /**
     * Replaces the combo model with a one-element model holding this bank, so the combo can show
     * nothing but the bordero's bank.
     */
    private void preencherBanco(final InstituicaoValores instituicaoValor) {
        DefaultComboBoxModel modelBanco = new DefaultComboBoxModel(Arrays.asList(instituicaoValor).toArray());
        cmbBanco.setModel(modelBanco);
        cmbBanco.setSelectedItem(instituicaoValor);
    }

    /**
     * Resets the three widgets that a bordero fills, leaving identifier, date and company as they
     * were.
     */
    private void clearBorderoTitulos() {
        pnlBorderoTitulosCobranca.clear();
        cmbBanco.clear();
        tblTitulos.clear();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        currentObject = serviceRemessaCnabAutorizacaoDebitoImpl.saveAndAtualizaApuracao((RemessaCnabAutorizacaoDebito) currentObject);
    }

    @Override
    public void deleteAction() throws ExceptionService {
        serviceRemessaCnabAutorizacaoDebitoImpl.deleteAndAtualizaApuracao((RemessaCnabAutorizacaoDebito) currentObject);
    }

    /**
     * Ids 0, 1 and 2 set here are the values processOption switches on; changing one without the
     * other breaks the menu.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar P/ Titulo").setIdOption(0));
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar P/ Borderô").setIdOption(1));
        aux.add(OptionMenu.newInstance().setTexto("Gerar Arquivo Remessa").setIdOption(2));
        return aux;
    }

    /**
     * Any id outside 0–2 falls through the switch and does nothing.
     */
    @Override
    public void processOption(OptionMenu option) {
        switch (option.getIdOption()) {
            case 0:
                findRemessaCobrancaPorTitulo();
                break;
            case 1:
                findRemessaCobrancaPorBordero();
                break;
            case 2:
                validarAndGerarRemessaAutorizacaoDebito();
                break;

        }
    }

    /**
     * Generating a file requires a remittance that was already saved, shown by an identifier above
     * 0.
     */
    private void validarAndGerarRemessaAutorizacaoDebito() {
        RemessaCnabAutorizacaoDebito remessaAutorizacao = (RemessaCnabAutorizacaoDebito) currentObject;
        if (remessaAutorizacao == null || remessaAutorizacao.getIdentificador() == null || remessaAutorizacao.getIdentificador() <= 0) {
            DialogsHelper.showError("Primeiro, selecione uma Remessa!");
        } else {
            pesquisarCaminhoRemessaCnabCobranca(remessaAutorizacao);
        }
    }

    /**
     * A null directory from the chooser means the user cancelled, which is reported instead of
     * generating anything.
     */
    private void pesquisarCaminhoRemessaCnabCobranca(RemessaCnabAutorizacaoDebito remessaDebito) {
        File file = ContatoFileChooserUtilities.getDirectoryToSave("remessa_autorizacao_debito");
        if (file != null) {
            gerarArquivoRemessaCnabCobranca(remessaDebito, file);
        } else {
            DialogsHelper.showError("Primeiro, selecione uma pasta onde o arquivo será salvo!");
        }
    }

    /**
     * File generation runs as a MentorRunnable registered with the main frame, so the screen is
     * not blocked while it runs.
     */
    private void gerarArquivoRemessaCnabCobranca(RemessaCnabAutorizacaoDebito remessaAutorizacao, File file) {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando Remessa Autorização de Debito") {

            @Override
            public void run() {
                try {
                    ConfiguracaoCnab configuracao = null;
                    // The configuration comes from the first item whose title has one; later
                    // titles are not consulted even if their configuration differs.
                    for (ItemRemessaCnabAutorizacaoDebito i : remessaAutorizacao.getItemRemessaAutorizacao()) {
                        if (i.getItemBordero().getTitulo().getConfiguracaoCnab() != null) {
                            configuracao = i.getItemBordero().getTitulo().getConfiguracaoCnab();
                            break;
                        }
                    }
                    // With no configured title the task ends silently, with no message shown.
                    if (configuracao == null) {
                        return;
                    }
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("file", file);
                    r.setAttribute("arquivoRemessa", remessaAutorizacao);
                    r.setAttribute("tipoNumero", configuracao.getTipoNumeroTitulo());
                    // The CNAB service receives the directory, the remittance and the title
                    // numbering type as request attributes and runs the operation named
                    // "gerarRemessaAutorizacaoDebito".
                    CoreServiceFactory.getServiceCnab().execute(r, "gerarRemessaAutorizacaoDebito");
                    DialogsHelper.showInfo("Arquivo Remessa gerado com sucesso!");
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        // Starts the task defined above; the success or error dialog appears only when it
        // finishes.
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Searches by a title chosen in a finder dialog and loads every remittance that contains it,
     * positioning on the first.
     */
    private void findRemessaCobrancaPorTitulo() {
        // Searching is allowed only in state 0; in any other state the user gets an error and
        // nothing changes.
        if (getCurrentState() == 0) {
            Titulo titulo = (Titulo) finder(DAOFactory.getInstance().getDAOTitulo());
            List<RemessaCnabAutorizacaoDebito> remessas = new ArrayList<>();
            if (titulo != null) {
                try {
                    BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAORemessaCnabAutorizacaoDebito().getVOClass());
                    bc.and().equal("itemRemessaAutorizacao.itemBordero.titulo.identificador", titulo.getIdentificador());
                    remessas = (List<RemessaCnabAutorizacaoDebito>) Service.executeSearch(bc);
                    // When nothing is found the list is emptied and the screen cleared, so an
                    // earlier result is not left on screen.
                    if (remessas == null || remessas.isEmpty()) {
                        setList(new ArrayList());
                        currentObjectToScreen();
                        clearScreen();
                        DialogsHelper.showError("O Título não possui nenhuma Remessa!");
                    } else {
                        setList(remessas);
                        first();
                        currentObjectToScreen();
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getCause(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as Remessas!");
                }
            } else {
                DialogsHelper.showError("Primeiro informe um Título para pesquisa!");
            }
        } else {
            DialogsHelper.showError("O status da tela não permite esta operação!");
        }
    }

    /**
     * Returns null for a remittance without items; otherwise all items are assumed to share the
     * first item's bordero.
     */
    private BorderoTitulos getBorderoTitulosCobranca(RemessaCnabAutorizacaoDebito vo) {
        if (vo.getItemRemessaAutorizacao() == null || vo.getItemRemessaAutorizacao().isEmpty()) {
            return null;
        }
        return vo.getItemRemessaAutorizacao().get(0).getItemBordero().getBorderoCobranca();
    }

    /**
     * One remittance item per bordero item: the debit value is the title's open balance at this
     * moment and the account is the person's matching debit account, or null when none exists,
     * which isValidBeforeSave later rejects.
     */
    private void createItemRemessaCobranca(BorderoTitulos borderoTitulos) {
        List<ItemRemessaCnabAutorizacaoDebito> itensRemessa = new ArrayList<>();
        for (ItemBorderoCobranca i : borderoTitulos.getItemBorderoCobranca()) {
            ItemRemessaCnabAutorizacaoDebito item = new ItemRemessaCnabAutorizacaoDebito();
            item.setValorDebito(i.getTitulo().getValorSaldo());
            item.setItemBordero(i);
            // The account lookup uses the bordero's bank, so a person with accounts at other banks
            // only gets null here.
            item.setContaBancaria(getContaBancariaDebitoConta(i));
            itensRemessa.add(item);
        }
        tblTitulos.addRows(itensRemessa, false);
    }

    /**
     * Reads whatever rows remain in the table after any removals and returns them sorted, so the
     * saved order does not depend on table order.
     */
    private List<ItemRemessaCnabAutorizacaoDebito> getItensRemessaCobranca(RemessaCnabAutorizacaoDebito vo) {
        List<ItemRemessaCnabAutorizacaoDebito> itens = new ArrayList<>();
        for (Object ob : tblTitulos.getObjects()) {
            ItemRemessaCnabAutorizacaoDebito i = (ItemRemessaCnabAutorizacaoDebito) ob;
            // Each item must point back to the new parent before saving, because
            // screenToCurrentObject creates a new remittance object each time.
            i.setRemessaAutorizacaoDebito(vo);
            itens.add(i);
        }
        return ordenarListaItens(itens);
    }

    /**
     * Same flow as the title search, but a bordero can belong to at most one remittance, so a
     * unique-result query and a one-element list are used.
     */
    private void findRemessaCobrancaPorBordero() {
        if (getCurrentState() == 0) {
            BorderoTitulos bordero = (BorderoTitulos) finder(DAOFactory.getInstance().getDAOBorderoTitulos());
            RemessaCnabAutorizacaoDebito remessa = null;
            if (bordero != null) {
                try {
                    BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAORemessaCnabAutorizacaoDebito().getVOClass());
                    bc.and().equal("itemRemessaAutorizacao.itemBordero.borderoCobranca.identificador", bordero.getIdentificador());
                    // Uses the same criteria as existeCnabBordero, so the duplicate rule enforced
                    // on entry is what lets a unique result be expected here.
                    remessa = (RemessaCnabAutorizacaoDebito) Service.executeSearchUniqueResult(bc);
                    if (remessa == null) {
                        setList(new ArrayList());
                        currentObjectToScreen();
                        clearScreen();
                        DialogsHelper.showError("O Borderô não possui nenhuma Remessa!");
                    } else {
                        setList(Arrays.asList(remessa));
                        first();
                        currentObjectToScreen();
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getCause(), ex);
                    DialogsHelper.showError("Erro ao pesquisar as Remessas!");
                }
            } else {
                DialogsHelper.showError("Primeiro informe um Borderô para pesquisa!");
            }
        } else {
            DialogsHelper.showError("O status da tela não permite esta operação!");
        }
    }

    /**
     * Builds a popup with the shared "go to title" item and shows it at the click position on the
     * table.
     */
    private JPopupMenu getPopupMenuTitulo(MouseEvent evt) {
        if (this.menu == null) {
            JPopupMenu menu = new JPopupMenu();
            menu.add(getMenuIrParaTitulo());
            menu.show(evt.getComponent(), evt.getX(), evt.getY());
        }
        return this.menu;
    }

    /**
     * Created on first use and then reused, so repeated popups do not stack extra listeners on the
     * item.
     */
    private ContatoMenuItem getMenuIrParaTitulo() {
        if (menuIrTitulo == null) {
            menuIrTitulo = new ContatoMenuItem();
            menuIrTitulo.setText("Ir para Título");
            menuIrTitulo.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    irParaTituloBaixado();
                }
            });
        }
        return menuIrTitulo;
    }

    /**
     * Collects the titles of the selected rows and opens the title screen with that list in state
     * 0; with no selection nothing opens.
     */
    private void irParaTituloBaixado() {
        List<Titulo> aux = new ArrayList<>();
        for (Object o : tblTitulos.getSelectedObjects()) {
            ItemRemessaCnabAutorizacaoDebito item = (ItemRemessaCnabAutorizacaoDebito) o;
            aux.add(item.getItemBordero().getTitulo());
        }
        if (!aux.isEmpty()) {
            MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class)
                    .setCurrentList(aux)
                    .setState(0));
        }
    }

    /**
     * Sorts in place and returns the same list: first by person name ignoring case, then by
     * invoice number, then by installment number.
     */
    private List<ItemRemessaCnabAutorizacaoDebito> ordenarListaItens(List<ItemRemessaCnabAutorizacaoDebito> itens) {
        Collections.sort(itens, (o1, o2) -> {
            String nome1 = o1.getItemBordero().getTitulo().getPessoa().getNome() == null ? "" : o1.getItemBordero().getTitulo().getPessoa().getNome();
            String nome2 = o2.getItemBordero().getTitulo().getPessoa().getNome() == null ? "" : o2.getItemBordero().getTitulo().getPessoa().getNome();

            // A missing installment counts as 0 and a missing own-invoice payment counts as
            // invoice 0, so such titles sort before numbered ones of the same person.
            Short pr1 = o1.getItemBordero().getTitulo().getNumParcTituloEstnota() == null ? 0 : o1.getItemBordero().getTitulo().getNumParcTituloEstnota().shortValue();
            Short pr2 = o2.getItemBordero().getTitulo().getNumParcTituloEstnota() == null ? 0 : o2.getItemBordero().getTitulo().getNumParcTituloEstnota().shortValue();

            Integer numeroNota1 = o1.getItemBordero().getTitulo().getInfPagamentoNfPropria() == null ? 0 : o1.getItemBordero().getTitulo().getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota().intValue();
            Integer numeroNota2 = o2.getItemBordero().getTitulo().getInfPagamentoNfPropria() == null ? 0 : o2.getItemBordero().getTitulo().getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota().intValue();
            // Example: "ana" invoice 10 installment 2 and "Ana" invoice 10 installment 1 have
            // equal names ignoring case and equal invoices, so installment 1 comes first.
            if (!nome1.equalsIgnoreCase(nome2)) {
                return nome1.compareToIgnoreCase(nome2);
            } else if (!numeroNota1.equals(numeroNota2)) {
                return numeroNota1.compareTo(numeroNota2);
            } else {
                return pr1.compareTo(pr2);
            }
        });
        return itens;
    }

    /**
     * Returns the first account of the title's person that is at the same bank as the bordero's
     * wallet and has classification code "00"; null when none matches.
     */
    private ContaBancariaPessoa getContaBancariaDebitoConta(ItemBorderoCobranca i) {
        for (ContaBancariaPessoa conta : i.getTitulo().getPessoa().getContasBancarias()) {
            // The null check on the classification must come before reading its code, since
            // accounts without a classification are allowed in the list.
            if (isEquals(i.getBorderoCobranca().getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor(), conta.getInstituicaoValor())
                    && conta.getClassificacaoContaBancaria() != null
                    && isEquals(conta.getClassificacaoContaBancaria().getCodigo(), "00")) {
                return conta;
            }
        }
        return null;
    }

    /**
     * Only removes rows from the table; the change reaches the remittance when
     * screenToCurrentObject reads the rows on save.
     */
    private void btnRemoverActionPerformed() {
        tblTitulos.deleteSelectedRowsFromStandardTableModel();
    }

    // Variables declaration - do not modify
    private ContatoDeleteButton btnRemover;
    private ContatoComboBox cmbBanco;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblBanco;
    private ContatoLabel lblHoraGeracao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNrDocObsArquivo;
    private ContatoLabel lblNumRegDia;
    private SearchEntityFrame pnlBorderoTitulosCobranca;
    private ContatoTable tblTitulos;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoTimeTextField txtHoraGeracao;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNrDocObsArquivo;
    private ContatoLongTextField txtNumRegDia;
    // End of variables declaration

    @Override
    public List getLinks() {
        // A single link, id 0, opens the title write-off screen in state 2; processLink handles
        // only that id.
        List l = new ArrayList();
        l.add(LinkClass.newInstance(BaixaTituloFrame.class).setTextoLink("Baixar Titulo").setIdLink(0).setState(2));
        return l;
    }

    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        // Passes the current remittance's titles to the write-off screen; with no current
        // remittance nothing is sent.
        if (linkClass.getIdLink() == 0) {
            RemessaCnabAutorizacaoDebito t = (RemessaCnabAutorizacaoDebito) currentObject;
            if (t == null) {
                return;
            }
            List<Titulo> titulos = new LinkedList<>();
            for (ItemRemessaCnabAutorizacaoDebito item : t.getItemRemessaAutorizacao()) {
                // Items without a bordero item or title are skipped, and so are titles whose
                // balance ToolMethods.isWithData does not accept.
                if (item.getItemBordero() != null
                        && item.getItemBordero().getTitulo() != null
                        && ToolMethods.isWithData(item.getItemBordero().getTitulo().getValorSaldo()))
                    titulos.add(item.getItemBordero().getTitulo());
            }

            // The target component is cast to the write-off screen; any failure, including a wrong
            // component type, is logged and shown as an error.
            try {
                ((BaixaTituloFrame) comp).exibirTitulos(titulos);
            } catch (Exception ex) {
                Logger.getLogger(RemessaCnabAutorizacaoDebitoFrame.class.getName()).log(Level.SEVERE, null, ex);
                DialogsHelper.showError("Erro ao exibir os Títulos na tela de Baixa!");
            }

        }
    }

    /**
     * After the base new action, the document/observation field is prefilled from the remittance
     * the service returns for the logged company; when none is found it stays as cleared.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        RemessaCnabAutorizacaoDebito vo = serviceRemessaCnabAutorizacaoDebitoImpl.pesquisarRemessaCnabAutDebitoUltimaNrDocObservacao(StaticObjects.getLogedEmpresa());
        if (vo != null) {
            txtNrDocObsArquivo.setText(vo.getNrDocObsArquivo());
        }
    }
}

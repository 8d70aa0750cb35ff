/*
 * Records the exclusion of a range of the company's own invoices, all issued in one month, and,
 * for document model 55, the invalidation of that number range. The user sets the date and then
 * picks the first and the last note through the two search buttons, which fill the series,
 * version, model and number fields. The final pick checks every note in the range against the
 * first one. screenToCurrentObject builds the exclusion record and its invalidation,
 * isValidBeforeSave checks it and asks for confirmation, and confirmAction sends it to the
 * exclusion service. Editing and deleting saved records are refused, and a new record needs an
 * active emission period of type code 1.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.exclusaonotapropria;

import com.touchcomp.basementor.model.vo.ExclusaoNotaPropria;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoNFe;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.bderrors.CompBDErrors;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.nfe.inutilizacaonumeracaonfe.RelatorioIndividualInutilizacaoFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

import nfe.model.AuxRetornoSefaz;

/**
 * Screen panel driven by the BasePanel lifecycle, which calls the overridden methods below for
 * new, save, clear and print.
 */
public class ExclusaoNotaPropriaFrame extends BasePanel {

    private static TLogger logger = TLogger.get(ExclusaoNotaPropriaFrame.class);
    /**
     * Update timestamp of the loaded record. No screen field holds it, so it is kept here and
     * copied onto each rebuilt record, and clearScreen resets it.
     */
    private Timestamp dataAtualizacao;
    private ContatoSearchButton btnPesquisarNrFinal;
    private ContatoSearchButton btnPesquisarNrInicial;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private JScrollPane jScrollPane1;
    private SearchEntityFrame pnlInutilizacao;
    private SearchEntityFrame pnlModeloDocFiscal;
    private SearchEntityFrame pnlPeriodoEmissao;
    private SearchEntityFrame pnlVersaoNFe;
    private ContatoDateTextField txtData;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtMotivo;
    private ContatoLongTextField txtNrFinal;
    private ContatoLongTextField txtNrInicial;
    private ContatoTextField txtSerie;

    /**
     * Number and series fields are read-only because only the search buttons fill them. The
     * invalidation panel is read-only because getInutilizacao builds its content from the other
     * fields.
     */
    public ExclusaoNotaPropriaFrame() {
        initComponents();
        txtNrFinal.setReadOnly();
        txtNrInicial.setReadOnly();
        txtSerie.setReadOnly();
        pnlVersaoNFe.putClientProperty("ACCESS", 0);
        pnlModeloDocFiscal.putClientProperty("ACCESS", 0);
        pnlModeloDocFiscal.setBaseDAO(DAOFactory.getInstance().getModeloDocFiscalDAO());
        pnlVersaoNFe.setBaseDAO(DAOFactory.getInstance().getVersaoNFeDAO());
        pnlPeriodoEmissao.setBaseDAO(CoreDAOFactory.getInstance().getPeriodoEmissaoNFeDAO());
        pnlInutilizacao.setBaseDAO(DAOFactory.getInstance().getInutilizacaoNumeracaoNFeDAO());
        pnlInutilizacao.setReadOnly();
    }

    /**
     * Lays out the panel on one GridBagLayout grid. Row 1 holds identifier, date and company, row
     * 2 the notice about manually numbered notes, and rows 4-5 the date. Rows 6-7 hold the number
     * fields with their search buttons in columns 1 and 3, and rows 8-9 the series. Rows 10 to 13
     * hold the model, period, version and invalidation panels, and rows 14-15 the reason.
     */
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoLabel1 = new ContatoLabel();
        pnlPeriodoEmissao = new SearchEntityFrame();
        pnlVersaoNFe = new SearchEntityFrame();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtSerie = new ContatoTextField();
        txtNrInicial = new ContatoLongTextField();
        txtNrFinal = new ContatoLongTextField();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtMotivo = new ContatoTextArea();
        btnPesquisarNrInicial = new ContatoSearchButton();
        btnPesquisarNrFinal = new ContatoSearchButton();
        pnlModeloDocFiscal = new SearchEntityFrame();
        contatoLabel6 = new ContatoLabel();
        pnlInutilizacao = new SearchEntityFrame();
        txtData = new ContatoDateTextField();
        contatoLabel7 = new ContatoLabel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        // This label sets no gridx or gridy, so it keeps the default RELATIVE placement.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlPeriodoEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlVersaoNFe, gridBagConstraints);

        contatoLabel2.setText("Nr. Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Nr. Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtSerie, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtNrInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtNrFinal, gridBagConstraints);

        contatoLabel4.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Motivo da exclusão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        // Fixed minimum and preferred sizes keep the reason box at 500x100 even when the layout
        // shrinks the panel.
        jScrollPane1.setMinimumSize(new Dimension(500, 100));
        jScrollPane1.setPreferredSize(new Dimension(500, 100));

        txtMotivo.setColumns(20);
        // Line wrapping keeps a long reason inside the visible width, with no horizontal
        // scrolling.
        txtMotivo.setLineWrap(true);
        txtMotivo.setRows(5);
        jScrollPane1.setViewportView(txtMotivo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This cell is the only one given weights, so any extra width and height of the panel go
        // to the reason area.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        // The search buttons are the only way to fill the number range, series, version and model.
        btnPesquisarNrInicial.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarNrInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(btnPesquisarNrInicial, gridBagConstraints);

        btnPesquisarNrFinal.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarNrFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(btnPesquisarNrFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlModeloDocFiscal, gridBagConstraints);

        contatoLabel6.setText("Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlInutilizacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtData, gridBagConstraints);

        contatoLabel7.setText("Notas fiscais com Natureza de Operação marcadas com a opção \"Informar Nr, Série e Chave manualmente\" só serão excluídas e não serão transmitidas a Sefaz");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Spans 18 columns so the long notice can run across the whole form.
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);
    }

    /**
     * Delegates to pesquisarNotaInicial, which holds all the checks.
     */
    private void btnPesquisarNrInicialActionPerformed(ActionEvent evt) {
        pesquisarNotaInicial();
    }

    /**
     * Delegates to pesquisarNotaFinal, which checks the range against the first note.
     */
    private void btnPesquisarNrFinalActionPerformed(ActionEvent evt) {
        pesquisarNotaFinal();
    }

    @Override
    public void currentObjectToScreen() {
        // A null current object leaves the screen as it is. Each search panel needs
        // setCurrentObject and then currentObjectToScreen before it shows the value.
        ExclusaoNotaPropria vo = ((ExclusaoNotaPropria) currentObject);
        if (vo != null) {
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            txtMotivo.setText(vo.getMotivo());
            txtNrFinal.setLong(vo.getNumeroFinal());
            txtNrInicial.setLong(vo.getNumeroInicial());
            txtSerie.setText(vo.getSerie());
            pnlModeloDocFiscal.setCurrentObject(vo.getModeloDocFiscal());
            pnlModeloDocFiscal.currentObjectToScreen();
            pnlPeriodoEmissao.setCurrentObject(vo.getPeriodoEmissaoNFe());
            pnlPeriodoEmissao.currentObjectToScreen();
            pnlVersaoNFe.setCurrentObject(vo.getVersaoNFe());
            pnlVersaoNFe.currentObjectToScreen();
            // Kept aside so screenToCurrentObject can put it back on the new record.
            dataAtualizacao = vo.getDataAtualizacao();
            pnlInutilizacao.setCurrentObject(vo.getInutilizacaoNumNfe());
            pnlInutilizacao.currentObjectToScreen();
            txtData.setCurrentDate(vo.getPeriodo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new record on every call instead of changing the loaded one, so any field not
        // copied here would be lost.
        ExclusaoNotaPropria vo = new ExclusaoNotaPropria();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setModeloDocFiscal((ModeloDocFiscal) pnlModeloDocFiscal.getCurrentObject());
        // Special XML characters are removed before storing. The 20-character minimum in
        // isValidBeforeSave is therefore checked on the cleaned text, not on what was typed.
        vo.setMotivo(ToolString.clearSpecialCharacXML(txtMotivo.getText()));
        vo.setNumeroFinal(txtNrFinal.getLong());
        vo.setNumeroInicial(txtNrInicial.getLong());
        vo.setPeriodoEmissaoNFe((PeriodoEmissaoNFe) pnlPeriodoEmissao.getCurrentObject());
        vo.setSerie(txtSerie.getText());
        vo.setVersaoNFe((VersaoNFe) pnlVersaoNFe.getCurrentObject());
        vo.setPeriodo(txtData.getCurrentDate());
        // The panel value is set first so getInutilizacao can reuse an invalidation already loaded
        // with the record. getInutilizacao reads the fields set above, so it has to run last.
        vo.setInutilizacaoNumNfe((InutilizacaoNumeracaoNFe) pnlInutilizacao.getCurrentObject());
        vo.setInutilizacaoNumNfe(getInutilizacao(vo));
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks run in a fixed order and stop at the first failure with its message. Only the
        // date check moves the focus back to its field.
        ExclusaoNotaPropria vo = (ExclusaoNotaPropria) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getPeriodo());
        if (!retValue) {
            DialogsHelper.showError("Campo Data é obrigatório.");
            txtData.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getSerie());
        if (!retValue) {
            DialogsHelper.showError("Campo Série é obrigatório.");
            return false;
        }
        // A null or zero number fails. Both numbers come only from the search buttons, so an empty
        // field means no note was picked.
        retValue = vo.getNumeroInicial() != null && vo.getNumeroInicial() > 0L;
        if (!retValue) {
            DialogsHelper.showError("Campo número inicial é obrigatório.");
            return false;
        }
        retValue = vo.getNumeroFinal() != null && vo.getNumeroFinal() > 0L;
        if (!retValue) {
            DialogsHelper.showError("Campo número final é obrigatório.");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getModeloDocFiscal());
        if (!retValue) {
            DialogsHelper.showError("Campo modelo documento fiscal é obrigatório.");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPeriodoEmissaoNFe());
        if (!retValue) {
            DialogsHelper.showError("Campo período de emissão é obrigatório.");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getVersaoNFe());
        if (!retValue) {
            DialogsHelper.showError("Campo versão é obrigatório.");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getMotivo());
        if (!retValue) {
            DialogsHelper.showError("Campo motivo é obrigatório.");
            return false;
        }
        // Example: a 19-character reason is rejected and one of 20 characters passes.
        retValue = vo.getMotivo().length() >= 20;
        if (!retValue) {
            DialogsHelper.showError("Campo motivo deve possuir no mínimo 20 caracteres.");
            return false;
        }
        // The question asks whether to cancel. So YES aborts the save, NO goes on, and any other
        // answer, such as closing the dialog, also aborts.
        int op = DialogsHelper.showQuestion("Deseja cancelar a exclusão das notas fiscais? Se continuar,"
                + " as notas serão excluídas e o intervalo de números inutilizado.");
        if (JOptionPane.YES_OPTION == op) {
            return false;
        } else if (JOptionPane.NO_OPTION == op) {
            return true;
        }
        return false;
    }

    @Override
    public void print() throws ExceptionService {
        // Opens the shared report frame with the individual invalidation report. Nothing from the
        // current record is passed to it.
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        r.putPanel("Impressão", new RelatorioIndividualInutilizacaoFrame());
        r.setVisible(true);
    }

    @Override
    public void clearScreen() {
        // Also drops the kept timestamp, so a later new record does not carry the previous
        // record's update time.
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // DAO used by the base panel to find and load exclusion records.
        return DAOFactory.getInstance().getDAOExclusaoNotaPropria();
    }

    @Override
    public void getFirstFocus() {
        // The date comes first because both note searches refuse to run without it.
        txtData.requestFocus();
    }

    /**
     * Takes the first note of the range and copies its number, series, version and model to the
     * screen.
     */
    private void pesquisarNotaInicial() {
        if (txtData.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a Data de emissão.");
            return;
        }
        // The date field is locked so every note picked afterwards is checked against the same
        // month. It stays locked even when the search is cancelled or rejected.
        txtData.setEnabled(false);
        NotaFiscalPropria nf = (NotaFiscalPropria) finder(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
        // A null result means the search was closed without a choice, so nothing changes.
        if (nf == null) {
            return;
        }
        // The note must be from the same month and year as the screen date, as checked by
        // validarPeriodo.
        if (!validarPeriodo(nf.getDataEmissaoNota())) {
            DialogsHelper.showError("A data da emissão da nota deve estar no mesmo período da exclusao.");
            return;
        }
        // Notes tied to a sales or purchase return are refused until that link is removed.
        if (nf.getDevolucaoVendas() != null) {
            DialogsHelper.showError("A nota foi gerada por uma devolução de vendas/compra. Primeiro, desvincule a nota da devolução");
            return;
        }
        txtNrInicial.setLong(nf.getNumeroNota().longValue());
        txtSerie.setText(nf.getSerie());
        // Version and model are taken from this note. pesquisarNotaFinal then requires every note
        // in the range to match them.
        pnlVersaoNFe.setCurrentObject(nf.getVersaoNfe());
        pnlVersaoNFe.currentObjectToScreen();
        pnlModeloDocFiscal.setCurrentObject(nf.getModeloDocFiscal());
        pnlModeloDocFiscal.currentObjectToScreen();
    }

    /**
     * Takes the last note of the range and checks it and every note in between against the first.
     * Any service failure is logged and shown as one error message.
     */
    private void pesquisarNotaFinal() {
        try {
            if (txtData.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data de emissão.");
                return;
            }
            txtData.setEnabled(false);
            // The first note must be picked beforehand, because its series, version and model are
            // the reference values.
            if (txtNrInicial.getLong() == null || txtNrInicial.getLong() <= 0L) {
                DialogsHelper.showError("Primeiro, selecione a nota inicial.");
                return;
            }
            NotaFiscalPropria n = (NotaFiscalPropria) finder(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
            if (n == null) {
                return;
            }
            if (!validarPeriodo(n.getDataEmissaoNota())) {
                DialogsHelper.showError("A data da emissão da nota deve estar no mesmo período da exclusao.");
                return;
            }
            // Example: a first note of 120 with a last note of 115 is rejected, while 120 to 120
            // passes as a one-note range.
            if (txtNrInicial.getLong() > n.getNumeroNota().intValue()) {
                DialogsHelper.showError("O numero da nota inicial deve ser menor ou igual ao da nota final.");
                return;
            }
            if (n.getDevolucaoVendas() != null) {
                DialogsHelper.showError("A nota foi gerada por uma devolução de vendas/compra. Primeiro, desvincule a nota da devolução");
                return;
            }
            // Set before getNotas, because getNotas reads the range from the number fields.
            txtNrFinal.setLong(n.getNumeroNota().longValue());
            List notas = getNotas();
            for (Object o : notas) {
                NotaFiscalPropria nf = (NotaFiscalPropria) o;
                // Series are compared ignoring case. On any mismatch the final number is cleared,
                // so the range has to be picked again.
                if (!txtSerie.getText().equalsIgnoreCase(nf.getSerie())) {
                    DialogsHelper.showError("A série da NF inicial deve ser igual a NF final.");
                    txtNrFinal.clear();
                    return;
                }
                // The version is compared with equals on the version objects. The model, below, is
                // compared by its identificador.
                if (!pnlVersaoNFe.getCurrentObject().equals(nf.getVersaoNfe())) {
                    DialogsHelper.showError("A versão da NF inicial deve ser igual a NF final.");
                    txtNrFinal.clear();
                    return;
                }
                if (!((ModeloDocFiscal) pnlModeloDocFiscal.getCurrentObject()).getIdentificador().equals(nf.getModeloDocFiscal().getIdentificador())) {
                    DialogsHelper.showError("O Modelo de documento fiscal deve ser igual a NF final.");
                    txtNrFinal.clear();
                    return;
                }
            }
            // After a valid range, the first-note button is disabled so the start of the range
            // cannot change without the end being checked again.
            btnPesquisarNrInicial.setEnabled(false);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Notas Fiscais.");
        }
    }

    /**
     * Asks the invoice service for the company's own notes, passing the current range, series,
     * model and logged company. The matching is done by the service, and the list comes back
     * untyped.
     */
    private List getNotas() throws ExceptionService {
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("numeroInicial", txtNrInicial.getLong());
        c.setAttribute("numeroFinal", txtNrFinal.getLong());
        c.setAttribute("serie", txtSerie.getText());
        c.setAttribute("modeloDocFiscal", pnlModeloDocFiscal.getCurrentObject());
        c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        List notas = (List) ServiceFactory.getServiceNotaFiscalPropria().execute(c, "pesquisarNotasProprias");
        return notas;
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Sends billing options, companies, user and the record to the exclusion service. The
        // first call saves the exclusion and returns the notes it reports as denied.
        try {
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("versaoNFe", StaticObjects.getOpcoesFaturamento().getVersaoNFe());
            c.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
            c.setAttribute("empresaFin", StaticObjects.getEmpresaFinanceiro());
            c.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            c.setAttribute("usuario", StaticObjects.getUsuario());
            c.setAttribute("exclusaoNotaPropria", currentObject);
            List<NotaFiscalPropria> notasDenegadas = (List) ServiceFactory.getServiceExclusaoNotaPropria().execute(c, "salvarConfirmarExclusaoNF");
            c.setAttribute("exclusaoNotaPropria", currentObject);
            ExclusaoNotaPropria vo = (ExclusaoNotaPropria) currentObject;
            // The invalidation request is made only when the record carries an invalidation (model
            // 55) and the certificate type code is not 5. Otherwise control passes to the base
            // panel's confirm.
            if (StaticObjects.getConfiguracoesCertificado().getTipoCertificado().shortValue() != 5 && vo.getInutilizacaoNumNfe() != null) {
                AuxRetornoSefaz retorno = (AuxRetornoSefaz) ServiceFactory.getServiceExclusaoNotaPropria().execute(c, "inutilizacaoNumeracaoNfeExclusaoNF");
                // The invalidation response carries the updated exclusion record, and it replaces
                // the current object.
                currentObject = retorno.getAuxiliar();
                // Denied notes get their status changed only when the returned record still has an
                // invalidation.
                if (ToolMethods.isWithData(notasDenegadas) && ((ExclusaoNotaPropria) currentObject).getInutilizacaoNumNfe() != null) {
                    c.setAttribute("exclusaoNotaPropria", currentObject);
                    c.setAttribute("notasDenegadas", notasDenegadas);
                    ServiceFactory.getServiceExclusaoNotaPropria().execute(c, "alterarStatusNFeDenegada");
                }
                // Shows the message the exclusion service returned for the invalidation request.
                DialogsHelper.showBigInfo(retorno.getMsgProcessada());
            } else {
                super.confirmAction();
            }
        } catch (ExceptionService ex) {
            // When the failure is a foreign-key violation, it is rethrown with a message naming
            // the linked records. Any other failure is rethrown as it is.
            String found = null;
            try {
                found = CompBDErrors.getProcessedMessageViolationFK(ex);
            } catch (Exception ex1) {
                // When reading the message fails, the original exception is rethrown, so a parsing
                // error never hides the real cause.
                throw ex;
            }
            if (found != null) {
                throw new ExceptionService("Não foi possivel excluir as notas. Verifique por registros vinculados a ela: " + found);
            }
            throw ex;
        }
    }

    /**
     * Returns the invalidation to attach to the record: the one already there, a new one for model
     * 55, or null for any other model. Its fields are rebuilt from the record on every call.
     */
    private InutilizacaoNumeracaoNFe getInutilizacao(ExclusaoNotaPropria vo) {
        InutilizacaoNumeracaoNFe inutilizacaoNumNFe = vo.getInutilizacaoNumNfe();
        // Only model 55 (NF-e) gets a numbering invalidation; none before a note is picked
        if (vo.getModeloDocFiscal() != null && vo.getModeloDocFiscal().getCodigo().equalsIgnoreCase("55")) {
            if (inutilizacaoNumNFe == null) {
                inutilizacaoNumNFe = new InutilizacaoNumeracaoNFe();
            }
        } else {
            inutilizacaoNumNFe = null;
        }
        // Example: an exclusion of notes 100 to 105 in series "1" gives an invalidation of 100 to
        // 105 in that series, with the reason as its justification.
        if (inutilizacaoNumNFe != null) {
            inutilizacaoNumNFe.setDataCadastro(vo.getDataCadastro());
            inutilizacaoNumNFe.setEmpresa(vo.getEmpresa());
            // Sent flag is reset to 0 each time the invalidation is rebuilt from the screen.
            inutilizacaoNumNFe.setEnviado((short) 0);
            inutilizacaoNumNFe.setJustificativa(vo.getMotivo());
            inutilizacaoNumNFe.setModeloDocFiscal(vo.getModeloDocFiscal());
            // Numbers are narrowed from Long to int for the invalidation.
            inutilizacaoNumNFe.setNumeroFinal(vo.getNumeroFinal().intValue());
            inutilizacaoNumNFe.setNumeroInicial(vo.getNumeroInicial().intValue());
            inutilizacaoNumNFe.setPeriodo(vo.getPeriodo());
            inutilizacaoNumNFe.setSerie(vo.getSerie());
            // The emission type comes from the selected emission period.
            inutilizacaoNumNFe.setTipoEmissaoNFe(vo.getPeriodoEmissaoNFe().getTipoEmissaoNfe());
        }
        return inutilizacaoNumNFe;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Saved exclusions cannot be deleted from this screen.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void editAction() throws ExceptionService {
        // Saved exclusions cannot be edited. A wrong range needs a new exclusion.
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Compares only month and year, so the day does not matter. A note from the 3rd and a screen
     * date on the 28th of the same month pass. The same month in another year fails.
     */
    private boolean validarPeriodo(Date dataEmissaoNota) {
        int month1 = DateUtil.monthFromDate(dataEmissaoNota);
        int year1 = DateUtil.yearFromDate(dataEmissaoNota);
        int month2 = DateUtil.monthFromDate(txtData.getCurrentDate());
        int year2 = DateUtil.yearFromDate(txtData.getCurrentDate());
        if (month1 != month2) {
            return false;
        }
        if (year1 != year2) {
            return false;
        }
        return true;
    }

    @Override
    public void newAction() throws ExceptionService {
        // After the base new action, a record can only start when the company has an active
        // emission period of type code 1. Otherwise the exception stops the new action.
        super.newAction();
        PeriodoEmissaoNFe periodoEmissaoNfe = getPeriodoEmissaoAtivo();
        if (periodoEmissaoNfe == null || !ToolMethods.isEquals(periodoEmissaoNfe.getTipoEmissaoNfe().getCodigo(), Short.valueOf((short) 1))) {
            throw new ExceptionService("Primeiro, cadastre um período de emissão válido (Tipo Emissão: 1-Normal)");
        }
        // Pre-fills the emission period so the user does not pick it by hand.
        pnlPeriodoEmissao.setAndShowCurrentObject(periodoEmissaoNfe);
    }

    /**
     * Asks the emission-period service for the period it reports as active for the logged company.
     * It can return null, and newAction handles that case.
     */
    private PeriodoEmissaoNFe getPeriodoEmissaoAtivo() throws ExceptionService {
        return (PeriodoEmissaoNFe) CoreServiceFactory.getServicePeriodoEmissaoNFe().execute(CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()), "findPeriodoEmissaoNFeAtivo");
    }
}

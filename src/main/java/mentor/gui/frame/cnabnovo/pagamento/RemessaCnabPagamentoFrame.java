/*
 * Builds the screen that creates and shows CNAB payment remittances from a payment bordero, and
 * writes the remittance file. Picking a bordero in the search panel leads through
 * objectFindChanged to validarBorderoTitulosPagamento, which runs its checks and then fills the
 * item table, the single-entry bank combo and the remittance-type combo. currentObjectToScreen and
 * screenToCurrentObject copy a RemessaCnabPagamento between the entity and the widgets, and
 * isValidBeforeSave guards saving. The option menu searches by title or by bordero, or starts file
 * generation as a background task that hands file, remittance and encoding to the CNAB service.
 * Many branches depend on the financial options read from StaticObjects.
 */
package mentor.gui.frame.cnabnovo.pagamento;

import com.touchcomp.basementor.constants.enums.remessacobranca.EnumConstCnabCodificacaoArquivo;
import com.touchcomp.basementor.model.vo.BorderoPagamento;
import com.touchcomp.basementor.model.vo.ConfiguracaoCnab;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.ItemBorderoPagamento;
import com.touchcomp.basementor.model.vo.ItemRemessaCnabPagamento;
import com.touchcomp.basementor.model.vo.RemessaCnabPagamento;
import com.touchcomp.basementor.model.vo.TipoRemessaCnab;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMenuItem;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTimeTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cnabnovo.pagamento.model.RemessaCnabPagamentoColumnModel;
import mentor.gui.frame.cnabnovo.pagamento.model.RemessaCnabPagamentoTableModel;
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
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;

public class RemessaCnabPagamentoFrame extends BasePanel implements EntityChangedListener, OptionMenuClass {

    /**
     * Holds the loaded record's update timestamp, since no widget shows it; currentObjectToScreen
     * sets it, screenToCurrentObject copies it back and clearScreen resets it to null so a new
     * record does not inherit it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Read by getPopupMenuTitulo, which builds and shows a popup only while this is null.
     */
    private JPopupMenu menu = null;
    /**
     * Created once by getMenuIrParaTitulo, so every popup reuses the same item and its single
     * action listener.
     */
    private ContatoMenuItem menuIrTitulo = null;

    private ContatoComboBox cmbBanco;
    private ContatoComboBox cmbCodificacaoArquivo;
    private ContatoComboBox cmbTipoRemessa;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblBanco;
    private ContatoLabel lblHoraGeracao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNumRegDia;
    private ContatoLabel lblObservacaoTipoRemessa;
    private SearchEntityFrame pnlBorderoTitulosPagamento;
    private ContatoTable tblTitulos;
    private DataCadastroTextField txtDataCadastro;
    private EmpresaTextField txtEmpresa;
    private ContatoTimeTextField txtHoraGeracao;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtNumRegDia;

    /**
     * Order matters: initComponents creates the widgets that initEvents configures, and initTable
     * then replaces the placeholder table model that initComponents installed.
     */
    public RemessaCnabPagamentoFrame() {
        initComponents();
        initEvents();
        initTable();
    }

    /**
     * Binding the search panel to the bordero DAO makes its lookups return BorderoPagamento, which
     * objectFindChanged casts; registering this frame as listener is what routes a bordero choice
     * into validation.
     */
    private void initEvents() {
        pnlBorderoTitulosPagamento.setBaseDAO(CoreDAOFactory.getInstance().getDAOBorderoPagamento());
        pnlBorderoTitulosPagamento.getLblCustom().setText("Borderô de Pagamento");
        pnlBorderoTitulosPagamento.addEntityChangedListener(this);
        // Blanks the designer text "observacao tipo remessa" until a remittance type is chosen.
        lblObservacaoTipoRemessa.setText("");
        lblObservacaoTipoRemessa.setAutoscrolls(true);
    }

    /**
     * Starts the table empty with the remittance model and column model, so rows are always
     * ItemRemessaCnabPagamento objects, as the casts elsewhere require.
     */
    private void initTable() {
        tblTitulos.setModel(new RemessaCnabPagamentoTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new RemessaCnabPagamentoColumnModel());
        tblTitulos.setReadWrite();
        tblTitulos.addMouseListener(new MouseAdapter() {

            // Popup trigger is tested on both press and release because Swing platforms report it
            // on different mouse events.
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
     * Puts the given bordero into the search panel.
     */
    public void preencherPnlBorderoTitulosPagamento(final BorderoPagamento borderoPagamento) {
        pnlBorderoTitulosPagamento.setAndShowCurrentObject(borderoPagamento);
    }

    @Override
    public void objectChanged(Object change, Object source) {

    }

    /**
     * Lays out rows 0 and 1 with identifier, registration date and company, row 2 with the bordero
     * search across three columns, row 3 with the inner panel of bank, generation hour, sequence
     * number, type, encoding and observation, and row 4 with the table, whose weights of 1.0 give
     * it all spare space.
     */
    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        pnlBorderoTitulosPagamento = new SearchEntityFrame();
        jScrollPane1 = new JScrollPane();
        tblTitulos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        lblBanco = new ContatoLabel();
        cmbBanco = new ContatoComboBox();
        lblHoraGeracao = new ContatoLabel();
        txtHoraGeracao = new ContatoTimeTextField();
        lblNumRegDia = new ContatoLabel();
        txtNumRegDia = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        cmbTipoRemessa = new ContatoComboBox();
        lblObservacaoTipoRemessa = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        cmbCodificacaoArquivo = new ContatoComboBox();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlBorderoTitulosPagamento, gridBagConstraints);

        // Placeholder model only; initTable replaces it right after construction.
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
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);

        lblBanco.setText("Banco");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblBanco, gridBagConstraints);

        // Bank, generation hour and sequence number are read-only: the bank comes from the bordero
        // via preencherBanco and the hour from clearScreen.
        cmbBanco.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbBanco, gridBagConstraints);

        lblHoraGeracao.setText("Hora Geracao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblHoraGeracao, gridBagConstraints);

        txtHoraGeracao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtHoraGeracao, gridBagConstraints);

        lblNumRegDia.setText("Num. Reg. Dia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(lblNumRegDia, gridBagConstraints);

        txtNumRegDia.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtNumRegDia, gridBagConstraints);

        contatoLabel1.setText("Tipo Remessa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        // Any change of remittance type selection refreshes the observation label through
        // setObservacaoTipoRemessa.
        cmbTipoRemessa.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbTipoRemessaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbTipoRemessa, gridBagConstraints);

        lblObservacaoTipoRemessa.setHorizontalAlignment(SwingConstants.LEFT);
        lblObservacaoTipoRemessa.setText("observacao tipo remessa");
        lblObservacaoTipoRemessa.setAutoscrolls(true);
        lblObservacaoTipoRemessa.setDoubleBuffered(true);
        lblObservacaoTipoRemessa.setFont(new Font("Tahoma", 1, 11));
        lblObservacaoTipoRemessa.setHorizontalTextPosition(SwingConstants.LEFT);
        // Fixing minimum, preferred and maximum size to 500 by 30 keeps a long observation from
        // resizing the inner panel.
        lblObservacaoTipoRemessa.setMaximumSize(new Dimension(500, 30));
        lblObservacaoTipoRemessa.setMinimumSize(new Dimension(500, 30));
        lblObservacaoTipoRemessa.setPreferredSize(new Dimension(500, 30));
        lblObservacaoTipoRemessa.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        // Column 5 spanning two rows puts the observation to the right of the encoding column 4,
        // beside both label and combo rows.
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(16, 5, 0, 0);
        contatoPanel1.add(lblObservacaoTipoRemessa, gridBagConstraints);

        contatoLabel2.setText("Codificação do Arquivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbCodificacaoArquivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel1, gridBagConstraints);
    }

    private void cmbTipoRemessaItemStateChanged(ItemEvent evt) {
        setObservacaoTipoRemessa();
    }

    /**
     * Does nothing when no current object is set.
     */
    @Override
    public void currentObjectToScreen() {
        RemessaCnabPagamento vo = (RemessaCnabPagamento) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            // Derives the bordero from the first stored item, so a loaded remittance needs at
            // least one item.
            pnlBorderoTitulosPagamento.setAndShowCurrentObject(getBorderoTituloPagamento(vo));
            // Selected before preencherBanco, which then replaces the model with a one-entry model
            // holding this same institution and selects it again.
            cmbBanco.setSelectedItem(vo.getInstituicaoValores());
            txtHoraGeracao.setCurrentDate(vo.getHoraGeracao());
            txtNumRegDia.setLong(vo.getNumeroSequenciaArquivo());
            // Selected against the current model; selectTipoRemessaCnab below rebuilds the model
            // from the CNAB configuration and reselects the stored type.
            cmbTipoRemessa.setSelectedItem(vo.getTipoRemessa());
            preencherTabelaTitulos(vo.getItemRemessaPagamento());
            preencherBanco(vo.getInstituicaoValores());
            selectTipoRemessaCnab(vo.getItemRemessaPagamento(), vo);
            // The stored encoding id is turned back into its enum constant; when it is null the
            // combo keeps whatever was selected before.
            if(ToolMethods.isNotNull(vo.getCodificacaoArquivo())){
                EnumConstCnabCodificacaoArquivo val = EnumConstCnabCodificacaoArquivo.get(vo.getCodificacaoArquivo());
                cmbCodificacaoArquivo.setSelectedItem(val);
            }
        }
    }

    /**
     * Builds a fresh entity from the widgets on every call and replaces currentObject with it.
     */
    @Override
    public void screenToCurrentObject() {
        RemessaCnabPagamento vo = new RemessaCnabPagamento();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setInstituicaoValores((InstituicaoValores) cmbBanco.getSelectedItem());
        vo.setHoraGeracao(DateUtil.toTimestamp(txtHoraGeracao.getCurrentDate()));
        vo.setNumeroSequenciaArquivo(txtNumRegDia.getLong());
        // Items come from the table rows, each pointed back at this new entity.
        vo.setItemRemessaPagamento(getItensRemessaPagamento(vo));
        vo.setTipoRemessa((TipoRemessaCnab) cmbTipoRemessa.getSelectedItem());
        EnumConstCnabCodificacaoArquivo sel = (EnumConstCnabCodificacaoArquivo) cmbCodificacaoArquivo.getSelectedItem();
        // Encoding is set only when one is selected, so a missing choice stays null and
        // isValidBeforeSave rejects it.
        if(sel != null){
            vo.setCodificacaoArquivo(sel.getEnumId());
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAORemessaCnabPagamento();
    }

    @Override
    public void getFirstFocus() {
        pnlBorderoTitulosPagamento.requestFocus();
    }

    /**
     * After the base clear, the generation hour defaults to the current time.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        txtHoraGeracao.setCurrentDate(new Date());
    }

    /**
     * Runs the checks in a fixed order; the first failure shows its message, moves focus to the
     * related field and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        RemessaCnabPagamento vo = (RemessaCnabPagamento) currentObject;
        boolean retValue = true;
        // The bordero is read from the search panel, not from the entity, because the entity has
        // no bordero field of its own.
        retValue = TextValidation.validateRequired(pnlBorderoTitulosPagamento.getCurrentObject());
        if (!retValue) {
            DialogsHelper.showError("Borderô de Título de Pagamento é obrigatório!");
            pnlBorderoTitulosPagamento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getInstituicaoValores());
        if (!retValue) {
            DialogsHelper.showError("Banco é obrigatório!");
            cmbBanco.requestFocus();
            return false;
        }
        // The bank-block rule needs the bank already present, so it runs after the bank check.
        retValue = isValidBloqueioTituloOutrosBancos(vo);
        if (!retValue) {
            DialogsHelper.showError(
                "Conforme parametrizado nas Opções Financeiras, não será permitido efetuar "
                + "operação bancária entre Contas (DOC, TED ou Crédito em Conta) com Intituição de Valores diferente "
                + "da Conta de débito!");
            pnlBorderoTitulosPagamento.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoRemessa());
        if (!retValue) {
            DialogsHelper.showError("O Tipo Remessa CNAB é obrigatório!");
            cmbTipoRemessa.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCodificacaoArquivo());
        if (!retValue) {
            DialogsHelper.showError("O Codificação do Arquivo é obrigatório!");
            cmbCodificacaoArquivo.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Only results from the bordero search panel start validation.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlBorderoTitulosPagamento)) {
            validarBorderoTitulosPagamento((BorderoPagamento) pnlBorderoTitulosPagamento.getCurrentObject());
        }
    }

    /**
     * A null bordero skips every step and changes nothing. Each failed check throws
     * ExceptionService, which is caught here to show the message and clear bordero, bank and
     * table.
     */
    public void validarBorderoTitulosPagamento(BorderoPagamento borderoPagamento) {
        try {
            // Rejects a bordero already used by a stored remittance.
            if (ToolMethods.isNotNull(borderoPagamento) && existeCnabBordero(borderoPagamento)) {
                throw new ExceptionService("Já existe uma Geração Arquivo CNAB com este Borderô!");
            }
            if (ToolMethods.isNotNull(borderoPagamento) && verificarLiberacaoCnab(borderoPagamento)) {
                throw new ExceptionService("Instituição de Valor não Liberado para a Empresa!");
            }
            // isValidCompoeRemessa returns true when no bordero item has compoeRemessa 1, so true
            // means the error.
            if (ToolMethods.isNotNull(borderoPagamento) && isValidCompoeRemessa(borderoPagamento.getItemBordero())) {
                throw new ExceptionService("Não é possivel gerar Remessa pois nenhum Item do Borderô esta marcado para Compor Remessa!");
            }
            // isValidLiberacaoTituloPagamento returns true when any bordero item lacks a
            // liberation item, so true means the error.
            if (ToolMethods.isNotNull(borderoPagamento) && isValidLiberacaoTituloPagamento(borderoPagamento.getItemBordero())) {
                throw new ExceptionService("Não é possivel gerar Remessa pois existe títulos que não foram realizado a liberação!");
            }
            if (ToolMethods.isNotNull(borderoPagamento)) {
                // Fills the table first, because preencherTipoRemessaCnab reads the remittance
                // types from the table rows just added.
                criarItemRemessaPagamento(borderoPagamento);
                // The bank comes from the bordero's wallet through account and agency to the
                // institution.
                preencherBanco(borderoPagamento.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor());
                preencherTipoRemessaCnab(tblTitulos.getObjects(), borderoPagamento);
            }
        } catch(ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearBorderoTitulos();
        }
    }

    /**
     * True when the search for remittances whose items point to this bordero's identifier returns
     * a non-null, non-empty list.
     */
    private boolean existeCnabBordero(BorderoPagamento borderoPagamento) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAORemessaCnabPagamento().getVOClass());
        bc.and().equal("itemRemessaPagamento.itemBordero.borderoPagamento.identificador", borderoPagamento.getIdentificador());
        return Service.executeSearch(bc) != null && !Service.executeSearch(bc).isEmpty();
    }

    /**
     * True when the institution of the bordero's wallet account has liberarCnab other than 1 and
     * bank number "999"; validation then rejects the bordero.
     */
    private boolean verificarLiberacaoCnab(BorderoPagamento borderoPagamento) {
        InstituicaoValores instituicaoValores =
            borderoPagamento.getCarteiraCobranca().getContaValor().getAgenciaValor().getInstituicaoValor();
        return !instituicaoValores.getLiberarCnab().equals((short) 1) && instituicaoValores.getNrBanco().equals("999");
    }

    /**
     * Adds only items whose bordero item has compoeRemessa 1; for three items flagged 1, 0 and 1,
     * two rows are added.
     */
    private void preencherTabelaTitulos(List<ItemRemessaCnabPagamento> item) {
        List<ItemRemessaCnabPagamento> list = new ArrayList();
        for (ItemRemessaCnabPagamento i : item) {
            if (i.getItemBordero().getCompoeRemessa().equals((short) 1)) {
                list.add(i);
            }
        }
        tblTitulos.addRows(list, false);
    }

    /**
     * The combo model holds exactly this one institution, so together with the read-only setting
     * the bank cannot differ from the one passed in.
     */
    private void preencherBanco(final InstituicaoValores instituicaoValor) {
        final DefaultComboBoxModel modelBanco = new DefaultComboBoxModel(Arrays.asList(instituicaoValor).toArray());
        cmbBanco.setModel(modelBanco);
        cmbBanco.setSelectedItem(instituicaoValor);
    }

    /**
     * Resets the three widgets a bordero fills; the type combo and observation label are left as
     * they are.
     */
    private void clearBorderoTitulos() {
        pnlBorderoTitulosPagamento.clear();
        cmbBanco.clear();
        tblTitulos.clear();
    }

    /**
     * Option ids 0, 1 and 2 must match the branches in processOption.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar P/ Titulo").setIdOption(0));
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar P/ Borderô").setIdOption(1));
        aux.add(OptionMenu.newInstance().setTexto("Salvar Arquivo Cnab").setIdOption(2));
        return aux;
    }

    @Override
    public void processOption(final OptionMenu option) {
        if (option.getIdOption() == 0) {
            findBorderoPagamentoPorTitulo();
        } else if (option.getIdOption() == 1) {
            findRemessaPagamentoPorBordero();
        } else if (option.getIdOption() == 2) {
            validarRemessaCnabPagamento();
        }
    }

    /**
     * Guards run in order: frame state 0, a loaded remittance, then the financial options flag; a
     * title with no balance asks for confirmation before the folder is chosen.
     */
    private void validarRemessaCnabPagamento() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da tela não permite esta ação.");
            return;
        }
        if (currentObject == null) {
            DialogsHelper.showInfo("Primeiro, selecione um Remessa Cnab Pagamento!");
            return;
        }
        // A bloquearTitulos value of 0 blocks generation; with no financial options loaded the
        // check is skipped.
        if (StaticObjects.getOpcaoFinanceira() != null && StaticObjects.getOpcaoFinanceira().getBloquearTitulos()
            .equals((short) 0)) {
            DialogsHelper.showError(
                "Para Gerar o Arquivo Remessa deverá ser marcada a opção "
                + "de Liberação de Titulo em Opções Financeiras!");
            return;
        }
        Titulo titulo = isValidSaldoTitulos(currentObject);
        if (titulo != null) {
            // Any answer other than OK_OPTION cancels generation.
            Integer op = DialogsHelper.showQuestion(
                "O Titulo de número: " + titulo.getIdentificador()
                + " compõem a remessa e não possui saldo a ser liquidado!\n"
                + "Caso esta remessa seja enviada para o banco o mesmo sera pago novamente. Deseja continuar?");
            if (!op.equals(JOptionPane.OK_OPTION)) {
                return;
            }
        }
        RemessaCnabPagamento remessaCnabPagamento = (RemessaCnabPagamento) currentObject;
        pesquisarCaminhoRemessaCnabPagamento(remessaCnabPagamento);
    }

    private void pesquisarCaminhoRemessaCnabPagamento(RemessaCnabPagamento remessaCnabPagamento) {
        // A null result, such as a cancelled chooser, shows an error and generates nothing.
        File file = ContatoFileChooserUtilities.getDirectoryToSave("remessa_cnab_pagamento");
        if (file != null) {
            gerarArquivoRemessaCnabPagamento(remessaCnabPagamento, file);
        } else {
            DialogsHelper.showError("Primeiro, selecione uma pasta onde o arquivo será salvo!");
        }
    }

    /**
     * Registers the work as a MentorRunnable with MainFrame, which starts it; only
     * ExceptionService is caught, and it is logged and shown.
     */
    private void gerarArquivoRemessaCnabPagamento(final RemessaCnabPagamento remessaCnabPagamento, final File file) {
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando Remessa Cnab Pagamento") {

            @Override
            public void run() {
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("file", file);
                    r.setAttribute("remessa", remessaCnabPagamento);
                    // Encoding defaults to the ANSI id and is replaced only when the remittance
                    // carries a non-empty encoding string.
                    r.setAttribute("codificacaoArquivo", EnumConstCnabCodificacaoArquivo.ANSI.getEnumId());
                    if(isStrWithData(remessaCnabPagamento.getCodificacaoArquivo())){
                        r.setAttribute("codificacaoArquivo", remessaCnabPagamento.getCodificacaoArquivo());
                    }
                    // The CNAB service receives file, remittance and encoding through the request
                    // context under the operation name gerarRemessaPagamento.
                    CoreServiceFactory.getServiceCnab().execute(r, "gerarRemessaPagamento");
                    DialogsHelper.showInfo("Arquivo Remessa Cnab Pagamento gerado com sucesso!");
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Returns the first item title whose balance is at or below zero, or null. A title with
     * balance 0.0 is returned, one with 10.5 is skipped, and null titles are skipped.
     */
    private Titulo isValidSaldoTitulos(Object currentObject) {
        RemessaCnabPagamento vo = (RemessaCnabPagamento) currentObject;
        for (ItemRemessaCnabPagamento item : vo.getItemRemessaPagamento()) {
            Titulo titulo = null;
            // With liberation in use the title is read through the liberation item, otherwise
            // straight from the bordero item.
            if (empresaUtilizaLiberacao()) {
                titulo = item.getItemBordero().getItemLiberacao().getTitulo();
            } else {
                titulo = item.getItemBordero().getTitulo();
            }
            if (titulo != null && titulo.getValorSaldo() <= 0.0) {
                return titulo;
            }
        }
        return null;
    }

    /**
     * Returns false as soon as any item has compoeRemessa 1, otherwise true, so an empty list also
     * gives true.
     */
    private boolean isValidCompoeRemessa(List<ItemBorderoPagamento> itemBordero) {
        for (ItemBorderoPagamento item : itemBordero) {
            if (item.getCompoeRemessa().equals((short) 1)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs only in frame state 0; finds remittances that include the chosen title and loads them
     * into the navigation list.
     */
    private void findBorderoPagamentoPorTitulo() {
        if (getCurrentState() == 0) {
            Titulo titulo = (Titulo) finder(DAOFactory.getInstance().getDAOTitulo());
            List<RemessaCnabPagamento> remessas = new ArrayList();
            if (titulo != null) {
                try {
                    BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAORemessaCnabPagamento().getVOClass());
                    // The property path follows the same title source rule as
                    // empresaUtilizaLiberacao elsewhere: through the liberation item or straight
                    // from the bordero item.
                    if (empresaUtilizaLiberacao()) {
                        bc.and().equal("itemRemessaPagamento.itemBordero.itemLiberacao.titulo.identificador", titulo.getIdentificador());
                    } else {
                        bc.and().equal("itemRemessaPagamento.itemBordero.titulo.identificador", titulo.getIdentificador());
                    }
                    remessas = Service.executeSearch(bc);
                    if (remessas != null && !remessas.isEmpty()) {
                        setList(remessas);
                        first();
                        currentObjectToScreen();
                    } else {
                        setList(new ArrayList());
                        currentObjectToScreen();
                        clearScreen();
                        DialogsHelper.showError("O Título não possue nenhuma Remessa!");
                    }
                } catch(ExceptionService ex) {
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
     * Enforced only when bloqPagamentoOutrosBancos is 1. An item fails when it composes the
     * remittance, has a bank account and that account's institution differs from the remittance's
     * bank; items without an account always pass.
     */
    private boolean isValidBloqueioTituloOutrosBancos(RemessaCnabPagamento vo) {
        Short bloqPagamentoOutrosBancos = StaticObjects.getOpcaoFinanceira().getBloqPagamentoOutrosBancos();
        InstituicaoValores instituicaoValorDestino = vo.getInstituicaoValores();
        if (bloqPagamentoOutrosBancos != null && bloqPagamentoOutrosBancos.equals((short) 1)) {
            for (ItemRemessaCnabPagamento it : vo.getItemRemessaPagamento()) {
                if (it.getItemBordero().getCompoeRemessa().equals((short) 1)
                    && it.getItemBordero().getContaBancaria() != null
                    && !it.getItemBordero().getContaBancaria().getInstituicaoValor().equals(instituicaoValorDestino)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Wraps each bordero item flagged compoeRemessa 1 in a new unsaved remittance item;
     * preencherTabelaTitulos filters on the same flag, so the set is unchanged.
     */
    private void criarItemRemessaPagamento(BorderoPagamento vo) {
        List<ItemRemessaCnabPagamento> itens = new ArrayList();
        for (ItemBorderoPagamento i : vo.getItemBordero()) {
            if (i.getCompoeRemessa().equals((short) 1)) {
                ItemRemessaCnabPagamento item = new ItemRemessaCnabPagamento();
                item.setItemBordero(i);
                itens.add(item);
            }
        }
        preencherTabelaTitulos(itens);
    }

    /**
     * Takes the bordero of the first item; an empty item list makes get(0) throw
     * IndexOutOfBoundsException.
     */
    private BorderoPagamento getBorderoTituloPagamento(RemessaCnabPagamento vo) {
        return vo.getItemRemessaPagamento().get(0).getItemBordero().getBorderoPagamento();
    }

    /**
     * Sets the back reference on every table row, then returns the table's own list as the
     * entity's items.
     */
    private List<ItemRemessaCnabPagamento> getItensRemessaPagamento(RemessaCnabPagamento vo) {
        for (Object o : tblTitulos.getObjects()) {
            ItemRemessaCnabPagamento i = (ItemRemessaCnabPagamento) o;
            i.setRemessaPagamento(vo);
        }
        return tblTitulos.getObjects();
    }

    /**
     * A null selection blanks the label.
     */
    private void setObservacaoTipoRemessa() {
        TipoRemessaCnab t = (TipoRemessaCnab) cmbTipoRemessa.getSelectedItem();
        if (t != null) {
            lblObservacaoTipoRemessa.setText(t.getObservacao());
        } else {
            lblObservacaoTipoRemessa.setText("");
        }
    }

    /**
     * Used when a stored remittance is shown. Empty items return at once; otherwise the type list
     * is reloaded for the CNAB configuration found on the item titles and the stored type is
     * selected.
     */
    private void selectTipoRemessaCnab(List<ItemRemessaCnabPagamento> itensRemessas, RemessaCnabPagamento remessa) {
        try {
            ConfiguracaoCnab conf = null;
            if (itensRemessas == null || itensRemessas.isEmpty()) {
                return;
            }
            conf = getConfiguracaoCnab(itensRemessas);
            if (conf != null) {
                List<TipoRemessaCnab> tiposRemessa = preencherTipoRemessa(conf);
                if (tiposRemessa != null && !tiposRemessa.isEmpty()) {
                    final DefaultComboBoxModel modelBanco = new DefaultComboBoxModel(tiposRemessa.toArray());
                    cmbTipoRemessa.setModel(modelBanco);
                    cmbTipoRemessa.setSelectedItem(remessa.getTipoRemessa());
                    // Reads the observation from the stored type directly.
                    lblObservacaoTipoRemessa.setText(remessa.getTipoRemessa().getObservacao());
                }
            } else {
                DialogsHelper.showError("Nenhum Título que compõe a remessa possui Configuracação CNAB. Por este motivo nenhum tipo de remessa sera carregado!");
            }
        } catch(ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Remessa CNAB!");
        }
    }

    /**
     * Returns the remittance types of the given configuration, ordered by codigo.
     */
    private List<TipoRemessaCnab> preencherTipoRemessa(ConfiguracaoCnab conf) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOTipoRemessaCnab().getVOClass());
        bc.and().equal("configuracaoCnab", conf);
        bc.setOrders(Arrays.asList(new BaseOrder("codigo")));
        List<TipoRemessaCnab> tiposRemessa = Service.executeSearch(bc);
        return tiposRemessa;
    }

    /**
     * Used for a newly chosen bordero. It needs a CNAB configuration on some item title whose
     * institution equals the bordero's, and then selects the first type by codigo as the default.
     */
    private void preencherTipoRemessaCnab(List itensRemessas, BorderoPagamento borderoPagamento) {
        try {
            if (itensRemessas == null || itensRemessas.isEmpty()) {
                return;
            }
            ConfiguracaoCnab conf = getConfiguracaoCnab(itensRemessas);
            if (conf == null) {
                DialogsHelper.showError(
                    "Nenhum Título que compõe a remessa possui Configuracação "
                    + "CNAB. Por este motivo nenhum tipo de remessa sera carregado!");
                return;
            }
            InstituicaoValores inst = borderoPagamento.getCarteiraCobranca()
                .getContaValor().getAgenciaValor().getInstituicaoValor();
            // A configuration registered for another institution stops loading, so the combo keeps
            // its previous types.
            if (!conf.getInstituicaoValores().equals(inst)) {
                DialogsHelper.showError(
                    "A instituição de valor da conta de valores é diferente da cadastrada "
                    + "na configuração CNAB. Por este motivo nenhum tipo de remessa sera carregado!");
                return;
            }
            List<TipoRemessaCnab> tiposRemessa = preencherTipoRemessa(conf);
            // An empty result also blanks the observation label.
            if (!ToolMethods.isWithData(tiposRemessa)) {
                lblObservacaoTipoRemessa.setText("");
                DialogsHelper.showError(
                    "Nenhum tipo remessa foi encontrado para esta configuração CNAB.\n"
                    + "Por este motivo nenhum tipo de remessa sera carregado. Contate o Suporte Tecnico!");
                return;
            }
            TipoRemessaCnab t = tiposRemessa.get(0);
            final DefaultComboBoxModel modelBanco = new DefaultComboBoxModel(tiposRemessa.toArray());
            cmbTipoRemessa.setModel(modelBanco);
            cmbTipoRemessa.setSelectedItem(t);
            lblObservacaoTipoRemessa.setText(t.getObservacao());
        } catch(ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Remessa CNAB!");
        }
    }

    /**
     * Runs only in frame state 0; loads the single remittance tied to the chosen bordero as a
     * one-element list.
     */
    private void findRemessaPagamentoPorBordero() {
        if (getCurrentState() == 0) {
            BorderoPagamento bordero = (BorderoPagamento) finder(DAOFactory.getInstance().getDAOBorderoPagamento());
            RemessaCnabPagamento remessa = null;
            if (bordero != null) {
                try {
                    BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAORemessaCnabPagamento().getVOClass());
                    bc.and().equal("itemRemessaPagamento.itemBordero.borderoPagamento.identificador",
                        bordero.getIdentificador());
                    // executeSearchUniqueResult expects one match for the bordero identifier.
                    remessa = (RemessaCnabPagamento) Service.executeSearchUniqueResult(bc);
                    if (remessa != null) {
                        setList(Arrays.asList(remessa));
                        first();
                        currentObjectToScreen();
                    } else {
                        setList(new ArrayList());
                        currentObjectToScreen();
                        clearScreen();
                        DialogsHelper.showError("O Borderô não possui nenhuma Remessa!");
                    }
                } catch(ExceptionService ex) {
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
     * While the menu field is null, builds a popup with the shared "Ir para Título" item and shows
     * it at the click point of the table.
     */
    private JPopupMenu getPopupMenuTitulo(MouseEvent evt) {
        if (this.menu == null) {
            JPopupMenu menu2 = new JPopupMenu();
            menu2.add(getMenuIrParaTitulo());
            menu2.show(evt.getComponent(), evt.getX(), evt.getY());
        }
        return menu;
    }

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
     * Collects the title of every selected row, using the same source rule as isValidSaldoTitulos,
     * and opens TituloFrame on that list in state 0; an empty selection opens nothing.
     */
    private void irParaTituloBaixado() {
        List<Titulo> aux = new ArrayList();
        for (Object o : tblTitulos.getSelectedObjects()) {
            ItemRemessaCnabPagamento item = (ItemRemessaCnabPagamento) o;
            Titulo titulo = null;
            if (empresaUtilizaLiberacao()) {
                titulo = item.getItemBordero().getItemLiberacao().getTitulo();
            } else {
                titulo = item.getItemBordero().getTitulo();
            }
            aux.add(titulo);
        }
        if (!aux.isEmpty()) {
            MenuDispatcher.gotToResource(new LinkClass(TituloFrame.class).setCurrentList(aux).setState(0));
        }
    }

    /**
     * True only when financial options exist and their bloquearTitulos value is 0.
     */
    private boolean empresaUtilizaLiberacao() {
        return !isEquals(StaticObjects.getOpcaoFinanceira(), null)
            && isEquals(StaticObjects.getOpcaoFinanceira().getBloquearTitulos(), (short) 0);
    }

    /**
     * Returns the CNAB configuration of the first item title that has one, or null. Here
     * liberation in use reads the bordero item's title and otherwise the liberation item's title.
     */
    private ConfiguracaoCnab getConfiguracaoCnab(List<ItemRemessaCnabPagamento> itensRemessas) {
        ConfiguracaoCnab conf = null;
        for (Object o : itensRemessas) {
            ItemRemessaCnabPagamento i = (ItemRemessaCnabPagamento) o;
            Titulo titulo = null;
            if (empresaUtilizaLiberacao()) {
                titulo = i.getItemBordero().getTitulo();
            } else {
                titulo = i.getItemBordero().getItemLiberacao().getTitulo();
            }
            if (titulo != null && titulo.getConfiguracaoCnab() != null) {
                conf = titulo.getConfiguracaoCnab();
                break;
            }
        }
        return conf;
    }

    /**
     * Refuses to start a new record when bloquearTitulos is 0; after the base action, ANSI is
     * selected as the encoding.
     */
    @Override
    public void newAction() throws ExceptionService {
        if (StaticObjects.getOpcaoFinanceira() != null && StaticObjects.getOpcaoFinanceira()
            .getBloquearTitulos().equals((short) 0)) {
            throw new ExceptionService(
                "Para Gerar Remessa deverá ser marcada a opção "
                + "de Liberação de Titulo em Opções Financeiras!");
        }
        super.newAction();
        cmbCodificacaoArquivo.setSelectedItem(EnumConstCnabCodificacaoArquivo.ANSI);
    }

    /**
     * Applies the same bloquearTitulos refusal to editing.
     */
    @Override
    public void editAction() throws ExceptionService {
        if (StaticObjects.getOpcaoFinanceira() != null && StaticObjects.getOpcaoFinanceira()
            .getBloquearTitulos().equals((short) 0)) {
            throw new ExceptionService(
                "Para Editar Remessa deverá ser marcada a opção "
                + "de Liberação de Titulo em Opções Financeiras!");
        }
        super.editAction();
    }

    /**
     * Returns true at the first item with no liberation item; an empty list returns false.
     */
    private Boolean isValidLiberacaoTituloPagamento(List<ItemBorderoPagamento> itemBordero) {
        for (ItemBorderoPagamento i : itemBordero) {
            if (ToolMethods.isNull(i.getItemLiberacao())) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Loads every encoding constant into the combo when the frame is shown, giving newAction and
     * currentObjectToScreen a model to select from.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        cmbCodificacaoArquivo.setModel(new DefaultComboBoxModel(EnumConstCnabCodificacaoArquivo.values()));
    }
}

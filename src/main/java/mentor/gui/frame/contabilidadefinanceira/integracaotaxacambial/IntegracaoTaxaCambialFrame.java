/*
 * Swing screen that builds an exchange-rate integration record from a cutoff date, a currency and
 * a rate typed by the user. The search path runs from the button handler into
 * buscarItensIntegracao. That method validates the inputs, asks ServiceTituloImpl for titles
 * matching them, and has ServiceIntegracaoTaxaCambialImpl turn those titles into items with
 * accounting batches. It then rewrites each batch entry against the credit account's current
 * balance before listing the items. Items sit in the upper table as two-slot rows of item and
 * Boolean flag, and selecting one shows its batch entries below. screenToCurrentObject assembles a
 * fresh record from the fields and flagged rows, and isValidBeforeSave checks that record, so it
 * sees only what the last screenToCurrentObject captured.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaotaxacambial;

import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.IntegracaoTaxaCambial;
import com.touchcomp.basementor.model.vo.ItemIntegracaoTaxaCambial;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.integracaotaxacambial.ServiceIntegracaoTaxaCambialImpl;
import com.touchcomp.basementorservice.service.impl.saldoconta.ServiceSaldoContaImpl;
import com.touchcomp.basementorservice.service.impl.titulo.ServiceTituloImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import contatocore.util.ContatoFormatUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.integracaotaxacambial.model.IntegracaoTaxaCambialColunModel;
import mentor.gui.frame.contabilidadefinanceira.integracaotaxacambial.model.IntegracaoTaxaCambialTableModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.lancamento.lancamentomodel.LancamentoTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.dao.impl.DAOIntegracaoTaxaCambial;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * Panel bound to IntegracaoTaxaCambial records through the inherited currentObject; apart from the
 * logger, every field is a Swing component, so the screen's state lives entirely in those
 * components.
 */
public class IntegracaoTaxaCambialFrame extends BasePanel {

    /**
     * Used only by afterShow, to record currency-loading failures before they are rethrown; the
     * search button handler logs through java.util.logging instead.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Order matters: initComponents creates every component, initTable then replaces the
     * placeholder table models installed there, and intiDAO needs cmbMoeda to exist already. The
     * creation date starts as today.
     */
    public IntegracaoTaxaCambialFrame() {
        initComponents();
        initTable();
        intiDAO();
        txtDataCadastro.setCurrentDate(new Date());
    }


    /**
     * Metodo que inicializa as tabelas
     */
    private void initTable() {

        // Replaces the four-column DefaultTableModel placeholder set in initComponents; without
        // this step the placeholder would stay. The upper table is left read-write while the lower
        // one is made read-only.
        tblItemIntegracao.setModel(new IntegracaoTaxaCambialTableModel(new ArrayList()));
        tblItemIntegracao.setColumnModel(new IntegracaoTaxaCambialColunModel());
        tblItemIntegracao.setReadWrite();

        // Keeps the lower table in step with the selection: each selected row is an Object[] whose
        // first slot is the item, and that item's batch entries are shown.
        tblItemIntegracao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {

                Object[] o = (Object[]) tblItemIntegracao.getSelectedObject();
                // With nothing selected the handler returns at once and the lower table keeps
                // whatever rows it already had.
                if (o == null) {
                    return;
                }

                ItemIntegracaoTaxaCambial item = (ItemIntegracaoTaxaCambial) o[0];
                LoteContabil l = item.getLoteContabil();
                if (l != null) {
                    // For items that came from a search, these are the same entry objects
                    // verificarSaldoContas already rewrote, so the amounts shown include the
                    // balance correction.
                    tblLancamento.addRows(l.getLancamentos(), false);
                } else {
                    // An item without an accounting batch has no entries to show, so the lower
                    // table is emptied instead.
                    tblLancamento.clear();
                }
            }
        });

        tblLancamento.setModel(new LancamentoTableModel(new ArrayList()));
        tblLancamento.setColumnModel(new LancamentoColumnModel());
        tblLancamento.setReadOnly();
    }

    /**
     * Builds the layout: a header with identifier and creation date, a titled filter panel holding
     * cutoff date, currency, rate and the search button, and a panel with the two tables stacked
     * vertically. Both tables get placeholder models here that initTable later replaces.
     */
    private void initComponents() {

        painelPrincipal = new ContatoPanel();
        panelPadrao = new ContatoPanel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        contatoLabel6 = new ContatoLabel();
        panelFiltros = new ContatoPanel();
        panelBotaoPesquisar = new ContatoPanel();
        btnPesquisarTitulos = new ContatoButton();
        painelDatas = new ContatoPanel();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        painelMoeda = new ContatoPanel();
        cmbMoeda = new MentorComboBox();
        contatoLabel5 = new ContatoLabel();
        panelTaxa = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        txtValorTaxa = new ContatoDoubleTextField(6);
        panelTabelas = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblItemIntegracao = new ContatoTable();
        jScrollPane1 = new JScrollPane();
        tblLancamento = new ContatoTable();

        setLayout(new GridBagLayout());

        // The identifier is display-only; screenToCurrentObject copies it back into the record
        // only when it is positive.
        txtIdentificador.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        panelPadrao.add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Data Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 17, 0, 0);
        panelPadrao.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        panelPadrao.add(txtDataCadastro, gridBagConstraints);

        contatoLabel6.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        panelPadrao.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        painelPrincipal.add(panelPadrao, gridBagConstraints);

        panelFiltros.setBorder(BorderFactory.createTitledBorder("Contabilização"));
        panelFiltros.setMinimumSize(new Dimension(620, 100));
        panelFiltros.setPreferredSize(new Dimension(600, 100));

        panelBotaoPesquisar.setMaximumSize(new Dimension(150, Integer.MAX_VALUE));
        panelBotaoPesquisar.setMinimumSize(new Dimension(150, 25));
        panelBotaoPesquisar.setPreferredSize(new Dimension(150, 25));

        btnPesquisarTitulos.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnPesquisarTitulos.setText("Buscar Títulos");
        btnPesquisarTitulos.setMaximumSize(new Dimension(65, 18));
        btnPesquisarTitulos.setMinimumSize(new Dimension(65, 18));
        btnPesquisarTitulos.setPreferredSize(new Dimension(75, 18));
        // The search button delegates to btnPesquisarTitulosActionPerformed, which turns any
        // exception raised during the search into an error dialog.
        btnPesquisarTitulos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarTitulosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 1);
        panelBotaoPesquisar.add(btnPesquisarTitulos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        panelFiltros.add(panelBotaoPesquisar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        painelDatas.add(txtDataFinal, gridBagConstraints);

        contatoLabel3.setText("Titulos emtidos até:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        painelDatas.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        panelFiltros.add(painelDatas, gridBagConstraints);

        cmbMoeda.setMaximumSize(new Dimension(100, 20));
        cmbMoeda.setMinimumSize(new Dimension(200, 20));
        cmbMoeda.setPreferredSize(new Dimension(200, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        painelMoeda.add(cmbMoeda, gridBagConstraints);

        contatoLabel5.setText("Moeda");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        painelMoeda.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        panelFiltros.add(painelMoeda, gridBagConstraints);

        contatoLabel4.setText("Taxa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        panelTaxa.add(contatoLabel4, gridBagConstraints);

        txtValorTaxa.setMinimumSize(new Dimension(100, 18));
        txtValorTaxa.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 7);
        panelTaxa.add(txtValorTaxa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        panelFiltros.add(panelTaxa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        painelPrincipal.add(panelFiltros, gridBagConstraints);

        panelTabelas.setMinimumSize(new Dimension(1050, 900));
        panelTabelas.setPreferredSize(new Dimension(1050, 900));

        jScrollPane2.setMinimumSize(new Dimension(620, 250));
        jScrollPane2.setPreferredSize(new Dimension(620, 250));

        // Placeholder four-column model; it is discarded when initTable installs
        // IntegracaoTaxaCambialTableModel and its column model.
        tblItemIntegracao.setModel(new DefaultTableModel(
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
        tblItemIntegracao.setMinimumSize(new Dimension(60, 80));
        tblItemIntegracao.setPreferredSize(new Dimension(300, 80));
        jScrollPane2.setViewportView(tblItemIntegracao);

        // The items table spans grid rows 0 to 16 and the entries table starts at row 17, so the
        // entries always appear below the items.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        panelTabelas.add(jScrollPane2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(620, 400));
        jScrollPane1.setPreferredSize(new Dimension(620, 400));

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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only the entries table receives weights inside panelTabelas, so any extra space there
        // goes to it rather than to the items table.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        panelTabelas.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        painelPrincipal.add(panelTabelas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(painelPrincipal, gridBagConstraints);
    }


    /**
     * Both catch branches act the same way: the dialog shows the exception's string form and the
     * full trace is logged at SEVERE. This is how the no-titles ExceptionService thrown by
     * buscarItensIntegracao reaches the user.
     */
    private void btnPesquisarTitulosActionPerformed(ActionEvent evt) {
        try {
            buscarItensIntegracao();
        } catch (ExceptionService ex) {
            DialogsHelper.showError("" + ex);
            Logger.getLogger(IntegracaoTaxaCambialFrame.class.getName()).log(Level.SEVERE, null, ex);
        } catch (Exception ex) {
            DialogsHelper.showError("" + ex);
            Logger.getLogger(IntegracaoTaxaCambialFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    @Override
    public void currentObjectToScreen() {

        // A null currentObject leaves every field as it is; otherwise the fields and the items
        // table are filled from the record.
        IntegracaoTaxaCambial vo = (IntegracaoTaxaCambial) currentObject;
        if (!isEquals(vo, null)) {
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            cmbMoeda.setSelectedItem(vo.getMoeda());
            txtValorTaxa.setDouble(vo.getValorTaxa());
            // Loaded items are wrapped as rows with a true flag, the same shape a search produces,
            // so saving again keeps every one of them unless a flag changes.
            addItemInTableItemIntegracao(vo.getItemIntegracao());

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on every call instead of updating currentObject, so nothing held
        // only by the previous object is carried over.
        IntegracaoTaxaCambial vo = new IntegracaoTaxaCambial();
        // A null or zero identifier, such as the zero written by clearScreen, leaves the record's
        // identifier unset.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataFinal(txtDataFinal.getCurrentDate());
        vo.setMoeda((Moeda) cmbMoeda.getSelectedItem());
        // Only rows whose flag is true become items, and each one gets its back-reference pointed
        // at this new record.
        vo.setItemIntegracao(getTableToItensIntegracao(vo));
        vo.setValorTaxa(txtValorTaxa.getDouble());

        this.currentObject = vo;
    }

    @Override
    public DAOIntegracaoTaxaCambial getDAO() {
        return CoreDAOFactory.getInstance().getDAOIntegracaoTaxaCambial();
    }

    @Override
    public void getFirstFocus() {
        txtDataFinal.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Works on currentObject, so it reflects the last screenToCurrentObject;
        // validarDadosPesquisa, however, re-reads the date, currency and rate straight from the
        // fields.
        IntegracaoTaxaCambial vo = (IntegracaoTaxaCambial) this.currentObject;
        if (isEquals(vo, null)) {
            return false;
        }

        if (!validarDadosPesquisa()) {
            return false;
        }

        //Se não tiver nenhum item de integração
        if (isEquals(vo.getItemIntegracao(), null) || vo.getItemIntegracao().isEmpty()) {
            // A record whose rows were all unflagged ends up with an empty item list and is
            // rejected here as well.
            DialogsHelper.showError("Nenhum Título foi calculado!");
            tblItemIntegracao.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Gives the currency combo its data source; the list itself is loaded later, in afterShow,
     * through updateComboBox.
     */
    private void intiDAO() {
        cmbMoeda.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOMoeda());
    }

    /**
     * Does nothing when validarDadosPesquisa fails, since that method has already shown the dialog
     * and moved focus. Any exception raised here is left to the button handler.
     */
    private void buscarItensIntegracao() throws ExceptionService, Exception {
        if (validarDadosPesquisa()) {

            //Selecionar os titulos
            ServiceTituloImpl serviceTitulo = (ServiceTituloImpl) ConfApplicationContext.getBean(ServiceTituloImpl.class);
            Date dataFinal = txtDataFinal.getCurrentDate();
            Double valorTaxa = txtValorTaxa.getDouble();
            Moeda moeda = (Moeda) cmbMoeda.getSelectedItem();


            // Titles are looked up by the logged company's group identifier, the selected
            // currency's identifier and the cutoff date.
            List<Titulo> titulos = serviceTitulo.findTitulosComCotacaoOutraMoedaSemIntegracaoTaxaCambial(StaticObjects.getLogedEmpresa().getGrupoEmpresa().getIdentificador(), moeda.getIdentificador(), dataFinal);
            // An empty result is thrown rather than shown directly, so the table is left untouched
            // and the button handler displays the message.
            if (titulos.isEmpty()) {
                throw new ExceptionService("Não existe Títulos com os parametros informados!");
            }

            //Calcular a variação cambial do itens
            ServiceIntegracaoTaxaCambialImpl serviceIntegracao = (ServiceIntegracaoTaxaCambialImpl) ConfApplicationContext.getBean(ServiceIntegracaoTaxaCambialImpl.class);
            // Both the logged company and the accounting company are passed, along with the cutoff
            // date and the rate typed in txtValorTaxa.
            List<ItemIntegracaoTaxaCambial> itens = serviceIntegracao.criarListaItemIntegracaoTaxaCambial(titulos, StaticObjects.getLogedEmpresa(), StaticObjects.getEmpresaContabil(), dataFinal, valorTaxa);
            // Entry values are rewritten before the rows are added, so the table and a later save
            // both see the corrected amounts.
            verificarSaldoContas(itens);

            addItemInTableItemIntegracao(itens);
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();


        try {
            cmbMoeda.updateComboBox();
        } catch (ExceptionService ex) {
            this.logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Moedas.\n" + ex.getMessage());
        } catch (ExceptionNotFound ex) {
            this.logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Nenhuma Moeda cadastrada. Entre em contato com o suporte técnico!" + ex.getMessage());
        }

    }

    /**
     * Wraps each item as a two-slot row holding the item itself and Boolean true, so every newly
     * added item starts flagged for saving.
     */
    private void addItemInTableItemIntegracao(List<ItemIntegracaoTaxaCambial> itens) {
        List listItens = new ArrayList();
        for (Object o : itens) {
            Object[] ob = new Object[2]; //preparando dados
            ob[0] = o;
            ob[1] = true;
            listItens.add(ob);
        }
        tblItemIntegracao.addRows(listItens, false);
    }

    /**
     * Inverse of addItemInTableItemIntegracao: it reads every row, keeps the items whose second
     * slot is true and points their back-reference at vo. These are the table's own item objects,
     * so the back-reference is set on them in place.
     */
    private List<ItemIntegracaoTaxaCambial> getTableToItensIntegracao(IntegracaoTaxaCambial vo) {
        List<ItemIntegracaoTaxaCambial> listItens = new ArrayList();
        for (Object o : tblItemIntegracao.getObjects()) {
            Object[] ob = (Object[]) o;
            // equals(true) autoboxes the literal to Boolean.TRUE, so only a Boolean true flag
            // passes; false or any other value drops the row.
            if (ob[1].equals(true)) {
                ItemIntegracaoTaxaCambial item = (ItemIntegracaoTaxaCambial) ob[0];
                item.setIntegracaoTaxaCambial(vo);
                listItens.add(item);
            }
        }
        return listItens;
    }

    /**
     * Checks run in the order date, currency, rate and stop at the first failure, after showing a
     * dialog and moving focus to that field. It is shared by the search and by isValidBeforeSave.
     */
    private Boolean validarDadosPesquisa() {

        //DATA FINAL
        Date dataFinal = txtDataFinal.getCurrentDate();
        if (isEquals(dataFinal, null)) {
            DialogsHelper.showError("Informe a data que será pesquisados os titulos!");
            txtDataFinal.requestFocus();
            return false;
        }

        //MOEDA
        Moeda moeda = (Moeda) cmbMoeda.getSelectedItem();
        if (isEquals(moeda, null)) {
            DialogsHelper.showError("Informe a Moeda!");
            cmbMoeda.requestFocus();
            return false;
        }

        //TAXA
        if (txtValorTaxa.getDouble() < 0.01) {
            ContatoDialogsHelper.showError("Valor da Taxa deve ser maior que zero!");
            txtValorTaxa.requestFocus();
            return false;
        }

        return true;
    }

    @Override
    public void editAction() throws ExceptionService {
        // Records of this kind are never edited through this screen; the action always fails with
        // this message.
        throw new ExceptionService("Não é possível editar este recurso!");
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        // Cloning is refused the same way, so a record can only be created through a fresh search.
        throw new ExceptionService("Não é possível clonar este recurso!");
    }

    @Override
    public void clearScreen() {
        // Resets the fields to their starting values: zero identifier, today's creation date, no
        // cutoff date, zero rate and the first currency. It also empties both tables, so no
        // flagged rows from a previous search can reach the next save.
        super.clearScreen();
        txtIdentificador.setLong(0L);
        txtDataCadastro.setCurrentDate(new Date());
        txtDataFinal.setCurrentDate(null);
        txtValorTaxa.setDouble(0d);
        // Index 0 picks the first currency loaded into the combo by afterShow.
        cmbMoeda.setSelectedIndex(0);
        tblLancamento.clear();
        tblItemIntegracao.clear();
    }

    /**
     * Adjusts each batch entry of each item against the current general balance of the entry's
     * credit account, within the logged company's group. With n the negated balance and v the
     * entry value, v keeps its direction as v - n when v >= n; otherwise tratarReversao swaps its
     * accounts and sets n - v. Results are rounded to two places, and items without a batch are
     * skipped. The entries are changed in place, so the items passed in carry the new values.
     */
    private void verificarSaldoContas(List<ItemIntegracaoTaxaCambial> itens) throws ExceptionService {
        for (ItemIntegracaoTaxaCambial iten : itens) {
            if (iten.getLoteContabil() != null) {
                for (Lancamento lancamento : iten.getLoteContabil().getLancamentos()) {
                    // The balance is looked up for a single day, the batch date, passed as both
                    // start and end.
                    Date data = iten.getLoteContabil().getDataLote();

                    ServiceSaldoContaImpl serviceSaldoConta =
                            (ServiceSaldoContaImpl) Context.get(ServiceSaldoContaImpl.class);

                    SaldoContaContabil saldo = serviceSaldoConta.findSaldoContaUnica(null, null,
                            lancamento.getPlanoContaCred().getCodigo(), data, data,
                            StaticObjects.getLogedEmpresa().getGrupoEmpresa().getIdentificador(),
                            EnumConstantsTipoSaldo.TIPO_SALDO_GERAL);

                    // An entry of 0 against a zero balance is left untouched; a zero entry against
                    // a nonzero balance still falls into one of the branches below.
                    if (lancamento.getValor().doubleValue() == 0 && (saldo.getSaldoAtual() * -1) == 0) {
                        continue;
                    }

                    // Example: v 100 with saldoAtual -30 gives n 30, so v becomes 70; with
                    // saldoAtual 40, n is -40 and v becomes 140; v equal to n gives 0.
                    if (lancamento.getValor() >= (saldo.getSaldoAtual() * -1)) {
                        Double valorLancamento = ContatoFormatUtil.arrredondarNumero(lancamento.getValor() - (saldo.getSaldoAtual() * -1), 2);
                        lancamento.setValor(valorLancamento);
                    } else {
                        // Example: v 20 with saldoAtual -50 gives n 50, which exceeds v, so the
                        // entry is reversed with value 30.
                        tratarReversao(lancamento, saldo);
                    }
                }
            }
        }
    }

    /**
     * contaCredito takes the entry's current debit account and becomes its credit account, while
     * contaDebito does the reverse, so the two accounts trade places. It is reached only when v <
     * n, so the new value n - v is not negative.
     */
    private void tratarReversao(Lancamento lancamento, SaldoContaContabil saldo) {
        PlanoConta contaCredito = lancamento.getPlanoContaDeb();
        PlanoConta contaDebito = lancamento.getPlanoContaCred();
        // Example: saldoAtual -50 and value 20 give 50 - 20 = 30, rounded to two places.
        Double valorLancamento = ContatoFormatUtil.arrredondarNumero((saldo.getSaldoAtual() * -1) - lancamento.getValor(), 2);
        lancamento.setPlanoContaCred(contaCredito);
        lancamento.setPlanoContaDeb(contaDebito);

        lancamento.setValor(valorLancamento);

    }

    /**
     * Components created in initComponents; upper-table rows are Object[] of item and Boolean
     * flag, and the lower table shows the selected item's batch entries.
     */
    private ContatoButton btnPesquisarTitulos;
    private MentorComboBox cmbMoeda;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoPanel painelDatas;
    private ContatoPanel painelMoeda;
    private ContatoPanel painelPrincipal;
    private ContatoPanel panelBotaoPesquisar;
    private ContatoPanel panelFiltros;
    private ContatoPanel panelPadrao;
    private ContatoPanel panelTabelas;
    private ContatoPanel panelTaxa;
    private ContatoTable tblItemIntegracao;
    private ContatoTable tblLancamento;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtValorTaxa;
}

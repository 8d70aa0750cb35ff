/*
 * Edits one rural production commercialization record for the Reinf tax reporting flow. The record
 * holds a reference period, a commercialization type and a table of clients, and selecting a
 * client shows that client's notes in a second table. The search button runs a background task
 * that sends the period and the logged company to a service and sums each client's note totals
 * into a gross value. It then fills the client table. currentObjectToScreen and
 * screenToCurrentObject copy between the value object and the widgets, and confirmAction builds
 * Reinf pre-events and reloads the record. The options menu opens the pre-event dialog for the
 * loaded record.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.r2250;

import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;
import com.touchcomp.basementor.model.vo.NotaPropriaComercializacaoRural;
import com.touchcomp.basementor.model.vo.ReinfClienteComRural;
import com.touchcomp.basementor.model.vo.ReinfComercializacaoProducaoRural;
import com.touchcomp.basementor.model.vo.ReinfTipoComercializacao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceReinfPreEvento;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.PreEventosReinfDialog;
import mentor.gui.frame.controladoria.gestaotributos.reinf.r2250.model.ClienteComercializacaoProdRuralColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.r2250.model.ClienteComercializacaoProdRuralTableModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.r2250.model.NotasComercioRuralColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.r2250.model.NotasComercioRuralTableModel;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

public class ReinfAquisicaoProducaoRuralFrame extends BasePanel implements OptionMenuClass {

    /**
     * Update timestamp read in currentObjectToScreen and copied back in screenToCurrentObject.
     * That method builds a brand new object, so without this field the timestamp would be lost on
     * save.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Order matters: initComponents creates the tables with placeholder models, and initTable then
     * installs the real models. Reversing the calls would dereference null table fields.
     */
    public ReinfAquisicaoProducaoRuralFrame() {
        initComponents();
        initTable();
    }

    /**
     * Lays the panel out on a GridBagLayout. The header takes rows 0-1, the period label and field
     * take rows 2-3, and the type label and combo take rows 6-7. The client tab pane takes row 8
     * and, with weights of 1.0, absorbs all extra space. Inside the client tab, the button and the
     * note label share the first row, the client table sits below, and the notes tab pane fills
     * the rest.
     */
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        btnBuscarDados = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        tblCliente = new ContatoTable();
        contatoTabbedPane3 = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblNotasProprias = new ContatoTable();
        lblNotas = new ContatoLabel();
        cmbIndicativoComercializacao = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        txtPeriodoReferencia = new ContatoPeriodTextField();
        contatoLabel1 = new ContatoLabel();
        pnlCabecalho = new ContatoCabecalhoPadrao();

        setLayout(new GridBagLayout());

        btnBuscarDados.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); 
        btnBuscarDados.setText("Buscar Dados");
        // Minimum, maximum and preferred sizes are all set to 130x10, which pins the button to
        // that size regardless of the layout.
        btnBuscarDados.setMaximumSize(new Dimension(130, 10));
        btnBuscarDados.setMinimumSize(new Dimension(130, 10));
        btnBuscarDados.setPreferredSize(new Dimension(130, 10));
        btnBuscarDados.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarDadosActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        contatoPanel3.add(btnBuscarDados, gridBagConstraints);

        jScrollPane4.setPreferredSize(new Dimension(300, 150));

        // Placeholder four-column model; initTable replaces it with the client model and column
        // model.
        tblCliente.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblCliente);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(jScrollPane4, gridBagConstraints);

        // Placeholder model, replaced in initTable by the notes model.
        tblNotasProprias.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblNotasProprias);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        // BOTH fill with full weights lets the notes table grow with its tab, while the client
        // table above only stretches horizontally at its 300x150 preferred size.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(jScrollPane5, gridBagConstraints);

        contatoTabbedPane3.addTab("Notas", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(contatoTabbedPane3, gridBagConstraints);

        lblNotas.setText("Serão selecionadas apenas movimentações referentes a pessoas jurídicas.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        contatoPanel3.add(lblNotas, gridBagConstraints);

        contatoTabbedPane1.addTab("Cliente", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        // Minimum and preferred widths are both 520, so the combo keeps that width even when the
        // panel is narrower.
        cmbIndicativoComercializacao.setMinimumSize(new Dimension(520, 25));
        cmbIndicativoComercializacao.setName(""); // NOI18N
        cmbIndicativoComercializacao.setPreferredSize(new Dimension(520, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbIndicativoComercializacao, gridBagConstraints);

        contatoLabel2.setText("Indicativo Comercialização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodoReferencia, gridBagConstraints);

        contatoLabel1.setText("Periodo Referencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);
    }

    /**
     * The search is wrapped in a named MentorRunnable and handed to registerStartMentorRunnable
     * instead of running inline in the button listener.
     */
    private void btnBuscarDadosActionPerformed(ActionEvent evt) {
        MentorRunnable mr = new MentorRunnable(getClass().getCanonicalName(), "Carregando notas fiscais") {
            @Override
            public void run() {
                buscarDadosNotaPropria();
            }
        };
        registerStartMentorRunnable(mr);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the widgets are left as they are.
        if (currentObject != null) {
            ReinfComercializacaoProducaoRural vo = (ReinfComercializacaoProducaoRural) currentObject;
            // The identifier is only pushed to the header when it is positive, so a record without
            // an id leaves the header's identifier untouched.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            // Kept in a field rather than shown, so screenToCurrentObject can restore it.
            dataAtualizacao = vo.getDataAtualiazacao();

            txtPeriodoReferencia.setPeriod(vo.getPeriodoReferencia());
            // Selection only succeeds if afterShow has already loaded the type list into the combo
            // model.
            cmbIndicativoComercializacao.setSelectedItem(vo.getTipoComercializacaao());

            // Filling the client table lets its selection listener drive the notes table once a
            // row is selected.
            tblCliente.addRows(vo.getClienteProdRural(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on every call, so only the fields set below survive; anything
        // else on the previous currentObject is dropped.
        ReinfComercializacaoProducaoRural vo = new ReinfComercializacaoProducaoRural();
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualiazacao(dataAtualizacao);
        // Only the final date of the chosen period is stored as the reference period.
        vo.setPeriodoReferencia(txtPeriodoReferencia.getFinalDate());
        vo.setTipoComercializacaao((ReinfTipoComercializacao) cmbIndicativoComercializacao.getSelectedItem());
        vo.setClienteProdRural(tblCliente.getObjects());
        // Each client row gets a back-reference to the new parent object, so the client-to-record
        // link is present when the graph is saved.
        for (ReinfClienteComRural item : vo.getClienteProdRural()) {
            item.setReinfComercializacao(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOReinfComercializacaoProdRural();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodoReferencia.requestFocus();
    }

    /**
     * Loads every commercialization type into the combo once the panel is shown. If the service
     * fails, the error is logged and shown, and the combo keeps its previous model.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().DAOReinfTipoComercializacao());
            cmbIndicativoComercializacao.setModel(new DefaultComboBoxModel(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Runs inside the background task. Both the period and the type must be filled; if either is
     * missing, an error is shown, focus moves to that field, and nothing is fetched.
     */
    private void buscarDadosNotaPropria() {

        try {
            if (txtPeriodoReferencia.getPeriod() == null) {
                DialogsHelper.showError("Informe o Periodo de Referencia");
                txtPeriodoReferencia.requestFocus();
                return;
            }

            if (cmbIndicativoComercializacao.getSelectedItem() == null) {
                DialogsHelper.showError("Informe o Tipo de Comercializacao");
                cmbIndicativoComercializacao.requestFocus();
                return;
            }

            // The request carries the period's initial and final dates and the logged company
            // under the keys the service action reads.
            CoreRequestContext request = new CoreRequestContext();

            request.setAttribute("periodoInicial", txtPeriodoReferencia.getInitialDate());
            request.setAttribute("periodoFinal", txtPeriodoReferencia.getFinalDate());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List notas = (List) CoreServiceFactory.getServiceEsocAquisicaoProducaoRural().execute(request, "buscarNotasProdutorRuralPropriaReinf");

            // An empty result shows a message and leaves the client table as it was.
            if (notas.isEmpty()) {
                DialogsHelper.showError("Não foram encontradas notas de Aquisição de Produção Rural");
                return;
            }

            // Gross values are computed before the rows are added, so the table shows the summed
            // totals.
            calcularValorBrutoNFEPropria(notas);
            tblCliente.addRows(notas, false);
            // Selecting the first row fires the selection listener, which shows that client's
            // notes straight away.
            tblCliente.setSelectRows(0, 0);

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * For each client, adds up getValorTotal of every linked note's values and stores the sum as
     * the gross acquisition value, replacing any earlier value. For example, notes of 100.0 and
     * 250.5 give 350.5, and a client with no notes gets 0.0. Every element of the list must be a
     * ReinfClienteComRural, or the cast fails.
     */
    private void calcularValorBrutoNFEPropria(List notas) {

        for (Object obj : notas) {
            ReinfClienteComRural esoc = (ReinfClienteComRural) obj;
            Double valorBruto = 0.0;
            for (NotaPropriaComercializacaoRural nota : esoc.getNotas()) {
                valorBruto = valorBruto + nota.getNotaPropria().getValoresNfPropria().getValorTotal();
            }
            esoc.setValorBrutoAquisicao(valorBruto);
        }

    }

    /**
     * Installs the real table and column models over the placeholders from initComponents and
     * makes both tables editable.
     */
    private void initTable() {

        tblNotasProprias.setModel(new NotasComercioRuralTableModel(new ArrayList<NotaPropriaComercializacaoRural>()));
        tblNotasProprias.setColumnModel(new NotasComercioRuralColumnModel());
        tblNotasProprias.setAutoKeyEventListener(true);
        tblNotasProprias.setReadWrite();

        tblCliente.setModel(new ClienteComercializacaoProdRuralTableModel(new ArrayList<ReinfClienteComRural>()));
        tblCliente.setColumnModel(new ClienteComercializacaoProdRuralColumnModel());
        tblCliente.setAutoKeyEventListener(true);
        tblCliente.setReadWrite();
        // Shows the notes of the selected client in the notes table
        tblCliente.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                preencherNotasProprias();
            }

            // With a selected client its notes replace the table contents; with no selection an
            // empty list clears the table.
            private void preencherNotasProprias() {
                if (tblCliente.getSelectedObject() != null) {
                    ReinfClienteComRural vo = (ReinfClienteComRural) tblCliente.getSelectedObject();
                    tblNotasProprias.addRows(vo.getNotas(), false);
                } else {
                    tblNotasProprias.addRows(new ArrayList<NotaPropriaComercializacaoRural>(), false);
                }
            }
        });

    }

    /**
     * The base confirmation runs first. Its result is then passed to the pre-event service with
     * the current user and company. The record is reloaded by primary key so the screen shows the
     * stored state, including the generated pre-events, before being redrawn.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();

        ServiceReinfPreEvento service = ConfApplicationContext.getBean(ServiceReinfPreEvento.class);

        currentObject = service.criarPreEventos(currentObject, StaticObjects.getUsuario(), StaticObjects.getLogedEmpresa());
        
        currentObject = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOReinfComercializacaoProdRural(), ((ReinfComercializacaoProducaoRural) currentObject).getIdentificador());

        callCurrentObjectToScreen();
        
    }

    @Override
    public List getOptions() {
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Eventos Reinf");
        return Arrays.asList(op1);
    }

    @Override
    public void processOption(OptionMenu option) {
        // Ids other than 1 are ignored.
        if (option.getIdOption() == 1) {
            showEventosEsocial();
        }
    }

    /**
     * Opens the dialog only when getCurrentState returns 0 and a record is loaded; otherwise an
     * info message explains why and nothing opens. The loaded object must implement
     * InterfaceVOReinf for the cast to succeed.
     */
    private void showEventosEsocial() {
        if (getCurrentState() != 0) {
            DialogsHelper.showInfo("Status da Tela inválido.");
            return;
        }

        InterfaceVOReinf vo = (InterfaceVOReinf) currentObject;
        if (vo == null) {
            DialogsHelper.showInfo("Selecione um registro.");
            return;
        }

        PreEventosReinfDialog.showDialog(vo);
    }

    /**
     * Components created in initComponents; both tables get their real models in initTable.
     */
    private ContatoButton btnBuscarDados;
    private ContatoComboBox cmbIndicativoComercializacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblNotas;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoTable tblCliente;
    private ContatoTable tblNotasProprias;
    private ContatoPeriodTextField txtPeriodoReferencia;

}

/*
 * Runs the HR-to-financial integration for a payroll period and shows the result as two linked
 * tables: collaborators on the left, and the titles of the selected collaborator on the right. The
 * "Efetuar Apuração" button starts a background task. That task sends the period dates, the logged
 * company's group and the period's payroll openings to the integration service, then loads the
 * returned collaborators into the left table. currentObjectToScreen and screenToCurrentObject move
 * an IntegracaoFinanceiroRh record between the widgets and currentObject. The single menu option
 * imports purchase values for the current record through a second service, also as a background
 * task.
 */
package mentor.gui.frame.rh.integracaofinanceirorh;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.ColaboradorIntegracaoFinanceiro;
import com.touchcomp.basementor.model.vo.IntegracaoFinanceiroRh;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.rh.integracaofinanceirorh.model.IntegFinanceiroRhColaboradorColumnModel;
import mentor.gui.frame.rh.integracaofinanceirorh.model.IntegFinanceiroRhColaboradorTableModel;
import mentor.gui.frame.rh.integracaofinanceirorh.model.IntegFinanceiroRhTituloColumnModel;
import mentor.gui.frame.rh.integracaofinanceirorh.model.IntegFinanceiroRhTituloTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

public class IntegracaoFinanceiroRhFrame extends BasePanel implements OptionMenuClass {

    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Update timestamp read from the shown record in currentObjectToScreen. No widget holds it, so
     * it is kept here and written back unchanged into the record that screenToCurrentObject
     * rebuilds; it stays null until a record is shown.
     */
    private Timestamp dataAtualizacao;

    private ContatoButton contatoButton1;
    private ContatoLabel contatoLabel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private ContatoTable tblColaboradores;
    private ContatoTable tblTitulos;
    private ContatoPeriodTextField txtPeriodoApuracao;

    /**
     * initComponents must run first, because initTable replaces the placeholder models on tables
     * created there; in the reverse order the table fields would still be null.
     */
    public IntegracaoFinanceiroRhFrame() {
        initComponents();
        initTable();
    }

    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        contatoLabel4 = new ContatoLabel();
        txtPeriodoApuracao = new ContatoPeriodTextField();
        contatoButton1 = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblColaboradores = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblTitulos = new ContatoTable();

        // Rows 1 to 4 stack the header, label, period field and button in column 0. Row 5 holds
        // the two tables side by side, and only the titles table gets weight, so it takes all
        // extra space.
        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        contatoLabel4.setText("Periodo Apuração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPeriodoApuracao, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        contatoButton1.setText("Efetuar Apuração");
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(contatoButton1, gridBagConstraints);

        // Placeholder four-column model; initTable replaces it with the collaborator model before
        // the screen is used.
        tblColaboradores.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblColaboradores);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(jScrollPane1, gridBagConstraints);

        tblTitulos.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblTitulos);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        efetuarApuracao();
    }

    private void initTable() {
        // Starts with an empty list; rows arrive later from currentObjectToScreen or from the
        // apuração result.
        tblColaboradores.setModel(new IntegFinanceiroRhColaboradorTableModel(new ArrayList()));
        tblColaboradores.setColumnModel(new IntegFinanceiroRhColaboradorColumnModel());
        tblColaboradores.setAutoKeyEventListener(true);
        tblColaboradores.setReadWrite();
        // When the selection changes and a row is selected, that collaborator's own titles are
        // loaded into the titles table. When the selection is cleared, getSelectedObject is null,
        // so the titles table keeps what it last showed.
        tblColaboradores.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                if (tblColaboradores.getSelectedObject() != null) {
                    ColaboradorIntegracaoFinanceiro c = (ColaboradorIntegracaoFinanceiro) tblColaboradores.getSelectedObject();
                    tblTitulos.addRows(c.getTitulos(), false);
                }
            }
        });
        tblTitulos.setModel(new IntegFinanceiroRhTituloTableModel(new ArrayList()));
        tblTitulos.setColumnModel(new IntegFinanceiroRhTituloColumnModel());
        tblTitulos.setAutoKeyEventListener(true);
        tblTitulos.setReadWrite();
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            IntegracaoFinanceiroRh vo = (IntegracaoFinanceiroRh) currentObject;
            // The header gets identifier and company only for a record with a positive identifier.
            // A record without one leaves the header untouched.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
                pnlCabecalho.setEmpresa(vo.getEmpresa());
            }
            // Kept in the field because screenToCurrentObject builds a new record and would
            // otherwise lose this value.
            dataAtualizacao = vo.getDataAtualizacao();
            txtPeriodoApuracao.setPeriod(vo.getPeriodo());
            tblColaboradores.addRows(vo.getColaboradores(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh record is built on every call instead of updating currentObject. Any
        // IntegracaoFinanceiroRh field not copied below is therefore not carried over.
        IntegracaoFinanceiroRh vo = new IntegracaoFinanceiroRh();
        // Mirrors currentObjectToScreen: identifier and company are copied only when the header
        // holds a positive identifier.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
            vo.setEmpresa(pnlCabecalho.getEmpresa());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        // Only the end date of the period field is stored as the period. getAberturas matches
        // openings by this same end date.
        vo.setPeriodo(txtPeriodoApuracao.getFinalDate());
        vo.setColaboradores(tblColaboradores.getObjects());
        // Points each collaborator back at the new record, so both sides of the relation refer to
        // the same object. Without this, collaborators would keep referring to the previous record
        // object, or to none.
        for (ColaboradorIntegracaoFinanceiro colaboradore : vo.getColaboradores()) {
            colaboradore.setIntegracao(vo);
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOIntegracaoFinanceiroRh();
    }

    @Override
    public void getFirstFocus() {
        txtPeriodoApuracao.requestFocus();
    }

    /**
     * Wraps the reading in a MentorRunnable keyed by this class's canonical name and hands it to
     * MainFrame to register and start. The service call therefore runs as a labelled registered
     * task, not inline in the button handler.
     */
    private void efetuarApuracao() {
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Efetuando Leitura no Financeiro") {
            @Override
            public void run() {
                efetuarLeituraFinanceiro();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    private void efetuarLeituraFinanceiro() {
        try {
            // With no period informed, the run stops with an error message before any service
            // call.
            if (txtPeriodoApuracao.getPeriod() == null) {
                DialogsHelper.showError("Informe o Periodo");
                return;
            }
            // Named attributes read by the service's efetuarApuracaoFinanceiroRh operation: period
            // start and end dates, the logged company's group, and the payroll openings whose end
            // date equals the period's end date.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("periodoInicial", txtPeriodoApuracao.getInitialDate());
            r.setAttribute("periodoFinal", txtPeriodoApuracao.getFinalDate());
            r.setAttribute("grupoEmpresa", StaticObjects.getLogedEmpresa().getGrupoEmpresa());
            r.setAttribute("aberturas", this.getAberturas(txtPeriodoApuracao.getFinalDate()));

            // The service's list of collaborators goes into the left table; their titles appear on
            // the right only once a row is selected.
            List<ColaboradorIntegracaoFinanceiro> integracoes = (List<ColaboradorIntegracaoFinanceiro>) CoreServiceFactory.getServiceIntegracaoFinanceiroRh().execute(r, "efetuarApuracaoFinanceiroRh");
            tblColaboradores.addRows(integracoes, false);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public List getOptions() {
        // The only option. Its id 1 is what processOption checks to start the purchase import.
        OptionMenu op1 = OptionMenu.newInstance().setIdOption(1).setTexto("Importar Valores");
        return Arrays.asList(op1);
    }

    @Override
    public void processOption(OptionMenu option) {
        // Any id other than 1 is ignored.
        if (option.getIdOption() == 1) {
            efetuarImportacaoValores();
        }
    }

    private void efetuarImportacaoValores() {
        // Uses the same task pattern as efetuarApuracao, registered with MainFrame under this
        // class's canonical name.
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Efetuando Importação do Plano de Saude") {
            @Override
            public void run() {
                efetuandoImportacaoCompras();
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    private void efetuandoImportacaoCompras() {
        try {
            // Uses currentObject as it stands. screenToCurrentObject is not called here, so edits
            // on screen that have not yet been moved into currentObject are not sent.
            if (currentObject == null) {
                DialogsHelper.showError("Informe um Registro");
                return;
            }
            // The HR company must define a purchase discount rubric (tpDescontoCompras). Without
            // one, the import is refused before the service is called.
            if (StaticObjects.getEmpresaRh().getTpDescontoCompras() == null) {
                DialogsHelper.showError("Informe a Rubrica para desconto de compras na Empresa Rh");
                return;
            }
            IntegracaoFinanceiroRh vo = (IntegracaoFinanceiroRh) currentObject;
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("vo", vo);
            // The record travels under the key "vo" to the importarComprasFolha operation. The
            // success message is shown only when this call returns without an ExceptionService.
            ServiceFactory.getServiceLancamentoExcelFolha().execute(r, "importarComprasFolha");
            DialogsHelper.showInfo("Valores das Compras Importadas com sucesso");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Looks up AberturaPeriodo records whose dataFinal equals the given date, ordered by
     * identificador. It keeps only those whose calculation type has a tipoFolha equal to the
     * payroll value of EnumConstTipoCalculoEvento. Example: two openings end on that date, one
     * payroll and one of another type; only the payroll one is returned. With no match, the result
     * is an empty list, which is still sent to the service.
     */
    private List getAberturas(Date periodo) throws ExceptionService {
        List aberturas = (List) CoreService.simpleFindByCriteria(DAOFactory.getInstance().getAberturaPeriodoDAO(), "dataFinal", periodo, 0, "identificador", true);
        // Filtering happens in memory after the query, so the query itself returns openings of
        // every type.
        List aux = new ArrayList();
        for (Object ab : aberturas) {
            AberturaPeriodo abertura = (AberturaPeriodo) ab;
            if (abertura.getTipoCalculo().getTipoFolha().equals(EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())) {
                aux.add(abertura);
            }
        }
        return aux;
    }
}

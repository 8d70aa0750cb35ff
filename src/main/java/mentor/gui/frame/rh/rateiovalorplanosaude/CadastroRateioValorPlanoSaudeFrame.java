/*
 * Provides a Swing form for a health-plan cost split record, which ties a health-plan calculation
 * event to a list of employee items, each carrying its own list of dependent items. Employees are
 * loaded either by an event-based search through the split service or by a custom search where the
 * user picks employees in a finder, and a checkbox decides which of the two search buttons is
 * shown. Selecting an employee row fills the dependents table, the name field and the total
 * discount field, and editing a dependent cell recomputes the holder share of each employee. The
 * period must be supplied through setPeriodo before a new record or either search can proceed, and
 * screenToCurrentObject rebuilds the record from the tables before saving.
 */
package mentor.gui.frame.rh.rateiovalorplanosaude;

import com.touchcomp.basementor.model.vo.CadastroRateioValorPlanoSaude;
import com.touchcomp.basementor.model.vo.ItemCadastroDependentePlanoSaude;
import com.touchcomp.basementor.model.vo.ItemCadastroRateioValorPlanoSaude;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.cadastrorateiovalorplanosaude.ServiceCadastroRateioValorPlanoSaudeImpl;

import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import contatocore.util.ContatoFormatUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.rateiovalorplanosaude.model.ItemColaboradorPlanoSaudeColumnModel;
import mentor.gui.frame.rh.rateiovalorplanosaude.model.ItemColaboradorPlanoSaudeTableModel;
import mentor.gui.frame.rh.rateiovalorplanosaude.model.ItemDependentePlanoSaudeColumnModel;
import mentor.gui.frame.rh.rateiovalorplanosaude.model.ItemDependentePlanoSaudeTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Registered as its own ActionListener for the two search buttons and the checkbox, so a single
 * actionPerformed handles all three.
 */
public class CadastroRateioValorPlanoSaudeFrame extends BasePanel implements ActionListener, ContatoControllerSubResourceInterface, ContatoBeforeConfirm {

    /**
     * @return the periodo
     */
    public Date getPeriodo() {
        return periodo;
    }

    /**
     * @param periodo the periodo to set
     */
    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    /**
     * Reference period for the searches; it is set from outside through setPeriodo, checked by
     * newAction and by both search methods, and is not copied into the record by
     * screenToCurrentObject.
     */
    private Date periodo;

    /**
     * Order matters here: initComponents creates every widget before initEvents attaches listeners
     * to them, and the two initTable methods then replace the placeholder models set in
     * initComponents with the typed item models. The event finder is given the calculation-event
     * DAO so that it searches TipoCalculoEvento records.
     */
    public CadastroRateioValorPlanoSaudeFrame() {
        initComponents();
        initEvents();
        initTableColaborador();
        initTableDependentes();
        toolbarItensBasicButtons1.setBasePanel(this);
        pnlEvento.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
    }

    private TLogger logger = TLogger.get(this.getClass());

    private ContatoButton btnPersonalizarPesquisa;
    private ContatoButton btnPesquisarColaboradores;
    private ContatoCheckBox chcPersonalizarPesquisa;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private SearchEntityFrame pnlEvento;
    private ContatoPanel pnlMediaFerias;
    private ContatoPanel pnlMediaFerias1;
    private ContatoTabbedPane tagFerias;
    private ContatoTabbedPane tagFerias1;
    private ContatoTable tblColaborador;
    private ContatoTable tblDependentes;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNomeColaborador;
    private ContatoDoubleTextField txtValorTotalDescontoPlanoSaude;

    /**
     * Lays out all widgets on a GridBagLayout; the four-row default models given to both tables
     * here are placeholders that initTableColaborador and initTableDependentes replace.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        btnPesquisarColaboradores = new ContatoButton();
        tagFerias = new ContatoTabbedPane();
        pnlMediaFerias = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblDependentes = new ContatoTable();
        tagFerias1 = new ContatoTabbedPane();
        pnlMediaFerias1 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblColaborador = new ContatoTable();
        txtNomeColaborador = new ContatoTextField();
        txtValorTotalDescontoPlanoSaude = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        toolbarItensBasicButtons1 = new ContatoToolbarItens();
        pnlEvento = new SearchEntityFrame();
        btnPersonalizarPesquisa = new ContatoButton();
        chcPersonalizarPesquisa = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The identifier is display-only; currentObjectToScreen fills it and screenToCurrentObject
        // reads it back.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        btnPesquisarColaboradores.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnPesquisarColaboradores.setText("Buscar Colaboradores ");
        btnPesquisarColaboradores.setMaximumSize(new Dimension(170, 20));
        btnPesquisarColaboradores.setMinimumSize(new Dimension(170, 20));
        btnPesquisarColaboradores.setPreferredSize(new Dimension(170, 20));
        // This button and the custom-search button added further down share the same grid cell,
        // column 1 row 4; personalizarPesquisaColaborador shows one of them and hides the other.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(btnPesquisarColaboradores, gridBagConstraints);

        tagFerias.setMinimumSize(new Dimension(100, 100));
        tagFerias.setPreferredSize(new Dimension(600, 400));
        tagFerias.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                tagFeriasStateChanged(evt);
            }
        });

        jScrollPane3.setMinimumSize(new Dimension(500, 500));
        jScrollPane3.setPreferredSize(new Dimension(500, 300));

        tblDependentes.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblDependentes);

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 1;
        gridBagConstraints3.gridwidth = 3;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.weightx = 1.0D;
        gridBagConstraints3.weighty = 1.0D;
        gridBagConstraints3.insets = new Insets(0, 5, 3, 0);
        pnlMediaFerias.add(jScrollPane3, gridBagConstraints3);

        tagFerias.addTab("Rateio Dependentes Plano de Saude", pnlMediaFerias);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        add(tagFerias, gridBagConstraints);

        tagFerias1.setMinimumSize(new Dimension(100, 100));
        tagFerias1.setPreferredSize(new Dimension(600, 400));
        tagFerias1.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                tagFerias1StateChanged(evt);
            }
        });

        jScrollPane4.setMinimumSize(new Dimension(500, 500));
        jScrollPane4.setPreferredSize(new Dimension(500, 300));

        tblColaborador.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblColaborador);

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.gridwidth = 3;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints4.weightx = 1.0D;
        gridBagConstraints4.weighty = 1.0D;
        gridBagConstraints4.insets = new Insets(0, 5, 3, 0);
        pnlMediaFerias1.add(jScrollPane4, gridBagConstraints4);

        tagFerias1.addTab("Colaboradores", pnlMediaFerias1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(tagFerias1, gridBagConstraints);

        txtNomeColaborador.setCaretColor(new Color(0, 0, 204));
        txtNomeColaborador.setFont(new Font("Tahoma", Font.PLAIN, 18));
        txtNomeColaborador.setMinimumSize(new Dimension(150, 40));
        txtNomeColaborador.setPreferredSize(new Dimension(450, 40));
        // Read-only; the employee table's selection listener writes "NR: registration - name" into
        // it, or a single space when nothing is selected.
        txtNomeColaborador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy =  6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtNomeColaborador, gridBagConstraints);

        txtValorTotalDescontoPlanoSaude.setFont(new Font("Tahoma", Font.PLAIN, 22));
        txtValorTotalDescontoPlanoSaude.setMinimumSize(new Dimension(160, 40));
        txtValorTotalDescontoPlanoSaude.setPreferredSize(new Dimension(160, 40));
        // Read-only; set from the selected item's total discount, or 0.0 when no row is selected.
        txtValorTotalDescontoPlanoSaude.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorTotalDescontoPlanoSaude, gridBagConstraints);

        contatoLabel10.setText("TOTAL DO DESCONTO");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel10, gridBagConstraints);

        toolbarItensBasicButtons1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlEvento, gridBagConstraints);

        btnPersonalizarPesquisa.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnPersonalizarPesquisa.setText("Adicionar Colaborador");
        btnPersonalizarPesquisa.setMaximumSize(new Dimension(170, 20));
        btnPersonalizarPesquisa.setMinimumSize(new Dimension(170, 20));
        btnPersonalizarPesquisa.setPreferredSize(new Dimension(170, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(btnPersonalizarPesquisa, gridBagConstraints);

        // Chooses the search mode: when checked, the custom search button is offered and the
        // dependents model skips its automatic holder-share recompute.
        chcPersonalizarPesquisa.setText("Personalizar Pesquisa");

        GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
        gridBagConstraints22.gridx = 0;
        gridBagConstraints22.gridy = 4;
        gridBagConstraints22.anchor = GridBagConstraints.WEST;
        gridBagConstraints22.insets = new Insets(0, 5, 0, 0);
        add(chcPersonalizarPesquisa, gridBagConstraints22);
    }

    private void tagFeriasStateChanged(ChangeEvent evt) {
    }

    private void tagFerias1StateChanged(ChangeEvent evt) {
    }

    /**
     * Loads a stored record into the form. The identifier is shown only when it is positive.
     * Selecting row 0 after adding the items fires the selection listener, which fills the
     * dependents table and the name and total fields for the first employee. Afterwards the finder
     * shows the stored event, and the button visibility is resynced to the stored search-mode
     * flag.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            CadastroRateioValorPlanoSaude vo = (CadastroRateioValorPlanoSaude) currentObject;
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            tblColaborador.addRows(vo.getItensRateio(), false);
            tblColaborador.setSelectRows(0,0);

            pnlEvento.setCurrentObject(vo.getEventoPlanoSaude());
            pnlEvento.currentObjectToScreen();
            chcPersonalizarPesquisa.setSelectedFlag(vo.getPersonalizarPesquisar());
            personalizarPesquisaColaborador();
        }
    }

    /**
     * Builds a fresh record from the widgets on each call rather than changing currentObject, so
     * any field not set here keeps the new record's default. The double cast passes through
     * List<?> because the table's object list is not typed as items. Each item gets a
     * back-reference to this new record so its parent link points at the record that is about to
     * be saved.
     */
    @Override
    public void screenToCurrentObject() {
        CadastroRateioValorPlanoSaude vo = new CadastroRateioValorPlanoSaude();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0)
            vo.setIdentificador(txtIdentificador.getLong());

        vo.setEventoPlanoSaude((TipoCalculoEvento) pnlEvento.getCurrentObject());
        vo.setItensRateio((List<ItemCadastroRateioValorPlanoSaude>)(List<?>) tblColaborador.getObjects());
        for(ItemCadastroRateioValorPlanoSaude item: vo.getItensRateio()){
            item.setRateioPlanoSaude(vo);
        }
        vo.setPersonalizarPesquisar(chcPersonalizarPesquisa.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCadastroRateioPlanoSaude();
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * Tells the three registered sources apart by identity; any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (btnPesquisarColaboradores.equals(e.getSource())) {
            buscarColaboradoresComPlanoSaude();
        } else if (btnPersonalizarPesquisa.equals(e.getSource())) {
            buscaPesquisaPersonalizada();
        } else if (chcPersonalizarPesquisa.equals(e.getSource())) {
            personalizarPesquisaColaborador();
        }
    }

    /**
     * Event-based search. It stops with a message when no event is chosen or no period is set,
     * focusing the event finder in the first case. The rows shown come from the split service for
     * the period, the logged company and the event.
     */
    private void buscarColaboradoresComPlanoSaude() {
        try {
            if (pnlEvento.getCurrentObject() == null) {
                DialogsHelper.showError("Primeiro, informe o Evento de Plano de Saude.");
                pnlEvento.requestFocus();
                return;
            }

            if (getPeriodo() == null) {
                DialogsHelper.showError("Primeiro, informe o Periodo");
                return;
            }

            ServiceCadastroRateioValorPlanoSaudeImpl service = getBean(ServiceCadastroRateioValorPlanoSaudeImpl.class);
            List<ItemCadastroRateioValorPlanoSaude> itens = service.getItensCadastroPlanoSaude(getPeriodo(), StaticObjects.getLogedEmpresa(), (TipoCalculoEvento) pnlEvento.getCurrentObject());

            CoreRequestContext request = new CoreRequestContext();
            // The company goes into the request by identifier, while the event and the period are
            // passed as objects.
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa().getIdentificador());
            request.setAttribute("tipoCalculo", pnlEvento.getCurrentObject());
            request.setAttribute("periodo", getPeriodo());
            // Only whether this core-service result is empty is checked: a non-empty result lets
            // the service items from above be added, and an empty one produces the no-movement
            // message.
            List retorno = (List) CoreServiceFactory.getCoreServiceRateioValoresDirf().execute(request, "buscarColaboradoresPlanoSaude");
            if (retorno != null && (!retorno.isEmpty())) {
                tblColaborador.addRows(itens, false);
                tblColaborador.setSelectRows(0, 0);
            } else {
                DialogsHelper.showInfo("Nenhuma Movimentação para este Evento");
            }
        } catch (ExceptionService ex) {
            // Service failures are logged with their stack trace and shown to the user; no rows
            // are added, because addRows runs only after both calls succeed.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar Colaboradores com Plano de Saude: " + ex.getMessage());
        }
    }

    /**
     * Registers this panel with the two buttons and the checkbox; actionPerformed dispatches on
     * the event source.
     */
    private void initEvents() {
        btnPesquisarColaboradores.addActionListener(this);
        btnPersonalizarPesquisa.addActionListener(this);
        chcPersonalizarPesquisa.addActionListener(this);
    }

    /**
     * Installs the typed employee model, starting empty, plus a selection listener that keeps the
     * dependents table, the name field and the total field in step with the selected row.
     */
    private void initTableColaborador() {
        tblColaborador.setModel(new ItemColaboradorPlanoSaudeTableModel(new ArrayList<ItemCadastroRateioValorPlanoSaude>()));
        tblColaborador.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                // The dependents table is filled first; when nothing is selected it is not
                // touched, while the name becomes a single space and the total 0.0.
                preencherTabelaPorColaborador();
                txtNomeColaborador.setText(getNomeColaborador());
                txtValorTotalDescontoPlanoSaude.setDouble(getValorTotalDescontoPlano());

            }

            private String getNomeColaborador() {
                ItemCadastroRateioValorPlanoSaude itemRateio = (ItemCadastroRateioValorPlanoSaude) tblColaborador.getSelectedObject();
                if (itemRateio != null) {
                    // Dereferences the item's colaborador and its pessoa, so both must be set on
                    // every item placed in this table.
                    return "NR: "+ itemRateio.getColaborador().getNumeroRegistro()+ " - " + itemRateio.getColaborador().getPessoa().getNome();
                }
                return " ";
            }

            private void preencherTabelaPorColaborador() {

                ItemCadastroRateioValorPlanoSaude itemRateio = (ItemCadastroRateioValorPlanoSaude) tblColaborador.getSelectedObject();
                if (itemRateio != null) {
                    // The dependents table shows the dependent list held by the selected item.
                    tblDependentes.addRows(itemRateio.getItensDepentendes(), false);
                }
            }

            private Double getValorTotalDescontoPlano() {
                ItemCadastroRateioValorPlanoSaude item = (ItemCadastroRateioValorPlanoSaude) tblColaborador.getSelectedObject();
                if (item != null) {
                    return item.getValorTotalDescontoPlanoSaude();
                }
                return 0.0;
            }
        });
        // The typed column model and read-write mode let the employee rows be edited in place.
        tblColaborador.setColumnModel(new ItemColaboradorPlanoSaudeColumnModel());
        tblColaborador.setAutoKeyEventListener(true);
        tblColaborador.setReadWrite();

    }

    /**
     * Overrides setValueAt so that, once an edited value has been stored, holder shares are
     * recomputed on every cell edit.
     */
    private void initTableDependentes() {
        tblDependentes.setModel(new ItemDependentePlanoSaudeTableModel(new ArrayList<ItemCadastroDependentePlanoSaude>()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                atualizarValorTitular();
            }

            // Recomputes the holder share of every employee row, not only the selected one, as the
            // item's total discount minus the sum of its dependents' plan values, rounded to two
            // decimals. Example: a total of 500.00 with dependents at 120.50 and 80.25 gives
            // 500.00 - 200.75 = 299.25. Both accumulators are reset after each employee, so sums
            // never carry over between items. Nothing is recomputed while the custom-search
            // checkbox is checked.
            private void atualizarValorTitular() {

                Double valorDependentes = 0.0;
                Double valorTitular = 0.0;
                if (!chcPersonalizarPesquisa.isSelected()) {
                    for (Object obj : tblColaborador.getObjects()) {

                        ItemCadastroRateioValorPlanoSaude item = (ItemCadastroRateioValorPlanoSaude) obj;
                        for (ItemCadastroDependentePlanoSaude dep : item.getItensDepentendes()) {
                            valorDependentes = valorDependentes + dep.getValorPlanoDependente();
                        }

                        // The result goes negative when the dependents add up to more than the
                        // total, for example 100.00 - 150.00 = -50.00; isValidBeforeSave rejects
                        // such a record.
                        valorTitular = item.getValorTotalDescontoPlanoSaude() - valorDependentes;
                        valorTitular = ContatoFormatUtil.arrredondarNumero(valorTitular, 2);
                        item.setValorPlanoSaudeTitular(valorTitular);
                        valorDependentes = 0.0;
                        valorTitular = 0.0;
                    }
                }
            }
        });
        tblDependentes.setColumnModel(new ItemDependentePlanoSaudeColumnModel());
        tblDependentes.setAutoKeyEventListener(true);
        tblDependentes.setReadWrite();
    }

    @Override
    public void confirmBeforeAction() throws ExceptionService {
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Validates the record that screenToCurrentObject built. A missing event is an error only when
     * the stored custom-search flag is 0; in custom mode the event may be empty. Every item's
     * holder share must then be zero or more, and the first negative one is reported by its
     * colaborador and makes the method return false.
     */
    @Override
    public boolean isValidBeforeSave() {
        CadastroRateioValorPlanoSaude vo = (CadastroRateioValorPlanoSaude) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getEventoPlanoSaude());
        if (!retValue && (vo.getPersonalizarPesquisar().equals((short) 0))) {
            DialogsHelper.showError("Primeiro, informe o Evento do Plano de Saude.");
            pnlEvento.requestFocus();
            return false;
        }
        for (ItemCadastroRateioValorPlanoSaude item : vo.getItensRateio()) {
            if (item.getValorPlanoSaudeTitular() < 0.0) {
                DialogsHelper.showError("Colaborador: " + item.getColaborador().toString() + " está com Valor negativo");
                return false;
            }
        }
        return true;
    }

    /**
     * A new record cannot be started without a period; the check runs before the base newAction is
     * reached.
     */
    @Override
    public void newAction() throws ExceptionService {

        if (getPeriodo() == null) {
            throw new ExceptionService("Primeiro, informe o Periodo");
        }

        super.newAction();
    }

    /**
     * While editing, the search-mode checkbox is made read-only, so the mode cannot be switched on
     * a stored record.
     */
    @Override
    public void editAction() throws ExceptionService {
        chcPersonalizarPesquisa.setReadOnly();
    }

    @Override
    public void setList(List list) {
        super.setList(list);
    }

    /**
     * Called from currentObjectToScreen and from checkbox clicks; because both buttons share one
     * grid cell, this toggle decides which search the user sees.
     */
    public void personalizarPesquisaColaborador() {
        if (chcPersonalizarPesquisa.isSelected()) {
            btnPersonalizarPesquisa.setVisible(true);
            btnPesquisarColaboradores.setVisible(false);

        } else {
            btnPersonalizarPesquisa.setVisible(false);
            btnPesquisarColaboradores.setVisible(true);
        }
    }

    /**
     * Custom search needs only a period, not an event. It first warns that this path does not
     * check the plan values discounted in payroll, then opens a finder over colaboradores and
     * returns silently when nothing is picked. The picked list and the period go to the core
     * service, which returns the items to show. The result is added with the flag true, unlike the
     * other load paths, and row 0 is selected to fill the dependents view.
     */
    private void buscaPesquisaPersonalizada() {
        try {
            if (getPeriodo() == null) {
                DialogsHelper.showError("Informe o Periodo");
                return;
            }
            DialogsHelper.showInfo("A busca Personalizada não valida os valores do Plano de Saude descontados em Folha");
            List list = FinderFrame.find(CoreDAOFactory.getInstance().getDAOColaborador());
            if (list == null || list.isEmpty()) {
                return;
            }
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("periodo", getPeriodo());
            r.setAttribute("list", list);
            List retorno = (List) CoreServiceFactory.getCoreServiceRateioValoresDirf().execute(r, "buscaPersonalizadaColaboradores");
            if (retorno != null && (!retorno.isEmpty())) {
                tblColaborador.addRows(retorno, true);
                tblColaborador.setSelectRows(0, 0);
            } else {
                DialogsHelper.showInfo("Nenhuma Movimentação para este Evento");
            }

        } catch (ExceptionService ex) {
            // Failures are logged and their message is shown as is, without the prefix used by the
            // event-based search.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}

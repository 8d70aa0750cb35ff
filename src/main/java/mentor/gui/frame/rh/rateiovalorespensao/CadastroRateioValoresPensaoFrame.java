/*
 * Swing form for editing a pension allocation record, in which each employee's pension total is
 * split between the employee (the titular share) and their beneficiaries. The user chooses an
 * event in pnlEvento and a payroll calculation type, and a period must already be set through
 * setPeriodo. A service then builds one allocation item per employee, and those items are listed
 * in the employee table. Selecting an employee loads that item's beneficiary lines into the second
 * table and shows the employee's name and total. After each beneficiary cell edit, the titular
 * share of every listed item is recomputed. screenToCurrentObject builds the record from the
 * screen, and isValidBeforeSave checks that record.
 */
package mentor.gui.frame.rh.rateiovalorespensao;

import com.touchcomp.basementor.model.vo.CadastroRateioPensaoAlimenticia;
import com.touchcomp.basementor.model.vo.ItemCadastroRateioPensaoAlimenticia;
import com.touchcomp.basementor.model.vo.ItemRateioBeneficiarioPensao;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.cadastrorateiopensaoalimenticia.ServiceCadastroRateioPensaoAlimenticiaImpl;

import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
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
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.rh.rateiovalorespensao.model.BeneficiarioPensaoColumnModel;
import mentor.gui.frame.rh.rateiovalorespensao.model.BeneficiarioPensaoTableModel;
import mentor.gui.frame.rh.rateiovalorespensao.model.ColaboradorRateioPensaoColumnModel;
import mentor.gui.frame.rh.rateiovalorespensao.model.ColaboradorRateioPensaoTableModel;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Screen bound to CadastroRateioPensaoAlimenticia through the BasePanel lifecycle:
 * currentObjectToScreen, screenToCurrentObject, isValidBeforeSave and getDAO. It also implements
 * the confirm hooks, but gives them no behaviour.
 */
public class CadastroRateioValoresPensaoFrame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm {

    /**
     * Used by buscarColaboradores and afterShow to log a failure before the error dialog is shown.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Only assigned through setPeriodo. A null value blocks both newAction and
     * buscarColaboradores, so the period has to be supplied before a record is created or
     * employees are fetched.
     */
    private Date periodo;

    public Date getPeriodo() {
        return periodo;
    }

    public void setPeriodo(Date periodo) {
        this.periodo = periodo;
    }

    /**
     * The order of these steps matters. initComponents creates the widgets, and the two table
     * inits then replace the placeholder models it installed. The event finder gets its DAO so it
     * can look up TipoCalculoEvento entries, and the toolbar is tied to this panel so its buttons
     * act on this screen.
     */
    public CadastroRateioValoresPensaoFrame() {
        initComponents();
        initTableColaborador();
        initTableBeneficiario();
        pnlEvento.setBaseDAO(CoreDAOFactory.getInstance().getDAOTipoCalculoEvento());
        toolbarItensBasicButtons1.setBasePanel(this);
    }

    /**
     * Lays everything out in one GridBagLayout. The toolbar sits on row 0, the identifier on rows
     * 1–2, the event finder on row 3, the calculation type on rows 4–5 and the search button on
     * row 6. The selected employee's name and total take rows 8–10, and both tabbed tables share
     * row 11 at gridx 0 and gridx 3, so they sit side by side.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        btnPesquisarColaboradores = new ContatoButton();
        txtNomeColaborador = new ContatoTextField();
        contatoLabel10 = new ContatoLabel();
        txtValorTotalDescontoPlanoSaude = new ContatoDoubleTextField();
        tagFerias1 = new ContatoTabbedPane();
        pnlMediaFerias1 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblColaborador = new ContatoTable();
        tagFerias = new ContatoTabbedPane();
        pnlMediaFerias = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblBeneficiarios = new ContatoTable();
        pnlEvento = new SearchEntityFrame();
        toolbarItensBasicButtons1 = new ContatoToolbarItens();
        contatoLabel2 = new ContatoLabel();
        cmbTipoCalculoFolha = new ContatoComboBox();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // Read-only because the identifier only comes from a loaded record in
        // currentObjectToScreen.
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
        // A click runs buscarColaboradores, which checks the event, the period and the calculation
        // type before asking the service for items.
        btnPesquisarColaboradores.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarColaboradoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(btnPesquisarColaboradores, gridBagConstraints);

        txtNomeColaborador.setCaretColor(new Color(0, 0, 204));
        txtNomeColaborador.setFont(new Font("Tahoma", 0, 18));
        txtNomeColaborador.setMinimumSize(new Dimension(150, 36));
        txtNomeColaborador.setPreferredSize(new Dimension(450, 36));
        // Filled only by the employee table's selection listener, with the "NR: <register> -
        // <name>" text.
        txtNomeColaborador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(txtNomeColaborador, gridBagConstraints);

        contatoLabel10.setText("TOTAL DO DESCONTO");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel10, gridBagConstraints);

        txtValorTotalDescontoPlanoSaude.setFont(new Font("Tahoma", 0, 22));
        txtValorTotalDescontoPlanoSaude.setMinimumSize(new Dimension(160, 40));
        txtValorTotalDescontoPlanoSaude.setPreferredSize(new Dimension(160, 40));
        // Shows the selected item's getValorTotalPensao, or 0.0 when no row is selected; the
        // selection listener writes it.
        txtValorTotalDescontoPlanoSaude.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorTotalDescontoPlanoSaude, gridBagConstraints);

        tagFerias1.setMinimumSize(new Dimension(120, 120));
        tagFerias1.setPreferredSize(new Dimension(600, 400));
        tagFerias1.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                tagFerias1StateChanged(evt);
            }
        });

        jScrollPane4.setMinimumSize(new Dimension(500, 500));
        jScrollPane4.setPreferredSize(new Dimension(500, 300));

        // This placeholder model is replaced by ColaboradorRateioPensaoTableModel in
        // initTableColaborador.
        tblColaborador.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblColaborador);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlMediaFerias1.add(jScrollPane4, gridBagConstraints);

        tagFerias1.addTab("Colaboradores", pnlMediaFerias1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;

        add(tagFerias1, gridBagConstraints);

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

        // Placeholder, replaced in initTableBeneficiario by the model that recalculates titular
        // values.
        tblBeneficiarios.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblBeneficiarios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlMediaFerias.add(jScrollPane3, gridBagConstraints);

        tagFerias.addTab("Beneficiario Pensão", pnlMediaFerias);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        add(tagFerias, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 5, 0);
        add(pnlEvento, gridBagConstraints);

        toolbarItensBasicButtons1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);
        contatoLabel2.setText("Tipo de Calculo Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);
        // The combo is added with no items; afterShow fills it with the calculation types returned
        // by the period service.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoCalculoFolha, gridBagConstraints);
    }

    /**
     * Tab change handlers are registered but take no action.
     */
    private void tagFerias1StateChanged(ChangeEvent evt) {
    }

    private void tagFeriasStateChanged(ChangeEvent evt) {
    }

    private void btnPesquisarColaboradoresActionPerformed(ActionEvent evt) {
        buscarColaboradores();
    }

    /**
     * Writes the identifier only when it is positive, then loads the record's items into the
     * employee table. It sets the event on the finder and asks the finder to refresh its own
     * display.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            CadastroRateioPensaoAlimenticia vo = (CadastroRateioPensaoAlimenticia) currentObject;
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            tblColaborador.addRows(vo.getItensCadastroPensao(), false);
            pnlEvento.setCurrentObject(vo.getEventoPensao());
            pnlEvento.currentObjectToScreen();
        }
    }

    /**
     * Always builds a new record from the screen instead of changing the loaded one. An identifier
     * of null or zero is left unset, so the record is treated as new. Each item is pointed back at
     * the new parent so that the items and the parent stay linked when saved.
     */
    @Override
    public void screenToCurrentObject() {
        CadastroRateioPensaoAlimenticia vo = new CadastroRateioPensaoAlimenticia();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEventoPensao((TipoCalculoEvento) pnlEvento.getCurrentObject());
        vo.setItensCadastroPensao(tblColaborador.getObjects());
        for (ItemCadastroRateioPensaoAlimenticia itemCadastroRateioPensaoAlimenticia : vo.getItensCadastroPensao()) {
            itemCadastroRateioPensaoAlimenticia.setRateioPensao(vo);
        }
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOCadastroRateioPensaoAlimenticia();
    }

    @Override
    public void getFirstFocus() {
        pnlEvento.requestFocus();
    }

    /**
     * Casts currentObject, so it relies on screenToCurrentObject having run first. The checks run
     * in this order: an event is present, at least one item exists, and no item has a negative
     * titular value. The first check that fails shows its message and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        CadastroRateioPensaoAlimenticia vo = (CadastroRateioPensaoAlimenticia) currentObject;
        boolean retValue = true;
        retValue = TextValidation.validateRequired(vo.getEventoPensao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe um Evento.");
            pnlEvento.requestFocus();
            return retValue;
        }
        if (vo.getItensCadastroPensao().isEmpty()) {
            DialogsHelper.showError("Primeiro, informe os Colaboradores com Incidencia do Evento");
            tblColaborador.requestFocus();
            return false;
        }
        // A negative titular value means the beneficiary amounts exceed the employee's total. For
        // example, a total of 1000.00 split as 600.00 and 500.00 gives -100.00 and is rejected;
        // exactly 0.00 passes because the test is strictly below zero.
        for (ItemCadastroRateioPensaoAlimenticia item : vo.getItensCadastroPensao()) {
            if (item.getValorPensaoAlimenticiaTitular() < 0) {
                DialogsHelper.showError("Colaborador: " + item.getColaborador().toString() + " está com Valor negativo");
                return false;
            }
        }
        // Always true at this point, since a failed event check has already returned false.
        return retValue;

    }

//Declaração tabela Colaborador    
    private void initTableColaborador() {
        // Installs the real model and a selection listener. On each selection change the listener
        // reloads the beneficiary table from the chosen item and refreshes the name and total
        // fields.
        tblColaborador.setModel(new ColaboradorRateioPensaoTableModel(new ArrayList()));
        tblColaborador.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                preencherTabelaPorColaborador();
                txtNomeColaborador.setText(getNomeColaborador());
                txtValorTotalDescontoPlanoSaude.setDouble(getValorTotalDescontoPlano());
            }

            // Builds text like "NR: 42 - <person name>" from the item's collaborator. With no
            // selection it returns a single space, which blanks the field.
            private String getNomeColaborador() {
                ItemCadastroRateioPensaoAlimenticia itemRateio = (ItemCadastroRateioPensaoAlimenticia) tblColaborador.getSelectedObject();
                if (itemRateio != null) {
                    return "NR: " + itemRateio.getColaborador().getNumeroRegistro() + " - " + itemRateio.getColaborador().getPessoa().getNome();
                }
                return " ";
            }

            // When nothing is selected the beneficiary table is not touched and keeps the rows of
            // the last employee.
            private void preencherTabelaPorColaborador() {
                ItemCadastroRateioPensaoAlimenticia itemRateio = (ItemCadastroRateioPensaoAlimenticia) tblColaborador.getSelectedObject();
                if (itemRateio != null) {
                    tblBeneficiarios.addRows(itemRateio.getRateioBeneficiario(), false);
                }
            }

            // Falls back to 0.0 so the total field still receives a number when the selection is
            // cleared.
            private Double getValorTotalDescontoPlano() {
                ItemCadastroRateioPensaoAlimenticia item = (ItemCadastroRateioPensaoAlimenticia) tblColaborador.getSelectedObject();
                if (item != null) {
                    return item.getValorTotalPensao();
                }
                return 0.0;
            }
        });
        tblColaborador.setColumnModel(new ColaboradorRateioPensaoColumnModel());
        tblColaborador.setAutoKeyEventListener(true);
        // Makes cells editable, so edits in this table and in the beneficiary table change the
        // item objects directly.
        tblColaborador.setReadWrite();
    }

    //Declaração tabela Beneficiario    
    private void initTableBeneficiario() {
        // Anonymous model subclass, so that every cell edit first stores the value and then
        // recalculates titular shares.
        tblBeneficiarios.setModel(new BeneficiarioPensaoTableModel(new ArrayList()) {

            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                // Runs after super.setValueAt so the value just typed is already included in the
                // sums.
                atualizarValorTitular();
            }

            // Walks every item in the employee table, not only the selected one. For each item it
            // sums the pension values of the beneficiary lines in that item's own list, subtracts
            // the sum from the item's total and rounds to 2 decimals. For example, a total of
            // 1500.00 with beneficiaries at 400.25 and 300.10 gives 799.65. The result is stored
            // as the titular value that isValidBeforeSave later checks.
            private void atualizarValorTitular() {
                Double valorDependentes = 0.0;
                Double valorTitular = 0.0;
                for (Object obj : tblColaborador.getObjects()) {
                    ItemCadastroRateioPensaoAlimenticia item = (ItemCadastroRateioPensaoAlimenticia) obj;
                    for (ItemRateioBeneficiarioPensao ben : item.getRateioBeneficiario()) {
                        valorDependentes += ben.getValorPensao();
                    }
                    valorTitular = item.getValorTotalPensao() - valorDependentes;
                    valorTitular = ContatoFormatUtil.arrredondarNumero(valorTitular, 2);
                    item.setValorPensaoAlimenticiaTitular(valorTitular);
                    // Both accumulators are reset after each item so one employee's beneficiary
                    // sum does not carry into the next employee's result.
                    valorDependentes = 0.0;
                    valorTitular = 0.0;
                }
            }
        });
        tblBeneficiarios.setColumnModel(new BeneficiarioPensaoColumnModel());
        tblBeneficiarios.setAutoKeyEventListener(true);
        tblBeneficiarios.setReadWrite();
    }

    /**
     * Checks the event, then the period, then the calculation type, and returns after the first
     * missing one with a message. Unlike the other two checks, a missing period does not move
     * focus. It then asks the service for items for the logged company, period, event and
     * calculation type.
     */
    private void buscarColaboradores() {
        try {
            if (pnlEvento.getCurrentObject() == null) {
                DialogsHelper.showError("Primeiro, informe um Evento.");
                pnlEvento.requestFocus();
                return;
            }
            if (getPeriodo() == null) {
                DialogsHelper.showError("Primeiro, informe o Periodo");
                return;
            }

            if (cmbTipoCalculoFolha.getSelectedItem() == null) {
                DialogsHelper.showError("Primeiro, informe o Tipo de Folha");
                cmbTipoCalculoFolha.requestFocus();
                return;
            }
            ServiceCadastroRateioPensaoAlimenticiaImpl service = getBean(ServiceCadastroRateioPensaoAlimenticiaImpl.class);
            List<ItemCadastroRateioPensaoAlimenticia> rateios = service.criarItensRateioPensaoAlimenticia(getLogedEmpresa(), getPeriodo(), (TipoCalculoEvento) pnlEvento.getCurrentObject(), (TipoCalculo) cmbTipoCalculoFolha.getSelectedItem());
            // An empty result only shows an info message; the empty list is still passed to
            // addRows below.
            if (rateios.isEmpty()) {
                DialogsHelper.showInfo("Não existem Beneficiarios Cadastrados");
            }

            tblColaborador.addRows(rateios, false);

        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Buscar Ocorrencias: " + ex.getMessage());
        }
    }

    @Override
    public void newAction() throws ExceptionService {
     // A new record can only be started once a period is set. Otherwise the ExceptionService
     // message is the prompt text, and super.newAction is not reached.
     if (getPeriodo() == null) {
          throw new ExceptionService("Primeiro, informe o Periodo");
      } 
      
        super.newAction();
    }

    /**
     * Loads the calculation types with the period service command "findTipoCalculoAbertura", using
     * a new request context, and turns the returned collection into the combo model. If the
     * service fails, the error is logged and shown, and the combo keeps the empty model from
     * initComponents.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            Collection c = null;
            c = (Collection) ServiceFactory.getAberturaPeriodoService().execute(new CoreRequestContext(), "findTipoCalculoAbertura");
            cmbTipoCalculoFolha.setModel(new DefaultComboBoxModel(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar Tipo de Folha: " + ex.getMessage());
        }
    }

    /**
     * Both confirm hooks are empty, so confirming adds no steps beyond the base panel.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void confirmBeforeAction() throws Exception {
    }

    @Override
    public void setList(List list) {
        super.setList(list);
    }
    // Variables declaration - do not modify                     
    private ContatoButton btnPesquisarColaboradores;
    /**
     * Holds the TipoCalculo that buscarColaboradores passes to the service; filled in afterShow.
     */
    private ContatoComboBox cmbTipoCalculoFolha;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    /**
     * Holds the chosen TipoCalculoEvento, which is required both for fetching employees and for
     * saving.
     */
    private SearchEntityFrame pnlEvento;
    private ContatoPanel pnlMediaFerias;
    private ContatoPanel pnlMediaFerias1;
    private ContatoTabbedPane tagFerias;
    private ContatoTabbedPane tagFerias1;
    /**
     * Shows the beneficiary lines of the employee selected in tblColaborador.
     */
    private ContatoTable tblBeneficiarios;
    /**
     * Holds the ItemCadastroRateioPensaoAlimenticia rows; getObjects supplies both the saved items
     * and the titular recalculation.
     */
    private ContatoTable tblColaborador;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    /**
     * Shows the saved record's identifier; screenToCurrentObject only copies it back when it is
     * positive.
     */
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNomeColaborador;
    private ContatoDoubleTextField txtValorTotalDescontoPlanoSaude;
    // End of variables declaration                   
}

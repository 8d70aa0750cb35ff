/*
 * A Swing panel for creating and editing an ImplantacaoSaldos record, its items and each item's
 * grade rows. currentObjectToScreen copies a loaded record into the fields and into the item
 * sub-panel. screenToCurrentObject builds a fresh record from the fields, and getItensNota links
 * every item and grade row back to it. confirmAction then saves that record through the service
 * and shows the saved result. dataAtualizacao and wmsEntradaEstoque have no field on screen, so
 * they are carried between these two methods. The option menu imports a record from a chosen file
 * in the background and loads the result into the screen.
 */
package mentor.gui.frame.estoque.implantacaosaldos;

import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.ImplantacaoSaldos;
import com.touchcomp.basementor.model.vo.ItemImplantaSaldo;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.WmsEntradaEstoque;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.implantacaosaldos.ServiceImplantacaoSaldosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.implantacaosaldos.ValidImplantacaoSaldos;

import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.opcoesfaturamento.OpcoesFaturamentoFrame;
import mentor.gui.frame.estoque.implantacaosaldos.relatorios.RelatorioIndividualImplantacaoSaldoFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

public class ImplantacaoSaldoFrame extends BasePanel implements New, Edit, OptionMenuClass {

    /**
     * Used only when the file import fails.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Only getPc and setPc read or write this within the class.
     */
    private PlanoConta pc;
    /**
     * Has no field on screen, so currentObjectToScreen keeps it here and screenToCurrentObject
     * puts it back on the rebuilt record. clearScreen sets it to null so a new record does not
     * inherit it.
     */
    private Timestamp dataAtualizacao;
    /**
     * Kept the same way as dataAtualizacao, so an edit keeps the record's link that the screen
     * does not show.
     */
    private WmsEntradaEstoque wmsEntradaEstoque;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private contato.swing.ContatoLabel jLabel1;
    private contato.swing.ContatoLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane2;
    private contato.swing.ContatoPanel pnlAjusteSaldo;
    private mentor.gui.frame.estoque.implantacaosaldos.ItemImplantaSaldoFrame pnlItemNota;
    private contato.swing.ContatoDateTextField txtDataCadastro;
    private contato.swing.ContatoDateTextField txtDataEntrada;
    private contato.swing.ContatoTextField txtEmpresa;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoTextArea txtObservacao;

    /**
     * Builds the layout and refreshes both table models of the item panel. It then widens the
     * observation area and fixes 1183x536 as both the size and the preferred size.
     */
    public ImplantacaoSaldoFrame() {
        initComponents();
        setFlagTableModelGradeItemImp();
        // Must run after initComponents, which sets the column count to 20; this overrides it with
        // 1000.
        txtObservacao.setColumns(1000);
        setSize(1183, 536);
        setPreferredSize(this.getSize());
    }

    /**
     * Returns the panel's own list, not a copy, so the items saved are the same objects the table
     * shows. Each item is pointed at vo and each grade row at its item. Grade rows also get vo's
     * entry date and the logged company. A null list yields a new empty list.
     */
    private List<ItemImplantaSaldo> getItensNota(ImplantacaoSaldos vo) {
        if (pnlItemNota.getList() == null) return new ArrayList<ItemImplantaSaldo>();

        for (Object item : pnlItemNota.getList()) {
            ItemImplantaSaldo i = (ItemImplantaSaldo) item;
            i.setImplantacaoSaldos(vo);
            double quantidade = 0;
            double valor = 0;
            for (Object ob : i.getGradeItem()) {
                GradeItemImpSaldo g = (GradeItemImpSaldo) ob;
                g.setItemImplantaSaldo(i);
                // The date is read from vo, so the caller must set dataEntradaSaida before this
                // runs; screenToCurrentObject does that on the line before it calls here.
                g.setDataMovimentacao(vo.getDataEntradaSaida());
                g.setEmpresa(StaticObjects.getLogedEmpresa());
                quantidade += g.getQuantidade();
                // Sums the weighted value so the average below is per unit. For example, 2 at 10
                // plus 3 at 20 gives valor 80 and quantidade 5, so the unit value becomes 16.
                valor += g.getQuantidade() * g.getValorUnitario();
            }
            // The item's unit value is the grade rows' value over their quantity. With no grade
            // rows, or none with a quantity, it keeps whatever it had.
            if (quantidade > 0) {
                i.setValorUnitario(valor / quantidade);
            }
        }
        return pnlItemNota.getList();
    }

    /**
     * Row 0 holds the identifier label and row 1 the identifier, registration date and company.
     * Rows 2 and 3 hold the date label and field, with pnlAjusteSaldo spanning both rows in column
     * 2. Row 4 holds the tabbed pane with the Itens and Observação tabs.
     */
    private void initComponents() {
        jLabel1 = new contato.swing.ContatoLabel();
        jLabel2 = new contato.swing.ContatoLabel();
        txtDataEntrada = new contato.swing.ContatoDateTextField();
        txtDataCadastro = new contato.swing.ContatoDateTextField();
        txtEmpresa = new contato.swing.ContatoTextField();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        pnlAjusteSaldo = new contato.swing.ContatoPanel();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        pnlItemNota = new mentor.gui.frame.estoque.implantacaosaldos.ItemImplantaSaldoFrame();
        contatoPanel2 = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        txtObservacao = new contato.swing.ContatoTextArea();

        setLayout(new java.awt.GridBagLayout());

        jLabel1.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(jLabel1, gridBagConstraints);

        jLabel2.setText("Data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(jLabel2, gridBagConstraints);

        txtDataEntrada.setToolTipText("Informe a Data da Implantação de Saldos");
        txtDataEntrada.putClientProperty("ACCESS", 1);
        // Each time the date field loses focus, the date is pushed into the item panel, so its
        // movement date follows what the user typed.
        txtDataEntrada.addFocusListener(new java.awt.event.FocusAdapter() {

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                ImplantacaoSaldoFrame.this.txtDataEntradaFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataEntrada, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 70, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtEmpresa, gridBagConstraints);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlAjusteSaldo, gridBagConstraints);

        contatoTabbedPane1.setMinimumSize(new java.awt.Dimension(1148, 617));
        contatoTabbedPane1.setPreferredSize(new java.awt.Dimension(1148, 617));

        pnlItemNota.setMinimumSize(new java.awt.Dimension(1143, 694));
        pnlItemNota.setPreferredSize(new java.awt.Dimension(1143, 694));
        contatoTabbedPane1.addTab("Itens", pnlItemNota);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane2.setViewportView(txtObservacao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Observação", contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        // Only this component and the observation scroll pane carry weights, so when the panel is
        // resized the extra space goes to the tabs.
        add(contatoTabbedPane1, gridBagConstraints);
    }

    private void txtDataEntradaFocusLost(java.awt.event.FocusEvent evt) {
        Date dataMovi = txtDataEntrada.getCurrentDate();
        pnlItemNota.setDataMovimentacao(dataMovi);
    }

    /**
     * Does nothing when there is no current object. The company name is read through
     * getEmpresa().getPessoa(), so a loaded record must have both. The first item is selected and
     * shown so the item panel does not stay on an entry from the previous record.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ImplantacaoSaldos vo = (ImplantacaoSaldos) currentObject;
            // A null or zero identifier marks an unsaved record, and the identifier field is then
            // left as it is.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                txtIdentificador.setText(vo.getIdentificador().toString());
            }
            txtDataEntrada.setCurrentDate(vo.getDataEntradaSaida());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            pnlItemNota.setList(vo.getItemImplantaSaldo());
            pnlItemNota.first();
            pnlItemNota.currentObjectToScreen();
            dataAtualizacao = vo.getDataAtualizacao();
            txtObservacao.setText(vo.getObservacao());
            wmsEntradaEstoque = vo.getWmsEntradaEstoque();
        }
    }

    /**
     * Always builds a new ImplantacaoSaldos instead of changing currentObject, then replaces
     * currentObject with it.
     */
    @Override
    public void screenToCurrentObject() {
        ImplantacaoSaldos vo = new ImplantacaoSaldos();

        // Identifier text means an existing record, so its company is taken from currentObject,
        // which must then be an ImplantacaoSaldos. An empty identifier means a new record, which
        // belongs to the logged company. Text that is not a valid long makes new Long throw
        // NumberFormatException.
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            vo.setIdentificador(new Long(txtIdentificador.getText()));
            vo.setEmpresa(((ImplantacaoSaldos) currentObject).getEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }

        // The registration date is parsed from the field's text, while the entry date below comes
        // from getCurrentDate.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataEntradaSaida(txtDataEntrada.getCurrentDate());
        // Must follow setDataEntradaSaida, because getItensNota copies that date into every grade
        // row.
        vo.setItemImplantaSaldo(getItensNota(vo));
        vo.setObservacao(txtObservacao.getText());
        vo.setWmsEntradaEstoque(wmsEntradaEstoque);

        currentObject = (ImplantacaoSaldos) vo;
    }

    /**
     * Loads the record one level deep, then each item, its product and its grade list.
     */
    @Override
    public void initializeObject(Object obj) {
        ImplantacaoSaldos imp = (ImplantacaoSaldos) obj;
        initializeObject(getDAO(), obj, 1);
        for (Object ob : imp.getItemImplantaSaldo()) {
            ItemImplantaSaldo ir = (ItemImplantaSaldo) ob;
            initializeObject(getDAO(), ir, 1);
            initializeObject(getDAO(), ir.getProduto(), 1);
            initializeObject(getDAO(), ir.getGradeItem(), 1);
            // touch each grade item so it gets loaded
            for (GradeItemImpSaldo g : ir.getGradeItem()) {
                g.getIdentificador();
            }
        }
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getImplantaSaldoDAO();
    }

    /**
     * A new record starts with today's date in both date fields, the logged company's name and an
     * empty item list. The carried fields are reset so nothing from the last record leaks into it.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtDataEntrada.setCurrentDate(new Date());
        pnlItemNota.setList(new ArrayList<ItemImplantaSaldo>());
        pnlItemNota.clearScreen();
        pnlItemNota.updateTable();
        dataAtualizacao = null;
        // The item panel has no movement date until newAction runs or the date field loses focus.
        pnlItemNota.setDataMovimentacao(null);
        wmsEntradaEstoque = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validation rules come from the ValidImplantacaoSaldos bean.
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidImplantacaoSaldos.class));
    }

    public PlanoConta getPc() {
        return pc;
    }

    public void setPc(PlanoConta pc) {
        this.pc = pc;
    }

    @Override
    public void getFirstFocus() {
        txtDataEntrada.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The record the service returns replaces the one built from the screen, and redisplaying
        // it shows any values the save assigned, such as the identifier.
        currentObject = ((ServiceImplantacaoSaldosImpl) Context.get(ServiceImplantacaoSaldosImpl.class)).saveOrUpdate((ImplantacaoSaldos) currentObject);
        currentObjectToScreen();
    }

    @Override
    public void newAction() throws ExceptionService {
        txtDataEntrada.setCurrentDate(new Date());
        pnlItemNota.setDataMovimentacao(new Date());
    }

    @Override
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualImplantacaoSaldoFrame());
        relatorio.putPanel("Listagem", new RelatorioListagemFrame());
        relatorio.setVisible(true);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // The panel refuses to open until billing options exist; the exception carries a link to
        // OpcoesFaturamentoFrame with the message to show.
        if (StaticObjects.getOpcoesFaturamento() == null) {
            throw new FrameDependenceException(new LinkClass(OpcoesFaturamentoFrame.class).setTexto("Primeiro cadastre a Opção do Faturamento."));
        }

    }

    @Override
    public void deleteAction() throws ExceptionService {
        try {
            super.deleteAction();
        } catch (ExceptionService ex) {
            throw ex;
        }
    }

    @Override
    public List getOptions() {
        List aux = new ArrayList();
        // Id 0 here must match the id that processOption checks.
        aux.add(OptionMenu.newInstance().setTexto("Importar Saldo de Produtos XML").setIdOption(0));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Other option ids are ignored. A cancelled file chooser, which returns null, shows an
        // error instead of starting the import.
        if (option.getIdOption() == 0) {
            File f = ContatoFileChooserUtilities.getFileToLoad();
            if (f != null) {
                importarImplantacaoSaldo(f);
            } else {
                ContatoDialogsHelper.showError("Selecione um arquivo.");
            }
        }
    }

    private void importarImplantacaoSaldo(final File f) {
        // Runs inside ThreadExecuteWithWait, so the file is read while the wait message is shown.
        ExecuteWithWait ew = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    CoreRequestContext request = new CoreRequestContext();
                    // The service gets the file under the attribute name arquivos and runs its
                    // method named importarImplantacaoSaldo.
                    request.setAttribute("arquivos", f);
                    ImplantacaoSaldos i = (ImplantacaoSaldos) ServiceFactory.getImportarImplantacaoSaldoService().execute(
                            request, "importarImplantacaoSaldo");
                    // The component states are switched before the imported record is set and
                    // displayed.
                    ManageComponents.manageComponentsState(ImplantacaoSaldoFrame.this, 1, true);
                    ContatoManageComponents.manageComponentsState(ImplantacaoSaldoFrame.this, 1, true, 0);
                    setCurrentObject(i);
                    currentObjectToScreen();
                    ContatoDialogsHelper.showInfo("Importação terminada.");

                } catch (ExceptionService ex) {
                    ContatoDialogsHelper.showError("Erro ao salvar os objetos. Problema:\n" + ex.getMessage());
                    ex.printStackTrace();
                    logger.error(ex.getClass(), ex);
                }
            }
        };
        ThreadExecuteWithWait.execute(ew, "Exportando os registros... Pode demorar alguns minutos.");
    }

    /**
     * Called once from the constructor, after initComponents has created pnlItemNota.
     */
    private void setFlagTableModelGradeItemImp() {
        pnlItemNota.getGradeImpSaldoTableModel().refresh();
        pnlItemNota.getItemImpSaldoTableModel().refresh();
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        // Clones the record through the shared entity-clone utility. The path to each grade row's
        // loteFabricacao is passed as the only restriction.
        ImplantacaoSaldos vo = (ImplantacaoSaldos) toClone;
        List restrictionsToClone = new LinkedList();
        restrictionsToClone.add("itemImplantaSaldo.gradeItem.loteFabricacao");
        ImplantacaoSaldos newImp = (ImplantacaoSaldos) 
                CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(vo, restrictionsToClone);

        return newImp;
    }
}

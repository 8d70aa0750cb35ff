/*
 * Edits one Produto in a grid form: identity, tax class, accounts, weights, lot status,
 * subspecies, tax rates, a colour grade and a list of barcodes. The BasePanel lifecycle moves the
 * data: currentObjectToScreen fills the widgets, screenToCurrentObject writes them back onto the
 * same Produto instance, isValidBeforeSave checks it, and confirmAction saves any new colours
 * before the product. The field produtoGrade, the product's first ProdutoGrade, is read by both
 * copy directions and changed in place by the colour buttons; clearScreen and confirmAction reset
 * it. A menu option hands the shown product and a chosen barcode to a background task.
 */
package mentor.gui.frame.estoque.produto;

import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.StatusLoteFabricacao;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorservice.service.impl.statuslotefabricacao.ServiceStatusLoteFabricacaoImpl;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.produto.produtomodel.CodigoBarrasColumnModel;
import mentor.gui.frame.estoque.produto.produtomodel.CodigoBarrasTableModel;
import mentor.gui.frame.estoque.produto.produtomodel.GradeCorProdutoColumnModel;
import mentor.gui.frame.estoque.produto.produtomodel.GradeCorProdutoTableModel;
import mentor.gui.frame.estoque.produto.threads.SendConsultaCodigoBarrasRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Registration screen of products: the data that sales orders, stock movements and invoices read
 * from a product, its barcodes and its grade of colours (one ProdutoGrade with a GradeCor per
 * colour). Also embedded in the XML-import product registration, which fills the product and
 * reads it back through getCurrentObject().
 */
public class ProdutoFrame extends BasePanel implements OptionMenuClass {

    private ContatoLongTextField txtIdentificador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chcLoteUnico;
    private ContatoTextField txtCodigoAuxiliar;
    private ContatoTextField txtNome;
    private SearchEntityFrame pnlUnidadeMedida;
    private SearchEntityFrame pnlNcm;
    private PlanoContaSearchFrame pnlPlanoConta;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private ContatoRadioButton rdbSaida;
    private ContatoRadioButton rdbEntrada;
    private ContatoDoubleTextField txtPesoUnitario;
    private ContatoDoubleTextField txtPesoEmbalagem;
    private ContatoDoubleTextField txtVolume;
    private ContatoDoubleTextField txtAliquotaIcms;
    private ContatoDoubleTextField txtReducaoBaseCalcIcms;
    private ContatoDoubleTextField txtAliquotaIpi;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoTextField txtCor;
    private ContatoButton btnAdicionarCor;
    private ContatoButton btnRemoverCor;
    private ContatoTable tblGradeCor;
    private ContatoTextField txtCodigoBarras;
    private ContatoButton btnAdicionarCodigoBarras;
    private ContatoButton btnRemoverCodigoBarras;
    private ContatoTable tblCodigoBarras;
    /**
     * Filled once, in initFields, with the lot statuses the service returns; newAction picks its
     * default from these items.
     */
    private ContatoComboBox cmbStatusLoteFabricacao = new ContatoComboBox();
    /**
     * Empty until afterShow gives it the subspecies list, which afterShow does again each time the
     * panel is shown.
     */
    private ContatoComboBox cmbSubEspecie = new ContatoComboBox();

    // The product's grade, kept while the screen shows it; made when the first colour is added.
    private ProdutoGrade produtoGrade;

    /**
     * initComponents must come first: initFields sets DAOs and table models on widgets that
     * initComponents creates, and those fields would still be null otherwise.
     */
    public ProdutoFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        chcAtivo = new ContatoCheckBox();
        chcLoteUnico = new ContatoCheckBox();
        txtCodigoAuxiliar = new ContatoTextField();
        txtNome = new ContatoTextField();
        pnlUnidadeMedida = new SearchEntityFrame();
        pnlNcm = new SearchEntityFrame();
        pnlPlanoConta = new PlanoContaSearchFrame();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        rdbSaida = new ContatoRadioButton();
        rdbEntrada = new ContatoRadioButton();
        txtPesoUnitario = new ContatoDoubleTextField();
        txtPesoEmbalagem = new ContatoDoubleTextField();
        txtVolume = new ContatoDoubleTextField();
        txtAliquotaIcms = new ContatoDoubleTextField();
        txtReducaoBaseCalcIcms = new ContatoDoubleTextField();
        txtAliquotaIpi = new ContatoDoubleTextField();
        txtAliquotaPis = new ContatoDoubleTextField();
        txtAliquotaCofins = new ContatoDoubleTextField();
        txtCor = new ContatoTextField();
        btnAdicionarCor = new ContatoButton();
        btnRemoverCor = new ContatoButton();
        tblGradeCor = new ContatoTable();
        txtCodigoBarras = new ContatoTextField();
        btnAdicionarCodigoBarras = new ContatoButton();
        btnRemoverCodigoBarras = new ContatoButton();
        tblCodigoBarras = new ContatoTable();

        // Each cell is placed through adicionar(container, component, column, row, span); the name
        // label, for example, sits at column 1, row 2 and spans three columns.
        setLayout(new GridBagLayout());

        // The identifier and registration date cannot be typed in; currentObjectToScreen and
        // newAction fill them.
        txtIdentificador.setReadOnly();
        adicionar(this, rotulo("Identificador"), 0, 0, 1);
        adicionar(this, txtIdentificador, 0, 1, 1);
        txtDataCadastro.setReadOnly();
        adicionar(this, rotulo("Data Cadastro"), 1, 0, 1);
        adicionar(this, txtDataCadastro, 1, 1, 1);
        chcAtivo.setText("Ativo");
        adicionar(this, chcAtivo, 2, 1, 1);
        chcLoteUnico.setText("Lote Único");
        adicionar(this, chcLoteUnico, 3, 1, 1);

        txtCodigoAuxiliar.setDocument(new FixedLengthDocument(60));
        txtCodigoAuxiliar.setMinimumSize(new Dimension(150, 25));
        txtCodigoAuxiliar.setPreferredSize(new Dimension(150, 25));
        adicionar(this, rotulo("Código Auxiliar"), 0, 2, 1);
        adicionar(this, txtCodigoAuxiliar, 0, 3, 1);
        txtNome.setDocument(new FixedLengthDocument(250));
        txtNome.setMinimumSize(new Dimension(450, 25));
        txtNome.setPreferredSize(new Dimension(450, 25));
        adicionar(this, rotulo("Nome"), 1, 2, 3);
        adicionar(this, txtNome, 1, 3, 3);

        pnlUnidadeMedida.getTxtCustom().setText("Unidade de Medida");
        adicionar(this, pnlUnidadeMedida, 0, 4, 4);
        pnlNcm.getTxtCustom().setText("NCM");
        adicionar(this, pnlNcm, 0, 5, 4);

        // The ButtonGroup allows at most one of the two to be selected; neither is selected until
        // newAction or currentObjectToScreen picks one, and screenToCurrentObject treats that case
        // as Saída.
        ContatoPanel pnlEntradaSaida = new ContatoPanel();
        pnlEntradaSaida.setBorder(BorderFactory.createTitledBorder("Entrada/Saída"));
        ButtonGroup grupoEntradaSaida = new ButtonGroup();
        rdbSaida.setText("Saída");
        rdbEntrada.setText("Entrada");
        grupoEntradaSaida.add(rdbSaida);
        grupoEntradaSaida.add(rdbEntrada);
        pnlEntradaSaida.add(rdbSaida);
        pnlEntradaSaida.add(rdbEntrada);
        adicionar(this, pnlEntradaSaida, 0, 6, 2);
        pnlPlanoConta.getTxtCustom().setText("Plano de Contas");
        adicionar(this, pnlPlanoConta, 2, 6, 2);
        // The management account, which the order's titles and the notes' items take from the product.
        pnlPlanoContaGerencial.getTxtCustom().setText("Plano de Contas Gerencial");
        adicionar(this, pnlPlanoContaGerencial, 4, 6, 2);

        adicionar(this, rotulo("Peso Unitário"), 0, 7, 1);
        adicionar(this, txtPesoUnitario, 0, 8, 1);
        adicionar(this, rotulo("Peso Embalagem"), 1, 7, 1);
        adicionar(this, txtPesoEmbalagem, 1, 8, 1);
        adicionar(this, rotulo("Status Lote Fabricação"), 2, 7, 2);
        adicionar(this, cmbStatusLoteFabricacao, 2, 8, 2);
        adicionar(this, rotulo("Subespécie"), 4, 7, 1);
        adicionar(this, cmbSubEspecie, 4, 8, 1);
        adicionar(this, rotulo("Volume"), 5, 7, 1);
        adicionar(this, txtVolume, 5, 8, 1);

        ContatoPanel pnlImpostos = new ContatoPanel();
        pnlImpostos.setLayout(new GridBagLayout());
        pnlImpostos.setBorder(BorderFactory.createTitledBorder("Alíquotas"));
        adicionar(pnlImpostos, rotulo("ICMS"), 0, 0, 1);
        adicionar(pnlImpostos, txtAliquotaIcms, 0, 1, 1);
        adicionar(pnlImpostos, rotulo("Red. BC ICMS"), 1, 0, 1);
        adicionar(pnlImpostos, txtReducaoBaseCalcIcms, 1, 1, 1);
        adicionar(pnlImpostos, rotulo("IPI"), 2, 0, 1);
        adicionar(pnlImpostos, txtAliquotaIpi, 2, 1, 1);
        adicionar(pnlImpostos, rotulo("PIS"), 3, 0, 1);
        adicionar(pnlImpostos, txtAliquotaPis, 3, 1, 1);
        adicionar(pnlImpostos, rotulo("COFINS"), 4, 0, 1);
        adicionar(pnlImpostos, txtAliquotaCofins, 4, 1, 1);
        adicionar(this, pnlImpostos, 0, 9, 4);

        ContatoPanel pnlGrade = new ContatoPanel();
        pnlGrade.setLayout(new GridBagLayout());
        pnlGrade.setBorder(BorderFactory.createTitledBorder("Grade de Cores"));
        txtCor.setDocument(new FixedLengthDocument(100));
        txtCor.setMinimumSize(new Dimension(200, 25));
        txtCor.setPreferredSize(new Dimension(200, 25));
        adicionar(pnlGrade, rotulo("Cor"), 0, 0, 1);
        adicionar(pnlGrade, txtCor, 0, 1, 1);
        btnAdicionarCor.setText("Adicionar");
        // The add and remove buttons of both lists call the private handlers below, which change
        // produtoGrade or the barcode table directly.
        btnAdicionarCor.addActionListener(evt -> adicionarCor());
        adicionar(pnlGrade, btnAdicionarCor, 1, 1, 1);
        btnRemoverCor.setText("Remover");
        btnRemoverCor.addActionListener(evt -> removerCor());
        adicionar(pnlGrade, btnRemoverCor, 2, 1, 1);
        adicionar(pnlGrade, tabela(tblGradeCor), 0, 2, 3);
        adicionar(this, pnlGrade, 0, 10, 2);

        ContatoPanel pnlCodigoBarras = new ContatoPanel();
        pnlCodigoBarras.setLayout(new GridBagLayout());
        pnlCodigoBarras.setBorder(BorderFactory.createTitledBorder("Códigos de Barras"));
        txtCodigoBarras.setDocument(new FixedLengthDocument(60));
        txtCodigoBarras.setMinimumSize(new Dimension(200, 25));
        txtCodigoBarras.setPreferredSize(new Dimension(200, 25));
        adicionar(pnlCodigoBarras, rotulo("Código de Barras"), 0, 0, 1);
        adicionar(pnlCodigoBarras, txtCodigoBarras, 0, 1, 1);
        btnAdicionarCodigoBarras.setText("Adicionar");
        btnAdicionarCodigoBarras.addActionListener(evt -> adicionarCodigoBarras());
        adicionar(pnlCodigoBarras, btnAdicionarCodigoBarras, 1, 1, 1);
        btnRemoverCodigoBarras.setText("Remover");
        btnRemoverCodigoBarras.addActionListener(evt -> removerCodigoBarras());
        adicionar(pnlCodigoBarras, btnRemoverCodigoBarras, 2, 1, 1);
        adicionar(pnlCodigoBarras, tabela(tblCodigoBarras), 0, 2, 3);
        // The barcode panel starts at column 2 of row 10, beside the colour panel, which covers
        // columns 0 and 1.
        adicionar(this, pnlCodigoBarras, 2, 10, 2);
    }

    private void initFields() {
        // The two generic search panels get the DAO they search in; the two account panels are
        // specialised classes and are given none here.
        pnlUnidadeMedida.setBaseDAO(DAOFactory.getInstance().getUnidadeMedidaDAO());
        pnlNcm.setBaseDAO(DAOFactory.getInstance().getDAONcm());
        // Both tables start on empty lists; currentObjectToScreen and the add and remove handlers
        // load rows into them later.
        tblGradeCor.setModel(new GradeCorProdutoTableModel(new ArrayList()));
        tblGradeCor.setColumnModel(new GradeCorProdutoColumnModel());
        tblCodigoBarras.setModel(new CodigoBarrasTableModel(new ArrayList()));
        tblCodigoBarras.setColumnModel(new CodigoBarrasColumnModel());
        // The statuses are read once, when the panel is built, through the service bean, so a
        // status registered later appears only in a panel built after it.
        cmbStatusLoteFabricacao.setModel(new DefaultComboBoxModel(getBean(ServiceStatusLoteFabricacaoImpl.class).findAll().toArray()));
    }

    private static ContatoLabel rotulo(String texto) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        return label;
    }

    /**
     * Gives the table a scroll pane with an equal minimum and preferred size of 350 by 150, so the
     * grid layout keeps that much room for it.
     */
    private static JScrollPane tabela(ContatoTable tabela) {
        JScrollPane scroll = new JScrollPane(tabela);
        scroll.setMinimumSize(new Dimension(350, 150));
        scroll.setPreferredSize(new Dimension(350, 150));
        return scroll;
    }

    /**
     * Anchors each component top-left with a 3-pixel top gap and a 5-pixel left gap; since no
     * weight or fill is set, components keep their preferred size and spare space is not shared
     * out.
     */
    private static void adicionar(java.awt.Container pai, Component c, int x, int y, int largura) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = x;
        g.gridy = y;
        g.gridwidth = largura;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        pai.add(c, g);
    }

    @Override
    public void currentObjectToScreen() {
        // With no product, the widgets keep whatever they already show.
        if (currentObject == null) {
            return;
        }
        Produto vo = (Produto) currentObject;
        txtIdentificador.setLong(vo.getIdentificador());
        txtDataCadastro.setCurrentDate(vo.getDataCadastro());
        chcAtivo.setSelectedFlag(vo.getAtivo());
        chcLoteUnico.setSelectedFlag(vo.getLoteUnico());
        txtCodigoAuxiliar.setText(vo.getCodigoAuxiliar());
        txtNome.setText(vo.getNome());
        pnlUnidadeMedida.setAndShowCurrentObject(vo.getUnidadeMedida());
        pnlNcm.setAndShowCurrentObject(vo.getNcm());
        pnlPlanoConta.setAndShowCurrentObject(vo.getPlanoConta());
        pnlPlanoContaGerencial.setAndShowCurrentObject(vo.getPlanoContaGerencial());
        cmbStatusLoteFabricacao.setSelectedItem(vo.getStatusLoteFabricacao());
        cmbSubEspecie.setSelectedItem(vo.getSubEspecie());
        // An entradaSaida equal to 0 selects Entrada, and any other value selects Saída, matching
        // the 0 and 1 that screenToCurrentObject writes.
        if (ToolMethods.isEquals(vo.getEntradaSaida(), 0)) {
            rdbEntrada.setSelected(true);
        } else {
            rdbSaida.setSelected(true);
        }
        txtPesoUnitario.setDouble(vo.getPesoUnitario());
        txtPesoEmbalagem.setDouble(vo.getPesoEmbalagem());
        txtVolume.setDouble(vo.getVolume());
        txtAliquotaIcms.setDouble(vo.getAliquotaIcms());
        txtReducaoBaseCalcIcms.setDouble(vo.getReducaoBaseCalcIcms());
        txtAliquotaIpi.setDouble(vo.getAliquotaIpi());
        txtAliquotaPis.setDouble(vo.getAliquotaPis());
        txtAliquotaCofins.setDouble(vo.getAliquotaCofins());

        // Only the product's first grade is shown and edited, and any further grades stay on it
        // untouched; the field holds that same instance, so colour edits change the product's own
        // grade.
        produtoGrade = ToolMethods.isWithData(vo.getGradesProduto()) ? vo.getGradesProduto().get(0) : null;
        tblGradeCor.addRows(produtoGrade != null ? produtoGrade.getGradesCores() : new ArrayList(), false);
        tblCodigoBarras.addRows(vo.getCodigoBarras() != null ? vo.getCodigoBarras() : new ArrayList(), false);
    }

    /**
     * Writes the screen into the product shown (a new one when there is none), so that what the
     * screen does not show, such as the data the XML import filled in, stays on it.
     */
    @Override
    public void screenToCurrentObject() {
        // Writing onto the shown instance keeps its unshown fields; company, registration date and
        // product type 0 are filled in only where they are still null, so an existing value is not
        // overwritten.
        Produto vo = currentObject instanceof Produto ? (Produto) currentObject : new Produto();
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(getLogedEmpresa());
        }
        if (vo.getDataCadastro() == null) {
            vo.setDataCadastro(new Date());
        }
        if (vo.getTipoProduto() == null) {
            vo.setTipoProduto((short) 0);
        }
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setLoteUnico(chcLoteUnico.isSelectedFlag());
        vo.setCodigoAuxiliar(txtCodigoAuxiliar.getText());
        // The name is stored in upper case, so "caneta azul" is saved as "CANETA AZUL", and a null
        // text stays null.
        vo.setNome(txtNome.getText() != null ? txtNome.getText().toUpperCase() : null);
        vo.setUnidadeMedida((UnidadeMedida) pnlUnidadeMedida.getCurrentObject());
        vo.setNcm((Ncm) pnlNcm.getCurrentObject());
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        vo.setStatusLoteFabricacao((StatusLoteFabricacao) cmbStatusLoteFabricacao.getSelectedItem());
        vo.setSubEspecie((SubEspecie) cmbSubEspecie.getSelectedItem());
        // 0 stands for Entrada and 1 for Saída; with no radio button selected the product gets 1.
        vo.setEntradaSaida(rdbEntrada.isSelected() ? 0 : 1);
        vo.setPesoUnitario(txtPesoUnitario.getDouble());
        vo.setPesoEmbalagem(txtPesoEmbalagem.getDouble());
        vo.setVolume(txtVolume.getDouble());
        vo.setAliquotaIcms(txtAliquotaIcms.getDouble());
        vo.setReducaoBaseCalcIcms(txtReducaoBaseCalcIcms.getDouble());
        vo.setAliquotaIpi(txtAliquotaIpi.getDouble());
        vo.setAliquotaPis(txtAliquotaPis.getDouble());
        vo.setAliquotaCofins(txtAliquotaCofins.getDouble());

        if (vo.getGradesProduto() == null) {
            vo.setGradesProduto(new ArrayList<>());
        }
        // Each call links the grade back to the product and stamps its modification date; the
        // contains check keeps a second call from adding the same grade again.
        if (produtoGrade != null) {
            produtoGrade.setProduto(vo);
            produtoGrade.setDataUltModificacao(new Date());
            if (!vo.getGradesProduto().contains(produtoGrade)) {
                vo.getGradesProduto().add(produtoGrade);
            }
        }
        if (vo.getCodigoBarras() == null) {
            vo.setCodigoBarras(new ArrayList<>());
        }
        // the table may show the product's own list
        List codigos = new ArrayList(tblCodigoBarras.getObjects());
        // The copy made above is what survives this clear: were the table showing this same list,
        // looping over it after the clear would add nothing, and a product with two barcodes would
        // end up with none.
        vo.getCodigoBarras().clear();
        for (Object o : codigos) {
            CodigoBarras c = (CodigoBarras) o;
            c.setProduto(vo);
            vo.getCodigoBarras().add(c);
        }
        // A product created above becomes the shown one, so validation and the save read it.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // confirmAction saves the product through this DAO.
        return DAOFactory.getInstance().getProdutoDAO();
    }

    @Override
    public void getFirstFocus() {
        // Focus goes to the name, the first field isValidBeforeSave requires.
        txtNome.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // The subspecies list is replaced on every show and its selection cleared; a service
            // failure becomes a FrameDependenceException carrying the service's message.
            cmbSubEspecie.setModel(new DefaultComboBoxModel(Service.simpleFindAll(DAOFactory.getInstance().getDAOSubEspecie()).toArray()));
            cmbSubEspecie.setSelectedItem(null);
        } catch (ExceptionService ex) {
            throw new FrameDependenceException(ex.getMessage());
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Dropping the grade keeps the next product, new or loaded, from inheriting the colours of
        // the last one.
        produtoGrade = null;
    }

    @Override
    public void newAction() throws ExceptionService {
        // Defaults for a new product: active, single lot, Saída and today's date.
        chcAtivo.setSelected(true);
        chcLoteUnico.setSelected(true);
        rdbSaida.setSelected(true);
        txtDataCadastro.setCurrentDate(new Date());
        // the lot code reads the product's lot status: a new product's lots start free
        for (int i = 0; i < cmbStatusLoteFabricacao.getItemCount() && cmbStatusLoteFabricacao.getSelectedItem() == null; i++) {
            if (ToolMethods.isEquals(((StatusLoteFabricacao) cmbStatusLoteFabricacao.getItemAt(i)).getLoteBloqueado(), 0)) {
                cmbStatusLoteFabricacao.setSelectedIndex(i);
            }
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the product rather than the widgets, so screenToCurrentObject must have run first;
        // the name is checked before the unit, and the first failure shows its message, focuses
        // its field and returns false.
        Produto vo = (Produto) currentObject;
        if (!TextValidation.validateRequired(vo.getNome())) {
            DialogsHelper.showError("Informe o nome do produto.");
            txtNome.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getUnidadeMedida())) {
            DialogsHelper.showError("Informe a unidade de medida do produto.");
            pnlUnidadeMedida.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Saves the colours typed in for the first time, then the product with its grade and
     * barcodes.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // Colours without an identifier were typed in on this screen; each is saved and the
        // returned Cor replaces it in its GradeCor, so the product save refers to stored colours.
        // With RED already saved and BLUE new, only BLUE is saved here.
        if (produtoGrade != null) {
            for (GradeCor g : produtoGrade.getGradesCores()) {
                if (g.getCor().getIdentificador() == null) {
                    g.setCor((Cor) Service.simpleSave(DAOFactory.getInstance().getDAOCor(), g.getCor()));
                }
            }
        }
        // The saved product replaces the shown one, and produtoGrade is taken again from it, so
        // later colour edits act on the grade that the saved product holds.
        currentObject = Service.simpleSave(getDAO(), currentObject);
        Produto vo = (Produto) currentObject;
        produtoGrade = ToolMethods.isWithData(vo.getGradesProduto()) ? vo.getGradesProduto().get(0) : null;
    }

    /**
     * Adds the colour typed in to the product's grade; a colour already registered under that
     * name is reused, otherwise it is registered with the product.
     */
    private void adicionarCor() {
        // The name is trimmed and upper-cased before both the duplicate check and the look-up, so
        // " azul " and "AZUL" count as the same colour; a blank name stops here.
        String nome = txtCor.getText() != null ? txtCor.getText().trim().toUpperCase() : "";
        if (nome.isEmpty()) {
            DialogsHelper.showError("Informe a cor.");
            txtCor.requestFocus();
            return;
        }
        try {
            // The grade is created with the first colour added, stamped with the logged company
            // and today's date; screenToCurrentObject later links it to the product.
            if (produtoGrade == null) {
                produtoGrade = new ProdutoGrade();
                produtoGrade.setEmpresa(getLogedEmpresa());
                produtoGrade.setDataCadastro(new Date());
                produtoGrade.setGradesCores(new ArrayList<>());
            }
            // The check covers every colour in the grade, inactive ones included, since removal
            // keeps saved colours in the list.
            for (GradeCor g : produtoGrade.getGradesCores()) {
                if (g.getCor() != null && nome.equals(g.getCor().getNome())) {
                    DialogsHelper.showError("A cor já está na grade do produto.");
                    return;
                }
            }
            // A colour registered under that exact name is reused; if none is found, a new unsaved
            // Cor is made, and confirmAction saves it with the product.
            Cor cor = (Cor) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOCor(), "nome", nome, 0);
            if (cor == null) {
                cor = new Cor();
                cor.setNome(nome);
            }
            GradeCor grade = new GradeCor();
            grade.setCor(cor);
            grade.setAtivo((short) 1);
            grade.setGradePrincipal((short) 0);
            // The index is the grade's size before the addition, so with two colours already
            // present the new one gets 2.
            grade.setIndice(produtoGrade.getGradesCores().size());
            grade.setProdutoGrade(produtoGrade);
            produtoGrade.getGradesCores().add(grade);
            // The whole list is loaded into the table again, so it shows the grade with the new
            // colour.
            tblGradeCor.addRows(produtoGrade.getGradesCores(), false);
            txtCor.setText("");
        } catch (ExceptionService ex) {
            // When the look-up fails the error is logged and shown; a grade created just above
            // stays in place, but no colour is added.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a cor.\n" + ex.getMessage());
        }
    }

    /**
     * Removes the selected colours not yet saved; a saved colour is made inactive instead, since
     * stock movements and documents may refer to it.
     */
    private void removerCor() {
        if (produtoGrade == null) {
            return;
        }
        // An unsaved colour leaves the grade; a saved one stays in both the grade and the table,
        // only with ativo set to 0.
        for (Object o : tblGradeCor.getSelectedObjects()) {
            GradeCor g = (GradeCor) o;
            if (g.getIdentificador() == null) {
                produtoGrade.getGradesCores().remove(g);
            } else {
                g.setAtivo((short) 0);
            }
        }
        tblGradeCor.addRows(produtoGrade.getGradesCores(), false);
    }

    /**
     * Adds the typed barcode to the table only; the product's list is rebuilt from the table in
     * screenToCurrentObject.
     */
    private void adicionarCodigoBarras() {
        String codigo = txtCodigoBarras.getText() != null ? txtCodigoBarras.getText().trim() : "";
        if (codigo.isEmpty()) {
            DialogsHelper.showError("Informe o código de barras.");
            txtCodigoBarras.requestFocus();
            return;
        }
        List objetos = tblCodigoBarras.getObjects();
        CodigoBarras c = new CodigoBarras();
        c.setCodigoBarras(codigo);
        c.setAtivo((short) 1);
        // The first barcode added to an empty table becomes the main code and the main tax code
        // (1), and each later one gets 0; removing the first does not promote another.
        c.setUsarComoCodigoPrinc(objetos.isEmpty() ? (short) 1 : (short) 0);
        c.setUsarComoCodPrincTrib(objetos.isEmpty() ? (short) 1 : (short) 0);
        tblCodigoBarras.addRow(c);
        txtCodigoBarras.setText("");
    }

    /**
     * Drops the selected rows from the table only; the product loses them when
     * screenToCurrentObject rebuilds its list.
     */
    private void removerCodigoBarras() {
        for (Object o : tblCodigoBarras.getSelectedObjects()) {
            tblCodigoBarras.removeRow(o);
        }
    }

    @Override
    public List getOptions() {
        // Option 1 is the barcode look-up that processOption handles.
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Consultar Código de Barras"));
        return l;
    }

    /**
     * Looks up the bar code chosen on the saved product shown, in the background; the look-up
     * saves the product through this screen when it updates it.
     */
    @Override
    public void processOption(OptionMenu option) {
        // Any option other than 1 is ignored.
        if (option.getIdOption() == 1) {
            // Requires state 0 and a shown product; otherwise the user is only told to pick a
            // saved product, and nothing runs.
            if (getCurrentState() != 0 || currentObject == null) {
                DialogsHelper.showInfo("Primeiro, selecione um Produto salvo.");
                return;
            }
            // Takes the single selected barcode row; with none selected, the user is told to
            // choose one.
            CodigoBarras c = (CodigoBarras) tblCodigoBarras.getSelectedObject();
            if (c == null) {
                DialogsHelper.showInfo("Selecione o código de barras a consultar.");
                return;
            }
            // Only the code text is passed, not the CodigoBarras row, together with the product
            // and this panel; the task is started through registerStartMentorRunnable.
            registerStartMentorRunnable(new SendConsultaCodigoBarrasRunnable((Produto) currentObject, c.getCodigoBarras(), this));
        }
    }
}

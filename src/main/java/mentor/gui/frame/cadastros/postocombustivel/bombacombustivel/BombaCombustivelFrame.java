/*
 * Provides the Swing registration form for a fuel pump, laid out on a GridBagLayout with header
 * fields, an analog/digital measurement choice, a manufacturer search and a tabbed area for
 * nozzles, seals and meter digit limits. The BasePanel lifecycle drives it: currentObjectToScreen
 * copies a BombaCombustivel into the widgets, and screenToCurrentObject builds a new
 * BombaCombustivel from them and stores it in currentObject. isValidBeforeSave then checks that
 * object before confirmAction saves it through the DAO returned by getDAO. The nozzle and seal
 * sub-panels hold their own lists, and each child is linked back to the rebuilt pump when the form
 * is read. Single and multiple deletion are both refused.
 */
package mentor.gui.frame.cadastros.postocombustivel.bombacombustivel;

import com.touchcomp.basementor.constants.ConstantsBombaCombustivel;
import com.touchcomp.basementor.model.vo.BicoBombaCombustivel;
import com.touchcomp.basementor.model.vo.BombaCombustivel;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.LacreBombaCombustivel;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.postocombustivel.bicobombacombustivel.BicoBombaCombustivelFrame;
import mentor.gui.frame.cadastros.postocombustivel.lacrebombacombustivel.LacreBombaCombustivelFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class BombaCombustivelFrame extends BasePanel {

    /**
     * No widget shows this timestamp, so it is kept here from currentObjectToScreen and copied
     * back in screenToCurrentObject; without it the rebuilt object would lose the update timestamp
     * that was loaded.
     */
    private Timestamp dataAtualizacao;
    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    /**
     * Groups the analog and digital radio buttons so that selecting one clears the other;
     * screenToCurrentObject relies on this by treating "not analog" as digital.
     */
    private ContatoButtonGroup groupTipoMedicao;
    private ContatoLabel lblDescricaoContaContabil;
    private ContatoLabel lblDescricaoContaContabil1;
    private ContatoLabel lblDescricaoContaContabil2;
    private ContatoLabel lblDescricaoContaContabil3;
    private ContatoLabel lblDescricaoContaContabil4;
    private ContatoLabel lblIdentificador;
    /**
     * Holds the nozzle list edited on the "Bicos" tab; getBicosBombasCombustivel reads its list
     * back when the form is saved.
     */
    private BicoBombaCombustivelFrame pnlBicos;
    private SearchEntityFrame pnlFabricante;
    /**
     * Holds the seal list shown on the "Lacres" tab; getLacresBombasCombustivel reads it back the
     * same way as the nozzles.
     */
    private LacreBombaCombustivelFrame pnlLacres;
    private ContatoPanel pnlTipoMedicao;
    private ContatoRadioButton rdbAnalogico;
    private ContatoRadioButton rdbDigital;
    private ContatoTabbedPane tabledPanel;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataDesativacao;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtMedidorInicial;
    private ContatoTextField txtModelo;
    private ContatoIntegerTextField txtNrBomba;
    private ContatoShortTextField txtNrCasas;
    private ContatoShortTextField txtNrCasasSuportada;
    private ContatoTextField txtNrSerie;

    /**
     * initComponents must run first, because initFields configures widgets that it creates.
     */
    public BombaCombustivelFrame() {
        initComponents();
        initFields();
    }

    /**
     * Creates every widget and places it on the grid: rows 0-1 hold the identifier, registration
     * date and company; rows 2-3 hold the description, pump number, active flag and deactivation
     * date; rows 4-6 hold the measurement type; rows 7-8 hold model and series; row 9 holds the
     * manufacturer; and row 10 holds the tabbed pane.
     */
    private void initComponents() {
        groupTipoMedicao = new ContatoButtonGroup();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        lblDescricaoContaContabil = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        chcAtivo = new ContatoCheckBox();
        lblDescricaoContaContabil1 = new ContatoLabel();
        txtNrBomba = new ContatoIntegerTextField();
        txtEmpresa = new EmpresaTextField();
        tabledPanel = new ContatoTabbedPane();
        pnlBicos = new BicoBombaCombustivelFrame();
        contatoPanel1 = new ContatoPanel();
        pnlLacres = new LacreBombaCombustivelFrame();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtMedidorInicial = new ContatoDoubleTextField();
        txtNrCasas = new ContatoShortTextField();
        txtNrCasasSuportada = new ContatoShortTextField();
        contatoLabel4 = new ContatoLabel();
        pnlFabricante = new SearchEntityFrame();
        lblDescricaoContaContabil2 = new ContatoLabel();
        txtModelo = new ContatoTextField();
        lblDescricaoContaContabil3 = new ContatoLabel();
        txtNrSerie = new ContatoTextField();
        pnlTipoMedicao = new ContatoPanel();
        rdbAnalogico = new ContatoRadioButton();
        rdbDigital = new ContatoRadioButton();
        txtDataDesativacao = new ContatoDateTextField();
        lblDescricaoContaContabil4 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, new java.awt.GridBagConstraints(java.awt.GridBagConstraints.RELATIVE, java.awt.GridBagConstraints.RELATIVE, 3, 1, 0.0, 0.0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(5, 5, 0, 0), 0, 0));

        // Read-only because the identifier only comes from a loaded record; screenToCurrentObject
        // copies it only when it is above zero, so a new pump is built without one.
        txtIdentificador.setReadOnly();
        add(txtIdentificador, new java.awt.GridBagConstraints(0, 1, 3, 1, 0.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 5, 0, 0), 0, 0));

        lblDescricaoContaContabil.setText("Descrição");
        add(lblDescricaoContaContabil, new java.awt.GridBagConstraints(0, 2, 3, 1, 0.0, 0.0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(3, 5, 0, 0), 0, 0));

        txtDescricao.setToolTipText("Descrição da Conta Contábil");
        txtDescricao.setDocument(new FixedLengthDocument(100));
        add(txtDescricao, new java.awt.GridBagConstraints(0, 3, 4, 1, 0.0, 0.0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 5, 0, 3), 0, 0));

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        add(txtDataCadastro, new java.awt.GridBagConstraints(5, 1, 3, 1, 0.0, 0.0, java.awt.GridBagConstraints.NORTHEAST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 40, 0, 3), 0, 0));

        chcAtivo.setText("Ativo");
        add(chcAtivo, new java.awt.GridBagConstraints(6, 3, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(2, 3, 0, 0), 0, 0));

        lblDescricaoContaContabil1.setText("Nr. Bomba");
        add(lblDescricaoContaContabil1, new java.awt.GridBagConstraints(4, 2, 2, 1, 0.0, 0.0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(3, 5, 0, 0), 0, 0));
        add(txtNrBomba, new java.awt.GridBagConstraints(4, 3, 4, 1, 0.0, 0.0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 4, 0, 0), 0, 0));

        txtEmpresa.setText("empresaTextField1");
        add(txtEmpresa, new java.awt.GridBagConstraints(8, 1, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        tabledPanel.addTab("Bicos", pnlBicos);

        // The seal panel is wrapped in its own container with weights 1.0 and BOTH fill so it
        // stretches with the tab, while the nozzle panel is added directly as a tab.
        contatoPanel1.add(pnlLacres, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 1.0, 1.0,
                GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new java.awt.Insets(0, 0, 0, 0), 0, 0));

        tabledPanel.addTab("Lacres", contatoPanel1);

        contatoLabel1.setText("Nr Casas Bomba");
        // On the meter tab the labels sit on row 4 and their fields directly below on row 5,
        // column by column; the "Nr Casas Bomba" label in column 0 therefore heads
        // txtNrCasasSuportada, not txtNrCasas.
        contatoPanel2.add(contatoLabel1, new java.awt.GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.FIRST_LINE_START, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 5, 0, 0), 0, 0));

        contatoLabel2.setText("Nr Casas");
        contatoPanel2.add(contatoLabel2, new java.awt.GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.FIRST_LINE_START, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 4, 0, 0), 0, 0));

        contatoLabel3.setText("Medidor Inicial");
        contatoPanel2.add(contatoLabel3, new java.awt.GridBagConstraints(2, 4, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.FIRST_LINE_START, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 4, 0, 0), 0, 0));

        txtMedidorInicial.setMinimumSize(new java.awt.Dimension(130, 25));
        txtMedidorInicial.setPreferredSize(new java.awt.Dimension(130, 25));
        // This is the only cell on the meter tab with a nonzero weight, so it takes the spare
        // space, and its top-left anchor keeps the row packed to the left.
        contatoPanel2.add(txtMedidorInicial, new java.awt.GridBagConstraints(2, 5, 1, 1, 0.1, 0.1, java.awt.GridBagConstraints.FIRST_LINE_START, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 4, 0, 0), 0, 0));

        txtNrCasas.setText("contatoShortTextField1");
        contatoPanel2.add(txtNrCasas, new java.awt.GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.FIRST_LINE_START, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 4, 0, 0), 0, 0));

        txtNrCasasSuportada.setText("contatoShortTextField2");
        contatoPanel2.add(txtNrCasasSuportada, new java.awt.GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.FIRST_LINE_START, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 5, 0, 0), 0, 0));

        contatoLabel4.setText("Algumas bombas possuem limitações técnicas relacionadas ao medidor. Ao informar estes dados o ERP irá ajustar as medições");
        // The explanatory text sits on row 0 and spans 7 columns so it stretches across all three
        // meter columns above the labels.
        contatoPanel2.add(contatoLabel4, new java.awt.GridBagConstraints(0, 0, 7, 1, 0.0, 0.0, java.awt.GridBagConstraints.FIRST_LINE_START, java.awt.GridBagConstraints.NONE, new java.awt.Insets(5, 5, 4, 0), 0, 0));

        tabledPanel.addTab("Medidor", contatoPanel2);

        // Spanning 15 columns with weights 1.0 and BOTH fill lets the tabbed pane take all space
        // left over below the header fields.
        add(tabledPanel, new java.awt.GridBagConstraints(0, 10, 15, 1, 1.0, 1.0, java.awt.GridBagConstraints.FIRST_LINE_START, java.awt.GridBagConstraints.BOTH, new java.awt.Insets(0, 0, 0, 0), 0, 0));
        add(pnlFabricante, new java.awt.GridBagConstraints(0, 9, 15, 1, 0.0, 0.0, java.awt.GridBagConstraints.FIRST_LINE_START, java.awt.GridBagConstraints.NONE, new java.awt.Insets(5, 5, 0, 0), 0, 0));

        lblDescricaoContaContabil2.setText("Modelo");
        add(lblDescricaoContaContabil2, new java.awt.GridBagConstraints(0, 7, 5, 1, 0.0, 0.0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(3, 5, 0, 0), 0, 0));

        txtModelo.setToolTipText("Descrição da Conta Contábil");
        txtModelo.setMinimumSize(new java.awt.Dimension(350, 25));
        txtModelo.setPreferredSize(new java.awt.Dimension(350, 25));
        txtDescricao.setDocument(new FixedLengthDocument(100));
        add(txtModelo, new java.awt.GridBagConstraints(0, 8, 6, 1, 0.0, 0.0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 5, 0, 3), 0, 0));

        lblDescricaoContaContabil3.setText("Nr. Série");
        add(lblDescricaoContaContabil3, new java.awt.GridBagConstraints(6, 7, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(3, 5, 0, 0), 0, 0));

        txtNrSerie.setToolTipText("Descrição da Conta Contábil");
        txtNrSerie.setMinimumSize(new java.awt.Dimension(100, 25));
        txtNrSerie.setPreferredSize(new java.awt.Dimension(100, 25));
        txtDescricao.setDocument(new FixedLengthDocument(100));
        add(txtNrSerie, new java.awt.GridBagConstraints(6, 8, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 5, 0, 3), 0, 0));

        pnlTipoMedicao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Medição", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));

        groupTipoMedicao.add(rdbAnalogico);
        // Analog is the default selection, and it stays that way when a loaded pump has no
        // measurement type.
        rdbAnalogico.setSelected(true);
        rdbAnalogico.setText("Analógico");
        pnlTipoMedicao.add(rdbAnalogico, new java.awt.GridBagConstraints());

        groupTipoMedicao.add(rdbDigital);
        rdbDigital.setText("Digital");
        pnlTipoMedicao.add(rdbDigital, new java.awt.GridBagConstraints());

        // A grid height of 3 makes the measurement box cover rows 4 to 6, above the model and
        // series rows.
        add(pnlTipoMedicao, new java.awt.GridBagConstraints(0, 4, 2, 3, 0.0, 0.0, java.awt.GridBagConstraints.FIRST_LINE_START, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 3, 0, 0), 0, 0));

        txtDataDesativacao.setToolTipText("Data em que foi efetuado o Cadastro");
        add(txtDataDesativacao, new java.awt.GridBagConstraints(7, 3, 2, 1, 0.0, 0.0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(0, 5, 0, 3), 0, 0));

        lblDescricaoContaContabil4.setText("Data desativação bomba");
        add(lblDescricaoContaContabil4, new java.awt.GridBagConstraints(7, 2, 5, 1, 0.0, 0.0, java.awt.GridBagConstraints.NORTHWEST, java.awt.GridBagConstraints.NONE, new java.awt.Insets(3, 5, 0, 0), 0, 0));
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the widgets keep whatever they already show.
        if (currentObject != null) {
            BombaCombustivel vo = (BombaCombustivel) currentObject;
            if (vo != null && vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            chcAtivo.setSelectedFlag(vo.getAtivo());
            // Each sub-panel receives the pump's list and is then moved to its first entry, so the
            // tab opens on a record instead of an empty editor.
            pnlBicos.setList(vo.getBicos());
            pnlBicos.first();
            pnlLacres.setList(vo.getLacres());
            pnlLacres.first();
            txtNrBomba.setInteger(vo.getNumeroBomba());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // The search panel needs its object set first and is then asked to render it; setting
            // the object alone does not update the display.
            pnlFabricante.setCurrentObject(vo.getFabricante());
            pnlFabricante.currentObjectToScreen();
            txtModelo.setText(vo.getModelo());
            txtNrSerie.setText(vo.getSerie());
            // Only MEDICAO_ANALOGICA selects the analog button; any other non-null value selects
            // digital. A null value leaves the current selection untouched.
            if (vo.getTipoMedicao() != null) {
                if (isEquals(vo.getTipoMedicao(), ConstantsBombaCombustivel.MEDICAO_ANALOGICA)) {
                    rdbAnalogico.setSelected(true);
                } else {
                    rdbDigital.setSelected(true);
                }
            }
            txtNrCasas.setShort(vo.getNrCasasMedidor());
            txtNrCasasSuportada.setShort(vo.getNrCasasMedidorSuportada());
            txtMedidorInicial.setDouble(vo.getMedicaoInicial());
            txtDataDesativacao.setCurrentDate(vo.getDataDesativacao());
        }

    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every read rather than updating currentObject, so any pump
        // property the form does not show or keep (as it keeps dataAtualizacao) is not carried
        // over to the saved object.
        BombaCombustivel vo = new BombaCombustivel();
        // A null or zero identifier leaves the new object without an id. For example, a field
        // reading 0 stays unset, while 15 is copied.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        // The description is stored in upper case, so "bomba 1" and "BOMBA 1" are saved the same
        // way and collide under the unique description constraint handled in confirmAction.
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        // The sub-panel lists are linked to this new object, since each child must point to the
        // pump being saved, not to the one that was loaded.
        vo.setBicos(getBicosBombasCombustivel(vo));
        vo.setLacres(getLacresBombasCombustivel(vo));
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setNumeroBomba(txtNrBomba.getInteger());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setFabricante((Fabricante) pnlFabricante.getCurrentObject());
        vo.setModelo(txtModelo.getText());
        vo.setSerie(txtNrSerie.getText());
        // The radio pair maps to exactly one of the two constants: analog if that button is
        // selected, digital in every other case.
        if (rdbAnalogico.isSelected()) {
            vo.setTipoMedicao(ConstantsBombaCombustivel.MEDICAO_ANALOGICA);
        } else {
            vo.setTipoMedicao(ConstantsBombaCombustivel.MEDICAO_DIGITAL);
        }
        vo.setNrCasasMedidor(txtNrCasas.getShort());
        vo.setNrCasasMedidorSuportada(txtNrCasasSuportada.getShort());
        vo.setMedicaoInicial(txtMedidorInicial.getDouble());
        vo.setDataDesativacao(txtDataDesativacao.getCurrentDate());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOBombaCombustivel();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
        pnlBicos.requestFocus();
    }

    /**
     * The base clear runs first; the registration date is set afterwards to the current date so
     * the reset does not wipe it.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
    }

    /**
     * Runs the inherited save and turns a failure that mentions the UNQ1_BOMBA_COMBUSTIVEL
     * constraint into a readable duplicate-description message. Every other ExceptionService is
     * rethrown as it was.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_BOMBA_COMBUSTIVEL")) {
                throw new ExceptionService("Já existe uma Bomba de Combustível com esta descrição!");
            }
            throw ex;
        }
    }

    /**
     * Checks currentObject, as built by screenToCurrentObject, in a fixed order. The first failed
     * rule shows its error, moves focus to the offending field where one is given, and returns
     * false, so the user sees one message per attempt.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        BombaCombustivel vo = (BombaCombustivel) currentObject;
        if (vo == null) {
            return false;
        }
        value = TextValidation.validateRequired(vo.getDescricao());
        if (!value) {
            ContatoDialogsHelper.showError("O Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        // The nozzle and seal lists pass through unchanged from the sub-panels, so a missing or
        // empty list is caught here and not while reading the form.
        value = TextValidation.validateRequired(vo.getBicos());
        if (!value) {
            ContatoDialogsHelper.showError("Informe os bicos referente a bomba!");
            pnlBicos.requestFocus();
            return false;
        }

        value = TextValidation.validateRequired(vo.getLacres());
        if (!value) {
            ContatoDialogsHelper.showError("Informe os lacres referente a bomba!");
            pnlLacres.requestFocus();
            return false;
        }

        value = TextValidation.validateRequired(vo.getNumeroBomba());
        if (!value) {
            ContatoDialogsHelper.showError("O campo Numero da Bomba é Obrigatório!");
            txtNrBomba.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getFabricante());
        if (!value) {
            ContatoDialogsHelper.showError("O campo Fabricante é Obrigatório!");
            pnlFabricante.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getModelo());
        if (!value) {
            ContatoDialogsHelper.showError("O campo Modelo é Obrigatório!");
            txtModelo.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getSerie());
        if (!value) {
            ContatoDialogsHelper.showError("O campo Serie é Obrigatório!");
            txtNrSerie.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getSerie());
        // When the meter digit count is positive, the supported count must be exactly one less.
        // For example, 6 and 5 pass, 6 and 6 fail with this message, and 0 skips the rule
        // entirely. No field gets focus on this failure.
        if (vo.getNrCasasMedidor() > 0
                && ((vo.getNrCasasMedidor() - vo.getNrCasasMedidorSuportada()) != 1)) {
            ContatoDialogsHelper.showError("A diferença entre as casas Medidor e casas suportadas deve ser 1!");
            return false;
        }
        // An active flag of 0 marks the pump inactive, and such a pump must carry a deactivation
        // date. An active pump passes whatever the date field holds.
        if (ToolMethods.isEquals(vo.getAtivo(), Short.valueOf((short) 0)) && ToolMethods.isNull(vo.getDataDesativacao())) {
            ContatoDialogsHelper.showError("Ao inativar a bomba, informe a data de desativação da mesma!");
            return false;
        }
        // Reaching this line means every check above passed, so the value returned is the result
        // of the last required-field check.
        return value;
    }

    /**
     * Sets the defaults for a new screen: the pump starts active, the model and series fields get
     * their column widths, and the manufacturer search is bound to the manufacturer DAO, which it
     * needs to look up entries.
     */
    private void initFields() {
        chcAtivo.setSelected(true);
        txtModelo.setColuns(100);
        txtNrSerie.setColuns(20);
        pnlFabricante.setBaseDAO(CoreDAOFactory.getInstance().getDAOFabricante());
    }

    /**
     * Points every nozzle in the sub-panel's list at the given pump and returns the list the panel
     * gives back. A null or empty list is returned as it is, and isValidBeforeSave then reports
     * it.
     */
    private List<BicoBombaCombustivel> getBicosBombasCombustivel(BombaCombustivel vo) {
        if (pnlBicos.getList() != null && !pnlBicos.getList().isEmpty()) {
            for (Object o : pnlBicos.getList()) {
                BicoBombaCombustivel b = (BicoBombaCombustivel) o;
                b.setBombaCombustivel(vo);
            }
        }
        return pnlBicos.getList();
    }

    /**
     * Works like getBicosBombasCombustivel, but for the seal list: each seal is pointed at the
     * given pump, and a null or empty list is passed on for isValidBeforeSave to reject.
     */
    private List<LacreBombaCombustivel> getLacresBombasCombustivel(BombaCombustivel vo) {
        if (pnlLacres.getList() != null && !pnlLacres.getList().isEmpty()) {
            for (Object o : pnlLacres.getList()) {
                LacreBombaCombustivel b = (LacreBombaCombustivel) o;
                b.setBombaCombustivel(vo);
            }
        }
        return pnlLacres.getList();
    }

    /**
     * Bulk deletion always fails with this exception, whatever is selected.
     */
    @Override
    public void deleteMultipleAction() throws Exception {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Single deletion is refused too, and the message tells the user the record may have moved to
     * the NFCe.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida. Pode ter sido migrado para a NFCe.");
    }
}

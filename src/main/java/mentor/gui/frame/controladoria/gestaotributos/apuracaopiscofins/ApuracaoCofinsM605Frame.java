/*
 * Edits one COFINS M605 detail row: a debit value, a DCTF revenue code chosen from a combo box, a
 * tipo picked with two exclusive radio buttons, and a read-only identifier. afterShow fills the
 * combo with the COFINS DCTF codes from a search, and currentObjectToScreen copies a loaded row
 * into the fields. screenToCurrentObject does the reverse, building a new row from the fields and
 * storing it in currentObject. isValidBeforeSave then checks that tipo and the DCTF code are set.
 * Tipo 0 is paired with the non-cumulative radio and any other value with the cumulative one.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.constants.enums.dctf.EnumConstTipoDCTF;
import com.touchcomp.basementor.model.vo.ApuracaoCofinsM605;
import com.touchcomp.basementor.model.vo.CodigoDCTF;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoToolbarItens;

import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class ApuracaoCofinsM605Frame extends mentor.gui.frame.BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Refers to the owning M600 frame and is set from outside through the setter. This class only
     * stores it and hands it back.
     */
    private ApuracaoCofinsM600Frame apuracaoCofinsM600Frame;
    private static final TLogger logger = TLogger.get(ApuracaoCofinsM605Frame.class);

    private ContatoComboBox cmbCodigoDCTF;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    protected ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel7;
    private ContatoToolbarItens contatoToolbarItens1;
    protected ContatoLabel lblIdentificador2;
    private ContatoRadioButton rdbValorCumulativo;
    private ContatoRadioButton rdbValorNaoCumulativo;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtValorDebito;

    public ApuracaoCofinsM605Frame() {
        // initFields must run after initComponents, because it uses the toolbar and the identifier
        // field that initComponents creates.
        initComponents();
        initFields();
    }

    private void initFields() {

        contatoToolbarItens1.setBasePanel(this);
        // The identifier cannot be typed in, so it changes only when currentObjectToScreen loads a
        // row.
        txtIdentificador.setReadOnly();
    }

    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoPanel7 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        txtValorDebito = new ContatoDoubleTextField();
        lblIdentificador2 = new ContatoLabel();
        contatoToolbarItens1 = new ContatoToolbarItens();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        cmbCodigoDCTF = new ContatoComboBox();
        contatoPanel1 = new ContatoPanel();
        rdbValorNaoCumulativo = new ContatoRadioButton();
        rdbValorCumulativo = new ContatoRadioButton();

        // Rows of the outer grid, top to bottom: toolbar (0), identifier label (1), identifier
        // field (2), radio panel (4), DCTF label (5), DCTF combo (6) and debit panel (7). Row 3 is
        // left empty.
        setLayout(new java.awt.GridBagLayout());

        contatoLabel3.setText("Vr Debito");
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel7.add(contatoLabel3, gridBagConstraints1);

        txtValorDebito.setToolTipText("Valor do Desconto");
        txtValorDebito.setMinimumSize(new java.awt.Dimension(120, 25));
        txtValorDebito.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel7.add(txtValorDebito, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 30;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The debit panel is the only outer cell with weight 1.0 in both directions, so it takes
        // all spare space and keeps the other rows packed at the top-left.
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoPanel7, gridBagConstraints1);

        lblIdentificador2.setText("Identificador");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 7;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador2, gridBagConstraints1);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 19;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints1);

        contatoLabel1.setText("Código Receita DCTF");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 6;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints1);

        cmbCodigoDCTF.setMinimumSize(new java.awt.Dimension(480, 25));
        cmbCodigoDCTF.setPreferredSize(new java.awt.Dimension(480, 25));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.gridwidth = 19;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbCodigoDCTF, gridBagConstraints1);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Campo a ser detalhado no M200"));

        // Putting both radios in the same group makes them mutually exclusive, so at most one tipo
        // can be chosen.
        contatoButtonGroup1.add(rdbValorNaoCumulativo);
        rdbValorNaoCumulativo.setText("Valor Contribuição Não-Cumulativo a Recolher");
        contatoPanel1.add(rdbValorNaoCumulativo, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbValorCumulativo);
        rdbValorCumulativo.setText("Valor Contribuição Cumulativo a Recolher");
        contatoPanel1.add(rdbValorCumulativo, new java.awt.GridBagConstraints());

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 16;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints1);
    }

    @Override
    public void currentObjectToScreen() {
        ApuracaoCofinsM605 vo = (ApuracaoCofinsM605) currentObject;
        // When there is no current object, the fields are left exactly as they were.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtValorDebito.setDouble(vo.getValorDebito());
            cmbCodigoDCTF.setSelectedItem(vo.getCodigoDCTF());
            // The Short tipo is compared with a boxed short 0, so a loaded row needs a non-null
            // tipo at this point. A value of 0 selects the non-cumulative radio and, for example,
            // 1 selects the cumulative one.
            if (vo.getTipo().equals((short) 0)) {
                rdbValorNaoCumulativo.setSelected(true);
            } else {
                rdbValorCumulativo.setSelected(true);
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call rather than updating the loaded one, so any field
        // not mapped here starts at its default.
        ApuracaoCofinsM605 vo = new ApuracaoCofinsM605();
        // The identifier is copied only when it is positive. An empty field (null) or 0 leaves it
        // unset on the new object.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setValorDebito(txtValorDebito.getDouble());
        vo.setCodigoDCTF((CodigoDCTF) cmbCodigoDCTF.getSelectedItem());
        // If neither radio is selected, the else branch still sets tipo to 1, the same value as
        // choosing the cumulative option.
        if (rdbValorNaoCumulativo.isSelected()) {
            vo.setTipo((short) 0);
        } else {
            vo.setTipo((short) 1);
        }
        // Replacing currentObject is what makes the screen's values visible to isValidBeforeSave
        // and to the rest of the base panel.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Gives the base panel the DAO for ApuracaoCofinsM605, taken from the shared factory
        // instance.
        return CoreDAOFactory.getInstance().getDAOApuracaoCofinsM605();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the debit field because the identifier above it is read-only.
        txtValorDebito.requestFocus();
    }

    @Override
    public void clearScreen() {
        // Only the base class clear runs here. Nothing specific to this frame is reset on top of
        // it.
        super.clearScreen();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * The row only leaves the M600 row's list; the assessment's save deletes it.
     */
    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Searches for CodigoDCTF rows whose tipo equals the COFINS enum value, so only COFINS
            // revenue codes are offered.
            BaseCriteria b = BaseCriteria.create(CodigoDCTF.class);
            b.and().equal("tipo", EnumConstTipoDCTF.COFINS.getValue());
            List aux = Service.executeSearch(b);
            // The combo has no items until this runs, and each call replaces the whole model,
            // which drops any earlier selection.
            cmbCodigoDCTF.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            // A failed search is logged, then reported to the caller as a FrameDependenceException
            // with a Portuguese message.
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os Códigos DCTF de Cofins.");
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates whatever currentObject holds at the moment, normally the object built by
        // screenToCurrentObject.
        ApuracaoCofinsM605 vo = (ApuracaoCofinsM605) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Both checks run in order and stop at the first missing field, showing one message. The tipo
     * check comes first because its message asks for that field first. A missing tipo moves focus
     * to the cumulative radio and a missing DCTF code moves it to the DCTF combo box.
     */
    public boolean isValidBeforeSave(ApuracaoCofinsM605 vo) {
        Boolean retValue = true;
        // validateRequired decides whether the value counts as present. The result goes into a
        // Boolean that is compared with false, so it is unboxed.
        retValue = TextValidation.validateRequired(vo.getTipo());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro, informe o campo a ser detalhado no registro M600! (Bloco Cofins M605)");
            rdbValorCumulativo.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCodigoDCTF());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro, informe o codigo de receita DCTF! (Bloco Cofins M605)");
            cmbCodigoDCTF.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Returns the parent frame reference exactly as the setter stored it, or null if the setter
     * was never called.
     */
    public ApuracaoCofinsM600Frame getApuracaoCofinsM600Frame() {
        return apuracaoCofinsM600Frame;
    }

    public void setApuracaoCofinsM600Frame(ApuracaoCofinsM600Frame apuracaoCofinsM600Frame) {
        this.apuracaoCofinsM600Frame = apuracaoCofinsM600Frame;
    }
}

/*
 * Edits one PIS/COFINS fiscal model record in a single-column GridBag form. afterShow fills the
 * incidence and credit-base combos from the database, and currentObjectToScreen then selects the
 * record's values in them. screenToCurrentObject copies the fields back into currentObject, the
 * state shared by all these methods, and works out the two rate types from the combos and the
 * typed rates. isValidBeforeSave reads that same currentObject, so screenToCurrentObject must run
 * before it. setPropertiesDefault lets a caller fix the entry/exit direction and description of a
 * new model.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal;

import com.touchcomp.basementor.constants.enums.piscofins.EnumConstTipoAliquotaPisCofins;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.NaturezaBCCredito;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

/**
 * PIS/COFINS model of the fiscal model screen: incidence, credit base, rates and whether they are calculated.
 */
public class ModeloFiscalPisCofinsFrame extends BasePanel {

    /**
     * Type code stored when no rate type is chosen but a rate was typed; read once from the enum.
     */
    private static final Short INFORMADA = EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue();

    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtDescricao;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbSaida;
    private ContatoButtonGroup groupEntradaSaida;
    private ContatoComboBox cmbIncidenciaPisCofins;
    private ContatoComboBox cmbNaturezaBCCredito;
    private ContatoComboBox cmbTipoAliquota;
    private ContatoComboBox cmbTipoAliquotaSt;
    private ContatoCheckBox chcCalcularPisNormal;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoCheckBox chcCalcularPisSt;
    private ContatoDoubleTextField txtAliquotaPisSt;
    private ContatoCheckBox chcCalcularCofinsNormal;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoCheckBox chcCalcularCofinsSt;
    private ContatoDoubleTextField txtAliquotaCofinsSt;
    private ContatoCheckBox chcAtivo;
    /**
     * Next free GridBag row; adicionar advances it by two for a labelled field and by one for an
     * unlabelled one.
     */
    private int linha;

    /**
     * Both rate-type combos share this array, and the selected index is the stored code, so
     * reordering it changes what is saved.
     */
    private static final String[] TIPOS_ALIQUOTA = {"Alíquota do Produto", "Alíquota Informada"};

    public ModeloFiscalPisCofinsFrame() {
        initComponents();
    }

    /**
     * The order of the adicionar calls is the top-to-bottom order of the form. The two radios
     * share one button group, so at most one of entry or exit can be selected.
     */
    private void initComponents() {
        setLayout(new GridBagLayout());
        txtIdentificador = new IdentificadorTextField();
        adicionar("Identificador", txtIdentificador);
        txtDescricao = new ContatoTextField();
        adicionar("Descrição", txtDescricao);
        rdbEntrada = new ContatoRadioButton();
        rdbEntrada.setText("Entrada");
        rdbSaida = new ContatoRadioButton();
        rdbSaida.setText("Saída");
        groupEntradaSaida = new ContatoButtonGroup();
        groupEntradaSaida.add(rdbEntrada);
        groupEntradaSaida.add(rdbSaida);
        adicionar(null, rdbEntrada);
        adicionar(null, rdbSaida);
        cmbIncidenciaPisCofins = new ContatoComboBox();
        adicionar("Incidência PIS/COFINS", cmbIncidenciaPisCofins);
        cmbNaturezaBCCredito = new ContatoComboBox();
        adicionar("Natureza da Base de Cálculo do Crédito", cmbNaturezaBCCredito);
        chcCalcularPisNormal = new ContatoCheckBox();
        chcCalcularPisNormal.setText("Calcular PIS");
        adicionar(null, chcCalcularPisNormal);
        // the index is the type stored: 1 the model's rate (ALIQUOTA_INFORMADA), 0 the product's
        cmbTipoAliquota = new ContatoComboBox();
        cmbTipoAliquota.setModel(new DefaultComboBoxModel(TIPOS_ALIQUOTA));
        // Starting with no selection lets getTipoAliquota fall back to the typed rates when the
        // user never picks a type.
        cmbTipoAliquota.setSelectedIndex(-1);
        adicionar("Tipo de Alíquota PIS/COFINS", cmbTipoAliquota);
        txtAliquotaPis = new ContatoDoubleTextField();
        adicionar("Alíquota PIS", txtAliquotaPis);
        chcCalcularPisSt = new ContatoCheckBox();
        chcCalcularPisSt.setText("Calcular PIS ST");
        adicionar(null, chcCalcularPisSt);
        cmbTipoAliquotaSt = new ContatoComboBox();
        cmbTipoAliquotaSt.setModel(new DefaultComboBoxModel(TIPOS_ALIQUOTA));
        cmbTipoAliquotaSt.setSelectedIndex(-1);
        adicionar("Tipo de Alíquota PIS/COFINS ST", cmbTipoAliquotaSt);
        txtAliquotaPisSt = new ContatoDoubleTextField();
        adicionar("Alíquota PIS ST", txtAliquotaPisSt);
        chcCalcularCofinsNormal = new ContatoCheckBox();
        chcCalcularCofinsNormal.setText("Calcular COFINS");
        adicionar(null, chcCalcularCofinsNormal);
        txtAliquotaCofins = new ContatoDoubleTextField();
        adicionar("Alíquota COFINS", txtAliquotaCofins);
        chcCalcularCofinsSt = new ContatoCheckBox();
        chcCalcularCofinsSt.setText("Calcular COFINS ST");
        adicionar(null, chcCalcularCofinsSt);
        txtAliquotaCofinsSt = new ContatoDoubleTextField();
        adicionar("Alíquota COFINS ST", txtAliquotaCofinsSt);
        chcAtivo = new ContatoCheckBox();
        chcAtivo.setText("Ativo");
        adicionar(null, chcAtivo);
    }

    /**
     * Places a field in column 0 at the next row, with its optional label on the row above. For
     * example, with linha at 4 and a label, the label goes to row 4, the field to row 5, and linha
     * ends at 6. Without a label, the field goes to row 4 and linha ends at 5.
     */
    private void adicionar(String rotulo, Component campo) {
        GridBagConstraints gb = new GridBagConstraints();
        gb.gridx = 0;
        gb.gridy = linha++;
        gb.anchor = GridBagConstraints.NORTHWEST;
        gb.insets = new Insets(3, 5, 0, 0);
        if (rotulo != null) {
            add(new ContatoLabel(rotulo), gb);
            gb = (GridBagConstraints) gb.clone();
            gb.gridy = linha++;
            // Drops the top inset so the field sits right under its label.
            gb.insets = new Insets(0, 5, 0, 0);
        }
        // Only the field stretches across the width; the label keeps its natural size.
        gb.fill = GridBagConstraints.HORIZONTAL;
        gb.weightx = 1.0;
        add(campo, gb);
    }

    /**
     * Replaces the combo's model with every record found through the DAO. Any failure is rethrown
     * as FrameDependenceException carrying only the original message.
     */
    private void carregar(ContatoComboBox combo, CoreBaseDAO dao) throws FrameDependenceException {
        try {
            combo.setModel(new DefaultComboBoxModel(CoreService.simpleFindAll(dao).toArray()));
        } catch (Exception e) {
            throw new FrameDependenceException(e.getMessage());
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // If the first load fails, the exception leaves afterShow before the credit-base combo is
        // filled.
        carregar(cmbIncidenciaPisCofins, new CoreBaseDAO(IncidenciaPisCofins.class));
        carregar(cmbNaturezaBCCredito, new CoreBaseDAO(NaturezaBCCredito.class));
    }

    @Override
    public void currentObjectToScreen() {
        // With no record, the fields keep whatever they already show.
        if (currentObject == null) {
            return;
        }
        ModeloFiscalPisCofins vo = (ModeloFiscalPisCofins) currentObject;
        txtIdentificador.setLong(vo.getIdentificador());
        txtDescricao.setText(vo.getDescricao());
        // Direction code 0 is entry and 1 is exit; any other value leaves both radios unselected.
        rdbEntrada.setSelected(isEquals(vo.getEntradaSaida(), (short) 0));
        rdbSaida.setSelected(isEquals(vo.getEntradaSaida(), (short) 1));
        cmbIncidenciaPisCofins.setSelectedItem(vo.getIncidenciaPisCofins());
        cmbNaturezaBCCredito.setSelectedItem(vo.getNaturezaBCCredito());
        chcCalcularPisNormal.setSelectedFlag(vo.getCalcularPisNormal());
        // The stored type is used directly as the combo index, so 1 selects "Alíquota Informada"
        // and a null type clears the selection.
        cmbTipoAliquota.setSelectedIndex(vo.getTipoAliquotaPisCofins() != null ? vo.getTipoAliquotaPisCofins() : -1);
        cmbTipoAliquotaSt.setSelectedIndex(vo.getTipoAliquotaPisCofinsSt() != null ? vo.getTipoAliquotaPisCofinsSt() : -1);
        txtAliquotaPis.setDouble(vo.getAliquotaPis());
        chcCalcularPisSt.setSelectedFlag(vo.getCalcularPisSt());
        txtAliquotaPisSt.setDouble(vo.getAliquotaPisSt());
        chcCalcularCofinsNormal.setSelectedFlag(vo.getCalcularCofinsNormal());
        txtAliquotaCofins.setDouble(vo.getAliquotaCofins());
        chcCalcularCofinsSt.setSelectedFlag(vo.getCalcularCofinsSt());
        txtAliquotaCofinsSt.setDouble(vo.getAliquotaCofinsSt());
        chcAtivo.setSelectedFlag(vo.getAtivo());
    }

    @Override
    public void screenToCurrentObject() {
        // Without a current record, a new one is built; otherwise the shown record is changed in
        // place.
        ModeloFiscalPisCofins vo = currentObject == null ? new ModeloFiscalPisCofins() : (ModeloFiscalPisCofins) currentObject;
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        // With neither radio selected, the direction keeps its previous value, which is null on a
        // new record and is then rejected by isValidBeforeSave.
        if (rdbEntrada.isSelected()) {
            vo.setEntradaSaida((short) 0);
        } else if (rdbSaida.isSelected()) {
            vo.setEntradaSaida((short) 1);
        }
        vo.setIncidenciaPisCofins((IncidenciaPisCofins) cmbIncidenciaPisCofins.getSelectedItem());
        vo.setNaturezaBCCredito((NaturezaBCCredito) cmbNaturezaBCCredito.getSelectedItem());
        vo.setCalcularPisNormal(chcCalcularPisNormal.isSelectedFlag());
        vo.setAliquotaPis(txtAliquotaPis.getDouble());
        vo.setCalcularPisSt(chcCalcularPisSt.isSelectedFlag());
        vo.setAliquotaPisSt(txtAliquotaPisSt.getDouble());
        vo.setCalcularCofinsNormal(chcCalcularCofinsNormal.isSelectedFlag());
        vo.setAliquotaCofins(txtAliquotaCofins.getDouble());
        vo.setCalcularCofinsSt(chcCalcularCofinsSt.isSelectedFlag());
        vo.setAliquotaCofinsSt(txtAliquotaCofinsSt.getDouble());
        // The types are set after the rates and test them. For example, with no type chosen, PIS 0
        // and COFINS 1.65 give INFORMADA, while both at 0 give null. The ST type uses only the ST
        // rates.
        vo.setTipoAliquotaPisCofins(getTipoAliquota(cmbTipoAliquota, txtAliquotaPis.getDouble() > 0 || txtAliquotaCofins.getDouble() > 0));
        vo.setTipoAliquotaPisCofinsSt(getTipoAliquota(cmbTipoAliquotaSt, txtAliquotaPisSt.getDouble() > 0 || txtAliquotaCofinsSt.getDouble() > 0));
        vo.setAtivo(chcAtivo.isSelectedFlag());
        currentObject = vo;
    }

    // The type chosen; with none chosen, rates typed here are the model's own (informed) and, left
    // at 0, the product's apply.
    private static Short getTipoAliquota(ContatoComboBox cmbTipo, boolean aliquotaDigitada) {
        // A chosen type wins even when rates are typed, so picking "Alíquota do Produto" stores 0
        // whatever the rates.
        if (cmbTipo.getSelectedIndex() >= 0) {
            return (short) cmbTipo.getSelectedIndex();
        }
        return aliquotaDigitada ? INFORMADA : null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOModeloFiscalPisCofins();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The first failing check shows its message, focuses the matching field and blocks the
        // save. A blank description is checked before the direction.
        ModeloFiscalPisCofins vo = (ModeloFiscalPisCofins) currentObject;
        if (vo == null || !isStrWithData(vo.getDescricao())) {
            DialogsHelper.showError("Informe a descrição!");
            txtDescricao.requestFocus();
            return false;
        }
        if (vo.getEntradaSaida() == null) {
            DialogsHelper.showError("Informe se o modelo é de entrada ou de saída!");
            rdbEntrada.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Preset used by the fiscal model screen: the direction is fixed (0 entry, otherwise exit)
     * and the new model is active.
     */
    public void setPropertiesDefault(Short entradaSaida, String descricao) {
        // entradaSaida must not be null, since equals is called on it; any value other than 0
        // selects exit.
        if (entradaSaida.equals((short) 0)) {
            rdbEntrada.setSelected(true);
        } else {
            rdbSaida.setSelected(true);
        }
        txtDescricao.setText(descricao);
        // Making both radios read-only keeps the preset direction from being changed on screen.
        rdbEntrada.setReadOnly();
        rdbSaida.setReadOnly();
        chcAtivo.setSelected(true);
    }
}

/*
 * Edits one ModeloFiscalIpi record: identifier, description, an entry-or-exit choice, the IPI
 * incidence and enquadramento class chosen from two combos, and an active flag. adicionar stacks
 * every component in one GridBagLayout column, advancing the shared linha counter. afterShow fills
 * both combos through CoreService.simpleFindAll. screenToCurrentObject writes the fields into the
 * loaded object, or a new one when none is loaded, and isValidBeforeSave checks that object.
 * setPropertiesDefault and desabilitarCampos are the entry points for presetting and for read-only
 * display.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal;

import com.touchcomp.basementor.model.vo.ClasseEnquadramentoIPI;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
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
 * IPI model of the fiscal model screen: its incidence and class, and whether it is active.
 */
public class ModeloFiscalIpiFrame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtDescricao;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbSaida;
    private ContatoButtonGroup groupEntradaSaida;
    private ContatoComboBox cmbIncidenciaIpi;
    private ContatoComboBox cmbClasseEnquadramentoIpi;
    private ContatoCheckBox chcAtivo;
    /**
     * Next free GridBagLayout row. It starts at 0 and only adicionar advances it, so components
     * appear in the order they are added.
     */
    private int linha;

    public ModeloFiscalIpiFrame() {
        initComponents();
    }

    /**
     * Rows come out as: Identificador caption 0 and field 1, Descrição 2 and 3, Entrada 4, Saída
     * 5, Incidência 6 and 7, Classe 8 and 9, Ativo 10. Putting both radio buttons in one group
     * lets only one be selected.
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
        cmbIncidenciaIpi = new ContatoComboBox();
        adicionar("Incidência IPI", cmbIncidenciaIpi);
        cmbClasseEnquadramentoIpi = new ContatoComboBox();
        adicionar("Classe de Enquadramento IPI", cmbClasseEnquadramentoIpi);
        chcAtivo = new ContatoCheckBox();
        chcAtivo.setText("Ativo");
        adicionar(null, chcAtivo);
    }

    /**
     * With a caption the component takes two rows, caption then field; without one it takes a
     * single row. Either way the field fills the width, since weightx 1.0 gives the column the
     * spare width.
     */
    private void adicionar(String rotulo, Component campo) {
        GridBagConstraints gb = new GridBagConstraints();
        gb.gridx = 0;
        gb.gridy = linha++;
        gb.anchor = GridBagConstraints.NORTHWEST;
        gb.insets = new Insets(3, 5, 0, 0);
        if (rotulo != null) {
            add(new ContatoLabel(rotulo), gb);
            // The copy keeps column and anchor, moves to the next row and drops the top inset so
            // the field sits right under its caption.
            gb = (GridBagConstraints) gb.clone();
            gb.gridy = linha++;
            gb.insets = new Insets(0, 5, 0, 0);
        }
        gb.fill = GridBagConstraints.HORIZONTAL;
        gb.weightx = 1.0;
        add(campo, gb);
    }

    /**
     * Replaces the combo's model with every entity the DAO returns. Any failure is rethrown as a
     * FrameDependenceException that carries only the original message.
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
        carregar(cmbIncidenciaIpi, new CoreBaseDAO(IncidenciaIpi.class));
        carregar(cmbClasseEnquadramentoIpi, new CoreBaseDAO(ClasseEnquadramentoIPI.class));
    }

    @Override
    public void currentObjectToScreen() {
        // With no loaded object the screen is left as it is.
        if (currentObject == null) {
            return;
        }
        ModeloFiscalIpi vo = (ModeloFiscalIpi) currentObject;
        txtIdentificador.setLong(vo.getIdentificador());
        txtDescricao.setText(vo.getDescricao());
        // The stored direction 0 selects Entrada and 1 selects Saída.
        rdbEntrada.setSelected(isEquals(vo.getEntradaSaida(), (short) 0));
        rdbSaida.setSelected(isEquals(vo.getEntradaSaida(), (short) 1));
        // setSelectedItem is given the loaded entities, so the lists loaded by afterShow have to
        // be in place for them to show.
        cmbIncidenciaIpi.setSelectedItem(vo.getIncidenciaIpi());
        cmbClasseEnquadramentoIpi.setSelectedItem(vo.getClasseEnquadramentoIpi());
        chcAtivo.setSelectedFlag(vo.getAtivo());
    }

    @Override
    public void screenToCurrentObject() {
        // Unlike a fresh build, the loaded object is reused, so its properties that this screen
        // does not show are kept.
        ModeloFiscalIpi vo = currentObject == null ? new ModeloFiscalIpi() : (ModeloFiscalIpi) currentObject;
        // The identifier is copied as the field returns it, even when the field is empty.
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        // With neither button selected the direction is not touched, so it keeps the value the
        // object already had.
        if (rdbEntrada.isSelected()) {
            vo.setEntradaSaida((short) 0);
        } else if (rdbSaida.isSelected()) {
            vo.setEntradaSaida((short) 1);
        }
        vo.setIncidenciaIpi((IncidenciaIpi) cmbIncidenciaIpi.getSelectedItem());
        vo.setClasseEnquadramentoIpi((ClasseEnquadramentoIPI) cmbClasseEnquadramentoIpi.getSelectedItem());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOModeloFiscalIpi();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        ModeloFiscalIpi vo = (ModeloFiscalIpi) currentObject;
        // A missing object or a description without data is refused first, with focus on the
        // description field; the direction is checked only after that.
        if (vo == null || !isStrWithData(vo.getDescricao())) {
            DialogsHelper.showError("Informe a descrição!");
            txtDescricao.requestFocus();
            return false;
        }
        // A null direction is refused with focus on the Entrada button; since the object may be
        // reused, a direction it already held passes.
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
        // entradaSaida must not be null, since equals is called on it. 0 selects Entrada and any
        // other value selects Saída.
        if (entradaSaida.equals((short) 0)) {
            rdbEntrada.setSelected(true);
        } else {
            rdbSaida.setSelected(true);
        }
        txtDescricao.setText(descricao);
        // Both direction buttons become read-only, so the preset direction cannot be changed on
        // this screen.
        rdbEntrada.setReadOnly();
        rdbSaida.setReadOnly();
        // The preset model starts with the active box checked.
        chcAtivo.setSelected(true);
    }

    /**
     * Shows the chosen model read-only inside the fiscal model screen.
     */
    public void desabilitarCampos() {
        ContatoManageComponents.manageComponentsState(this, 0, false, 4);
    }
}

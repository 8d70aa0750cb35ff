/*
 * Register screen for EstadoCivil with two fields, a read-only identifier and a name.
 * currentObjectToScreen fills the fields from the record. screenToCurrentObject rebuilds the
 * record from the fields. isValidBeforeSave checks the rebuilt record, so it relies on
 * screenToCurrentObject having run first. Every component sits in column 0 on its own row, laid
 * out with the shared constraints helper.
 */
package mentor.gui.frame.rh.estadocivil;

import com.touchcomp.basementor.model.vo.EstadoCivil;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Register of the marital statuses chosen on the collaborator screens.
 */
public class EstadoCivilFrame extends BasePanel {

    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    private final ContatoTextField txtNome = new ContatoTextField();

    public EstadoCivilFrame() {
        setLayout(new GridBagLayout());
        // The identifier is shown but never typed.
        txtIdentificador.setReadOnly();
        txtNome.setColuns(40);
        add(new ContatoLabel("Identificador"), constraints(0, 0));
        add(txtIdentificador, constraints(0, 1));
        add(new ContatoLabel("Nome"), constraints(0, 2));
        add(txtNome, constraints(0, 3));
    }

    /**
     * Builds fresh constraints for each cell: top-left anchor with the same 3/5 inset, and no
     * weights.
     */
    private GridBagConstraints constraints(int x, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        EstadoCivil vo = (EstadoCivil) currentObject;
        // A null record leaves both fields unchanged.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtNome.setText(vo.getNome());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh EstadoCivil from the two fields only. The identifier comes from the
        // read-only field, so an edited record keeps its id, and a new one carries whatever
        // getLong gives for an empty field.
        EstadoCivil vo = new EstadoCivil();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setNome(txtNome.getText());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the record rebuilt from the screen, not the text field itself.
        EstadoCivil vo = (EstadoCivil) currentObject;
        if (!TextValidation.validateRequired(vo.getNome())) {
            DialogsHelper.showError("Informe o nome.");
            // Focus moves to the field that failed, so the user can fix it at once.
            txtNome.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(EstadoCivil.class);
    }
}

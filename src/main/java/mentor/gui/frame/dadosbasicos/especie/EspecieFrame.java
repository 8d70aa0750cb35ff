/*
 * Edits one Especie record, made of just an identifier shown read-only and a name, in a single
 * GridBagLayout column. currentObjectToScreen shows the loaded Especie. screenToCurrentObject
 * turns the fields into a new Especie held in currentObject, and isValidBeforeSave refuses it when
 * the name is blank.
 */
package mentor.gui.frame.dadosbasicos.especie;

import com.touchcomp.basementor.model.vo.Especie;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Registration screen of the species of volumes.
 */
public class EspecieFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNome;

    public EspecieFrame() {
        initComponents();
    }

    /**
     * Identificador takes rows 0 and 1 and Nome rows 2 and 3. The name field is last and the only
     * cell with weight, so spare space goes there and both rows stay at the top left.
     */
    private void initComponents() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        int linha = rotulo("Identificador", 0);
        add(txtIdentificador, posicao(linha++));
        txtNome = new ContatoTextField();
        txtNome.setDocument(new FixedLengthDocument(100));
        txtNome.setMinimumSize(new Dimension(400, 25));
        txtNome.setPreferredSize(new Dimension(400, 25));
        linha = rotulo("Nome", linha);
        GridBagConstraints fim = posicao(linha);
        fim.weightx = 0.1;
        fim.weighty = 0.1;
        add(txtNome, fim);
    }

    /**
     * Puts the caption at the given row and returns the row below it, where the caller adds the
     * field.
     */
    private int rotulo(String texto, int linha) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        add(label, posicao(linha));
        return linha + 1;
    }

    private static GridBagConstraints posicao(int linha) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = linha;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        return g;
    }

    @Override
    public void currentObjectToScreen() {
        // Without a loaded object the fields are left as they are.
        if (currentObject != null) {
            Especie vo = (Especie) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtNome.setText(vo.getNome());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Built fresh on each call; properties of the loaded object other than identifier and name
        // are not copied.
        Especie vo = new Especie();
        // Only a positive identifier is kept, so an empty field on a new record leaves it unset.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setNome(txtNome.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOEspecie();
    }

    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Works on the object screenToCurrentObject built. A blank name shows an error, returns
        // focus to the name field and returns false.
        Especie vo = (Especie) currentObject;
        if (!TextValidation.validateRequired(vo.getNome())) {
            DialogsHelper.showError("Informe o nome.");
            txtNome.requestFocus();
            return false;
        }
        return true;
    }
}

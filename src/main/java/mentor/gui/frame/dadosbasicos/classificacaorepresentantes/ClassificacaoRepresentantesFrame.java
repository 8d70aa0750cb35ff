/*
 * Registration panel for sales representative classifications, built on BasePanel, holding a
 * read-only identifier and a description in one column. currentObjectToScreen and
 * screenToCurrentObject move both values between the form and a ClassificacaoRepresentantes.
 * isValidBeforeSave checks the object in currentObject, so screenToCurrentObject must run first
 * for typed text to count. getDAO takes the DAO from CoreDAOFactory.
 */
package mentor.gui.frame.dadosbasicos.classificacaorepresentantes;

import com.touchcomp.basementor.model.vo.ClassificacaoRepresentantes;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Registration screen of the sales representatives classifications.
 */
public class ClassificacaoRepresentantesFrame extends BasePanel {

    /**
     * Read only on screen, so it is filled only when a stored classification is shown.
     */
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtDescricao;

    public ClassificacaoRepresentantesFrame() {
        initComponents();
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        // Rows run as follows: the identifier label on 0, after which rotulo returns 1. The field
        // goes on 1 and linha becomes 2. The description label takes 2 and its field takes 3.
        int linha = rotulo("Identificador", 0);
        add(txtIdentificador, posicao(linha++));
        txtDescricao = new ContatoTextField();
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtDescricao.setMinimumSize(new Dimension(400, 25));
        txtDescricao.setPreferredSize(new Dimension(400, 25));
        linha = rotulo("Descrição", linha);
        // Weights on the last component alone make its cell take the spare space. This keeps
        // earlier rows at the top left rather than centring the grid.
        GridBagConstraints fim = posicao(linha);
        fim.weightx = 0.1;
        fim.weighty = 0.1;
        add(txtDescricao, fim);
    }

    /**
     * Places a label on the given row and returns the following row.
     */
    private int rotulo(String texto, int linha) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        add(label, posicao(linha));
        return linha + 1;
    }

    /**
     * Column 0, north-west anchor and insets of 3 pixels above and 5 on the left, shared by every
     * component on the form.
     */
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
        // If no object is current, the fields keep what they show.
        if (currentObject != null) {
            ClassificacaoRepresentantes vo = (ClassificacaoRepresentantes) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Each call builds a new object, so only the identifier and description end up in
        // currentObject.
        ClassificacaoRepresentantes vo = new ClassificacaoRepresentantes();
        // Only a positive id is copied. An empty field or 0 leaves it unset, as for a
        // classification not yet saved.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The DAO comes from CoreDAOFactory.
        return CoreDAOFactory.getInstance().getDAOClassificacaoRepresentantes();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates the object built by screenToCurrentObject, not the text field.
        ClassificacaoRepresentantes vo = (ClassificacaoRepresentantes) currentObject;
        // If validateRequired rejects the description, the user sees a message, focus returns to
        // the field and false is returned, so the save is refused.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Informe a descrição.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }
}

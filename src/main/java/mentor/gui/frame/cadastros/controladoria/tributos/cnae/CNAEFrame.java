/*
 * Edits one CNAE record through a form stacked in a single grid column: a read-only identifier and
 * an editable code. currentObjectToScreen copies the CNAE in currentObject into the two fields.
 * screenToCurrentObject builds a new CNAE from the fields and stores it in currentObject.
 * isValidBeforeSave reads that stored object, so it sees the typed code only after
 * screenToCurrentObject has run.
 */
package mentor.gui.frame.cadastros.controladoria.tributos.cnae;

import com.touchcomp.basementor.model.vo.CNAE;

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
 * Registration screen of the CNAE codes (economic activity).
 */
public class CNAEFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtCodigo;

    public CNAEFrame() {
        initComponents();
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        // rotulo puts the label on row 0 and returns 1, so the identifier field lands on row 1 and
        // the post-increment leaves linha at 2.
        int linha = rotulo("Identificador", 0);
        add(txtIdentificador, posicao(linha++));
        txtCodigo = new ContatoTextField();
        txtCodigo.setDocument(new FixedLengthDocument(10));
        txtCodigo.setMinimumSize(new Dimension(100, 25));
        txtCodigo.setPreferredSize(new Dimension(100, 25));
        // The code label goes on row 2, and rotulo returns 3 for the code field.
        linha = rotulo("Código", linha);
        GridBagConstraints fim = posicao(linha);
        // Only this last cell has weights, so it takes the panel's spare space and the cells above
        // stay packed at the top left.
        fim.weightx = 0.1;
        fim.weighty = 0.1;
        add(txtCodigo, fim);
    }

    /**
     * Adds a label in column 0 at row linha and returns linha + 1, the row for the field that
     * follows it.
     */
    private int rotulo(String texto, int linha) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        add(label, posicao(linha));
        return linha + 1;
    }

    /**
     * Each call builds new constraints for column 0 of the given row, anchored top-left with a
     * 3-pixel top and 5-pixel left inset, so a caller can change weights without touching other
     * cells.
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
        // With no current object the fields keep whatever they showed.
        if (currentObject != null) {
            CNAE vo = (CNAE) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigo.setText(vo.getCodigo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        CNAE vo = new CNAE();
        // An empty, zero or negative identifier leaves the new CNAE without one.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setCodigo(txtCodigo.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCNAE();
    }

    @Override
    public void getFirstFocus() {
        txtCodigo.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        CNAE vo = (CNAE) currentObject;
        // Only the code is checked; on failure the error is shown, focus returns to the code field
        // and false marks the record not valid.
        if (!TextValidation.validateRequired(vo.getCodigo())) {
            DialogsHelper.showError("Informe o código.");
            txtCodigo.requestFocus();
            return false;
        }
        return true;
    }
}

/*
 * Edit screen for one TipoEvento: a read-only identifier, then code and description, stacked in
 * one GridBagLayout column. currentObjectToScreen fills the fields from currentObject.
 * screenToCurrentObject builds a fresh TipoEvento from them and replaces currentObject.
 * isValidBeforeSave checks the object that screenToCurrentObject left behind, so it must run after
 * it.
 */
package mentor.gui.frame.pcp.tipoeventoosprod;

import com.touchcomp.basementor.model.vo.TipoEvento;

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
 * Registration screen of the types of production events.
 */
public class TipoEventoFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtDescricao;

    public TipoEventoFrame() {
        initComponents();
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        // rotulo puts the label on row 0 and returns 1. The field goes on row 1, and linha++
        // leaves 2. Código then takes rows 2 and 3, and Descrição rows 4 and 5.
        int linha = rotulo("Identificador", 0);
        add(txtIdentificador, posicao(linha++));
        txtCodigo = new ContatoTextField();
        txtCodigo.setDocument(new FixedLengthDocument(10));
        // Minimum and preferred sizes are equal, so GridBagLayout keeps the field 100 pixels wide
        // even when space is short.
        txtCodigo.setMinimumSize(new Dimension(100, 25));
        txtCodigo.setPreferredSize(new Dimension(100, 25));
        linha = rotulo("Código", linha);
        add(txtCodigo, posicao(linha++));
        txtDescricao = new ContatoTextField();
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtDescricao.setMinimumSize(new Dimension(400, 25));
        txtDescricao.setPreferredSize(new Dimension(400, 25));
        linha = rotulo("Descrição", linha);
        // Only the last field gets weights. It takes the spare space and keeps the stack at the
        // top-left, which GridBagLayout would otherwise centre.
        GridBagConstraints fim = posicao(linha);
        fim.weightx = 0.1;
        fim.weighty = 0.1;
        add(txtDescricao, fim);
    }

    /**
     * Adds a label at the given row and returns the next row, where the caller puts the matching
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
        // With no current object, the fields keep whatever they showed before.
        if (currentObject != null) {
            TipoEvento vo = (TipoEvento) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigo.setText(vo.getCodigo());
            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        TipoEvento vo = new TipoEvento();
        // a type typed here is not one of the fixed ones (the seed's); an edited type keeps its flag
        vo.setTiposFixos(0);
        // A positive identifier means an existing record. Its id is kept and its fixed-types flag
        // is copied from currentObject, which must still be the loaded TipoEvento.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setTiposFixos(((TipoEvento) currentObject).getTiposFixos());
        }
        vo.setCodigo(txtCodigo.getText());
        vo.setDescricao(txtDescricao.getText());
        // The new object carries only id, flag, code and description; other fields of the loaded
        // record are not carried over.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getTipoEventoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        TipoEvento vo = (TipoEvento) currentObject;
        // The description is the only value checked; the code may be left empty.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Informe a descrição.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }
}

/*
 * Edits one TipoDoc record: a read-only identifier, a code, a name and an active flag, stacked in
 * one GridBagLayout column. currentObjectToScreen fills the fields from the loaded TipoDoc.
 * screenToCurrentObject builds a new TipoDoc from the fields and stores it in the inherited
 * currentObject, which isValidBeforeSave then checks for a name. getDAO supplies the TipoDoc DAO.
 */
package mentor.gui.frame.dadosbasicos.docFinanceiro;

import com.touchcomp.basementor.model.vo.TipoDoc;

import contato.swing.ContatoCheckBox;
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
 * Registration screen of the types of financial document that titles carry.
 */
public class DocFinanceiroFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtCodigo;
    private ContatoTextField txtNome;
    private ContatoCheckBox chcAtivo;

    public DocFinanceiroFrame() {
        initComponents();
    }

    /**
     * Each caption takes one row and its field the next. rotulo returns the row after the caption
     * and linha++ steps past the field, so Identificador uses rows 0 and 1, Código 2 and 3, Nome 4
     * and 5, and the check box row 6.
     */
    private void initComponents() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        int linha = rotulo("Identificador", 0);
        add(txtIdentificador, posicao(linha++));
        txtCodigo = new ContatoTextField();
        txtCodigo.setDocument(new FixedLengthDocument(10));
        txtCodigo.setMinimumSize(new Dimension(100, 25));
        txtCodigo.setPreferredSize(new Dimension(100, 25));
        linha = rotulo("Código", linha);
        add(txtCodigo, posicao(linha++));
        txtNome = new ContatoTextField();
        txtNome.setDocument(new FixedLengthDocument(100));
        txtNome.setMinimumSize(new Dimension(400, 25));
        txtNome.setPreferredSize(new Dimension(400, 25));
        linha = rotulo("Nome", linha);
        add(txtNome, posicao(linha++));
        chcAtivo = new ContatoCheckBox();
        chcAtivo.setText("Ativo");
        // This last cell is the only one given weight, so the spare width and height go to it and
        // the rows above stay packed at the top left.
        GridBagConstraints fim = posicao(linha);
        fim.weightx = 0.1;
        fim.weighty = 0.1;
        add(chcAtivo, fim);
    }

    /**
     * Puts the caption at the given row and returns the following row, where the caller places the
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
        // With no loaded object the call does nothing, so the fields keep what they already held.
        if (currentObject != null) {
            TipoDoc vo = (TipoDoc) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtCodigo.setText(vo.getCodigo());
            txtNome.setText(vo.getNome());
            chcAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new TipoDoc is built on each call, so properties of the loaded object that this screen
        // does not show are not copied into it.
        TipoDoc vo = new TipoDoc();
        // Only a positive identifier is copied. An empty or zero field, as on a record not yet
        // saved, leaves the identifier as the new object has it.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setCodigo(txtCodigo.getText());
        vo.setNome(txtNome.getText());
        vo.setAtivo(chcAtivo.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTipoDoc();
    }

    @Override
    public void newAction() {
        // A new record starts with the active box checked.
        chcAtivo.setSelected(true);
    }

    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject rather than the fields, so it checks what screenToCurrentObject last
        // built. A blank name shows an error, moves the cursor to the name field and returns
        // false.
        TipoDoc vo = (TipoDoc) currentObject;
        if (!TextValidation.validateRequired(vo.getNome())) {
            DialogsHelper.showError("Informe o nome.");
            txtNome.requestFocus();
            return false;
        }
        return true;
    }
}

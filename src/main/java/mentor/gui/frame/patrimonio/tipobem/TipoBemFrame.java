/*
 * Edits TipoBem records: description, yearly depreciation rate and the shifts flag, laid out in
 * one left-aligned grid column. rotulo places a label on the given row and returns the next one,
 * which initComponents then uses for the field, so each label sits directly above its field.
 * screenToCurrentObject builds a new TipoBem from the fields, and isValidBeforeSave requires only
 * the description.
 */
package mentor.gui.frame.patrimonio.tipobem;

import com.touchcomp.basementor.model.vo.TipoBem;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDoubleTextField;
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
 * Registration screen of the types of asset, with their yearly depreciation rate.
 */
public class TipoBemFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtDescricao;
    private ContatoDoubleTextField txtTaxaAnualDepreciacao;
    private ContatoCheckBox chcTrabalhaTurnos;

    public TipoBemFrame() {
        initComponents();
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        // Row bookkeeping: label at 0 and field at 1, the next label at 2 and its field at 3, the
        // rate label at 4 and its field at 5, and the check box at row 6.
        int linha = rotulo("Identificador", 0);
        add(txtIdentificador, posicao(linha++));
        txtDescricao = new ContatoTextField();
        txtDescricao.setDocument(new FixedLengthDocument(100));
        // Setting both the minimum and the preferred size fixes the width at 400, so GridBagLayout
        // neither shrinks nor narrows the field when space is short.
        txtDescricao.setMinimumSize(new Dimension(400, 25));
        txtDescricao.setPreferredSize(new Dimension(400, 25));
        linha = rotulo("Descrição", linha);
        add(txtDescricao, posicao(linha++));
        txtTaxaAnualDepreciacao = new ContatoDoubleTextField();
        linha = rotulo("Taxa Anual de Depreciação (%)", linha);
        add(txtTaxaAnualDepreciacao, posicao(linha++));
        chcTrabalhaTurnos = new ContatoCheckBox();
        chcTrabalhaTurnos.setText("Trabalha em turnos");
        GridBagConstraints fim = posicao(linha);
        // Only the last component has weights, so the spare space goes to its cell and the rows
        // above stay packed in the top-left corner; with no weights at all, GridBagLayout would
        // centre the whole block.
        fim.weightx = 0.1;
        fim.weighty = 0.1;
        add(chcTrabalhaTurnos, fim);
    }

    /**
     * Returns linha + 1 so the caller can place the field on the row under the label.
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
        // A null current object leaves the fields untouched.
        if (currentObject != null) {
            TipoBem vo = (TipoBem) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtTaxaAnualDepreciacao.setDouble(vo.getTaxaAnualDepreciacao());
            chcTrabalhaTurnos.setSelectedFlag(vo.getTrabalhaTurnos());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh TipoBem is built each time, so fields not on this screen are not copied from a
        // loaded record. The identifier is set only when positive, so an empty field saves as a
        // new type.
        TipoBem vo = new TipoBem();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setTaxaAnualDepreciacao(txtTaxaAnualDepreciacao.getDouble());
        vo.setTrabalhaTurnos(chcTrabalhaTurnos.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getTipoBemDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        TipoBem vo = (TipoBem) currentObject;
        // Only the description is checked; the rate and the shifts flag are saved as entered.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Informe a descrição.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }
}

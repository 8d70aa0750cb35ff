/*
 * Edits an AvaliadorExpressoes through a read-only identifier, a description and a wrapped
 * multi-line expression. currentObjectToScreen fills the three fields, and screenToCurrentObject
 * writes the description and expression back into the evaluator it holds. isValidBeforeSave
 * requires the expression before the evaluator is saved through a CoreBaseDAO for the class.
 */
package mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes;

import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Screen of an expression evaluator: its description and expression; the callers open it in a
 * dialog to pick or complete one, and keep what it hands back.
 */
public class AvaliadorExpressoesFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtDescricao;
    private ContatoTextArea txtExpressao;

    public AvaliadorExpressoesFrame() throws FrameDependenceException {
        initComponents();
        afterShow();
    }

    private void initComponents() {
        txtIdentificador = new ContatoLongTextField();
        txtDescricao = new ContatoTextField();
        txtExpressao = new ContatoTextArea();
        setLayout(new GridBagLayout());
        txtIdentificador.setReadOnly();
        // adicionar puts each label on row linha and its field on linha + 1, so the rows passed
        // here are even. Rows 0, 2 and 4 give the three label and field pairs rows 0 to 5.
        adicionar("Identificador", txtIdentificador, 0);
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtDescricao.setMinimumSize(new Dimension(400, 25));
        txtDescricao.setPreferredSize(new Dimension(400, 25));
        adicionar("Descrição", txtDescricao, 2);
        txtExpressao.setLineWrap(true);
        // The scroll pane, not the text area, gets the 400 by 120 size, so a long expression
        // scrolls inside a fixed box.
        JScrollPane scroll = new JScrollPane(txtExpressao);
        scroll.setMinimumSize(new Dimension(400, 120));
        scroll.setPreferredSize(new Dimension(400, 120));
        adicionar("Expressão", scroll, 4);
    }

    private void adicionar(String rotulo, Component campo, int linha) {
        ContatoLabel label = new ContatoLabel();
        label.setText(rotulo);
        add(label, posicao(linha));
        add(campo, posicao(linha + 1));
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
        if (currentObject != null) {
            AvaliadorExpressoes vo = (AvaliadorExpressoes) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtExpressao.setText(vo.getExpressao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // the evaluator handed in keeps its expression table
        AvaliadorExpressoes vo = currentObject instanceof AvaliadorExpressoes ? (AvaliadorExpressoes) currentObject : new AvaliadorExpressoes();
        // The identifier is not read from the screen. It stays whatever the held evaluator had,
        // and a new evaluator gets none.
        vo.setDescricao(txtDescricao.getText());
        vo.setExpressao(txtExpressao.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // A new generic DAO for AvaliadorExpressoes is built on every call.
        return new CoreBaseDAO(AvaliadorExpressoes.class);
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Only the expression is required; a blank description passes. A blank expression shows an
        // error, focuses the text area and stops the save.
        AvaliadorExpressoes vo = (AvaliadorExpressoes) currentObject;
        if (!TextValidation.validateRequired(vo.getExpressao())) {
            DialogsHelper.showError("Informe a expressão.");
            txtExpressao.requestFocus();
            return false;
        }
        return true;
    }
}

/*
 * Edits one TipoFrete record: a description, a short code for whose account the freight is, and
 * freight and insurance percentages held as doubles. currentObjectToScreen fills the fields from
 * currentObject. screenToCurrentObject replaces currentObject with a new TipoFrete built from the
 * fields, and isValidBeforeSave then checks that new object. All labels and fields sit in one
 * GridBagLayout column.
 */
package mentor.gui.frame.dadosbasicos.tipofrete;

import com.touchcomp.basementor.model.vo.TipoFrete;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoShortTextField;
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
 * Registration screen of the freight types: whose account the freight is on (NF-e modFrete)
 * and the freight and insurance percentages.
 */
public class TipoFreteFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtDescricao;
    private ContatoShortTextField txtFretePorConta;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercSeguro;

    public TipoFreteFrame() {
        initComponents();
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        // Rows: Identificador 0 and 1, Descrição 2 and 3, Frete por conta 4 and 5, % Frete 6 and
        // 7, then the % Seguro label on 8 and its field on 9.
        int linha = rotulo("Identificador", 0);
        add(txtIdentificador, posicao(linha++));
        txtDescricao = new ContatoTextField();
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtDescricao.setMinimumSize(new Dimension(400, 25));
        txtDescricao.setPreferredSize(new Dimension(400, 25));
        linha = rotulo("Descrição", linha);
        add(txtDescricao, posicao(linha++));
        txtFretePorConta = new ContatoShortTextField();
        linha = rotulo("Frete por conta (0 a 9)", linha);
        add(txtFretePorConta, posicao(linha++));
        txtPercFrete = new ContatoDoubleTextField();
        linha = rotulo("% Frete", linha);
        add(txtPercFrete, posicao(linha++));
        txtPercSeguro = new ContatoDoubleTextField();
        linha = rotulo("% Seguro", linha);
        // txtPercSeguro is the last cell, so its nonzero weights take the spare space and keep the
        // column at the top left.
        GridBagConstraints fim = posicao(linha);
        fim.weightx = 0.1;
        fim.weighty = 0.1;
        add(txtPercSeguro, fim);
    }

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
        if (currentObject != null) {
            TipoFrete vo = (TipoFrete) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // The freight code goes through setShort and getShort, and the 0 to 9 range appears
            // only in the label text. The percentages go through setDouble and getDouble.
            txtFretePorConta.setShort(vo.getFretePorConta());
            txtPercFrete.setDouble(vo.getPercFrete());
            txtPercSeguro.setDouble(vo.getPercSeguro());
        }
    }

    @Override
    public void screenToCurrentObject() {
        TipoFrete vo = new TipoFrete();
        // Only a positive identifier is copied. Properties of TipoFrete not shown here keep the
        // new object's defaults.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setFretePorConta(txtFretePorConta.getShort());
        vo.setPercFrete(txtPercFrete.getDouble());
        vo.setPercSeguro(txtPercSeguro.getDouble());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTipoFrete();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        TipoFrete vo = (TipoFrete) currentObject;
        // Only the description is checked; the freight code and percentages may be empty or any
        // value the fields accept.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Informe a descrição.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }
}

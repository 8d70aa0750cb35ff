/*
 * A form that edits a UnidadeFederativa: a read-only identifier, an abbreviation, a description,
 * an IBGE code and a country chosen through a search panel. The fields are stacked in one
 * GridBagLayout column with each label above its field. screenToCurrentObject builds a new
 * UnidadeFederativa from the fields and replaces the current object. isValidBeforeSave reads that
 * object, so it must run after the collect. Only the abbreviation is required.
 */
package mentor.gui.frame.dadosendereco.unidadefederativa;

import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * Registration screen of the federative units (states): abbreviation, name, IBGE code and country.
 */
public class UnidadeFederativaFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtSigla;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtCodIbge;
    private SearchEntityFrame pnlPais;

    /**
     * pnlPais is created inside initComponents, so its DAO and caption can only be set after that
     * call. Before it, the field is null.
     */
    public UnidadeFederativaFrame() {
        initComponents();
        pnlPais.setBaseDAO(DAOFactory.getInstance().getDAOPais());
        pnlPais.getTxtCustom().setText("País");
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        // The rows run: Identificador 0 and 1, Sigla 2 and 3, Descrição 4 and 5, Código IBGE 6 and
        // 7. The country panel sits on row 8 with no label row of its own.
        int linha = rotulo("Identificador", 0);
        add(txtIdentificador, posicao(linha++));
        txtSigla = new ContatoTextField();
        txtSigla.setDocument(new FixedLengthDocument(2));
        txtSigla.setMinimumSize(new Dimension(100, 25));
        txtSigla.setPreferredSize(new Dimension(100, 25));
        linha = rotulo("Sigla", linha);
        add(txtSigla, posicao(linha++));
        txtDescricao = new ContatoTextField();
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtDescricao.setMinimumSize(new Dimension(400, 25));
        txtDescricao.setPreferredSize(new Dimension(400, 25));
        linha = rotulo("Descrição", linha);
        add(txtDescricao, posicao(linha++));
        txtCodIbge = new ContatoTextField();
        txtCodIbge.setDocument(new FixedLengthDocument(2));
        txtCodIbge.setMinimumSize(new Dimension(100, 25));
        txtCodIbge.setPreferredSize(new Dimension(100, 25));
        linha = rotulo("Código IBGE", linha);
        add(txtCodIbge, posicao(linha++));
        pnlPais = new SearchEntityFrame();
        // Only the country panel gets weight, so it takes the extra space and the rows above stay
        // packed at the top left.
        GridBagConstraints fim = posicao(linha);
        fim.weightx = 0.1;
        fim.weighty = 0.1;
        add(pnlPais, fim);
    }

    /**
     * Adds the label at the given row and returns the next row, where its field goes.
     */
    private int rotulo(String texto, int linha) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        add(label, posicao(linha));
        return linha + 1;
    }

    /**
     * Each call returns a new constraints object, so changing the weights for the country panel
     * affects no other component.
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
        if (currentObject != null) {
            UnidadeFederativa vo = (UnidadeFederativa) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtSigla.setText(vo.getSigla());
            txtDescricao.setText(vo.getDescricao());
            txtCodIbge.setText(vo.getCodIbge());
            // A single call both sets and displays the country in the search panel.
            pnlPais.setAndShowCurrentObject(vo.getPais());
        }
    }

    @Override
    public void screenToCurrentObject() {
        UnidadeFederativa vo = new UnidadeFederativa();
        // The identifier is copied only when it is positive, so an empty or 0 field leaves the new
        // object unset. For example, 0 leaves it unset and 27 is kept.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setSigla(txtSigla.getText());
        vo.setDescricao(txtDescricao.getText());
        vo.setCodIbge(txtCodIbge.getText());
        // This is null when no country is chosen, and nothing here rejects that.
        vo.setPais((Pais) pnlPais.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOUnidadeFederativa();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the abbreviation, the one required field.
        txtSigla.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        UnidadeFederativa vo = (UnidadeFederativa) currentObject;
        // The description, IBGE code and country are not checked here.
        if (!TextValidation.validateRequired(vo.getSigla())) {
            DialogsHelper.showError("Informe a sigla.");
            txtSigla.requestFocus();
            return false;
        }
        return true;
    }
}

/*
 * Edits one seal of a fuel pump: its read-only identifier, its number and its application date.
 * screenToCurrentObject builds a new LacreBombaCombustivel from the fields. isValidBeforeSave then
 * requires a number and a date, checked in that order, and moves focus to the first one that is
 * missing. confirmAction and deleteAction do nothing here.
 */
package mentor.gui.frame.cadastros.postocombustivel.lacrebombacombustivel;

import com.touchcomp.basementor.model.vo.LacreBombaCombustivel;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The seals of a fuel pump, shown inside the pump's screen, which hands the list in and reads it
 * back; as the pump's nozzles panel, its own toolbar walks and edits the list. A seal is its
 * number and the date it was applied.
 */
public class LacreBombaCombustivelFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private ContatoToolbarItens contatoToolBar;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNumeroLacre;
    private ContatoDateTextField txtDataAplicacao;

    public LacreBombaCombustivelFrame() {
        initComponents();
        // The toolbar can only be linked to this panel after initComponents has created it.
        contatoToolBar.setBasePanel(this);
    }

    private void initComponents() {
        contatoToolBar = new ContatoToolbarItens();
        txtIdentificador = new ContatoLongTextField();
        txtNumeroLacre = new ContatoTextField();
        txtDataAplicacao = new ContatoDateTextField();

        setLayout(new GridBagLayout());
        contatoToolBar.setRollover(true);
        add(contatoToolBar, posicao(0));
        add(rotulo("Identificador"), posicao(1));
        txtIdentificador.setReadOnly();
        add(txtIdentificador, posicao(2));
        add(rotulo("Número do Lacre"), posicao(3));
        // The FixedLengthDocument with length 20 bounds what can be typed as the seal number.
        txtNumeroLacre.setDocument(new FixedLengthDocument(20));
        txtNumeroLacre.setMinimumSize(new Dimension(200, 25));
        txtNumeroLacre.setPreferredSize(new Dimension(200, 25));
        add(txtNumeroLacre, posicao(4));
        add(rotulo("Data de Aplicação"), posicao(5));
        // The date field is the last row and the only one with weights, so it takes all spare
        // space and the rows above stay at the top left.
        GridBagConstraints g = posicao(6);
        g.weightx = 0.1;
        g.weighty = 0.1;
        add(txtDataAplicacao, g);
    }

    private static ContatoLabel rotulo(String texto) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        return label;
    }

    /**
     * Places one component per row in a single column, anchored top-left with a 3-pixel top inset
     * and a 5-pixel left inset.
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
        // With no current object the fields keep what they hold.
        if (currentObject != null) {
            LacreBombaCombustivel vo = (LacreBombaCombustivel) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtNumeroLacre.setText(vo.getNumeroLacre());
            txtDataAplicacao.setCurrentDate(vo.getDataAplicacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        LacreBombaCombustivel vo = new LacreBombaCombustivel();
        // The identifier is set only when it is positive, so a seal not yet saved keeps a null
        // identifier.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setNumeroLacre(txtNumeroLacre.getText());
        vo.setDataAplicacao(txtDataAplicacao.getCurrentDate());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(LacreBombaCombustivel.class);
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the seal number, because the identifier above it is read-only.
        txtNumeroLacre.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates the object that screenToCurrentObject built, so that method must run first.
        LacreBombaCombustivel vo = (LacreBombaCombustivel) currentObject;
        if (!TextValidation.validateRequired(vo.getNumeroLacre())) {
            DialogsHelper.showError("Informe o número do lacre!");
            txtNumeroLacre.requestFocus();
            return false;
        }
        // The date is checked only after the number has passed, so the user sees one error at a
        // time.
        if (!TextValidation.validateRequired(vo.getDataAplicacao())) {
            DialogsHelper.showError("Informe a data de aplicação do lacre!");
            txtDataAplicacao.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Seals are saved with the pump, from the list.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Does nothing, in the same way as confirmAction.
     */
    @Override
    public void deleteAction() throws ExceptionService {
    }
}

/*
 * Edit panel for one DadosFichaFinanceira entry, with its own item toolbar, a read-only identifier
 * and date, and a wrapping note area, stacked in one GridBagLayout column. newAction stamps the
 * current date. screenToCurrentObject builds a fresh entry from the fields and replaces
 * currentObject. isValidBeforeSave then checks that entry's note, so it must run after
 * screenToCurrentObject.
 */
package mentor.gui.frame.pessoas.cliente;

import com.touchcomp.basementor.model.vo.DadosFichaFinanceira;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The entries of a client's credit file, shown inside the client screen, which hands the list in
 * and reads it back; its own toolbar walks and edits the list. An entry is a dated note.
 */
public class DadosFichaFinanceiraFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private ContatoToolbarItens contatoToolbarItens;
    private ContatoLongTextField txtIdentificador;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextArea txtObservacao;

    public DadosFichaFinanceiraFrame() {
        initComponents();
        // The toolbar is linked only after initComponents creates it; calling this earlier would
        // hit a null field.
        contatoToolbarItens.setBasePanel(this);
    }

    private void initComponents() {
        contatoToolbarItens = new ContatoToolbarItens();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtObservacao = new ContatoTextArea();

        setLayout(new GridBagLayout());
        contatoToolbarItens.setRollover(true);
        // The toolbar, then each label above its field, fill rows 0 to 6 in order.
        add(contatoToolbarItens, posicao(0));
        add(rotulo("Identificador"), posicao(1));
        txtIdentificador.setReadOnly();
        add(txtIdentificador, posicao(2));
        add(rotulo("Data Cadastro"), posicao(3));
        // The date is not typed; it comes from newAction or from the loaded entry.
        txtDataCadastro.setReadOnly();
        add(txtDataCadastro, posicao(4));
        add(rotulo("Observação"), posicao(5));
        txtObservacao.setLineWrap(true);
        txtObservacao.setWrapStyleWord(true);
        // The note area sits in a 500x150 scroll pane. That pane, not the area, gets the weights,
        // so it takes the spare room and keeps the stack at the top-left.
        JScrollPane scroll = new JScrollPane(txtObservacao);
        scroll.setMinimumSize(new Dimension(500, 150));
        scroll.setPreferredSize(new Dimension(500, 150));
        GridBagConstraints g = posicao(6);
        g.weightx = 0.1;
        g.weighty = 0.1;
        add(scroll, g);
    }

    private static ContatoLabel rotulo(String texto) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        return label;
    }

    /**
     * Returns a new constraints object in column 0 at the given row, anchored north-west with 3
     * pixels above and 5 to the left.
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
        // With a null currentObject, nothing is cleared.
        if (currentObject != null) {
            DadosFichaFinanceira vo = (DadosFichaFinanceira) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtObservacao.setText(vo.getObservacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        DadosFichaFinanceira vo = new DadosFichaFinanceira();
        // Only a positive identifier is copied, so a new entry goes out with no identifier.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // If the date field is empty, the current time is used, so every entry built here has a
        // date.
        vo.setDataCadastro(txtDataCadastro.getCurrentDate() != null ? txtDataCadastro.getCurrentDate() : new Date());
        vo.setObservacao(txtObservacao.getText());
        currentObject = vo;
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new entry shows the current date in the read-only date field, and
        // screenToCurrentObject then copies it from there.
        txtDataCadastro.setCurrentDate(new Date());
    }

    @Override
    public CoreBaseDAO getDAO() {
        // A plain CoreBaseDAO bound to DadosFichaFinanceira, created anew on each call.
        return new CoreBaseDAO(DadosFichaFinanceira.class);
    }

    @Override
    public void getFirstFocus() {
        txtObservacao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        DadosFichaFinanceira vo = (DadosFichaFinanceira) currentObject;
        // The note is the only required value; an empty one stops the save and returns focus to
        // it.
        if (!TextValidation.validateRequired(vo.getObservacao())) {
            DialogsHelper.showError("Informe a observação.");
            txtObservacao.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Entries are saved with the client, from the list.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }
}

/*
 * An address panel that other screens embed. It has six label-and-field rows in two columns, with
 * a city search panel below that spans both columns. currentObjectToScreen and
 * screenToCurrentObject move data between an Endereco and the fields. screenToCurrentObject writes
 * into the Endereco already held and creates one only when none is held. clearScreen drops the
 * held object, so the next collect starts a new address. isValidBeforeSave checks the collected
 * object and requires a street and a city.
 */
package mentor.gui.frame.dadosendereco.endereco;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Endereco;

import contato.interfaces.ContatoClearComponent;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JComponent;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreDAOFactory;

/**
 * The address panel that the person screens embed: street, number, complement, district,
 * reference, postal code and city of an Endereco.
 */
public class EnderecoFrame extends BasePanel implements ContatoClearComponent {

    private final ContatoTextField txtCep = new ContatoTextField();
    private final ContatoTextField txtLogradouro = new ContatoTextField();
    private final ContatoTextField txtNumero = new ContatoTextField();
    private final ContatoTextField txtComplemento = new ContatoTextField();
    private final ContatoTextField txtBairro = new ContatoTextField();
    private final ContatoTextField txtReferencia = new ContatoTextField();
    /**
     * The city panel's current object is the Cidade that screenToCurrentObject stores.
     */
    private final SearchEntityFrame pnlCidade = new SearchEntityFrame();

    public EnderecoFrame() {
        // The city DAO is set at construction so the search panel can look up cities.
        pnlCidade.setBaseDAO(CoreDAOFactory.getInstance().getDAOCidade());
        int y = 0;
        adicionar("CEP", txtCep, y++);
        adicionar("Logradouro", txtLogradouro, y++);
        adicionar("Número", txtNumero, y++);
        adicionar("Complemento", txtComplemento, y++);
        adicionar("Bairro", txtBairro, y++);
        adicionar("Referência", txtReferencia, y++);
        // The city panel goes on the row after the six text rows (y = 6). Its weights of 1 let it
        // take the remaining space, which keeps the rows above packed at the top.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.gridwidth = 2;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1;
        c.weighty = 1;
        c.insets = new Insets(3, 5, 0, 0);
        add(pnlCidade, c);
    }

    /**
     * The label goes in column 0 at row y. The field goes in column 1 and stretches horizontally
     * with weight 1, so it widens with the panel.
     */
    private void adicionar(String rotulo, JComponent campo, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(new ContatoLabel(rotulo), c);
        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = y;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        c.insets = new Insets(3, 5, 0, 5);
        add(campo, c);
    }

    @Override
    public void currentObjectToScreen() {
        Endereco vo = (Endereco) currentObject;
        if (vo != null) {
            txtCep.setText(vo.getCep());
            txtLogradouro.setText(vo.getLogradouro());
            txtNumero.setText(vo.getNumero());
            txtComplemento.setText(vo.getComplemento());
            txtBairro.setText(vo.getBairro());
            txtReferencia.setText(vo.getReferencia());
            // The city panel is given the Cidade and then asked to show it; setting it alone would
            // not display it.
            pnlCidade.setCurrentObject(vo.getCidade());
            pnlCidade.currentObjectToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reusing the held Endereco keeps a loaded address's identity on save. The text is stored
        // as typed, with no trimming.
        Endereco vo = currentObject != null ? (Endereco) currentObject : new Endereco();
        vo.setCep(txtCep.getText());
        vo.setLogradouro(txtLogradouro.getText());
        vo.setNumero(txtNumero.getText());
        vo.setComplemento(txtComplemento.getText());
        vo.setBairro(txtBairro.getText());
        vo.setReferencia(txtReferencia.getText());
        // This is null when no city was chosen, and isValidBeforeSave rejects that.
        vo.setCidade((Cidade) pnlCidade.getCurrentObject());
        currentObject = vo;
    }

    /**
     * A cleared panel starts a new address, so that the next record saved doesn't write into the
     * last one; a host screen's own clear reaches it through clear().
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlCidade.clearScreen();
        currentObject = null;
    }

    @Override
    public void clear() {
        clearScreen();
    }

    @Override
    public void callCurrentObjectToScreen() {
        // The address given to show outlives the clear.
        Object vo = currentObject;
        clearScreen();
        currentObject = vo;
        currentObjectToScreen();
    }

    @Override
    public boolean isValidBeforeSave() {
        Endereco vo = (Endereco) currentObject;
        // A null object, or a street that is blank after trimming (for example "  "), fails.
        // Number, CEP, district and the other fields stay optional.
        if (vo == null || vo.getLogradouro() == null || vo.getLogradouro().trim().isEmpty()) {
            DialogsHelper.showError("Informe o Logradouro.");
            txtLogradouro.requestFocus();
            return false;
        }
        // This error moves no focus, unlike the street error.
        if (vo.getCidade() == null) {
            DialogsHelper.showError("Informe a Cidade.");
            return false;
        }
        return true;
    }

    /**
     * Makes the fields read-only, for a screen that only shows a person's address.
     */
    public void bloquearCampos() {
        // The city search panel is locked by its own call, next to the panel's read-only switch.
        setReadOnly();
        pnlCidade.setReadOnly();
    }
}

/*
 * Edits a driver record, which consists of its identifier and the person who is the driver.
 * preencherPessoa lets another screen preset that person. screenToCurrentObject builds a new
 * Motorista from the fields, and isValidBeforeSave then rejects it if no person is chosen. The DAO
 * comes from CoreDAOFactory.
 */
package mentor.gui.frame.cadastros.transportes.motorista;

import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Screen of a driver: the person it is; the person screen opens it for its person.
 */
public class MotoristaFrame extends BasePanel {

    /**
     * Holds the person given through setPessoa or preencherPessoa; the record is built from the
     * search panel, not from this field.
     */
    private Pessoa pessoa;
    private ContatoLongTextField txtIdentificador;
    private SearchEntityFrame pnlPessoa;

    public MotoristaFrame() {
        setLayout(new GridBagLayout());
        ContatoLabel lblIdentificador = new ContatoLabel();
        lblIdentificador.setText("Identificador");
        add(lblIdentificador, posicao(0));
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        add(txtIdentificador, posicao(1));
        pnlPessoa = new SearchEntityFrame();
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlPessoa.getTxtCustom().setText("Pessoa");
        // The person panel is the last row and the only one with weights, so it takes all spare
        // space.
        GridBagConstraints g = posicao(2);
        g.weightx = 0.1;
        g.weighty = 0.1;
        add(pnlPessoa, g);
    }

    private static GridBagConstraints posicao(int y) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = y;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        return g;
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the fields keep what they hold.
        if (currentObject != null) {
            Motorista vo = (Motorista) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
        }
    }

    @Override
    public void screenToCurrentObject() {
        Motorista vo = new Motorista();
        // The identifier is copied as it is, so an empty field gives a null identifier.
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates the object that screenToCurrentObject built, so that method must run first.
        if (((Motorista) currentObject).getPessoa() == null) {
            DialogsHelper.showError("Informe a pessoa.");
            pnlPessoa.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOMotorista();
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * Takes the person the record is made for.
     */
    public void preencherPessoa(Pessoa p) {
        // Both records the person and shows it in the search panel, so that a later
        // screenToCurrentObject picks it up from there.
        setPessoa(p);
        pnlPessoa.setAndShowCurrentObject(p);
    }
}

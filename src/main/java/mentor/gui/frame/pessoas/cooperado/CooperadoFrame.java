/*
 * Edits a cooperative member record whose only data is its client. The constructor lays out an
 * identifier label, a read-only identifier field and a client search panel in one column.
 * currentObjectToScreen and screenToCurrentObject move a Cooperado between these fields, and
 * isValidBeforeSave requires the client. setPnlCliente lets another screen preset the client and
 * its person.
 */
package mentor.gui.frame.pessoas.cooperado;

import com.touchcomp.basementor.model.vo.Cooperado;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Cliente;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * Screen of a cooperative member: the client it is; the client screen opens it for its client.
 */
public class CooperadoFrame extends BasePanel {

    /**
     * Person of the client preset through setPnlCliente; it is kept only here and is never written
     * to the Cooperado.
     */
    private Pessoa pessoa;
    private ContatoLongTextField txtIdentificador;
    private SearchEntityFrame pnlCliente;

    public CooperadoFrame() {
        setLayout(new GridBagLayout());
        ContatoLabel lblIdentificador = new ContatoLabel();
        lblIdentificador.setText("Identificador");
        add(lblIdentificador, posicao(0));
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        add(txtIdentificador, posicao(1));
        pnlCliente = new SearchEntityFrame();
        pnlCliente.setBaseDAO(DAOFactory.getInstance().getDAOCliente());
        pnlCliente.getTxtCustom().setText("Cliente");
        // Only the last row gets weight, so spare space falls below and to the right of it and the
        // rows above stay packed at the top left.
        GridBagConstraints g = posicao(2);
        g.weightx = 0.1;
        g.weighty = 0.1;
        add(pnlCliente, g);
    }

    /**
     * Builds constraints for row y of the single column, anchored north-west with a 3 pixel top
     * inset and a 5 pixel left inset.
     */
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
        if (currentObject != null) {
            Cooperado vo = (Cooperado) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlCliente.setAndShowCurrentObject(vo.getCliente());
        }
    }

    @Override
    public void screenToCurrentObject() {
        Cooperado vo = new Cooperado();
        // A null or non-positive identifier is not copied, so a screen with no saved id builds a
        // Cooperado without one.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setCliente((Cliente) pnlCliente.getCurrentObject());
        // A fresh Cooperado replaces the current object each time, so any data not shown on the
        // screen is not carried over.
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the object that screenToCurrentObject built; the client is the only required
        // field.
        if (((Cooperado) currentObject).getCliente() == null) {
            DialogsHelper.showError("Informe o cliente.");
            pnlCliente.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void getFirstFocus() {
        pnlCliente.requestFocus();
    }

    @Override
    public CoreBaseDAO getDAO() {
        // A generic DAO for Cooperado is created on each call.
        return new CoreBaseDAO(Cooperado.class);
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
        setPessoa(p);
    }

    public void setPnlCliente(Cliente cliente) {
        // A null client clears the stored person as well as the panel.
        preencherPessoa(cliente == null ? null : cliente.getPessoa());
        pnlCliente.setAndShowCurrentObject(cliente);
    }
}

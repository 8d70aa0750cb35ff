/*
 * Edits a redispatch carrier record: identifier, active flag, the person chosen through a search
 * panel, and a free name. preencherPessoa fills a new record from a given person, setting both the
 * search panel and the name. It also keeps the person in the pessoa field, which
 * screenToCurrentObject does not read. The person written to the record is the one in the search
 * panel.
 */
package mentor.gui.frame.pessoas.transportadorredespacho;

import com.touchcomp.basementor.model.vo.TransportadorRedespacho;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Screen of a redispatch carrier: its person, the name that the client screen shows and whether it
 * is active; the person screen opens it for its person.
 */
public class TransportadorRedespachoFrame extends BasePanel {

    private Pessoa pessoa;
    private ContatoLongTextField txtIdentificador;
    private ContatoCheckBox chkAtivo;
    private SearchEntityFrame pnlPessoa;
    private ContatoTextField txtNome;

    /**
     * Each adicionar call stacks its label, if any, and then its field in column 0.
     */
    public TransportadorRedespachoFrame() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        adicionar("Identificador", txtIdentificador);
        chkAtivo = new ContatoCheckBox();
        chkAtivo.setText("Ativo");
        adicionar(null, chkAtivo);
        pnlPessoa = new SearchEntityFrame();
        // The finder searches persons through the person DAO of the core DAO factory.
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlPessoa.getTxtCustom().setText("Pessoa");
        adicionar(null, pnlPessoa);
        txtNome = new ContatoTextField();
        txtNome.setColumns(40);
        adicionar("Nome", txtNome);
    }

    /**
     * gridy stays RELATIVE, so each component, label or field, goes on the row after the previous
     * one. A null label adds only the field.
     */
    private void adicionar(String rotulo, Component campo) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        if (rotulo != null) {
            ContatoLabel lbl = new ContatoLabel();
            lbl.setText(rotulo);
            add(lbl, g);
        }
        add(campo, g);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TransportadorRedespacho vo = (TransportadorRedespacho) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            txtNome.setText(vo.getNome());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a fresh object on each call instead of updating the one shown.
        TransportadorRedespacho vo = new TransportadorRedespacho();
        // The identifier is copied as read, whether it is null or not.
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setNome(txtNome.getText());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        TransportadorRedespacho vo = (TransportadorRedespacho) currentObject;
        // A record without a person is refused, and focus goes to the person finder.
        if (vo.getPessoa() == null) {
            DialogsHelper.showError("Informe a pessoa.");
            pnlPessoa.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getTransportadorRedespachoDAO();
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * Takes the person the record is made for, and its name.
     */
    public void preencherPessoa(Pessoa p) {
        setPessoa(p);
        pnlPessoa.setAndShowCurrentObject(p);
        // A null person leaves the name empty.
        txtNome.setText(p != null ? p.getNome() : null);
    }
}

/*
 * Registration panel for a carrier-set type that mirrors one TipoConjuntoTransportador, held in
 * the inherited currentObject, into a read-only identifier field and a description field.
 * currentObjectToScreen copies the object into the fields. screenToCurrentObject drops the old
 * object and stores a new one built from the fields. isValidBeforeSave reads that new object, so
 * the save check depends on that copy having run first. Labels and fields sit in one column at
 * fixed rows 0 to 3.
 */
package mentor.gui.frame.cadastros.transportes.tipoconjuntotransportador;

import com.touchcomp.basementor.model.vo.TipoConjuntoTransportador;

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
 * Registration screen of the types of carrier set (truck, trailer...), which the transport
 * billing options and the CT-e read by their description.
 */
public class TipoConjuntoTransportadorFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtDescricao;

    public TipoConjuntoTransportadorFrame() {
        initComponents();
    }

    private void initComponents() {
        txtIdentificador = new ContatoLongTextField();
        txtDescricao = new ContatoTextField();
        ContatoLabel lblIdentificador = new ContatoLabel();
        ContatoLabel lblDescricao = new ContatoLabel();

        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        add(lblIdentificador, posicao(0));
        txtIdentificador.setReadOnly();
        add(txtIdentificador, posicao(1));

        lblDescricao.setText("Descrição");
        add(lblDescricao, posicao(2));
        txtDescricao.setDocument(new FixedLengthDocument(100));
        txtDescricao.setMinimumSize(new Dimension(400, 25));
        txtDescricao.setPreferredSize(new Dimension(400, 25));
        // The description on row 3 is the last cell and the only one with weight, so extra space
        // goes to it and every component anchored NORTHWEST stays at the top-left.
        GridBagConstraints g = posicao(3);
        g.weightx = 0.1;
        g.weighty = 0.1;
        add(txtDescricao, g);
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
        // Nothing changes on screen when no object is loaded.
        if (currentObject != null) {
            TipoConjuntoTransportador vo = (TipoConjuntoTransportador) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        TipoConjuntoTransportador vo = new TipoConjuntoTransportador();
        // Only a positive identifier is carried over; null or zero leaves the new object's
        // identifier unset.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTipoConjuntoTransportador();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        TipoConjuntoTransportador vo = (TipoConjuntoTransportador) currentObject;
        // On a missing description the error is shown, focus moves to the field, and false stops
        // the save.
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Informe a descrição.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }
}

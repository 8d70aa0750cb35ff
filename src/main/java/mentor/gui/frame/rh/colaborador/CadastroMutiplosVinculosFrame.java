/*
 * Edits one CadastroMultiplosVinculos record: the screen shows only its read-only identifier, and
 * a toolbar is bound to this panel. The collaborator is not typed here. screenToCurrentObject
 * takes it from a ColaboradorSemVinculoFrame that the owning screen must hand in through
 * setColaboradorSemVinculo beforehand. Until that setter is called, the collaborator on the record
 * is left as it was.
 */
package mentor.gui.frame.rh.colaborador;

import com.touchcomp.basementor.model.vo.CadastroMultiplosVinculos;
import com.touchcomp.basementor.model.vo.Colaborador;

import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.pessoas.colaborador.ColaboradorSemVinculoFrame;

import mentorcore.dao.CoreBaseDAO;

/**
 * The multiple employment links of the collaborator open in the collaborator screen, which hands
 * the list in and reads it back; the toolbar inserts, edits and removes the items.
 */
public class CadastroMutiplosVinculosFrame extends BasePanel {

    /**
     * The toolbar is built with this panel as its owner, and the getter exposes it to the screen
     * that embeds this panel.
     */
    private final ContatoToolbarItens toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
    private final IdentificadorTextField txtIdentificador = new IdentificadorTextField();
    /**
     * Stays null until setColaboradorSemVinculo is called.
     */
    private ColaboradorSemVinculoFrame colaboradorSemVinculo;

    public CadastroMutiplosVinculosFrame() {
        setLayout(new GridBagLayout());
        // The identifier is display only; screenToCurrentObject never reads it back.
        txtIdentificador.setReadOnly();
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(toolbarItensBasicButtons1, c);
        c.gridy = 1;
        add(new ContatoLabel("Identificador"), c);
        c.gridy = 2;
        // Only this last cell has weights, so it takes all the spare space and the cells above
        // stay packed at the top-left. The same constraints object is reused, so its weights must
        // be set last.
        c.weightx = 1;
        c.weighty = 1;
        add(txtIdentificador, c);
    }

    @Override
    public void currentObjectToScreen() {
        CadastroMultiplosVinculos vo = (CadastroMultiplosVinculos) currentObject;
        // A null current object leaves the field showing its previous value.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the current record when there is one, so its other fields survive and only the
        // collaborator is replaced; a new record is created only when there is none.
        CadastroMultiplosVinculos vo = currentObject != null ? (CadastroMultiplosVinculos) currentObject : new CadastroMultiplosVinculos();
        if (colaboradorSemVinculo != null) {
            vo.setColaborador((Colaborador) colaboradorSemVinculo.getCurrentObject());
        }
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // A new DAO is built on every call, bound to CadastroMultiplosVinculos.
        return new CoreBaseDAO(CadastroMultiplosVinculos.class);
    }

    public ContatoToolbarItens getToolbarItensBasicButtons1() {
        return toolbarItensBasicButtons1;
    }

    public ColaboradorSemVinculoFrame getColaboradorSemVinculo() {
        return colaboradorSemVinculo;
    }

    public void setColaboradorSemVinculo(ColaboradorSemVinculoFrame colaboradorSemVinculo) {
        this.colaboradorSemVinculo = colaboradorSemVinculo;
    }
}

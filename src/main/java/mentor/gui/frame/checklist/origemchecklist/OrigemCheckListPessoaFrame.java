/*
 * Panel for a person's checklist origin that maps one OrigemCheckList, held in the inherited
 * currentObject, onto a read-only identifier, an active check box and two entity finders, one for
 * the person and one for the check-in/out location. Callers pass in the person through
 * preencherPessoa or buildPessoa, which store it in the pessoa field and show it in the person
 * finder. screenToCurrentObject takes the person from the finder, not from the field.
 * isValidBeforeSave reads the object that screenToCurrentObject last built.
 */
package mentor.gui.frame.checklist.origemchecklist;

import com.touchcomp.basementor.model.vo.LocalCheckinout;
import com.touchcomp.basementor.model.vo.OrigemCheckList;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Screen of a person's checklist origin: the person, whether it is active and its check-in/out
 * location; the person screen opens it for its person.
 */
public class OrigemCheckListPessoaFrame extends BasePanel {

    private Pessoa pessoa;
    private ContatoLongTextField txtIdentificador;
    private ContatoCheckBox chkAtivo;
    private SearchEntityFrame pnlPessoa;
    private SearchEntityFrame pnlLocalCheckinout;

    public OrigemCheckListPessoaFrame() {
        // Each call to adicionar places its component below the previous one, so the order of
        // these calls is the order on screen.
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        adicionar("Identificador", txtIdentificador);
        chkAtivo = new ContatoCheckBox();
        chkAtivo.setText("Ativo");
        adicionar(null, chkAtivo);
        pnlPessoa = new SearchEntityFrame();
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlPessoa.getTxtCustom().setText("Pessoa");
        adicionar(null, pnlPessoa);
        pnlLocalCheckinout = new SearchEntityFrame();
        pnlLocalCheckinout.setBaseDAO(new CoreBaseDAO(LocalCheckinout.class));
        pnlLocalCheckinout.getTxtCustom().setText("Local Checkin/out");
        adicionar(null, pnlLocalCheckinout);
    }

    private void adicionar(String rotulo, Component campo) {
        GridBagConstraints g = new GridBagConstraints();
        // With gridx fixed and gridy left at RELATIVE, GridBagLayout puts each component directly
        // under the last one added in column 0. Reusing g for both the label and the field works
        // because the layout keeps its own copy of the constraints.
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
            OrigemCheckList vo = (OrigemCheckList) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            pnlLocalCheckinout.setAndShowCurrentObject(vo.getLocalCheckinout());
        }
    }

    @Override
    public void screenToCurrentObject() {
        OrigemCheckList vo = new OrigemCheckList();
        // The identifier is copied as is, so an empty field gives a null identifier.
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setLocalCheckinout((LocalCheckinout) pnlLocalCheckinout.getCurrentObject());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Only the person is required; the location and the active flag may be left empty.
        if (((OrigemCheckList) currentObject).getPessoa() == null) {
            DialogsHelper.showError("Informe a pessoa.");
            pnlPessoa.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // A new CoreBaseDAO for OrigemCheckList is built on each call.
        return new CoreBaseDAO(OrigemCheckList.class);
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
        // After these two calls, both the pessoa field and the finder hold p.
        setPessoa(p);
        pnlPessoa.setAndShowCurrentObject(p);
    }

    public void buildPessoa(Pessoa p) {
        preencherPessoa(p);
    }
}

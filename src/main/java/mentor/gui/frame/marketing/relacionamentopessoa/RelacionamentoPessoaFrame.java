/*
 * Edits RelacionamentoPessoa records on a BasePanel: the constructor stacks a label and a field
 * for each value in one column, and currentObjectToScreen and screenToCurrentObject copy between
 * those fields and the record. Saving is refused by isValidBeforeSave when the record has no
 * person. Callers that open the screen on a person call pessoaToScreen first and then
 * initFieldsData, which loads that person's records newest first and shows the first one. The
 * pessoa field is kept apart from the person picked in the search panel, and only initFieldsData
 * reads it.
 */
package mentor.gui.frame.marketing.relacionamentopessoa;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

/**
 * Screen of the contacts with a person: the person, the date, the origin and the subject; other
 * screens open it on a person.
 */
public class RelacionamentoPessoaFrame extends BasePanel {

    /**
     * Set only by pessoaToScreen; while it is null, initFieldsData loads nothing.
     */
    private Pessoa pessoa;
    private ContatoLongTextField txtIdentificador;
    private DataCadastroTextField txtDataCadastro;
    private SearchEntityFrame pnlPessoa;
    private ContatoDateTextField txtDataRelacionamento;
    private ContatoTextField txtOrigemRel;
    private ContatoTextComponent txtAssunto;

    public RelacionamentoPessoaFrame() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        adicionar("Identificador", txtIdentificador);
        txtDataCadastro = new DataCadastroTextField();
        adicionar("Data Cadastro", txtDataCadastro);
        pnlPessoa = new SearchEntityFrame();
        pnlPessoa.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlPessoa.getTxtCustom().setText("Pessoa");
        // A null label adds no caption, because the search panel shows its own through
        // getTxtCustom.
        adicionar(null, pnlPessoa);
        txtDataRelacionamento = new ContatoDateTextField();
        adicionar("Data Relacionamento", txtDataRelacionamento);
        txtOrigemRel = new ContatoTextField();
        adicionar("Origem", txtOrigemRel);
        txtAssunto = new ContatoTextComponent();
        adicionar("Assunto", txtAssunto);
    }

    /**
     * Column 0 is fixed and gridy stays at its RELATIVE default, so each component goes below the
     * one added before it. A label, when given, sits above its field.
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
        // A null current object leaves the fields as they are.
        if (currentObject != null) {
            RelacionamentoPessoa vo = (RelacionamentoPessoa) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            txtDataRelacionamento.setCurrentDate(vo.getDataRelacionamento());
            txtOrigemRel.setText(vo.getOrigemRel());
            txtAssunto.setText(vo.getAssunto());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on every call, so a value of the former object that has no field
        // on this screen is not carried over.
        RelacionamentoPessoa vo = new RelacionamentoPessoa();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The company and user come from the logged-in session, not from the screen.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setUsuario(StaticObjects.getUsuario());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setDataRelacionamento(txtDataRelacionamento.getCurrentDate());
        vo.setOrigemRel(txtOrigemRel.getText());
        vo.setAssunto(txtAssunto.getText());
        currentObject = vo;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Casts currentObject without a null check. With no person selected it shows the message
        // and returns false.
        if (((RelacionamentoPessoa) currentObject).getPessoa() == null) {
            DialogsHelper.showError("Informe a pessoa.");
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getRelacionamentoPessoaDAO();
    }

    /**
     * Takes the person whose contacts are recorded.
     */
    public void pessoaToScreen(Pessoa pessoa) {
        // Keeps the person for initFieldsData and also shows it in the search panel, so a new
        // record starts with that person.
        this.pessoa = pessoa;
        pnlPessoa.setAndShowCurrentObject(pessoa);
    }

    /**
     * Loads the contacts recorded with the person given to pessoaToScreen and shows the first.
     */
    public void initFieldsData() {
        if (pessoa == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pessoa", pessoa);
        // Replaces the panel's list with the person's records, sorted by relationship date, newest
        // first.
        setList(getDAO().executeHQL(params, "from RelacionamentoPessoa r where r.pessoa = :pessoa order by r.dataRelacionamento desc"));
        // first() is called only on a non-empty list; an empty result leaves nothing shown.
        if (!isListEmpty()) {
            first();
        }
    }
}

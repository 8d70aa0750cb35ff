/*
 * Edits a transport person, that is, a person together with a list of billing units.
 * currentObjectToScreen copies the record's units into unidadesFaturamento and shows the first
 * one's description. screenToCurrentObject builds a new PessoaTransporte for the logged company.
 * It creates a default unit from the person when the list is empty and points every unit at the
 * new record. clearScreen empties the list so that units do not carry over to the next record.
 */
package mentor.gui.frame.cadastros.transportes.pessoatransporte;

import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Screen of a transport person (a CT-e's sender or receiver): its person and its billing unit, made
 * from the person; the person screen opens it for its person.
 */
public class PessoaTransporteFrame extends BasePanel {

    private Pessoa pessoa;
    /**
     * Screen-owned copy of the record's billing units; only its first entry is shown.
     */
    private List<UnidadeFatTransporte> unidadesFaturamento = new ArrayList<>();
    private ContatoLongTextField txtIdentificador;
    private DataCadastroTextField txtDataCadastro;
    private SearchEntityFrame pnlPessoa;
    private ContatoTextField txtUnidadeFaturamento;

    public PessoaTransporteFrame() {
        setLayout(new GridBagLayout());
        txtIdentificador = new ContatoLongTextField();
        txtIdentificador.setReadOnly();
        adicionar("Identificador", txtIdentificador);
        txtDataCadastro = new DataCadastroTextField();
        adicionar("Data Cadastro", txtDataCadastro);
        pnlPessoa = new SearchEntityFrame();
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
        pnlPessoa.getTxtCustom().setText("Pessoa");
        // Passing a null label adds the search panel without a label of its own.
        adicionar(null, pnlPessoa);
        txtUnidadeFaturamento = new ContatoTextField();
        txtUnidadeFaturamento.setColumns(40);
        txtUnidadeFaturamento.setReadOnly();
        adicionar("Unidade de Faturamento", txtUnidadeFaturamento);
    }

    /**
     * Each call stacks its components in column 0. Because gridy is left at RELATIVE, each one
     * goes just below the component added before it.
     */
    private void adicionar(String rotulo, Component campo) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        // When there is a label, it is added first, so it appears above its field.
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
            PessoaTransporte vo = (PessoaTransporte) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            // Copies the record's list into a new ArrayList, so units added later go into this
            // copy. A null list becomes an empty one.
            unidadesFaturamento = vo.getUnidadeFatTransporte() != null ? new ArrayList<>(vo.getUnidadeFatTransporte()) : new ArrayList<>();
            // Shows only the first unit's description; with no units the field is emptied.
            txtUnidadeFaturamento.setText(unidadesFaturamento.isEmpty() ? null : unidadesFaturamento.get(0).getDescricao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        PessoaTransporte vo = new PessoaTransporte();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The record always takes the logged company, whatever company it was loaded with.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        // The default unit is created only when a person is chosen, and only if the list is still
        // empty. For example, a new record for a person named "Ana" gets one unit described as
        // "Ana".
        if (vo.getPessoa() != null) {
            criarUnidadeFaturamentoPadrao(vo.getPessoa());
        }
        // The record is new on every call, so each unit is pointed again at the instance that is
        // about to be saved.
        for (UnidadeFatTransporte u : unidadesFaturamento) {
            u.setPessoaTransporte(vo);
        }
        vo.setUnidadeFatTransporte(unidadesFaturamento);
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // super.clearScreen does not touch this list, so it is replaced here; otherwise the next
        // record would inherit the old units.
        unidadesFaturamento = new ArrayList<>();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates the object that screenToCurrentObject built, so that method must run first.
        if (((PessoaTransporte) currentObject).getPessoa() == null) {
            DialogsHelper.showError("Informe a pessoa.");
            pnlPessoa.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOPessoaTransporte();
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
        pnlPessoa.setAndShowCurrentObject(p);
    }

    /**
     * The person's name, state registration and address become the first billing unit when there
     * is none yet.
     */
    public void criarUnidadeFaturamentoPadrao(Pessoa p) {
        // Does nothing when any unit exists, so calling it again does not add a second unit.
        if (unidadesFaturamento.isEmpty()) {
            UnidadeFatTransporte u = new UnidadeFatTransporte();
            u.setDescricao(p.getNome());
            // Marks this unit as the default one with the value 1.
            u.setUnidadeFatPadrao((short) 1);
            // Without a complemento the state registration is left unset.
            if (p.getComplemento() != null) {
                u.setInscricaoEstadual(p.getComplemento().getInscEst());
            }
            if (p.getEndereco() != null) {
                // Copies six address fields into a new Endereco, so the unit does not share the
                // person's address object. Fields outside these six are not copied.
                Endereco end = new Endereco();
                end.setBairro(p.getEndereco().getBairro());
                end.setCep(p.getEndereco().getCep());
                end.setCidade(p.getEndereco().getCidade());
                end.setComplemento(p.getEndereco().getComplemento());
                end.setLogradouro(p.getEndereco().getLogradouro());
                end.setNumero(p.getEndereco().getNumero());
                u.setEndereco(end);
            }
            unidadesFaturamento.add(u);
            txtUnidadeFaturamento.setText(u.getDescricao());
        }
    }
}

/*
 * Edits one billing unit of an RPS taker/provider: a description, a state registration and an
 * address that cannot be typed. newAction fills a fresh unit from the person chosen in the
 * TomadorPrestadorRPSFrame given through setPessoaTransporteFrame, so that frame must be set
 * first. The endereco field carries the shown address between mostrarEndereco,
 * screenToCurrentObject and clearScreen, since the read-only address field holds only its text.
 * confirmAction and deleteAction do nothing here.
 */
package mentor.gui.frame.pessoas.tomadorprestador;

import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The billing units of an RPS taker/provider, shown inside its screen, which hands the list in and
 * reads it back; as the supplier's billing units panel, its own toolbar walks and edits the list.
 * A unit is its description, state registration and address; a new one starts from the person of
 * the taker/provider, as the screen's default unit does.
 */
public class UnidadeFatTomPrestRPSFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * The taker/provider screen whose person supplies a new unit's address and name; it stays null
     * until setPessoaTransporteFrame is called.
     */
    private TomadorPrestadorRPSFrame pessoaTransporteFrame;

    private ContatoToolbarItens contatoToolbarItens;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtInscricaoEstadual;
    private ContatoTextField txtEndereco;
    // The unit's address, kept while it is shown; it comes from the person.
    private Endereco endereco;

    public UnidadeFatTomPrestRPSFrame() {
        initComponents();
        // Links the toolbar to this panel after initComponents has created it.
        contatoToolbarItens.setBasePanel(this);
    }

    private void initComponents() {
        contatoToolbarItens = new ContatoToolbarItens();
        txtIdentificador = new ContatoLongTextField();
        txtDescricao = new ContatoTextField();
        txtInscricaoEstadual = new ContatoTextField();
        txtEndereco = new ContatoTextField();

        setLayout(new GridBagLayout());
        contatoToolbarItens.setRollover(true);
        // Rows 0 to 8 hold the toolbar and then each label directly above its field.
        add(contatoToolbarItens, posicao(0));
        add(rotulo("Identificador"), posicao(1));
        txtIdentificador.setReadOnly();
        add(txtIdentificador, posicao(2));
        add(rotulo("Descrição"), posicao(3));
        txtDescricao.setDocument(new FixedLengthDocument(150));
        txtDescricao.setMinimumSize(new Dimension(400, 25));
        txtDescricao.setPreferredSize(new Dimension(400, 25));
        add(txtDescricao, posicao(4));
        add(rotulo("Inscrição Estadual"), posicao(5));
        txtInscricaoEstadual.setDocument(new FixedLengthDocument(20));
        txtInscricaoEstadual.setMinimumSize(new Dimension(200, 25));
        txtInscricaoEstadual.setPreferredSize(new Dimension(200, 25));
        add(txtInscricaoEstadual, posicao(6));
        add(rotulo("Endereço"), posicao(7));
        txtEndereco.setReadOnly();
        txtEndereco.setMinimumSize(new Dimension(400, 25));
        txtEndereco.setPreferredSize(new Dimension(400, 25));
        // The address field is the only component with weight. It takes the spare space and,
        // anchored north-west, keeps the form in the top-left corner.
        GridBagConstraints g = posicao(8);
        g.weightx = 0.1;
        g.weighty = 0.1;
        add(txtEndereco, g);
    }

    private static ContatoLabel rotulo(String texto) {
        ContatoLabel label = new ContatoLabel();
        label.setText(texto);
        return label;
    }

    /**
     * Same constraints for every row: column 0, north-west anchor, 3-pixel top and 5-pixel left
     * insets.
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
        if (currentObject != null) {
            UnidadeFatTomPrestRPS vo = (UnidadeFatTomPrestRPS) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtInscricaoEstadual.setText(vo.getInscricaoEstadual());
            mostrarEndereco(vo.getEndereco());
        }
    }

    /**
     * Keeps the address for screenToCurrentObject and writes it as "street, number - district -
     * city", with each missing part as empty text. For example, street "Rua A", number "10", no
     * district and a city give "Rua A, 10 -  - " followed by the city's text.
     */
    private void mostrarEndereco(Endereco e) {
        endereco = e;
        if (e == null) {
            txtEndereco.setText("");
        } else {
            txtEndereco.setText((e.getLogradouro() != null ? e.getLogradouro() : "") + ", "
                    + (e.getNumero() != null ? e.getNumero() : "") + " - " + (e.getBairro() != null ? e.getBairro() : "")
                    + " - " + (e.getCidade() != null ? e.getCidade() : ""));
        }
    }

    @Override
    public void screenToCurrentObject() {
        UnidadeFatTomPrestRPS vo = new UnidadeFatTomPrestRPS();
        // A blank or non-positive identifier leaves the unit without one.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setInscricaoEstadual(txtInscricaoEstadual.getText());
        // The address comes from the kept field, not from the read-only text.
        vo.setEndereco(endereco);
        currentObject = vo;
    }

    /**
     * A new unit takes the address of the person of the taker/provider, in a copy of its own.
     */
    @Override
    public void newAction() throws ExceptionService {
        // The new unit is refused with an ExceptionService when there is no linked screen, no
        // chosen person, or no address on that person.
        Pessoa p = pessoaTransporteFrame != null ? (Pessoa) pessoaTransporteFrame.getPnlPessoa().getCurrentObject() : null;
        if (p == null || p.getEndereco() == null) {
            throw new ExceptionService("Informe a pessoa antes de continuar.");
        }
        // Only street, number, complement, district, zip code and city are copied. The new
        // Endereco carries no identifier or any other field of the person's address.
        Endereco end = new Endereco();
        end.setBairro(p.getEndereco().getBairro());
        end.setCep(p.getEndereco().getCep());
        end.setCidade(p.getEndereco().getCidade());
        end.setComplemento(p.getEndereco().getComplemento());
        end.setLogradouro(p.getEndereco().getLogradouro());
        end.setNumero(p.getEndereco().getNumero());
        // The person's name becomes the default description, which the user can still edit.
        txtDescricao.setText(p.getNome());
        mostrarEndereco(end);
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Also drops the kept address, so a later screenToCurrentObject does not reuse the
        // previous unit's address.
        endereco = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // A plain DAO bound to the unit's class, created anew on each call.
        return new CoreBaseDAO(UnidadeFatTomPrestRPS.class);
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        UnidadeFatTomPrestRPS vo = (UnidadeFatTomPrestRPS) currentObject;
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Informe a descrição da unidade de faturamento.");
            txtDescricao.requestFocus();
            return false;
        }
        // Reached only when a description is present. A unit with no address cannot be saved, and
        // focus stays where it was.
        if (!TextValidation.validateRequired(vo.getEndereco())) {
            DialogsHelper.showError("A unidade de faturamento não tem endereço: informe o endereço da pessoa.");
            return false;
        }
        return true;
    }

    /**
     * Units are saved with the taker/provider, from the list.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    public void setPessoaTransporteFrame(TomadorPrestadorRPSFrame pessoaTransporteFrame) {
        this.pessoaTransporteFrame = pessoaTransporteFrame;
    }
}

/*
 * Edits the single OpcoesFaturamentoCliente record together with its list of
 * ParamNomeclaturaProdutoXML entries, which live in the embedded pnlProdutos panel. afterShow
 * loads the first record the DAO finds, and newAction throws once any record exists, so the screen
 * works on one record only. currentObjectToScreen fills the fields and the child list.
 * screenToCurrentObject builds a fresh entity from the screen and points every product entry back
 * at it. The child panel receives a reference to this panel in the constructor, and
 * getAplicarTodoCliente exposes the checkbox state as a Short flag.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml;

import com.touchcomp.basementor.model.vo.OpcoesFaturamentoCliente;
import com.touchcomp.basementor.model.vo.ParamNomeclaturaProdutoXML;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class OpcoesFaturamentoClienteFrame extends BasePanel {

    /**
     * The update timestamp has no screen field. It is held here between loading and rebuilding the
     * entity, so the rebuilt object carries the loaded value.
     */
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoCheckBox chcAplicarTodoCliente;
    private ContatoLabel contatoLabel1;
    private ParamNomeclaturaProdutoXMLFrame pnlProdutos;
    private ContatoDateTextField txtDataCadastro;
    private ContatoLongTextField txtIdentificador;

    public OpcoesFaturamentoClienteFrame() {
        initComponents();
        // Must run after initComponents, because pnlProdutos is created there.
        pnlProdutos.setOpcoesFaturamentoClienteFrame(this);
    }

    private void initComponents() {

        txtIdentificador = new ContatoLongTextField();
        chcAplicarTodoCliente = new ContatoCheckBox();
        contatoLabel1 = new ContatoLabel();
        pnlProdutos = new ParamNomeclaturaProdutoXMLFrame();
        txtDataCadastro = new ContatoDateTextField();

        setLayout(new GridBagLayout());

        txtIdentificador.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        chcAplicarTodoCliente.setText("Aplicar a todos clientes ao emitir a Nota Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(chcAplicarTodoCliente, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The product panel sits in row 5, spans 11 columns and takes all extra width and height
        // through its weights of 1.0.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(pnlProdutos, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        add(txtDataCadastro, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        OpcoesFaturamentoCliente vo = (OpcoesFaturamentoCliente) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // ordenarLista returns the list unchanged, so products appear in the entity's own
            // order.
            pnlProdutos.setList(ordenarLista(vo.getProdutos()));
            pnlProdutos.first();
            chcAplicarTodoCliente.setSelectedFlag(vo.getAplicarTodoCliente());
        }
    }

    @Override
    public void screenToCurrentObject() {
        OpcoesFaturamentoCliente vo = new OpcoesFaturamentoCliente();
        // A blank or zero identifier leaves the new entity's identifier unset.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAplicarTodoCliente(chcAplicarTodoCliente.isSelectedFlag());
        vo.setProdutos(pnlProdutos.getList());
        // The previous currentObject is discarded, so each rebuild has to link every product to
        // the new parent again.
        vo.getProdutos().forEach(item -> item.setOpcoesFaturamentoCliente(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOpcoesFaturamentoCliente();
    }

    @Override
    public void getFirstFocus() {
        chcAplicarTodoCliente.requestFocus();
    }

    /**
     * Reads the checkbox directly rather than currentObject, so it reflects unsaved changes on
     * screen.
     */
    public Short getAplicarTodoCliente() {
        return chcAplicarTodoCliente.isSelectedFlag();
    }

    @Override
    public void clearScreen() {
        // Only the update stamp and the registration date are reset here, and the date defaults to
        // now.
        dataAtualizacao = null;
        txtDataCadastro.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        // The all-clients flag comes from currentObject, while the product list comes from the
        // panel.
        OpcoesFaturamentoCliente vo = (OpcoesFaturamentoCliente) currentObject;
        List<ParamNomeclaturaProdutoXML> clientes = pnlProdutos.getList();
        if (clientes.isEmpty()) {
            DialogsHelper.showError("Necessário informar ao menos uma parametrização de produto!");
            return false;
        }

        // For example, flag 1 with two product entries fails here, flag 1 with one entry passes on
        // to the child panel's checks, and flag 0 accepts any non-empty list.
        if (ToolMethods.isEquals(vo.getAplicarTodoCliente(), (short) 1)
                && clientes.size() > 1) {
            DialogsHelper.showError("Se a opção 'Aplicar a todos clientes ao emitir a nota fiscal' estiver selecionada,"
                    + " deve ser cadastrado apenas uma parametrização de produtos e não deverá ser informado o cliente!");
            return false;
        }
        return pnlProdutos.isValidBeforeSave();
    }

    @Override
    public void newAction() throws ExceptionService {
        // Any stored record blocks a new one; the exception stops the new action.
        List<OpcoesFaturamentoCliente> lista = (List) Service.simpleFindAll(getDAO());
        if (lista != null && !lista.isEmpty()) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List<OpcoesFaturamentoCliente> lista = (List) Service.simpleFindAll(getDAO());
            if (lista != null && !lista.isEmpty()) {
                // Only the first record returned is shown, matching the one-record rule in
                // newAction.
                currentObject = lista.get(0);
                callCurrentObjectToScreen();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Search failures are logged and rethrown as a FrameDependenceException whose text has
            // the service message appended.
            throw new FrameDependenceException("Erro ao pesquisar as opções de faturamento." + ex.getMessage());
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        // Shown only after super.confirmAction returns without throwing, telling the user the
        // options apply after leaving the system.
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
    }

    private List ordenarLista(List<ParamNomeclaturaProdutoXML> produtos) {
        return produtos;
    }
}

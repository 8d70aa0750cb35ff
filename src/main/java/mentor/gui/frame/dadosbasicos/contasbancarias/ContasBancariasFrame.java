/*
 * Builds a panel that looks up a primary person and shows that person's bank accounts in an
 * embedded account editor. The search panel sits on row 0 and the editor fills row 1. Whenever the
 * search panel reports a chosen or found person, the editor is loaded with that person's accounts,
 * or reset when there are none. The option menu offers a second route: it asks for an employee
 * registration number, finds the employee in the logged company and puts that employee's person
 * into the search panel.
 */
package mentor.gui.frame.dadosbasicos.contasbancarias;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoa;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.manage.ContatoManageComponents;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pessoas.colaborador.ContaSalarioColaboradorFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class ContasBancariasFrame extends JPanel implements EntityChangedListener, OptionMenuClass {

    private static final TLogger logger = TLogger.get(ContasBancariasFrame.class);
    private ContaSalarioColaboradorFrame contaSalarioColaboradorFrame;
    private SearchEntityFrame pnlPessoa;

    public ContasBancariasFrame() {
        // initComponents must create the fields before initScreen and initFields use them.
        initComponents();
        initScreen();
        initFields();
    }

    private void initComponents() {
        contaSalarioColaboradorFrame = new ContaSalarioColaboradorFrame();
        pnlPessoa = new SearchEntityFrame();

        setMinimumSize(new java.awt.Dimension(1019, 400));
        setPreferredSize(new java.awt.Dimension(644, 400));
        setLayout(new java.awt.GridBagLayout());
        contaSalarioColaboradorFrame.setPreferredSize(new java.awt.Dimension(550, 300));

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // Only the account editor gets weight, so it takes all extra space while the search panel
        // keeps its preferred size at the top.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contaSalarioColaboradorFrame, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 0);
        add(pnlPessoa, gridBagConstraints);
    }

    private void initFields() {
        // Registers this panel so that objectChanged and objectFindChanged run when the search
        // panel's entity changes.
        pnlPessoa.addEntityChangedListener(this);
        List<BaseFilter> lista = new ArrayList<>();
        // Restricts the search to people whose tipoPessoa equals the primary-person constant.
        lista.add(new BaseFilter("tipoPessoa", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstTipoPessoa.PESSOA_PRIMARIA.value)));
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa(), lista);
    }

    private void initScreen() {
        this.putClientProperty("ACCESS", -10);
        ContatoManageComponents.manageComponentsState(contaSalarioColaboradorFrame, 0, true, 4);
    }

    @Override
    public void objectChanged(Object change, Object source) {
        verificarPessoaContaSalarioColaborador(change);
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
        verificarPessoaContaSalarioColaborador(change);
    }

    private void verificarPessoaContaSalarioColaborador(Object change) {
        // A null change, such as a cleared search, is ignored and leaves the editor showing the
        // previous person.
        if (change != null) {
            Pessoa pessoa = (Pessoa) change;
            if ((pessoa.getContasBancarias() != null) && (!pessoa.getContasBancarias().isEmpty())) {
                // With accounts present, the editor gets the person and the list, moves to the
                // first entry, then refreshes its account table.
                contaSalarioColaboradorFrame.setPessoa(pessoa);
                contaSalarioColaboradorFrame.setList(pessoa.getContasBancarias());
                contaSalarioColaboradorFrame.first();
                contaSalarioColaboradorFrame.updateTableContas();
            } else {
                // Without accounts the person is still set, but the list is replaced by an empty
                // one and the current object, screen and table are cleared so no earlier person's
                // data remains.
                contaSalarioColaboradorFrame.setPessoa(pessoa);
                contaSalarioColaboradorFrame.setList(new ArrayList<>());
                contaSalarioColaboradorFrame.setCurrentObject(null);
                contaSalarioColaboradorFrame.clearScreen();
                contaSalarioColaboradorFrame.clearTable();
            }
        }
    }

    @Override
    public List getOptions() {
        // Offers a single option with id 1; processOption does not check the id, so any option
        // runs the registration-number search.
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Numero de Registro."));
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        try {
            String aux = DialogsHelper.showInputDialog("Informe o numero de registro do Colaborador", "Colaborador");
            // The lookup is limited to the company of the logged-in user.
            Colaborador c = ColaboradorUtilities.findColaboradorNumeroRegistro(aux, StaticObjects.getLogedEmpresa().getIdentificador());
            // A null result and a ColaboradorNotFoundException both mean no match, but each shows
            // a different message.
            if        (c == null) {
                DialogsHelper.showError("Codigo inexistente");
                return;
            }
            pnlPessoa.setCurrentObject(c.getPessoa());
            pnlPessoa.currentObjectToScreen();
        } catch (ExceptionService ex) {
            // Service errors are logged with their stack trace and shown to the user as a generic
            // search error.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar " + "Colaborador.");
        } catch (ColaboradorNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Colaborador Inexistente.");
        }
    }
}

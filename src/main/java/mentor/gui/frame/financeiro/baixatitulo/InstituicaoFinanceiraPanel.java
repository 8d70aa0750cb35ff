/*
 * Swing panel that picks the value account (ContaValores) used to settle titles, sets whether
 * payments are grouped, and shows bank movements in a second tab. The constructor builds the
 * widgets, copies an optional GrupoDeBaixaFormas onto the screen, and then listens to the account
 * finder, so that later picks are written back into that same group object. The grouping checkbox
 * pushes its state both to the owning BaixaTituloFrame and to the group. Accounts can also be set
 * from code or looked up by code; both paths can refuse accounts outside the logged company.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

public class InstituicaoFinanceiraPanel extends javax.swing.JPanel implements EntityChangedListener {

    /**
     * Held only through getPessoa and setPessoa; nothing else in this class reads it.
     */
    private Pessoa pessoa;
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Owner frame that receives the grouping choice each time the checkbox is clicked.
     */
    private BaixaTituloFrame baixaTituloFrame;
    /**
     * Group edited in place by the checkbox and the account finder; while it is null, screen
     * changes reach only baixaTituloFrame.
     */
    private GrupoDeBaixaFormas grupoFormas = null;

    /**
     * Creates new form InstituicaoFinanceiraPanel
     */
    public InstituicaoFinanceiraPanel(BaixaTituloFrame baixaTituloFrame, boolean somenteLeitura, GrupoDeBaixaFormas grupoDeBaixaFormas) {
        initComponents();
        initFields();
        this.baixaTituloFrame = baixaTituloFrame;
        grupoFormas = grupoDeBaixaFormas;
        this.chcAgruparPagamento.setReadWriteDontUpdate();
        // A null group leaves every widget at its initial state.
        setCurrentObjecToScreen(grupoDeBaixaFormas);
        // The listener is registered only after the initial load, so loading the group's own
        // account is not reported through this panel's objectFindChanged.
        this.pnlContaValor.addEntityChangedListener(this);
    }

    private void initFields() {
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel1 = new contato.swing.ContatoPanel();
        chcAgruparPagamento = new contato.swing.ContatoCheckBox();
        contatoPanel3 = new contato.swing.ContatoPanel();
        pnlContaValor = new mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame();
        contatoPanel2 = new contato.swing.ContatoPanel();
        pnlMovimentosBancarios = new mentor.gui.frame.financeiro.baixatitulo.MovimentoBancarioBaixaTitFrame();

        setLayout(new java.awt.GridBagLayout());

        contatoTabbedPane1.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        chcAgruparPagamento.setText("Agrupar Pagamentos");
        chcAgruparPagamento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcAgruparPagamentoActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(chcAgruparPagamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The wide grid span keeps the account finder on its own row above the checkbox in row 1.
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        contatoPanel1.add(pnlContaValor, gridBagConstraints);

        contatoTabbedPane1.addTab("Conta Valor", contatoPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.1;
        contatoPanel2.add(pnlMovimentosBancarios, gridBagConstraints);

        contatoTabbedPane1.addTab("Movimentos", contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void chcAgruparPagamentoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chcAgruparPagamentoActionPerformed
        chcAgruparPagamentoActionPerformed();
    }//GEN-LAST:event_chcAgruparPagamentoActionPerformed

    /**
     * The frame receives the Boolean from isSelected, while the group stores the flag form that
     * setCurrentObjecToScreen later reads back with setSelectedFlag.
     */
    private void chcAgruparPagamentoActionPerformed() {
        this.baixaTituloFrame.setAgrupa(this.chcAgruparPagamento.isSelected());
        if (grupoFormas != null) {
            grupoFormas.setAgrupamento(chcAgruparPagamento.isSelectedFlag());
        }
    }


    /**
     * Copies the group's account, grouping flag and bank movements to the screen; with null it
     * does nothing, so the previous values stay shown.
     */
    void setCurrentObjecToScreen(GrupoDeBaixaFormas vo) {
        if (vo != null) {
            this.getPnlContaValor().setAndShowCurrentObject(vo.getContaValor());
            this.chcAgruparPagamento.setSelectedFlag(vo.getAgrupamento());
            this.pnlMovimentosBancarios.currentObjectToScreen(vo);
        }
    }


    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    /**
     * Returns whatever the finder currently holds, cast to ContaValores.
     */
    public ContaValores getContaValor() {
        return (ContaValores) this.getPnlContaValor().getCurrentObject();
    }

    /**
     * Unless the financial option for viewing other companies' balances equals 1, an account whose
     * agency belongs to another company is ignored and the finder keeps its previous account. For
     * example, with the option at 0 and the user logged into company A, an account of company B
     * returns early. When the option is not 1, contaValor and its agency must be non-null because
     * both are dereferenced.
     */
    public void setContaValor(ContaValores contaValor) {
        if (!ToolMethods.isEquals((short) 1, StaticObjects.getOpcaoFinanceira().getVisualizarSaldosMovFinancOutEmp())) {
            if (!ToolMethods.isEquals(StaticObjects.getLogedEmpresa(), contaValor.getAgenciaValor().getEmpresa())) {
                return;
            }
        }
        this.getPnlContaValor().setAndShowCurrentObject(contaValor);
    }

    /**
     * Same value as the checkbox's isSelected, boxed.
     */
    public Boolean getAgrupado() {
        if (this.chcAgruparPagamento.isSelected()) {
            return true;
        }
        return false;
    }

    /**
     * A null, zero or negative code does nothing. Otherwise it searches for the single active
     * account with that identifier whose agency belongs to the logged company. On ExceptionService
     * the error is logged, a dialog is shown and the finder keeps its current account.
     */
    public void pesquisarContaValores(Long codigo) {
        if ((codigo != null) && (codigo > 0)) {
            try {
                BaseCriteria criteria = BaseCriteria.create(DAOFactory.getInstance().getDAOContaValores().getVOClass());
                criteria.and().equal("ativo", (short) 1);
                criteria.and().equal("identificador", codigo);
                criteria.and().equal("agenciaValor.empresa", StaticObjects.getLogedEmpresa());
                ContaValores conta = (ContaValores) Service.executeSearchUniqueResult(criteria);
                // The search result replaces the finder's current object.
                this.getPnlContaValor().setAndShowCurrentObject(conta);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a Conta de Valor.");
            }
        }
    }

    /**
     * No-op; only objectFindChanged reacts to the finder.
     */
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Writes the account chosen in the finder into the group. The cast assumes the finder always
     * reports a ContaValores.
     */
    public void objectFindChanged(Object change, Object source) {

        if (grupoFormas != null) {
            grupoFormas.setContaValor((ContaValores) change);
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoCheckBox chcAgruparPagamento;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame pnlContaValor;
    private mentor.gui.frame.financeiro.baixatitulo.MovimentoBancarioBaixaTitFrame pnlMovimentosBancarios;
    // End of variables declaration//GEN-END:variables

    public SearchContaValorFrame getPnlContaValor() {
        return pnlContaValor;
    }

    /**
     * The new finder is neither placed in the layout nor registered with this panel as a listener;
     * only getPnlContaValor and the methods that use it see it.
     */
    public void setPnlContaValor(SearchContaValorFrame pnlContaValor) {
        this.pnlContaValor = pnlContaValor;
    }
}

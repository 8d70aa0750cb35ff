/*
 * Provides the Swing editor for a bank movement's counter-entry (ContraPartMovimentoBancario),
 * driven by a parent MovimentoBancarioFrame. currentObjectToScreen copies an entity into the
 * fields, and screenToCurrentObject builds a new entity from them, attaching a managerial
 * accounting entry made by HelperLancamentoCtbGerencial. A borderô of títulos can be picked by
 * typing its id or through a finder; its items' charged values are summed into the counter-entry
 * value. editAction requires the parent to already hold a model, an account and a non-zero value,
 * and it unlocks either the borderô fields or the value field. Deleting never removes the record:
 * it zeroes the value and throws, and confirmAction asks the parent to refresh its movement.
 */
package mentor.gui.frame.financeiro.movimentofinanceiro;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.service.impl.borderotitulos.ServiceBorderoTitulosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.controller.type.ContatoDelete;
import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;
import java.util.Date;

import javax.swing.BorderFactory;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.contabilidadefinanceira.historicopadrao.DefaultHistoricoPadraoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

/**
 * Lifecycle hooks (edit, cancel, delete, after show) are called through the toolbar, which is
 * bound to this panel in the constructor.
 */
public class ContraPartidaMovimentoBancarioFrame extends BasePanel implements AfterShow, Edit, Cancel, ContatoDelete, ContatoControllerSubResourceInterface {

    /**
     * Parent movement frame that editAction and confirmAction read. The constructor taking a
     * MovimentoBancarioFrame fills the separate field mov, not this one, so
     * setMovimentoBancarioFrame must be called before editing or confirming.
     */
    private MovimentoBancarioFrame movimentoBancarioFrame;
    private static final TLogger logger = TLogger.get(ContraPartidaMovimentoBancarioFrame.class);
    MovimentoBancarioFrame mov;
    /**
     * Borderô currently chosen on screen. It is set by the lookup, the finder and
     * currentObjectToScreen, nulled by limparBorderoTitulos, and copied into the entity by
     * screenToCurrentObject.
     */
    private BorderoTitulos bordero;
    private ContatoSearchButton btnBorderoTitulos;
    private ContatoCheckBox chcBuscarTitulo;
    private ContatoCheckBox chcContraPartida;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbarItens contatoToolbarItens1;
    private DefaultHistoricoPadraoFrame defaultHistoricoPadraoFrame1;
    private ContatoLabel lblBordero;
    private ContatoLabel lblCodigoBordero;
    private ContatoLabel lblContaGerencial1;
    private ContatoLabel lblValor;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoPanel pnlCheckBox;
    private ContatoPanel pnlIdentificador;
    private PlanoContaSearchFrame pnlPlanoConta;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private ContatoRadioButton rdbCredor;
    private ContatoRadioButton rdbDevedor;
    private ContatoLongTextField txtCodigoBordero;
    private ContatoDateTextField txtDataBordero;
    private ContatoLongTextField txtIdLancGerencial;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtValor;

    /**
     * Creates new form ContraPartidaMovimentoBancarioFrame
     */
    public ContraPartidaMovimentoBancarioFrame() {
        // The toolbar must be bound after initComponents has created it. The New button is hidden,
        // and both plan-of-accounts panels and the managerial entry id start read-only; editAction
        // may later unlock the plan panels.
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        contatoToolbarItens1.getBtnNew().setVisible(false);
        pnlPlanoContaGerencial.setReadOnly();
        pnlPlanoConta.setReadOnly();
        txtIdLancGerencial.setReadOnly();
    }

    public ContraPartidaMovimentoBancarioFrame(MovimentoBancarioFrame mov) {
        // this() runs first so every component exists before the parent reference is stored.
        this();
        this.mov = mov;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoPanel1 = new ContatoPanel();
        rdbDevedor = new ContatoRadioButton();
        rdbCredor = new ContatoRadioButton();
        contatoPanel3 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        lblBordero = new ContatoLabel();
        lblCodigoBordero = new ContatoLabel();
        txtCodigoBordero = new ContatoLongTextField();
        btnBorderoTitulos = new ContatoSearchButton();
        txtDataBordero = new ContatoDateTextField();
        pnlIdentificador = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        defaultHistoricoPadraoFrame1 = new DefaultHistoricoPadraoFrame();
        contatoPanel5 = new ContatoPanel();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        pnlCentroCusto = new CentroCustoSearchFrame();
        lblContaGerencial1 = new ContatoLabel();
        txtIdLancGerencial = new ContatoLongTextField();
        contatoPanel2 = new ContatoPanel();
        pnlCheckBox = new ContatoPanel();
        chcContraPartida = new ContatoCheckBox();
        chcBuscarTitulo = new ContatoCheckBox();
        pnlPlanoConta = new PlanoContaSearchFrame();
        contatoPanel6 = new ContatoPanel();
        lblValor = new ContatoLabel();
        txtValor = new ContatoDoubleTextField();

        // Rows of the outer grid: the toolbar is row 0, the identifier row 1, the debit/credit
        // panel and the value panel share row 4 (columns 0 and 1), the borderô panel is row 6, the
        // accounting plan row 7 and the tabs row 9.
        setLayout(new java.awt.GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(contatoToolbarItens1, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo de Lançamento"));
        contatoPanel1.setToolTipText("Tipo de lançamento da Contra Partida");
        contatoPanel1.setMinimumSize(new Dimension(180, 50));
        contatoPanel1.setPreferredSize(new Dimension(180, 50));

        contatoButtonGroup1.add(rdbDevedor);
        rdbDevedor.setText("Devedor");
        // The debit/credit radios only display the entity's side (0 selects Devedor, 1 selects
        // Credor) and cannot be changed by the user here.
        rdbDevedor.setReadOnly();
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        contatoPanel1.add(rdbDevedor, gridBagConstraints1);

        contatoButtonGroup1.add(rdbCredor);
        rdbCredor.setText("Credor");
        rdbCredor.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        contatoPanel1.add(rdbCredor, gridBagConstraints1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        contatoPanel4.setMinimumSize(new Dimension(332, 45));
        contatoPanel4.setPreferredSize(new Dimension(390, 45));

        lblBordero.setText("Dt. Bordero");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(lblBordero, gridBagConstraints1);

        lblCodigoBordero.setText("Id. Bordero");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(lblCodigoBordero, gridBagConstraints1);

        txtCodigoBordero.setToolTipText("Código do Borderô de Títulos");
        txtCodigoBordero.setMinimumSize(new Dimension(90, 18));
        txtCodigoBordero.setPreferredSize(new Dimension(90, 18));
        // Leaving the borderô code field triggers the lookup of the typed id.
        txtCodigoBordero.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(final FocusEvent evt) {
                txtCodigoBorderoFocusLost(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel4.add(txtCodigoBordero, gridBagConstraints1);

        btnBorderoTitulos.setToolTipText("Clique para pesquisar um Fornecedor");
        btnBorderoTitulos.setMinimumSize(new Dimension(110, 20));
        btnBorderoTitulos.setPreferredSize(new Dimension(110, 20));
        // The search button opens a finder; pesquisaBorderoTitulos ignores the click while the
        // code field is disabled.
        btnBorderoTitulos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent evt) {
                btnBorderoTitulosActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(btnBorderoTitulos, gridBagConstraints1);

        txtDataBordero.setToolTipText("Data do Borderô de Títulos");
        txtDataBordero.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDataBordero, gridBagConstraints1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The large horizontal weight gives this row most of the extra width when the panel is
        // resized.
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoPanel4, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlIdentificador.add(contatoLabel2, gridBagConstraints1);

        txtIdentificador.setToolTipText("Contra Partida do Movimento Bancário");
        txtIdentificador.setReadOnly();
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(3, 0, 0, 0);
        pnlIdentificador.add(txtIdentificador, gridBagConstraints1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(pnlIdentificador, gridBagConstraints);

        // Three tabs follow: the accounting history, the managerial entry (plan, cost centre,
        // entry id) and the read-only flags.
        contatoTabbedPane1.addTab("Histórico Contabil", defaultHistoricoPadraoFrame1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(pnlPlanoContaGerencial, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(pnlCentroCusto, gridBagConstraints1);

        lblContaGerencial1.setText("Id. Lancto. Gerencial ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(lblContaGerencial1, gridBagConstraints1);

        txtIdLancGerencial.setMinimumSize(new Dimension(90, 18));
        txtIdLancGerencial.setPreferredSize(new Dimension(90, 18));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        contatoPanel5.add(txtIdLancGerencial, gridBagConstraints1);

        contatoTabbedPane1.addTab("Lançamento gerencial", contatoPanel5);

        pnlCheckBox.setBorder(BorderFactory.createTitledBorder("Informacoes Adicionais"));
        pnlCheckBox.setMinimumSize(new Dimension(380, 70));

        chcContraPartida.setText("Alterar PC Contabil/Gerencial no Mov. Financeiro");
        // Both flags are shown read-only; screenToCurrentObject copies their current state back
        // into the entity unchanged.
        chcContraPartida.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCheckBox.add(chcContraPartida, gridBagConstraints);

        chcBuscarTitulo.setText("Buscar Títulos ");
        chcBuscarTitulo.setMaximumSize(new Dimension(125, 18));
        chcBuscarTitulo.setMinimumSize(new Dimension(125, 18));
        chcBuscarTitulo.setPreferredSize(new Dimension(300, 18));
        chcBuscarTitulo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlCheckBox.add(chcBuscarTitulo, gridBagConstraints);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        contatoPanel2.add(pnlCheckBox, gridBagConstraints1);

        contatoTabbedPane1.addTab("Outros", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        // Filling both directions with a vertical weight lets the tab area take the remaining
        // height of the panel.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(pnlPlanoConta, gridBagConstraints);

        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Valor Contrapartida"));

        lblValor.setText("Valor da Contra Partida");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(lblValor, gridBagConstraints1);

        txtValor.setToolTipText("Valor da Contra Partida de Movimento Bancário");
        txtValor.setMaximumSize(new Dimension(150, 25));
        txtValor.setMinimumSize(new Dimension(150, 25));
        txtValor.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel6.add(txtValor, gridBagConstraints1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        add(contatoPanel6, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * focusCodigoBorderoTitulos already handles parse errors with a dialog. This catch only
     * satisfies its declared throws clause and logs.
     */
    private void txtCodigoBorderoFocusLost(final FocusEvent evt) {//GEN-FIRST:event_txtCodigoBorderoFocusLost
        try {
            focusCodigoBorderoTitulos();
        } catch (final ParseException ex) {
            logger.error(ex.getClass(), ex);
        }
    }//GEN-LAST:event_txtCodigoBorderoFocusLost

    private void btnBorderoTitulosActionPerformed(final ActionEvent evt) {//GEN-FIRST:event_btnBorderoTitulosActionPerformed
        pesquisaBorderoTitulos();
    }//GEN-LAST:event_btnBorderoTitulosActionPerformed

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            final ContraPartMovimentoBancario vo = (ContraPartMovimentoBancario) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            chcBuscarTitulo.setSelectedFlag(vo.getBuscaTitulos());
            if ((vo.getDebCred() != null) && vo.getDebCred().equals((short) 0)) {
                rdbDevedor.setSelected(true);
            } else if ((vo.getDebCred() != null) && vo.getDebCred().equals((short) 1)) {
                rdbCredor.setSelected(true);
            }
            pnlPlanoConta.setCurrentObject(vo.getPlanoConta());
            pnlPlanoConta.currentObjectToScreen();
            pnlPlanoContaGerencial.setCurrentObject(vo.getPlanoContaGerencial());
            pnlPlanoContaGerencial.currentObjectToScreen();
            chcContraPartida.setSelectedFlag(vo.getContraPartidaGeradaModeloLancamentoBancario());
            defaultHistoricoPadraoFrame1.setHistorico(vo.getHistoricoPadrao(), true);
            defaultHistoricoPadraoFrame1.setHistoricoFinal(vo.getHistorico());
            // The stored value is written first. preencherBorderoTitulos then overwrites it with
            // the items' total when a borderô is present: a stored 100.00 with items of 40.00 and
            // 70.00 is shown as 110.00.
            txtValor.setDouble(vo.getValor());
            bordero = vo.getBordero();
            preencherBorderoTitulos(bordero);
            // The cost centre and the managerial entry id exist only on the linked managerial
            // entry, so both are filled only when that entry exists.
            if (vo.getLancamentoCtbGerencial() != null) {
                pnlCentroCusto.setCurrentObject(vo.getLancamentoCtbGerencial().getCentroCusto());
                pnlCentroCusto.currentObjectToScreen();
            }
            if (vo.getLancamentoCtbGerencial() != null) {
                txtIdLancGerencial.setLong(vo.getLancamentoCtbGerencial().getIdentificador());
            }
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        limparBorderoTitulos();
        defaultHistoricoPadraoFrame1.processHistorico();
        final ContraPartMovimentoBancario vo = (ContraPartMovimentoBancario) currentObject;
        txtValor.setDouble(0.0d);
        vo.setValor(0.0d);
        vo.setHistorico(vo.getHistoricoPadrao().getDescricao());
        currentObject = vo;
        throw new ExceptionService("Nao é permitido deletar uma Contrapartida, apenas zerar os valores");
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh entity is built each time, so only the fields mapped below reach the saved
        // object. An empty or zero identifier leaves the id unset, which marks the entity as new.
        final ContraPartMovimentoBancario vo = new ContraPartMovimentoBancario();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setBuscaTitulos(chcBuscarTitulo.isSelectedFlag());
        vo.setContraPartidaGeradaModeloLancamentoBancario(chcContraPartida.isSelectedFlag());
        if (rdbDevedor.isSelected()) {
            vo.setDebCred((short) 0);
        } else if (rdbCredor.isSelected()) {
            vo.setDebCred((short) 1);
        }
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        vo.setHistoricoPadrao(defaultHistoricoPadraoFrame1.getHistorico());
        vo.setHistorico(defaultHistoricoPadraoFrame1.getHistoricoFinal());
        vo.setBordero(bordero);
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        vo.setValor(txtValor.getDouble());
        // The managerial entry is rebuilt on every call and dated with the current time. Because
        // getLancamentoCtbGerencial takes a primitive short, a debit/credit side must already be
        // set at this point.
        vo.setLancamentoCtbGerencial(getLancamentoCtbGerencial(vo.getDebCred(), vo.getValor(), vo.getPlanoContaGerencial(), vo, new Date()));
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // The base clear runs first; the radio group, history, borderô and value are then reset
        // explicitly, and the value is set to 0.0 rather than left blank.
        super.clearScreen();
        txtIdentificador.setValue(null);
        contatoButtonGroup1.clearSelection();
        limparHistoricoPadrao();
        limparBorderoTitulos();
        txtValor.setDouble(0.0d);
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        final ContraPartMovimentoBancario vo = (ContraPartMovimentoBancario) currentObject;
        if (vo == null) {
            return false;
        }
        // A borderô is required only while its code field is enabled, which editAction arranges
        // when the entity has buscaTitulos set to SIM.
        if (txtCodigoBordero.isEnabled()) {
            retValue = TextValidation.validateRequired(bordero);
            if (!retValue) {
                ContatoDialogsHelper.showError("Informe o número do Borderô!");
                txtCodigoBordero.requestFocus();
                return false;
            }
        }

        retValue = TextValidation.validateRequired(vo.getHistorico());
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe o Histórico Padrão!");
            defaultHistoricoPadraoFrame1.requestFocusHistorico();
            return false;
        }

        // Tokens that getReplaceTokens still finds in the final history are complements the user
        // has not filled, so the history must contain none.
        retValue = ToolString.getReplaceTokens(vo.getHistorico()).isEmpty();
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe os complementos do Histórico Padrão!");
            defaultHistoricoPadraoFrame1.requestFocusHistorico();
            return false;
        }

        // The cost centre is required only when the managerial options say to post cost centres.
        // It is read from the managerial entry that screenToCurrentObject attached, so that method
        // must have run first.
        if ((getOpcoesGerenciais() != null) && getOpcoesGerenciais().getLancarCentroCusto().shortValue() == EnumConstantsMentorSimNao.SIM.getValue()) {
            retValue = TextValidation.validateRequired(vo.getLancamentoCtbGerencial().getCentroCusto());
            if (!retValue) {
                ContatoDialogsHelper.showError("Informe o Centro de Custo!");
                pnlCentroCusto.requestFocus();
                return false;
            }
        }
        return retValue;
    }

    public void limparHistoricoPadrao() {
        defaultHistoricoPadraoFrame1.clearHistorico();
    }

    /**
     * commitEdit parses the typed text into the field value first. Only a positive id triggers the
     * lookup, so a blank or zero code does nothing.
     */
    public void focusCodigoBorderoTitulos() throws ParseException {
        try {
            txtCodigoBordero.commitEdit();
            if ((txtCodigoBordero.getLong() != null) && (txtCodigoBordero.getLong() > 0)) {
                lookupBorderoTitulos(txtCodigoBordero.getLong());
            }
        } catch (final ParseException ex) {
            ContatoDialogsHelper.showError("Erro ao Pesquisar !!!");
        }
    }

    /**
     * Loads the borderô by id through the Spring service bean and fills the screen. Any exception
     * logs, warns the user and clears the borderô fields. A null result also clears them through
     * preencherBorderoTitulos. The method returns false on every path.
     */
    private boolean lookupBorderoTitulos(final Long txBorderoTitulo) {
        try {
            bordero = (BorderoTitulos) getBean(ServiceBorderoTitulosImpl.class).get(txBorderoTitulo);
            preencherBorderoTitulos(bordero);
        } catch (final Exception ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Borderô de Títulos não existente!");
            limparBorderoTitulos();
        }
        return false;
    }

    /**
     * Opens the borderô finder only while the code field is editable. A null result clears the
     * fields through preencherBorderoTitulos, and an exception clears them and shows an error.
     */
    private boolean pesquisaBorderoTitulos() {
        if (txtCodigoBordero.isEnabled()) {
            try {
                bordero = (BorderoTitulos) FinderFrame.findOne(DAOFactory.getInstance().getBorderoTitulosDAO());
                preencherBorderoTitulos(bordero);
            } catch (final Exception ex) {
                logger.error(ex.getClass(), ex);
                limparBorderoTitulos();
                ContatoDialogsHelper.showError("Borderô de Títulos inexistente.");
            }
        }
        return false;
    }

    /**
     * Shows the borderô's date and id and replaces the value with the sum of valorCobrado over its
     * items. For example, items of 250.00 and 149.50 give 399.50, and a null or empty item list
     * gives 0.0. A null borderô clears the borderô fields instead and leaves the value as it was.
     */
    private void preencherBorderoTitulos(final BorderoTitulos bordero) {
        if (bordero != null) {
            txtDataBordero.setCurrentDate(bordero.getDataBordero());
            txtCodigoBordero.setLong(bordero.getIdentificador());
            Double valorTotal = 0.0;
            if ((bordero.getItemBorderoCobranca() != null) && !bordero.getItemBorderoCobranca().isEmpty()) {
                for (final Object obj : bordero.getItemBorderoCobranca()) {
                    final ItemBorderoCobranca item = (ItemBorderoCobranca) obj;
                    valorTotal += item.getValorCobrado();
                }
            }
            txtValor.setDouble(valorTotal);
        } else {
            limparBorderoTitulos();
        }
    }

    /**
     * Clears only the borderô date, the code and the reference; the value field is not touched.
     */
    public void limparBorderoTitulos() {
        txtDataBordero.clear();
        txtCodigoBordero.clear();
        bordero = null;
    }

    /**
     * TRUE makes the borderô code and search editable and locks the value, because the value then
     * comes from the borderô's items. Any other value does the opposite. Focus moves to whichever
     * input became editable. The argument must be non-null.
     */
    public void bloquearValorPermitirBordero(final Boolean bor) {
        if (bor.equals(Boolean.TRUE)) {
            btnBorderoTitulos.setReadWrite();
            txtCodigoBordero.setReadWrite();
            txtValor.setReadOnly();
        } else {
            btnBorderoTitulos.setReadOnly();
            txtCodigoBordero.setReadOnly();
            txtValor.setReadWrite();
        }
        if (bor.equals(true)) {
            txtCodigoBordero.requestFocus();
        } else {
            txtValor.requestFocus();
        }
    }

    @Override
    public BaseDAO getDAO() {
        // DAO that the base panel uses to load and save counter-entries.
        return DAOFactory.getInstance().getContraPartMovimentoBancarioDAO();
    }

    @Override
    public void getFirstFocus() {
        pnlPlanoConta.requestFocus();
    }

    public MovimentoBancarioFrame getMovimentoBancarioFrame() {
        return movimentoBancarioFrame;
    }

    /**
     * Must be called before editAction or confirmAction, which both dereference this parent.
     */
    public void setMovimentoBancarioFrame(final MovimentoBancarioFrame movimentoBancarioFrame) {
        this.movimentoBancarioFrame = movimentoBancarioFrame;
    }

    @Override
    public void cancelAction() {
        btnBorderoTitulos.setEnabled(false);
        defaultHistoricoPadraoFrame1.blockUnblockBotao(false);
        defaultHistoricoPadraoFrame1.bloqueiaCodigo();
    }

    @Override
    public void editAction() throws ExceptionService {
        if (movimentoBancarioFrame.getModeloLancBancario() == null) {
            throw new ExceptionService("Antes de editar uma Contra Partida, selecione o modelo de lancamento bancário.");
        }
        if (movimentoBancarioFrame.getContaValor() == null) {
            throw new ExceptionService("Antes de editar uma Contra Partida, informe a Conta.");
        }
        if ((movimentoBancarioFrame.getValor() == null) || (movimentoBancarioFrame.getValor() == 0.0)) {
            throw new ExceptionService("Antes de editar uma Contra Partida, informe o Valor do Movimento Financeiro");
        }
        final ContraPartMovimentoBancario vo = (ContraPartMovimentoBancario) currentObject;
        defaultHistoricoPadraoFrame1.blockUnblockBotao(false);
        defaultHistoricoPadraoFrame1.bloqueiaCodigo();
        // Entities flagged to search títulos are edited through a borderô; all others are edited
        // by typing the value directly.
        if ((vo.getBuscaTitulos() != null) && vo.getBuscaTitulos().equals(EnumConstantsMentorSimNao.SIM.getValue())) {
            bloquearValorPermitirBordero(Boolean.TRUE);
        } else {
            bloquearValorPermitirBordero(Boolean.FALSE);
        }
        // The parent's financial-institution input is locked while a counter-entry is being
        // edited.
        movimentoBancarioFrame.bloquearInstFinanceira();
        if ((vo.getContraPartidaGeradaModeloLancamentoBancario() != null) && vo.getContraPartidaGeradaModeloLancamentoBancario().equals(EnumConstantsMentorSimNao.SIM.getValue())) {
            habilitarPCContabilGerencial(Boolean.TRUE);//habilita plano de contas se for gerada pelo modelo.
        } else {
            habilitarPCContabilGerencial(Boolean.FALSE);//desabilita plano de contas se for manual.
        }
    }

    public void confirmBeforeAction() throws ExceptionService {
    }

    @Override
    public void initializeObject(final Object o) {
    }

    @Override
    public void confirmAction() throws ExceptionService {
        btnBorderoTitulos.setEnabled(false);
        defaultHistoricoPadraoFrame1.blockUnblockBotao(false);
        defaultHistoricoPadraoFrame1.bloqueiaCodigo();
        movimentoBancarioFrame.updateMovimento();
    }

    public ContatoToolbarItens getContatoToolbarItens1() {
        return contatoToolbarItens1;
    }

    public void setContatoToolbarItens1(final ContatoToolbarItens contatoToolbarItens1) {
        this.contatoToolbarItens1 = contatoToolbarItens1;
    }

    /**
     * Builds the managerial entry through the helper taken from the Spring context. For an entity
     * with an id, the entry already linked to the stored counter-entry is passed as the first
     * argument; for a new entity, null is passed. The same date is used for both date arguments.
     * The flag is fixed as NAO, the provisioning as REALIZADO and the type as
     * COMPETENCIA_LIQUIDACAO, and the cost centre comes from the on-screen panel.
     */
    public LancamentoCtbGerencial getLancamentoCtbGerencial(final short debCred, final Double valor, final PlanoContaGerencial pc, final ContraPartMovimentoBancario c, final Date data) {
        final LancamentoCtbGerencial lancCtbGerencial = ((HelperLancamentoCtbGerencial) Context.get(HelperLancamentoCtbGerencial.class)).newLancamentoCtbGerencial(
                c.getIdentificador() != null ? findLancamentoCtbGerencialFromContraPartida(c.getIdentificador()) : null,
                data, data, debCred,
                getLogedEmpresa(), EnumConstantsMentorSimNao.NAO.getValue(), c.getHistorico(), pc,
                EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(),
                EnumTipoLancamentoCTBGerencial.COMPETENCIA_LIQUIDACAO.getValue(),
                (CentroCusto) pnlCentroCusto.getCurrentObject(), valor,
                null);
        return lancCtbGerencial;
    }

    /**
     * Reloads the stored counter-entry by identifier with a unique-result query and returns its
     * managerial entry. It returns null when no row matches, or after a query error has been
     * logged and shown to the user.
     */
    private LancamentoCtbGerencial findLancamentoCtbGerencialFromContraPartida(final Long idContraPartida) {
        try {
            final BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getContraPartMovimentoBancarioDAO().getVOClass());
            b.and().equal("identificador", idContraPartida);
            final ContraPartMovimentoBancario c = (ContraPartMovimentoBancario) Service.executeSearchUniqueResult(b);
            if (c == null) {
                return null;
            }
            return c.getLancamentoCtbGerencial();
        } catch (final ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Lancamentos das Contra Partidas!");
        }
        return null;
    }

    /**
     * Toggles both plan-of-accounts search panels together with their code text fields, so the
     * panel and its typed code are always editable or read-only as a pair.
     */
    private void habilitarPCContabilGerencial(final Boolean aux) {
        if (aux) {
            pnlPlanoContaGerencial.setReadWrite();
            pnlPlanoContaGerencial.getTxtCodigo().setReadWrite();
            pnlPlanoConta.setReadWrite();
            pnlPlanoConta.getTxtIdentificadorCodigo().setReadWrite();
        } else {
            pnlPlanoContaGerencial.setReadOnly();
            pnlPlanoContaGerencial.getTxtCodigo().setReadOnly();
            pnlPlanoConta.setReadOnly();
            pnlPlanoConta.getTxtIdentificadorCodigo().setReadOnly();
        }
    }

}

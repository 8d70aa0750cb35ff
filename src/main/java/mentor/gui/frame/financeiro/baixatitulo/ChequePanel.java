/*
 * Builds the cheque tab of a title-settlement screen. The user picks a value account and may set a
 * payee and a grouping flag; the panel then turns the settlement rows held by the owning
 * BaixaTituloFrame into Cheque objects and lists them in a table, with a second tab showing bank
 * movements. Choosing an account, toggling grouping or pressing the recalculate button all run the
 * same path: fill the payee when grouping, ask the cheque service for the next number, then build
 * one cheque per new settlement or one cheque for all of them. Each settlement row from the frame
 * is an Object[] whose first element is the BaixaTitulo, and each generated cheque is also stored
 * back on its BaixaTitulo.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.baixatitulo.model.ChequeColunaModel;
import mentor.gui.frame.financeiro.baixatitulo.model.ChequeTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ChequePanel extends ContatoPanel implements EntityChangedListener {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Owning frame. It supplies the settlement rows and the liquidation date used for cheque
     * dates, and it receives the grouping flag. It must be set before any cheque generation runs.
     */
    private BaixaTituloFrame baixaTituloFrame;
    private ContatoCheckBox chcAgrupaBaixa;
    private ContatoButton contatoButton1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel8;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblFavorecido;
    private MovimentoBancarioBaixaTitFrame movimentoBancario1;
    /**
     * Account picker. Its current ContaValores is the account for every cheque, and that account's
     * maximum cheque value bounds each amount.
     */
    private SearchContaValorFrame pnlContaValor;
    private ContatoTable tblCheque;
    private ContatoTextField txtFavorecido;

    public ContaValores getConta() {
        return (ContaValores) pnlContaValor.getCurrentObject();
    }

    public void setConta(ContaValores conta) {
        pnlContaValor.setCurrentObject(conta);
    }

    /**
     * Replaces the placeholder model from initComponents with an empty ChequeTableModel and column
     * model and stores the owning frame. It also registers this panel as a listener, so choosing
     * an account reaches objectFindChanged.
     */
    public ChequePanel(BaixaTituloFrame b) {
        initComponents();
        tblCheque.setModel(new ChequeTableModel(new ArrayList()));
        tblCheque.setColumnModel(new ChequeColunaModel());
        tblCheque.setReadWrite();
        txtFavorecido.setReadWrite();
        chcAgrupaBaixa.setReadWrite();
        setBaixaTituloFrame(b);
        chcAgrupaBaixa.setReadWriteDontUpdate();
        txtFavorecido.setReadWriteDontUpdate();
        pnlContaValor.addEntityChangedListener(this);
    }

    public ContatoTable getTblCheque() {
        return tblCheque;
    }

    public void setTblChequeAddRow(Object o) {
        tblCheque.addRow(o);
    }

    public void setTblChequeAddRows(List lista) {
        tblCheque.addRows(lista, false);
    }

    /**
     * The only precondition for generating cheques is a selected account; the payee and grouping
     * flag may be empty.
     */
    private boolean isValidBeforeCreateCheques() {
        if (pnlContaValor.getCurrentObject() == null) {
            return false;
        }
        return true;
    }

    private void initComponents() {
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel8 = new ContatoPanel();
        lblFavorecido = new ContatoLabel();
        txtFavorecido = new ContatoTextField();
        jScrollPane2 = new JScrollPane();
        tblCheque = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        chcAgrupaBaixa = new ContatoCheckBox();
        contatoButton1 = new ContatoButton();
        pnlContaValor = new SearchContaValorFrame();
        contatoPanel1 = new ContatoPanel();
        movimentoBancario1 = new MovimentoBancarioBaixaTitFrame();

        // Tab placement 2 is SwingConstants.LEFT, so the tabs run down the left edge.
        contatoTabbedPane1.setTabPlacement(2);
        contatoTabbedPane1.setMinimumSize(new Dimension(608, 278));
        contatoTabbedPane1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                contatoTabbedPane1MouseClicked(evt);
            }
        });

        lblFavorecido.setText("Favorecido");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel8.add(lblFavorecido, gridBagConstraints);

        txtFavorecido.setFixedSize(120);
        txtFavorecido.setReadOnly();
        txtFavorecido.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtFavorecidoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel8.add(txtFavorecido, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(452, 110));
        jScrollPane2.setPreferredSize(new Dimension(452, 110));

        // Placeholder model with four empty rows and no columns; the constructor swaps it for the
        // cheque models right after this method returns.
        tblCheque.setModel(new DefaultTableModel(new Object[][]{{}, {}, {}, {}}, new String[0]));
        tblCheque.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tblChequeMouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(tblCheque);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(2, 3, 0, 3);
        contatoPanel8.add(jScrollPane2, gridBagConstraints);

        chcAgrupaBaixa.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chcAgrupaBaixa.setText("Agrupar Baixa");
        chcAgrupaBaixa.setMargin(new Insets(0, 0, 0, 0));
        chcAgrupaBaixa.putClientProperty("ACCESS", 0);
        chcAgrupaBaixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcAgrupaBaixaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(chcAgrupaBaixa, gridBagConstraints);

        contatoButton1.setIcon(new ImageIcon(getClass().getResource("/images/connect.png")));
        contatoButton1.setText("Recalcular Valores");
        contatoButton1.setMaximumSize(new Dimension(141, 20));
        contatoButton1.setMinimumSize(new Dimension(170, 20));
        contatoButton1.setPreferredSize(new Dimension(170, 20));
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 3, 0, 0);
        contatoPanel2.add(contatoButton1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        contatoPanel8.add(contatoPanel2, gridBagConstraints);

        contatoPanel8.add(pnlContaValor, new GridBagConstraints());

        contatoTabbedPane1.addTab("Pagamento", contatoPanel8);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 1.1;
        contatoPanel1.add(movimentoBancario1, gridBagConstraints);

        contatoTabbedPane1.addTab("Movimentos", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    private void chcAgrupaBaixaActionPerformed(ActionEvent evt) {
        chcAgrupaBaixaActionPerformed();
    }

    private void txtFavorecidoFocusLost(FocusEvent evt) {
        txtFavorecidoFocusLost();
        tblCheque.repaint();
    }

    private void tblChequeMouseClicked(MouseEvent evt) {
        tblChequeMouseClicked(evt.getButton());
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        recalcularValores();
    }

    private void contatoTabbedPane1MouseClicked(MouseEvent evt) {
    }

    public String getFavorito() {
        return txtFavorecido.getText();
    }

    /**
     * Sets the payee text and also writes it onto every cheque already in the table, so the field
     * and the existing rows agree.
     */
    public void setFavorito(String favorito) {
        txtFavorecido.setText(favorito);
        for (Object o : tblCheque.getObjects()) {
            Cheque c = (Cheque) o;
            c.setFavorecido(favorito);
        }
    }

    /**
     * Reports the checkbox state as a boxed Boolean, never null.
     */
    public Boolean getAgrupado() {
        if (chcAgrupaBaixa.isSelected()) {
            return true;
        }
        return false;
    }

    /**
     * Only a value of 1 checks the box; any other value leaves it as it was rather than clearing
     * it, and a null argument fails when unboxed for the comparison.
     */
    public void setAgrupado(Short agrupado) {
        if (agrupado == 1) {
            chcAgrupaBaixa.setSelected(true);
        }
    }

    public BaixaTituloFrame getBaixaTituloFrame() {
        return baixaTituloFrame;
    }

    public void setBaixaTituloFrame(BaixaTituloFrame baixaTituloFrame) {
        this.baixaTituloFrame = baixaTituloFrame;
    }

    /**
     * Disabling only blocks typing in the field; setFavorito and setFavorecidoAgrupado can still
     * change its text.
     */
    public void bloquearFavorecido() {
        txtFavorecido.setEnabled(false);
    }

    public void desbloquearFavorecido() {
        txtFavorecido.setEnabled(true);
    }

    /**
     * Shared generation step. It needs a selected account and a next cheque number; if the number
     * lookup failed (null), nothing is added. The returned cheques are appended after the table
     * rows already there.
     */
    private void gerarCheques() {
        if (isValidBeforeCreateCheques()) {
            Integer numeroCheque = getNumeroUltimoCheque();
            if (numeroCheque != null) {
                setTblChequeAddRows(gerarCheques(numeroCheque, chcAgrupaBaixa.isSelected()));
            }
        }
    }

    /**
     * Turns the last number issued for the account into the first number to use. A null or 1
     * result gives 1, and any other value n gives n + 1, so 57 yields 58. A service failure is
     * logged and reported and returns null, which stops the caller.
     */
    private Integer getNumeroUltimoCheque() {
        Integer numeroPrimeiroCheque = 0;
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("contaCheque", getConta());
        try {
            Integer num = (Integer) ServiceFactory.getChequeService().execute(r, "findNumeroUltimoChequePorContaValor");
            if ((num != null)
                    && (num.intValue() != 1)) {
                numeroPrimeiroCheque = Integer.valueOf(num.intValue() + 1);
            } else {
                numeroPrimeiroCheque = Integer.valueOf(1);
            }
        } catch (ExceptionService ex) {
            this.logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao gerar os cheques.");
            return null;
        }
        return numeroPrimeiroCheque;
    }

    /**
     * Builds one cheque on the selected account. It is dated with the frame's liquidation date for
     * both issue and validity, registered now, assigned to the logged company, given no clearing
     * record and linked to the given settlements.
     */
    private Cheque createCheque(Integer numeroCheque, String nomeFav, Double valor, List baixas) {
        Cheque c = new Cheque();
        ContaValores conta = (ContaValores) pnlContaValor.getCurrentObject();
        // With no account, or an amount above the account's maximum cheque value, it shows an
        // error, clears the picker and throws, which abandons the whole generation in progress.
        // With a maximum of 1000.0, an amount of 1000.0 passes and 1000.01 fails.
        if ((conta != null) && (valor <= conta.getVlrMaximoCheque().doubleValue())) {
            c.setConta(conta);
            c.setDataEmissao(this.baixaTituloFrame.getTxtDataLiquidacao().getCurrentDate());
            c.setFavorecido(nomeFav);
            c.setNumero(numeroCheque);
            c.setValor(valor);
            c.setDataCadastro(new Date());
            c.setDataValidade(this.baixaTituloFrame.getTxtDataLiquidacao().getCurrentDate());
            c.setEmpresa(StaticObjects.getLogedEmpresa());
            c.setCompensacaoCheque(null);
            c.setBaixaTitulo(baixas);
            return c;
        }
        ContatoDialogsHelper.showError("O Valor do Cheque ultrapassa o Valor Máximo do Cheque da Instituição Financeira!");
        this.pnlContaValor.clearScreen();
        throw new RuntimeException();
    }

    /**
     * Sums the operation totals of all settlement rows, reading the BaixaTitulo from index 0 of
     * each Object[]. Rows of 100.0 and 250.5 give 350.5, and an empty list gives 0.0.
     */
    private Double getValorTotalBaixa(List list) {
        Double aux = Double.valueOf(0.0D);
        for (Object oo : list) {
            Object[] o = (Object[]) oo;
            BaixaTitulo t = (BaixaTitulo) o[0];
            aux = Double.valueOf(aux.doubleValue() + t.getTotalOperacao().doubleValue());
        }
        return aux;
    }

    /**
     * Returns the cheques for the current settlements, starting at numPrimeiroCheque. Ungrouped,
     * each settlement gets its own cheque; grouped, one cheque carries the total of all
     * settlements.
     */
    public List<Cheque> gerarCheques(Integer numPrimeiroCheque, boolean agrupado) {
        List<Cheque> listCheque = new ArrayList();
        if (!agrupado) {
            for (Object oo : this.baixaTituloFrame.getBaixaTitulos()) {
                Object[] o = (Object[]) oo;
                BaixaTitulo t = (BaixaTitulo) o[0];
                // A null identifier marks a settlement that needs a new cheque; each one consumes
                // a number, so starting at 58, three such settlements get 58, 59 and 60.
                if (t.getIdentificador() == null) {
                    List<BaixaTitulo> listaBaixa = new ArrayList();
                    listaBaixa.add(t);
                    String nomeFav = this.txtFavorecido.getText();
                    // A blank payee field falls back to the name of that settlement's title
                    // person, so ungrouped cheques can carry different payees.
                    if ((nomeFav == null) || (nomeFav.trim().length() == 0)) {
                        nomeFav = t.getTitulo().getPessoa().getNome();
                    }
                    t.setCheque(createCheque(numPrimeiroCheque, nomeFav, t.getTotalOperacao(), listaBaixa));
                    numPrimeiroCheque = Integer.valueOf(numPrimeiroCheque.intValue() + 1);
                    listCheque.add(t.getCheque());
                    continue;
                }
                // Other settlements keep their existing cheque. The matching table row gets the
                // current total and the current number, which is not incremented here, and is
                // returned alongside the new ones.
                for (Object ob : this.tblCheque.getObjects()) {
                    Cheque c = (Cheque) ob;
                    if (t.getCheque().equals(c)) {
                        c.setValor(t.getTotalOperacao());
                        c.setNumero(numPrimeiroCheque);
                        listCheque.add(c);
                        this.tblCheque.repaint();
                        break;
                    }
                }
            }
        } else if (agrupado) {
            // In grouped mode the payee is the field text as is, with no per-title fallback;
            // setFavorecidoAgrupado fills it beforehand when it was empty.
            Double valorTotal = getValorTotalBaixa(this.baixaTituloFrame.getBaixaTitulos());
            // Both branches build the same single cheque and assign it to every settlement; only
            // the branch with table rows repaints the table.
            if ((this.tblCheque.getObjects() != null) && (!this.tblCheque.getObjects().isEmpty())) {
                String nomeFav = this.txtFavorecido.getText();
                Cheque c = createCheque(numPrimeiroCheque, nomeFav, valorTotal, getBaixas(this.baixaTituloFrame.getBaixaTitulos()));
                for (Object oo : this.baixaTituloFrame.getBaixaTitulos()) {
                    Object[] o = (Object[]) oo;
                    BaixaTitulo baixa = (BaixaTitulo) o[0];
                    baixa.setCheque(c);
                }
                listCheque.add(c);
                this.tblCheque.repaint();
            } else {
                String nomeFav = this.txtFavorecido.getText();
                Cheque c = createCheque(numPrimeiroCheque, nomeFav, valorTotal, getBaixas(this.baixaTituloFrame.getBaixaTitulos()));
                for (Object oo : this.baixaTituloFrame.getBaixaTitulos()) {
                    Object[] o = (Object[]) oo;
                    BaixaTitulo baixa = (BaixaTitulo) o[0];
                    baixa.setCheque(c);
                }
                listCheque.add(c);
            }
        }
        return listCheque;
    }

    /**
     * Toggling grouping informs the frame, fills the payee from the first title if needed, and
     * regenerates cheques with the new mode.
     */
    private void chcAgrupaBaixaActionPerformed() {
        this.baixaTituloFrame.setAgrupa(this.chcAgrupaBaixa.isSelected());
        setFavorecidoAgrupado();
        gerarCheques();
        this.tblCheque.repaint();
    }

    private void txtFavorecidoFocusLost() {
    }

    /**
     * Shows a saved settlement group by restoring the grouping flag and account, then listing its
     * cheques. A grouped group shares one cheque, so only the first settlement's cheque is read,
     * which requires at least one settlement. An ungrouped group contributes each non-null cheque.
     * The group is finally passed to the movements tab.
     */
    void currentObjecToScreen(GrupoDeBaixaFormas vo) {
        if (vo != null) {
            this.chcAgrupaBaixa.setSelectedFlag(vo.getAgrupamento());
            this.pnlContaValor.setCurrentObject(vo.getContaValor());
            this.pnlContaValor.currentObjectToScreen();
            List cheques = new ArrayList();
            if (this.chcAgrupaBaixa.isSelected()) {
                Cheque ch = ((BaixaTitulo) vo.getBaixaTitulo().get(0)).getCheque();
                if (ch != null) {
                    cheques.add(ch);
                }
            } else {
                for (Object o : vo.getBaixaTitulo()) {
                    BaixaTitulo b = (BaixaTitulo) o;
                    if (b.getCheque() != null) {
                        cheques.add(b.getCheque());
                    }
                }
            }
            setTblChequeAddRows(cheques);
            this.movimentoBancario1.currentObjectToScreen(vo);
        }
    }

    private void tblChequeMouseClicked(int button) {
    }

    /**
     * Used by the recalculate button and by account choice. The payee is filled first so a grouped
     * cheque takes that name, then generation runs.
     */
    private void recalcularValores() {
        setFavorecidoAgrupado();
        gerarCheques();
    }

    /**
     * Unwraps the BaixaTitulo at index 0 of each settlement row into a plain list, which becomes
     * the cheque's settlement links.
     */
    private List<BaixaTitulo> getBaixas(List baixas) {
        List aux = new ArrayList();
        for (Object oo : baixas) {
            Object[] o = (Object[]) oo;
            BaixaTitulo baixa = (BaixaTitulo) o[0];
            aux.add(baixa);
        }
        return aux;
    }

    public void objectChanged(Object change, Object source) {
    }

    /**
     * Reacts only to the account picker. An account whose active flag is null or 0 is rejected and
     * cleared. Any other selection, including none, triggers recalculation, and with no account,
     * generation stops at the validity check.
     */
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(this.pnlContaValor)) {
            ContaValores conta = (ContaValores) this.pnlContaValor.getCurrentObject();
            if (conta != null && (conta.getAtivo() == null || conta.getAtivo().equals((short) 0))) {
                DialogsHelper.showError("Conta Valor Inativa!");
                this.pnlContaValor.clear();
            } else {
                recalcularValores();
            }
        }
    }

    /**
     * Fills the payee only when the field is blank, the frame has at least one settlement and
     * grouping is on. It uses the first settlement's title person, so a typed name is never
     * overwritten.
     */
    private void setFavorecidoAgrupado() {
        if (ToolMethods.isStrWithData(this.txtFavorecido.getText())) {
            return;
        }
        if (!ToolMethods.isWithData(this.baixaTituloFrame.getBaixaTitulos())) {
            return;
        }
        if (!this.chcAgrupaBaixa.isSelected()) {
            return;
        }
        Object[] o = (Object[]) this.baixaTituloFrame.getBaixaTitulos().get(0);
        BaixaTitulo baixa = (BaixaTitulo) o[0];
        this.txtFavorecido.setText(baixa.getTitulo().getPessoa().getNome());
    }
}

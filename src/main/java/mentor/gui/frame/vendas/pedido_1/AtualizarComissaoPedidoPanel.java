/*
 * Modal dialog that applies a typed commission percentage to the items of a sales order and
 * previews the resulting totals before committing. The constructor loads one map per ItemPedido
 * into the table. Calcular writes a new percentage and value into each map whose ATUALIZAR flag is
 * set and whose range check passes, then refreshes the order-level value and percentage in the
 * Novos valores box. Confirmar copies the stored percentages onto the flagged items and has
 * HelperPedido recalculate the order's commission. Cancelar or closing the window clears pedido,
 * so showPedido returns null.
 */
package mentor.gui.frame.vendas.pedido_1;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorservice.helpers.impl.pedido.HelperPedido;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.AtualizarComissaoItemPedidoColumnModel;
import mentor.gui.frame.vendas.pedido_1.pedidomodel.AtualizarComissaoItemPedidoTableModel;
import mentor.service.StaticObjects;

public class AtualizarComissaoPedidoPanel extends JDialog implements ActionListener {

    /**
     * Order being edited, and also the result of showPedido. cancelarTransacao sets it to null to
     * signal that nothing was confirmed.
     */
    Pedido pedido = null;
    /**
     * Share removed from both the item total and the commission total. The getters that use it
     * skip it when it is null, zero or negative.
     */
    Double percDescontoSuframa = 0d;

    /**
     * Builds only the layout: no table model, listeners or data are set, so this instance cannot
     * calculate or confirm.
     */
    public AtualizarComissaoPedidoPanel() {
        initComponents();
    }

    public AtualizarComissaoPedidoPanel(Frame parent, boolean modal, Pedido pedido, Double percDescontoSuframa) {
        super(parent, modal);
        initComponents();
        // Must run after initComponents, which installs a placeholder model, and before
        // setarDadosTabela, which adds rows to the model set here.
        this.initTable();
        this.setarDadosTabela(pedido);
        this.pedido = pedido;
        this.percDescontoSuframa = percDescontoSuframa;
        btnConfirmar.addActionListener(this);
        btnCalcular.addActionListener(this);
        btnCancelar.addActionListener(this);
        // The four result fields are display-only. txtPercentualComissao is the single input.
        txtNovoValorComissao.setEnabled(false);
        txtNovoPercentualComissao.setEnabled(false);
        txtValorComissaoOriginal.setEnabled(false);
        txtPercentualComissaoOriginal.setEnabled(false);
        txtValorComissaoOriginal.setDouble(pedido.getTotalComissao());
        txtPercentualComissaoOriginal.setDouble(pedido.getPercComissao());
        // Closing from the window frame takes the same path as Cancelar, so the caller receives
        // null.
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                cancelarTransacao();
            }
        });
    }

    private void initTable() {
        tblAtualizarComissaoItemPedido.setModel(new AtualizarComissaoItemPedidoTableModel(new ArrayList()));
        tblAtualizarComissaoItemPedido.setColumnModel(new AtualizarComissaoItemPedidoColumnModel());
        tblAtualizarComissaoItemPedido.setReadWrite();
    }

    /**
     * Builds one map per item holding the item, an ATUALIZAR flag starting as true, the current
     * percentage and value, and zeroed new percentage and value. The current value is gross minus
     * discount minus tax discount, times the percentage. Example: gross 1000, discount 100, tax
     * discount 0 and 5% give 45.
     */
    private void setarDadosTabela(Pedido pedido) {
        List<HashMap> list = new ArrayList<HashMap>();
        HashMap h;
        for (ItemPedido itemPedido : pedido.getItemPedido()) {
            h = new HashMap();
            h.put("ITEM_PEDIDO", itemPedido);
            h.put("ATUALIZAR", true);
            h.put("PERC_ATUAL_COMISSAO", itemPedido.getPercComissao());
            h.put("VALOR_ATUAL_COMISSAO", ((itemPedido.getValorTotalBruto() - itemPedido.getValorDesconto() - itemPedido.getValorDescontoTrib()) * itemPedido.getPercComissao()) / 100);
            h.put("PERC_NOVA_COMISSAO", 0.0);
            h.put("VALOR_NOVA_COMISSAO", 0.0);
            list.add(h);
        }
        tblAtualizarComissaoItemPedido.addRows(list, false);
    }

    /**
     * Generated layout: the percentage input and Calcular sit on grid row 0, the Valores Originais
     * and Novos valores boxes on row 1, the item table on row 2 taking the spare space, and the
     * buttons on row 3.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        contatoPanel8 = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnCancelar = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        lblPercentualComissao = new ContatoLabel();
        txtPercentualComissao = new ContatoDoubleTextField();
        btnCalcular = new ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblAtualizarComissaoItemPedido = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        lblPercentualComissao3 = new ContatoLabel();
        txtValorComissaoOriginal = new ContatoDoubleTextField();
        txtPercentualComissaoOriginal = new ContatoDoubleTextField();
        lblPercentualComissao4 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        lblPercentualComissao2 = new ContatoLabel();
        txtNovoValorComissao = new ContatoDoubleTextField();
        txtNovoPercentualComissao = new ContatoDoubleTextField();
        lblPercentualComissao1 = new ContatoLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnConfirmar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new java.awt.Dimension(105, 20));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(105, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(105, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnConfirmar, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new java.awt.Dimension(105, 20));
        btnCancelar.setMinimumSize(new java.awt.Dimension(105, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(105, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel8.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel8, gridBagConstraints);

        lblPercentualComissao.setText("% Comissão:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel2.add(lblPercentualComissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtPercentualComissao, gridBagConstraints);

        btnCalcular.setText("Calcular");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(btnCalcular, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel2, gridBagConstraints);

        // Placeholder only; initTable replaces it with the item table model and column model.
        tblAtualizarComissaoItemPedido.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblAtualizarComissaoItemPedido);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder("Valores Originais"));

        lblPercentualComissao3.setText("Valor Comissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel3.add(lblPercentualComissao3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        contatoPanel3.add(txtValorComissaoOriginal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel3.add(txtPercentualComissaoOriginal, gridBagConstraints);

        lblPercentualComissao4.setText("% Comissão:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel3.add(lblPercentualComissao4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        contatoPanel4.add(contatoPanel3, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Novos valores:"));

        lblPercentualComissao2.setText("Valor Comissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblPercentualComissao2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(txtNovoValorComissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel1.add(txtNovoPercentualComissao, gridBagConstraints);

        lblPercentualComissao1.setText("% Comissão:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblPercentualComissao1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        contatoPanel4.add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        getContentPane().add(contatoPanel4, gridBagConstraints);

        pack();
    }

    /**
     * Abre o frame para alterar o percentual comissão, verifica o pedido de vendas e atualiza-o
     */
    public static Pedido showPedido(Pedido p, Double percDescontoSuframa) {
        // A new JFrame serves as owner, and the dialog is created modal.
        AtualizarComissaoPedidoPanel cc = new AtualizarComissaoPedidoPanel(new JFrame(), true, p, percDescontoSuframa);
        cc.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cc.setLocationRelativeTo(null);
        // Because the dialog is modal, this blocks until confirmarTransacao or cancelarTransacao
        // disposes it. The order is then returned as updated by confirm, or as null after cancel
        // or window close.
        cc.setVisible(true);
        return cc.pedido;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Each button is registered once in the constructor; events from any other source are
        // ignored.
        if (ToolMethods.isEquals(e.getSource(), btnCalcular)) {
            calcularPercentualComissao();
        } else if (e.getSource().equals(btnConfirmar)) {
            confirmarTransacao();
        } else if (e.getSource().equals(btnCancelar)) {
            cancelarTransacao();
        }
    }

    /**
     * A flagged item that passes the range check gets the typed percentage and a value on the same
     * net base as the current value, e.g. net 900 at 5% gives 45. Unflagged rows, and rows outside
     * the item's range, are reset to 0.0. Totals are then refreshed and the table repainted so the
     * new values show.
     */
    private void calcularPercentualComissao() {
        for (HashMap h : (List<HashMap>) (List) tblAtualizarComissaoItemPedido.getObjects()) {
            ItemPedido vo = (ItemPedido) h.get("ITEM_PEDIDO");
            if (((Boolean) h.get("ATUALIZAR")) && verificarPercentualMinMax(vo, txtPercentualComissao.getDouble())) {
                h.put("PERC_NOVA_COMISSAO", txtPercentualComissao.getDouble());
                h.put("VALOR_NOVA_COMISSAO", ((vo.getValorTotalBruto() - vo.getValorDesconto() - vo.getValorDescontoTrib()) * txtPercentualComissao.getDouble()) / 100);
            } else {
                h.put("PERC_NOVA_COMISSAO", 0.0);
                h.put("VALOR_NOVA_COMISSAO", 0.0);
            }
        }
        this.calcularComissao();
        tblAtualizarComissaoItemPedido.repaint();
    }

    /**
     * Accepts any percentage when neither limit holds data according to ToolMethods.isWithData.
     * Otherwise both ends are inclusive: with minimum 2 and maximum 8, a value of 8 passes and 8.5
     * fails.
     */
    public boolean verificarPercentualMinMax(ItemPedido vo, Double percentualComissao) {
        if ((!ToolMethods.isWithData(vo.getPercComissaoMin())) && (!ToolMethods.isWithData(vo.getPercComissaoMax()))) {
            return true;
        }
        if ((percentualComissao < vo.getPercComissaoMin()) || (percentualComissao > vo.getPercComissaoMax())) {
            return false;
        }
        return true;
    }

    /**
     * Flagged rows receive whatever PERC_NOVA_COMISSAO holds, which is 0.0 if Calcular was never
     * pressed or the row failed the range check. Unflagged items keep their current percentage.
     */
    private void confirmarTransacao() {
        for (HashMap h : (List<HashMap>) (List) tblAtualizarComissaoItemPedido.getObjects()) {
            ItemPedido vo = (ItemPedido) h.get("ITEM_PEDIDO");
            Boolean b = (Boolean) h.get("ATUALIZAR");
            if (b) {
                vo.setPercComissao((Double) h.get("PERC_NOVA_COMISSAO"));
            }
        }
        ((HelperPedido) ConfApplicationContext.getBean(HelperPedido.class)).calcularComissao(pedido, StaticObjects.getOpcaoFinanceira());
        // Reached after HelperPedido has recalculated the order's commission from the new item
        // percentages. Disposing releases showPedido, which returns this same order.
        this.dispose();
    }

    /**
     * The value is computed first because the percentage is derived from it against the item
     * total.
     */
    private void calcularComissao() {
        Double valor = getValorComissao();
        Double perc = getPercComissao(valor);
        txtNovoValorComissao.setDouble(valor);
        txtNovoPercentualComissao.setDouble(perc);
    }

    /**
     * Sums gross minus discount over every row, flagged or not, then removes the Suframa share;
     * for example, 900 with 10% gives 810. The tax discount is not subtracted in this total.
     */
    private Double getValorItens() {
        Double vlrAux = 0.0;
        ItemPedido it;

        for (HashMap h : (List<HashMap>) (List) tblAtualizarComissaoItemPedido.getObjects()) {
            it = (ItemPedido) h.get("ITEM_PEDIDO");
            vlrAux += (it.getValorTotalBruto() - it.getValorDesconto());
        }

        if (percDescontoSuframa != null && (percDescontoSuframa > 0)) {
            Double valorSuframa = vlrAux * percDescontoSuframa / 100;
            vlrAux -= valorSuframa;
        }
        return vlrAux;
    }

    /**
     * Sums each row's gross minus discount times its new percentage, then removes the Suframa
     * share. Example: 900 at 5% is 45, and 10% Suframa leaves 40.5. Rows reset by Calcular add
     * nothing.
     */
    private Double getValorComissao() {
        Double vlrAux = 0.0;
        ItemPedido it;
        for (HashMap h : (List<HashMap>) (List) tblAtualizarComissaoItemPedido.getObjects()) {
            it = (ItemPedido) h.get("ITEM_PEDIDO");
            vlrAux += (it.getValorTotalBruto() - it.getValorDesconto()) * ((Double) h.get("PERC_NOVA_COMISSAO") / 100);
        }
        if (percDescontoSuframa != null && (percDescontoSuframa > 0)) {
            Double valorSuframa = vlrAux * percDescontoSuframa / 100;
            vlrAux -= valorSuframa;
        }

        return vlrAux;
    }

    /**
     * Both totals lose the same Suframa share, so it cancels out: 40.5 over 810 gives 5.0. Returns
     * 0.0 when either total is not positive, which also avoids dividing by zero.
     */
    private Double getPercComissao(Double valorComissao) {
        Double valorItens = getValorItens();

        if (valorComissao > 0 && valorItens > 0) {
            return valorComissao / valorItens * 100;
        }
        return 0.0;
    }

    /**
     * Clearing pedido before dispose makes showPedido return null, whether reached through
     * Cancelar or the window-close listener.
     */
    private void cancelarTransacao() {
        pedido = null;
        this.dispose();
    }
    /**
     * These widgets are assigned in initComponents and stay null until it runs, which is why both
     * constructors call it first.
     */
    private ContatoButton btnCalcular;
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel8;
    private javax.swing.JScrollPane jScrollPane1;
    private ContatoLabel lblPercentualComissao;
    private ContatoLabel lblPercentualComissao1;
    private ContatoLabel lblPercentualComissao2;
    private ContatoLabel lblPercentualComissao3;
    private ContatoLabel lblPercentualComissao4;
    private ContatoTable tblAtualizarComissaoItemPedido;
    private ContatoDoubleTextField txtNovoPercentualComissao;
    private ContatoDoubleTextField txtNovoValorComissao;
    private ContatoDoubleTextField txtPercentualComissao;
    private ContatoDoubleTextField txtPercentualComissaoOriginal;
    private ContatoDoubleTextField txtValorComissaoOriginal;
}

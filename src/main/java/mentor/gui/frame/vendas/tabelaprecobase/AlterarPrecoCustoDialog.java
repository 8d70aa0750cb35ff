/*
 * Shows a modal dialog to choose the source of the items' cost plus three options, and returns the
 * choice as a map. showDialog builds the dialog and blocks in setVisible until Confirmar or
 * Cancelar disposes it. Only Confirmar sets confirmado, so cancelling or closing the window makes
 * showDialog return null. The radio buttons share one ButtonGroup, so one source is chosen, last
 * cost by default.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Asks where the items' cost comes from and how the sale price follows it.
 */
public class AlterarPrecoCustoDialog extends JDialog {

    private final JRadioButton rdbUltimoCusto = new JRadioButton("Último Custo", true);
    private final JRadioButton rdbPrecoMedio = new JRadioButton("Preço Médio");
    private final JRadioButton rdbPrecoCompra = new JRadioButton("Preço de Compra (Valor Unitário)");
    private final JCheckBox chcAtualizarPrecoVenda = new JCheckBox("Atualizar preço de venda (manter a margem)");
    private final JCheckBox chcIndEmpresa = new JCheckBox("Pesquisar em todas as empresas");
    private final JCheckBox chcSomenteNF = new JCheckBox("Buscar somente de notas fiscais de compra");
    private boolean confirmado;

    private AlterarPrecoCustoDialog(String titulo) {
        setTitle(titulo);
        setModal(true);
        // Grouping the buttons makes selecting one source clear the other two.
        ButtonGroup grupo = new ButtonGroup();
        JPanel pnl = new JPanel(new GridLayout(0, 1));
        for (JRadioButton r : new JRadioButton[]{rdbUltimoCusto, rdbPrecoMedio, rdbPrecoCompra}) {
            grupo.add(r);
            pnl.add(r);
        }
        pnl.add(chcAtualizarPrecoVenda);
        pnl.add(chcIndEmpresa);
        pnl.add(chcSomenteNF);
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton btnOk = new JButton("Confirmar");
        btnOk.addActionListener(e -> {
            confirmado = true;
            dispose();
        });
        JButton btnCancelar = new JButton("Cancelar");
        btnCancelar.addActionListener(e -> dispose());
        pnlBotoes.add(btnOk);
        pnlBotoes.add(btnCancelar);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pnl, BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * "ULTIMO_PRECO" (0 last cost, 1 average cost, 2 purchase price), "ATUALIZAR_PRECO_VENDA",
     * "PESQ_ULT_CUSTO_IND_EMPRESA" (any company) and "BUSCAR_SOMENTE_NF_COMPRA"; null when
     * cancelled.
     */
    public static HashMap showDialog(String titulo) {
        AlterarPrecoCustoDialog d = new AlterarPrecoCustoDialog(titulo);
        // Blocks here until the dialog is disposed, because the dialog is modal.
        d.setVisible(true);
        if (!d.confirmado) {
            return null;
        }
        HashMap h = new HashMap();
        // Purchase price is the fallback when neither of the first two buttons is selected. With
        // Preço Médio chosen the value is 1, and with Preço de Compra it is 2. The value goes into
        // the map boxed as an Integer.
        h.put("ULTIMO_PRECO", d.rdbUltimoCusto.isSelected() ? 0 : (d.rdbPrecoMedio.isSelected() ? 1 : 2));
        // Each of the three check boxes goes into the map as a Boolean, false unless ticked.
        h.put("ATUALIZAR_PRECO_VENDA", d.chcAtualizarPrecoVenda.isSelected());
        h.put("PESQ_ULT_CUSTO_IND_EMPRESA", d.chcIndEmpresa.isSelected());
        h.put("BUSCAR_SOMENTE_NF_COMPRA", d.chcSomenteNF.isSelected());
        return h;
    }
}

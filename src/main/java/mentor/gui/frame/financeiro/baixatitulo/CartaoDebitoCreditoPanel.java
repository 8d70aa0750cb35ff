/*
 * Panel for a card payment within a settlement: a combo of card payment forms and a read-only
 * table of the titles linked to the payment group. The combo's item listener writes each selection
 * into the group, so the group always follows the combo. Because adding the first form also
 * selects it, the second constructor saves the group's own form first, fills the combo, and then
 * selects the saved form again. The table's four columns read from the title of each row.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import com.touchcomp.basementor.model.vo.FormasPagCupomFiscal;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.TituloBaixaCartao;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import mentor.gui.components.table.StandardTableModel;

/**
 * The card payment of a settlement: the card payment form chosen and the titles created against
 * the card operator.
 */
public class CartaoDebitoCreditoPanel extends ContatoPanel {

    private final ContatoComboBox cmbFormas = new ContatoComboBox();
    private final ContatoTable tblTitulos = new ContatoTable();
    /**
     * Stays null after the no-argument constructor; while it is null, combo changes are not
     * recorded anywhere.
     */
    private GrupoDeBaixaFormas grupo;
    private BaixaTituloFrame baixaFrame;

    public CartaoDebitoCreditoPanel() {
        setLayout(new BorderLayout());
        ContatoPanel pnlForma = new ContatoPanel();
        pnlForma.setLayout(new FlowLayout(FlowLayout.LEFT));
        pnlForma.add(new ContatoLabel("Forma de Pagamento"));
        pnlForma.add(cmbFormas);
        add(pnlForma, BorderLayout.NORTH);
        tblTitulos.setModel(new StandardTableModel(new ArrayList()) {
            private final String[] colunas = {"Título", "Pessoa", "Vencimento", "Valor"};

            @Override
            public int getColumnCount() {
                return colunas.length;
            }

            @Override
            public String getColumnName(int column) {
                return colunas[column];
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }

            @Override
            public Object getValueAt(int row, int column) {
                TituloBaixaCartao t = (TituloBaixaCartao) getObject(row);
                // A row with no title shows empty cells in every column.
                if (t.getTitulo() == null) {
                    return null;
                }
                switch (column) {
                    case 0:
                        return t.getTitulo().getIdentificador();
                    case 1:
                        return t.getTitulo().getPessoa();
                    case 2:
                        return t.getTitulo().getDataVencimento();
                    default:
                        // Column 3, and any higher index, gives the title's value.
                        return t.getTitulo().getValor();
                }
            }
        });
        tblTitulos.setReadOnly();
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblTitulos);
        add(scroll, BorderLayout.CENTER);
        cmbFormas.addItemListener(e -> {
            if (grupo != null) {
                // Each item event writes the combo's current selection into the group. Without a
                // group, the choice stays only in the combo.
                grupo.setFormaPagamentoCartao((FormasPagCupomFiscal) cmbFormas.getSelectedItem());
            }
        });
    }

    public CartaoDebitoCreditoPanel(GrupoDeBaixaFormas grupo, List formasPagamentoCartao) {
        this();
        // the group's own form, before the first addItem selects the first form and writes it in
        FormasPagCupomFiscal formaDoGrupo = grupo != null ? grupo.getFormaPagamentoCartao() : null;
        this.grupo = grupo;
        if (formasPagamentoCartao != null) {
            for (Object forma : formasPagamentoCartao) {
                cmbFormas.addItem(forma);
            }
        }
        if (grupo != null) {
            // If the group had no form, the first addItem has already stored the first form in it,
            // and that form is selected again. With an empty form list, the group's form stays
            // null.
            setFormas(formaDoGrupo != null ? formaDoGrupo : grupo.getFormaPagamentoCartao());
            // Titles are shown only when a group is given; without one the table stays empty.
            setTitulo(grupo.getTitulos());
        }
    }

    public void setFormas(FormasPagCupomFiscal forma) {
        cmbFormas.setSelectedItem(forma);
    }

    public void setTitulo(List<TituloBaixaCartao> titulos) {
        // A null list shows an empty table.
        tblTitulos.addRows(titulos != null ? titulos : new ArrayList(), false);
    }

    public void setBaixaFrame(BaixaTituloFrame baixaFrame) {
        this.baixaFrame = baixaFrame;
    }

    public BaixaTituloFrame getBaixaFrame() {
        return baixaFrame;
    }
}

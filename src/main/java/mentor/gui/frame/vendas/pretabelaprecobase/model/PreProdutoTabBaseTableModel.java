/*
 * Backs the editable grid of a price pre-table. Each row is a map whose "item" entry is the
 * PreTabelaPrecoBaseProduto that getValueAt reads and setValueAt changes. An edit stores the typed
 * value on the item, and HelperPreTabelaPrecosProduto then recalculates the dependent fields. The
 * rounding settings are read from the two fields at each edit, so changing them affects only later
 * edits.
 */
package mentor.gui.frame.vendas.pretabelaprecobase.model;

import com.touchcomp.basementor.model.vo.PreTabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.helpers.impl.pretabelaprecos.HelperPreTabelaPrecosProduto;

import contato.swing.ContatoIntegerTextField;

import java.util.List;
import java.util.Map;

import mentor.gui.components.table.StandardTableModel;

/**
 * Items of a price pre-table, one map a row with the PreTabelaPrecoBaseProduto under "item".
 * Cost, margin, prices and percentages are editable; the prices they change are recalculated with
 * the decimals and rounding fraction the screen's fields hold at that moment.
 */
public class PreProdutoTabBaseTableModel extends StandardTableModel {

    private final ContatoIntegerTextField txtNrCasasDec;
    private final ContatoIntegerTextField txtFracaoArredondamento;

    public PreProdutoTabBaseTableModel(List objects, ContatoIntegerTextField txtNrCasasDec, ContatoIntegerTextField txtFracaoArredondamento) {
        super(objects);
        this.txtNrCasasDec = txtNrCasasDec;
        this.txtFracaoArredondamento = txtFracaoArredondamento;
    }

    private PreTabelaPrecoBaseProduto getItem(int row) {
        return (PreTabelaPrecoBaseProduto) ((Map) getObject(row)).get("item");
    }

    @Override
    public int getColumnCount() {
        // Always 17, so indexes match the column model, whose optional columns only hide indexes
        // 3, 4, 5, 11 and 13.
        return 17;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return String.class;
            default:
                return Double.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 7 to 16 can be edited except 9, the previous sale price. The identifier, the
        // descriptive columns and the previous cost at 6 are read-only.
        return columnIndex >= 7 && columnIndex != 9;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PreTabelaPrecoBaseProduto t = getItem(rowIndex);
        Produto p = t.getProduto();
        switch (columnIndex) {
            case 0:
                return p.getIdentificador();
            case 1:
                return p.getCodigoAuxiliar();
            case 2:
                return p.getNome();
            case 3:
                return p.getFabricante() != null ? p.getFabricante().toString() : null;
            case 4:
                return p.getEspecie() != null ? p.getEspecie().toString() : null;
            case 5:
                return p.getSubEspecie() != null ? p.getSubEspecie().toString() : null;
            case 6:
                return t.getValorCustoAnt();
            case 7:
                return t.getValorCusto();
            case 8:
                return t.getMargemLucro();
            case 9:
                return t.getValorVendaAnt();
            case 10:
                return t.getValorVenda();
            case 11:
                return t.getPercMinimo();
            case 12:
                return t.getVlrMinimo();
            case 13:
                return t.getPercMaximo();
            case 14:
                return t.getVlrMaximo();
            case 15:
                return t.getPercComissaoPadrao();
            case 16:
                return t.getPercentualDescTrib();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        PreTabelaPrecoBaseProduto t = getItem(row);
        // Anything that is not a Number, null included, is stored as 0.0; an Integer 5 becomes
        // 5.0.
        Double valor = aValue instanceof Number ? ((Number) aValue).doubleValue() : 0.0;
        // A new helper for each edit picks up the decimals and rounding fraction typed in the
        // screen's fields at that moment.
        HelperPreTabelaPrecosProduto helper = new HelperPreTabelaPrecosProduto(t)
                .setNrCasasDec(txtNrCasasDec.getInteger())
                .setFracaoArredondamento(txtFracaoArredondamento.getInteger());
        switch (column) {
            case 7:
            case 8:
                // A new cost or margin moves the sale price and, with it, the minimum and maximum.
                if (column == 7) {
                    t.setValorCusto(valor);
                } else {
                    t.setMargemLucro(valor);
                }
                // calcValorVenda runs first so that the maximum and minimum calculations after it
                // see the updated sale price.
                helper.calcValorVenda();
                helper.calcValorMax();
                helper.calcValorMin();
                break;
            case 10:
                // A typed sale price is adjusted by the helper before it is stored. The margin is
                // then derived back from it, and the maximum and minimum follow the new price.
                t.setValorVenda(helper.ajustaValor(valor));
                helper.calcMargemLucro();
                helper.calcValorMax();
                helper.calcValorMin();
                break;
            case 11:
                // Percentage and value drive each other: a new percentage recalculates the value,
                // and a new value recalculates the percentage. The maximum at 13 and 14 works the
                // same way.
                t.setPercMinimo(valor);
                helper.calcValorMin();
                break;
            case 12:
                t.setVlrMinimo(valor);
                helper.calcPercMin();
                break;
            case 13:
                t.setPercMaximo(valor);
                helper.calcValorMax();
                break;
            case 14:
                t.setVlrMaximo(valor);
                helper.calcPercMax();
                break;
            // Commission and tax discount are stored as typed and change no other field.
            case 15:
                t.setPercComissaoPadrao(valor);
                break;
            case 16:
                t.setPercentualDescTrib(valor);
                break;
        }
        fireTableRowsUpdated(row, row);
    }
}

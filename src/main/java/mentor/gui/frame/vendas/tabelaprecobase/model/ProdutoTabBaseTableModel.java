/*
 * Table model for the items of a base price table, with 21 columns addressed by index.
 * ProdutoTabBaseColumnModel decides which of them are visible. Every row is a Map whose "item"
 * entry is the TabelaPrecoBaseProduto being edited. Edits to the sale, minimum and maximum prices
 * go through UtilityTabelaPrecosBase. Margin, cost and the minimum and maximum percentages work
 * out the new value here first and then store it, either directly or through the utility.
 */
package mentor.gui.frame.vendas.tabelaprecobase.model;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;

import java.util.Date;
import java.util.List;
import java.util.Map;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.tabelaprecosbase.UtilityTabelaPrecosBase;

/**
 * Items of a base price table, one map a row with the TabelaPrecoBaseProduto under "item". Cost,
 * prices, margin and percentages are editable and keep each other consistent.
 */
public class ProdutoTabBaseTableModel extends StandardTableModel {

    public ProdutoTabBaseTableModel(List objects) {
        super(objects);
    }

    private TabelaPrecoBaseProduto getItem(int row) {
        return (TabelaPrecoBaseProduto) ((Map) getObject(row)).get("item");
    }

    @Override
    public int getColumnCount() {
        // Always 21 (indices 0 to 20), however many columns the column model shows.
        return 21;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 14:
            case 15:
            case 16:
                return Date.class;
            case 20:
                return Boolean.class;
            default:
                // Here 1 to 5, 13 and 17 are String, and 6 to 12, 18 and 19 are Double.
                return columnIndex >= 6 && columnIndex != 13 && columnIndex != 17 ? Double.class : String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Editable: the prices, margin and percentages (6 to 12) and 18 to 20. The unit, the dates
        // and the item type (13 to 17) are read-only.
        return (columnIndex >= 6 && columnIndex <= 12) || columnIndex >= 18;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TabelaPrecoBaseProduto t = getItem(rowIndex);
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
                return t.getValorCusto();
            case 7:
                return t.getValorMinimo();
            case 8:
                return t.getValorMaximo();
            case 9:
                return t.getMargemLucro();
            case 10:
                return t.getValorVenda();
            case 11:
                return t.getPercMinimo();
            case 12:
                return t.getPercMaximo();
            case 13:
                return p.getUnidadeMedida() != null ? p.getUnidadeMedida().getSigla() : null;
            case 14:
                // The item is valid while its table is.
                return t.getTabelaPrecoBase() != null ? t.getTabelaPrecoBase().getDataFinal() : null;
            case 15:
                return t.getDataUltCompra();
            case 16:
                return t.getDataAtualizacao();
            case 17:
                return p.getTipoIemSped() != null ? String.valueOf(p.getTipoIemSped()) : null;
            case 18:
                return t.getPercentualDescTrib();
            case 19:
                return t.getPercComissaoPadrao();
            case 20:
                // A missing flag shows as unchecked.
                return t.getAtivo() != null && t.getAtivo() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        TabelaPrecoBaseProduto t = getItem(row);
        UtilityTabelaPrecosBase util = CoreUtilityFactory.getUtilityTabelaPrecosBase();
        // A cleared cell or a value that is not a number becomes 0.0. For column 20 this value is
        // ignored.
        Double valor = aValue instanceof Number ? ((Number) aValue).doubleValue() : 0.0;
        switch (column) {
            case 6:
                // A new cost keeps the margin and moves the sale price.
                t.setValorCusto(valor);
                // Example: a cost of 100 with a 30% margin passes 130 as the new sale price.
                util.atualizarValoresAposAtValorVenda(t, valor + (valor * nvl(t.getMargemLucro()) / 100.0));
                break;
            case 7:
                util.atualizarValoresAposAtValorMinimo(t, valor);
                break;
            case 8:
                util.atualizarValoresAposAtValorMaximo(t, valor);
                break;
            case 9:
                t.setMargemLucro(valor);
                // Uses the stored cost, with a missing cost counted as zero. Example: a cost of 40
                // with a 25% margin gives 50.
                util.atualizarValoresAposAtValorVenda(t, nvl(t.getValorCusto()) + (nvl(t.getValorCusto()) * valor / 100.0));
                break;
            case 10:
                util.atualizarValoresAposAtValorVenda(t, valor);
                break;
            case 11:
                t.setPercMinimo(valor);
                // Worked out from the current sale price. Example: a price of 200 and 10% give a
                // minimum of 180.
                t.setValorMinimo(nvl(t.getValorVenda()) - (nvl(t.getValorVenda()) * valor / 100.0));
                break;
            case 12:
                t.setPercMaximo(valor);
                // Example: a price of 200 and 10% give a maximum of 220.
                t.setValorMaximo(nvl(t.getValorVenda()) + (nvl(t.getValorVenda()) * valor / 100.0));
                break;
            case 18:
                t.setPercentualDescTrib(valor);
                break;
            case 19:
                t.setPercComissaoPadrao(valor);
                break;
            case 20:
                // Any value other than Boolean.TRUE marks the item inactive.
                t.setAtivo(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
        }
        // Refreshes the whole row, since one edit can change several cells.
        fireTableRowsUpdated(row, row);
    }

    /**
     * Treats a missing value as zero in the price arithmetic.
     */
    private double nvl(Double valor) {
        return valor != null ? valor : 0.0;
    }
}

/*
 * Turns each ItemCotacaoCompra into seven read-only cells. The product is reached through the
 * item's grade colour and its product grade, and the grade name through the grade colour's colour.
 */
package mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.model;

import com.touchcomp.basementor.model.vo.ItemCotacaoCompra;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Items of a purchase quotation; read-only.
 */
public class ItemCotacaoCompraTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, String.class, String.class, String.class, Double.class, Date.class, Boolean.class};

    public ItemCotacaoCompraTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemCotacaoCompra i = (ItemCotacaoCompra) getObject(rowIndex);
        // Computed for each cell, so product columns 0 and 1 stay null when the item has no grade
        // colour or no product grade.
        boolean temProduto = i.getGradeCor() != null && i.getGradeCor().getProdutoGrade() != null;
        switch (columnIndex) {
            case 0:
                return temProduto ? i.getGradeCor().getProdutoGrade().getProduto().getIdentificador() : null;
            case 1:
                return temProduto ? i.getGradeCor().getProdutoGrade().getProduto().getNome() : null;
            case 2:
                // Checked separately from temProduto: the colour name needs only the grade colour
                // and its colour, not the product grade.
                return i.getGradeCor() != null && i.getGradeCor().getCor() != null ? i.getGradeCor().getCor().getNome() : null;
            case 3:
                return i.getUnidadeMedida() != null ? i.getUnidadeMedida().toString() : null;
            case 4:
                return i.getQuantidade();
            case 5:
                return i.getDataMaxEntrega();
            default:
                // True only when naoGerarOC equals 1; null or any other value shows false.
                return i.getNaoGerarOC() != null && i.getNaoGerarOC() == 1;
        }
    }
}

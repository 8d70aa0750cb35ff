/*
 * Maps each imported ItemNotaFiscalPropria to five cells: product id and name, total quantity,
 * unit value and fiscal model. The combo editor of ProdImpXmlNFpColumnModel hands its pick back
 * through setValueAt.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModeloFiscal;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of the own invoice read from the XML file; only the fiscal model (column 4) is edited.
 * Column order must match ProdImpXmlNFpColumnModel.
 */
public class ProdImpXmlNFpTableModel extends StandardTableModel {

    public ProdImpXmlNFpTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
            case 3:
                return Double.class;
            case 4:
                // Column 4 is typed as the combo class, while its cell value is the item's
                // ModeloFiscal.
                return ContatoComboBox.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 read the product without a null check, so each item needs a
                // product.
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getNome();
            case 2:
                return vo.getQuantidadeTotal();
            case 3:
                return vo.getValorUnitario();
            case 4:
                return vo.getModeloFiscal();
            default:
                return null;
        }
    }

    /**
     * A new fiscal model also gives the item its financial generation and ISS withholding, as
     * when the file is read.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // A null pick is ignored, so the item keeps its current model and flags.
        if (column == 4 && aValue != null) {
            ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObject(row);
            vo.setModeloFiscal((ModeloFiscal) aValue);
            vo.setGerarFinanceiro(vo.getModeloFiscal().getGerarFinanceiro());
            // Any ISS value other than 1, null included, is stored as 0. For example, a model
            // whose getIssRetido() is 1 gives 1, and one whose value is null gives 0.
            vo.setIssRetido(Short.valueOf((short) 1).equals(vo.getModeloFiscal().getIssRetido()) ? (short) 1 : (short) 0);
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 4;
    }

    @Override
    public int getColumnCount() {
        // Five columns, matching ProdImpXmlNFpColumnModel.
        return 5;
    }
}

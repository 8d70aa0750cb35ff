/*
 * Adapts map rows to a six-column grid. Every read goes through the
 * ItemLiberacaoNFTerceirosQualidade stored under itemQualidade, and the Conferido column writes
 * straight back into that item as 1 or 0.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model;

import com.touchcomp.basementor.model.vo.ItemLiberacaoNFTerceirosQualidade;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Items of the quality release; each row is a HashMap holding the item under "itemQualidade" and
 * under "conferir" whether the product must be checked. Only the "Conferido" flag of a row to be
 * checked is editable.
 */
public class ItemConfNFeTerceirosTableModel extends StandardTableModel {

    /**
     * Indexed by column, so an index outside 0 to 5 throws; column 5 is Boolean, which the table
     * shows as a checkbox.
     */
    private final Class[] types = new Class[]{Long.class, String.class, String.class, String.class, Double.class, Boolean.class};

    public ItemConfNFeTerceirosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // conferir must be exactly Boolean.TRUE; a missing key, null or false keeps the checkbox
        // read-only.
        return columnIndex == 5 && Boolean.TRUE.equals(((HashMap) getObject(rowIndex)).get("conferir"));
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemLiberacaoNFTerceirosQualidade item = (ItemLiberacaoNFTerceirosQualidade) ((HashMap) getObject(rowIndex)).get("itemQualidade");
        switch (columnIndex) {
            case 0:
                // Columns 0 to 3 walk from the grade through the product grade to the product or
                // colour, so those links must be set.
                return item.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                String codAux = item.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
                // A missing auxiliary code shows as an empty string.
                return codAux != null ? codAux : "";
            case 2:
                return item.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                return item.getGradeCor().getCor().getNome();
            case 4:
                return item.getQuantidade();
            case 5:
                // Only a stored 1 shows as checked; null, 0 or any other value shows as unchecked.
                return item.getConferido() != null && item.getConferido() == 1;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == 5) {
            ItemLiberacaoNFTerceirosQualidade item = (ItemLiberacaoNFTerceirosQualidade) ((HashMap) getObject(rowIndex)).get("itemQualidade");
            // Anything other than Boolean.TRUE, null included, stores 0; edits to other columns
            // are ignored.
            item.setConferido(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
        }
    }
}

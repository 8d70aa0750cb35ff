/*
 * Shows TempOSLinhaProducao rows in seven read-only columns. Columns 0 to 4 give text or null, and
 * columns 5 and 6 give the real and reference quantities as Double.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import com.touchcomp.basementorservice.components.comunicadoproducao.model.TempOSLinhaProducao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only rows of TempOSLinhaProducao: what is being reported as produced.
 */
public class ItemProducaoTableModel extends StandardTableModel {

    public ItemProducaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Columns 5 and 6 are numeric, matching the quantity getters; every other column is text.
        return columnIndex >= 5 ? Double.class : String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TempOSLinhaProducao t = (TempOSLinhaProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Without a grade colour the product cell is empty. Otherwise it reads id, product
                // name and colour joined by " - ", so id 12, name N and colour C give "12 - N -
                // C".
                if (t.getGradeCor() == null) {
                    return null;
                }
                return t.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - "
                        + t.getGradeCor().getProdutoGrade().getProduto().getNome() + " - " + t.getGradeCor().getCor().getNome();
            case 1:
                // Each optional reference is checked, and a missing one gives an empty cell.
                return t.getTipoProducao() != null ? t.getTipoProducao().getDescricao() : null;
            case 2:
                return t.getCentroEstoque() != null ? t.getCentroEstoque().toString() : null;
            case 3:
                return t.getLoteFabricacao() != null ? t.getLoteFabricacao().getLoteFabricacao() : null;
            case 4:
                return t.getTiposDefeitos() != null ? t.getTiposDefeitos().toString() : null;
            case 5:
                return t.getQuantidadeReal();
            case 6:
                return t.getQuantidadeReferencia();
            // An index outside 0 to 6 yields null.
            default:
                return null;
        }
    }
}

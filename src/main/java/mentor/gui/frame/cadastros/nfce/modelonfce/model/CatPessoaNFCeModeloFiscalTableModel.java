/*
 * Lists the person categories tied to an NFC-e fiscal model as read-only rows, one per
 * NFCeModeloFiscalCatPessoa link, showing the category's identifier and the category object
 * itself.
 */
package mentor.gui.frame.cadastros.nfce.modelonfce.model;

import com.touchcomp.basementor.model.vo.NFCeModeloFiscalCatPessoa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CatPessoaNFCeModeloFiscalTableModel extends StandardTableModel {

    public CatPessoaNFCeModeloFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                // Column 1 is typed Object because it holds the whole category, which JTable's
                // default renderer shows through its toString.
                return Object.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NFCeModeloFiscalCatPessoa vo = (NFCeModeloFiscalCatPessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The id is the category's, not the link's, and it is null when the link has no
                // category.
                return vo.getCategoriaPessoa() != null ? vo.getCategoriaPessoa().getIdentificador() : null;
            case 1:
                return vo.getCategoriaPessoa();
            default:
                return null;
        }
    }
}

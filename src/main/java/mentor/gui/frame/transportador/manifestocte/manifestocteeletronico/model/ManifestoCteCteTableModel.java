/*
 * Turns each ManifestoCteCte into a read-only row of fourteen columns. The unloading UF and city
 * in columns 11 and 12 come from the link itself, and every other column reads the linked Cte, so
 * a link without a Cte shows only those two.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.ManifestoCteCte;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The CT-es of a manifesto, one ManifestoCteCte a row, in the column order of
 * ManifestoCteCteColumnModel; the manifesto screen only shows them.
 */
public class ManifestoCteCteTableModel extends StandardTableModel {

    public ManifestoCteCteTableModel(List list) {
        super(list);
    }

    @Override
    public int getColumnCount() {
        return 14;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ManifestoCteCte m = (ManifestoCteCte) getObject(rowIndex);
        Cte c = m.getCte();
        // Columns 11 and 12 are answered before the null check on the Cte, which is why they still
        // show when the Cte is missing.
        if (columnIndex == 11) {
            return m.getUfDescarregamento();
        } else if (columnIndex == 12) {
            return m.getCidadeDescarregamento();
        } else if (c == null) {
            return null;
        }
        switch (columnIndex) {
            case 0:
                return c.getIdentificador();
            case 1:
                return c.getSerie();
            case 2:
                return c.getNumero();
            case 3:
                return c.getDataEmissao();
            case 4:
                return c.getClienteTomador();
            case 5:
                // Sender and recipient both come from getRemetenteDestinatario(); when that is
                // null, both columns are blank.
                return c.getRemetenteDestinatario() != null ? c.getRemetenteDestinatario().getPessoaRemetente() : null;
            case 6:
                return c.getRemetenteDestinatario() != null ? c.getRemetenteDestinatario().getPessoaDestinatario() : null;
            case 7:
                // Columns 7 and 9 show the UF of the start and end city, next to the city itself
                // in columns 8 and 10.
                return uf(c.getCidadeInicio());
            case 8:
                return c.getCidadeInicio();
            case 9:
                return uf(c.getCidadeFim());
            case 10:
                return c.getCidadeFim();
            case 13:
                return c.getStatus();
            // Indexes outside 0 to 13 fall here and give null.
            default:
                return null;
        }
    }

    /**
     * Looks up the UF without failing on null: a missing city gives null instead of throwing.
     */
    private static Object uf(Cidade cidade) {
        return cidade != null ? cidade.getUf() : null;
    }
}

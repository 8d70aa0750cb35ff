/*
 * Table model that shows each ItemOutrosTitulosFolha as one read-only row of nine columns, all
 * read from the first Titulo in the item's titulos list. The canEdit and types arrays are indexed
 * by column and must keep nine entries, in step with getColumnCount and the switch in getValueAt.
 */
package mentor.gui.frame.rh.integracoes.financeira.model;

import com.touchcomp.basementor.model.vo.ItemOutrosTitulosFolha;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GeracaoOutrosTitulosFolhaTable extends StandardTableModel {

    public GeracaoOutrosTitulosFolhaTable(List objects) {
        super(objects);
    }

    /**
     * Every entry is false, so no cell in the frame's table accepts edits.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false, false};
    /**
     * Column classes let the table choose renderers; for example, column 4 carries the title's
     * valor as a Double, and columns 2 and 3 carry due and competence dates.
     */
    Class[] types = new Class[]{Long.class, Short.class, Date.class, Date.class, Double.class, String.class, String.class, String.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemOutrosTitulosFolha vo = (ItemOutrosTitulosFolha) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Every case reads only the first title of the item, so an item holding several
                // titles shows just that one; column 0 gives its identifier.
                return ((Titulo) vo.getTitulos().getFirst()).getIdentificador();
            case 1:
                return ((Titulo) vo.getTitulos().getFirst()).getNumParcTituloEstnota();
            case 2:
                return ((Titulo) vo.getTitulos().getFirst()).getDataVencimento();
            case 3:
                return ((Titulo) vo.getTitulos().getFirst()).getDataCompetencia();
            case 4:
                return ((Titulo) vo.getTitulos().getFirst()).getValor();
            case 5:
                return ((Titulo) vo.getTitulos().getFirst()).getObservacao();
            case 6:
                return ((Titulo) vo.getTitulos().getFirst()).getTipoDoc();
            case 7:
                return ((Titulo) vo.getTitulos().getFirst()).getCarteiraCobranca();
            case 8:
                return ((Titulo) vo.getTitulos().getFirst()).getCartCobrancaDestino();
            // Indices above 8 return null here, but isCellEditable and getColumnClass would throw
            // ArrayIndexOutOfBoundsException for them first.
            default:
                return null;
        }
    }
}

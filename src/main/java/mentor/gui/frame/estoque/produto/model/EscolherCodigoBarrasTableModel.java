/*
 * Lists CodigoBarras entries in four read-only columns: the code text plus three flags for main
 * code, main tax code and active. Each flag is a stored short that is shown as a Boolean by
 * comparing it with the SIM constant.
 */
package mentor.gui.frame.estoque.produto.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CodigoBarras;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EscolherCodigoBarrasTableModel extends StandardTableModel {

    public EscolherCodigoBarrasTableModel(List objects) {
        super(objects);
    }

    /**
     * With every entry false, no cell can be edited. A column index above 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    /**
     * Columns 1 to 3 are Boolean, so JTable draws them as checkboxes.
     */
    Class[] types = new Class[]{
        String.class, Boolean.class, Boolean.class, Boolean.class
    };

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CodigoBarras vo = (CodigoBarras) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A missing code is shown as an empty string instead of null.
                return (vo.getCodigoBarras() != null ? vo.getCodigoBarras() : "");
            case 1:
                // A null value or any value other than SIM shows as unchecked. For example, a
                // stored NAO gives false.
                return (vo.getUsarComoCodigoPrinc() != null && ToolMethods.isEquals(vo.getUsarComoCodigoPrinc(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue())));
            case 2:
                return (vo.getUsarComoCodPrincTrib() != null && ToolMethods.isEquals(vo.getUsarComoCodPrincTrib(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue())));
            case 3:
                // The active flag is compared with SIM the same way, but without the separate null
                // test used in columns 1 and 2.
                return (ToolMethods.isEquals(vo.getAtivo(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue())));
        }
        return null;
    }
}

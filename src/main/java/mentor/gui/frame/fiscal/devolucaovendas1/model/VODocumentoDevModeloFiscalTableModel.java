package mentor.gui.frame.fiscal.devolucaovendas1.model;

import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ParamTribCbsIbsClass;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The items of the documents of origin with the fiscal model (column 3) and the CBS/IBS tax
 * setting (column 4) that the return note takes, and the quantity to return (column 5).
 */
public class VODocumentoDevModeloFiscalTableModel extends StandardTableModel {

    public VODocumentoDevModeloFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 3:
            case 4:
                return Object.class;
            case 5:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3 || columnIndex == 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        VODocumentoItem vo = (VODocumentoItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                return vo.getModeloFiscal();
            case 4:
                return vo.getParamTribCbsIbsClass();
            case 5:
                return vo.getQuantidadeDevolver();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        VODocumentoItem vo = (VODocumentoItem) getObject(rowIndex);
        if (columnIndex == 3) {
            vo.setModeloFiscal((ModeloFiscal) aValue);
            // The CBS/IBS setting depends on the fiscal model, so a new model asks for it again.
            vo.setParamTribCbsIbsClass(null);
        } else if (columnIndex == 4) {
            vo.setParamTribCbsIbsClass((ParamTribCbsIbsClass) aValue);
        }
    }
}

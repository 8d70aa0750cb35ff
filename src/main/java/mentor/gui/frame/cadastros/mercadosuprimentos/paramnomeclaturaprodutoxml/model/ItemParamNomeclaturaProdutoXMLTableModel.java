package mentor.gui.frame.cadastros.mercadosuprimentos.paramnomeclaturaprodutoxml.model;

import com.touchcomp.basementor.model.vo.ItemParamNomeclaturaProdutoXML;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The products of a naming rule: the product, then what the invoice XML shows for it (name, unit,
 * conversion factor, barcodes) and the flags of the conversion.
 */
public class ItemParamNomeclaturaProdutoXMLTableModel extends StandardTableModel {

    public ItemParamNomeclaturaProdutoXMLTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 4:
                return Double.class;
            case 6:
            case 7:
            case 8:
                return Boolean.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemParamNomeclaturaProdutoXML vo = (ItemParamNomeclaturaProdutoXML) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto() != null ? String.valueOf(vo.getProduto().getIdentificador()) : "";
            case 1:
                return vo.getProduto() != null ? vo.getProduto().getNome() : "";
            case 2:
                return vo.getDescricao();
            case 3:
                return vo.getUnidadeMedida() != null ? vo.getUnidadeMedida().getSigla() : "";
            case 4:
                return vo.getFatorConversao();
            case 5:
                return vo.getCodigoBarrasEan();
            case 6:
                return ToolMethods.isEquals(vo.getUtilizaConversaoQtdeComercial(), (short) 1);
            case 7:
                return ToolMethods.isEquals(vo.getUtilizaConversaoQtdeTributada(), (short) 1);
            case 8:
                return ToolMethods.isEquals(vo.getConcatInfAddProduto(), (short) 1);
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemParamNomeclaturaProdutoXML vo = (ItemParamNomeclaturaProdutoXML) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                vo.setDescricao((String) aValue);
                break;
            case 4:
                vo.setFatorConversao((Double) aValue);
                break;
            case 5:
                vo.setCodigoBarrasEan((String) aValue);
                vo.setCodigoBarrasEanTrib((String) aValue);
                break;
            case 6:
                vo.setUtilizaConversaoQtdeComercial(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
            case 7:
                vo.setUtilizaConversaoQtdeTributada(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
            case 8:
                vo.setConcatInfAddProduto(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 2 || columnIndex >= 4;
    }
}

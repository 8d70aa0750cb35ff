/*
 * Adapts a list of LeadTimeFornProduto objects to a table with eleven fixed columns. These are
 * four read-only product columns, four lead-time integers, a preferred-purchase flag, a last-entry
 * date and a homologation flag. Editability and column class come from two static arrays indexed
 * by column. Both arrays must stay aligned with each other and with the getValueAt switch. The two
 * Boolean columns map short flags to checkboxes and back as 1 and 0. Edits are written directly
 * into the row objects.
 */
package mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model;

import com.touchcomp.basementor.model.vo.LeadTimeFornProduto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class LeadTimeProdTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(LeadTimeProdTableModel.class);

    public LeadTimeProdTableModel(List objects) {
        super(objects);
    }

    /**
     * Entry i describes column i. A columnIndex outside 0 to 10 makes isCellEditable throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final Boolean[] editable = new Boolean[] {
        false, //Identificador
        false, //Código Auxiliar
        false, //Nome
        false, //Unidade de Medida
        true, //LeadTime
        false, //LT Emissão Ordem de Compra
        false, //LT Prev Faturamento
        false, //LT Prev Entrega
        true, //Aquisicao por Preferencia
        true, //Data Ultima Entrada
        true //Homologado
    };

    /**
     * The classes tell the table which renderer and editor to use. The Date entry goes with
     * setValueAt parsing the edited value as a String.
     */
    private static final Class[] columnClass = new Class[] {
        Long.class, //Identificador
        String.class, //Código Auxiliar
        String.class, //Nome
        String.class, //Unidade de Medida
        Integer.class, //LeadTime
        Integer.class, //LT Emissão Ordem de Compra
        Integer.class, //LT Prev Faturamento
        Integer.class, //LT Prev Entrega
        Boolean.class, //Aquisicao por Preferencia
        Date.class, //Data Ultima Entrada
        Boolean.class //Homologado
    };

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Of the four lead-time columns, only the plain LeadTime (4) can be edited; the emission,
        // billing and arrival values are display-only.
        return editable[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LeadTimeFornProduto vo = (LeadTimeFornProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 to 3 walk gradeCor, produtoGrade and produto, so each row needs that
                // whole chain to be non-null.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 4:
                return vo.getLeadTime();
            case 5:
                return vo.getLeadTimeEmissao();
            case 6:
                return vo.getLeadTimePrevFaturamento();
            case 7:
                return vo.getLeadTimePrevChegada();
            case 8:
                // A null flag displays as false, and only the value 1 displays as true.
                return vo.getAquisicaoPreferencial() != null ? vo.getAquisicaoPreferencial() == 1 : false;
            case 9:
                return vo.getUltimaEntrada();
            case 10:
                // The homologation flag is shown as checked when ToolMethods.isEquals matches it
                // with (short) 1.
                return ToolMethods.isEquals(vo.getHomologado(), (short) 1);
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        LeadTimeFornProduto vo = (LeadTimeFornProduto) getObject(row);
        switch (column) {
            case 4:
                // The cast expects the Integer editor chosen by columnClass; a null edit stores a
                // null lead time.
                vo.setLeadTime((Integer) aValue);
                break;
            case 8:
                Boolean value = (Boolean) aValue;
                // True stores 1, while false or null stores 0. For example, ticking the box sets
                // aquisicaoPreferencial to 1.
                vo.setAquisicaoPreferencial(value != null && value ? (short) 1 : (short) 0);
                break;
            case 9:
                // The date arrives as a String from the editor and DateUtil.strToDate converts it
                // before storing.
                Date d = DateUtil.strToDate((String) aValue);
                vo.setUltimaEntrada(d);
                break;
            case 10:
                // Reuses the value variable declared in case 8, since all cases of a switch share
                // one scope. It follows the same 1/0 rule for homologado.
                value = (Boolean) aValue;
                vo.setHomologado(value != null && value ? (short) 1 : (short) 0);
                break;
        }
    }
}

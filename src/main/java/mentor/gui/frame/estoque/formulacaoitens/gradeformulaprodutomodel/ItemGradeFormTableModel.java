/*
 * Edits the component items of a product formula grade across 20 columns. Product data is read
 * through gradeCor. Other columns hold the reference code, quantity, converter id, requisition
 * nature, flags stored as short 1 or 0, reference quantity, extra percentage, index, dimensions
 * and volume. setValueAt writes edits into the ItemGradeFormulaProduto row and keeps derived
 * values in step. The button column triggers action, which fills quantity and converter through
 * the dynamic expression converter frame and then refreshes the whole table.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import com.touchcomp.basementor.model.vo.ConversorExpressoesDinamico;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.cadastros.conversoresdinamicos.ConversorExpressoesPanelFrame;

public class ItemGradeFormTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public ItemGradeFormTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Read-only columns are the product data (0, 1, 2, 4, 5), the converter identifier (7),
        // column 14, and the volume (18), which setValueAt derives from the dimensions.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return true;
            case 7:
                return false;
            case 8:
                return true;
            case 9:
                return true;
            case 10:
                return true;
            case 11:
                return true;
            case 12:
                return true;
            case 13:
                return true;
            case 14:
                return false;
            case 15:
                return true;
            case 16:
                return true;
            case 17:
                return true;
            case 18:
                return false;
            case 19:
                return true;
            default:
                return false;

        }
    }

    @Override
    public int getColumnCount() {
        return 20;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Double.class;
            case 7:
                return Long.class;
            case 8:
                // Column 8 is typed as a button column. getValueAt has no case for it and yields
                // null; clicks on it reach action.
                return ContatoButtonColumn.class;
            case 9:
                return String.class;
            case 10:
                return Boolean.class;
            case 11:
                return String.class;
            case 12:
                return Double.class;
            case 13:
                return Double.class;
            case 14:
                return Short.class;
            case 15:
                return Double.class;
            case 16:
                return Double.class;
            case 17:
                return Double.class;
            case 18:
                return Double.class;
            case 19:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemGradeFormulaProduto item = (ItemGradeFormulaProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                item.setCodReferencia((String) aValue);
                break;
            case 6:
                item.setQuantidade((Double) aValue);
                // A null or 0.0 quantity is copied into the reference quantity, so both end up
                // empty or zero. For example, entering 0.0 sets qtdReferencia to 0.0, while
                // entering 2.5 leaves qtdReferencia unchanged.
                if (item.getQuantidade() == null || item.getQuantidade() == 0.0) {
                    item.setQtdReferencia(item.getQuantidade());
                }
                break;
            case 9:
                item.setNaturezaRequisicao((NaturezaRequisicao) aValue);
                break;
            case 10:
                // Stored as short 1 or 0. getValueAt column 10 reads it back as true only when the
                // value is non-null and equal to 1; the same pattern applies to column 19.
                if ((Boolean) aValue) {
                    item.setNaoRequisitarAutomatico((short) 1);
                } else {
                    item.setNaoRequisitarAutomatico((short) 0);
                }
                break;
            case 12:
                item.setQtdReferencia((Double) aValue);
                break;
            case 13:
                item.setPercAdicional((Double) aValue);
                break;
            case 14:
                item.setIndice((Short) aValue);
                break;
            case 15:
                item.setComprimento((Double) aValue);
                // Any dimension edit recomputes volume as the product of all three dimensions,
                // with null counted as 0 by valorDimensao. For example, comprimento 2.0, altura
                // 3.0 and largura null give volume 0.0; setting largura to 4.0 then gives 24.0.
                item.setVolume(valorDimensao(item.getComprimento()) * valorDimensao(item.getAltura()) * valorDimensao(item.getLargura()));
                break;
            case 16:
                item.setAltura((Double) aValue);
                item.setVolume(valorDimensao(item.getComprimento()) * valorDimensao(item.getAltura()) * valorDimensao(item.getLargura()));
                break;
            case 17:
                item.setLargura((Double) aValue);
                item.setVolume(valorDimensao(item.getComprimento()) * valorDimensao(item.getAltura()) * valorDimensao(item.getLargura()));
                break;
            case 19:
                if ((Boolean) aValue) {
                    item.setNaoUtilizarPesagem((short) 1);
                } else {
                    item.setNaoUtilizarPesagem((short) 0);
                }
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemGradeFormulaProduto item = (ItemGradeFormulaProduto) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return item.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return item.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                return item.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 3:
                return item.getCodReferencia();
            case 4:
                return item.getGradeCor().getCor().getNome();
            case 5:
                return item.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 6:
                return item.getQuantidade();
            case 7:
                // Shows the identifier of the converter last applied by action, or null when none
                // is set.
                return item.getConversorExpressoesDinamico() != null ? item.getConversorExpressoesDinamico().getIdentificador() : null;
            case 9:
                return item.getNaturezaRequisicao();
            case 10:
                return (item.getNaoRequisitarAutomatico() != null) && (item.getNaoRequisitarAutomatico() == 1);
            case 11:
                // Without a substitute grade the cell shows an empty string rather than null.
                if (item.getGradeCorSubstituto() != null) {
                    return item.getGradeCorSubstituto().getProdutoGrade().getProduto().getNome();
                } else {
                    return "";
                }
            case 12:
                return item.getQtdReferencia();
            case 13:
                return item.getPercAdicional();
            case 14:
                return item.getIndice();
            case 15:
                return item.getComprimento();
            case 16:
                return item.getAltura();
            case 17:
                return item.getLargura();
            case 18:
                return item.getVolume();
            case 19:
                return (item.getNaoUtilizarPesagem() != null) && (item.getNaoUtilizarPesagem() == 1);
            default:
                return null;
        }
    }

    private double valorDimensao(Double valor) {
        // Turns a missing dimension into 0.0, so the volume product never unboxes a null.
        return valor != null ? valor : 0.0;
    }

    @Override
    public void action(JTable table, int row, int column) {
        ItemGradeFormulaProduto item = (ItemGradeFormulaProduto) getObjects().get(row);
        // A null row object leaves the table untouched.
        if (item == null) {
            return;
        }

        HashMap values = new HashMap();
        // When the row's product has its own converter, values come from getValues with that
        // converter; otherwise they come from showDialogConverter. Either map is read for the keys
        // "resultado" and "conversor".
        if (item.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico() != null) {
            values = ConversorExpressoesPanelFrame.getValues(item, item.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico());
        } else {
            values = ConversorExpressoesPanelFrame.showDialogConverter(item);
        }

        // Quantity and converter are overwritten with whatever the map holds; a key absent from
        // the HashMap yields null. Unlike an edit through setValueAt column 6, this path does not
        // touch qtdReferencia.
        item.setQuantidade((Double) values.get("resultado"));
        item.setConversorExpressoesDinamico((ConversorExpressoesDinamico) values.get("conversor"));

        // The change happens outside setValueAt, so the whole table is notified to repaint the
        // quantity and converter columns.
        fireTableDataChanged();

    }

}

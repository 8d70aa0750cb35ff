/*
 * Backs the table of ItemFormFasesProdutivas rows. It shows each item's product, colour and unit,
 * and lets the user edit the item's dimensions, quantities, requisition nature, own-production
 * flag and reference code. Editing length, width or height recalculates the item's volume from all
 * three dimensions. The model also listens for clicks in a button column: action sets the row's
 * quantity through ConversorExpressoesPanelFrame and then refreshes the whole table. It evaluates
 * the product's dynamic expression converter when there is one, and otherwise opens a dialog.
 */
package mentor.gui.frame.pcp.formulacaofases.model;

import com.touchcomp.basementor.model.vo.ItemFormFasesProdutivas;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.cadastros.conversoresdinamicos.ConversorExpressoesPanelFrame;

public class ItemFormFasesProdTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(ItemFormFasesProdTableModel.class);

    public ItemFormFasesProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Product, colour and unit columns 0 to 4 are read-only, and so is the computed volume in
        // column 8.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return true;
            case 8:
                return false;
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
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 13;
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
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return String.class;
            case 12:
                return String.class;
            case 13:
                return Boolean.class;
            case 14:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemFormFasesProdutivas item = (ItemFormFasesProdutivas) getObject(rowIndex);
        switch (columnIndex) {
            case 5:
                // Each dimension edit stores the new value first and then recomputes the volume,
                // so column 8 reflects the edited dimension right away.
                item.setComprimento((Double) aValue);
                calcVolume(item);
                break;
            case 6:
                item.setLargura((Double) aValue);
                calcVolume(item);
                break;
            case 7:
                item.setAltura((Double) aValue);
                calcVolume(item);
                break;
            case 9:
                item.setQuantidade((Double) aValue);
                break;
            case 10:
                item.setQuantidadeRef((Double) aValue);
                break;
            case 12:
                item.setNaturezaRequisicao((NaturezaRequisicao) aValue);
                break;
            case 13:
                // The checkbox is stored as a short: true gives 1, while false or null gives 0.
                if ((aValue != null) && (((Boolean) aValue))) {
                    item.setProducaoPropria((short) 1);
                } else {
                    item.setProducaoPropria((short) 0);
                }
                break;
            case 14:
                item.setCodigoReferencia((String) aValue);
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The product columns read through gradeCor, produtoGrade and produto without null checks,
        // so every row needs these set.
        ItemFormFasesProdutivas item = (ItemFormFasesProdutivas) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return item.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return item.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                return item.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 3:
                return item.getGradeCor().getCor().getNome();
            case 4:
                return item.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 5:
                return item.getComprimento();
            case 6:
                return item.getLargura();
            case 7:
                return item.getAltura();
            case 8:
                return item.getVolume();
            case 9:
                return item.getQuantidade();
            case 10:
                return item.getQuantidadeRef();
            case 12:
                return item.getNaturezaRequisicao();
            case 13:
                // The box shows as checked only when the stored value is exactly 1; null or any
                // other value shows as unchecked.
                return ((item.getProducaoPropria() != null) && (item.getProducaoPropria() == 1));
            case 14:
                return item.getCodigoReferencia();
        }
        return null;
    }

    /**
     * Called with the clicked row when its button cell is pressed; the column argument is not
     * used.
     */
    public void action(JTable table, int row, int column) {
        ItemFormFasesProdutivas item = (ItemFormFasesProdutivas) getObjects().get(row);
        if (item == null) {
            return;
        }
        Double valor = 0.0;
        // The product's own converter comes first, and only without one is the dialog opened.
        // Whatever value either path returns becomes the quantity.
        if (item.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico() != null) {
            valor = ConversorExpressoesPanelFrame.getValue(item, item.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico());
        } else {
            valor = ConversorExpressoesPanelFrame.showDialog(item);
        }
        item.setQuantidade(valor);
        // Signals a change for all rows, not just the clicked one, so the whole table repaints
        // with the new quantity.
        fireTableDataChanged();
    }

    /**
     * A dimension not entered yet counts as 0, for example when only the first one has been
     * entered.
     */
    private void calcVolume(ItemFormFasesProdutivas item) {
        // With comprimento 2.0, largura 3.0 and no altura yet, the volume is 0.0. Entering altura
        // 0.5 then gives 0.5 × 2.0 × 3.0 = 3.0.
        double altura = item.getAltura() != null ? item.getAltura() : 0.0;
        double comprimento = item.getComprimento() != null ? item.getComprimento() : 0.0;
        double largura = item.getLargura() != null ? item.getLargura() : 0.0;
        item.setVolume(altura * comprimento * largura);
    }
}

/*
 * Swing table model for the items of a product kit, one ItemKitProd per row. Columns 0 to 3 show
 * the item's product data, reached through its grade colour and product grade. The remaining
 * columns expose and edit the item's own measures, weights, production flag and observation. Edits
 * through setValueAt write into the item and recompute dependent values: quantity re-suggests the
 * weights, and any dimension recomputes the volume. The button-column action fills the quantity
 * from a dynamic expression converter and then refreshes the whole table.
 */
package mentor.gui.frame.cadastros.produtosservicos.kitprodutos.model;

import com.touchcomp.basementor.model.vo.ItemKitProd;
import com.touchcomp.basementortools.tools.methods.TMethods;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.cadastros.conversoresdinamicos.ConversorExpressoesPanelFrame;

public class ItemKitProdTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    public ItemKitProdTableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 0 to 3 come from the product and stay read-only; every column from 4 to 14 accepts
     * edits.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return true;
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
                return true;
            default:
                return false;
        }
    }

    /**
     * The fixed count of 15 must stay in step with the column indexes used by the switches in this
     * class.
     */
    @Override
    public int getColumnCount() {
        return 15;
    }

    /**
     * JTable picks renderers and editors from these classes: Double columns get numeric editing,
     * and column 13 draws as a checkbox, so its edits arrive in setValueAt as a Boolean.
     */
    @Override
    public Class getColumnClass(int columnIndex) {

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
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;
            case 12:
                return Double.class;
            case 13:
                return Boolean.class;
            case 14:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemKitProd vo = (ItemKitProd) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 4:
                return vo.getQuantidade();
            case 5:
                return vo.getComprimento();
            case 6:
                return vo.getAltura();
            case 7:
                return vo.getLargura();
            case 8:
                return vo.getVolume();
            case 10:
                return vo.getQuantidadeRef();
            case 11:
                return vo.getPesoBruto();
            case 12:
                return vo.getPesoLiquido();
            case 13:
                // The item stores its own-production flag as a short, and the cell shows it as a
                // Boolean; setValueAt writes it back as 1 or 0.
                return TMethods.isAffirmative(vo.getProducaoPropria());
            case 14:
                return vo.getObservacao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemKitProd vo = (ItemKitProd) getObject(row);
        switch (column) {

            // Each Double cast assumes the editor delivers the type from getColumnClass; a null
            // quantity reaches the arithmetic below and fails on unboxing.
            case 4:
                // The quantity is stored before sugerirPeso runs because the suggestion multiplies
                // by vo.getQuantidade().
                vo.setQuantidade((Double) aValue);
                sugerirPeso(vo);
                break;
            case 5:
                vo.setComprimento((Double) aValue);
                calculaVolume(vo);
                break;
            case 6:
                vo.setAltura((Double) aValue);
                calculaVolume(vo);
                break;
            case 7:
                vo.setLargura((Double) aValue);
                calculaVolume(vo);
                break;
            case 8:
                // A volume typed here is kept only until the next length, height or width edit,
                // which overwrites it through calculaVolume.
                vo.setVolume((Double) aValue);
                break;

            case 10:
                vo.setQuantidadeRef((Double) aValue);
                break;
            case 11:
                // Weights typed by hand last until quantity is edited again, when sugerirPeso
                // replaces both of them.
                vo.setPesoBruto((Double) aValue);
                break;
            case 12:
                vo.setPesoLiquido((Double) aValue);
                break;
            case 13:
                Boolean b = (Boolean) aValue;
                if (b) {
                    vo.setProducaoPropria((short) 1);
                } else {
                    vo.setProducaoPropria((short) 0);
                }

                break;

            case 14:
                vo.setObservacao((String) aValue);
                break;
        }
    }

    /**
     * Volume is the product of the three dimensions; for example, length 2.0, height 0.5 and width
     * 3.0 store 3.0.
     */
    private void calculaVolume(ItemKitProd vo) {
        // A dimension not entered yet counts as 0.
        double comprimento = vo.getComprimento() != null ? vo.getComprimento() : 0.0;
        double altura = vo.getAltura() != null ? vo.getAltura() : 0.0;
        double largura = vo.getLargura() != null ? vo.getLargura() : 0.0;
        vo.setVolume(comprimento * altura * largura);
    }

    /**
     * Runs when the row's button cell is pressed, and it reads the row straight from getObjects().
     */
    @Override
    public void action(JTable table, int row, int column) {
        ItemKitProd s = (ItemKitProd) getObjects().get(row);
        if (s == null) {
            return;
        }

        Double valor = 0D;
        // When the product has a configured converter, it is evaluated without asking the user;
        // otherwise showDialog lets the user supply the value.
        if ((s.getGradeCor() != null) && (s.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico() != null)) {
            valor = ConversorExpressoesPanelFrame.getValue(s, s.getGradeCor().getProdutoGrade().getProduto().getConversorExpressoesDinamico());
        } else {
            valor = ConversorExpressoesPanelFrame.showDialog(s);
        }

        // Quantity is overwritten directly on this path, so sugerirPeso does not run and the
        // weights keep their previous values.
        s.setQuantidade(valor);

        // The value changed outside the cell editor, so the whole table is told to refresh and
        // show the new quantity.
        fireTableDataChanged();
    }

    /**
     * Gross weight is (unit weight + packaging weight) × quantity and net weight is unit weight ×
     * quantity; for example, 1.2, 0.3 and 4 give 6.0 and 4.8. Items without a grade colour keep
     * their weights unchanged.
     */
    private void sugerirPeso(ItemKitProd vo) {
        if (vo.getGradeCor() != null) {
            vo.setPesoBruto((vo.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario() + vo.getGradeCor().getProdutoGrade().getProduto().getPesoEmbalagem()) * vo.getQuantidade());
            vo.setPesoLiquido(vo.getGradeCor().getProdutoGrade().getProduto().getPesoUnitario() * vo.getQuantidade());
        }
    }
}

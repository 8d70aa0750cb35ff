/*
 * Backs a seven-column Swing table of ConfigValPedidosItem rows. getValueAt turns each entity's
 * short codes into display values, such as a type label and Boolean flags, and setValueAt writes
 * edits back into the same entity objects held by StandardTableModel. isCellEditable,
 * getColumnClass and both value methods rely on the same column order, 0 to 6. Column 4 is a
 * button column: its cell text is fixed, and clicking it calls action, which opens an
 * AvaliadorExpressoesFrame to choose the expression evaluator shown in column 3.
 */
package mentor.gui.frame.cadastros.mercadosuprimentos.confvalidacaopedidos.model;

import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.ConfigValPedidosItem;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoGetEntityFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes.AvaliadorExpressoesFrame;

public class ConfValPedItemTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private static final TLogger logger = TLogger.get(ConfValPedItemTableModel.class);

    public ConfValPedItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ConfigValPedidosItem vo = (ConfigValPedidosItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            // The validation-type column is locked only when tipoValidacao is 2, the code
            // getValueAt labels NFCe; a null or any other code leaves it editable.
            case 2:
                if (vo.getTipoValidacao() != null && vo.getTipoValidacao() == 2) {
                    return false;
                }
                return true;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return true;
            // Column 6 only mirrors disponivelNFCe, and setValueAt has no case for it, so it stays
            // read-only.
            case 6:
                return false;
        }
        return false;
    }

    public int getColumnCount() {
        return 7;
    }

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
                return Boolean.class;
            case 6:
                return Boolean.class;
        }
        return Object.class;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        ConfigValPedidosItem vo = (ConfigValPedidosItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                // A null or unlisted code keeps this default label. For example, code 3 yields
                // "Inf. Pagamento Pedido", while code 7 yields "Nao informado" wrapped together
                // with the code 7.
                String aux = "Nao informado";
                if (vo.getTipoValidacao() != null && vo.getTipoValidacao() == 0) {
                    aux = "Pedido";
                } else if (vo.getTipoValidacao() != null && vo.getTipoValidacao() == 1) {
                    aux = "Item Pedido";
                } else if (vo.getTipoValidacao() != null && vo.getTipoValidacao() == 3) {
                    aux = "Inf. Pagamento Pedido";
                } else if (vo.getTipoValidacao() != null && vo.getTipoValidacao() == 2) {
                    aux = "NFCe";
                }
                // The raw code travels with the label, so setValueAt can read it back through
                // getTipo.
                return new ConfValPedItemColumnModel.TipoValPedido(vo.getTipoValidacao(), aux);
            case 3:
                return vo.getAvaliadorExpressoes();
            case 4:
                return "Cadastrar/Alterar";
            case 5:
                // A null flag counts as false; only the value 1 is true.
                return vo.getAtivo() != null && vo.getAtivo() == 1;
            case 6:
                return vo.getDisponivelNFCe() != null && vo.getDisponivelNFCe() == 1;
        }
        return null;
    }

    public void setValueAt(Object aValue, int row, int column) {
        ConfigValPedidosItem vo = (ConfigValPedidosItem) getObject(row);
        // Columns 0, 4 and 6 have no case here, so values written to them are ignored.
        switch (column) {
            case 1:
                vo.setDescricao((String) aValue);
                break;
            case 2:
                ConfValPedItemColumnModel.TipoValPedido val = (ConfValPedItemColumnModel.TipoValPedido) aValue;
                // A null selection leaves the stored type unchanged.
                if (val != null) {
                    vo.setTipoValidacao(val.getTipo());
                }
                break;
            case 3:
                vo.setAvaliadorExpressoes((AvaliadorExpressoes) aValue);
                break;
            case 5:
                // Stores the checkbox as the short flag 1 or 0 that getValueAt reads back.
                vo.setAtivo(((Boolean) aValue) ? ((short) 1) : ((short) 0));
                break;
        }
    }

    @Override
    public void action(JTable table, int rowIndex, int columnIndex) {

        try {
            ConfigValPedidosItem sel = (ConfigValPedidosItem) getObject(rowIndex);
            if (sel == null) {
                return;
            }
            AvaliadorExpressoes aval = sel.getAvaliadorExpressoes();
            if (aval != null) {
                // When an evaluator is already set, any answer other than Yes drops it, so the
                // frame opens without a preselected entity.
                int op = DialogsHelper.showQuestion("Alterar o selecionado?");
                if (op != JOptionPane.YES_OPTION) {
                    aval = null;
                }
            }
            AvaliadorExpressoesFrame frame = new AvaliadorExpressoesFrame();
            Object res = ContatoGetEntityFrame.getEntity(frame, aval);
            // Whatever getEntity returns replaces the evaluator previously held by the row.
            sel.setAvaliadorExpressoes((AvaliadorExpressoes) res);

        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

}

/*
 * Table model over a list of HashMaps, each holding the ItemNotaFiscalPropria under
 * "itemNotaPropria", the "Utilizar?" flag under "devolver" and a display string under
 * "numeroSerieNota". Columns 0 to 3 come from the map and the item's product, 4 and 5 from the
 * item, and 6 from the flag. Only columns 4 to 6 are editable: edits to 4 and 5 are written into
 * the item itself along with fields derived from them, while an edit to 6 is written back into the
 * map. Column count and indices must match ItemNotaPropriaDevColumnModel.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ParamTribCbsIbsClass;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.notapropria.HelperItemNotaPropria;

import contato.swing.ContatoComboBox;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

public class ItemNotaPropriaDevTableModel extends StandardTableModel {

    public ItemNotaPropriaDevTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                // Columns 4 and 5 report ContatoComboBox, but the values held are ModeloFiscal and
                // ParamTribCbsIbsClass; the combo editors come from the column model.
                return ContatoComboBox.class;
            case 5:
                return ContatoComboBox.class;
            case 6:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // rowIndex is a model index, and columns 1 to 5 require the map to carry a non-null item.
        HashMap h = (HashMap) getObject(rowIndex);
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) h.get("itemNotaPropria");
        Boolean devolver = (Boolean) h.get("devolver");
        String numeroSerieNota = (String) h.get("numeroSerieNota");
        switch (columnIndex) {
            case 0:
                return numeroSerieNota;
            case 1:
                return vo.getProduto().getIdentificador();
            case 2:
                return vo.getProduto().getCodigoAuxiliar();
            case 3:
                return vo.getProduto().getNome();
            case 4:
                return vo.getModeloFiscal();
            case 5:
                return vo.getParamTribCbsIbsClass();
            case 6:
                return devolver;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Reads the same backing list as getObject, so the change lands in the HashMap that
        // getValueAt reads.
        Object obj = getObjects().get(row);
        HashMap h = (HashMap) obj;
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) h.get("itemNotaPropria");
        switch (column) {
            case 4: {
                // A null selection is ignored, so the item keeps its previous Modelo Fiscal and
                // derived fields.
                if (aValue != null) {
                    vo.setModeloFiscal((ModeloFiscal) aValue);
                    vo.setGerarFinanceiro(vo.getModeloFiscal().getGerarFinanceiro());
                    // issRetido becomes 1 only when the model's value equals Short 1; null or any
                    // other value, for example 2, gives 0.
                    vo.setIssRetido(Short.valueOf((short) 1).equals(vo.getModeloFiscal().getIssRetido()) ? (short) 1 : (short) 0);
                }
                break;
            }
            case 5: {
                // Unlike column 4, null is stored here, and the CBS/IBS fields are then recomputed
                // from the logged company and the note's emission date, nature of operation and
                // client.
                vo.setParamTribCbsIbsClass((ParamTribCbsIbsClass) aValue);
                try {
                    new HelperItemNotaPropria().setParametrosCBSIBSIS(vo
                            , StaticObjects.getLogedEmpresa()
                            , vo.getNotaFiscalPropria().getDataEmissaoNota()
                            , vo.getNotaFiscalPropria().getNaturezaOperacao()
                            , vo.getNotaFiscalPropria().getUnidadeFatCliente()
                    );
                } catch (ExceptionInvalidData ex) {
                    TLogger.get(this.getClass()).error(ex);
                    // On invalid data the chosen parametrization stays set on the item even though
                    // its tax fields could not be filled.
                    DialogsHelper.showError("Nao foi possivel setar os dados dos impostos CBS/IBS: " + ex.getMessage());
                }
                break;
            }
            case 6: {
                // Stored in the map, not the item, so only code reading "devolver" sees the
                // choice.
                h.put("devolver", (Boolean) aValue);
                break;
            }
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 0 to 3 are read-only, 4 to 6 are editable, and any other index is read-only.
        if (columnIndex == 0) {
            return false;
        }
        if (columnIndex == 1) {
            return false;
        }
        if (columnIndex == 2) {
            return false;
        }
        if (columnIndex == 3) {
            return false;
        }
        if (columnIndex == 4) {
            return true;
        }
        if (columnIndex == 5) {
            return true;
        }
        if (columnIndex == 6) {
            return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must equal the seven columns added by ItemNotaPropriaDevColumnModel.
        return 7;
    }
}

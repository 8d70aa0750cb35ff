/*
 * Adapts a list of PreFaturamentoNFItem objects to the thirteen-column grid laid out by
 * PreFatItemColumnModel, reading and writing item fields by column index. The fiscal model,
 * CBS/IBS parameter and stock centre columns are always editable. The unit price is editable only
 * when the billing options enable it. Edited values arrive already typed from the column editors
 * and are cast straight onto the item.
 */
package mentor.gui.frame.fiscal.prefaturamentonf.model;

import com.touchcomp.basementor.constants.enums.opcoesfaturamento.EnumConstOpFaturamentoOp;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ParamTribCbsIbsClass;
import com.touchcomp.basementor.model.vo.PreFaturamentoNFItem;
import com.touchcomp.basementorrules.opcoesdinamicas.CompOpcoes;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfaturamento.HelperOpcoesFaturamento;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

public class PreFatItemTableModel extends StandardTableModel {

    /**
     * Helper fetched from the Spring context when the model is created; it evaluates the billing
     * options on each editability check of column 9.
     */
    private HelperOpcoesFaturamento helper = (HelperOpcoesFaturamento) ConfApplicationContext.getBean(HelperOpcoesFaturamento.class);

    public PreFatItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return Long.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return String.class;
            }
            case 3: {
                return String.class;
            }
            case 4: {
                // Columns 4 to 6 report a combo class while getValueAt returns the entity itself;
                // the editors set in the column model supply the actual combos.
                return ContatoComboBox.class;
            }
            case 5: {
                return ContatoComboBox.class;
            }
            case 6: {
                return ContatoComboBox.class;
            }
            case 7: {
                return Double.class;
            }
            case 8: {
                return Double.class;
            }
            case 9: {
                return Double.class;
            }
            case 10: {
                return Double.class;
            }
            case 11: {
                return Double.class;
            }
            case 12: {
                return Long.class;
            }
            default: {
                return Object.class;
            }
        }
    }

    @Override
    public int getColumnCount() {
        // Must stay in step with the columns added by the column model and with the cases in the
        // switches of this class.
        return 13;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 4: {
                return true;
            }
            case 5: {
                return true;
            }
            case 6: {
                return true;
            }
            case 9: {
                // The option is re-read on every call, so a change in the logged billing options
                // applies without rebuilding the table.
                if (CompOpcoes.isAffirmative(helper.build(StaticObjects.getOpcoesFaturamento()).getItens(), EnumConstOpFaturamentoOp.PERMITIR_ALTERAR_VR_UNIT_PRE_FAT_NF)) {
                    return true;
                } else {
                    return false;
                }
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PreFaturamentoNFItem vo = (PreFaturamentoNFItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getProduto().getIdentificador();
            }
            case 1: {
                return vo.getProduto().getCodigoAuxiliar();
            }
            case 2: {
                return vo.getProduto().getNome();
            }
            case 3: {
                return vo.getProduto().getUnidadeMedida().getSigla();
            }
            case 4: {
                return vo.getModeloFiscal();
            }
            case 5: {
                return vo.getParamTribCbsIbsClass();
            }
            case 6: {
                return vo.getCentroEstoque();
            }
            case 7: {
                return vo.getQuantidadeTotal();
            }
            case 8: {
                return vo.getValorSugeridoSistema();
            }
            case 9: {
                return vo.getValorUnitario();
            }
            case 10: {
                return vo.getValorTotal();
            }
            case 11: {
                // Weight is derived, not stored: a unit weight of 0.5 and a quantity of 10 give
                // 5.0.
                return vo.getProduto().getPesoUnitario() * vo.getQuantidadeTotal();
            }
            case 12: {
                // Items not linked to a production communiqué item show an empty cell.
                if (vo.getItemComunicadoProducao() != null) {
                    return vo.getItemComunicadoProducao().getIdentificador();
                } else {
                    return null;
                }
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Only the four editable columns are handled; writes to any other column are ignored.
        PreFaturamentoNFItem vo = (PreFaturamentoNFItem) getObject(row);
        switch (column) {
            case 4: {
                vo.setModeloFiscal((ModeloFiscal) aValue);
                break;
            }
            case 5: {
                vo.setParamTribCbsIbsClass((ParamTribCbsIbsClass) aValue);
                break;
            }
            case 6: {
                vo.setCentroEstoque((CentroEstoque) aValue);
                break;
            }
            case 9: {
                // The editor for this column is a double text field, so the value arrives as a
                // Double.
                vo.setValorUnitario((Double) aValue);
                break;
            }
        }
    }
}

/*
 * Edits the pricing scenarios (AnalisePrVendaProdCen) of a sale-price analysis in an eight-column
 * table: identifier, description, analysis type, expression evaluator, analysis table, result,
 * informarManual flag and chosen-scenario flag. The analysis type round-trips as a text label
 * whose first digit is parsed back into the short code. The two flags interact across rows:
 * choosing a scenario clears the choice on every other row. Marking the chosen scenario as manual
 * does the same through desabilitarOutrosCenarios. Short flag fields are shown as Booleans through
 * TMethods.isAffirmative.
 */
package mentor.gui.frame.vendas.analiseprecovendanovo.model;

import com.touchcomp.basementor.constants.enums.analiseprecovendaproduto.EnumConstAnalisePrecoVendaProduto;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdCen;
import com.touchcomp.basementor.model.vo.AnalisePrVendaProdTab;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.touchvomodel.web.WebDTOResult;

import contato.swing.ContatoComboBox;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentor.gui.components.table.StandardTableModel;

public class AnalPrecoCenarioTableModel extends StandardTableModel {

    public AnalPrecoCenarioTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return ContatoComboBox.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Boolean.class;
            case 7:
                return Boolean.class;
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the identifier column is read-only. The result in column 5 can be typed in only
        // while the row's informarManual flag is affirmative, so ticking column 6 unlocks it.
        final AnalisePrVendaProdCen vo = (AnalisePrVendaProdCen) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            case 5:
                return TMethods.isAffirmative(vo.getInformarManual());
            case 6:
                return true;
            case 7:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        final AnalisePrVendaProdCen vo = (AnalisePrVendaProdCen) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2: {
                // The stored short is mapped to a label whose leading digit is what setValueAt
                // reads back. Any value other than the minimum and maximum price codes, including
                // null, shows as "0-Preço Venda".
                final Short tipoAnalise = vo.getTipoAnalise();
                if (ToolMethods.isEquals(tipoAnalise, Short.valueOf(EnumConstAnalisePrecoVendaProduto.PRECO_MINIMO.getValue()))) {
                    return "1-Preço Mínimo";
                } else if (ToolMethods.isEquals(tipoAnalise, Short.valueOf(EnumConstAnalisePrecoVendaProduto.PRECO_MAXIMO.getValue()))) {
                    return "2-Preço Maximo";
                } else {
                    return "0-Preço Venda";
                }
            }
            case 3:
                return vo.getAvaliadorExpressoes();
            case 4:
                return vo.getAnalisePrVendaProdTab();
            case 5:
                return vo.getResultado();
            case 6:
                return TMethods.isAffirmative(vo.getInformarManual());
            case 7:
                return TMethods.isAffirmative(vo.getCenarioEscolhido());
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        final AnalisePrVendaProdCen vo = (AnalisePrVendaProdCen) getObject(row);
        switch (column) {
            case 1: {
                vo.setDescricao((String) aValue);
                break;
            }
            case 2: {
                String tipo = (String) aValue;
                // Only the first character is parsed. For example, "2-Preço Maximo" becomes the
                // string "2" and then the Short 2; the rest of the label is ignored.
                tipo = tipo.substring(0, 1);
                vo.setTipoAnalise(new Short(tipo));
                break;
            }
            case 3:
                vo.setAvaliadorExpressoes((AvaliadorExpressoes) aValue);
                break;
            case 4: {
                final AnalisePrVendaProdTab tab = (AnalisePrVendaProdTab) aValue;
                vo.setAnalisePrVendaProdTab((AnalisePrVendaProdTab) aValue);
                // Setting the table to null keeps the description. Setting a table copies its
                // String.valueOf text into the description only when the description has no text
                // yet.
                if (aValue != null) {
                    if (!TMethods.isStrWithData(vo.getDescricao())) {
                        vo.setDescricao(String.valueOf(vo.getAnalisePrVendaProdTab()));
                    }
                }
                break;
            }
            case 5:
                vo.setResultado((Double) aValue);
                break;
            case 6:
                final Boolean b = (Boolean) aValue;
                // Checking the flag stores 1 and, if this row is the chosen scenario, clears the
                // choice on all other rows. Unchecking only stores 0.
                if (b) {
                    vo.setInformarManual((short) 1);
                    desabilitarOutrosCenarios(vo);
                    break;
                }
                vo.setInformarManual((short) 0);
                break;
            case 7:
                // A scenario with no result can be neither chosen nor unchosen; the edit is
                // ignored.
                if (vo.getResultado() != null) {
                    Boolean aux = (Boolean) aValue;
                    // Choosing first resets every row, this one included, to 0 and then sets this
                    // row to 1, so at most one row stays chosen. Unchecking touches only this row.
                    // For example, with rows A (chosen) and B, checking B leaves A=0 and B=1.
                    if (aux) {
                        getObjects().forEach((i) -> {
                            ((AnalisePrVendaProdCen) i).setCenarioEscolhido((short) 0);
                        });
                    }
                    vo.setCenarioEscolhido((aux != null && aux) ? (short) 1 : (short) 0);
                }
                break;
        }
    }

    public void getEquipamentos(Long idSubOS, Long idFaseProdutiva) {
        SubdivisaoOSProdLinhaProd subDivisao = null;
        final WebDTOResult r = new WebDTOResult();
        List<Map<String, Object>> ret = new LinkedList<Map<String, Object>>();
        ret.removeIf((i) -> {
            boolean res = ToolMethods.isEquals(i.get("naoPermitirMultiplaVinculacao"), (short) 1) && subDivisao.getEventosOs().stream().anyMatch((s)
                    -> (s.getFaseProdutiva().getEquipamentos().stream().filter((e) -> ToolMethods.isEquals(e.getIdentificador(), i.get("identificadorFaseEquipamento")) && ToolMethods.isNotNull(s.getDataAbertura())).findAny().isPresent())
            );
            r.addMessage("whatever", "fulaninho beltraninho");
            return res;

        });

    }

    /**
     * Does nothing unless vo is the chosen scenario. Rows are compared by reference, so vo keeps
     * its flag while every other row is reset to 0, and refresh() is called afterwards.
     */
    private void desabilitarOutrosCenarios(AnalisePrVendaProdCen vo) {
        if (!TMethods.isAffirmative(vo.getCenarioEscolhido())) {
            return;
        }
        for (final Object ob : getObjects()) {
            final AnalisePrVendaProdCen v = (AnalisePrVendaProdCen) ob;
            if (v != vo) {
                v.setCenarioEscolhido((short) 0);
            }
        }
        refresh();
    }
}

/*
 * Lists a communiqué's grade lines in eight columns. Columns 0 to 3 are read from the parent item
 * and the grade colour and cannot be edited. Columns 4 to 7 are written straight into the grade: a
 * chosen centre also goes to the parent item, and typed lot text is looked up for the grade's
 * product. A failed lookup is only logged and leaves the grade as it was.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model2;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;

import mentorcore.exceptions.ExceptionService;

/**
 * Rows are the communiqué's GradeItemComunicadoProducao: stock centre, lot and quantities are
 * edited in place.
 */
public class ItemGradeComProdTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(ItemGradeComProdTableModel.class);

    public ItemGradeComProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the centre, lot and two quantity columns accept edits, the same columns setValueAt
        // handles.
        return columnIndex == 4 || columnIndex == 5 || columnIndex == 6 || columnIndex == 7;
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Column 0 holds the product identifier as Long, and columns 6 and 7 hold the
                // quantities as Double.
                return Long.class;
            case 6:
            case 7:
                return Double.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemComunicadoProducao grade = (GradeItemComunicadoProducao) getObject(rowIndex);
        // A grade may have no parent item, and then the product, name and production type cells
        // are empty.
        ItemComunicadoProducao item = grade.getItemComunicadoProducao();
        switch (columnIndex) {
            case 0:
                return item != null && item.getProduto() != null ? item.getProduto().getIdentificador() : null;
            case 1:
                return item != null && item.getProduto() != null ? item.getProduto().getNome() : null;
            case 2:
                return grade.getGradeCor() != null ? grade.getGradeCor().getCor().getNome() : null;
            case 3:
                return item != null && item.getTipoProducao() != null ? item.getTipoProducao().getDescricao() : null;
            case 4:
                // The cell returns the CentroEstoque object itself, so the combo editor can select
                // that same object.
                return grade.getCentroEstoque();
            case 5:
                return grade.getLoteFabricacao() != null ? grade.getLoteFabricacao().getLoteFabricacao() : null;
            case 6:
                return grade.getQuantidade();
            case 7:
                return grade.getQuantidadeReferencia();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemComunicadoProducao grade = (GradeItemComunicadoProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 4:
                // The parent item receives the centre last chosen on any of its grades.
                grade.setCentroEstoque((CentroEstoque) aValue);
                if (grade.getItemComunicadoProducao() != null) {
                    grade.getItemComunicadoProducao().setCentroEstoque((CentroEstoque) aValue);
                }
                break;
            case 5:
                // An empty lot value keeps the previous lot. The typed text is looked up together
                // with the product of the grade colour.
                if (aValue != null) {
                    try {
                        grade.setLoteFabricacao(LoteFabricacaoUtilities.findLoteFabricacao((String) aValue,
                                grade.getGradeCor().getProdutoGrade().getProduto()));
                    } catch (ExceptionService ex) {
                        // On a service error the grade keeps its previous lot and the user gets no
                        // message.
                        logger.error(ex.getClass(), ex);
                    }
                }
                break;
            case 6:
                // The values arrive as Double from the numeric editors.
                grade.setQuantidade((Double) aValue);
                break;
            case 7:
                grade.setQuantidadeReferencia((Double) aValue);
                break;
            // Other columns are not editable, so nothing is written.
            default:
                break;
        }
    }
}

/*
 * Shows each AtualizacaoFormLinProdItens as its previous grade (getGradeCorAnt) beside its new one
 * (getGradeCorAtu), each as id, product name and colour. Null-safe helpers turn a missing grade or
 * link into an empty cell instead of an exception.
 */
package mentor.gui.frame.manufatura.atualizacaoformulacoeslinprod.model;

import com.touchcomp.basementor.model.vo.AtualizacaoFormLinProdItens;
import com.touchcomp.basementor.model.vo.GradeCor;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * The grade replaced in the formulations (previous and new), one AtualizacaoFormLinProdItens a
 * row; column 6 holds the button that picks the new grade.
 */
public class AtFormItensLinProdTableModel extends StandardTableModel {

    public AtFormItensLinProdTableModel(List list) {
        super(list);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // JTable only starts a cell editor on editable cells, so column 6 must return true here
        // for its button to act. Every other column is derived from the row's grades.
        return columnIndex == 6;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
            // The ids of both grades are Long so they align and sort as numbers.
            case 3:
                return Long.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        AtualizacaoFormLinProdItens vo = (AtualizacaoFormLinProdItens) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCorAnt() != null ? vo.getGradeCorAnt().getIdentificador() : null;
            case 1:
                return getProduto(vo.getGradeCorAnt());
            case 2:
                return getCor(vo.getGradeCorAnt());
            case 3:
                return vo.getGradeCorAtu() != null ? vo.getGradeCorAtu().getIdentificador() : null;
            case 4:
                return getProduto(vo.getGradeCorAtu());
            case 5:
                return getCor(vo.getGradeCorAtu());
            // Column 6 has no data of its own and yields null; whatever shows there comes from the
            // column's renderer.
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // The only editable column is the search button; the grade is set by its action.
    }

    private String getProduto(GradeCor grade) {
        // Each link from grade to product grade to product is checked in turn. A grade with any of
        // them unset gives an empty name instead of throwing.
        if (grade == null || grade.getProdutoGrade() == null || grade.getProdutoGrade().getProduto() == null) {
            return "";
        }
        return grade.getProdutoGrade().getProduto().getNome();
    }

    private String getCor(GradeCor grade) {
        // The colour uses its toString, unlike the product column, which reads getNome. A null
        // grade or colour gives empty text.
        return grade != null && grade.getCor() != null ? grade.getCor().toString() : "";
    }
}

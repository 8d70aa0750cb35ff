/*
 * Backs a seven-column table of production-line OS subdivisions, reading each row from the
 * SubdivisaoOSProdLinhaProd at that index in the list passed to the constructor. Columns 0 to 3
 * come from the parent order and columns 4 and 5 from the subdivision itself. Column 6, the
 * closing date, is the only editable one. Editing it writes the parsed date to that row and also
 * copies it into every other row whose closing date is still empty.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model;

import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class SubDivisaoOSLinhaProdTableModel extends StandardTableModel {

    public SubDivisaoOSLinhaProdTableModel(List list) {
        super(list);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the closing-date column accepts edits, and setValueAt handles just this same index,
        // so the two must change together.
        if (columnIndex == 6) {
            return true;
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
                return Long.class;

            case 2:
                return Date.class;

            case 3:
                return String.class;

            case 4:
                return Short.class;

            case 5:
                return String.class;

            case 6:
                return Date.class;

        }
        return Object.class;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {

        // The row object is cast without a check, so every element of the list must be a
        // SubdivisaoOSProdLinhaProd.
        SubdivisaoOSProdLinhaProd vo = (SubdivisaoOSProdLinhaProd) this.getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getOrdemServicoProdLinhaProd().getIdentificador();

            case 1:
                return vo.getOrdemServicoProdLinhaProd().getCodigo();

            case 2:
                return vo.getOrdemServicoProdLinhaProd().getDataEmissao();

            case 3:
                // Shows the parent order's product as identifier and name joined by " - ", so
                // identifier 15 and name Shirt give "15 - Shirt"; every link from order to product
                // must be non-null.
                return vo.getOrdemServicoProdLinhaProd().getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + vo.getOrdemServicoProdLinhaProd().getGradeCor().getProdutoGrade().getProduto().getNome();

            case 4:
                return vo.getNrOrdem();

            case 5:
                // Same format as column 3, but built from the subdivision's own grade color rather
                // than the order's.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + vo.getGradeCor().getProdutoGrade().getProduto().getNome();

            case 6:
                return vo.getDataFechamento();

        }
        return null;
    }

    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

        SubdivisaoOSProdLinhaProd vo = (SubdivisaoOSProdLinhaProd) this.getObjects().get(rowIndex);

        switch (columnIndex) {
            case 6:
                // The edited value is cast to String before parsing, so the editor must hand back
                // text.
                Date dataFechamento = DateUtil.strToDate((String) aValue);

                // When parsing yields null, no row is changed at all.
                if (dataFechamento != null) {
                    vo.setDataFechamento(dataFechamento);

                    // The date acts as a default for open rows only: with rows holding D1, empty
                    // and empty, setting row 1 to D2 gives D1, D2, D2, because rows that already
                    // have a date keep it.
                    for (SubdivisaoOSProdLinhaProd subdivisao : (List<SubdivisaoOSProdLinhaProd>) getObjects()) {
                        if (ToolMethods.isNull(subdivisao.getDataFechamento())) {
                            subdivisao.setDataFechamento(dataFechamento);
                        }
                    }

                }
                break;
        }

    }

}

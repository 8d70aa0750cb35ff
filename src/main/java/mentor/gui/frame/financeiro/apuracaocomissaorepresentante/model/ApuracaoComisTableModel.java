/*
 * Table model for the representative commission grid, where each row is an
 * ApuracaoComissaoRepresentante spread over ten columns that match ApuracaoComisColumnModel.
 * Columns 0 to 6 read the representative and the commission values. Columns 7 to 9 read the
 * generated title and stay empty when the row has none. Only the due date in column 8 can be
 * edited. An edit writes both due dates on the title and then passes the title to
 * HelperTitulos.atualizaDatadasLancGerencial.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementorservice.helpers.impl.titulo.HelperTitulos;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ApuracaoComisTableModel extends StandardTableModel {

    public ApuracaoComisTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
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
                return false;
            case 6:
                return false;
            case 7:
                return false;
            case 8:
                return true;
            case 9:
                return false;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        // Must equal the column count set by ApuracaoComisColumnModel, which is ten, indices 0 to
        // 9.
        return 10;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Date.class;
            case 8:
                return Date.class;
            case 9:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be an ApuracaoComissaoRepresentante, and columns 0 and 1 need both the
        // representative and its person to be set.
        ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getRepresentante().getIdentificador();
            case 1:
                return vo.getRepresentante().getPessoa().getNome();
            case 2:
                return vo.getVrComissaoFaturamento();
            case 3:
                return vo.getVrComissaoVencimento();
            case 4:
                return vo.getVrComissaoPagamento();
            case 5:
                return vo.getVrComissaoVendaNFCe();
            case 6:
                return vo.getVrComissaoVendaNFCeNFe();
            case 7:
                // Columns 7 to 9 return null while no title has been generated for the row, so
                // those cells show empty.
                if (vo.getTituloGerado() != null) {
                    return vo.getTituloGerado().getDataEmissao(); 
                } 
                return null;
            case 8:
                if (vo.getTituloGerado() != null) {
                    return vo.getTituloGerado().getDataVencimento();
                }
                return null;
            case 9:
                if (vo.getTituloGerado() != null) {
                    return vo.getTituloGerado().getValor();
                }
                return null;
            default:
                return false;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
         ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) getObject(row);
        switch (column) {
            case 8:
                if (vo.getTituloGerado() != null) {
                    // The edited value arrives as text and is parsed with DateUtil.strToDate
                    // before it is stored as the due date.
                    vo.getTituloGerado().setDataVencimento(DateUtil.strToDate((String) aValue));
                    // The base due date is set to the newly stored due date, and the title is then
                    // handed to HelperTitulos so that its dependent entries pick up the change.
                    vo.getTituloGerado().setDataVencimentoBase(vo.getTituloGerado().getDataVencimento());
                    ((HelperTitulos) Context.get(HelperTitulos.class)).atualizaDatadasLancGerencial(vo.getTituloGerado());
                }
                break;
        }
    }
}

/*
 * Read-only table model for settlement details. Each row is an Object[] whose first element is a
 * BaixaTitulo. The 14 columns show the title's document type, with its situation when there is
 * one, followed by thirteen monetary amounts.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.BaixaTitulo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OutrasInfTituloTableModel extends StandardTableModel {

    public OutrasInfTituloTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell can be edited, whatever the row or column.
        return false;
    }

    @Override
    public int getColumnCount() {
        return 14;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 is text and columns 1 to 13 are Double; any other index falls back to Object.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Double.class;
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
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;
            case 12:
                return Double.class;
            case 13:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Only element 0 of the row array is read; any other elements are ignored here.
        Object[] valores = (Object[]) getObjects().get(rowIndex);

        BaixaTitulo vo = (BaixaTitulo) valores[0];
        switch (columnIndex) {
            case 0:
                // Builds the type label: a type named X with situation Y gives "X / Y", and
                // without a situation it gives just X.
                StringBuilder sb = new StringBuilder();
                sb.append(vo.getTitulo().getTipoDoc().getNome());
                if (vo.getTitulo().getSituacaoTitulo() != null) {
                    sb.append(" / ");
                    sb.append(vo.getTitulo().getSituacaoTitulo().getDescricao());
                }                
                return sb.toString();
            case 1:
                return vo.getVrAtualizacaoMonetariaPaga();
            case 2:
                return vo.getVrAtualizacaoMonetariaRecebida();
            case 3:
                return vo.getVrAbatimento();
            case 4:
                return vo.getVrIofPago();
            case 5:
                return vo.getVrIofRecebido();
            case 6:
                return vo.getVrDespBancariaPaga();
            case 7:
                return vo.getVrDespBancariaRecebida();
            case 8:
                return vo.getVrConfins();
            case 9:
                return vo.getVrContribSocial();
            case 10:
                return vo.getValorAdicional();
            case 11:
                return vo.getVrDespesaCartorioPaga();
            case 12:
                return vo.getVrDespesaCartorioRecebida();
            case 13:
                // Unlike columns 1 to 12, which come from the settlement, the last column is read
                // from the title itself.
                return vo.getTitulo().getValorTaxaCartao();                

        }
        return null;
    }
}

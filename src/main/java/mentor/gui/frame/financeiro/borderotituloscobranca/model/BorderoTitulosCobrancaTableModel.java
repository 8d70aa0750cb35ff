/*
 * Shows ItemBorderoCobranca rows as a read-only Swing table of ten columns. Every column reads
 * from the item's Titulo except the charged amount, which comes from the item itself. getValueAt
 * casts each row object, so the list given to the constructor must hold only ItemBorderoCobranca.
 * The canEdit and types arrays and getColumnCount must stay aligned at ten entries.
 */
package mentor.gui.frame.financeiro.borderotituloscobranca.model;

import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class BorderoTitulosCobrancaTableModel extends StandardTableModel {

    public BorderoTitulosCobrancaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }
    /**
     * Holds one flag per column and every flag is false, so no cell can ever be edited.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false, false, false, false
    };

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }
    /**
     * Indexed by column, and the order must match the cases in getValueAt.
     */
    Class[] types = new Class[]{
        java.lang.Long.class,//Identificador
        java.lang.Integer.class,//Numero Nota
        java.lang.String.class,//Pessoa
        java.lang.Double.class,//Valor
        java.lang.Double.class,//Saldo
        java.lang.Double.class,//Valor Cobrado
        java.util.Date.class,  //Emissao
        java.util.Date.class,  //Vencimento
        java.lang.String.class,//Cart. Cobrança
        java.lang.String.class //Tipo Documento   
    };

    @Override
    public int getColumnCount() {
        return 10;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The title and its person are read without null checks, so every item must carry a title
        // that has a person.
        ItemBorderoCobranca vo = (ItemBorderoCobranca) this.getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTitulo().getIdentificador();
            case 1:
                return getNumeroNota(vo.getTitulo());
            case 2:
                return vo.getTitulo().getPessoa().getNome();
            case 3:
                return vo.getTitulo().getValor();
            case 4:
                return vo.getTitulo().getValorSaldo();
            case 5:
                return vo.getValorCobrado();
            case 6:
                return vo.getTitulo().getDataEmissao();
            case 7:
                return vo.getTitulo().getDataVencimento();
            case 8:
                // A title with no wallet or no document type shows an empty string, not null.
                if (vo.getTitulo().getCarteiraCobranca() != null) {
                    return vo.getTitulo().getCarteiraCobranca().getNome();
                } else {
                    return "";
                }
            case 9:
                if (vo.getTitulo().getTipoDoc() != null) {
                    return vo.getTitulo().getTipoDoc().getNome();
                } else {
                    return "";
                }
            default:
                return null;
        }
    }

    /**
     * Takes the note number from the title's own invoice when one is linked, otherwise from a
     * third-party invoice, otherwise null, which leaves the Integer cell empty.
     */
    private Object getNumeroNota(Titulo titulo) {
        if ((titulo.getInfPagamentoNfPropria() != null) && (titulo.getInfPagamentoNfPropria().getNotaFiscalPropria() != null)) {
            return titulo.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota();
        } else if ((titulo.getInfPagamentoNfTerceiros() != null) && (titulo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null)) {
            return titulo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota();
        }
        return null;
    }
}

/*
 * Shows baixa records from a CNAB return as a read-only table of 13 columns. Each row is a
 * BaixaTitulo. Columns 0 to 6 read its linked Titulo, and columns 7 to 12 read the baixa's own
 * amounts. getColumnClass gives each column the type that getValueAt returns for it. getNumeroNota
 * builds the label of the first column. clear empties the row list through the superclass and also
 * replaces the internal map.
 */
package mentor.gui.frame.cnabnovo.cobranca.model;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class BaixaTituloRetornoCnabTableModel extends StandardTableModel {

    private HashMap map = new HashMap();
    private TLogger logger = TLogger.get(getClass());

    public BaixaTituloRetornoCnabTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell returns false, so users can never edit these rows through the table.
        return false;
    }

    @Override
    public int getColumnCount() {
        return 13;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 1 is Long because getValueAt falls back to 0l for a missing identifier, and
        // columns 5 to 12 hold the Double amounts of the title and the baixa.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            case 4:
                return Date.class;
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
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object must be a BaixaTitulo; any other type fails the cast. Every column
        // except 7 to 12 also needs a non-null Titulo.
        BaixaTitulo vo = (BaixaTitulo) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return getNumeroNota(vo.getTitulo());
            case 1:
                // A title without an identifier shows 0 rather than null, so the Long column
                // always holds a number.
                return vo.getTitulo().getIdentificador() != null ? vo.getTitulo().getIdentificador() : 0l;
            case 2:
                // The title must have a Pessoa, or getNome is called on null and throws a
                // NullPointerException.
                return vo.getTitulo().getPessoa().getNome();
            case 3:
                return vo.getTitulo().getDataEmissao();
            case 4:
                return vo.getTitulo().getDataVencimento();
            case 5:
                return vo.getTitulo().getValor();
            case 6:
                return vo.getTitulo().getValorSaldo();
            case 7:
                return vo.getValor();
            case 8:
                return vo.getVrJuros();
            case 9:
                return vo.getVrDesconto();
            case 10:
                return vo.getVrMulta();
            case 11:
                return vo.getVrDespBancariaPaga();
            case 12:
                return vo.getTotalOperacao();
        }
        // Any column index outside 0 to 12 gives null.
        return null;
    }

    /**
     * The checks run in a fixed order: own invoice, then third-party invoice, then commercial
     * order, then the title's observation. The first that is present wins. For example, a title
     * with no invoices, order 57 and parcel 2 shows "Ped: 57 Parc:2".
     */
    private Object getNumeroNota(Titulo t) {
        if ((t.getInfPagamentoNfPropria() != null) && (t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null)) {
            return "NP: " + t.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota();
        } else if ((t.getInfPagamentoNfTerceiros() != null) && (t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null)) {
            return "NT: " + t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota();
        } else if (t.getPedidoComercio() != null) {
            return "Ped: " + t.getPedidoComercio().getIdentificador() + " Parc:" + t.getNumParcTituloEstnota();
        } else {
            return t.getObservacao();
        }
    }

    private String getParcelaTituloCupomCartao(Titulo titulo) {
        return titulo.getNumParcTituloEstnota() != null ? titulo.getNumParcTituloEstnota().toString() : null;
    }

    @Override
    public void clear() {
        // The map is replaced after the superclass clears its rows, so no entry from the previous
        // list remains.
        super.clear();
        this.map = new HashMap();
    }
}

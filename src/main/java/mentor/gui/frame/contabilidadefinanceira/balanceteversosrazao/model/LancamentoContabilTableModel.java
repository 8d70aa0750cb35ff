/*
 * Turns each map row into eight read-only cells. Date, getNumeroLote, the debit and credit account
 * codes, history and value come from the Lancamento. The running balance comes from the map and
 * passes through valor and lado of DevedorCredorTableModel.
 */
package mentor.gui.frame.contabilidadefinanceira.balanceteversosrazao.model;

import com.touchcomp.basementor.model.vo.Lancamento;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The postings of an account, read-only: rows of maps holding the Lancamento under "lancamento"
 * and the account's balance after it under "saldoAtual".
 */
public class LancamentoContabilTableModel extends DevedorCredorTableModel {

    public LancamentoContabilTableModel(List objects, Short usarDevedorCredor) {
        super(objects, usarDevedorCredor);
    }

    @Override
    public int getColumnCount() {
        // Always 8, whatever the flag; with usarDevedorCredor off, column 7 holds null.
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Date.class;
            case 1:
                return Long.class;
            case 5:
            case 6:
                return Double.class;
            default:
                // Columns 2, 3, 4 and 7, the account codes, history and D/C side, fall here as
                // text.
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Map linha = (Map) getObject(rowIndex);
        // Each map must hold both keys; without "lancamento", every case except 6 and 7 throws
        // NullPointerException, and "saldoAtual" must be a Double or null.
        Lancamento l = (Lancamento) linha.get("lancamento");
        Double saldoAtual = (Double) linha.get("saldoAtual");
        switch (columnIndex) {
            case 0:
                return l.getDataLancamento();
            case 1:
                return l.getNumeroLote();
            case 2:
                // A posting with no debit account leaves this cell empty; the credit case below
                // works the same way.
                return l.getPlanoContaDeb() != null ? l.getPlanoContaDeb().getCodigo() : null;
            case 3:
                return l.getPlanoContaCred() != null ? l.getPlanoContaCred().getCodigo() : null;
            case 4:
                return l.getHistorico();
            case 5:
                return l.getValor();
            case 6:
                // With usarDevedorCredor at 1, a balance of -250.0 shows as 250.0 here and C in
                // column 7; with the flag off it shows -250.0 and column 7 stays empty.
                return valor(saldoAtual);
            case 7:
                return lado(saldoAtual);
        }
        return null;
    }
}

package mentor.gui.frame.contabilidadefinanceira.balanceteversosrazao.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * A read-only table of balances that, with usarDevedorCredor = 1, shows each balance without
 * sign and its side apart: D (debtor, positive) or C (creditor, negative).
 */
public abstract class DevedorCredorTableModel extends StandardTableModel {

    private final boolean usarDevedorCredor;

    public DevedorCredorTableModel(List objects, Short usarDevedorCredor) {
        super(objects);
        this.usarDevedorCredor = usarDevedorCredor != null && usarDevedorCredor == 1;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    protected Double valor(Double saldo) {
        return usarDevedorCredor && saldo != null ? Math.abs(saldo) : saldo;
    }

    protected String lado(Double saldo) {
        if (!usarDevedorCredor || saldo == null || saldo == 0) {
            return null;
        }
        return saldo > 0 ? "D" : "C";
    }
}

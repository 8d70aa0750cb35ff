package mentor.gui.frame.contabilidadefinanceira.balanceteversosrazao.model;

import com.touchcomp.basementor.model.impl.SaldoContaContabil;

import java.util.List;
import java.util.Map;

/**
 * The balances of the trial balance, read-only: rows of maps holding a SaldoContaContabil under
 * "saldoContaContabil". With usarDevedorCredor = 1 the balances are shown without sign, next to
 * their debtor (D) or creditor (C) side.
 */
public class SaldoContaContabilTableModel extends DevedorCredorTableModel {

    public SaldoContaContabilTableModel(List objects, Short usarDevedorCredor) {
        super(objects, usarDevedorCredor);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnIndex == 0 || columnIndex == 2 || columnIndex == 6 ? String.class : Double.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SaldoContaContabil saldo = (SaldoContaContabil) ((Map) getObject(rowIndex)).get("saldoContaContabil");
        switch (columnIndex) {
            case 0:
                return saldo.getCodigoPlanoConta();
            case 1:
                return valor(saldo.getSaldoAnterior());
            case 2:
                return lado(saldo.getSaldoAnterior());
            case 3:
                return saldo.getValorDebito();
            case 4:
                return saldo.getValorCredito();
            case 5:
                return valor(saldo.getSaldoAtual());
            case 6:
                return lado(saldo.getSaldoAtual());
        }
        return null;
    }
}

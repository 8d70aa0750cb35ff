/*
 * Table model that lists advance-payment settlements (BaixaTituloAntecipado), one per row, showing
 * the linked title's data, its remaining balance and the amount to apply. Balances come from
 * ServiceSaldoTituloImpl, taken from the Spring context, and are cached by title identifier in a
 * map exposed through getSaldos and setSaldos. Each title is therefore queried once until that map
 * is replaced. Only the amount column is editable, and an edit is checked against the cached
 * balance before it is written into the settlement.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRec;
import com.touchcomp.basementor.model.vo.BaixaTituloAntecipado;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.saldotitulo.ServiceSaldoTituloImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

public class AntecipadoTableModel extends StandardTableModel {

    public AntecipadoTableModel(List objects) {
        super(objects);
    }

    /**
     * Has one entry for each of the 9 columns reported by getColumnCount; only column 7 is
     * editable.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false, true, false
    };
    /**
     * Cache from a title identifier to its Double advance balance, filled lazily by
     * getSaldoTituloAntecipado.
     */
    private HashMap saldos = new HashMap();

    private static final TLogger logger = TLogger.get(AntecipadoTableModel.class);

    /**
     * Column 8 is declared Boolean, but getValueAt has no case for it and returns null there.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Date.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;

            case 8:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Expects columnIndex in 0 to 8, the length of canEdit.
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BaixaTituloAntecipado baixaAntecipado = (BaixaTituloAntecipado) getObjects().get(rowIndex);
        Titulo vo = baixaAntecipado.getTitulo();
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataEmissao();
            case 2:
                return vo.getDataVencimento();
            case 3:
                return vo.getPessoa();
            case 4:
                return vo.getObservacao();
            case 5:
                return vo.getValor();
            case 6:
                // Shows the cached or freshly fetched balance, not a value stored in the
                // settlement.
                return getSaldoTituloAntecipado(vo);
            case 7:
                return baixaAntecipado.getValor();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        BaixaTituloAntecipado baixaAntecipado = (BaixaTituloAntecipado) getObjects().get(row);
        Titulo vo = baixaAntecipado.getTitulo();
        switch (column) {
            case 7:
                Double saldo = getSaldoTituloAntecipado(vo);
                saldo = saldo == null ? 0 : saldo;
                Double valor = (Double) aValue;
                // The typed value may equal the balance but not exceed it. With a balance of 100,
                // entering 150 shows the error and keeps the old value, while 100 is accepted.
                if (valor > saldo) {
                    DialogsHelper.showError("O valor não pode ser maior que o saldo do título!");
                } else {
                    baixaAntecipado.setValor(valor);
                }
                break;
        }
        // The whole table is refreshed even when the edit was rejected or another column was
        // given.
        fireTableDataChanged();
    }

    private double getSaldoTituloAntecipado(Titulo titulo) {
        // A cached null counts as a miss, so the service is asked again.
        Double saldo = (Double) this.saldos.get(titulo.getIdentificador());
        if (saldo != null) {
            return saldo;
        }
        // Receivable titles use the receivable option for viewing other companies' titles; every
        // other pagRec value uses the general option.
        Short visualizarTituloEmpresa = ToolMethods.isEqualsNumber(titulo.getPagRec(), EnumConstTituloPagRec.TIPO_TITULO_REC.getValue())
                ? StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpRec()
                : StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpresas();
        ServiceSaldoTituloImpl bean = ConfApplicationContext.getBean(ServiceSaldoTituloImpl.class);
        // The service is given the title's pagRec, the visibility option, and the identifiers of
        // the person, title, company and company group, so the title must have all of these
        // loaded.
        saldo = bean.getSaldoTituloAntecipado(titulo.getPagRec(),
                visualizarTituloEmpresa,
                titulo.getPessoa().getIdentificador(),
                titulo.getIdentificador(),
                titulo.getEmpresa().getIdentificador(),
                titulo.getEmpresa().getEmpresaDados().getGrupoEmpresa().getIdentificador());
        // Caches the result so that later renders of the same title skip the service call.
        this.saldos.put(titulo.getIdentificador(), saldo);
        return saldo;
    }

    /**
     * @return the saldos
     */
    public HashMap getSaldos() {
        return saldos;
    }

    /**
     * @param saldos the saldos to set
     */
    public void setSaldos(HashMap saldos) {
        // Passing a new map lets callers share balances between models or clear the cache by
        // passing an empty one.
        this.saldos = saldos;
    }
}

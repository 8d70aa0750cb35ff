/*
 * Supplies a read-only, five-column table of assets, one row per AtivoTipoPontoControle, showing
 * the asset's identifier, code and name, its last maintenance date and the value of its latest
 * collection. The date column first asks UtilityGeracaoOrdemServicoPlanoManutencao, using the date
 * type from the global maintenance options. If that gives null, it falls back to the dates stored
 * on the row's maintenance plan. The value column queries ServiceColetaImpl, taken from the Spring
 * context on every call. Any failure there is shown to the user and logged, and the cell is left
 * blank.
 */
package mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model;

import com.touchcomp.basementor.model.vo.AtivoDataUltimaManutencao;
import com.touchcomp.basementor.model.vo.AtivoTipoPontoControle;
import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.coleta.ServiceColetaImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.dialog.ContatoDialogsHelper;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.impl.geracaoordemservicoplanomanutencao.UtilityGeracaoOrdemServicoPlanoManutencao;

public class AtivoGeracaoTableModel extends StandardTableModel {

    /**
     * Used only to log failures of the previous-collection lookup in column 4.
     */
    private static TLogger logger = TLogger.get(AtivoGeracaoTableModel.class);

    public AtivoGeracaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell of every row is read-only, so setValueAt is never reached from the table
        // editor.
        return false;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Timestamp.class;
            case 4:
                return Integer.class;
        }
        return Object.class;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be AtivoTipoPontoControle instances; any other type in the list makes this
        // cast throw ClassCastException.
        AtivoTipoPontoControle vo = (AtivoTipoPontoControle) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getAtivo().getIdentificador();
            case 1:
                return vo.getAtivo().getCodigo();
            case 2:
                return vo.getAtivo().getNome();
            case 3: {
                // The utility result takes priority; the plan's stored per-asset dates are only
                // consulted when it returns null.
                Date dataUltimaManutencao = UtilityGeracaoOrdemServicoPlanoManutencao.getDataUltimaManutencao(vo.getPlanoManutencaoAtivoAtivo().getPlanoManutencaoAtivo(), vo.getAtivo(), StaticObjects.getOpcoesManutencEquip().getTipoDataUltimaManutencao());
                if (dataUltimaManutencao != null) {
                    return dataUltimaManutencao;
                }
                // Scans the plan's asset entries for the one whose asset equals this row's asset;
                // the first match wins, and with no match the cell shows empty.
                for (AtivoDataUltimaManutencao ativoDataUltimaManutencao : vo.getPlanoManutencaoAtivoAtivo().getPlanoManutencaoAtivo().getAtivos()) {
                    if (ativoDataUltimaManutencao.getAtivo().equals(vo.getAtivo())) {
                        return ativoDataUltimaManutencao.getDataUltimaManutencao();
                    }
                }
                return null;
            }
            case 4: {
                // Without a control point type there is nothing to look up, so the service is not
                // called at all.
                if (vo.getTipoPontoControle() == null) {
                    return null;
                }
                Coleta coleta = null;
                try {
                    // The service is fetched from the Spring context each time this column is
                    // read, so every repaint of the cell runs a new lookup.
                    ServiceColetaImpl service = (ServiceColetaImpl) Context.get(ServiceColetaImpl.class);
                    coleta = service.findColetaAnterior(vo.getAtivo(), vo.getTipoPontoControle());
                    // An asset with no earlier collection for this control point type shows an
                    // empty cell rather than zero.
                    if (coleta == null) {
                        return null;
                    }
                } catch (ExceptionService ex) {
                    // The error is reported and logged, and the cell is left blank instead of
                    // letting the exception reach the table.
                    ContatoDialogsHelper.showError("Erro ao procurar última coleta do Ativo!");
                    logger.error(ex.getMessage(), ex);
                    return null;
                }
                return coleta.getValorColeta();
            }
        }
        return null;
    }

}

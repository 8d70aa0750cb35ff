/*
 * Supplies the cells of an asset-maintenance grid, where each row is a map holding the asset's
 * last-maintenance record, its control-point type, an accumulative flag and the maintenance plan.
 * Reading column 4 can write a later computed last-maintenance date into the row's record. Columns
 * 5 and 6 fall back to the previous data collection, fetched through the context-provided
 * collection service, when the stored values are missing or not above zero. Only column 4 is
 * editable, and only while the record's lock is zero; edits parse a typed date string back into
 * that same record, so reads and writes share one object per row.
 */
package mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model;

import com.touchcomp.basementor.model.vo.AtivoDataUltimaManutencao;
import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.coleta.ServiceColetaImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.dialog.ContatoDialogsHelper;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.impl.geracaoordemservicoplanomanutencao.UtilityGeracaoOrdemServicoPlanoManutencao;
import mentorcore.tools.DateUtil;

public class AtivoTableModel
        extends StandardTableModel {

    private static final TLogger logger = TLogger.get(AtivoTableModel.class);

    public AtivoTableModel(final List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        final HashMap vo = (HashMap) getObjects().get(rowIndex);

        final AtivoDataUltimaManutencao ativoDataUltimaManutencao = (AtivoDataUltimaManutencao) vo.get("ATIVO_DATA_ULTIMA_MANUTENCAO");

        // A lock of zero allows the date column to be edited; any other lock value makes every
        // column read-only.
        if (ativoDataUltimaManutencao.getLock().shortValue() == 0) {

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
                    return true;
                case 5:
                    return false;
                case 6:
                    return false;
            }

        }

        // Reached for locked rows and for any column index outside the switch.
        return false;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(final int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            case 4:
                return Timestamp.class;
            case 5:
                return Integer.class;
            case 6:
                return Integer.class;
        }
        // Indexes outside the seven columns have no class.
        return null;
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {

        try {
            final HashMap vo = (HashMap) getObjects().get(rowIndex);

            final AtivoDataUltimaManutencao ativo = (AtivoDataUltimaManutencao) vo.get("ATIVO_DATA_ULTIMA_MANUTENCAO");
            final TipoPontoControle tipoPontoControle = (TipoPontoControle) vo.get("TIPO_PONTO_CONTROLE");
            final Boolean isAcumulativo = (Boolean) vo.get("IS_ACUMULATIVO");
            Coleta coleta = null;
            PlanoManutencaoAtivo planoManutencaoAtivo = (PlanoManutencaoAtivo) vo.get("PLANO_MANUTENCAO_ATIVO");
            switch (columnIndex) {
                case 0:
                    return ativo.getAtivo().getIdentificador();
                case 1:
                    return ativo.getAtivo().getCodigo();
                case 2:
                    return ativo.getAtivo().getNome();
                case 3:
                    return ativo.getDataCadastro();
                case 4:
                    // The date is computed from the plan, the asset and the last-maintenance date
                    // type set in the global maintenance options.
                    final Date dataUltimaManutencao = UtilityGeracaoOrdemServicoPlanoManutencao.getDataUltimaManutencao(planoManutencaoAtivo, ativo.getAtivo(), StaticObjects.getOpcoesManutencEquip().getTipoDataUltimaManutencao());
                    if (dataUltimaManutencao != null && (ativo.getDataUltimaManutencao() == null || dataUltimaManutencao.after(ativo.getDataUltimaManutencao()))) {
                        // A computed date later than the stored one is written back into the
                        // row's entry; a later date typed by the user is kept and shown.
                        ativo.setDataUltimaManutencao(DateUtil.toTimestamp(dataUltimaManutencao));
                    }
                    return ativo.getDataUltimaManutencao();
                case 5:
                    // For accumulative rows a stored last-maintenance value above zero wins;
                    // otherwise the previous collection for this asset and control-point type
                    // supplies the reading.
                    if (isAcumulativo) {
                        // The test uses the integer part of the stored value, so only a whole part
                        // above zero counts as a stored reading.
                        if (ativo.getValorUltimaManutencao() != null && ativo.getValorUltimaManutencao().intValue() > 0.0) {
                            return ativo.getValorUltimaManutencao();
                        } else {
                            ServiceColetaImpl service = (ServiceColetaImpl) Context.get(ServiceColetaImpl.class);
                            coleta = service.findColetaAnterior(ativo.getAtivo(), tipoPontoControle);
                            if (coleta != null) {
                                return coleta.getValorColeta();
                            }
                        }
                    }
                    // Non-accumulative rows, and accumulative rows with no previous collection,
                    // end at the empty string below.
                    break;
                case 6:
                    // Non-accumulative rows have no accumulated value, so the cell is blank.
                    if (!isAcumulativo) {
                        return "";
                    }
                    if ((ativo.getValorAcumulado() != null) && (ativo.getValorAcumulado().intValue() > 0)) {
                        return ativo.getValorAcumulado();
                    } else {
                        ServiceColetaImpl service = (ServiceColetaImpl) Context.get(ServiceColetaImpl.class);
                        coleta = service.findColetaAnterior(ativo.getAtivo(), tipoPontoControle);
                        if (coleta != null) {
                            return coleta.getValorAcumulado();
                        }
                    }
            }
        } catch (ExceptionService ex) {
            // A service failure in the date or collection lookup shows a dialog, is logged, and
            // leaves the cell null.
            ContatoDialogsHelper.showError("Ocorreu um erro ao buscar pela última manutenção ou última coleta do ativo!");
            logger.error(ex.getMessage(), ex);
            return null;
        }

        // Reached when columns 5 or 6 find no value or the column index is unknown.
        return "";
    }

    @Override
    public void setValueAt(final Object aValue, final int row, final int column) {
        final HashMap vo = (HashMap) getObjects().get(row);
        final AtivoDataUltimaManutencao ativoDataUltimaManutencao = (AtivoDataUltimaManutencao) vo.get("ATIVO_DATA_ULTIMA_MANUTENCAO");

        switch (column) {
            case 4:
                // The value must be a String in dd/MM/yyyy HH:mm form; a dash between date and
                // time is turned into a space before parsing. A null value keeps the stored date,
                // and other columns ignore edits.
                if (aValue != null) {
                    ativoDataUltimaManutencao.setDataUltimaManutencao(DateUtil.toTimestamp(DateUtil.strToDate(((String) aValue).replace("-", " "), "dd/MM/yyyy HH:mm")));
                }
                break;
        }
    }
}

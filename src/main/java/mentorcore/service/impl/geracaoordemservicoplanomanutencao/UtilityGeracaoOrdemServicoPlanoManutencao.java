package mentorcore.service.impl.geracaoordemservicoplanomanutencao;

import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;

import java.util.Date;

import mentorcore.database.mentor.CoreBdUtil;

public class UtilityGeracaoOrdemServicoPlanoManutencao {

    // tipoDataUltimaManutencao of OpcoesManutencEquip: the planned date of the order; any other
    // value takes the closing date.
    private static final short DATA_PROGRAMADA = 0;

    /**
     * The date of the asset's last closed service order of the plan, or null when it has none.
     */
    public static Date getDataUltimaManutencao(PlanoManutencaoAtivo plano, Equipamento ativo, Short tipoData) {
        String data = tipoData != null && tipoData == DATA_PROGRAMADA ? "o.dataProgramada" : "f.dataFechamento";
        return (Date) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(" + data + ") from FechamentoOrdemServico f join f.ordemServico o"
                        + " join o.planosManutencaoAtivo p where p = :plano and o.equipamento = :ativo and f.osFechada = 1")
                .setParameter("plano", plano)
                .setParameter("ativo", ativo)
                .uniqueResult();
    }
}

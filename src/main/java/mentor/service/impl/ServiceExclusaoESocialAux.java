package mentor.service.impl;

import com.touchcomp.basementor.constants.enums.EnumEsocialTipoEvento;
import com.touchcomp.basementor.model.vo.EsocPreEvento;

import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The exclusion events of the eSocial's tables (S-1000 to S-1070).
 */
public class ServiceExclusaoESocialAux extends Service {

    /**
     * The exclusion event of the table record "objeto" for the validity "dataInicio".."dataFinal",
     * in the environment "tipo".
     */
    public EsocPreEvento gerarEventoExclusaoESocial(CoreRequestContext request) throws ExceptionService {
        return ServiceAlteracaoESocialAux.gerarEventoTabela(request, EnumEsocialTipoEvento.TIPO_EVENTO_EXCLUSAO.value, " - exclusao");
    }
}

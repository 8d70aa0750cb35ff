/*
 * Stand-in for the Pró-Frota fleet service (the fuel card company's web service that lists the
 * vehicles' fuelings), which can't be reached from here: every call answers that it is not
 * available.
 */
package profrota;

import com.touchcomp.basementor.model.vo.ConfigServicosTerceiros;
import com.touchcomp.basementorexceptions.exceptions.impl.webservice.ExceptionWebService;

import java.util.Date;
import java.util.List;

public class ProFrotaWebService {

    /**
     * The fuelings of the period, as the service returns them.
     */
    public List<Object> consultarAbastecimentos(ConfigServicosTerceiros config, Date dataInicial, Date dataFinal)
            throws ExceptionWebService {
        throw new ExceptionWebService("Serviço Pró-Frota não disponível.");
    }

    /**
     * The fueling of the given register number.
     */
    public Object consultarAbastecimento(ConfigServicosTerceiros config, Long nrRegistro) throws ExceptionWebService {
        throw new ExceptionWebService("Serviço Pró-Frota não disponível.");
    }
}

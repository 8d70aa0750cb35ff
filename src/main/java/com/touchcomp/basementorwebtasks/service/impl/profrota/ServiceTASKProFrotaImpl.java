/*
 * Drives the reading of fuelings from the fleet web service. consumoProFrota loads the integration
 * settings and passes them to atualizarConsumosProFrota, which checks the period, asks the web
 * service for the fuelings and adds a count line to the task result. atualizarConsumoNrRegistro
 * asks for one fueling by a consumption's origin document number. The only effect shown here is
 * the text added to result.
 */
package com.touchcomp.basementorwebtasks.service.impl.profrota;

import com.touchcomp.basementor.constants.enums.configservicosterceiros.EnumConstConfigServicosTerceiros;
import com.touchcomp.basementor.model.vo.ConfigServicosTerceiros;
import com.touchcomp.basementor.model.vo.ConsumoAtivo;
import com.touchcomp.basementorexceptions.exceptions.impl.ctf.ExceptionCTF;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorexceptions.exceptions.impl.webservice.ExceptionWebService;
import com.touchcomp.basementorservice.model.task.TaskProcessResult;
import com.touchcomp.basementorservice.service.impl.configservicosterceiros.ServiceConfigServicosTerceirosImpl;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import profrota.ProFrotaWebService;

/**
 * The fuelings of the Pró-Frota fleet service read into the asset consumptions. The service is
 * reached through ProFrotaWebService (a stand-in here, which answers that it is not available).
 */
@Service
public class ServiceTASKProFrotaImpl {

    @Autowired
    private ServiceConfigServicosTerceirosImpl serviceConfig;

    /**
     * Created with the bean rather than injected, so all calls on this service share one instance.
     */
    private final ProFrotaWebService webService = new ProFrotaWebService();

    /**
     * Reads the fuelings of the period with the Pró-Frota settings.
     */
    public void consumoProFrota(TaskProcessResult result, Date dataInicial, Date dataFinal) throws ExceptionCTF,
            ExceptionInvalidData, ExceptionIO, ExceptionJDom, ExceptionObjNotFound, ExceptionParamCtbRequisicao,
            ExceptionWebService {
        // The settings are fetched before the period is checked in atualizarConsumosProFrota.
        ConfigServicosTerceiros config = serviceConfig.getOrThrow(EnumConstConfigServicosTerceiros.INTEGRACAO_PRO_FROTA);
        atualizarConsumosProFrota(dataInicial, dataFinal, config, result);
    }

    /**
     * Reads again the fueling of the consumption's origin document number.
     */
    public void atualizarConsumoNrRegistro(ConsumoAtivo consumo, ConfigServicosTerceiros config, TaskProcessResult result)
            throws ExceptionInvalidData, ExceptionWebService, ExceptionIO, ExceptionCTF {
        // Without an origin number there is nothing to look up, so the call stops before the web
        // service is reached.
        if (consumo.getNrDocOrigem() == null) {
            throw new ExceptionInvalidData("O consumo não tem o Nr. Doc. Origem (registro da Pró-Frota).");
        }
        webService.consultarAbastecimento(config, consumo.getNrDocOrigem());
        // Added only when the lookup above returns without throwing.
        result.add("Consumo " + consumo.getIdentificador() + ": abastecimento " + consumo.getNrDocOrigem() + " consultado.");
    }

    /**
     * Reads again the fuelings of the period.
     */
    public void atualizarConsumosProFrota(Date dataInicial, Date dataFinal, ConfigServicosTerceiros config, TaskProcessResult result)
            throws ExceptionInvalidData, ExceptionIO, ExceptionWebService, ExceptionCTF {
        // Both dates are required, and the start may equal the end; only a start after the end is
        // refused. Example: the same day for start and end passes.
        if (dataInicial == null || dataFinal == null || dataInicial.after(dataFinal)) {
            throw new ExceptionInvalidData("Informe um período válido.");
        }
        List<Object> abastecimentos = webService.consultarAbastecimentos(config, dataInicial, dataFinal);
        result.add(abastecimentos.size() + " abastecimento(s) consultado(s).");
    }
}

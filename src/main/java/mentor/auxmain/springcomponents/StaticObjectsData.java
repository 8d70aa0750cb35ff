package mentor.auxmain.springcomponents;

import com.touchcomp.basementor.model.interfaces.InterfaceStaticObjects;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.OpcoesContabeisEmp;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.data.DataCacheService;

import mentor.service.StaticObjects;

import org.springframework.stereotype.Component;

/**
 * The cached configuration of the logged company, for the components that run inside Spring.
 */
@Component
public class StaticObjectsData implements InterfaceStaticObjects {

    private static final TLogger logger = TLogger.get(StaticObjectsData.class);
    private final DataCacheService dataCacheService;

    public StaticObjectsData(DataCacheService dataCacheService) {
        this.dataCacheService = dataCacheService;
    }

    /**
     * Reads again the options of the system and of the logged company that the screens read most.
     */
    @Override
    public void loadBasicCache() {
        dataCacheService.reloadCache();
        StaticObjects.getOpcoesSistema();
    }

    /**
     * The company's accounting options, or null when it has none.
     */
    @Override
    public OpcoesContabeisEmp getOpcoesContabeisEmp(Empresa empresa) {
        try {
            return dataCacheService.getOpcoesContabeisEmp(empresa);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            return null;
        }
    }
}

package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Nodo;

import java.util.Map;

import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

/**
 * The header parameters that the report screens share, put into the screen's own map.
 */
public class ServiceOpcoesRelatorio extends Service {

    /**
     * Adds to "params" the logged company's parameters and, for the menu node "nodo", the report
     * title (NOME_RELATORIO); "isPaisagem" marks a landscape header (PAISAGEM). The values the
     * screen already set are kept.
     */
    public Object setarParametrosRelatorio(CoreRequestContext request) {
        Map params = (Map) request.getAttribute("params");
        Nodo nodo = (Nodo) request.getAttribute("nodo");
        Boolean paisagem = (Boolean) request.getAttribute("isPaisagem");
        Map defaults = CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(params);
        if (nodo != null && nodo.getDescricao() != null) {
            defaults.putIfAbsent("NOME_RELATORIO", nodo.getDescricao());
        }
        defaults.putIfAbsent("PAISAGEM", paisagem != null && paisagem);
        params.putAll(defaults);
        return params;
    }
}

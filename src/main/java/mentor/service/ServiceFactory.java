package mentor.service;

import mentor.service.impl.GrupoUsuarioService;
import mentor.service.impl.RelatorioService;

public class ServiceFactory {

    private static GrupoUsuarioService grupoUsuarioService;
    private static RelatorioService relatorioService;

    public static synchronized GrupoUsuarioService getGrupoUsuarioService() {
        if (grupoUsuarioService == null) {
            grupoUsuarioService = new GrupoUsuarioService();
        }
        return grupoUsuarioService;
    }

    public static synchronized RelatorioService getRelatorioService() {
        if (relatorioService == null) {
            relatorioService = new RelatorioService();
        }
        return relatorioService;
    }
}

/*
 * Builds the events spreadsheet for the logged company's active collaborators, with no period
 * opening, through the gravarPlanilha writer of GerarPlanilhaEventosPanel.
 */
package mentor.gui.frame.rh.aberturaperiodo;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorservice.service.impl.colaborador.ServiceColaboradorImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.Date;
import java.util.List;

import mentor.service.StaticObjects;

/**
 * The spreadsheet of events of the logged company's active collaborators, with no period opening.
 */
public class CriarPlanilhaAvulsaPanel {

    public static void showPlanilhaEventos() {
        // Collaborators active as of the current date; the three middle arguments are passed as
        // null.
        List<Colaborador> colaboradores = Context.get(ServiceColaboradorImpl.class)
                .getColaboradoresAtivos(new Date(), null, null, null, StaticObjects.getLogedEmpresa());
        GerarPlanilhaEventosPanel.gravarPlanilha(colaboradores, "PlanilhaEventosAvulsa.xls");
    }
}

/*
 * Asks for a lot code, trims it and looks up the events of the logged-in company that have it.
 * Blank input or no match returns null, the latter after an info message. A single match is
 * returned directly, and several go to a selection dialog whose chosen object is cast to the
 * event.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc;

import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementorservice.service.impl.eventoosprodsobenc.ServiceEventoOsProdSobEncImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

/**
 * Finds the event whose production communiqué holds the lot code typed; the user picks one when
 * several events have it.
 */
public class FindEventoPorLotePanel {

    public static EventoOsProdSobEnc showDialog() {
        String lote = DialogsHelper.showInputDialog("Informe o Lote de Fabricação", "");
        if (lote == null || lote.trim().isEmpty()) {
            return null;
        }
        List<EventoOsProdSobEnc> eventos = Context.get(ServiceEventoOsProdSobEncImpl.class)
                .findEventosPorLote(lote.trim(), StaticObjects.getLogedEmpresa());
        if (eventos.isEmpty()) {
            DialogsHelper.showInfo("Nenhum evento encontrado para o lote " + lote.trim() + ".");
            return null;
        }
        if (eventos.size() == 1) {
            return eventos.get(0);
        }
        return (EventoOsProdSobEnc) DialogsHelper.showInputDialog("Selecione o evento", "Eventos do Lote", eventos.toArray());
    }
}

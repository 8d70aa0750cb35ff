/*
 * Uses a single static entry point to run the whole link in one pass. It opens a finder for a
 * NotaFiscalTerceiros and requires the chosen invoice to carry an access key. It then fetches by
 * HQL the unlinked TicketFiscalTerceiros with that key, sets the invoice on each ticket, saves
 * them together and reports how many were linked.
 */
package mentor.gui.frame.fiscal.ticketfiscalterceiros;

import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementorservice.service.impl.ticketfiscalterceiros.ServiceTicketFiscalTerceirosImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;

/**
 * Links to a third-party invoice chosen in the finder the entry tickets that carry its access key
 * and are not linked yet.
 */
public class VincAtualTicketNFTerceirosFrame {

    public static void showDialog() {
        // A null result from the finder ends the method without any message.
        NotaFiscalTerceiros nota = (NotaFiscalTerceiros) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAONotaFiscalTerceiros());
        if (nota == null) {
            return;
        }
        // Without an access key there is nothing to match tickets on, so the user is told and
        // nothing is saved.
        if (nota.getChaveNFE() == null || nota.getChaveNFE().trim().isEmpty()) {
            DialogsHelper.showError("A nota fiscal de terceiros não possui chave de acesso.");
            return;
        }
        ServiceTicketFiscalTerceirosImpl service = Context.get(ServiceTicketFiscalTerceirosImpl.class);
        Map<String, Object> params = new HashMap<>();
        // Trimmed so surrounding spaces in the stored key do not stop the equality match in the
        // query.
        params.put("chave", nota.getChaveNFE().trim());
        // Filtering on notaTerceiros being null means re-running for the same invoice leaves
        // already linked tickets alone and counts only new links.
        List<TicketFiscalTerceiros> tickets = service.getDao().executeHQL(params,
                "from TicketFiscalTerceiros t where t.chaveNotaFiscalEntrada = :chave and t.notaTerceiros is null");
        for (TicketFiscalTerceiros t : tickets) {
            t.setNotaTerceiros(nota);
        }
        // All tickets are saved in one call. When none matched, the list is empty and the message
        // reads "0 ticket(s)".
        service.saveOrUpdate(tickets);
        DialogsHelper.showInfo(tickets.size() + " ticket(s) vinculado(s) à nota fiscal.");
    }
}

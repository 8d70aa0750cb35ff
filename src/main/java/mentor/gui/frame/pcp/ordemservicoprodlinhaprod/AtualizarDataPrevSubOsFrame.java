/*
 * showDialog is a static entry point that needs no instance. A finder returns the chosen
 * suborders, one dialog asks for a single date, and a loop sets and saves that date on each
 * suborder before a message reports how many were changed.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod;

import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;

import java.util.Date;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;

/**
 * Changes the forecast date of production-line suborders: the user picks the suborders, then the
 * new date, and each one is saved with it.
 */
public class AtualizarDataPrevSubOsFrame {

    private static final TLogger logger = TLogger.get(AtualizarDataPrevSubOsFrame.class);

    public static void showDialog() {
        List<SubdivisaoOSProdLinhaProd> subs = FinderFrame.find(CoreDAOFactory.getInstance().getDAOSubdivisaoOSProdLinhaProd());
        // Closing the finder or choosing nothing ends the flow before any date is asked for.
        if (subs == null || subs.isEmpty()) {
            return;
        }
        Date data = ContatoDialogsHelper.showInputDate("Informe a nova data de previsão das SubOS selecionadas.");
        // Cancelling the date dialog leaves every suborder unchanged.
        if (data == null) {
            return;
        }
        try {
            // Each suborder is saved separately. If one save throws, the ones saved before it keep
            // the new date, the rest are left untouched, and an error message appears instead of
            // the count.
            for (SubdivisaoOSProdLinhaProd s : subs) {
                s.setDataPrevisao(data);
                CoreDAOFactory.getInstance().getDAOSubdivisaoOSProdLinhaProd().saveOrUpdate(s);
            }
            DialogsHelper.showInfo("Data de previsão atualizada em " + subs.size() + " SubOS.");
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao atualizar a data de previsão das SubOS.\n" + ex.getMessage());
        }
    }
}

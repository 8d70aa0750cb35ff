package mentor.gui.frame.rh.eventosesocial;

import com.touchcomp.basementor.model.vo.EsocLoteEventos;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionInvalidXML;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Shows the errors found in a lot's XML against the eSocial's layouts.
 */
public class LoteEventosEsocialErrorDialog {

    public static void show(ExceptionInvalidXML ex, EsocLoteEventos lote) {
        DialogsHelper.showBigInfo("Erros no XML do lote " + (lote != null ? lote.getIdentificador() : "") + ":\n\n" + ex.getMessage());
    }
}

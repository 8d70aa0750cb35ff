package mentor.utilities.faturamentomanifestocte;

import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;

import java.util.List;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.LoteFaturamentoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.lotefaturamentomanifestocte.SendLotesFatManifestoCteRunnable;

public class FaturamentoManifestoCteUtilities {

    /**
     * Sends the billing lots in the background, with the screen locked; the lot frame, when given,
     * is refreshed with each lot sent.
     */
    public static void enviarLote(List<LoteFaturamentoManifestoCte> lotes, LoteFaturamentoManifestoCteFrame loteFrame) {
        SendLotesFatManifestoCteRunnable s = new SendLotesFatManifestoCteRunnable(lotes, loteFrame);
        s.setComponent(MainFrame.getInstance().getBodyScroolPanel());
        s.setStateScreen(MentorRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(s);
    }
}

package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import mentor.gui.frame.BasePanel;

public class SecfRegistroY570Frame extends BasePanel {

    private SpedEcfFrame spedEcfFrame;

    public void setSpedEcfFrame(SpedEcfFrame spedEcfFrame) {
        this.spedEcfFrame = spedEcfFrame;
    }
}

package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfReceitaVendaCnae;

import mentor.gui.frame.BasePanel;

public class SecfRegistroY540Frame extends BasePanel {

    private SpedEcfFrame spedEcfFrame;

    public void setSpedEcfFrame(SpedEcfFrame spedEcfFrame) {
        this.spedEcfFrame = spedEcfFrame;
    }

    /**
     * The record holds no field of its own to be filled in on this panel, so none is required.
     */
    public boolean isValidBeforeSave(SecfReceitaVendaCnae vo) {
        return true;
    }
}

package mentor.gui.frame.nfce.nfce.auxiliar;

import com.touchcomp.basementor.model.vo.NFCe;

/**
 * An NFC-e in a list where the user ticks which ones to print or export; all start ticked.
 */
public class NFCeSelecao {

    private final NFCe nfce;
    private boolean imprimirGerar = true;

    public NFCeSelecao(NFCe nfce) {
        this.nfce = nfce;
    }

    public NFCe getNfce() {
        return nfce;
    }

    public boolean isImprimirGerar() {
        return imprimirGerar;
    }

    public void setImprimirGerar(boolean imprimirGerar) {
        this.imprimirGerar = imprimirGerar;
    }
}

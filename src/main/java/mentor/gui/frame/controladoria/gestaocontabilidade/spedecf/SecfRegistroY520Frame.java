package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfPagRecExterior;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

public class SecfRegistroY520Frame extends BasePanel {

    private SpedEcfFrame spedEcfFrame;

    public void setSpedEcfFrame(SpedEcfFrame spedEcfFrame) {
        this.spedEcfFrame = spedEcfFrame;
    }

    public boolean isValidBeforeSave(SecfPagRecExterior vo) {
        if (vo.getTipoPagRec() == null) {
            DialogsHelper.showError("Informe o tipo (pagamento ou recebimento) de todos os registros Y520!");
            return false;
        }
        if (vo.getNomePais() == null || vo.getNomePais().trim().isEmpty()) {
            DialogsHelper.showError("Informe o país de todos os registros Y520!");
            return false;
        }
        if (vo.getValor() == null) {
            DialogsHelper.showError("Informe o valor de todos os registros Y520!");
            return false;
        }
        return true;
    }
}

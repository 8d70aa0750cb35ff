package mentor.gui.frame.pcp.eventoosprodlinhaprod.auxiliar;

import com.touchcomp.basementor.model.vo.Colaborador;

import java.util.List;

import mentor.gui.dialogs.DialogsHelper;

/**
 * Lets the user pick one of the collaborators that share a registration number (one per company).
 */
public class SelecionarColaboradorFrame {

    /**
     * The collaborator chosen, or null when the user cancels.
     */
    public static Colaborador showTipoCalculo(List colaboradores) {
        return (Colaborador) DialogsHelper.showInputDialog("Selecione o Colaborador", "Colaborador", colaboradores.toArray());
    }
}

package mentor.gui.frame.controleinterno.arquivoizpack;

import com.touchcomp.basementor.model.vo.VersaoMentorControle;

import contato.swing.ContatoPanel;

/**
 * Panel of the installer of a released version; the caller only shows it in a dialog.
 */
public class ArquivoIzpackFrame extends ContatoPanel {

    private final VersaoMentorControle versao;

    public ArquivoIzpackFrame(VersaoMentorControle versao) {
        this.versao = versao;
    }

    public VersaoMentorControle getVersao() {
        return versao;
    }
}

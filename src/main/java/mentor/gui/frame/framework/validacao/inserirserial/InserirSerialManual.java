/*
 * Lets the user pick a file with an xml or file extension, hands it to AuxInsertSerial, and
 * reports success or the error in a dialog. Cancelling the chooser does nothing.
 */
package mentor.gui.frame.framework.validacao.inserirserial;

import com.touchcomp.basementorlogger.TLogger;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

/**
 * Imports a key file that the vendor has sent, chosen by the user.
 */
public class InserirSerialManual {

    private static final TLogger logger = TLogger.get(InserirSerialManual.class);

    public void showFrame() {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("Arquivo de chaves", "xml", "file"));
        if (chooser.showOpenDialog(MainFrame.getInstance()) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        try {
            new AuxInsertSerial().processarArquivo(chooser.getSelectedFile());
            DialogsHelper.showInfo("Chaves importadas.");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao importar as chaves: " + ex.getMessage());
        }
    }
}

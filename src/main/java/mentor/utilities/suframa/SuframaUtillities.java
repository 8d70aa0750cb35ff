package mentor.utilities.suframa;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.xml.SCompXmlDocumentosNFeNFCeImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.exceptions.ExceptionFileManipulation;

/**
 * The XML that SUFRAMA takes for the entry of goods (PIN-e) is the authorised NF-e itself: it is
 * written into a folder the user picks.
 */
public class SuframaUtillities {

    private static final TLogger logger = TLogger.get(SuframaUtillities.class);

    public void gerarXmlSuframa(NotaFiscalPropria nota) {
        File dir = ContatoFileChooserUtilities.getDirectoryToSave("XML Suframa - Nota " + nota.getNumeroNota());
        if (dir == null) {
            return;
        }
        try {
            File f = Context.get(SCompXmlDocumentosNFeNFCeImpl.class).exportToFile(nota, dir.getAbsolutePath());
            DialogsHelper.showInfo("XML gerado em " + f.getAbsolutePath());
        } catch (ExceptionFileManipulation ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}

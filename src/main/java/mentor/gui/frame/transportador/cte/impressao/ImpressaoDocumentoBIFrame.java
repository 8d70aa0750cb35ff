/*
 * Base panel for printing a list of documents through a business-intelligence report. Subclasses
 * supply the BI and the message to show when it is missing. The constructor shows the documents in
 * a list and registers this panel as the listener of a print panel. Validation refuses an empty
 * list or a missing BI. Printing takes the selected documents, or every listed one when none is
 * selected, builds a PDF for each through the BI service and opens it, handling failures document
 * by document.
 */
package mentor.gui.frame.transportador.cte.impressao;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.exception.ContatoOpenToolsException;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

/**
 * Prints documents (the selected ones, or all when none is selected) through the BI of their
 * printed form, one PDF each.
 */
public abstract class ImpressaoDocumentoBIFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(ImpressaoDocumentoBIFrame.class);

    /**
     * Holds the documents to print; its selection decides which ones are printed.
     */
    private final JList<Object> lstDocumentos = new JList<>();

    protected ImpressaoDocumentoBIFrame(List documentos) {
        setLayout(new BorderLayout());
        // A null list becomes an empty one, which isValidBeforePrint then rejects.
        lstDocumentos.setListData(documentos != null ? documentos.toArray() : new Object[0]);
        add(new JScrollPane(lstDocumentos), BorderLayout.CENTER);
        PrintReportPanel printReportPanel = new PrintReportPanel();
        printReportPanel.setListener(this);
        add(printReportPanel, BorderLayout.SOUTH);
    }

    /**
     * The BI of the printed form, from the billing options; null when none is set.
     */
    protected abstract BusinessIntelligence getBI();

    /**
     * What to tell the user when the options have no BI.
     */
    protected abstract String getMsgSemBI();

    @Override
    public boolean isValidBeforePrint(String name) {
        // The empty-list check comes first, so with no documents the missing-BI message is never
        // shown.
        if (lstDocumentos.getModel().getSize() == 0) {
            DialogsHelper.showError("Nenhum documento a ser impresso!");
            return false;
        }
        if (getBI() == null) {
            DialogsHelper.showInfo(getMsgSemBI());
            return false;
        }
        return true;
    }

    @Override
    public void print(String name, int op) {
        List<Object> documentos = lstDocumentos.getSelectedValuesList();
        // No selection means all: with three documents listed and none selected, all three are
        // printed.
        if (documentos.isEmpty()) {
            documentos = new ArrayList<>();
            for (int i = 0; i < lstDocumentos.getModel().getSize(); i++) {
                documentos.add(lstDocumentos.getModel().getElementAt(i));
            }
        }
        for (Object d : documentos) {
            try {
                // Each document becomes the data of its own PDF, built for the desktop system
                // type. The file is opened as soon as it is built.
                DataOutputBI data = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class).gerarConverterFormatoImpBI(
                        getBI(), ConstEnumFormImprBI.PDF, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(d));
                ContatoOpenToolsUtilities.openFile(data.getFile().getAbsolutePath());
            } catch (ExceptionBuildBI | ContatoOpenToolsException | ExceptionIO ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
            }
        }
    }
}

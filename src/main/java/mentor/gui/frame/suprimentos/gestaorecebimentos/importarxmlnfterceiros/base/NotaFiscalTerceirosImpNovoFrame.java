/*
 * Final wizard panel that shows and then saves the notes collected by earlier steps under the
 * "NOTAS" key of the shared wizard map. showPanel keeps the map and fills the table from it.
 * closePanel works only for action 1: it saves each note through the note service, puts the saved
 * instance back into its row map, and, when the row also holds an "xml", stores the note's
 * identifier on it and saves it. Saved notes are counted so that an error can say how many were
 * done.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base;

import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.notafiscalterceiros.ServiceNotaFiscalTerceirosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model.NFImpCTeColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importacaocte.model.NFImpCTeTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionDatabase;

/**
 * Last step of the NF-e import: lists the imported notes ("nota" of each "NOTAS" map) and, on
 * finishing, saves each one and links its XML to it.
 */
public class NotaFiscalTerceirosImpNovoFrame extends javax.swing.JPanel implements WizardInterface {

    private static final TLogger logger = TLogger.get(NotaFiscalTerceirosImpNovoFrame.class);
    /**
     * The wizard map from the last showPanel. closePanel reads the notes from it and returns it to
     * the wizard.
     */
    private HashMap params;
    private final ContatoTable tblNotas = new ContatoTable();

    public NotaFiscalTerceirosImpNovoFrame() {
        setLayout(new GridBagLayout());
        tblNotas.setModel(new NFImpCTeTableModel(new ArrayList()));
        tblNotas.setColumnModel(new NFImpCTeColumnModel());
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblNotas);
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.1;
        c.weighty = 0.1;
        add(scroll, c);
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        params = parameters;
        // getNotas returns a new list, but the row maps inside it are the same objects that
        // closePanel later updates.
        tblNotas.addRows(getNotas(), false);
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        // Any other action leaves the notes unsaved and passes the map on unchanged.
        if (action != 1) {
            return params;
        }
        ServiceNotaFiscalTerceirosImpl service = Context.get(ServiceNotaFiscalTerceirosImpl.class);
        int salvas = 0;
        try {
            for (HashMap h : getNotas()) {
                // The returned instance replaces the one in the map, so later readers of the map
                // see the saved note and its identifier.
                NotaFiscalTerceiros nota = service.saveOrUpdate((NotaFiscalTerceiros) h.get("nota"));
                h.put("nota", nota);
                XMLNfeTerceiros xml = (XMLNfeTerceiros) h.get("xml");
                if (xml != null) {
                    // The XML is saved after its note because it needs the identifier the note
                    // gets from that save.
                    xml.setIdNotaTerceiros(nota.getIdentificador());
                    new CoreBaseDAO(XMLNfeTerceiros.class).saveOrUpdate(xml);
                }
                // A row is counted only after its note and its XML, if any, have both been saved.
                salvas++;
            }
        } catch (ExceptionDatabase | RuntimeException ex) {
            logger.error(ex.getClass(), ex);
            throw new ContatoWizardException("Erro ao salvar as notas. " + salvas + " nota(s) salva(s) antes do erro.\n" + ex.getMessage());
        }
        DialogsHelper.showInfo(salvas + " nota(s) importada(s) com sucesso!");
        return params;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Notas Fiscais Importadas";
    }

    /**
     * Copies the "NOTAS" list into a new list, which is empty when there is no map or no list, so
     * callers never get null.
     */
    private List<HashMap> getNotas() {
        List<HashMap> notas = new ArrayList<>();
        if (params != null && params.get("NOTAS") != null) {
            notas.addAll((List<HashMap>) params.get("NOTAS"));
        }
        return notas;
    }
}

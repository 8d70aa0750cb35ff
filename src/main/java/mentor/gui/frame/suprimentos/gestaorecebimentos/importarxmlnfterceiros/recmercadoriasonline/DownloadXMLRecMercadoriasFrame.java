/*
 * A wizard panel with one field for the access key. showPanel keeps the wizard's map and pre-fills
 * the key when an NF-e was chosen in an earlier step. isValidNext does the work: it finds the
 * newest query record for the key, reads the stored XML, and downloads the XML only when none is
 * stored. closePanel then copies both results into the same map on a forward move. The xml and
 * consulta fields carry the outcome of the last isValidNext to closePanel, so a move forward
 * always publishes what was just validated.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * Wizard step that gets the XML of the NF-e to receive: by the key of the NF-e chosen in the
 * previous step ("consultaNFe") or typed/read from the DANFE. A stored XML is used as it is;
 * otherwise it is downloaded through the recipient manifest of the NF-e. The XML goes on under
 * "xml" and the query record under "consulta".
 */
public class DownloadXMLRecMercadoriasFrame extends JPanel implements WizardInterface {

    private static final TLogger logger = TLogger.get(DownloadXMLRecMercadoriasFrame.class);

    /**
     * Non-digit characters are stripped before the length check, so a key typed with spaces or
     * dots, or read from the DANFE bar code, still passes.
     */
    private final ContatoTextField txtChaveNFe = new ContatoTextField();
    /**
     * The wizard's shared map, kept from showPanel and returned by closePanel with the two results
     * added.
     */
    private HashMap params;
    /**
     * Set only by isValidNext; it may be null when validation failed before or during the lookup.
     */
    private XMLNfeTerceiros xml;
    private ConsultaNFeDestNFe consulta;

    public DownloadXMLRecMercadoriasFrame() {
        // Sized for the 44 digits of an access key.
        txtChaveNFe.setColuns(44);
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(3, 3, 0, 0);
        add(new ContatoLabel("Chave de Acesso da NFe (ou código de barras do DANFE):"), c);
        c = new GridBagConstraints();
        c.gridy = 1;
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.insets = new Insets(3, 3, 0, 0);
        c.weightx = 0.1;
        c.weighty = 0.1;
        add(txtChaveNFe, c);
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        // A null map is replaced with an empty one so closePanel can always put into it.
        params = parameters != null ? parameters : new HashMap();
        ConsultaNFeDestNFe sel = (ConsultaNFeDestNFe) params.get("consultaNFe");
        // Pre-fills only for a non-zero action and only when an NF-e was chosen before; otherwise
        // the typed key stays.
        if (action != 0 && sel != null) {
            txtChaveNFe.setText(sel.getChNFe());
        }
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        // Action 1 is the forward move. Any other action returns the map unchanged, so backing out
        // publishes nothing.
        if (action == 1) {
            params.put("xml", xml);
            params.put("consulta", consulta);
        }
        return params;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // For example, "3519 0412 ..." typed with spaces reduces to its digits. Only a result of
        // exactly 44 digits goes on.
        String chave = txtChaveNFe.getText() != null ? txtChaveNFe.getText().replaceAll("\\D", "") : "";
        if (chave.length() != 44) {
            DialogsHelper.showError("Informe a chave de acesso da NFe, com 44 dígitos!");
            return false;
        }
        // Looked up before the XML because downloadXML needs this record to find the manifest
        // event.
        consulta = findConsulta(chave);
        xml = Context.get(ServiceXMLNFeTerceiros.class).getByChave(chave);
        // A stored row with no XML content counts as missing and triggers the download.
        if (xml == null || xml.getConteudoXML() == null) {
            xml = downloadXML(chave);
        }
        // downloadXML shows its own message when it returns null. This check also covers a
        // download that stored nothing for the key.
        if (xml == null || xml.getConteudoXML() == null) {
            DialogsHelper.showError("O XML da NFe " + chave + " não está disponível.");
            return false;
        }
        return true;
    }

    /**
     * Returns the record with the highest identifier for the key, or null when no destination
     * query returned it.
     */
    private ConsultaNFeDestNFe findConsulta(String chave) {
        List<ConsultaNFeDestNFe> list = CoreBdUtil.getInstance().getSession()
                .createQuery("from ConsultaNFeDestNFe c where c.chNFe = :chave order by c.identificador desc")
                .setParameter("chave", chave)
                .setMaxResults(1)
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Downloads and saves the XML through the NF-e's recipient manifest event; null when the NF-e
     * has no manifest or the download fails.
     */
    private XMLNfeTerceiros downloadXML(String chave) {
        if (consulta == null) {
            DialogsHelper.showError("A NFe não foi encontrada nas consultas de NFe destinadas. Consulte e manifeste a NFe antes do download.");
            return null;
        }
        // Only the newest manifest event of the query record is used.
        List<EvtNFeManifestoDest> eventos = CoreBdUtil.getInstance().getSession()
                .createQuery("from EvtNFeManifestoDest e where e.consultaNfeDest = :consulta order by e.identificador desc")
                .setParameter("consulta", consulta)
                .setMaxResults(1)
                .list();
        if (eventos.isEmpty()) {
            DialogsHelper.showError("A NFe ainda não foi manifestada. Manifeste a NFe antes do download.");
            return null;
        }
        try {
            CoreRequestContext ctx = new CoreRequestContext();
            ctx.setAttribute("evtNFeManifestoDest", eventos.get(0));
            // The service downloads and saves the XML itself and returns nothing here, so the
            // saved XML is read back by key afterwards.
            ServiceFactory.getNotaFiscalTerceirosService().execute(ctx, "downloadSaveXMLNFe");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao realizar o download do XML da NFe.\n" + ex.getMessage());
            return null;
        }
        return Context.get(ServiceXMLNFeTerceiros.class).getByChave(chave);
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
        return "Download XML NFe";
    }
}

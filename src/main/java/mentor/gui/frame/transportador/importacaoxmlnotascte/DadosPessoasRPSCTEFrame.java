/*
 * Splits the XML notes of a wizard step among three tabbed sub-panels for CTe, RPS and pre-RPS,
 * and acts as one wizard step on their behalf. showPanel sorts the list found under "xmlNotas" and
 * gives each sub-panel a copy of the parameters holding its own list. A note is sorted by its own
 * emission choice when it asks for that, and otherwise by the NFSe auto-RPS option and by whether
 * its emitter and destination share a municipality. closePanel gathers the three sub-panel results
 * into the map kept by showPanel, so it must run after showPanel. Moving forward or back is
 * allowed only when all three sub-panels agree.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.cte.EnumConstCTeImportacao;
import com.touchcomp.basementor.constants.enums.opcoesfaturamentotransp.EnumConstTipoGeracaoRps;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoTabbedPane;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.frame.transportador.importacaoxmlnotascte.cte.ImportarCTeXmlFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.prerps.ImportarPreRPSXmlFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.rps.ImportarRPSXmlFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.StaticObjects;

import nfe.versao400.model.TNfeProc;

public class DadosPessoasRPSCTEFrame extends JPanel implements WizardInterface {

    private ImportarCTeXmlFrame pnlImportarCteXmlFrame;
    private ImportarRPSXmlFrame pnlImportarNFSeXmlFrame;
    private ImportarPreRPSXmlFrame pnlImportarPreRpsXmlFrame;

    /**
     * Parameter map received in showPanel. closePanel adds the sub-panel results to this same map
     * and returns it, so the field is null until showPanel has run.
     */
    private HashMap hashMap;
    private static TLogger logger = TLogger.get(ImportarCTeXmlFrame.class);

    private ContatoTabbedPane tabDadosPessoasRPSCTEFrame;

    /**
     * initComponents must run first because it creates the tabbed pane that the three sub-panels
     * are added to. The tabs appear in the order CTe, RPS, pre-RPS.
     */
    public DadosPessoasRPSCTEFrame() throws FrameDependenceException {
        initComponents();

        pnlImportarCteXmlFrame = new ImportarCTeXmlFrame();
        pnlImportarNFSeXmlFrame = new ImportarRPSXmlFrame();
        pnlImportarPreRpsXmlFrame = new ImportarPreRPSXmlFrame();

        tabDadosPessoasRPSCTEFrame.addTab("CTe's", pnlImportarCteXmlFrame);
        tabDadosPessoasRPSCTEFrame.addTab("RPS's", pnlImportarNFSeXmlFrame);
        tabDadosPessoasRPSCTEFrame.addTab("Pré RPS's", pnlImportarPreRpsXmlFrame);

        ContatoManageComponents.manageComponentsState(pnlImportarNFSeXmlFrame, 2, true, 1);
    }

    private void initComponents() {

        tabDadosPessoasRPSCTEFrame = new ContatoTabbedPane();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The tabbed pane fills both directions and takes the extra space, so the sub-panels grow
        // with the wizard window.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(tabDadosPessoasRPSCTEFrame, gridBagConstraints);
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {

        // Stored even when "xmlNotas" is absent, because closePanel writes into this map.
        hashMap = parameters;

        List<XMLNota> xmlNotas = (List<XMLNota>) hashMap.get("xmlNotas");
        // When there is no note list, none of the sub-panels is shown on this call.
        if (xmlNotas != null) {

            List<XMLNota> toCte = new ArrayList<XMLNota>();
            List<XMLNota> toRps = new ArrayList<XMLNota>();
            List<XMLNota> toPreRps = new ArrayList<XMLNota>();

            for (XMLNota x : xmlNotas) {

                // Each note goes into exactly one of the three lists. Example: a note whose
                // respect flag equals SIM and whose emission type is not CTE goes to the RPS list
                // when the carrier's RPS option is TIPO_GERACAO_RPS_GERAR_RPS, and to the pre-RPS
                // list otherwise.
                if (ToolMethods.isEquals(x.getRespeitarEmissaoCtePreRps(), Short.valueOf(EnumConstantsMentorSimNao.SIM.value))) {
                    /**
                     * Respeita o tipo de emissão informado na nota: CTe, ou RPS/Pré RPS conforme as opções de faturamento
                     * do transportador.
                     */
                    if (ToolMethods.isEquals(x.getEmissaoCtePreRps(), Short.valueOf(EnumConstCTeImportacao.CTE.value))) {
                        toCte.add(x);
                    } else {
                        if (StaticObjects.getOpcoesFaturamentoTransp().getOpcaoRpsImpCte().shortValue() == EnumConstTipoGeracaoRps.TIPO_GERACAO_RPS_GERAR_RPS.getValue()) {
                            toRps.add(x);
                        } else {
                            toPreRps.add(x);
                        }
                    }
                } else {
                    /**
                     * Com a geração automática de RPS habilitada e emitente e destino na mesma cidade, gera RPS ou Pré RPS;
                     * nos demais casos, gera CTe.
                     */
                    if ((StaticObjects.getOpcoesFaturamentoNFSE().getGerarRPSAutImpXML() != null) && (StaticObjects.getOpcoesFaturamentoNFSE().getGerarRPSAutImpXML().shortValue() == 1) && ehMesmaCidade(x)) {
                        if (StaticObjects.getOpcoesFaturamentoTransp().getOpcaoRpsImpCte().shortValue() == EnumConstTipoGeracaoRps.TIPO_GERACAO_RPS_GERAR_RPS.getValue()) {
                            toRps.add(x);
                        } else {
                            toPreRps.add(x);
                        }
                    } else {
                        toCte.add(x);
                    }
                }
            }

            // Each sub-panel gets its own copy of the parameters plus one extra key. Keys that one
            // sub-panel's map receives therefore do not reach the other sub-panels or the map kept
            // in hashMap.
            HashMap h1 = new HashMap();
            h1.putAll(parameters);
            h1.put("xmlNotasCte", toCte);
            pnlImportarCteXmlFrame.showPanel(h1, action);

            HashMap h2 = new HashMap();
            h2.putAll(parameters);
            h2.put("xmlNotasRps", toRps);
            pnlImportarNFSeXmlFrame.showPanel(h2, action);

            HashMap h3 = new HashMap();
            h3.putAll(parameters);
            h3.put("xmlNotasPreRps", toPreRps);
            pnlImportarPreRpsXmlFrame.showPanel(h3, action);
        }
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {

        // The three sub-panels are closed in tab order. Their maps are stored under "cte", "rps"
        // and "prerps" in the map set by showPanel, so showPanel must have run first.
        HashMap h1 = pnlImportarCteXmlFrame.closePanel(action);
        HashMap h2 = pnlImportarNFSeXmlFrame.closePanel(action);
        HashMap h3 = pnlImportarPreRpsXmlFrame.closePanel(action);

        hashMap.put("cte", h1);
        hashMap.put("rps", h2);
        hashMap.put("prerps", h3);
        return hashMap;
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {

        // Stops at the first sub-panel that refuses, so the later sub-panels are not asked. The
        // result is true only when the CTe, RPS and pre-RPS panels all accept.
        boolean ret = pnlImportarCteXmlFrame.isValidNext();
        if (!ret) {
            return ret;
        }

        ret = pnlImportarNFSeXmlFrame.isValidNext();
        if (!ret) {
            return ret;
        }

        ret = pnlImportarPreRpsXmlFrame.isValidNext();
        if (!ret) {
            return ret;
        }

        return ret;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        // Applies the same short-circuit rule as isValidNext to moving back.
        boolean ret = pnlImportarCteXmlFrame.isValidPrior();
        if (!ret) {
            return ret;
        }

        ret = pnlImportarNFSeXmlFrame.isValidPrior();
        if (!ret) {
            return ret;
        }

        ret = pnlImportarPreRpsXmlFrame.isValidPrior();
        if (!ret) {
            return ret;
        }

        return ret;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "Importação de NFe's";
    }

    /**
     * Compares the municipality codes found in the note's first NFe, ignoring case. When an
     * entrega block exists, its code replaces the recipient's code: with emitter A, recipient B
     * and delivery A the result is true. Notes for which isWithData finds no NFe return false and
     * so go to the CTe list.
     */
    private boolean ehMesmaCidade(XMLNota x) throws ContatoWizardException {

        if (ToolMethods.isWithData(x.getNfeProc())) {
            String codMunEmitente = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEmit().getEnderEmit().getCMun();
            String codMunDestinatario = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getDest().getEnderDest().getCMun();

            if (((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEntrega() != null) {
                codMunDestinatario = ((TNfeProc) x.getNfeProc().get(0)).getNFe().getInfNFe().getEntrega().getCMun();
            }
            return codMunEmitente.equalsIgnoreCase(codMunDestinatario);
        }
        return false;
    }
}

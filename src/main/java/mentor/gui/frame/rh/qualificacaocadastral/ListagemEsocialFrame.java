/*
 * Prints an eSocial listing from a business-intelligence definition the user picks, filtered by a
 * chosen company. The constructor attaches DAOs to both search fields, registers itself as the
 * print listener, and pre-fills both fields from StaticObjects. When printing, isValidBeforePrint
 * rejects missing selections. print then gathers the default report parameters, adds the company
 * identifier, generates the BI for desktop viewing and exports it in the requested print type.
 */
package mentor.gui.frame.rh.qualificacaocadastral;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBIUser;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.util.Map;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ListagemEsocialFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(ListagemEsocialFrame.class);

    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private SearchEntityFrame pnlBI;
    private SearchEntityFrame pnlEmpresa;
    private PrintReportPanel printReportPanel1;

    /**
     * initComponents must run first because it creates the panels configured next. Pre-filling
     * comes last, after the search fields have their DAOs.
     */
    public ListagemEsocialFrame() {
        initComponents();
        pnlBI.setBaseDAO(CoreDAOFactory.getInstance().getDAOBusinessIntelligence());
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());

        // The print panel calls back into isValidBeforePrint and print on this object.
        printReportPanel1.setListener(this);
        completaFechoRelatorioFrame1.setPanelToRepaint(this);

        putClientProperty("ACCESS", -10);

        setarBI();
        setarEmpresa();
    }

    /**
     * The company field is placed at row 9, above the BI field at row 10, followed by the
     * closing-text panel and the print panel.
     */
    private void initComponents() {

        pnlBI = new SearchEntityFrame();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlEmpresa = new SearchEntityFrame();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 3, 0);
        add(pnlBI, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_END;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 4, 3, 0);
        add(pnlEmpresa, gridBagConstraints);

    }

    @Override
    public void print(String nomeRelatorio, int tipoImpressao) {
        try {
            // Starts from the default parameters. The options service is then called with the
            // action "setarParametrosRelatorio", the same map and the selected menu node.
            Map parametros = RelatorioService.getDefaultParams(null);
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().
                    setAttribute("params", parametros).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            // Both casts assume a selection, which isValidBeforePrint checks. Map.put overrides
            // any EMPRESA entry already present.
            parametros.put("EMPRESA",((Empresa) pnlEmpresa.getCurrentObject()).getIdentificador());
            
            // The BI service is taken from the Spring context on every print, not kept in a field.
            ServiceBuildBusinessIntelligenceImpl service = (ServiceBuildBusinessIntelligenceImpl) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class);        
            // The BI is always generated in VISUALIZAR format. tipoImpressao only decides how
            // export outputs the resulting JasperPrint.
            DataOutputBI out = service.gerarConverterFormatoImpBI(((BusinessIntelligence) pnlBI.getCurrentObject()), ConstEnumFormImprBI.VISUALIZAR, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(), DataParamsBIUser.newInst().setItOutros(parametros));
            // An ExceptionService or ExceptionBuildBI is logged and shown to the
            // user. Any other runtime exception propagates to the caller.
            RelatorioService.export(tipoImpressao, out.getJasperPrint());

        } catch (ExceptionService | ExceptionBuildBI ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String printOption) {
        // The BI is checked first, so when both are missing only the BI message is shown.
        // printOption is not used.
        if (pnlBI.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe o BI da listagem do E-social.");
            return false;
        }

        if (pnlEmpresa.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, informe a Empresa.");
            return false;
        }
        return true;
    }

    private void setarBI(){
        // Pre-selects the eSocial BI configured on the HR company. getEmpresaRh is dereferenced
        // without a null check, and currentObjectToScreen is needed for the choice to appear in
        // the field.
        if (StaticObjects.getEmpresaRh().getBusinesESocial() != null){
            pnlBI.setCurrentObject(StaticObjects.getEmpresaRh().getBusinesESocial());
            pnlBI.currentObjectToScreen();
        }
    }
    
    private void setarEmpresa(){
        // Pre-selects the logged-in company when there is one; otherwise the field stays empty and
        // printing is blocked until one is chosen.
        if (StaticObjects.getLogedEmpresa() != null){
            pnlEmpresa.setCurrentObject(StaticObjects.getLogedEmpresa());
            pnlEmpresa.currentObjectToScreen();
        }
    }
    
}

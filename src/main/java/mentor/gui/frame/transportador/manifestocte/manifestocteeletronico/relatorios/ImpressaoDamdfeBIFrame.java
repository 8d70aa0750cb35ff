/*
 * Panel that prints DAMDFEs as PDF through a configured BI report. When built, it checks which
 * screen fills the main frame's body: a billing lot screen or the electronic manifest screen. It
 * takes that screen's manifests and lists only those whose DAMDFE release flag equals the SIM
 * value. Each table row is an Object array holding the manifest and a Boolean print flag that
 * starts as true. As the PrintReportPanel listener, it refuses to print an empty table. It then
 * makes and opens one PDF per flagged row, using the BI set in the manifest billing options.
 */
package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.LoteFaturamentoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.ManifestoCteEletronicoFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model.ManifestoCteMdfeColumnModel;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model.ManifestoCteMdfeTableModel;
import mentor.service.StaticObjects;

/**
 * Componente utilizado para impressão do BI de DAMDFE.
 *
 */
public class ImpressaoDamdfeBIFrame extends javax.swing.JPanel implements PrintReportListener {

    /*LOGGER*/
    private static final TLogger logger = TLogger.get(ImpressaoDamdfeBIFrame.class);
    /*COMPONENTES*/
    private javax.swing.JScrollPane jScrollPane1;
    private ContatoLabel lblSelecioneDamdfe;
    private PrintReportPanel printReportPanel;
    /**
     * Each row is {manifest, Boolean print flag}; print reads index 0 and index 1 of this array.
     */
    private ContatoTable tblManifestos;

    /**
     * The order matters: initComponents creates the fields the other steps use, and initTable
     * swaps in the real models before any rows are added.
     */
    public ImpressaoDamdfeBIFrame() {
        initComponents();
        initFields();
        initTable();
        preencherTabela(getManifestos());        
    }

    private void initFields() {
        printReportPanel.setListener(this);
    }

    /**
     * Replaces the four-column placeholder model that initComponents sets.
     */
    private void initTable() {
        tblManifestos.setModel(new ManifestoCteMdfeTableModel(null));
        tblManifestos.setColumnModel(new ManifestoCteMdfeColumnModel());
    }

    /**
     * Null entries are skipped, and so are manifests whose release flag is null or anything other
     * than SIM; these never appear and can't be printed.
     */
    private void preencherTabela(List<ManifestoCteEletronico> manifestos) {
        List rows = new ArrayList();

        for (ManifestoCteEletronico m : manifestos) {
            if (m != null) {
                if (m.getLiberarDAMDFE() != null
                        && ToolMethods.isEquals(m.getLiberarDAMDFE(), Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))) {
                    Object[] rowData = new Object[2];
                    rowData[0] = m;
                    rowData[1] = true;
                    rows.add(rowData);
                }
            }
        }
        tblManifestos.addRows(rows, false);
    }

    /**
     * Retorna uma lista de manifestos.
     * <br><strong>A LISTA SERA UTILIZADA PARA PREENCHER A TABELA.</strong>
     *
     * @return Lista de contendo manifstos a serem utilizados
     */
    private List<ManifestoCteEletronico> getManifestos() {
        // The body content is cast to BasePanel, so this constructor needs a BasePanel to be open
        // in the main frame.
        BasePanel base = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        List<ManifestoCteEletronico> manifestos = new ArrayList<ManifestoCteEletronico>();
        // If the open screen is neither a lot screen nor a manifest screen, or the lot has no
        // manifests, the list stays empty; isValidBeforePrint then blocks printing.
        if (base instanceof LoteFaturamentoManifestoCteFrame) {
            LoteFaturamentoManifestoCte lote = (LoteFaturamentoManifestoCte) base.getCurrentObject();
            if (lote != null && lote.getManifestoCte() != null) {
                manifestos = lote.getManifestoCte();
            }
        } else if (base instanceof ManifestoCteEletronicoFrame) {
            // Uses the list held by the manifest screen, rather than only its current object.
            manifestos = base.getList();
        }

        return manifestos;
    }

    /*GUI*/
    private void initComponents() {

        printReportPanel = new PrintReportPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblManifestos = new ContatoTable();
        lblSelecioneDamdfe = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(printReportPanel, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(375, 275));

        // This placeholder model is overwritten by initTable right after construction.
        tblManifestos.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblManifestos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(jScrollPane1, gridBagConstraints);

        lblSelecioneDamdfe.setText("Selecione os Damdfes a serem impressos na coluna imprimir");

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(lblSelecioneDamdfe, gridBagConstraints);
    }

    /**
     * Nothing is generated until a DAMDFE BI is set in the billing options; without one, the user
     * is told to set it and the method returns.
     */
    @Override
    public void print(String name, int op) {

        if (ToolMethods.isEquals(StaticObjects.getOpcoesFaturamentoManifestoCte().getBiDamdfe(), null)) {
            DialogsHelper.showInfo("Primeiro informe o BI em Opções Faturamento Manifesto CTe!");
            return;
        }

        for (Object o : tblManifestos.getObjects()) {
            Object[] rowData = (Object[]) o;
            int i = 0;
            // Only rows whose flag is still true and whose first cell is a manifest are printed.
            // With three listed manifests and one unchecked, two separate PDFs are made and
            // opened.
            if ((Boolean) rowData[1] && (rowData[0] instanceof ManifestoCteEletronico)) {
                gerarBI((ManifestoCteEletronico) rowData[i], StaticObjects.getOpcoesFaturamentoManifestoCte().getBiDamdfe());
            }
            i++;
        }
    }

    /**
     * Checks only that the table has rows, not that any row is still flagged, so a table with
     * every row unchecked passes and then prints nothing.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (tblManifestos.getObjects().isEmpty()) {
            DialogsHelper.showError("Nenhum manifesto a ser impresso!");
            return false;
        }
        return true;
    }

    /**
     * Gera o BI do manifesto em PDF e abre o arquivo gerado.
     *
     */
    private void gerarBI(ManifestoCteEletronico manifestoCteEletronico, BusinessIntelligence b) {
        try {
            DataOutputBI data = gerarJasperBI(b, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), manifestoCteEletronico);
            ContatoOpenToolsUtilities.openFile(data.getFile().getAbsolutePath());
            data.getJasperPrint();
        } catch (ExceptionBuildBI | ContatoOpenToolsException | ExceptionIO ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
        }
    }

    private DataOutputBI gerarJasperBI(BusinessIntelligence b, Empresa empresa, Usuario usuario, ManifestoCteEletronico manifestoCteEletronico)
            throws ExceptionBuildBI, ExceptionIO {
        // Asks the Spring-managed BI service for PDF output for the desktop system type, passing
        // the repository objects built from this manifest as the report's data.
        DataOutputBI out = ((ServiceBuildBusinessIntelligenceImpl) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class)).gerarConverterFormatoImpBI(
                b, ConstEnumFormImprBI.PDF, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(manifestoCteEletronico));
        return out;
    }
}

/*
 * Wizard step that lists NF-e records previously fetched for the logged company and lets the user
 * pick one for the following step. Each time the step is shown, the date range is reset to the
 * last month. Consultar loads matching records into the table and then may start a background
 * web-service query for new documents, limited to once every 30 minutes. A right-click menu
 * changes the inactive flag of selected rows, appends rows chosen in a finder, or forces the
 * background query. closePanel passes the selected row on under the key consultaNFe, and no
 * selection is required to move on.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline;

import com.touchcomp.basementor.model.vo.ConsultaNFeDest;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.interfaces.ServiceConsultaNFeDest;
import com.touchcomp.basementorservice.service.interfaces.ServiceConsultaNFeDestNFe;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.model.NFeAutDownloadColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.model.NFeAutDownloadTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.service.CoreRequestContext;

import nfe.model.AuxRetornoSefaz;

public class NFeConsultadasFrame extends JPanel implements AfterShow, WizardInterface {

    private final static TLogger logger = TLogger.get(NFeConsultadasFrame.class);

    private ContatoButton btnConsultar;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblInfo;
    /**
     * Filled by consultasNFeSemManifesto and pesquisarItens; its selected row is what closePanel
     * hands to the wizard.
     */
    private ContatoTable tblNotasConsultadas;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    public NFeConsultadasFrame() {
        initComponents();
        initTable();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblNotasConsultadas = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        lblInfo = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        btnConsultar = new ContatoButton();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();

        setLayout(new GridBagLayout());

        // Placeholder model, which initTable replaces right after construction with the NF-e table
        // and column models.
        tblNotasConsultadas.setModel(new DefaultTableModel(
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
        tblNotasConsultadas.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tblNotasConsultadasMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblNotasConsultadas);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Clique com o botão direito sobre a tabela para inativar, reativar os dados  da consulta.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("As notas previamente consultadas e ativas são exibidas aqui para importação. Caso deseje importar pela chave/Danfe que já tenha em mão, clique em próximo.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel1.add(lblInfo, gridBagConstraints);

        add(contatoPanel1, new GridBagConstraints());

        btnConsultar.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnConsultar.setText("Consultar");
        btnConsultar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConsultarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 3, 0, 0);
        contatoPanel2.add(btnConsultar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        contatoLabel3.setText("Data Inicial Consulta:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Data Final Consulta:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel2, gridBagConstraints);
    }

    private void tblNotasConsultadasMouseClicked(MouseEvent evt) {
        // Button 3 is MouseEvent.BUTTON3, normally the right button; clicks with other buttons do
        // nothing here.
        if (evt.getButton() == 3) {
            inativar(evt);
        }
    }

    private void btnConsultarActionPerformed(ActionEvent evt) {
        consultasNFeSemManifesto();
    }

    private void initTable() {
        tblNotasConsultadas.setModel(new NFeAutDownloadTableModel(null));
        tblNotasConsultadas.setColumnModel(new NFeAutDownloadColumnModel());
        tblNotasConsultadas.setDontController();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        DialogsHelper.showInfo("Clique no botão consultar, para realizar a consulta de NFe´s destinadas! Altere a data da consulta caso ache necessário!");
        txtDataInicial.setCurrentDate(ToolDate.addMonthToDate(new Date(), -1));
        txtDataFinal.setCurrentDate(new Date());
    }

    @Override
    public void showPanel(HashMap map, int i) throws ContatoWizardException {
        try {
            afterShow();
        } catch (FrameDependenceException ex) {
            throw new ContatoWizardException(ex.getMessage(), ex);
        }
    }

    @Override
    public HashMap closePanel(int i) throws ContatoWizardException {
        // Nothing checks the selection, and isValidNext always returns true. The user can
        // therefore move on without choosing a row, as the on-screen text invites for importing by
        // key.
        ConsultaNFeDestNFe sel = ((ConsultaNFeDestNFe) tblNotasConsultadas.getSelectedObject());
        HashMap map = new HashMap();
        map.put("consultaNFe", sel);
        return map;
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
        return "NFe Consultadas";
    }

    /**
     * Builds a fresh popup on each right-click, shown at the click point. Ativar and Inativar act
     * on every selected row, and Pesquisar opens the finder. Consultar Documentos forces the
     * web-service query past the 30-minute limit.
     */
    private void inativar(MouseEvent evt) {
        JPopupMenu popup = new JPopupMenu();
        JMenuItem ativar = new JMenuItem("Ativar");
        JMenuItem inativar = new JMenuItem("Inativar");
        JMenuItem pesquisar = new JMenuItem("Pesquisar");
        JMenuItem consDocumentos = new JMenuItem("Consultar Documentos");
        ativar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                ativarItens(tblNotasConsultadas.getSelectedObjects(), true);
            }
        });
        inativar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                ativarItens(tblNotasConsultadas.getSelectedObjects(), false);
            }
        });
        pesquisar.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
                pesquisarItens();
            }
        });
        consDocumentos.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                consultaNotasEmitidas(true);
            }
        });
        popup.add(ativar);
        popup.add(inativar);
        popup.add(pesquisar);
        popup.add(consDocumentos);
        popup.show(tblNotasConsultadas, evt.getX(), evt.getY());
    }

    private void ativarItens(List<ConsultaNFeDestNFe> selectedObjects, boolean enable) {
        try {
            // Inactive flag values are 0 for active and 1 for inactive. For example, Inativar
            // passes enable=false, so each selected row gets 1.
            short status = (enable ? (short) 0 : (short) 1);
            for (ConsultaNFeDestNFe sel : selectedObjects) {
                sel.setInativo(status);
            }
            // All flags are set first, and the rows are then saved together. After that the table
            // is reloaded for the date range, which may also start the background query. With no
            // selection the loop does nothing and an empty collection is passed to the save.
            Service.simpleSaveCollection(DAOFactory.getInstance().getDAOConsultaNFeDestNFe(), selectedObjects);
            consultasNFeSemManifesto();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao atualizar o status.\n" + ex.getMessage());
        }
    }

    /**
     * Appends rows chosen in the finder, skipping any chosen object that equals a row already in
     * the table.
     */
    private void pesquisarItens() {
        List<ConsultaNFeDestNFe> sel = FinderFrame.find(DAOFactory.getInstance().getDAOConsultaNFeDestNFe());
        List<ConsultaNFeDestNFe> all = tblNotasConsultadas.getObjects();
        for (ConsultaNFeDestNFe cons : sel) {
            // Null rows in the table are skipped before equals is called, so matching relies on
            // ConsultaNFeDestNFe.equals.
            Optional<ConsultaNFeDestNFe> found = all.stream().filter((i) -> {
                return i != null && i.equals(cons);
            }).findFirst();
            if (!found.isPresent()) {
                tblNotasConsultadas.addRow(cons);
            }
        }
    }

    /**
     * When forcarConsulta is false, this returns without querying if the last recorded query is
     * under 30 minutes old. For example, a query 20 minutes ago gives 20 < 30, so it returns,
     * while 45 minutes lets it proceed. The query runs as a MentorRunnable handed to the main
     * frame, so this method does not wait for the web service to answer.
     */
    private void consultaNotasEmitidas(boolean forcarConsulta) {
        final ServiceConsultaNFeDest service = (ServiceConsultaNFeDest) ConfApplicationContext.getBean(ServiceConsultaNFeDest.class);
        if (!forcarConsulta) {
            Date ultimaConsulta = service.getDataUltimaConsulta();
            if (ToolDate.calcularDifMinutos(ultimaConsulta, new Date()) < 30) {
                return;
            }
        }
        MentorRunnable mr = new MentorRunnable(this.getClass().getCanonicalName(), "Pesquisando por novos documentos.") {
            @Override
            public void run() {
                try {
                    ConsultaNFeDest cons = new ConsultaNFeDest();
                    cons.setDataCadastro(new Date());
                    cons.setDataConsulta(new Date());
                    cons.setEmpresa(StaticObjects.getLogedEmpresa());
                    // The record is saved first and the returned instance replaces the local one.
                    // That saved instance is what goes into the context below.
                    cons = (ConsultaNFeDest) service.saveOrUpdate(cons);

                    // Gathers the company, user, user group, NF-e version, billing, certificate
                    // and financial settings, and passes them with the saved record to the
                    // distribuicaoNFeDest operation.
                    CoreRequestContext ctx = new CoreRequestContext();
                    ctx.setAttribute("consultaNfeDest", cons);
                    ctx.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    ctx.setAttribute("usuario", StaticObjects.getUsuario());
                    ctx.setAttribute("grupoUsuarios", StaticObjects.getGrupoUsuario());
                    ctx.setAttribute("versaoNFe", StaticObjects.getOpcoesFaturamento().getVersaoNFe());
                    ctx.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
                    ctx.setAttribute("configCertificado", StaticObjects.getConfiguracoesCertificado());
                    ctx.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());

                    ThreadExecuteWithWait.setMessage("Conectando e consultando informações no webservice");
                    AuxRetornoSefaz retorno = (AuxRetornoSefaz) ServiceFactory.getServiceSefazNFe().execute(ctx, "distribuicaoNFeDest");
                    // The result message is posted to the Swing event thread. The table is not
                    // refreshed here, so newly fetched documents show up only after a later
                    // Consultar.
                    SwingUtilities.invokeLater(() -> lblInfo.setText(retorno.getMsgProcessada()));
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    lblInfo.setText("Erro ao consultar documentos: " + ex.getMessage());
                }

            }

        };
        MainFrame.getInstance().registerStartMentorRunnable(mr);

    }

    /**
     * Both dates are required, and a missing one shows an error and stops before any query, the
     * background one included. Otherwise the table is loaded for the logged company and date
     * range, and an empty result shows an error. The background query is attempted after that even
     * when loading failed.
     */
    private void consultasNFeSemManifesto() {
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data inicial para consulta!");
            return;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe a data final para consulta!");
            return;
        }
        try {
            ServiceConsultaNFeDestNFe service = (ServiceConsultaNFeDestNFe) ConfApplicationContext.getBean(ServiceConsultaNFeDestNFe.class);
            List<ConsultaNFeDestNFe> consultas = service.getNFeConsultadasSemManifesto(StaticObjects.getLogedEmpresa(), txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate());
            if (ToolMethods.isWithData(consultas)) {
                tblNotasConsultadas.addRows(consultas, false);
            } else {
                DialogsHelper.showError("Nenhum evento encontrado para o período informado!");
            }
        } catch (Exception ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao consultar notas destinadas.\n" + ex.getMessage());
        }
        consultaNotasEmitidas(false);
    }

}

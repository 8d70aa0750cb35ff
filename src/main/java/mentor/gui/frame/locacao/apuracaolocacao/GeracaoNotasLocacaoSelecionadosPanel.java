/*
 * Provides a modal dialog that lists the contracts of an ApuracaoLocacao and generates rental
 * notes for the rows the user selects. The constructor builds the widgets, wires the two buttons
 * and installs the contract table model before loading the contract rows. Pressing "Gerar" keeps
 * only the selected contracts that have no RPS, rental note or calculation group. It sends them,
 * with the static billing, financial, rental and accounting options, to the rental-calculation
 * service through a CoreRequestContext, and stores the returned ApuracaoLocacao. showDialog blocks
 * until the dialog is disposed and returns that field. The field holds the updated calculation on
 * success and null after cancel or a service error.
 */
package mentor.gui.frame.locacao.apuracaolocacao;

import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoColumnModel;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class GeracaoNotasLocacaoSelecionadosPanel extends javax.swing.JDialog implements ActionListener, FocusListener {

    /**
     * Holds the dialog's result. It starts as the input, is replaced by the service result on
     * success and is set to null on cancel or error. Closing from the title bar disposes the
     * dialog without touching it, so the input comes back unchanged.
     */
    private ApuracaoLocacao apuracaoLocacao;
    private static final TLogger logger = TLogger.get(GeracaoNotasLocacaoSelecionadosPanel.class);

    public GeracaoNotasLocacaoSelecionadosPanel(java.awt.Frame parent, boolean modal, ApuracaoLocacao apuracaoLocacao) {
        super(parent, modal);
        initComponents();
        initFields();
        // initTable must run before rows are added so they go into the contract table model rather
        // than the placeholder model set in initComponents.
        initTable();

        this.apuracaoLocacao = apuracaoLocacao;
        tblApuracao.addRows(apuracaoLocacao.getApuracaoLocacaoContrato(), false);
        tblApuracao.setSelectRows(-1, -1);
    }

    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        btnOK = new ContatoButton();
        btnCancelar = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblApuracao = new ContatoTable();

        GroupLayout contatoPanel1Layout = new GroupLayout(contatoPanel1);
        contatoPanel1.setLayout(contatoPanel1Layout);
        contatoPanel1Layout.setHorizontalGroup(
            contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        contatoPanel1Layout.setVerticalGroup(
            contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        btnOK.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck())
        );
        btnOK.setText("Gerar");
        btnOK.setMinimumSize(new Dimension(110, 20));
        btnOK.setPreferredSize(new Dimension(110, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnOK, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel())
        );
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(110, 20));
        btnCancelar.setPreferredSize(new Dimension(110, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // A grid width of 22 lets the button row span the full width of the content pane.
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 400));
        jScrollPane1.setPreferredSize(new Dimension(452, 400));

        // This four-column placeholder model is replaced by initTable right after construction.
        tblApuracao.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblApuracao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        // pack sizes the dialog to its preferred layout, but showDialog then overrides the size
        // with the main frame's maximum on-screen size.
        pack();
    }

    /**
     * Because the dialog is created modal, setVisible(true) does not return until dispose is
     * called, so the return reads the field after the user has finished.
     */
    public static ApuracaoLocacao showDialog(ApuracaoLocacao apuracaoLocacao) {
        GeracaoNotasLocacaoSelecionadosPanel dialog = new GeracaoNotasLocacaoSelecionadosPanel(MainFrame.getInstance(), true, apuracaoLocacao);
        dialog.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        dialog.setTitle("Gerar Notas de Locação da Apuracao de Contrato");
        // Passing null centres the dialog on the screen rather than on a parent component.
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog.apuracaoLocacao;
    }

    private void initFields() {
        btnCancelar.addActionListener(this);
        btnOK.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches on the event source; only the two buttons register this listener in
        // initFields.
        if (e.getSource().equals(btnCancelar)) {
            cancelarGeracaoTitulos();
        } else if (e.getSource().equals(btnOK)) {
            gerarNotasLocacao();
        }
    }
    @Override
    public void focusGained(FocusEvent e) {

    }
    @Override
    public void focusLost(FocusEvent e) {

    }

    /**
     * Nulling the field tells the caller of showDialog that nothing was generated.
     */
    private void cancelarGeracaoTitulos() {
        this.apuracaoLocacao = null;
        dispose();
    }

    private void initTable() {
        tblApuracao.setModel(new ApuracaoLocacaoContratoTableModel(null));
        tblApuracao.setColumnModel(new ApuracaoLocacaoContratoColumnModel());
        tblApuracao.setReadWrite();
    }

    private void gerarNotasLocacao() {
        try {
            List<ApuracaoLocacaoContrato> apuracoesSelecionadas = new ArrayList<>();
            // Each selected table object is cast to ApuracaoLocacaoContrato, which holds because
            // the table rows come from getApuracaoLocacaoContrato.
            for (Object objeto : tblApuracao.getSelectedObjects()) {
                ApuracaoLocacaoContrato apuracao = (ApuracaoLocacaoContrato) objeto;
                // A contract is eligible only when all three links are null. For example, with
                // three rows selected and one already holding an RPS, two are sent. If every
                // selected row has one of the links, the list stays empty.
                if (apuracao.getRps() == null && apuracao.getNotaContratoLocacao() == null && apuracao.getGrupoApuracao() == null) {
                    apuracoesSelecionadas.add(apuracao);
                }
            }
            if (apuracoesSelecionadas.isEmpty()) {
                DialogsHelper.showError("Selecione ao menos uma apuração para gerar o RPS "
                        + "ou verifique se as apurações selecionadas "
                        + "não possuem RPS, Notas de Locação ou Grupo de Apuração!");
                // Returns without disposing, so the dialog stays open and the user can change the
                // selection.
                return;

            }
            CoreRequestContext contexto = new CoreRequestContext();
            // Each attribute is passed under its own key name to the service call below, together
            // with the selected contracts.
            contexto.setAttribute("apuracaoLocacao", apuracaoLocacao);
            contexto.setAttribute("opcoesFatNFSe", StaticObjects.getOpcoesFaturamentoNFSE());
            contexto.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
            contexto.setAttribute("opcoesLocacao", StaticObjects.getOpcoesLocacao());
            contexto.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
            contexto.setAttribute("apuracoesSelecionadas", apuracoesSelecionadas);
            // The service's returned object replaces the field and becomes the value showDialog
            // hands back.
            apuracaoLocacao = (ApuracaoLocacao) ServiceFactory.getServiceApuracaoLocacao().execute(contexto, "gerarNotaContratoLocacaoSelecionadas");
            DialogsHelper.showInfo("Notas de Locação geradas com sucesso!");
            dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar as Notas de Locação da apuração!\n" + ex.getMessage());
            this.apuracaoLocacao = null;
            dispose();
        }
    }

    /**
     * Swing components created in initComponents. contatoPanel2 holds the two buttons, and
     * jScrollPane1 wraps the contract table.
     */
    private ContatoButton btnCancelar;
    private ContatoButton btnOK;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private ContatoTable tblApuracao;
}

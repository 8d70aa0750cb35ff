/*
 * A panel that searches cooperative member event postings over a date range, lets the user drop
 * rows, and then regenerates accounting entries for the rows left and saves them. The search
 * button asks the service for the postings in the range and hands them to a read-only table. The
 * remove button drops the selected rows from that table. The apply button walks every posting
 * still in the table and calls AuxTitulosFolhaLeite for each one, using the static accounting
 * options and the posting's own cost centre. It then saves the whole list in a single service
 * call. The table is the only state shared by these three actions.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaolancamentocooperado;

import com.touchcomp.basementor.model.vo.LancamentoEventoCooperado;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.service.impl.lancamentoeventocooperado.ServiceLancamentoEventoCooperadoImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.contabilidadefinanceira.integracaolancamentocooperado.model.IntegracaoLancamentoCooperadoColumnModel;
import mentor.gui.frame.contabilidadefinanceira.integracaolancamentocooperado.model.IntegracaoLancamentoCooperadoTableModel;
import mentor.service.StaticObjects;

import mentorcore.utilities.impl.titulos.AuxTitulosFolhaLeite;

public class IntegracaoLancamentoCooperado extends JPanel implements ActionListener {

    /**
     * Looked up in the Spring context when the panel is constructed, so the context must be
     * available by then. The same instance serves both the search and the save.
     */
    private final ServiceLancamentoEventoCooperadoImpl serviceLancamentoEventoCooperadoImpl = (ServiceLancamentoEventoCooperadoImpl) Context.get(ServiceLancamentoEventoCooperadoImpl.class);

    private ContatoButton btnPesquisarLancamentos;
    private ContatoButton btnRemover;
    private ContatoButton btnSalvar;
    private JScrollPane jScrollPane1;
    private ContatoPanel pnlButtons;
    private ContatoRangeDateField pnlData;
    private ContatoPanel pnlDatas;
    private ContatoTable tblLancamentosCooperados;

    public IntegracaoLancamentoCooperado() {
        // Order matters: the widgets must exist before initFields attaches listeners to them and
        // before initTables swaps in the real table model.
        initComponents();
        initFields();
        initTables();
    }

    private void initFields() {

        this.putClientProperty("ACCESS", -10);

        // The panel itself is the listener for all three buttons; actionPerformed tells them apart
        // by event source.
        btnPesquisarLancamentos.addActionListener(this);
        btnRemover.addActionListener(this);
        btnSalvar.addActionListener(this);
    }

    private void initTables() {
        // Replaces the four-row placeholder model set in initComponents. The table starts with no
        // data and cannot be edited, though rows can still be removed with Remover.
        tblLancamentosCooperados.setModel(new IntegracaoLancamentoCooperadoTableModel(null));
        tblLancamentosCooperados.setColumnModel(new IntegracaoLancamentoCooperadoColumnModel());
        tblLancamentosCooperados.setReadOnly();
    }

    /**
     * The date range sits in a titled panel in row 0 and the buttons in row 1. The table goes in
     * row 2 with fill BOTH and full weights, so it takes all extra space.
     */
    private void initComponents() {

        pnlDatas = new ContatoPanel();
        pnlData = new ContatoRangeDateField();
        jScrollPane1 = new JScrollPane();
        tblLancamentosCooperados = new ContatoTable();
        pnlButtons = new ContatoPanel();
        btnSalvar = new ContatoButton();
        btnPesquisarLancamentos = new ContatoButton();
        btnRemover = new ContatoButton();

        setLayout(new GridBagLayout());

        pnlDatas.setBorder(BorderFactory.createTitledBorder("Contabilização"));
        pnlDatas.setMinimumSize(new Dimension(320, 80));
        pnlDatas.setPreferredSize(new Dimension(320, 80));

        pnlData.setMinimumSize(new Dimension(652, 80));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDatas.add(pnlData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlDatas, gridBagConstraints);

        // Placeholder model only; initTables replaces it with the postings model.
        tblLancamentosCooperados.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblLancamentosCooperados);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);

        btnSalvar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnSalvar.setText("Aplicar");
        btnSalvar.setMaximumSize(new Dimension(100, 29));
        btnSalvar.setMinimumSize(new Dimension(100, 29));
        btnSalvar.setPreferredSize(new Dimension(100, 29));
        gridBagConstraints = new GridBagConstraints();
        // Inside pnlButtons the buttons run left to right: search in column 0, remove in column 1,
        // apply in column 2.
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 5, 0);
        pnlButtons.add(btnSalvar, gridBagConstraints);

        btnPesquisarLancamentos.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarLancamentos.setText("Pesquisar Lançamentos");
        btnPesquisarLancamentos.setMaximumSize(new Dimension(180, 29));
        btnPesquisarLancamentos.setMinimumSize(new Dimension(170, 29));
        btnPesquisarLancamentos.setPreferredSize(new Dimension(170, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(3, 5, 5, 10);
        pnlButtons.add(btnPesquisarLancamentos, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(100, 29));
        btnRemover.setMinimumSize(new Dimension(100, 29));
        btnRemover.setPreferredSize(new Dimension(100, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 5, 5, 10);
        pnlButtons.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        add(pnlButtons, gridBagConstraints);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Matching is by object identity against the three buttons; any other source is ignored.
        if (e.getSource().equals(btnPesquisarLancamentos)) {
            pesquisaLancamentosCooperados();
        } else if (e.getSource().equals(btnRemover)) {
            removerLancamentos();
        } else if (e.getSource().equals(btnSalvar)) {
            salvarLancamentos();
        }
    }

    private void pesquisaLancamentosCooperados() {
        // Both ends of the range are required. If either is missing, an error is shown and the
        // table is left as it was.
        if (pnlData.getDataInicial() != null
                && pnlData.getDataFinal() != null) {
            List<LancamentoEventoCooperado> list = serviceLancamentoEventoCooperadoImpl.pesquisarLancamentoEventoCooperadoPorPeriodo(pnlData.getDataInicial(), pnlData.getDataFinal());
            tblLancamentosCooperados.addRows(list, false);
        } else {
            DialogsHelper.showError(" Favor informar Data Inicial e Data Final! ");
        }
    }

    private void removerLancamentos() {
        // Only the table rows are removed; no service is called here. The removed postings are
        // simply left out of the next apply.
        tblLancamentosCooperados.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void salvarLancamentos() {
        try {
            // Processes every row in the table, not just the selected ones, and creates a fresh
            // AuxTitulosFolhaLeite for each posting.
            for (LancamentoEventoCooperado lancamento : (List<LancamentoEventoCooperado>) tblLancamentosCooperados.getObjects()) {
                new AuxTitulosFolhaLeite().gerarLancContabilAdicionalDocFinanceiro(lancamento, StaticObjects.getOpcoesContabeis(), lancamento.getCentroResultadoContFin());
            }
            // The save happens once, after entries have been regenerated for all rows. If
            // ExceptionInvalidData is raised inside the loop, the remaining postings are skipped
            // and this save never runs.
            serviceLancamentoEventoCooperadoImpl.saveOrUpdate(tblLancamentosCooperados.getObjects());
            DialogsHelper.showInfo(" Lançamentos recalculados com sucesso! ");
        } catch (ExceptionInvalidData ex) {
            // Only ExceptionInvalidData is caught. It is logged and shown to the user, and any
            // other exception propagates out of the button handler.
            Logger.getLogger(IntegracaoLancamentoCooperado.class.getName()).log(Level.SEVERE, null, ex);
            DialogsHelper.showError("Ocorreu um erro ao recalcular lançamentos: " + ex.getMessage());
        }
    }
}

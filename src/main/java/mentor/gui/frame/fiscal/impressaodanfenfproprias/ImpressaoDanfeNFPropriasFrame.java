/*
 * Lets the user gather own invoices in a table and open a report window whose panels depend on the
 * statuses of those invoices. The search button appends invoices from a finder and skips those
 * already listed. The delete button removes the selected rows. The generate button looks at every
 * listed invoice and registers the DANFE, cancelled-DANFE or preview panels at most once each. It
 * then adds export and listing panels and shows the window. getNotas exposes the same list the
 * generate action reads.
 */
package mentor.gui.frame.fiscal.impressaodanfenfproprias;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorservice.helpers.impl.notapropria.HelperNotaPropria;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeBIFrame;
import mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeCanceladoFrame;
import mentor.gui.frame.estoque.componentesestnota.ImpressaoDanfeFrame;
import mentor.gui.frame.estoque.componentesestnota.PreImpressaoDanfeFrame;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaTableModel;
import mentor.gui.frame.estoque.produtograde.relatorios.ListagemProdutoGradeFrame;
import mentor.gui.frame.fiscal.impressaodanfenfproprias.model.NotaPropriaColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.ExportarXMLCancNotaPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.auxiliar.ExportarXMLNotaPropriaFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;

import mentorcore.dao.CoreDAOFactory;

public class ImpressaoDanfeNFPropriasFrame extends JPanel {

    private ContatoConfirmButton btnGerarImprimir;
    private ContatoSearchButton btnPesquisar;
    private ContatoDeleteButton contatoDeleteButton1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblNotas;

    public ImpressaoDanfeNFPropriasFrame() {
        initComponents();
        // initComponents must run first because it creates tblNotas. These two lines then replace
        // the placeholder four-row model it installs with the invoice model and its column model.
        tblNotas.setModel(new NotaPropriaTableModel(null));
        tblNotas.setColumnModel(new NotaPropriaColumnModel());
        this.putClientProperty("ACCESS", -10);
    }


    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        btnGerarImprimir = new ContatoConfirmButton();
        contatoDeleteButton1 = new ContatoDeleteButton();
        jScrollPane1 = new JScrollPane();
        tblNotas = new ContatoTable();

        setLayout(new GridBagLayout());

        btnPesquisar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnPesquisar, new GridBagConstraints());

        btnGerarImprimir.setText("Gerar/Imp.");
        btnGerarImprimir.setMinimumSize(new Dimension(120, 25));
        btnGerarImprimir.setPreferredSize(new Dimension(120, 25));
        btnGerarImprimir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGerarImprimirActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnGerarImprimir, new GridBagConstraints());

        contatoDeleteButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoDeleteButton1ActionPerformed(evt);
            }
        });
        contatoPanel1.add(contatoDeleteButton1, new GridBagConstraints());

        add(contatoPanel1, new GridBagConstraints());

        // Placeholder model with four empty rows. The constructor replaces it right after
        // initComponents returns.
        tblNotas.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblNotas);

        // The weights and BOTH fill let the scroll pane take the space left below the button
        // panel.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane1, gridBagConstraints);
    }

    /**
     * Each invoice picked in the finder is appended only if the table does not already hold it.
     * contains relies on equals, so picking the same invoice twice still leaves one row.
     */
    private void btnPesquisarActionPerformed(ActionEvent evt) {
        List<NotaFiscalPropria> notas = FinderFrame.findWithouFixedRest(
                CoreDAOFactory.getInstance().getDAONotaFiscalPropria());
        for (NotaFiscalPropria nota : notas) {
            if (!tblNotas.getObjects().contains(nota)) {
                tblNotas.addRow(nota);
            }
        }

    }

    /**
     * Registers report panels on RelatoriosBaseFrame according to the statuses of the listed
     * invoices, then shows that window.
     */
    private void btnGerarImprimirActionPerformed(ActionEvent evt) {
        RelatoriosBaseFrame r = RelatoriosBaseFrame.getInstance();
        List notas = tblNotas.getObjects();
        // These flags make each status panel be put once per click, however many invoices share
        // that status.
        Boolean nfeCancelada = false;
        Boolean nfeAutorizada = false;
        Boolean preVisualizacao = false;
        // With an empty or null list nothing is registered and the window is not shown.
        if ((notas != null) && !notas.isEmpty()) {
            for (Object o : notas) {
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                // The authorized check goes through HelperNotaPropria, while the cancelled and
                // preview checks below use EnumConstNFeStatus on the status value.
                if (Context.get(HelperNotaPropria.class).isStatusAutorizada(n) && !nfeAutorizada) {
                    r.putPanel("Danfe", new ImpressaoDanfeFrame());
                    r.putPanel("Danfe BI", new ImpressaoDanfeBIFrame());
                    nfeAutorizada = true;
                }

                if (EnumConstNFeStatus.isStatusCancelada(n.getStatus()) && !nfeCancelada) {
                    r.putPanel("Danfe Cancelado", new ImpressaoDanfeCanceladoFrame());
                    nfeCancelada = true;
                }

                // Preview is added for invoices that are neither authorized nor cancelled.
                // Example: one authorized and one other invoice give Danfe, Danfe BI and
                // Pré-visualizar Danfe, but no Danfe Cancelado.
                if (!EnumConstNFeStatus.isStatusAutorizada(n.getStatus())
                        && !EnumConstNFeStatus.isStatusCancelada(n.getStatus())
                        && !preVisualizacao) {
                    r.putPanel("Pré-visualizar Danfe", new PreImpressaoDanfeFrame());
                    preVisualizacao = true;
                }
            }
            // These three panels are added whenever the list is non-empty, whatever the statuses
            // are.
            r.putPanel("Exportar Arquivos", new ExportarXMLNotaPropriaFrame());
            r.putPanel("Exportar Cancelamento", new ExportarXMLCancNotaPropriaFrame());
            r.putPanel("Listagem", new ListagemProdutoGradeFrame());

            r.setVisible(true);
        }

    }

    private void contatoDeleteButton1ActionPerformed(ActionEvent evt) {
        // Removes the selected rows from the table's model list, which both the generate action
        // and getNotas read.
        tblNotas.deleteSelectedRowsFromStandardTableModel();
    }

    public List getNotas() {
        return tblNotas.getObjects();
    }

}

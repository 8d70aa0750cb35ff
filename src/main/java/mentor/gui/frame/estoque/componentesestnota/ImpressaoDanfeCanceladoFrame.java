/*
 * Lists own fiscal notes whose status counts as cancelled and prints their cancelled DANFE through
 * the print panel. Notes come from the constructor argument, from showDialog, or from
 * getNotasCanceladas, which reads the screen open in the main frame. preencherTabela keeps only
 * cancelled own notes as rows {note, true}. print walks the flagged rows and passes each note and
 * the panel's op code to NotaUtilities.
 */
package mentor.gui.frame.estoque.componentesestnota;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDialog;

import java.util.ArrayList;
import java.util.List;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeColumnModel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeTableModel;
import mentor.gui.frame.fiscal.impressaodanfenfproprias.ImpressaoDanfeNFPropriasFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.utilities.nota.NotaUtilities;

import mentorcore.exceptions.ExceptionService;

public class ImpressaoDanfeCanceladoFrame extends javax.swing.JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(ImpressaoDanfeCanceladoFrame.class);
    private contato.swing.ContatoLabel contatoLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoTable tblNotas;

    /**
     * The panel starts with an empty table, so only the notes passed here are listed.
     */
    public static void showDialog(List notas) {
        ImpressaoDanfeCanceladoFrame imp = new ImpressaoDanfeCanceladoFrame(new ArrayList());
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
        cd.setTitle("Impressão de Danfes Cancelados");
        cd.setModal(true);
        cd.setContentPane(imp);
        cd.setSize(700, 400);
        cd.setLocationRelativeTo(null);
        imp.preencherTabela(notas);
        cd.setVisible(true);
    }

    public ImpressaoDanfeCanceladoFrame() {
        initComponents();
        init();
        // Reads the notes from the screen the main frame shows at construction time, so the list
        // is empty when no supported screen is open.
        preencherTabela(getNotasCanceladas());
    }

    public ImpressaoDanfeCanceladoFrame(List notas) {
        initComponents();
        init();
        preencherTabela(notas);
    }

    private void init() {
        // Replaces the placeholder model set in initComponents, so it must come after
        // initComponents.
        tblNotas.setModel(new NotaPropriaNFeTableModel(null));
        tblNotas.setColumnModel(new NotaPropriaNFeColumnModel());
        // Registers this panel as the print panel's listener, linking print and isValidBeforePrint
        // to it.
        printReportPanel1.setListener(this);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        tblNotas = new contato.swing.ContatoTable();
        contatoLabel1 = new contato.swing.ContatoLabel();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(375, 275));

        // Placeholder model with four empty rows; init replaces it before any notes are added.
        tblNotas.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                { null, null, null, null },
                { null, null, null, null },
                { null, null, null, null },
                { null, null, null, null }
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblNotas);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Selecione os Danfes Cancelados a serem impressos na coluna imprimir");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        // weighty 1.0 puts all spare height in the print panel's row, so the label and table stay
        // at the top.
        add(printReportPanel1, gridBagConstraints);
    }

    /**
     * op is passed through unchanged for every flagged row. An ExceptionService on any row ends
     * the loop, and the rows after it are not printed.
     */
    public void print(String name, int op) {
        try {
            for (Object o : tblNotas.getObjects()) {
                Object[] n = (Object[]) o;
                int i = 0;
                if ((Boolean) n[1] && (n[0] instanceof NotaFiscalPropria)) {
                    NotaUtilities.imprimirDanfeCanceladoNotaPropria(((NotaFiscalPropria) n[i]), op);
                }
                i++;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Nothing is checked before printing; with an empty table or no flagged rows, print just loops
     * over nothing.
     */
    public boolean isValidBeforePrint(String name) {
        return true;
    }

    /**
     * Unlike getNotas in ImpressaoDanfeBIFrame, a third-party note frame is not read, because only
     * own notes can appear here. Any other screen gives an empty list.
     */
    private List getNotasCanceladas() {
        List notas = new ArrayList();
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof BasePanel) {
            BasePanel base = ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent());
            if (base instanceof LoteFaturamentoNFeFrame) {
                LoteFaturamentoNFe lote = (LoteFaturamentoNFe) base.getCurrentObject();
                if (lote != null && lote.getNotasFiscais() != null) {
                    notas = lote.getNotasFiscais();
                }
            } else if (base instanceof NotaFiscalPropriaFrame) {
                notas = base.getList();
            }
        } else if (MainFrame.getInstance().getBodyPanel().getContent() instanceof ImpressaoDanfeNFPropriasFrame) {
            notas = ((ImpressaoDanfeNFPropriasFrame) MainFrame.getInstance().getBodyPanel().getContent()).getNotas();
        }
        return notas;
    }

    public void preencherTabela(List notas) {
        List aux = new ArrayList();
        for (Object o : notas) {
            // Objects that are not own notes are dropped, even when the source list mixes note
            // types.
            if (o instanceof NotaFiscalPropria) {
                NotaFiscalPropria n = (NotaFiscalPropria) o;
                // A note with no status yet is skipped, as it cannot be cancelled.
                if (n != null && n.getStatus() != null && EnumConstNFeStatus.isStatusCancelada(n.getStatus().intValue())) {
                    Object[] ob = new Object[2];
                    ob[0] = o;
                    ob[1] = true;
                    aux.add(ob);
                }
            }
        }
        // All kept notes start flagged, so printing straight away prints every cancelled note
        // listed.
        tblNotas.addRows(aux, true);
    }
}

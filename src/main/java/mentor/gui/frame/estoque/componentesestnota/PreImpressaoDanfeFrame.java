/*
 * Lists own invoices that are neither authorized nor cancelled and previews their DANFEs through
 * the print panel. Rows use the same layout as the printing dialog, the note at index 0 and a
 * Boolean print flag at index 1, and each row is created checked. Before each preview, when the
 * billing option for alphabetical order is set, the note's items are sorted by product name and
 * renumbered from 1. Notes come from the caller or, with the no-argument constructor, from the
 * screen open in the main frame.
 */
package mentor.gui.frame.estoque.componentesestnota;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeStatus;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeColumnModel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeTableModel;
import mentor.gui.frame.fiscal.impressaodanfenfproprias.ImpressaoDanfeNFPropriasFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.service.StaticObjects;
import mentor.utilities.nota.NotaUtilities;

import mentorcore.exceptions.ExceptionService;

/**
 * Acts as the listener for printReportPanel1, registered in both constructors after the table
 * model is set.
 */
public class PreImpressaoDanfeFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(PreImpressaoDanfeFrame.class);
    private JScrollPane jScrollPane1;
    private PrintReportPanel printReportPanel1;
    private ContatoTable tblNotas;
    private ContatoLabel contatoLabel1;

    /**
     * Rows are added before the modal setVisible call, which blocks until the dialog closes. The
     * frame starts with an empty list, so only the given notes are listed.
     */
    public static void showDialog(List notas) {
        PreImpressaoDanfeFrame imp = new PreImpressaoDanfeFrame(new ArrayList());

        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
        cd.setTitle("Impressão de Danfes - Pré-Visualização");
        cd.setModal(true);
        cd.setContentPane(imp);
        cd.setSize(700, 400);
        cd.setLocationRelativeTo(null);
        imp.preencherTabela(notas);
        cd.setVisible(true);
    }

    /**
     * Model and listener are set before preencherTabela, so the rows land in the
     * NotaPropriaNFeTableModel rather than in the placeholder built by initComponents.
     */
    public PreImpressaoDanfeFrame() {
        initComponents();
        tblNotas.setModel(new NotaPropriaNFeTableModel(null));
        tblNotas.setColumnModel(new NotaPropriaNFeColumnModel());
        printReportPanel1.setListener(this);
        preencherTabela(getNotas());
    }

    public PreImpressaoDanfeFrame(List notas) {
        initComponents();
        tblNotas.setModel(new NotaPropriaNFeTableModel(null));
        tblNotas.setColumnModel(new NotaPropriaNFeColumnModel());
        printReportPanel1.setListener(this);
        preencherTabela(notas);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblNotas = new ContatoTable();
        contatoLabel1 = new ContatoLabel();
        printReportPanel1 = new PrintReportPanel();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(375, 275));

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

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Selecione os Danfes a serem impressos na coluna imprimir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);
    }// </editor-fold>
    /**
     * Each checked row is cast to NotaFiscalPropria, possibly reordered, and previewed with the op
     * code from the print panel. The try sits inside the loop, so an ExceptionService on one note
     * shows its message and the following notes are still previewed.
     */
    public void print(String name, int op) {
        for (Object o : tblNotas.getObjects()) {
            Object[] n = (Object[]) o;
            int i = 0;
            if ((Boolean) n[1]) {
                try {
                    NotaFiscalPropria nota = (NotaFiscalPropria) n[i];
                    ordenarItensOrdemAlfabetica(nota);
                    NotaUtilities.preVisualizarDanfeNotaPropria(nota, op);
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError(ex.getMessage());
                }
            }
            i++;
        }
    }

    /**
     * Same check as in the printing dialog: an empty table shows an error, yet true is returned in
     * every case.
     */
    public boolean isValidBeforePrint(String name) {
        if (tblNotas.getObjects().isEmpty()) {
            DialogsHelper.showError("Nenhuma nota a ser impressa, selecione um lote de faturamento já processado e com notas aprovadas.");
        }
        return true;
    }

    /**
     * When the body holds the own-invoice DANFE screen its notes are returned directly; any other
     * content is cast to BasePanel. A billing lot screen gives the lot's notes when both lot and
     * list are non-null, the own-invoice screen gives its loaded list, and anything else gives an
     * empty list.
     */
    private List getNotas() {
        if (MainFrame.getInstance().getBodyPanel().getContent() instanceof ImpressaoDanfeNFPropriasFrame) {
            return ((ImpressaoDanfeNFPropriasFrame) MainFrame.getInstance().getBodyPanel().getContent()).getNotas();
        }
        BasePanel base = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        List notas = new ArrayList();
        if (base instanceof LoteFaturamentoNFeFrame) {
            LoteFaturamentoNFe lote = (LoteFaturamentoNFe) base.getCurrentObject();
            if (lote != null && lote.getNotasFiscais() != null) {
                notas = lote.getNotasFiscais();
            }
        } else if (base instanceof NotaFiscalPropriaFrame) {
            notas = base.getList();
        }
        return notas;
    }

    /**
     * Every element is cast to NotaFiscalPropria and its status unboxed, so the list must hold
     * only own invoices with a status set. Notes whose status is authorized or cancelled are left
     * out of the table.
     */
    public void preencherTabela(List notas) {
        List aux = new ArrayList();
        for (Object o : notas) {
            NotaFiscalPropria n = (NotaFiscalPropria) o;
            if (!EnumConstNFeStatus.isStatusAutorizada(n.getStatus().intValue())
                    && !EnumConstNFeStatus.isStatusCancelada(n.getStatus().intValue())) {
                Object[] ob = new Object[2];
                ob[0] = n;
                ob[1] = true;
                aux.add(ob);
            }
        }
        tblNotas.addRows(aux, true);
    }

    /**
     * Runs only when the billing option getOrdenarOrdemAlfabetica equals 1. Items are renumbered
     * 1, 2, 3 in sorted order and the list is set back on the note, changing the in-memory note
     * that is then previewed. Example: items named Parafuso and Arruela end up as Arruela item 1
     * and Parafuso item 2.
     */
    private void ordenarItensOrdemAlfabetica(NotaFiscalPropria nf) {
        if (StaticObjects.getOpcoesFaturamento().getOrdenarOrdemAlfabetica() == 1) {
            List<ItemNotaFiscalPropria> itens = nf.getItensNotaPropria();
            itens = ordenarListaItens(itens);
            int cont = 1;
            for (ItemNotaFiscalPropria i : itens) {
                i.setNumeroItem(cont);
                cont++;
            }
            nf.setItensNotaPropria(itens);
        }
    }

    /**
     * Sorts the given list in place and returns that same list, or null for null input.
     * String.compareTo compares UTF-16 code units, so the order is case-sensitive and Zinco sorts
     * before arruela. Collections.sort is stable, so items with equal product names keep their
     * previous relative order.
     */
    private List ordenarListaItens(List dados) {
        if (dados != null) {
            Collections.sort(dados,
                    new Comparator() {
                        public int compare(Object o1, Object o2) {
                            ItemNotaFiscalPropria item1 = (ItemNotaFiscalPropria) o1;
                            ItemNotaFiscalPropria item2 = (ItemNotaFiscalPropria) o2;
                            String vlr1 = item1.getProduto().getNome();
                            String vlr2 = item2.getProduto().getNome();
                            return vlr1.compareTo(vlr2);
                        }
                    });
            return dados;
        }
        return null;
    }
}

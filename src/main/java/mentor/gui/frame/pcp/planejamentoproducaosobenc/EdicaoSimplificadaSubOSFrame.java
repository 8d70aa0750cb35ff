/*
 * Provides a Swing panel for viewing and editing the subdivisions of one production service order.
 * The top table holds that order as its single row, and selecting it fills the lower table with
 * the order's subdivision list. The buttons act on the selected subdivision. Cloning appends a
 * copy to the parent order's list and renumbers the whole list, so each subdivision must point
 * back to its parent first; setCurrentObject sets that link. The order is kept in a field as well
 * as in the table, and only setCurrentObject updates both.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc;

import com.touchcomp.basementor.model.vo.OrdemServicoProdSobEnc;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.clone.ToolClone;

import contato.swing.ContatoButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.OSPlanProdSobEncColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.OSPlanProdSobEncTableModel;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.SubOSPlanProdSobEncColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaosobenc.model.SubOSPlanProdSobEncTableModel;

public class EdicaoSimplificadaSubOSFrame extends JPanel implements ActionListener {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Set only through setOrdemServicoProdSobEnc; setOrdemServicoProd changes the table row but
     * not this field.
     */
    private OrdemServicoProdSobEnc ordemServicoProdSobEnc;
    private ContatoButton btnClonar;
    private ContatoDeleteButton btnRemover;
    private ContatoButton btnSetarDtSequencia;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoTable tblOS;
    private ContatoTable tblSubOS;

    public EdicaoSimplificadaSubOSFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds the layout in a GridBagLayout of rows: the "OS" label in row 0, the order table in
     * row 1, the button panel in row 2, and the subdivision table in row 4. Only the subdivision
     * table has weights and BOTH fill, so it takes any extra space.
     */
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblSubOS = new ContatoTable();
        jScrollPane2 = new JScrollPane();
        tblOS = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnRemover = new ContatoDeleteButton();
        contatoLabel2 = new ContatoLabel();
        btnClonar = new ContatoButton();
        btnSetarDtSequencia = new ContatoButton();
        contatoLabel1 = new ContatoLabel();

        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // Placeholder model with empty rows; initFields replaces it with the subdivision table
        // model and column model.
        tblSubOS.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblSubOS);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(452, 110));
        jScrollPane2.setPreferredSize(new Dimension(452, 110));

        tblOS.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblOS.setMinimumSize(new Dimension(60, 140));
        tblOS.setPreferredSize(new Dimension(300, 140));
        jScrollPane2.setViewportView(tblOS);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(btnRemover, gridBagConstraints);

        contatoLabel2.setText("SubOS:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        btnClonar.setIcon(new ImageIcon(ImageProviderFact.get().getImageList()));
        btnClonar.setText("Clonar");
        btnClonar.setMinimumSize(new Dimension(85, 20));
        btnClonar.setPreferredSize(new Dimension(85, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnClonar, gridBagConstraints);

        btnSetarDtSequencia.setIcon(new ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnSetarDtSequencia.setText("Setar Dt Seq.");
        btnSetarDtSequencia.setMinimumSize(new Dimension(140, 20));
        btnSetarDtSequencia.setPreferredSize(new Dimension(140, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnSetarDtSequencia, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoPanel2, gridBagConstraints);

        contatoLabel1.setText("OS");
        contatoLabel1.setFont(new Font("Tahoma", 0, 10)); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(contatoLabel1, gridBagConstraints);
    }

    /**
     * Must run after initComponents, because it registers listeners on the buttons and swaps in
     * the real table models created there.
     */
    private void initFields() {
        btnClonar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnSetarDtSequencia.addActionListener(this);

        tblOS.setModel(new OSPlanProdSobEncTableModel(null));
        tblOS.setColumnModel(new OSPlanProdSobEncColumnModel());
        tblOS.setReadWrite();
        // Selecting the order row loads its subdivision list into the lower table. When the
        // selection becomes empty, for example after clearScreen, the lower table is cleared.
        tblOS.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                OrdemServicoProdSobEnc os = (OrdemServicoProdSobEnc) tblOS.getSelectedObject();
                if (os != null) {
                    tblSubOS.addRows(os.getSubDivisoesOS(), false);
                } else {
                    tblSubOS.clear();
                }
            }
        });

        tblSubOS.setModel(new SubOSPlanProdSobEncTableModel(null));
        tblSubOS.setColumnModel(new SubOSPlanProdSobEncColumnModel());
        tblSubOS.setReadWrite();
        // With no row sorter, subdivision rows appear in the order they are added, which matches
        // the list order that ordenarIndice numbers.
        tblSubOS.setRowSorter(null);
    }

    /**
     * Replaces the order table's content with one row without selecting it, so the subdivision
     * table is not refilled here.
     */
    public void setOrdemServicoProd(OrdemServicoProdSobEnc os) {
        tblOS.clear();
        tblOS.addRow(os);
    }

    void afterShow() {
    }

    /**
     * Stores the order and clears both tables before adding it, so the order table never holds
     * more than one row. Each subdivision is linked back to this order because clonarSubOS reaches
     * the parent list through that link. Selecting row 0 fires the selection listener, which fills
     * the subdivision table. A null order leaves both tables empty.
     */
    public void setCurrentObject(OrdemServicoProdSobEnc ordemServicoProdSobEnc) {
        setOrdemServicoProdSobEnc(ordemServicoProdSobEnc);
        clearScreen();
        if (ordemServicoProdSobEnc != null) {
            for (SubdivisaoOSProdSobEnc s : ordemServicoProdSobEnc.getSubDivisoesOS()) {
                s.setOrdemServicoProdSobEnc(ordemServicoProdSobEnc);
            }
            tblOS.addRow(ordemServicoProdSobEnc);
            tblOS.setSelectRows(0, 0);
        }
    }

    public void clearScreen() {
        tblOS.clear();
        tblSubOS.clear();
    }

    /**
     * Dispatches on the event source, so each of the three buttons runs exactly one handler.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnRemover)) {
            removerSubOS();
        } else if (e.getSource().equals(btnClonar)) {
            clonarSubOS();
        } else if (e.getSource().equals(btnSetarDtSequencia)) {
            setarDataSequencia();
        }
    }

    /**
     * Removes the selected rows from the subdivision table model. Unlike cloning, it does not
     * renumber nrOrdem afterwards.
     */
    private void removerSubOS() {
        tblSubOS.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Adds the copy to the end of the parent order's list and then renumbers every entry. For
     * example, if the list is numbered 1 and 2 and the first entry is cloned, the list becomes 1,
     * 2, 3 and the copy gets 3. Any failure, including a subdivision without a parent link, is
     * logged and reported in an error dialog. Nothing selected shows an information message and
     * changes nothing.
     */
    private void clonarSubOS() {
        try {
            SubdivisaoOSProdSobEnc sub = (SubdivisaoOSProdSobEnc) tblSubOS.getSelectedObject();
            if (sub == null) {
                DialogsHelper.showInfo("Selecione uma SubOS para clonar.");
                return;
            }
            SubdivisaoOSProdSobEnc ret = (SubdivisaoOSProdSobEnc) ToolClone.cloneEntity(sub);
            sub.getOrdemServicoProdSobEnc().getSubDivisoesOS().add(ret);
            ordenarIndice(sub.getOrdemServicoProdSobEnc().getSubDivisoesOS());
            // Loads the updated parent list into the table so that the copy and the new numbers
            // appear.
            tblSubOS.addRows(sub.getOrdemServicoProdSobEnc().getSubDivisoesOS(), false);
        } catch (Exception ex) {
            ex.printStackTrace();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao clonar a SubOS.");
        }
    }

    public OrdemServicoProdSobEnc getOrdemServicoProdSobEnc() {
        return ordemServicoProdSobEnc;
    }

    public void setOrdemServicoProdSobEnc(OrdemServicoProdSobEnc ordemServicoProdLinProd) {
        this.ordemServicoProdSobEnc = ordemServicoProdLinProd;
    }

    private void setarDataSequencia() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Gives each subdivision a position 1, 2, 3 and so on, following the list's iteration order.
     * The counter is a short, so it stays positive for up to 32767 entries.
     */
    private void ordenarIndice(List<SubdivisaoOSProdSobEnc> subDivisoesOS) {
        short sequencial = 1;
        for (SubdivisaoOSProdSobEnc subdivisaoOSProdSobEnc : subDivisoesOS) {
            subdivisaoOSProdSobEnc.setNrOrdem(sequencial);
            sequencial++;
        }
    }

}

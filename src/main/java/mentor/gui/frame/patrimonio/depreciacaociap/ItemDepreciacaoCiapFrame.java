/*
 * Shows one ItemCiapDepreciacaoBaixaBem at a time in two stacked read-only tables, its CiapBem
 * rows on top and its DepreciacaoBem rows below. Each table gets an inline StandardTableModel that
 * takes its column names from a string array and casts each row object in getValueAt. The toolbar
 * is linked to this panel through setBasePanel, and the DepreciacaoCiapFrame2 set from outside is
 * kept for callers to read back. currentObjectToScreen refills both tables from the current item,
 * passing an empty list when the item or one of its lists is missing.
 */
package mentor.gui.frame.patrimonio.depreciacaociap;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import com.touchcomp.basementor.model.vo.CiapBem;
import com.touchcomp.basementor.model.vo.DepreciacaoBem;
import com.touchcomp.basementor.model.vo.ItemCiapDepreciacaoBaixaBem;

import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;

/**
 * One asset item of a CIAP/depreciation calculation at a time: its CIAP credits and its
 * depreciations, read-only, the toolbar walking through the items.
 */
public class ItemDepreciacaoCiapFrame extends BasePanel {

    private final ContatoToolbarItens contatoToolbarItens1 = new ContatoToolbarItens();
    private final ContatoTable tblCiap = new ContatoTable();
    private final ContatoTable tblDepreciacao = new ContatoTable();
    private DepreciacaoCiapFrame2 depreciacaoCiapFrame;

    public ItemDepreciacaoCiapFrame() {
        setLayout(new BorderLayout());
        contatoToolbarItens1.setBasePanel(this);
        add(contatoToolbarItens1, BorderLayout.NORTH);
        tblCiap.setModel(new StandardTableModel(new ArrayList()) {
            // The array length sets the column count, and its order must match the cases in
            // getValueAt below.
            private final String[] colunas = {"Bem", "Parcela", "ICMS", "ICMS Não Apropriado", "ICMS ST", "ICMS Frete", "ICMS Dif. Alíq."};

            @Override
            public int getColumnCount() {
                return colunas.length;
            }

            @Override
            public String getColumnName(int column) {
                return colunas[column];
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }

            @Override
            public Object getValueAt(int row, int column) {
                // Rows must be CiapBem; currentObjectToScreen feeds this table from getCiapBem.
                CiapBem c = (CiapBem) getObject(row);
                switch (column) {
                    case 0:
                        return c.getBem();
                    case 1:
                        return c.getNumeroParcela();
                    case 2:
                        return c.getVrIcms();
                    case 3:
                        return c.getVrIcmsNaoApropriado();
                    case 4:
                        return c.getVrIcmsSt();
                    case 5:
                        return c.getVrIcmsFrete();
                    // The default covers index 6, the last name in colunas, the differential-rate
                    // ICMS.
                    default:
                        return c.getVrIcmsDifAliq();
                }
            }
        });
        tblCiap.setReadOnly();
        tblDepreciacao.setModel(new StandardTableModel(new ArrayList()) {
            private final String[] colunas = {"Identificador", "Depreciação", "Depreciação Acelerada"};

            @Override
            public int getColumnCount() {
                return colunas.length;
            }

            @Override
            public String getColumnName(int column) {
                return colunas[column];
            }

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }

            @Override
            public Object getValueAt(int row, int column) {
                // Rows must be DepreciacaoBem, fed from getDepreciacaoBem.
                DepreciacaoBem d = (DepreciacaoBem) getObject(row);
                switch (column) {
                    case 0:
                        return d.getIdentificador();
                    case 1:
                        return d.getValorDepreciacao();
                    // The default covers index 2, the accelerated depreciation.
                    default:
                        return d.getValorDeprecAcelerada();
                }
            }
        });
        tblDepreciacao.setReadOnly();
        ContatoPanel pnlTabelas = new ContatoPanel();
        // Two rows and one column, so the two tables split the centre area equally.
        pnlTabelas.setLayout(new GridLayout(2, 1));
        pnlTabelas.add(scroll(tblCiap));
        pnlTabelas.add(scroll(tblDepreciacao));
        add(pnlTabelas, BorderLayout.CENTER);
    }

    /**
     * Wraps a table in a scroll pane so its column headers show and long lists can scroll.
     */
    private static ContatoScrollPane scroll(ContatoTable table) {
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(table);
        return scroll;
    }

    @Override
    public void currentObjectToScreen() {
        ItemCiapDepreciacaoBaixaBem item = (ItemCiapDepreciacaoBaixaBem) currentObject;
        // A null item or null list becomes an empty list, so addRows always receives a list, even
        // when no item is selected.
        List ciap = item != null && item.getCiapBem() != null ? item.getCiapBem() : new ArrayList();
        List depreciacao = item != null && item.getDepreciacaoBem() != null ? item.getDepreciacaoBem() : new ArrayList();
        tblCiap.addRows(ciap, false);
        tblDepreciacao.addRows(depreciacao, false);
    }

    @Override
    public void clearScreen() {
        tblCiap.clear();
        tblDepreciacao.clear();
    }

    public void setDepreciacaoCiapFrame(DepreciacaoCiapFrame2 depreciacaoCiapFrame) {
        this.depreciacaoCiapFrame = depreciacaoCiapFrame;
    }

    public DepreciacaoCiapFrame2 getDepreciacaoCiapFrame() {
        return depreciacaoCiapFrame;
    }

    public ContatoToolbarItens getContatoToolbarItens1() {
        return contatoToolbarItens1;
    }
}

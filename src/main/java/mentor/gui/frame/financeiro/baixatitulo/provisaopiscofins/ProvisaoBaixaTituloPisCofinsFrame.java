/*
 * Lists, for the logged company, each title settlement whose liquidation date falls in a chosen
 * period, with its PIS and COFINS, and totals them. The shared list baixas is both the table's
 * data and the input for the totals. The private constructor builds the dialog, and pesquisar
 * refills the list, recomputes the totals and then tells the table to reread. Callers open it only
 * through showDialog.
 */
package mentor.gui.frame.financeiro.baixatitulo.provisaopiscofins;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import com.touchcomp.basementor.model.vo.BaixaTitulo;

import contato.swing.ContatoDateTextField;

import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * The PIS and COFINS provisioned on the settlements of the logged company in a period, with their
 * totals.
 */
public class ProvisaoBaixaTituloPisCofinsFrame extends JDialog {

    private final ContatoDateTextField txtDataInicial = new ContatoDateTextField();
    private final ContatoDateTextField txtDataFinal = new ContatoDateTextField();
    private final JLabel lblTotais = new JLabel();
    /**
     * Filled only by pesquisar and read by the table model below, so the table shows whatever the
     * last search left here.
     */
    private final List<BaixaTitulo> baixas = new ArrayList<>();
    /**
     * A read-only model of six columns that reads each row straight from baixas. It works only as
     * long as the list is changed only before fireTableDataChanged is called.
     */
    private final AbstractTableModel model = new AbstractTableModel() {
        private final String[] colunas = {"Título", "Pessoa", "Liquidação", "Valor", "PIS", "COFINS"};

        @Override
        public int getRowCount() {
            return baixas.size();
        }

        @Override
        public int getColumnCount() {
            return colunas.length;
        }

        @Override
        public String getColumnName(int column) {
            return colunas[column];
        }

        @Override
        public Object getValueAt(int row, int column) {
            BaixaTitulo b = baixas.get(row);
            switch (column) {
                case 0:
                    return b.getTitulo().getIdentificador();
                case 1:
                    return b.getTitulo().getPessoa();
                case 2:
                    // The liquidation date comes from the settlement group that owns this
                    // settlement's payment form, the same path the query filters and sorts on.
                    return b.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao();
                case 3:
                    return b.getValor();
                case 4:
                    return b.getVrPis();
                default:
                    // Column 5 falls into default and shows the COFINS value.
                    return b.getVrConfins();
            }
        }
    };

    /**
     * Both date fields start at today, so a first search covers a single day.
     */
    private ProvisaoBaixaTituloPisCofinsFrame() {
        setTitle("Provisão de PIS/COFINS das Baixas");
        setModal(true);
        txtDataInicial.setCurrentDate(new Date());
        txtDataFinal.setCurrentDate(new Date());
        JPanel pnlFiltros = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlFiltros.add(new JLabel("Período"));
        pnlFiltros.add(txtDataInicial);
        pnlFiltros.add(txtDataFinal);
        JButton btnPesquisar = new JButton("Pesquisar");
        btnPesquisar.addActionListener(e -> pesquisar());
        pnlFiltros.add(btnPesquisar);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pnlFiltros, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        getContentPane().add(lblTotais, BorderLayout.SOUTH);
        setSize(750, 450);
        setLocationRelativeTo(null);
    }

    private void pesquisar() {
        // The list is cleared first, so a search with either date empty leaves an empty table and
        // totals of 0.00.
        baixas.clear();
        if (txtDataInicial.getCurrentDate() != null && txtDataFinal.getCurrentDate() != null) {
            // HQL "between" includes both ends of the range. Results are limited to the logged
            // company and sorted by liquidation date.
            baixas.addAll(CoreBdUtil.getInstance().getSession()
                    .createQuery("from BaixaTitulo b where b.grupoDeBaixaFormas.grupoDeBaixa.dataLiquidacao between :inicio and :fim"
                            + " and b.grupoDeBaixaFormas.grupoDeBaixa.empresa = :empresa"
                            + " order by b.grupoDeBaixaFormas.grupoDeBaixa.dataLiquidacao", BaixaTitulo.class)
                    .setParameter("inicio", txtDataInicial.getCurrentDate())
                    .setParameter("fim", txtDataFinal.getCurrentDate())
                    .setParameter("empresa", StaticObjects.getLogedEmpresa())
                    .list());
        }
        // PIS or COFINS values that are null count as zero. For example, PIS values of 10.50, null
        // and 2.25 add up to 12.75.
        double pis = 0.0;
        double cofins = 0.0;
        for (BaixaTitulo b : baixas) {
            pis += b.getVrPis() != null ? b.getVrPis() : 0.0;
            cofins += b.getVrConfins() != null ? b.getVrConfins() : 0.0;
        }
        // %.2f rounds to two decimals, and the decimal separator follows the default locale.
        lblTotais.setText(String.format("Total PIS: %.2f   Total COFINS: %.2f", pis, cofins));
        // Fired after the list and the label are updated, so the table rereads every row.
        model.fireTableDataChanged();
    }

    public static void showDialog() {
        // The dialog is modal, so this call blocks until the user closes it.
        new ProvisaoBaixaTituloPisCofinsFrame().setVisible(true);
    }
}

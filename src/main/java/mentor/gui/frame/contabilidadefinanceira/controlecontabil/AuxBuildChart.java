/*
 * Builds a JFreeChart for one line's per-period values and returns it wrapped in a Swing
 * ChartPanel. The constructor fixes which series appear and which kind of chart is drawn.
 * buildChart walks the line's values in order and adds a "Realizado" entry, a "Meta" entry or both
 * under each period's description.
 */
package mentor.gui.frame.contabilidadefinanceira.controlecontabil;

import javax.swing.JComponent;

import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinha;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinhaVlr;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * The chart of a line of the control table: its realized and/or goal values by period, as bars
 * (tipoGrafico 0) or lines (1).
 */
public class AuxBuildChart {

    private final boolean realizado;
    private final boolean meta;
    private final short tipoGrafico;

    public AuxBuildChart(boolean realizado, boolean meta, short tipoGrafico) {
        this.realizado = realizado;
        this.meta = meta;
        this.tipoGrafico = tipoGrafico;
    }

    public JComponent buildChart(ControleContLinha linha) {
        DefaultCategoryDataset dados = new DefaultCategoryDataset();
        for (ControleContLinhaVlr vlr : linha.getValoresLinhas()) {
            // A value with no period gets the empty string as its category. Two values with the
            // same category key share one slot, and addValue replaces the earlier value for that
            // series.
            String periodo = vlr.getIntervaloControleCont() != null ? vlr.getIntervaloControleCont().getDescricao() : "";
            if (realizado) {
                dados.addValue(vlr.getValorRealizado(), "Realizado", periodo);
            }
            if (meta) {
                dados.addValue(vlr.getValorMeta(), "Meta", periodo);
            }
        }
        // Only 0 gives a bar chart; 1, 2 or any other value gives a line chart. With both flags
        // false the dataset stays empty and the chart shows no data.
        JFreeChart chart = tipoGrafico == 0
                ? ChartFactory.createBarChart(linha.toString(), "Período", "Valor", dados)
                : ChartFactory.createLineChart(linha.toString(), "Período", "Valor", dados);
        return new ChartPanel(chart);
    }
}

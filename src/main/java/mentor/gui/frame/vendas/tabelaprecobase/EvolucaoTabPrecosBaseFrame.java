package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.model.vo.PreTabelaPrecoBaseProduto;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;

import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.query.Query;

/**
 * The evolution of a product's prices in a base price table: each price pre-table linked to the
 * table that changed the product, by estimated date, with its previous and new cost and price.
 */
public class EvolucaoTabPrecosBaseFrame extends ContatoPanel {

    private final DefaultTableModel model = new DefaultTableModel(new Object[]{"Data", "Pré-Tabela", "Custo Anterior", "Custo",
        "Venda Anterior", "Venda", "Margem %"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };

    public EvolucaoTabPrecosBaseFrame() {
        super(new BorderLayout());
        setBorder(BorderFactory.createTitledBorder("Evolução de Preços"));
        add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
    }

    /**
     * Sets the panel up to be shown inside another screen, whose tab already names it.
     */
    public void setParamsInternalFrame() {
        setBorder(null);
    }

    /**
     * Shows the changes of the product's prices in the table, those estimated between the dates
     * given (either may be null: no limit). The tipo given by the callers (0) selects nothing
     * else: no caller shows another value.
     */
    public void showEvolucaoPrecosProduto(TabelaPrecoBase tabela, Produto produto, short tipo, Date dataInicial, Date dataFinal) {
        model.setRowCount(0);
        if (tabela == null || produto == null) {
            return;
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select p from PreTabelaPrecoBaseProduto p join p.preTabelaPrecoBase t"
                + " where p.produto = :produto and exists (select v.identificador from PreTabelaPrecoBaseTabBaseVinc v"
                + " where v.preTabelaPrecoBase = t and v.tabelaVinculada = :tabela)"
                + (dataInicial != null ? " and t.dataEstimada >= :dataInicial" : "")
                + (dataFinal != null ? " and t.dataEstimada <= :dataFinal" : "")
                + " order by t.dataEstimada, t.identificador");
        q.setParameter("produto", produto);
        q.setParameter("tabela", tabela);
        if (dataInicial != null) {
            q.setParameter("dataInicial", dataInicial);
        }
        if (dataFinal != null) {
            q.setParameter("dataFinal", dataFinal);
        }
        for (PreTabelaPrecoBaseProduto p : (List<PreTabelaPrecoBaseProduto>) q.list()) {
            model.addRow(new Object[]{p.getPreTabelaPrecoBase().getDataEstimada(), p.getPreTabelaPrecoBase().getDescricao(),
                p.getValorCustoAnt(), p.getValorCusto(), p.getValorVendaAnt(), p.getValorVenda(), p.getMargemLucro()});
        }
    }
}

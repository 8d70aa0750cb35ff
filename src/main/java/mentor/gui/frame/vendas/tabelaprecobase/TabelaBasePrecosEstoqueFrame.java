/*
 * Panel listing each item of the table handed to setTabelaPrecoBase. For each item it shows the
 * sale price, the product's stock quantity today in the logged company, and price times quantity.
 * The caller sets the table and the Pesquisar button fills the grid, so the grid stays empty until
 * the button is pressed. Every search runs one balance query per item. Setting another table
 * clears the rows shown.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * The sale price of each item of a base price table beside the product's stock balance today in
 * the logged company, and the stock's value at that price; loaded on request.
 */
public class TabelaBasePrecosEstoqueFrame extends ContatoPanel {

    private static final TLogger logger = TLogger.get(TabelaBasePrecosEstoqueFrame.class);
    /**
     * Read-only model; the order of the column names must match the arrays passed to addRow in
     * pesquisar.
     */
    private final DefaultTableModel model = new DefaultTableModel(new Object[]{"Id. Produto", "Produto", "Valor Venda", "Saldo Estoque",
        "Valor em Estoque"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    /**
     * Null until setTabelaPrecoBase is called; pesquisar then shows nothing.
     */
    private TabelaPrecoBase tabelaPrecoBase;

    public TabelaBasePrecosEstoqueFrame() {
        super(new BorderLayout());
        JButton btnPesquisar = new JButton("Pesquisar");
        btnPesquisar.addActionListener(e -> pesquisar());
        JPanel pnl = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnl.add(btnPesquisar);
        add(pnl, BorderLayout.NORTH);
        add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
    }

    /**
     * The table whose items are shown (none when null); the rows shown before are cleared.
     */
    public void setTabelaPrecoBase(TabelaPrecoBase tabelaPrecoBase) {
        this.tabelaPrecoBase = tabelaPrecoBase;
        model.setRowCount(0);
    }

    private void pesquisar() {
        // Clears first, so pressing Pesquisar again replaces the rows instead of adding to them.
        model.setRowCount(0);
        if (tabelaPrecoBase == null || tabelaPrecoBase.getProdutos() == null) {
            return;
        }
        try {
            // One instant is shared by all items, so every balance is taken at the same cutoff.
            Date hoje = new Date();
            for (TabelaPrecoBaseProduto t : tabelaPrecoBase.getProdutos()) {
                // The enum arguments choose the kind of balance and the stock centres counted;
                // only its quantity is read below.
                SaldoEstoqueGeralBasico saldo = SaldoEstoqueUtilities.findSaldoProdutoBasico(t.getProduto(), hoje, StaticObjects.getLogedEmpresa(),
                        EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_PRODUTO, EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
                        EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                        EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                        EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(), null);
                // A missing balance or quantity counts as zero. Example: a sale price of 12.5 and
                // a quantity of 4 give a stock value of 50.0.
                double qtd = saldo != null && saldo.getQuantidade() != null ? saldo.getQuantidade() : 0.0;
                double venda = t.getValorVenda() != null ? t.getValorVenda() : 0.0;
                model.addRow(new Object[]{t.getProduto().getIdentificador(), t.getProduto().getNome(), venda, qtd, venda * qtd});
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os saldos: " + ex.getMessage());
        }
    }
}

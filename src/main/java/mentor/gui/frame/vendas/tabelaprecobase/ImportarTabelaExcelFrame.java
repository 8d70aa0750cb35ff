/*
 * Lets the user pick a base price table and an .xls file, then reads the file's first sheet row by
 * row and writes each row's cost and sale price into the table item for that product. If the table
 * has no item for the product, a new one is created. The combo box is filled once, when the dialog
 * is built. importar reads the combo and the path field and calls numero to turn each cell into a
 * Double. All items are saved in one call after the loop, so a row with an unknown product stops
 * the import before anything is saved.
 */
package mentor.gui.frame.vendas.tabelaprecobase;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.tabelaprecobaseproduto.ServiceTabelaPrecoBaseProdutoImpl;
import com.touchcomp.basementorspringcontext.Context;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * Imports the prices of a base price table from an Excel (.xls) sheet: after a header row, each
 * row holds the product's identifier (column A), its cost (B) and its sale price (C); an empty
 * cell keeps the item's value, and a product the table lacks is added to it.
 */
public class ImportarTabelaExcelFrame extends JDialog {

    private static final TLogger logger = TLogger.get(ImportarTabelaExcelFrame.class);
    /**
     * Holds the raw query results; importar casts the selected one to TabelaPrecoBase.
     */
    private final JComboBox cmbTabela = new JComboBox();
    private final JTextField txtArquivo = new JTextField(30);

    private ImportarTabelaExcelFrame() {
        setTitle("Importar Tabela de Preços do Excel");
        setModal(true);
        // Runs once per dialog, so a table created while the dialog is open is not offered until
        // the dialog is opened again.
        for (Object o : CoreBdUtil.getInstance().getSession().createQuery("from TabelaPrecoBase t order by t.descricao").list()) {
            cmbTabela.addItem(o);
        }
        JButton btnArquivo = new JButton("...");
        btnArquivo.addActionListener(e -> {
            JFileChooser fc = new JFileChooser();
            // The filter only narrows what the chooser lists; a path typed into the field is read
            // as it stands, and HSSFWorkbook reads only the older binary .xls format.
            fc.setFileFilter(new FileNameExtensionFilter("Excel 97-2003 (*.xls)", "xls"));
            if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                txtArquivo.setText(fc.getSelectedFile().getAbsolutePath());
            }
        });
        JPanel pnlArquivo = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        pnlArquivo.add(txtArquivo);
        pnlArquivo.add(btnArquivo);
        JPanel pnl = new JPanel(new GridLayout(0, 2, 5, 5));
        pnl.add(new JLabel("Tabela de Preços"));
        pnl.add(cmbTabela);
        pnl.add(new JLabel("Arquivo"));
        pnl.add(pnlArquivo);
        JButton btnImportar = new JButton("Importar");
        btnImportar.addActionListener(e -> importar());
        JButton btnFechar = new JButton("Fechar");
        btnFechar.addActionListener(e -> dispose());
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnImportar);
        pnlBotoes.add(btnFechar);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pnl, BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(null);
    }

    /**
     * The dialog is modal, so this call blocks until the user closes it.
     */
    public static void showDialog() {
        new ImportarTabelaExcelFrame().setVisible(true);
    }

    /**
     * Builds the list of items from the sheet, saves them together and reports how many rows were
     * taken; any failure shows an error and saves nothing.
     */
    private void importar() {
        TabelaPrecoBase tabela = (TabelaPrecoBase) cmbTabela.getSelectedItem();
        // Stops when no table is selected or the path is blank.
        if (tabela == null || txtArquivo.getText().trim().isEmpty()) {
            DialogsHelper.showError("Informe a tabela de preços e o arquivo.");
            return;
        }
        ServiceTabelaPrecoBaseProdutoImpl service = Context.get(ServiceTabelaPrecoBaseProdutoImpl.class);
        List<TabelaPrecoBaseProduto> itens = new ArrayList<>();
        // Both the stream and the workbook are closed on every exit. A missing file, an unreadable
        // format or text that is not a number in a price cell (numero throws
        // NumberFormatException) all end in the catch below.
        try (InputStream in = new FileInputStream(new File(txtArquivo.getText().trim())); HSSFWorkbook wb = new HSSFWorkbook(in)) {
            Sheet sheet = wb.getSheetAt(0);
            // Iterating a Sheet visits only rows stored in the file, so rows that were never
            // written are not seen at all.
            for (Row row : sheet) {
                // Row 0 is always treated as a header, whatever it holds; a later row with an
                // empty or non-numeric column A is skipped.
                Double idProduto = row.getRowNum() == 0 ? null : numero(row.getCell(0));
                if (idProduto == null) {
                    continue;
                }
                // The id is truncated, so a cell holding 12.7 looks up product 12.
                Produto produto = CoreBdUtil.getInstance().getSession().get(Produto.class, idProduto.longValue());
                if (produto == null) {
                    // getRowNum is zero-based, so adding one gives the row number the spreadsheet
                    // shows. Returning here discards every row read so far.
                    DialogsHelper.showError("Produto " + idProduto.longValue() + " (linha " + (row.getRowNum() + 1) + ") não encontrado.");
                    return;
                }
                // An item that already exists is reused, so fields the sheet does not carry keep
                // their values.
                TabelaPrecoBaseProduto t = service.getTabelaPrecoBaseProd(tabela, produto);
                if (t == null) {
                    t = new TabelaPrecoBaseProduto();
                    t.setTabelaPrecoBase(tabela);
                    t.setProduto(produto);
                    // New items start active.
                    t.setAtivo((short) 1);
                }
                Double custo = numero(row.getCell(1));
                // An empty cost cell leaves the stored cost unchanged.
                if (custo != null) {
                    t.setValorCusto(custo);
                }
                Double venda = numero(row.getCell(2));
                // The sale price is the sheet's value, else the item's current price, else 0.0. It
                // goes through the same utility call the items grid uses when a sale price is
                // edited.
                CoreUtilityFactory.getUtilityTabelaPrecosBase().atualizarValoresAposAtValorVenda(t, venda != null ? venda
                        : (t.getValorVenda() != null ? t.getValorVenda() : 0.0));
                itens.add(t);
            }
            // The count reported is the number of rows taken, not the number of distinct products.
            service.salvarAtualizarProd(itens);
            DialogsHelper.showInfo(itens.size() + " produto(s) importado(s).");
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao importar a planilha: " + ex.getMessage());
        }
    }

    /**
     * Returns numeric cells and formulas with a cached numeric result as they are, and parses
     * non-blank text. Returns null for a missing or blank cell, a boolean or error cell, or a
     * formula whose cached result is not a number.
     */
    private static Double numero(Cell cell) {
        if (cell == null) {
            return null;
        }
        if (cell.getCellType() == CellType.NUMERIC
                || (cell.getCellType() == CellType.FORMULA && cell.getCachedFormulaResultType() == CellType.NUMERIC)) {
            return cell.getNumericCellValue();
        }
        if (cell.getCellType() == CellType.STRING && !cell.getStringCellValue().trim().isEmpty()) {
            // Example: "1.234,56" has a comma, so the dots are dropped and the comma becomes a
            // point, giving 1234.56. "1234.56" has no comma and is parsed as it is.
            String s = cell.getStringCellValue().trim();
            // A decimal comma ("1.234,56") or a plain decimal point ("1234.56").
            return Double.valueOf(s.indexOf(',') >= 0 ? s.replace(".", "").replace(',', '.') : s);
        }
        return null;
    }
}

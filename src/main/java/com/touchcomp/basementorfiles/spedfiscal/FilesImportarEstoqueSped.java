/*
 * importarEstoqueSped opens the workbook and walks the chosen row range. For each row with a first
 * cell, it resolves the product through findProduto and converts the two value cells through
 * getNumero. Resolved rows go to addItem, which merges them by product; the others become numbered
 * messages in the FileResultParser. The list is set as the result whatever the status, so a run
 * with errors still returns the items that did resolve.
 */
package com.touchcomp.basementorfiles.spedfiscal;

import com.touchcomp.basementor.model.vo.InventarioSped;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SpedFiscal;
import com.touchcomp.basementorfiles.result.FileResultParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.stereotype.Component;

/**
 * Reads the stock inventory (block H of the SPED Fiscal) from a spreadsheet: the first sheet, one
 * item a row, with the product (its identifier or its auxiliary code) in the first column, the
 * quantity in the second and the unit value in the third.
 */
@Component
public class FilesImportarEstoqueSped {

    /**
     * toString returns the description, so anything that renders the constant as text shows it
     * rather than the constant name.
     */
    public enum TipoIdentificacaoProd {

        IDENTIFICADOR("Identificador do produto"),
        CODIGO_AUXILIAR("Código auxiliar do produto");

        private final String descricao;

        TipoIdentificacaoProd(String descricao) {
            this.descricao = descricao;
        }

        @Override
        public String toString() {
            return descricao;
        }
    }

    /**
     * Reads the rows from linhaIn to endLine (0-based; an endLine of 0 reads to the last row). With
     * append, the items read are added to the inventory the record already has, summing those of
     * the same product.
     */
    public FileResultParser<List<InventarioSped>> importarEstoqueSped(File file, SpedFiscal sped, TipoIdentificacaoProd tipoIdent,
            int linhaIn, int endLine, boolean append) {
        FileResultParser<List<InventarioSped>> res = new FileResultParser<>();
        List<InventarioSped> itens = new ArrayList<>();
        // The list is new, but the items copied into it are the record's own objects, so merges
        // made by addItem change the record's existing entries directly.
        if (append && sped.getInventarioSped() != null) {
            itens.addAll(sped.getInventarioSped());
        }
        DataFormatter formatter = new DataFormatter();
        try (Workbook workbook = WorkbookFactory.create(file)) {
            Sheet sheet = workbook.getSheetAt(0);
            // getLastRowNum is 0-based and inclusive: endLine 500 on a sheet whose last row index
            // is 120 stops at 120, and endLine 0 or below reads to the end.
            int ultima = endLine > 0 ? Math.min(endLine, sheet.getLastRowNum()) : sheet.getLastRowNum();
            for (int i = Math.max(linhaIn, 0); i <= ultima; i++) {
                Row row = sheet.getRow(i);
                // Missing rows and rows whose first cell shows no text are skipped without an
                // error.
                if (row == null || formatter.formatCellValue(row.getCell(0)).trim().isEmpty()) {
                    continue;
                }
                String codigo = formatter.formatCellValue(row.getCell(0)).trim();
                Produto produto = findProduto(codigo, tipoIdent);
                Double quantidade = getNumero(row.getCell(1));
                Double valorUnitario = getNumero(row.getCell(2));
                if (produto == null) {
                    res.addErro("Linha " + (i + 1) + ": produto " + codigo + " não encontrado.");
                } else if (quantidade == null || valorUnitario == null) {
                    res.addErro("Linha " + (i + 1) + ": quantidade ou valor unitário inválido.");
                } else {
                    addItem(itens, produto, quantidade, valorUnitario);
                }
            }
        } catch (Exception ex) {
            // A failure opening the workbook, reading it or querying a product ends the loop with
            // one message; items gathered so far are still returned.
            res.addErro("Erro ao ler o arquivo: " + ex.getMessage());
        }
        res.setResult(itens);
        return res;
    }

    /**
     * Merges into the first item with the same product and no pessoa, keeping a weighted average:
     * 10 units worth 50.00 plus 5 at 4.00 give quantity 15, total 70.00 and unit 70/15 ≈ 4.6667.
     */
    private void addItem(List<InventarioSped> itens, Produto produto, Double quantidade, Double valorUnitario) {
        for (InventarioSped item : itens) {
            if (produto.equals(item.getProduto()) && item.getPessoa() == null) {
                double qtd = nvl(item.getQuantidade()) + quantidade;
                double total = nvl(item.getVlrItem()) + quantidade * valorUnitario;
                item.setQuantidade(qtd);
                item.setVlrItem(total);
                // When the summed quantity is 0, for example 5 plus -5, the division is skipped
                // and this row's unit value is kept.
                item.setValorUnitario(qtd != 0 ? total / qtd : valorUnitario);
                return;
            }
        }
        InventarioSped item = new InventarioSped();
        item.setProduto(produto);
        // Goods of the company in its own possession (IND_PROP 0)
        item.setIndicadorPropriedade((short) 0);
        item.setQuantidade(quantidade);
        item.setValorUnitario(valorUnitario);
        item.setVlrItem(quantidade * valorUnitario);
        item.setInfComplInventario(new ArrayList<>());
        itens.add(item);
    }

    private double nvl(Double valor) {
        return valor != null ? valor : 0.0;
    }

    private Double getNumero(Cell cell) {
        if (cell == null) {
            return null;
        }
        // Numeric cells, and formulas whose cached result is numeric, are read as stored, whatever
        // number format the sheet shows.
        if (cell.getCellType() == CellType.NUMERIC
                || (cell.getCellType() == CellType.FORMULA && cell.getCachedFormulaResultType() == CellType.NUMERIC)) {
            return cell.getNumericCellValue();
        }
        try {
            // Other cells are parsed as Brazilian text: "1.234,56" loses its dots, its comma
            // becomes a point, giving 1234.56. Blank text fails to parse and yields null, which
            // the caller reports.
            return Double.valueOf(new DataFormatter().formatCellValue(cell).trim().replace(".", "").replace(",", "."));
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    private Produto findProduto(String codigo, TipoIdentificacaoProd tipoIdent) {
        if (tipoIdent == TipoIdentificacaoProd.IDENTIFICADOR) {
            try {
                // A code that is not a whole number, such as "12A", makes Long.valueOf throw, and
                // the row is reported as product not found.
                return CoreBdUtil.getInstance().getSession().get(Produto.class, Long.valueOf(codigo));
            } catch (NumberFormatException ex) {
                return null;
            }
        }
        // Exact match on the trimmed text; setMaxResults(1) keeps one product when several share
        // the code, and no ordering decides which.
        List<Produto> produtos = CoreBdUtil.getInstance().getSession()
                .createQuery("from Produto p where p.codigoAuxiliar = :codigo")
                .setParameter("codigo", codigo)
                .setMaxResults(1)
                .list();
        return produtos.isEmpty() ? null : produtos.get(0);
    }
}

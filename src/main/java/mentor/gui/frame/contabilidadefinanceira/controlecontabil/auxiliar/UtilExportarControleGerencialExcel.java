/*
 * Builds a single sheet named after the index and writes it to the given file in XLS format. Row 0
 * is a header whose period labels come only from the first line's values. Each following row holds
 * one line's label in column 0. After the label, each period gets up to four cells, always in the
 * order goal, realized, difference, percentage, as the flags select. Header and data columns only
 * line up when every line has as many values as the first line, in the same period order.
 */
package mentor.gui.frame.contabilidadefinanceira.controlecontabil.auxiliar;

import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorexceptions.exceptions.impl.parse.ExceptionParseObject;
import com.touchcomp.basementortools.tools.excel.ToolExcel;
import com.touchcomp.basementortools.tools.excel.model.ExcelSheet;
import com.touchcomp.basementortools.tools.excel.model.ExcelType;

import java.io.File;
import java.util.List;

import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinha;
import mentor.gui.frame.contabilidadefinanceira.controlecontabil.vo.ControleContLinhaVlr;

/**
 * Writes the control table to a spreadsheet: a line of the index a row, and for each period the
 * values shown on screen (goal, realized, goal less realized, goal reached %).
 */
public class UtilExportarControleGerencialExcel {

    private final File arquivo;
    private final IndiceEconomico indice;
    private final List<ControleContLinha> linhas;
    /**
     * The four flags are read in the same order for the header and for every data row, so the cell
     * count per period is the same throughout.
     */
    private final boolean exibirMeta;
    private final boolean exibirRealizado;
    private final boolean exibirPercMetaRealizado;
    private final boolean exibirDiferencaMetaRealizado;

    public UtilExportarControleGerencialExcel(File arquivo, IndiceEconomico indice, List<ControleContLinha> linhas, boolean exibirMeta,
            boolean exibirRealizado, boolean exibirPercMetaRealizado, boolean exibirDiferencaMetaRealizado) {
        this.arquivo = arquivo;
        this.indice = indice;
        this.linhas = linhas;
        this.exibirMeta = exibirMeta;
        this.exibirRealizado = exibirRealizado;
        this.exibirPercMetaRealizado = exibirPercMetaRealizado;
        this.exibirDiferencaMetaRealizado = exibirDiferencaMetaRealizado;
    }

    public File exportar() throws ExceptionIO, ExceptionParseObject {
        ExcelSheet sheet = new ExcelSheet();
        sheet.setName(indice.getDescricao());
        ExcelSheet.Row cabecalho = sheet.newRow(0);
        cabecalho.newCell(0).setString("Linha");
        // With no lines the header holds only "Linha" and no data rows follow.
        if (!linhas.isEmpty()) {
            int col = 1;
            for (ControleContLinhaVlr vlr : linhas.get(0).getValoresLinhas()) {
                // A period with no interval gets no prefix, so its headers read just "Meta", "Rel"
                // and so on. A description D gives "D Meta", "D Rel" and so on.
                String periodo = vlr.getIntervaloControleCont() != null ? vlr.getIntervaloControleCont().getDescricao() + " " : "";
                if (exibirMeta) {
                    cabecalho.newCell(col++).setString(periodo + "Meta");
                }
                if (exibirRealizado) {
                    cabecalho.newCell(col++).setString(periodo + "Rel");
                }
                if (exibirDiferencaMetaRealizado) {
                    cabecalho.newCell(col++).setString(periodo + "Meta-Rel");
                }
                if (exibirPercMetaRealizado) {
                    cabecalho.newCell(col++).setString(periodo + "Meta/Rel");
                }
            }
        }
        int nrLinha = 1;
        for (ControleContLinha linha : linhas) {
            ExcelSheet.Row row = sheet.newRow(nrLinha++);
            row.newCell(0).setString(linha.toString());
            // Example: with exibirMeta and exibirPercMetaRealizado set and two periods, the first
            // period fills columns 1 and 2 and the second fills columns 3 and 4.
            int col = 1;
            for (ControleContLinhaVlr vlr : linha.getValoresLinhas()) {
                if (exibirMeta) {
                    row.newCell(col++).setNumeric(vlr.getValorMeta());
                }
                if (exibirRealizado) {
                    row.newCell(col++).setNumeric(vlr.getValorRealizado());
                }
                if (exibirDiferencaMetaRealizado) {
                    // The difference goes in as a text cell because the value object stores it as
                    // a String; the other three cells are numeric.
                    row.newCell(col++).setString(vlr.getDifMetaReal());
                }
                if (exibirPercMetaRealizado) {
                    row.newCell(col++).setNumeric(vlr.getPercMetaReal());
                }
            }
        }
        // A write or conversion failure comes out of ToolExcel as ExceptionIO or
        // ExceptionParseObject. On success, the same File passed to the constructor is returned.
        ToolExcel.write(arquivo, ExcelType.XLS, sheet);
        return arquivo;
    }
}

package mentor.gui.frame.rh.aberturaperiodo;

import com.touchcomp.basementor.model.vo.AberturaPeriodo;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.MovimentoFolha;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Writes the spreadsheet of events that the payroll imports: one row a collaborator (registration
 * as text, name, value and reference to fill in) after a header, and a last row whose
 * registration is "0", where the import stops.
 */
public class GerarPlanilhaEventosPanel {

    /**
     * The spreadsheet of the collaborators of the period opening's payrolls, saved where the user
     * chooses.
     */
    public static void showPlanilhaEventos(AberturaPeriodo abertura) {
        List<Colaborador> colaboradores = new ArrayList<>();
        for (MovimentoFolha mov : abertura.getMovimentoFolha()) {
            colaboradores.add(mov.getColaborador());
        }
        gravarPlanilha(colaboradores, "PlanilhaEventos" + abertura.getIdentificador() + ".xls");
    }

    static void gravarPlanilha(List<Colaborador> colaboradores, String nomeSugerido) {
        File file = ContatoFileChooserUtilities.getDirectoryAndFileToSave(nomeSugerido);
        if (file == null) {
            return;
        }
        try (HSSFWorkbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            HSSFSheet sheet = workbook.createSheet("Eventos");
            HSSFRow cabecalho = sheet.createRow(0);
            cabecalho.createCell(0).setCellValue("Registro");
            cabecalho.createCell(1).setCellValue("Colaborador");
            cabecalho.createCell(2).setCellValue("Valor");
            cabecalho.createCell(3).setCellValue("Referência");
            int linha = 1;
            for (Colaborador c : colaboradores) {
                HSSFRow row = sheet.createRow(linha++);
                row.createCell(0).setCellValue(c.getNumeroRegistro());
                row.createCell(1).setCellValue(c.getPessoa().getNome());
                row.createCell(2).setCellValue(0.0);
                row.createCell(3).setCellValue(0.0);
            }
            HSSFRow fim = sheet.createRow(linha);
            fim.createCell(0).setCellValue("0");
            workbook.write(out);
            DialogsHelper.showInfo("Planilha gerada: " + file.getAbsolutePath());
        } catch (IOException ex) {
            DialogsHelper.showError("Erro ao gerar a planilha: " + ex.getMessage());
        }
    }
}

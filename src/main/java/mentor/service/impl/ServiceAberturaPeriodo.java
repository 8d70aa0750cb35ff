package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Numbers the payroll period openings.
 */
public class ServiceAberturaPeriodo extends Service {

    /**
     * The next order number of the company's openings of the same period (1 for the first).
     */
    public Short findProxNrIndiceAbertura(CoreRequestContext request) {
        Number max = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(a.indice) from AberturaPeriodo a where a.empresa.identificador = :idEmpresa"
                        + " and a.dataInicio = :dataInicial and a.dataFinal = :dataFinal")
                .setParameter("idEmpresa", request.getAttribute("idEmpresa"))
                .setParameter("dataInicial", (Date) request.getAttribute("dataInicial"))
                .setParameter("dataFinal", (Date) request.getAttribute("dataFinal"))
                .uniqueResult();
        return (short) (max != null ? max.intValue() + 1 : 1);
    }

    /**
     * Writes PLANILHA_PONTO.xls in the directory "diretorio": a line per collaborator of
     * "colaboradores" and day from "periodoInicial" to "periodoFinal", with the columns of the
     * punches to fill in. The sheet "planilhaPonto" of the RH company is the model when it can be
     * read; "horaFinalInformada" is the hour the day ends at.
     */
    public File gerarPlanilhaPonto(CoreRequestContext request) throws ExceptionService {
        List<Colaborador> colaboradores = (List<Colaborador>) request.getAttribute("colaboradores");
        Date inicio = (Date) request.getAttribute("periodoInicial");
        Date fim = (Date) request.getAttribute("periodoFinal");
        Double horaFinal = (Double) request.getAttribute("horaFinalInformada");
        String modelo = (String) request.getAttribute("planilhaPonto");
        File saida = new File((String) request.getAttribute("diretorio"), "PLANILHA_PONTO.xls");
        try (Workbook wb = abrirModelo(modelo); OutputStream out = new FileOutputStream(saida)) {
            Sheet sheet = wb.getNumberOfSheets() > 0 ? wb.getSheetAt(0) : wb.createSheet("PONTO");
            int linha = sheet.getPhysicalNumberOfRows() > 0 ? sheet.getLastRowNum() + 1 : 0;
            if (linha == 0) {
                String[] titulos = {"REGISTRO", "COLABORADOR", "PIS", "DATA", "ENTRADA1", "SAIDA1", "ENTRADA2", "SAIDA2", "HORA_FINAL"};
                Row r = sheet.createRow(linha++);
                for (int i = 0; i < titulos.length; i++) {
                    r.createCell(i).setCellValue(titulos[i]);
                }
            }
            for (Colaborador c : colaboradores) {
                Calendar dia = Calendar.getInstance();
                dia.setTime(inicio);
                while (!dia.getTime().after(fim)) {
                    Row r = sheet.createRow(linha++);
                    r.createCell(0).setCellValue(c.getNumeroRegistro() == null ? "" : c.getNumeroRegistro());
                    r.createCell(1).setCellValue(c.getPessoa() == null ? "" : c.getPessoa().getNome());
                    r.createCell(2).setCellValue(c.getNumeroPis() == null ? "" : c.getNumeroPis());
                    r.createCell(3).setCellValue(ToolDate.dateToStr(dia.getTime()));
                    if (horaFinal != null) {
                        r.createCell(8).setCellValue(horaFinal);
                    }
                    dia.add(Calendar.DAY_OF_MONTH, 1);
                }
            }
            wb.write(out);
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gerar a planilha de ponto: " + ex.getMessage(), ex);
        }
        return saida;
    }

    private static Workbook abrirModelo(String modelo) throws IOException {
        if (modelo != null && new File(modelo).canRead()) {
            try (InputStream in = new FileInputStream(modelo)) {
                return new HSSFWorkbook(in);
            }
        }
        return new HSSFWorkbook();
    }
}

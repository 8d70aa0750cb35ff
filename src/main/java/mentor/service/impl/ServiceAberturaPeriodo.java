/*
 * Backs three payroll tasks that share no state: numbering the openings of one period, writing an
 * .xls time-clock sheet, and importing worker-credit contracts as consigned deductions. The import
 * runs in stages: the RH company's calculation type is found once, each file is read into
 * ExcelSheet rows, the title row is mapped to logical column names, and each data row becomes a
 * deduction with its monthly entries. The deductions are held in memory and saved in one call at
 * the end, so a failing line stops the import before anything is saved. The sheet writer starts
 * from an optional .xls model and appends to it.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.CadastroEventoConsignado;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.excel.ToolExcel;
import com.touchcomp.basementortools.tools.excel.model.ExcelSheet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.service.Service;
import mentor.utilities.evento.CadastroEventoConsignadoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

/**
 * Numbers the payroll period openings, writes the time-clock sheet and reads the worker-credit
 * files.
 */
public class ServiceAberturaPeriodo extends Service {

    /**
     * The next order number of the company's openings of the same period (1 for the first).
     */
    public Short findProxNrIndiceAbertura(CoreRequestContext request) {
        // Openings match on company identifier and the exact start and end dates, so a different
        // date range counts as another period.
        Number max = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(a.indice) from AberturaPeriodo a where a.empresa.identificador = :idEmpresa"
                        + " and a.dataInicio = :dataInicial and a.dataFinal = :dataFinal")
                .setParameter("idEmpresa", request.getAttribute("idEmpresa"))
                .setParameter("dataInicial", (Date) request.getAttribute("dataInicial"))
                .setParameter("dataFinal", (Date) request.getAttribute("dataFinal"))
                .uniqueResult();
        // With no opening yet max is null and the result is 1; with openings numbered 1 and 2 the
        // next is 3.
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
        // The file name is fixed, so an earlier sheet in the same directory is overwritten when
        // the stream opens.
        File saida = new File((String) request.getAttribute("diretorio"), "PLANILHA_PONTO.xls");
        // Try-with-resources closes both the workbook and the output stream, also when writing
        // fails.
        try (Workbook wb = abrirModelo(modelo); OutputStream out = new FileOutputStream(saida)) {
            // A fresh workbook has no sheets, so one named PONTO is created; with a model, its
            // first sheet is filled.
            Sheet sheet = wb.getNumberOfSheets() > 0 ? wb.getSheetAt(0) : wb.createSheet("PONTO");
            // getLastRowNum is the zero-based index of the last row, so appending starts one below
            // it; an empty sheet starts at row 0.
            int linha = sheet.getPhysicalNumberOfRows() > 0 ? sheet.getLastRowNum() + 1 : 0;
            // Titles are written only on an empty sheet, so a model that already has its own
            // header keeps it and gets the data rows beneath.
            if (linha == 0) {
                String[] titulos = {"REGISTRO", "COLABORADOR", "PIS", "DATA", "ENTRADA1", "SAIDA1", "ENTRADA2", "SAIDA2", "HORA_FINAL"};
                Row r = sheet.createRow(linha++);
                for (int i = 0; i < titulos.length; i++) {
                    r.createCell(i).setCellValue(titulos[i]);
                }
            }
            // Each collaborator restarts at the initial date and gets one row per day including
            // both ends: two collaborators over three days give six rows, and an end before the
            // start gives none.
            for (Colaborador c : colaboradores) {
                Calendar dia = Calendar.getInstance();
                dia.setTime(inicio);
                while (!dia.getTime().after(fim)) {
                    Row r = sheet.createRow(linha++);
                    // A missing registration, person or PIS leaves an empty string in the cell
                    // instead of failing.
                    r.createCell(0).setCellValue(c.getNumeroRegistro() == null ? "" : c.getNumeroRegistro());
                    r.createCell(1).setCellValue(c.getPessoa() == null ? "" : c.getPessoa().getNome());
                    r.createCell(2).setCellValue(c.getNumeroPis() == null ? "" : c.getNumeroPis());
                    r.createCell(3).setCellValue(ToolDate.dateToStr(dia.getTime()));
                    // Columns 4 to 7 stay empty for the punches to be filled in; column 8 gets the
                    // final hour only when one was informed.
                    if (horaFinal != null) {
                        r.createCell(8).setCellValue(horaFinal);
                    }
                    dia.add(Calendar.DAY_OF_MONTH, 1);
                }
            }
            wb.write(out);
        } catch (IOException ex) {
            // Any read or write error is rethrown as ExceptionService with the cause attached.
            throw new ExceptionService("Erro ao gerar a planilha de ponto: " + ex.getMessage(), ex);
        }
        return saida;
    }

    /**
     * Reads the worker-credit (eConsignado) files in "files", a .csv (";" or "," between the
     * columns) or .xls with a line of column titles and then a contract a line, and saves for each
     * contract not yet registered a consigned deduction of the company of "empresaRh", with its
     * monthly entries on the RH company's eConsignado event. The columns are known by their titles:
     * the worker's CPF or registration (matrícula), the contract number and its start date, the
     * bank, the installment value and count (or the total value) and the first discount month
     * (competência or início do desconto). Returns the deductions saved.
     */
    public List<CadastroEventoConsignado> lerCreditoConsignado(CoreRequestContext request) throws ExceptionService {
        List<File> files = (List<File>) request.getAttribute("files");
        EmpresaRh empresaRh = (EmpresaRh) request.getAttribute("empresaRh");
        // The calculation type is resolved before any file is opened, so without one the import
        // fails at once.
        TipoCalculoEvento evento = findTipoCalculoConsignado(empresaRh);
        List<CadastroEventoConsignado> lidos = new ArrayList<>();
        for (File file : files) {
            List<ExcelSheet.Row> linhas = lerLinhas(file).getRows();
            Map<Integer, String> colunas = new HashMap<>();
            // Only the first row is read as titles; a title mapping to a name an earlier column
            // already took is ignored, so the first CPF-like column wins.
            for (ExcelSheet.Cell c : linhas.isEmpty() ? new ArrayList<ExcelSheet.Cell>() : linhas.get(0).getCells()) {
                String coluna = colunaConsignado(c.asString());
                if (coluna != null && !colunas.containsValue(coluna)) {
                    colunas.put(c.getColumn(), coluna);
                }
            }
            // Data rows start after the title row; Math.min keeps subList valid for an empty file,
            // which then yields no rows.
            for (ExcelSheet.Row linha : linhas.subList(Math.min(1, linhas.size()), linhas.size())) {
                try {
                    CadastroEventoConsignado vo = lerContrato(linha, colunas, empresaRh, evento);
                    // A null result is a skipped row, not an error.
                    if (vo != null) {
                        lidos.add(vo);
                    }
                } catch (ExceptionBase | ParseException | NumberFormatException ex) {
                    throw new ExceptionService(file.getName() + ", linha " + (linha.getIndex() + 1) + ": " + ex.getMessage(), ex);
                }
            }
        }
        // Deductions from all the files are saved together, only after every row has been read.
        return (List<CadastroEventoConsignado>) simpleSaveCollection(CoreDAOFactory.getInstance().getDAOCadastroEventoConsignado(), lidos);
    }

    private static TipoCalculoEvento findTipoCalculoConsignado(EmpresaRh empresaRh) throws ExceptionService {
        List<TipoCalculoEvento> tipos = CoreBdUtil.getInstance().getSession()
                .createQuery("from TipoCalculoEvento t where t.evento = :evento order by t.identificador")
                .setParameter("evento", empresaRh.getEventoAjudaCompensatoria()).list();
        // When no type belongs to a payroll whose tipoFolha is 0, the lowest-identifier type is
        // used instead.
        for (TipoCalculoEvento t : tipos) {
            // the monthly payroll's calculation type first
            if (t.getTipoCalculo() != null && Short.valueOf((short) 0).equals(t.getTipoCalculo().getTipoFolha())) {
                return t;
            }
        }
        // An event with no calculation type at all stops the import with a message.
        if (tipos.isEmpty()) {
            throw new ExceptionService("Primeiro, cadastre o tipo de cálculo do evento do eConsignado da Empresa RH.");
        }
        return tipos.get(0);
    }

    private static ExcelSheet lerLinhas(File file) throws ExceptionService {
        try {
            // Any file whose name does not end in csv, in any letter case, is handed to ToolExcel.
            if (!file.getName().toLowerCase().endsWith("csv")) {
                return ToolExcel.read(file);
            }
            ExcelSheet sheet = new ExcelSheet();
            List<String> linhas = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
            // The separator is chosen from the first line only: a semicolon anywhere in it selects
            // the semicolon, otherwise the comma is used.
            String separador = !linhas.isEmpty() && linhas.get(0).contains(";") ? ";" : ",";
            for (int i = 0; i < linhas.size(); i++) {
                // The -1 limit keeps trailing empty fields, so a;; gives three values and the
                // column indexes stay aligned with the titles.
                String[] valores = linhas.get(i).split(separador, -1);
                ExcelSheet.Row r = sheet.newRow(i);
                for (int j = 0; j < valores.length; j++) {
                    // Double quotes are removed and spaces trimmed from each value, and cell
                    // indexes follow the field positions.
                    r.newCell(j).setString(valores[j].replace("\"", "").trim());
                }
            }
            return sheet;
        } catch (IOException | ExceptionBase ex) {
            throw new ExceptionService("Erro ao ler o arquivo " + file.getName() + ": " + ex.getMessage(), ex);
        }
    }

    private static String colunaConsignado(String titulo) {
        // Accents are stripped by decomposing to NFD and deleting the marks, then the text is
        // lowercased, so Matrícula and Competência match matricula and competencia.
        String t = titulo == null ? "" : Normalizer.normalize(titulo, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
        // The order of the tests settles overlaps: a title holding both contrato and início maps
        // to inicioContrato before the later início test is reached, while Início do desconto maps
        // to inicioDesconto.
        if (t.contains("cpf")) {
            return "cpf";
        } else if (t.contains("matricula")) {
            return "matricula";
        } else if (t.contains("contrato")) {
            return t.contains("inicio") || t.contains("data") ? "inicioContrato" : "contrato";
        } else if (t.contains("banco") || t.contains("instituicao")) {
            return "banco";
        } else if (t.contains("valor")) {
            // Valor da parcela maps to valorParcela and any other valor title to valorTotal; a
            // title holding parcelas without valor maps to parcelas, but a singular Parcela maps
            // to nothing.
            return t.contains("parcela") ? "valorParcela" : "valorTotal";
        } else if (t.contains("parcelas")) {
            return "parcelas";
        } else if (t.contains("competencia") || t.contains("inicio")) {
            return "inicioDesconto";
        }
        // A title that matches no test returns null, and its column is not read.
        return null;
    }

    private static CadastroEventoConsignado lerContrato(ExcelSheet.Row linha, Map<Integer, String> colunas, EmpresaRh empresaRh,
            TipoCalculoEvento evento) throws ExceptionBase, ParseException, ExceptionService {
        Map<String, ExcelSheet.Cell> v = new HashMap<>();
        for (ExcelSheet.Cell c : linha.getCells()) {
            // Only mapped columns with non-empty text are kept, keyed by their logical name.
            if (colunas.containsKey(c.getColumn()) && c.asString() != null && !c.asString().isEmpty()) {
                v.put(colunas.get(c.getColumn()), c);
            }
        }
        // Rows with neither CPF nor matrícula, such as blank trailing lines, are skipped without
        // error.
        if (!v.containsKey("cpf") && !v.containsKey("matricula")) {
            return null;
        }
        Colaborador colaborador = findColaboradorConsignado(empresaRh, v);
        String contrato = texto(v.get("contrato"));
        // A contract number already registered for this collaborator skips the row; rows without a
        // contract number are not checked for repeats.
        if (contrato != null && ((Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(c) from CadastroEventoConsignado c where c.colaborador = :colaborador and c.numeroContratoEmprestimo = :contrato")
                .setParameter("colaborador", colaborador).setParameter("contrato", contrato).uniqueResult()).intValue() > 0) {
            return null;
        }
        Integer parcelas = v.containsKey("parcelas") ? numero(v.get("parcelas")).intValue() : null;
        Date inicio = data(v.get("inicioDesconto"));
        // Without an installment count the value is 0.0 and the check below fails; otherwise it is
        // the installment value times the count, as 150.0 × 12 = 1800.0, or the total column,
        // which reads 0.0 when absent.
        Double valor = parcelas == null ? 0.0 : v.containsKey("valorParcela") ? numero(v.get("valorParcela")) * parcelas : numero(v.get("valorTotal"));
        if (parcelas == null || parcelas <= 0 || inicio == null || valor <= 0) {
            throw new ExceptionService("Informe o valor, a quantidade de parcelas e o início do desconto do contrato " + contrato + ".");
        }
        CadastroEventoConsignado vo = new CadastroEventoConsignado();
        vo.setEmpresa(empresaRh.getEmpresa());
        vo.setDataCadastro(new Date());
        vo.setColaborador(colaborador);
        vo.setEventoConsignado(evento);
        // Rounds to cents: 1799.996 becomes 1800.0.
        vo.setValor(Math.round(valor * 100) / 100.0);
        vo.setNrParcelas(parcelas);
        // the discount runs from the first day of its first month to the last day of the last one
        vo.setDataInicioDesconto(ToolDate.getDateFirstMonthDay(inicio));
        // With 12 installments and a first discount in March, nextMonth moves 11 months ahead to
        // February of the next year, whose last day ends the discount.
        vo.setDataFinalDesconto(ToolDate.getDateLastMonthDay(ToolDate.nextMonth(vo.getDataInicioDesconto(), parcelas - 1)));
        vo.setNumeroContratoEmprestimo(contrato);
        String banco = texto(v.get("banco"));
        // A bank text that starts with digits followed by anything else keeps only the leading
        // digits, so 001 - Name gives 001; a purely numeric or non-numeric text is kept whole.
        vo.setCodigoBanco(banco != null && banco.matches("\\d+\\D.*") ? banco.replaceAll("^(\\d+).*", "$1") : banco);
        vo.setDataInicioContrato(data(v.get("inicioContrato")));
        vo.setRenegociado((short) 0);
        // The entries are built from the deduction after all of its other fields are set.
        vo.setEventoColaborador(CadastroEventoConsignadoUtilities.createLancamentosConsignados(vo));
        return vo;
    }

    private static Colaborador findColaboradorConsignado(EmpresaRh empresaRh, Map<String, ExcelSheet.Cell> v) throws ExceptionService {
        String cpf = texto(v.get("cpf"));
        // CPF is used over registration when both are present; its digits are left-padded with
        // zeros to 11, so a sheet that dropped the leading zero of 01234567890 still matches, and
        // among several matches the latest admission is taken.
        List l = cpf != null
                ? CoreBdUtil.getInstance().getSession()
                        .createQuery("from Colaborador c where c.empresa = :empresa and c.pessoa.complemento.cnpj = :cpf order by c.dataAdmissao desc")
                        .setParameter("empresa", empresaRh.getEmpresa()).setParameter("cpf", String.format("%11s", cpf.replaceAll("\\D", "")).replace(' ', '0')).list()
                : CoreBdUtil.getInstance().getSession()
                        .createQuery("from Colaborador c where c.empresa = :empresa and c.numeroRegistro = :registro")
                        .setParameter("empresa", empresaRh.getEmpresa()).setParameter("registro", texto(v.get("matricula"))).list();
        // A collaborator that cannot be found aborts the whole import, naming the CPF or
        // registration that failed.
        if (l.isEmpty()) {
            throw new ExceptionService("Colaborador não encontrado: " + (cpf != null ? "CPF " + cpf : "matrícula " + texto(v.get("matricula"))) + ".");
        }
        return (Colaborador) l.get(0);
    }

    private static String texto(ExcelSheet.Cell c) {
        return c == null ? null : c.asString().trim();
    }

    private static Double numero(ExcelSheet.Cell c) throws ExceptionBase {
        // Numeric cells are read directly, and a missing cell counts as 0.0.
        if (c == null || c.getValue() instanceof Number) {
            return c == null ? 0.0 : c.asDouble();
        }
        // "1.234,56" as the Brazilian files write it, or "1234.56"
        String s = c.asString().replaceAll("[^0-9,.-]", "");
        // Text keeps only digits, comma, dot and minus; with a comma, dots are thousand separators
        // and the comma the decimal, so R$ 2.500,00 becomes 2500.00, while 2500.00 is parsed as
        // is.
        return Double.valueOf(s.contains(",") ? s.replace(".", "").replace(",", ".") : s);
    }

    private static Date data(ExcelSheet.Cell c) throws ExceptionBase, ParseException {
        // Numeric cells hold spreadsheet dates and are converted by asDate; a missing cell gives
        // null, which lerContrato rejects for the discount start.
        if (c == null || c.getValue() instanceof Number) {
            return c == null ? null : c.asDate();
        }
        String s = c.asString().trim();
        // The pattern is picked by the text's shape: month/year with a slash, year-month with a
        // dash, a full ISO date with optional trailing text, and day/month/year for anything else;
        // the month-only forms fall on the first of the month.
        String formato = s.matches("\\d{2}/\\d{4}") ? "MM/yyyy" : s.matches("\\d{4}-\\d{2}") ? "yyyy-MM"
                : s.matches("\\d{4}-\\d{2}-\\d{2}.*") ? "yyyy-MM-dd" : "dd/MM/yyyy";
        return new SimpleDateFormat(formato).parse(s);
    }

    private static Workbook abrirModelo(String modelo) throws IOException {
        // Only a readable model path is opened, and only as a binary .xls workbook; its stream
        // closes once the workbook is loaded.
        if (modelo != null && new File(modelo).canRead()) {
            try (InputStream in = new FileInputStream(modelo)) {
                return new HSSFWorkbook(in);
            }
        }
        // No model, or an unreadable one, gives an empty workbook with no sheets.
        return new HSSFWorkbook();
    }
}

/*
 * Readjusts clients' monthly costs from the first sheet of a spreadsheet. Each usable row gives a
 * digits-only CNPJ and a percentage, and the Hibernate session finds the clients with that CNPJ.
 * For each client, the cost in force on the start date is closed on the day before, and a
 * readjusted cost is saved from the start date to the end date. CNPJs with no client are collected
 * while the rows are read and reported together in one exception at the end, after the matching
 * rows have already been handled in the same session.
 */
package mentorcore.service.impl.controleinterno;

import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.CustoMensal;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.hibernate.Session;

/**
 * The system's clients: their monthly values readjusted from a spreadsheet.
 */
public class ServiceClienteTouch extends CoreService {

    /**
     * Reads the spreadsheet "planilha" from the row "nrColInicio" (1 the first): each row names a
     * client by its CNPJ (column "nrColCnpj") and the percentage of readjustment (column
     * "nrColPerc"). The client's monthly cost in force on "dataIn" ends the day before it and a
     * new one, readjusted, runs from "dataIn" to "dataFim". Returns the number of clients
     * readjusted.
     */
    public Integer atualizarValoresClientesPlanilha(CoreRequestContext request) throws ExceptionService {
        // The casts to int unbox, so a missing column attribute fails with a NullPointerException
        // before the date check runs.
        File planilha = (File) request.getAttribute("planilha");
        int colCnpj = (Integer) request.getAttribute("nrColCnpj");
        int colPerc = (Integer) request.getAttribute("nrColPerc");
        int inicio = (Integer) request.getAttribute("nrColInicio");
        Date dataIn = (Date) request.getAttribute("dataIn");
        Date dataFim = (Date) request.getAttribute("dataFim");
        // Only the start date is required. When "dataFim" is null, the new cost is saved with no
        // end date.
        if (dataIn == null) {
            throw new ExceptionService("Informe a data de início.");
        }
        Session s = CoreBdUtil.getInstance().getSession();
        DataFormatter formato = new DataFormatter();
        List<String> naoEncontrados = new ArrayList<>();
        int atualizados = 0;
        // The workbook is opened read-only with no password and closed by the try-with-resources.
        try (Workbook wb = WorkbookFactory.create(planilha, null, true)) {
            Sheet sheet = wb.getSheetAt(0);
            // POI rows are 0-based and the request's row is 1-based: "nrColInicio" 2 starts at
            // index 1, which skips a header row. A value of 0 or less starts at index 0.
            for (int i = Math.max(inicio - 1, 0); i <= sheet.getLastRowNum(); i++) {
                Row row = sheet.getRow(i);
                if (row == null) {
                    continue;
                }
                // The column numbers are also 1-based. Stripping non-digits lets a CNPJ written
                // with dots, slash and dash match the digits-only value in the query.
                String cnpj = formato.formatCellValue(row.getCell(colCnpj - 1)).replaceAll("\\D", "");
                Cell celPerc = row.getCell(colPerc - 1);
                // Rows with no CNPJ or a blank percentage are skipped quietly; they are neither
                // counted nor reported as not found.
                if (cnpj.isEmpty() || celPerc == null || formato.formatCellValue(celPerc).trim().isEmpty()) {
                    continue;
                }
                // A numeric cell with a percent format holds a fraction, so 5% is stored as 0.05
                // and becomes 0.05 × 100 = 5. A plain 5 stays 5. Text such as "5,5%" becomes
                // "5.5", or 5.5; text that is not a number throws a NumberFormatException, which
                // the catch below turns into a read error.
                double perc = celPerc.getCellType() == org.apache.poi.ss.usermodel.CellType.NUMERIC
                        || (celPerc.getCellType() == org.apache.poi.ss.usermodel.CellType.FORMULA
                        && celPerc.getCachedFormulaResultType() == org.apache.poi.ss.usermodel.CellType.NUMERIC)
                        ? celPerc.getNumericCellValue() * (celPerc.getCellStyle().getDataFormatString().contains("%") ? 100 : 1)
                        : Double.parseDouble(formato.formatCellValue(celPerc).replace("%", "").replace(",", ".").trim());
                // One CNPJ can match several clients, and each of them is readjusted.
                List<ClienteFinancContSistemas> clientes = s.createQuery("select c from ClienteFinancContSistemas c"
                        + " where c.clienteContSistemas.tomadorPrestadorRps.pessoa.complemento.cnpj = :cnpj")
                        .setParameter("cnpj", cnpj).list();
                if (clientes.isEmpty()) {
                    naoEncontrados.add(cnpj);
                    continue;
                }
                for (ClienteFinancContSistemas c : clientes) {
                    // The cost in force started strictly before the start date and is open or ends
                    // on or after it. Ordering by start date descending puts the latest one first,
                    // so a cost that starts on the start date itself is not picked.
                    List<CustoMensal> vigentes = s.createQuery("from CustoMensal c where c.clienteFinancContSistemas = :c"
                            + " and c.dataInicial < :data and (c.dataFinal is null or c.dataFinal >= :data) order by c.dataInicial desc")
                            .setParameter("c", c).setParameter("data", dataIn).list();
                    // A client with no cost in force gets no new cost and is not reported.
                    if (vigentes.isEmpty()) {
                        continue;
                    }
                    CustoMensal atual = vigentes.get(0);
                    // Subtracting 24 hours from a start date at midnight on the 10th gives
                    // midnight on the 9th.
                    atual.setDataFinal(new Date(dataIn.getTime() - 24L * 60 * 60 * 1000));
                    CustoMensal novo = new CustoMensal();
                    novo.setClienteFinancContSistemas(c);
                    novo.setDataInicial(dataIn);
                    novo.setDataFinal(dataFim);
                    // For value 1000.00 and 5%: 1000 × 1.05 × 100 = 105000, rounded and divided by
                    // 100 gives 1050.0. A null value counts as 0, so the new cost is 0.
                    novo.setValor(Math.round((atual.getValor() != null ? atual.getValor() : 0.0) * (1 + perc / 100) * 100) / 100.0);
                    s.save(novo);
                    atualizados++;
                }
            }
        } catch (java.io.IOException | NumberFormatException e) {
            throw new ExceptionService("Erro ao ler a planilha: " + e.getMessage(), e);
        }
        // This exception comes after all rows, so the costs of matched clients were already saved
        // in the session.
        if (!naoEncontrados.isEmpty()) {
            throw new ExceptionService("Clientes não encontrados pelos CNPJ: " + String.join(", ", naoEncontrados));
        }
        // The count is of costs created, one per client found, not of spreadsheet rows.
        return atualizados;
    }
}

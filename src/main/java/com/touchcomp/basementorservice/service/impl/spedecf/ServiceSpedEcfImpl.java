/*
 * Builds the rows of the ECF registers L210, M300, M350, N500, N630, N650 and N670, and writes
 * cash-book entries to an .xls file. Each public buscarDados method hands the private buscarDados
 * a register code and a Criador that fills one entity of its own type. buscarDados reads the
 * periods with getPeriodos and that register's parameterized accounts with getContas. It then asks
 * ServiceSaldoContaImpl for each account's balance in each period, summing by dynamic-table entry.
 * The spreadsheet export is independent and does no database access.
 */
package com.touchcomp.basementorservice.service.impl.spedecf;

import com.touchcomp.basementor.constants.enums.saldocontabil.EnumConstantsTipoSaldo;
import com.touchcomp.basementor.model.impl.SaldoContaContabil;
import com.touchcomp.basementor.model.vo.ParametrizacaoECF;
import com.touchcomp.basementor.model.vo.ParametrizacaoECFConta;
import com.touchcomp.basementor.model.vo.SecfBaseCalculoCsllLucroReal;
import com.touchcomp.basementor.model.vo.SecfBaseCalculoIrpjLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoCsllLucroReal;
import com.touchcomp.basementor.model.vo.SecfCalculoIrpjLucroReal;
import com.touchcomp.basementor.model.vo.SecfInfComposicaoCustosLucroReal;
import com.touchcomp.basementor.model.vo.SecfLancParteALacs;
import com.touchcomp.basementor.model.vo.SecfLancParteALalur;
import com.touchcomp.basementor.model.vo.SecfLivroCaixa;
import com.touchcomp.basementor.model.vo.SecfTabelaDinamica;
import com.touchcomp.basementor.model.vo.SpedEcf;
import com.touchcomp.basementorexceptions.exceptions.impl.indiceeconomico.ExceptionIndiceEconomico;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorservice.service.impl.saldoconta.ServiceSaldoContaImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.hibernate.Query;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * SPED ECF data: the L/M/N register values taken from the balances of the accounts set in the
 * ECF parameterization, and the cash book (Q100) exported as a spreadsheet.
 */
@Service
public class ServiceSpedEcfImpl {

    // Period type of the register rows, as the register screens keep it
    private static final short TIPO_ANUAL = 0;
    /**
     * buscarDados picks this type whenever getPeriodos returns more than one period, which happens
     * only for the four-quarter assessment.
     */
    private static final short TIPO_TRIMESTRAL = 2;

    /**
     * Supplies the ledger-account balance for each parameterized account and period.
     */
    @Autowired
    private ServiceSaldoContaImpl serviceSaldoConta;

    /**
     * Builds one register entity from a dynamic-table entry, its summed value, the period end date
     * and the period type, so buscarDados stays independent of the register class.
     */
    private interface Criador<T> {

        T criar(SecfTabelaDinamica tabelaDinamica, Double valor, Date periodo, Short tipo);
    }

    /**
     * L210 rows: buscarDados with the register code and a factory for
     * SecfInfComposicaoCustosLucroReal. The other public buscarDados methods differ only in the
     * code and the entity they fill.
     */
    public List<SecfInfComposicaoCustosLucroReal> buscarDadosL210(SpedEcf spedEcf, ParametrizacaoECF parametrizacao) throws ExceptionInvalidData {
        return buscarDados(spedEcf, parametrizacao, "L210", (t, v, p, tp) -> {
            SecfInfComposicaoCustosLucroReal r = new SecfInfComposicaoCustosLucroReal();
            r.setTabelaDinamica(t);
            r.setValor(v);
            r.setPeriodo(p);
            r.setTipo(tp);
            return r;
        });
    }

    public List<SecfLancParteALalur> buscarDadosM300(SpedEcf spedEcf, ParametrizacaoECF parametrizacao) throws ExceptionInvalidData, ExceptionIndiceEconomico {
        return buscarDados(spedEcf, parametrizacao, "M300", (t, v, p, tp) -> {
            SecfLancParteALalur r = new SecfLancParteALalur();
            r.setTabelaDinamica(t);
            r.setValor(v);
            r.setPeriodo(p);
            r.setTipo(tp);
            return r;
        });
    }

    public List<SecfLancParteALacs> buscarDadosM350(SpedEcf spedEcf, ParametrizacaoECF parametrizacao) throws ExceptionInvalidData, ExceptionIndiceEconomico {
        return buscarDados(spedEcf, parametrizacao, "M350", (t, v, p, tp) -> {
            SecfLancParteALacs r = new SecfLancParteALacs();
            r.setTabelaDinamica(t);
            r.setValor(v);
            r.setPeriodo(p);
            r.setTipo(tp);
            return r;
        });
    }

    /**
     * N500 rows, filled as SecfBaseCalculoIrpjLucroReal in the same way.
     */
    public List<SecfBaseCalculoIrpjLucroReal> buscarDadosN500(SpedEcf spedEcf, ParametrizacaoECF parametrizacao) throws ExceptionInvalidData {
        return buscarDados(spedEcf, parametrizacao, "N500", (t, v, p, tp) -> {
            SecfBaseCalculoIrpjLucroReal r = new SecfBaseCalculoIrpjLucroReal();
            r.setTabelaDinamica(t);
            r.setValor(v);
            r.setPeriodo(p);
            r.setTipo(tp);
            return r;
        });
    }

    public List<SecfCalculoIrpjLucroReal> buscarDadosN630(SpedEcf spedEcf, ParametrizacaoECF parametrizacao) throws ExceptionInvalidData {
        return buscarDados(spedEcf, parametrizacao, "N630", (t, v, p, tp) -> {
            SecfCalculoIrpjLucroReal r = new SecfCalculoIrpjLucroReal();
            r.setTabelaDinamica(t);
            r.setValor(v);
            r.setPeriodo(p);
            r.setTipo(tp);
            return r;
        });
    }

    public List<SecfBaseCalculoCsllLucroReal> buscarDadosN650(SpedEcf spedEcf, ParametrizacaoECF parametrizacao) throws ExceptionInvalidData {
        return buscarDados(spedEcf, parametrizacao, "N650", (t, v, p, tp) -> {
            SecfBaseCalculoCsllLucroReal r = new SecfBaseCalculoCsllLucroReal();
            r.setTabelaDinamica(t);
            r.setValor(v);
            r.setPeriodo(p);
            r.setTipo(tp);
            return r;
        });
    }

    public List<SecfCalculoCsllLucroReal> buscarDadosN670(SpedEcf spedEcf, ParametrizacaoECF parametrizacao) throws ExceptionInvalidData {
        return buscarDados(spedEcf, parametrizacao, "N670", (t, v, p, tp) -> {
            SecfCalculoCsllLucroReal r = new SecfCalculoCsllLucroReal();
            r.setTabelaDinamica(t);
            r.setValor(v);
            r.setPeriodo(p);
            r.setTipo(tp);
            return r;
        });
    }

    /**
     * One row per dynamic-table code of the register and per period of the file (the year, or each
     * quarter), valued by the movement of the accounts set for that code in the period.
     */
    private <T> List<T> buscarDados(SpedEcf spedEcf, ParametrizacaoECF parametrizacao, String registro, Criador<T> criador) throws ExceptionInvalidData {
        // Checked before any date or database work, so a missing parameterization is reported even
        // when the periods are also blank.
        if (parametrizacao == null) {
            throw new ExceptionInvalidData("Primeiro, cadastre a Parametrização ECF no recurso de Opções de Impostos/Tributárias.");
        }
        List<Date[]> periodos = getPeriodos(spedEcf);
        // One period means the annual form and four mean the quarterly form; getPeriodos returns
        // no other sizes.
        short tipo = periodos.size() == 1 ? TIPO_ANUAL : TIPO_TRIMESTRAL;
        // Balances are requested for the whole company group of the file's company, not for the
        // company alone.
        Long idGrupoEmpresa = spedEcf.getEmpresa().getGrupoEmpresa().getIdentificador();
        // The accounts are read once and reused for every period.
        List<ParametrizacaoECFConta> contas = getContas(parametrizacao, registro);
        List<T> ret = new ArrayList<>();
        for (Date[] periodo : periodos) {
            // A fresh map for each period. LinkedHashMap keeps the entries in the order their
            // first account appears in getContas, which is ordered by identificador.
            Map<SecfTabelaDinamica, Double> valores = new LinkedHashMap<>();
            for (ParametrizacaoECFConta conta : contas) {
                SaldoContaContabil saldo = serviceSaldoConta.findSaldoContaUnica(null, null, conta.getPlanoConta().getCodigo(),
                        periodo[0], periodo[1], idGrupoEmpresa, EnumConstantsTipoSaldo.TIPO_SALDO_GERAL);
                // The balance is the absolute debit-minus-credit difference, so the sign is lost:
                // debits 500 and credits 800 give 300, as do debits 800 and credits 500. An
                // account with no balance adds 0 but still yields a row for its entry.
                double valor = saldo == null ? 0.0 : Math.abs(saldo.getValorDebito() - saldo.getValorCredito());
                // Accounts mapped to an equal dynamic-table entry are summed, so 300 and 120 give
                // 420.
                valores.merge(conta.getTabelaDinamica(), valor, Double::sum);
            }
            for (Map.Entry<SecfTabelaDinamica, Double> e : valores.entrySet()) {
                // Each row is dated with the period's final date.
                ret.add(criador.criar(e.getKey(), e.getValue(), periodo[1], tipo));
            }
        }
        return ret;
    }

    private List<Date[]> getPeriodos(SpedEcf spedEcf) throws ExceptionInvalidData {
        List<Date[]> periodos = new ArrayList<>();
        // A tipoApuracao of 1 takes the four quarterly date pairs; null or any other value takes
        // the single yearly pair.
        if (spedEcf.getTipoApuracao() != null && spedEcf.getTipoApuracao() == 1) {
            periodos.add(new Date[]{spedEcf.getDataInicial1(), spedEcf.getDataFinal1()});
            periodos.add(new Date[]{spedEcf.getDataInicial2(), spedEcf.getDataFinal2()});
            periodos.add(new Date[]{spedEcf.getDataInicial3(), spedEcf.getDataFinal3()});
            periodos.add(new Date[]{spedEcf.getDataInicial4(), spedEcf.getDataFinal4()});
        } else {
            periodos.add(new Date[]{spedEcf.getDataInicial(), spedEcf.getDataFinal()});
        }
        // Any missing start or end date in the chosen pairs stops the whole run before any balance
        // is read.
        for (Date[] p : periodos) {
            if (p[0] == null || p[1] == null) {
                throw new ExceptionInvalidData("Primeiro, informe as datas iniciais e finais do período do arquivo.");
            }
        }
        return periodos;
    }

    private List<ParametrizacaoECFConta> getContas(ParametrizacaoECF parametrizacao, String registro) {
        // Fetch-joins the dynamic table and the account so buscarDados can read them without
        // further loads. Only the accounts of the given register in this parameterization are
        // kept.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select c from ParametrizacaoECFConta c"
                + " join fetch c.tabelaDinamica join fetch c.planoConta"
                + " where c.parametrizacaoECF = :parametrizacao and c.registro = :registro order by c.identificador");
        q.setParameter("parametrizacao", parametrizacao);
        q.setParameter("registro", registro);
        return q.list();
    }

    /**
     * The cash book rows written to a spreadsheet in the temporary folder.
     */
    public File gerarArquivoPlanilha(List<SecfLivroCaixa> livros) throws IOException {
        // The file gets a unique name in the system temporary directory, and nothing here deletes
        // it.
        File f = File.createTempFile("livro_caixa_", ".xls");
        // The stream and then the workbook are closed on exit, even when writing fails. The file
        // is returned only after a successful write.
        try (Workbook wb = new HSSFWorkbook(); OutputStream out = new FileOutputStream(f)) {
            Sheet sheet = wb.createSheet("Livro Caixa");
            // The header takes row 0; each book entry then takes the next row from 1, in list
            // order.
            String[] titulos = {"Nr.", "Data", "Nr. Documento", "Histórico", "Valor Entrada", "Valor Saída", "Saldo Final"};
            Row titulo = sheet.createRow(0);
            for (int i = 0; i < titulos.length; i++) {
                titulo.createCell(i).setCellValue(titulos[i]);
            }
            int linha = 1;
            for (SecfLivroCaixa l : livros) {
                Row row = sheet.createRow(linha++);
                // A null index or date leaves its cell absent. The date is written as dd/MM/yyyy
                // text, not as a spreadsheet date value.
                if (l.getIndice() != null) {
                    row.createCell(0).setCellValue(l.getIndice());
                }
                if (l.getData() != null) {
                    row.createCell(1).setCellValue(new java.text.SimpleDateFormat("dd/MM/yyyy").format(l.getData()));
                }
                row.createCell(2).setCellValue(l.getNumeroDocumento());
                row.createCell(3).setCellValue(l.getHistorico());
                setValor(row, 4, l.getValorEntrada());
                setValor(row, 5, l.getValorSaida());
                setValor(row, 6, l.getSaldoFinal());
            }
            wb.write(out);
        }
        return f;
    }

    /**
     * Leaves the cell uncreated for a null value, so blank amounts stay empty instead of showing
     * 0.
     */
    private void setValor(Row row, int coluna, Double valor) {
        if (valor != null) {
            row.createCell(coluna).setCellValue(valor);
        }
    }
}

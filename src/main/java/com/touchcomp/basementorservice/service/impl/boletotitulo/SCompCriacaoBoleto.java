/*
 * Gets or creates the bank slips of titles and prints them to PDF with JasperReports. getOrCreate
 * reuses the title's active slip when one exists. Otherwise, given a portfolio and a positive
 * balance, it saves a new active slip numbered by proximoNossoNumero from the numbers already used
 * in that portfolio. Any failure is written to the title's Result instead of being thrown. The PDF
 * methods run that step first, then gerarPDF compiles the report and exports one temporary PDF per
 * usable slip plus a merged PDF.
 */
package com.touchcomp.basementorservice.service.impl.boletotitulo;

import com.touchcomp.basementor.model.vo.BoletoTitulo;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;

import java.io.File;
import java.io.InputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

import org.springframework.stereotype.Component;

/**
 * The bank slips (boletos) of titles: a title keeps its active slip, or gets a new one with the
 * next "nosso número" of its collection portfolio; the slips are printed to PDF files
 * (relatorios/individuais/BOLETO.jrxml).
 */
@Component
public class SCompCriacaoBoleto {

    /**
     * Classpath resource that gerarPDF compiles again on every call.
     */
    private static final String BOLETO = "relatorios/individuais/BOLETO.jrxml";

    public ResultProcessGerBol getOrCreateBoletoTitulo(List titulos, Usuario usuario, Grupo grupo) {
        ResultProcessGerBol res = new ResultProcessGerBol();
        // Each element is cast to Titulo and handled in list order; a failing title does not stop
        // the rest.
        for (Object o : titulos) {
            res.add(getOrCreate((Titulo) o));
        }
        return res;
    }

    /**
     * The slips of the titles, those without an active slip charged in the given collection
     * portfolio (when one is given).
     */
    public ResultProcessGerBol getOrCreateBoletoTitulo(List titulos, Usuario usuario, Grupo grupo, CarteiraCobranca carteiraCobranca) {
        // Only titles without an active slip take the given portfolio, so existing slips keep
        // theirs. The portfolio is set on the caller's title objects themselves.
        if (carteiraCobranca != null) {
            for (Object o : titulos) {
                if (new ServiceBoletoTituloImpl().getBoletoAtivo((Titulo) o) == null) {
                    ((Titulo) o).setCarteiraCobranca(carteiraCobranca);
                }
            }
        }
        return getOrCreateBoletoTitulo(titulos, usuario, grupo);
    }

    public ResultProcessGerBol.Result getOrCreateBoletoTitulo(Titulo titulo, Usuario usuario, Grupo grupo) {
        return getOrCreate(titulo);
    }

    public ResultProcessGerBol getOrCreateBoletoTituloPDF(List<Titulo> titulos, Usuario usuario, Grupo grupo) {
        ResultProcessGerBol res = getOrCreateBoletoTitulo(titulos, usuario, grupo);
        gerarPDF(res);
        return res;
    }

    public ResultProcessGerBol.Result getOrCreateBoletoTituloPDF(Titulo titulo, Usuario usuario, Grupo grupo) {
        List<Titulo> titulos = new ArrayList<>();
        titulos.add(titulo);
        // The list holds only this title, so index 0 is its result.
        return getOrCreateBoletoTituloPDF(titulos, usuario, grupo).getBoletos().get(0);
    }

    public ResultProcessGerBol getBoletoTituloPDF(List<BoletoTitulo> boletos, Usuario usuario, Grupo grupo) {
        ResultProcessGerBol res = new ResultProcessGerBol();
        for (BoletoTitulo b : boletos) {
            // A null entry gets a Result with a null title and an error, and gerarPDF then skips
            // it.
            ResultProcessGerBol.Result r = new ResultProcessGerBol.Result(b != null ? b.getTitulo() : null);
            if (b == null) {
                r.setErro("Título sem boleto.");
            } else {
                r.setBoleto(b);
            }
            res.add(r);
        }
        gerarPDF(res);
        return res;
    }

    /**
     * Deactivates the slip, so the title gets a new one next time.
     */
    public BoletoTitulo desativarBoleto(BoletoTitulo boleto) throws Exception {
        // Sets ativo to 0 and stamps dataAtualizacao before the save; the slip row is kept, not
        // deleted.
        boleto.setAtivo((short) 0);
        boleto.setDataAtualizacao(new Timestamp(System.currentTimeMillis()));
        return (BoletoTitulo) CoreBaseDAO.GENERIC_DAO.saveOrUpdate(boleto);
    }

    /**
     * Reads the slip again as it is stored (no bank is queried online here).
     */
    public void consultarBoleto(BoletoTitulo boleto) throws ExceptionInvalidData {
        // refresh needs a persisted entity, so an unsaved slip is rejected first. The refresh then
        // replaces any unsaved changes on the object with the stored row.
        if (boleto.getIdentificador() == null) {
            throw new ExceptionInvalidData("O boleto ainda não foi salvo.");
        }
        CoreBdUtil.getInstance().getSession().refresh(boleto);
    }

    /**
     * The next "nosso número" of the portfolio: one above the highest number of its slips, or its
     * initial number when it has none.
     */
    public static long proximoNossoNumero(CarteiraCobranca carteira, List<String> numerosUsados) {
        // The value -1 stands for no numeric number seen yet. Only values that are all digits
        // after trimming count, and a run of digits beyond the long range throws
        // NumberFormatException. For example, the used numbers 7, 12 and x give 13. No usable
        // number and an initial of 500 give 500, and no usable initial gives 1.
        long maior = -1;
        for (String n : numerosUsados) {
            if (n != null && n.trim().matches("\\d+")) {
                maior = Math.max(maior, Long.parseLong(n.trim()));
            }
        }
        if (maior >= 0) {
            return maior + 1;
        }
        String inicial = carteira.getNossoNumeroInicial();
        return inicial != null && inicial.trim().matches("\\d+") ? Long.parseLong(inicial.trim()) : 1L;
    }

    private ResultProcessGerBol.Result getOrCreate(Titulo titulo) {
        ResultProcessGerBol.Result r = new ResultProcessGerBol.Result(titulo);
        try {
            // An active slip is returned as it is, with no check of its portfolio or balance.
            BoletoTitulo ativo = new ServiceBoletoTituloImpl().getBoletoAtivo(titulo);
            if (ativo != null) {
                r.setBoleto(ativo);
                return r;
            }
            CarteiraCobranca carteira = titulo.getCarteiraCobranca();
            if (carteira == null) {
                r.setErro("O título não tem carteira de cobrança.");
                return r;
            }
            // A null or non-positive balance stops the title here, before any number is taken.
            if (titulo.getValorSaldo() == null || titulo.getValorSaldo() <= 0) {
                r.setErro("O título não tem saldo a cobrar.");
                return r;
            }
            // Reads every number ever used in the portfolio, active or not, so the numbers of
            // deactivated slips are never handed out again.
            List<String> usados = CoreBdUtil.getInstance().getSession()
                    .createQuery("select b.numeroTituloInst from BoletoTitulo b where b.carteiraCobranca = :carteira", String.class)
                    .setParameter("carteira", carteira)
                    .list();
            BoletoTitulo b = new BoletoTitulo();
            b.setTitulo(titulo);
            b.setCarteiraCobranca(carteira);
            b.setAtivo((short) 1);
            b.setNumeroTituloInst(String.valueOf(proximoNossoNumero(carteira, usados)));
            b.setNrTitulo(titulo.getIdentificador());
            b.setDataVencimento(titulo.getDataVencimento());
            // Base, total and slip value all start as the title's open balance, and the due date
            // is the title's own.
            b.setValorBase(titulo.getValorSaldo());
            b.setValorTotal(titulo.getValorSaldo());
            b.setValorBoleto(titulo.getValorSaldo());
            b.setDataAtualizacao(new Timestamp(System.currentTimeMillis()));
            r.setBoleto((BoletoTitulo) CoreBaseDAO.GENERIC_DAO.saveOrUpdate(b));
        } catch (Exception e) {
            r.setErro(e.getMessage() != null ? e.getMessage() : e.toString());
        }
        return r;
    }

    private void gerarPDF(ResultProcessGerBol res) {
        JasperReport report;
        // A compile error is caught below; it marks every result not yet failed and returns
        // without producing any PDF.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(BOLETO)) {
            report = JasperCompileManager.compileReport(in);
        } catch (Exception e) {
            for (ResultProcessGerBol.Result r : res.getBoletos()) {
                if (!r.isOnFailure()) {
                    r.setErro("Erro ao carregar o modelo do boleto: " + e.getMessage());
                }
            }
            return;
        }
        // Rows are added before each individual export, so a slip whose own PDF failed still
        // appears in the merged PDF.
        List<Map<String, ?>> todas = new ArrayList<>();
        for (ResultProcessGerBol.Result r : res.getBoletos()) {
            if (r.isOnFailure() || r.getBoleto() == null) {
                continue;
            }
            try {
                List<Map<String, ?>> linha = new ArrayList<>();
                linha.add(linha(r.getBoleto()));
                todas.add(linha.get(0));
                // createTempFile adds a unique part after the prefix, so slips that share a number
                // do not overwrite each other's file.
                r.setFile(exportar(report, linha, "BOLETO_" + r.getBoleto().getNumeroTituloInst() + "_"));
            } catch (Exception e) {
                r.setErro("Erro ao gerar o PDF do boleto: " + e.getMessage());
            }
        }
        if (!todas.isEmpty()) {
            try {
                res.setMergedPDFFiles(exportar(report, todas, "BOLETOS_"));
            } catch (Exception e) {
                // A merged-PDF failure is recorded on the first result, which marks the whole
                // outcome failed even when every individual slip succeeded.
                res.getBoletos().get(0).setErro("Erro ao gerar o PDF dos boletos: " + e.getMessage());
            }
        }
    }

    private File exportar(JasperReport report, List<Map<String, ?>> linhas, String prefixo) throws Exception {
        // The report gets no parameters; its fields are read from the map keys built by linha.
        JasperPrint print = JasperFillManager.fillReport(report, new HashMap<>(), new JRMapCollectionDataSource(linhas));
        File file = File.createTempFile(prefixo, ".pdf");
        JasperExportManager.exportReportToPdfFile(print, file.getAbsolutePath());
        return file;
    }

    private Map<String, ?> linha(BoletoTitulo b) {
        Map<String, Object> m = new HashMap<>();
        Titulo t = b.getTitulo();
        // The keys must match the field names in BOLETO.jrxml. Missing parts become empty strings,
        // while vencimento and linhaDigitavel may be null.
        m.put("cedente", t != null && t.getEmpresa() != null ? t.getEmpresa().toString() : "");
        m.put("sacado", t != null && t.getPessoa() != null ? t.getPessoa().getNome() : "");
        m.put("nossoNumero", b.getNumeroTituloInst());
        m.put("numeroDocumento", t != null ? String.valueOf(t.getIdentificador()) : "");
        m.put("carteira", b.getCarteiraCobranca() != null ? b.getCarteiraCobranca().getNome() : "");
        m.put("vencimento", b.getDataVencimento());
        // Falls back to valorTotal when valorBoleto is null.
        m.put("valor", b.getValorBoleto() != null ? b.getValorBoleto() : b.getValorTotal());
        m.put("linhaDigitavel", b.getLinhaDigitavel());
        return m;
    }
}

/*
 * Builds the files of GNRE guides from the guides a request carries. The national lot and the São
 * Paulo XML share one XML builder, while the São Paulo TXT is assembled inline. The text goes to
 * escrever, which picks the folder and writes the bytes in a given charset. The small static
 * helpers pick a guide's value, reduce a CNPJ to digits, and format XML elements and fixed-width
 * fields; none of them keeps state, so the methods can be called in any order.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GuiaGNRE;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The GNRE guides: the models of a state and the files of the guides (the national portal's lot
 * XML, and the São Paulo TXT and XML) written into the folder that the user chose, or beside the
 * GNRE program that the settings name.
 */
public class GNREService extends Service {

    /**
     * The GNRE models of the state "uf" that generate guides.
     */
    public List findModelosGNRE(CoreRequestContext request) {
        // A model whose "gerarGuia" is null counts as generating guides, just like one set to 1;
        // only a model with another value is left out.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from ModeloGNREUF m where m.unidadeFederativa = :uf and (m.gerarGuia is null or m.gerarGuia = 1)"
                        + " order by m.identificador")
                .setParameter("uf", request.getAttribute("uf"))
                .list();
    }

    /**
     * The guides of models of the national type, as a lot XML of the national GNRE portal.
     */
    public File gerarGuiaNacional(CoreRequestContext request) throws ExceptionService {
        // The national lot and the São Paulo XML are the same document from loteXML; only the file
        // name differs.
        return escrever(request, "guias_gnre_nacional.xml", loteXML((List) request.getAttribute("guias")), StandardCharsets.UTF_8);
    }

    /**
     * The guides of São Paulo's models as a TXT: a header, one line a guide and a trailer with the
     * count and the total, fixed-width fields; one byte a character (ISO-8859-1), so that an
     * accented name keeps the positions of the fields after it.
     */
    public File gerarGuiaSaoPauloTxt(CoreRequestContext request) throws ExceptionService {
        List guias = (List) request.getAttribute("guias");
        StringBuilder sb = new StringBuilder();
        double total = 0;
        // The header takes the CNPJ of the first guide's company, so the list is expected to hold
        // guides of one company; an empty list gives a CNPJ of fourteen zeros.
        GuiaGNRE primeira = guias.isEmpty() ? null : (GuiaGNRE) guias.get(0);
        // Header record: "0", the 14-digit CNPJ and today's date as ddMMyyyy, e.g. "0" +
        // "12345678000199" + "05032024".
        sb.append("0").append(num(primeira != null ? cnpj(primeira.getEmpresa().getPessoa()) : null, 14))
                .append(new SimpleDateFormat("ddMMyyyy").format(new Date())).append("\r\n");
        for (Object o : guias) {
            GuiaGNRE g = (GuiaGNRE) o;
            double valor = valor(g);
            total += valor;
            Pessoa emit = g.getEmpresa().getPessoa();
            // Detail record of 189 characters: "1", state 2, revenue code 6, CNPJ 14, name 60,
            // note number 9, due date 8 (zeros if none), value in cents 15, recipient CNPJ 14,
            // recipient name 60.
            sb.append("1")
                    .append(txt(g.getUnidadeFederativa() != null ? g.getUnidadeFederativa().getSigla() : null, 2))
                    .append(num(g.getModeloGNREUF().getModeloGNRE().getCodigoReceita(), 6))
                    .append(num(cnpj(emit), 14))
                    .append(txt(emit.getNome(), 60))
                    .append(num(g.getNotaFiscal() != null ? g.getNotaFiscal().getNumeroNota() : null, 9))
                    .append(g.getDataVencimento() != null ? new SimpleDateFormat("ddMMyyyy").format(g.getDataVencimento()) : "00000000")
                    .append(num(Math.round(valor * 100), 15))
                    .append(num(g.getContribuinte() != null ? cnpj(g.getContribuinte()) : null, 14))
                    .append(txt(g.getContribuinte() != null ? g.getContribuinte().getNome() : null, 60))
                    .append("\r\n");
        }
        // Trailer: "9", the number of guides in 6 digits and the total in cents in 15. The summed
        // total is rounded once, so it may differ by a cent from the sum of the rounded lines.
        sb.append("9").append(num(guias.size(), 6)).append(num(Math.round(total * 100), 15)).append("\r\n");
        // String.getBytes turns any character outside ISO-8859-1 into a single '?', so every
        // character still takes exactly one byte.
        return escrever(request, "guias_gnre_sp.txt", sb.toString(), StandardCharsets.ISO_8859_1);
    }

    /**
     * The guides of São Paulo's models as a lot XML.
     */
    public File gerarGuiaSaoPaulo(CoreRequestContext request) throws ExceptionService {
        return escrever(request, "guias_gnre_sp.xml", loteXML((List) request.getAttribute("guias")), StandardCharsets.UTF_8);
    }

    /**
     * Each guide becomes one TDadosGNRE. Any element whose value is null is left out entirely,
     * because tag returns an empty string for null.
     */
    private String loteXML(List guias) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<TLote_GNRE xmlns=\"http://www.gnre.pe.gov.br\" versao=\"2.00\"><guias>");
        for (Object o : guias) {
            GuiaGNRE g = (GuiaGNRE) o;
            Pessoa emit = g.getEmpresa().getPessoa();
            Calendar ref = Calendar.getInstance();
            // The reference month and year come from the invoice's issue date, or from today when
            // the guide has no invoice or the invoice has no date.
            ref.setTime(g.getNotaFiscal() != null && g.getNotaFiscal().getDataEmissaoNota() != null ? g.getNotaFiscal().getDataEmissaoNota() : new Date());
            // With no due date, venc is null, so both dataVencimento and dataPagamento are
            // omitted.
            String venc = g.getDataVencimento() != null ? new SimpleDateFormat("yyyy-MM-dd").format(g.getDataVencimento()) : null;
            String uf = g.getUnidadeFederativa() != null ? g.getUnidadeFederativa().getSigla() : null;
            sb.append("<TDadosGNRE versao=\"2.00\">");
            sb.append(tag("ufFavorecida", uf)).append(tag("tipoGnre", "0"));
            sb.append("<contribuinteEmitente><identificacao>").append(tag("CNPJ", cnpj(emit))).append("</identificacao>")
                    .append(tag("razaoSocial", emit.getNome())).append(endereco(emit.getEndereco())).append("</contribuinteEmitente>");
            sb.append("<itensGNRE><item>").append(tag("receita", g.getModeloGNREUF().getModeloGNRE().getCodigoReceita()));
            if (g.getNotaFiscal() != null) {
                sb.append("<documentoOrigem tipo=\"10\">").append(g.getNotaFiscal().getNumeroNota()).append("</documentoOrigem>");
            }
            // Calendar months count from 0, hence the +1. March becomes "03" after two-digit
            // padding.
            sb.append("<referencia>").append(tag("periodo", "0")).append(tag("mes", String.format("%02d", ref.get(Calendar.MONTH) + 1)))
                    .append(tag("ano", String.valueOf(ref.get(Calendar.YEAR)))).append("</referencia>");
            sb.append(tag("dataVencimento", venc));
            // Locale.US forces a dot as the decimal sign: 1234.5 is written as "1234.50", whatever
            // the machine's locale.
            sb.append("<valor tipo=\"11\">").append(String.format(Locale.US, "%.2f", valor(g))).append("</valor>");
            // The recipient block appears only when the guide has a contribuinte.
            if (g.getContribuinte() != null) {
                sb.append("<contribuinteDestinatario><identificacao>").append(tag("CNPJ", cnpj(g.getContribuinte()))).append("</identificacao>")
                        .append(tag("razaoSocial", g.getContribuinte().getNome())).append("</contribuinteDestinatario>");
            }
            sb.append("</item></itensGNRE>");
            sb.append(tag("valorGNRE", String.format(Locale.US, "%.2f", valor(g)))).append(tag("dataPagamento", venc));
            sb.append("</TDadosGNRE>");
        }
        return sb.append("</guias></TLote_GNRE>").toString();
    }

    /**
     * Without an address, the emitter block carries no address elements at all.
     */
    private String endereco(Endereco e) {
        if (e == null) {
            return "";
        }
        // The street and number are joined as "Rua A, 123"; without a number, only the street is
        // written.
        return tag("endereco", e.getLogradouro() + (e.getNumero() != null ? ", " + e.getNumero() : ""))
                + tag("municipio", e.getCidade() != null && e.getCidade().getCodIbge() != null && e.getCidade().getCodIbge().length() > 2
                        ? e.getCidade().getCodIbge().substring(2) : null)
                + tag("uf", e.getCidade() != null && e.getCidade().getUf() != null ? e.getCidade().getUf().getSigla() : null)
                + tag("cep", e.getCep() != null ? e.getCep().replaceAll("\\D", "") : null);
    }

    /**
     * The file in the chosen folder, or beside the GNRE program when "program" is true.
     */
    private File escrever(CoreRequestContext request, String nome, String conteudo, Charset charset) throws ExceptionService {
        File dir = new File((String) request.getAttribute("path"));
        // When "program" is true, or "path" names an existing file, the file goes into that path's
        // parent folder. For example, a path ending in gnre/programa.exe writes into gnre.
        if (Boolean.TRUE.equals(request.getAttribute("program")) || dir.isFile()) {
            dir = dir.getAbsoluteFile().getParentFile();
        }
        File f = new File(dir, nome);
        try {
            // Files.write with no options creates the file or truncates an existing one, so each
            // run replaces the earlier file of the same name.
            Files.write(f.toPath(), conteudo.getBytes(charset));
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo das guias GNRE: " + ex.getMessage(), ex);
        }
        return f;
    }

    private static double valor(GuiaGNRE g) {
        // valorTotal is preferred over valor. If both are null, the guide counts as 0.0, both in
        // the TXT total and in the XML.
        return g.getValorTotal() != null ? g.getValorTotal() : g.getValor() != null ? g.getValor() : 0.0;
    }

    private static String cnpj(Pessoa p) {
        // Returns the CNPJ with punctuation stripped, e.g. "12.345.678/0001-99" becomes
        // "12345678000199". It returns null when the person has no complement or no CNPJ; the TXT
        // then writes zeros and the XML drops the element.
        return p.getComplemento() != null && p.getComplemento().getCnpj() != null ? p.getComplemento().getCnpj().replaceAll("\\D", "") : null;
    }

    private static String tag(String nome, String valor) {
        if (valor == null) {
            return "";
        }
        // The "&" is replaced first, so the "&" inside "&lt;" and "&gt;" is not escaped a second
        // time. Quotes are left as they are, since the value is only element content.
        String v = valor.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + nome + ">" + v + "</" + nome + ">";
    }

    /**
     * Keeps only the digits, then fits them to the width. Too many digits keep the rightmost ones:
     * num("12.345-6", 4) gives "3456". Too few are padded with zeros on the left: num(42, 6) gives
     * "000042". A null value gives all zeros.
     */
    private static String num(Object valor, int tamanho) {
        String s = valor == null ? "" : valor.toString().replaceAll("\\D", "");
        if (s.length() > tamanho) {
            return s.substring(s.length() - tamanho);
        }
        return String.format("%" + tamanho + "s", s).replace(' ', '0');
    }

    /**
     * Left-aligns the text with trailing spaces, cutting it at the width: txt("SP", 2) gives "SP",
     * and txt(null, 60) gives 60 spaces.
     */
    private static String txt(String valor, int tamanho) {
        String s = valor == null ? "" : valor;
        if (s.length() > tamanho) {
            return s.substring(0, tamanho);
        }
        return String.format("%-" + tamanho + "s", s);
    }
}

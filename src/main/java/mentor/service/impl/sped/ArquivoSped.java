package mentor.service.impl.sped;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * The text file shared by the SPED layouts (Fiscal, Contribuições, ECD, ECF): pipe-delimited
 * registers, each block opened by its X001 and closed by its X990 with the block's line count,
 * and block 9 with one 9900 a register type and the file's totals (9990, 9999).
 */
public class ArquivoSped {

    // a field that the file's own line count fills when it is written (ECD's I030 and J900)
    public static final String QTD_LINHAS = "{QTD_LIN}";

    private final List<String> linhas = new ArrayList<>();
    private final Map<String, Integer> totalRegistro = new LinkedHashMap<>();
    private final Map<String, Integer> totalBloco = new LinkedHashMap<>();

    public void registro(Object... campos) {
        StringBuilder sb = new StringBuilder("|");
        for (Object c : campos) {
            sb.append(formatar(c)).append('|');
        }
        String reg = campos[0].toString();
        linhas.add(sb.toString());
        totalRegistro.merge(reg, 1, Integer::sum);
        totalBloco.merge(reg.substring(0, 1), 1, Integer::sum);
    }

    /**
     * Opens the block with its X001 register: 0 when the block holds data, 1 when it does not.
     */
    public void abrirBloco(String bloco, boolean comDados) {
        registro(bloco + "001", comDados ? "0" : "1");
    }

    /**
     * Closes the block with its X990 register: the block's lines, X990 included.
     */
    public void fecharBloco(String bloco) {
        int n = totalBloco.getOrDefault(bloco, 0) + 1;
        registro(bloco + "990", n);
    }

    public void blocoVazio(String bloco) {
        abrirBloco(bloco, false);
        fecharBloco(bloco);
    }

    public int getTotalRegistro(String reg) {
        return totalRegistro.getOrDefault(reg, 0);
    }

    /**
     * Writes block 9 and the file, in ISO-8859-1 with CR LF line ends as the layouts ask.
     */
    public void gravar(File f) throws ExceptionService {
        registro("9001", "0");
        List<String> tipos = new ArrayList<>(totalRegistro.keySet());
        tipos.add("9900");
        tipos.add("9990");
        tipos.add("9999");
        int n9900 = tipos.size();
        for (String t : tipos) {
            int qtd;
            if (t.equals("9900")) {
                qtd = n9900;
            } else if (t.equals("9990") || t.equals("9999")) {
                qtd = 1;
            } else {
                qtd = totalRegistro.get(t);
            }
            registro("9900", t, qtd);
        }
        registro("9990", totalBloco.get("9") + 2);
        registro("9999", linhas.size() + 1);
        try (Writer w = new OutputStreamWriter(Files.newOutputStream(f.toPath()), StandardCharsets.ISO_8859_1)) {
            for (String l : linhas) {
                w.write(l.replace(QTD_LINHAS, String.valueOf(linhas.size())));
                w.write("\r\n");
            }
        } catch (IOException ex) {
            throw new ExceptionService("Erro ao gravar o arquivo " + f.getAbsolutePath() + ": " + ex.getMessage());
        }
    }

    private static String formatar(Object c) {
        if (c == null) {
            return "";
        }
        if (c instanceof Date) {
            return new SimpleDateFormat("ddMMyyyy").format((Date) c);
        }
        if (c instanceof Double) {
            return new DecimalFormat("0.00", new DecimalFormatSymbols(new Locale("pt", "BR"))).format(c);
        }
        return c.toString().replace('|', ' ').replace('\r', ' ').replace('\n', ' ').trim();
    }

    /**
     * The accountant's register (0100 of EFD ICMS/IPI and EFD-Contribuições) from the accounting
     * firm registered for the company, when there is one: the CPF field for an 11-digit document,
     * the CNPJ field otherwise.
     */
    public void registro0100(Empresa empresa) {
        EmpresaContabilidade c = (EmpresaContabilidade) CoreBdUtil.getInstance().getSession()
                .createQuery("from EmpresaContabilidade e where e.empresa = :empresa")
                .setParameter("empresa", empresa).setMaxResults(1).uniqueResult();
        if (c == null || c.getPessoa() == null) {
            return;
        }
        String[] d = dadosPessoa(c.getPessoa());
        boolean cpf = d[1] != null && d[1].length() == 11;
        registro("0100", d[0], cpf ? d[1] : null, c.getCrc(), cpf ? null : d[1], d[9], d[6], d[7], d[10], d[8], d[11], null, d[12], d[4]);
    }

    /**
     * A participant's register 0150, the same in EFD ICMS/IPI and EFD-Contribuições.
     */
    public void registro0150(Pessoa p) {
        String[] d = dadosPessoa(p);
        boolean cpf = d[1] != null && d[1].length() == 11;
        registro("0150", p.getIdentificador(), d[0], "1058", cpf ? null : d[1], cpf ? d[1] : null, d[3], d[4], null, d[6], d[7], null, d[8]);
    }

    /**
     * The person's name, CNPJ (or CPF when it has 11 digits), state, state registration, city
     * code (IBGE), municipal registration, street, number, district, CEP, address complement,
     * phone and e-mail, as the layouts ask them.
     */
    public static String[] dadosPessoa(Pessoa p) {
        String[] d = new String[13];
        d[0] = p.getNome();
        if (p.getComplemento() != null) {
            d[1] = somenteNumeros(p.getComplemento().getCnpj());
            d[3] = somenteNumeros(p.getComplemento().getInscEst());
            d[5] = somenteNumeros(p.getComplemento().getInscricaoMunicipal());
            d[11] = somenteNumeros(p.getComplemento().getFone1());
            d[12] = p.getComplemento().getEmails().isEmpty() ? p.getComplemento().getEmailPrincipal()
                    : p.getComplemento().getEmails().get(0).getEmail();
        }
        Endereco e = p.getEndereco();
        if (e != null) {
            if (e.getCidade() != null) {
                d[2] = e.getCidade().getUf() != null ? e.getCidade().getUf().getSigla() : null;
                d[4] = e.getCidade().getCodIbgeCompleto();
            }
            d[6] = e.getLogradouro();
            d[7] = e.getNumero();
            d[8] = e.getBairro();
            d[9] = somenteNumeros(e.getCep());
            d[10] = e.getComplemento();
        }
        return d;
    }

    public static String[] dadosEmpresa(Empresa empresa) {
        return dadosPessoa(empresa.getPessoa());
    }

    public static String somenteNumeros(String s) {
        return s == null ? null : s.replaceAll("\\D", "");
    }
}

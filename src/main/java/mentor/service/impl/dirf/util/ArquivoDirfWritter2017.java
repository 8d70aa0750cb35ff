/*
 * Builds a pipe-delimited Dirf file for one ArquivoDirf and its base year from payroll, vacation,
 * termination and health-plan records read with Hibernate HQL. gerarArquivoDirf writes each record
 * block to its own temporary file (Dirf header, RESPO, DECPJ, IDREC, BPFDEC with value lines, PSE
 * with OPSE, TPSE and DTPSE, FIMDirf), then apendToSomeFile concatenates them in that order into
 * the target and deletes them. Amounts are first keyed by payment date, then folded into month
 * keys 1 to 12, plus a "13SAL" key in some maps, and copied into TipoEventoBlocoBPFDEC fields. The
 * DecimalFormat and both threshold fields are set only in gerarArquivoDirf, so it must run before
 * the formatting and value methods.
 */
package mentor.service.impl.dirf.util;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.ArquivoDirf;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TabelaIRRF;
import com.touchcomp.basementor.model.vo.TipoEventoDirf;
import com.touchcomp.basementor.model.vo.TipoParentesco;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ContatoFormatUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.impl.dirf.util.model.BlocoBPFDEC;
import mentor.service.impl.dirf.util.model.BlocoDTPSE;
import mentor.service.impl.dirf.util.model.BlocoPSE;
import mentor.service.impl.dirf.util.model.BlocoTPSE;
import mentor.service.impl.dirf.util.model.TipoEventoBlocoBPFDEC;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Keeps per-run state in instance fields that gerarArquivoDirf resets at the start of each call;
 * the formatter's fraction digits are also changed by every getFormatedNumero(Number, int) call,
 * so one instance serves one generation at a time.
 */
public class ArquivoDirfWritter2017 {

    TLogger logger = TLogger.get(this.getClass());
    /**
     * Written before every field and once more before endOfRegister, so each record reads
     * NAME|field|...|field| followed by CRLF, and an empty field shows up as two adjacent
     * separators.
     */
    private char separator = '|';
    /**
     * CRLF record terminator, appended after the closing separator of every record in every block.
     */
    private String endOfRegister = "\r\n";
    /**
     * Null until gerarArquivoDirf creates it, so getFormatedNumero(Number, int) throws
     * NullPointerException if called earlier. Minimum integer digits stay at 1, so a zero amount
     * still prints a leading 0 before the separators are stripped.
     */
    private DecimalFormat variableDecimal;
    /**
     * Yearly RTRT threshold for collaborators whose type is neither AUTONOMO nor AUTONOMO_FRETE;
     * copied from the ArquivoDirf at the start of gerarArquivoDirf and compared in
     * getValoresMensais.
     */
    private Double valorVincEmpregaticioSIM;
    /**
     * Yearly RTRT threshold applied in getValoresMensais to AUTONOMO and AUTONOMO_FRETE
     * collaborators.
     */
    private Double valorVincEmpregaticioNAO;

    /**
     * Validates the relationship-type setup, writes the seven blocks in output order, then
     * concatenates them into file, replacing any previous content. An IOException or
     * ExceptionService from these steps is logged and rethrown as a new ExceptionService carrying
     * only the message text, which is how the RESPO validation messages reach the caller.
     */
    public void gerarArquivoDirf(ArquivoDirf vo, File file) throws ExceptionService {
        variableDecimal = new DecimalFormat();
        variableDecimal.setMinimumIntegerDigits(1);
        valorVincEmpregaticioNAO = vo.getValorVincEmpregaticioNAO();
        valorVincEmpregaticioSIM = vo.getValorVincEmpregaticioSIM();
        try {
            // Runs before any temporary file exists, so a TipoParentesco without a dependency type
            // aborts the run with nothing to clean up.
            isValidTipoParentesco();
            File blocoDIRF = createWritterBlockDIRF(vo);
            File blocoRESPO;
            try {
                // RESPO is the block that validates user input and throws IOException; it deletes
                // its own temp file, and this catch deletes the Dirf header file already written
                // before the exception goes on to the outer handler.
                blocoRESPO = createWritterBlockRESPO(vo);
            } catch (IOException ioe) {
                blocoDIRF.delete();
                throw ioe;
            }
            // The remaining blocks are built in the order they appear in the output; DECPJ and
            // IDREC read only the ArquivoDirf, while BPFDEC and PSE run the HQL queries further
            // down.
            File blocoDECPJ = createWritterBlockDECPJ(vo);
            File blocoIDREC = createWritterBlockIDREC(vo);
            File blocoBPFDEC = createWritterBlockBPFDEC(vo);
            File blocoPSE = createWritterBlockPSE(vo);
            File blocoFIMDIRF = createWritterBlockFIMDIRF(vo);
            apendToSomeFile(file, vo.getAnoBase(), blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDREC, blocoBPFDEC, blocoPSE, blocoFIMDIRF);
        } catch (IOException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * Writes the single Dirf header record to a fresh temp file and returns it; the caller owns
     * the file and apendToSomeFile deletes it after copying.
     */
    private File createWritterBlockDIRF(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_dirf", ".txt");
        PrintWriter p;
        p = new PrintWriter(f);
        writterBlocoDIRF(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Writes the closing FIMDirf record, which apendToSomeFile places last in the output.
     */
    private File createWritterBlockFIMDIRF(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_fimdirf", ".txt");
        PrintWriter p;
        p = new PrintWriter(f);
        writterBlocoFIMDIRF(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Unlike the other block creators, closes and deletes its temp file before rethrowing a
     * validation IOException, so gerarArquivoDirf only has to delete the header file on that path.
     */
    private File createWritterBlockRESPO(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_respo", ".txt");
        PrintWriter p;
        p = new PrintWriter(f);
        try {
            writterBlocoRESPO(p, vo);
        } catch (IOException ioe) {
            p.close();
            f.delete();
            throw ioe;
        }
        p.flush();
        p.close();
        return f;
    }

    private File createWritterBlockDECPJ(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_decpj", ".txt");
        PrintWriter p;
        p = new PrintWriter(f);
        writterBlocoDECPJ(p, vo);
        p.flush();
        p.close();
        return f;
    }

    private File createWritterBlockIDREC(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_idrec", ".txt");
        PrintWriter p;
        p = new PrintWriter(f);
        writterBlocoIDREC(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Collects the collaborators first, then writes one BPFDEC record plus its value lines per
     * collaborator; getColaboradores has already dropped collaborators left without value lines.
     */
    private File createWritterBlockBPFDEC(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_bpfdec", ".txt");
        PrintWriter p;
        p = new PrintWriter(f);
        List<BlocoBPFDEC> colaboradores = findMovimentacaoColaborades(vo);
        writterBlocoBPFDEC(p, vo, colaboradores);
        p.flush();
        p.close();
        return f;
    }

    /**
     * findMovimentacoesPlanosSaude returns operators already holding their holders, and
     * writterBlocoPSE then nests TPSE and DTPSE records under each operator.
     */
    private File createWritterBlockPSE(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_pse", ".txt");
        PrintWriter p;
        p = new PrintWriter(f);
        List<BlocoPSE> planosSaude = findMovimentacoesPlanosSaude(vo);
        writterBlocoPSE(p, vo, planosSaude);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Header layout: the first year field is anoBase + 1 and the second is anoBase, so anoBase
     * 2016 writes 2017 and then 2016, both through getFormatedNumero with four integer places.
     */
    private void writterBlocoDIRF(PrintWriter p, ArquivoDirf vo) {
        p.append("Dirf");
        p.append(separator + getFormatedNumero((vo.getAnoBase() + 1), 0, 4));
        p.append(separator + getFormatedNumero(vo.getAnoBase(), 0, 4));
        // Escrituration type 0 writes N and an empty receipt field; any other value writes S and
        // the receipt number cut to 12 characters by getFormatedString, where a null receipt
        // yields an empty field.
        if (vo.getTipoEscrituracao() == 0) {
            p.append(separator + "N");
            p.append(separator);
        } else {
            p.append(separator + "S");
            p.append(separator + getFormatedString(vo.getNrRecibo(), 12));
        }
        // Fixed literal field written in every header, independent of the ArquivoDirf.
        p.append(separator + "Q84FV63");
        p.append(separator + endOfRegister);
    }

    private void writterBlocoFIMDIRF(PrintWriter p, ArquivoDirf vo) {
        p.append("FIMDirf");
        p.append(separator + endOfRegister);
    }

    /**
     * Writes the RESPO record for vo.getResponsavelArquivo(). The person's CPF is read from
     * complemento.getCnpj() and the phone from getFone1(); either one missing aborts the whole run
     * through the IOException messages, which gerarArquivoDirf passes on.
     */
    private void writterBlocoRESPO(PrintWriter p, ArquivoDirf vo) throws IOException {
        Pessoa responsavel = vo.getResponsavelArquivo();
        p.append("RESPO");
        if ((responsavel.getComplemento().getCnpj() == null) || (responsavel.getComplemento().getCnpj().isEmpty())) {
            throw new IOException("Primeiro, informe o CPF do responsavel.");
        }
        // The cleaned CPF is parsed with Long.valueOf before formatting to 11 integer places; text
        // still holding non-digits after getClearString raises NumberFormatException, a runtime
        // exception that the IOException handling in gerarArquivoDirf does not catch.
        p.append(separator + getFormatedNumero(Long.valueOf(getClearString(responsavel.getComplemento().getCnpj())), 0, 11));
        p.append(separator + getFormatedString(responsavel.getNome(), 60));
        String aux = getClearString(responsavel.getComplemento().getFone1());
        if ((aux == null) || (aux.isEmpty())) {
            throw new IOException("Primeiro, informe o telefone com o DDD do responsavel.");
        }
        // The first two characters of the cleaned phone become the area-code field: a cleaned
        // 11987654321 writes 11 here and 987654321 next. A cleaned value shorter than two
        // characters makes substring throw StringIndexOutOfBoundsException.
        p.append(separator + aux.substring(0, 2));
        // The remaining digits are parsed as a long, so leading zeros are lost. A non-numeric
        // remainder throws NumberFormatException.
        p.append(separator + getFormatedTelefone(Long.parseLong(aux.substring(2, aux.trim().length())), 1, 9));
        p.append(separator);// Nro Ramal
        p.append(separator);// Nro Fax
        // Only the first e-mail in the list is written, cut to 50 characters; a null or empty list
        // leaves the field empty. The cast assumes every element is an EmailPessoa.
        if ((responsavel.getComplemento().getEmails() == null) || (responsavel.getComplemento().getEmails().isEmpty())) {
            p.append(separator);
        } else {
            String email = ((EmailPessoa) responsavel.getComplemento().getEmails().get(0)).getEmail();
            p.append(separator + getFormatedString(email, 50));
        }
        p.append(separator + endOfRegister);
    }

    /**
     * Writes the DECPJ record for the RH company: CNPJ with 14 places, name cut to 150, natureza
     * with 1 place, responsible CPF with 11 places, then indicators and the optional event date.
     * Several indicator positions are fixed N; only the socio, health-plan and declaration
     * indicators come from the ArquivoDirf through getSimOrNao.
     */
    private void writterBlocoDECPJ(PrintWriter p, ArquivoDirf vo) {
        EmpresaRh empresaRH = vo.getEmpresaRh();
        Empresa empresa = empresaRH.getEmpresa();
        p.append("DECPJ");
        // The CNPJ is parsed to a number, so its width comes from getFormatedNumero with 14
        // integer places rather than from the stored text; a blank or non-numeric CNPJ raises
        // NumberFormatException, which gerarArquivoDirf neither catches nor logs.
        p.append(separator + getFormatedNumero(Long.valueOf(getClearString(empresa.getPessoa().getComplemento().getCnpj())), 0, 14));
        p.append(separator + getFormatedString(empresa.getPessoa().getNome(), 150));
        p.append(separator + getFormatedNumero(vo.getNaturezaDeclarante(), 0, 1));
        p.append(separator + getFormatedNumero(Long.valueOf(getClearString(vo.getResponsavelEmpresa().getComplemento().getCnpj())), 0, 11));
        p.append(separator + getSimOrNao(vo.getIndicadorSocioOstensivo()));
        p.append(separator + "N");// fixo em N
        p.append(separator + "N");// fixo em N
        p.append(separator + "N");// fixo em N
        p.append(separator + getSimOrNao(vo.getIndicadorPlanoSaude()));
        p.append(separator + "N");
        p.append(separator + "N");
        // The declaration indicator drives two fields: getSimOrNao writes S only when it equals 1,
        // and then the event date follows as yyyyMMdd; any other value writes N and an empty date
        // field.
        p.append(separator + getSimOrNao(vo.getIndicadorDeclaracao()));

        if (vo.getIndicadorDeclaracao() == 1) {
            p.append(separator + getFormatedDate(vo.getDataEvento()));
        } else {
            p.append(separator);
        }
        p.append(separator + endOfRegister);
    }

    /**
     * Writes one IDREC record with a constant receipt code; every BPFDEC record written afterwards
     * falls under this single IDREC.
     */
    private void writterBlocoIDREC(PrintWriter p, ArquivoDirf vo) {
        p.append("IDREC");
        p.append(separator + "0561");
        p.append(separator + endOfRegister);
    }

    /**
     * For each collaborator writes the BPFDEC identity record (CPF as 11 places, name cut to 60,
     * then empty and fixed fields) and immediately after it that collaborator's value lines, so
     * each BPFDEC groups the lines that follow it.
     */
    private void writterBlocoBPFDEC(PrintWriter p, ArquivoDirf vo, List<BlocoBPFDEC> colaboradores) {
        for (BlocoBPFDEC b : colaboradores) {
            p.append("BPFDEC");
            p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCpf())), 0, 11));
            p.append(separator + getFormatedString(b.getNome(), 60));
            p.append(separator);// data de nascimento
            p.append(separator + "N");
            p.append(separator + "N");
            p.append(separator + endOfRegister);
            writterBlocoValoresMensais(b, p);
        }
    }

    /**
     * Writes one line per TipoEventoBlocoBPFDEC in list order, with a layout chosen by code. RTPA
     * writes all 13 values in the first branch and nothing more. RIO and RIL96 write a single
     * yearly total, RIO adding a fixed 60-character observation. Every other code writes 12
     * monthly values and then the 13th-salary value, left empty for RIDAC, RIIRP and RIAP. A null
     * event list writes nothing.
     */
    private void writterBlocoValoresMensais(BlocoBPFDEC b, PrintWriter p) {
        if (b.getEventos() != null) {
            for (TipoEventoBlocoBPFDEC t : b.getEventos()) {
                // For RTPA the values are written here; the later checks exclude RTPA from both
                // the monthly branch and the total branch, so its line ends right after the 13th
                // value.
                if (t.getTipoEvento().equals("RTPA")) {
                    getDadosBeneficiarioPensao(b.getCpf(), p);
                    p.append(getFormatedString(t.getTipoEvento(), 5));
                    // Amounts use two decimals with separators removed: 1234.5 becomes 123450 and
                    // 0 becomes 000.
                    p.append(separator + getFormatedNumero(t.getValorJaneiro(), 2));
                    p.append(separator + getFormatedNumero(t.getValorFevereiro(), 2));
                    p.append(separator + getFormatedNumero(t.getValorMarco(), 2));
                    p.append(separator + getFormatedNumero(t.getValorAbril(), 2));
                    p.append(separator + getFormatedNumero(t.getValorMaio(), 2));
                    p.append(separator + getFormatedNumero(t.getValorJunho(), 2));
                    p.append(separator + getFormatedNumero(t.getValorJulho(), 2));
                    p.append(separator + getFormatedNumero(t.getValorAgosto(), 2));
                    p.append(separator + getFormatedNumero(t.getValorSetembro(), 2));
                    p.append(separator + getFormatedNumero(t.getValorOutubro(), 2));
                    p.append(separator + getFormatedNumero(t.getValorNovembro(), 2));
                    p.append(separator + getFormatedNumero(t.getValorDezembro(), 2));
                    p.append(separator + getFormatedNumero(t.getValorDecimoTerceiro(), 2));
                } else {
                    // The code field is cut to 5 characters, which fits every code requested in
                    // getTipoEventosDirf and the three built separately (RTIRF, RTPO, RTDP).
                    p.append(getFormatedString(t.getTipoEvento(), 5));
                }
                if (!t.getTipoEvento().equals("RIO") && !t.getTipoEvento().equals("RIL96") && !t.getTipoEvento().equals("RTPA")) {
                    p.append(separator + getFormatedNumero(t.getValorJaneiro(), 2));
                    p.append(separator + getFormatedNumero(t.getValorFevereiro(), 2));
                    p.append(separator + getFormatedNumero(t.getValorMarco(), 2));
                    p.append(separator + getFormatedNumero(t.getValorAbril(), 2));
                    p.append(separator + getFormatedNumero(t.getValorMaio(), 2));
                    p.append(separator + getFormatedNumero(t.getValorJunho(), 2));
                    p.append(separator + getFormatedNumero(t.getValorJulho(), 2));
                    p.append(separator + getFormatedNumero(t.getValorAgosto(), 2));
                    p.append(separator + getFormatedNumero(t.getValorSetembro(), 2));
                    p.append(separator + getFormatedNumero(t.getValorOutubro(), 2));
                    p.append(separator + getFormatedNumero(t.getValorNovembro(), 2));
                    p.append(separator + getFormatedNumero(t.getValorDezembro(), 2));
                    // These three codes get an empty 13th field; getValoresMensais also leaves
                    // their 13th value unset for the same three codes, so both lists must change
                    // together.
                    if ((!t.getTipoEvento().equals("RIDAC")) && (!t.getTipoEvento().equals("RIIRP")) && (!t.getTipoEvento().equals("RIAP"))) {
                        p.append(separator + getFormatedNumero(t.getValorDecimoTerceiro(), 2));
                    } else {
                        p.append(separator);
                    }
                } else {
                    if (!t.getTipoEvento().equals("RTPA")) {
                        // RIO and RIL96 print the 13-field sum rounded to two decimals: January
                        // 100.00 plus December 50.50 gives 150.50, written as 15050.
                        Double valorTotal = getValorTotalLinha(t);
                        p.append(separator + getFormatedNumero(valorTotal, 2));
                        if (t.getTipoEvento().equals("RIO")) {
                            p.append(separator);// Observação
                            p.append(getFormatedString("Salario Familia e ou outros nada informados acima", 60));
                        }
                    }
                }
                // Every value line, whichever branch built it, ends with the separator and CRLF.
                p.append(separator + endOfRegister);
            }
        }

    }

    /**
     * Writes one PSE header, then for each operator an OPSE record (CNPJ with 14 places, name cut
     * to 150, ANS code cut to 6) followed by its holders. Returns without writing anything when
     * the list is null or empty, leaving the PSE temp file empty and no PSE header in the output.
     */
    private void writterBlocoPSE(PrintWriter p, ArquivoDirf vo, List<BlocoPSE> planosSaude) {
        if ((planosSaude == null) || planosSaude.isEmpty()) {
            return;
        }
        p.append("PSE");
        p.append(separator + endOfRegister);
        for (BlocoPSE b : planosSaude) {

            p.append("OPSE");
            // Operator CNPJ goes through the same Long parsing and 14-place formatting as the
            // DECPJ CNPJ.
            p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCnpj())), 0, 14));
            p.append(separator + getFormatedString(b.getNomeEmpresarial(), 150));
            p.append(separator + getFormatedString(b.getCodigoANS(),6));
            p.append(separator + endOfRegister);
            writterBlocoTPSE(b.getTitularesPlano(), p, vo);
        }
    }

    /**
     * For each holder writes the TPSE record with CPF (11 places), name (cut to 60) and yearly
     * amount, then that holder's dependents as DTPSE records right below it. Iterates
     * getTitularesPlano() directly, so an operator with no holders yields an OPSE record with
     * nothing under it.
     */
    private void writterBlocoTPSE(List<BlocoTPSE> titularesPlano, PrintWriter p, ArquivoDirf vo) {
        for (BlocoTPSE b : titularesPlano) {
            p.append("TPSE");
            p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCpfTitular())), 0, 11));
            p.append(separator + getFormatedString(b.getNomeTitular(), 60));
            // The yearly amount is the absolute net total built by getPlanosSaude or
            // getPlanosSaudePorRateio, printed with two decimals and no separator.
            p.append(separator + getFormatedNumero(b.getValorPagoAno(), 2));
            p.append(separator + endOfRegister);
            createWritterBlockDTPSE(b.getEvento(), b.getCpfTitular(), vo, p);
        }
    }

    /**
     * Formats with exactly numCasasDecimais fraction digits (DecimalFormat rounds half-even) and
     * strips both comma and dot, removing grouping and decimal marks whatever the default locale
     * uses: 1234.5 with 2 decimals gives 1,234.50 or 1.234,50, both ending as 123450; 0.125 rounds
     * to 0.12 and becomes 012.
     */
    public String getFormatedNumero(Number numero, int numCasasDecimais) {
        variableDecimal.setMaximumFractionDigits(numCasasDecimais);
        variableDecimal.setMinimumFractionDigits(numCasasDecimais);
        String st = variableDecimal.format(numero);
        st = st.replaceAll("\\,", "");
        st = st.replaceAll("\\.", "");
        return st;
    }

    /**
     * Output is ToolString.refina applied to numero.toString(), so the phone has as many digits as
     * the parsed number; 987654321 writes nine digits.
     */
    public String getFormatedTelefone(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(numero.toString());
    }

    /**
     * Fixed-width numeric fields such as years, CPF, CNPJ and natureza go through
     * ContatoFormatUtil.formataNumero with the given decimal and integer places, then
     * ToolString.refina.
     */
    public String getFormatedNumero(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(ContatoFormatUtil.formataNumero(numero, numCasasDecimais, numCasasInteiras));
    }

    /**
     * Dates are written as yyyyMMdd, so 5 March 2016 becomes 20160305.
     */
    public String getFormatedDate(Date data) {
        return DateUtil.dateToStr(data, "yyyyMMdd");
    }

    /**
     * Returns an empty field for null, so optional text never prints the word null. After
     * cleaning, text longer than numeroCasas is cut: ABCDEFG with 5 gives ABCDE; shorter text is
     * written as is, with no padding.
     */
    public String getFormatedString(String nome, int numeroCasas) {
        //primeiro limpar da string dados que não sejam ASCII
        if (nome == null)
            return "";
        nome = ContatoFormatUtil.clearStringXml(nome);
        if (nome.length() > numeroCasas)
            return nome.substring(0, numeroCasas);
        return nome;
    }

    /**
     * All CPF, CNPJ and phone values pass through here before numeric parsing or length checks.
     */
    private String getClearString(String st) {
        return ToolString.refina(st);
    }

    /**
     * Classifies a document by its cleaned, trimmed length: 11 characters gives 4, 14 gives 1, and
     * any other length gives 3.
     */
    public String getTipoInscricao(String cpfCnpj) {
        cpfCnpj = getClearString(cpfCnpj);
        if (cpfCnpj.trim().length() == 11) {
            return "4";
        } else {
            if (cpfCnpj.trim().length() == 14) {
                return "1";
            }
            return "3";
        }
    }

    /**
     * Builds the base-year range 01/01 to 31/12 from anoBase and loads the code list once, so
     * every collaborator is evaluated against the same codes and dates.
     */
    private List findMovimentacaoColaborades(ArquivoDirf vo) {
        //1 - Buscar Tipo Evento DIRF
        Long anoBase = vo.getAnoBase();
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        List tipoEventos = getTipoEventosDirf();
        List colaboradores = getColaboradores(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), anoBase, tipoEventos);
        return colaboradores;
    }

    /**
     * Selects every collaborator with a payroll movement paid within the year anywhere in the
     * company's group (grupoEmpresa, not only this company), ordered by CPF. After de-duplication
     * each collaborator's values are built by getValoresMensais, one set of queries per
     * collaborator, and only those left with at least one entry are returned as BPFDEC blocks.
     */
    private List getColaboradores(Date dataInicial, Date dataFinal, Empresa empresa, Long anoBase, List tipoEventos) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select distinct "
                + "c.pessoa.complemento.cnpj as CPF, "
                + "c.pessoa.nome as NOME_COLABORADOR, "
                + " c.tipoColaborador.identificador as COD_TIPO_COLABORADOR "
                + " from MovimentoFolha m "
                + " inner join m.colaborador c "
                + " where "
                + "     m.aberturaPeriodo.dataPagamento "
                + " >= :dataInicial"
                + " and m.aberturaPeriodo.dataPagamento "
                + " <= :dataFinal "
                + " and m.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " order by "
                + " c.pessoa.complemento.cnpj ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        // AliasToEntityMapResultTransformer turns each row into a HashMap keyed by the HQL aliases
        // CPF, NOME_COLABORADOR and COD_TIPO_COLABORADOR, which the casts below rely on.
        List ret = q.list();
        List toRet = new ArrayList<>();

        //elimina colaboradores repetidos (mesmo CPF)
        List aux = new ArrayList<>();
        // Duplicates are removed by CPF. The same CPF with two types yields one BPFDEC record,
        // with the first type read. The comparison is quadratic in the row count.
        for (Object ob : ret) {
            HashMap hash = (HashMap) ob;
            boolean achou = false;
            for (Object obb : aux) {
                HashMap hashAux = (HashMap) obb;
                // CPF text is compared exactly, so the same digits stored with different
                // punctuation count as different collaborators.
                if (hashAux.get("CPF").equals(hash.get("CPF"))) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                aux.add(hash);
            }
        }
        int cont = 1;
        for (Object o : aux) {
            HashMap h = (HashMap) o;
            BlocoBPFDEC b = new BlocoBPFDEC();
            b.setNome((String) h.get("NOME_COLABORADOR"));
            b.setCpf((String) h.get("CPF"));
            // The type identifier is later compared with the AUTONOMO and AUTONOMO_FRETE values to
            // pick the RTRT threshold.
            b.setTipoColaborador((Long) h.get("COD_TIPO_COLABORADOR"));
            System.out.println("\n CONT: " + cont + " NOME: " + b.getNome() + "\tCPF: " + b.getCpf());
            getValoresMensais(b, anoBase, empresa, dataInicial, dataFinal, tipoEventos);
            // getValoresMensais sets an empty list when the threshold rule cuts a collaborator,
            // and adds nothing when no value is positive, so both cases leave the collaborator out
            // of the file.
            if ((b.getEventos() != null) && (!b.getEventos().isEmpty())) {
                toRet.add(b);
            }
            cont++;
        }
        return toRet;
    }

    /**
     * FileOutputStream opens file without append, so existing content is replaced; the blocks are
     * copied in the fixed record order, each temp file is deleted after all copies, and the output
     * stream is closed last.
     */
    private void apendToSomeFile(File file, Long anoBase, File blocoDIRF, File blocoRESPO, File blocoDECPJ, File blocoIDREC, File blocoBPFDEC, File blocoPSE, File blocoFIMDIRF) throws FileNotFoundException, IOException {
        OutputStream out;
        out = new FileOutputStream(file);
        copy(blocoDIRF, out);
        copy(blocoRESPO, out);
        copy(blocoDECPJ, out);
        copy(blocoIDREC, out);
        copy(blocoBPFDEC, out);
        copy(blocoPSE, out);
        copy(blocoFIMDIRF, out);
        blocoDIRF.delete();
        blocoRESPO.delete();
        blocoDECPJ.delete();
        blocoIDREC.delete();
        blocoBPFDEC.delete();
        blocoPSE.delete();
        blocoFIMDIRF.delete();
        out.close();
    }

    /**
     * Streams src into out through a 1 KB buffer until read returns -1, then closes only the
     * input; out stays open for the next block.
     */
    void copy(File src, OutputStream out) throws IOException {
        InputStream in;
        in = new FileInputStream(src);
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
    }

    /**
     * Builds one collaborator's entries in output order: RTIRF first, then each code from
     * tipoEventos except RTIRF, RTPO and RTDP, then RTPO and RTDP. An entry is kept only when
     * validarTipoEventoBlocoBPFDEC finds a positive value. The whole list is discarded when the
     * collaborator has no IRRF and the RTRT total stays below the threshold for its type.
     */
    private void getValoresMensais(BlocoBPFDEC b, Long anoBase, Empresa empresa, Date dataInicial, Date dataFinal, List tipoEventos) {
        List valores = new ArrayList<>();
        Double valorRTRT = 0.0;
        Double valorIRRF = 0.0;
        if(b.getCpf().equals("11111111111")){
            System.out.println("");
        }
        
        // RTIRF is computed first because its yearly total decides, together with RTRT, whether
        // the collaborator is written at all; valorIRRF stays 0 when that entry has no positive
        // value.
        TipoEventoBlocoBPFDEC tt = getTipoEventoImpostoRenda(b, anoBase, empresa);
        if (validarTipoEventoBlocoBPFDEC(tt)) {
            valores.add(tt);
            valorIRRF = totalTipoEventoBlocoBPFDEC(tt);
        }
        boolean continua = true;

        Double valor = 0.0;
        for (Object o : tipoEventos) {
            TipoEventoDirf tipoEventoDirf = (TipoEventoDirf) o;
            String codigo = tipoEventoDirf.getCodigo();
            // These three codes have their own builders, getTipoEventoImpostoRenda,
            // getTipoEventoPrevidenciaSocial and getTipoEventoDependentes, instead of the
            // mapping-based queries used for the rest.
            if (codigo.equals("RTIRF") || codigo.equals("RTPO") || codigo.equals("RTDP")) {
                continue;
            }
            TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
            t.setTipoEvento(tipoEventoDirf.getCodigo());
            // Month keys are int values autoboxed to Integer, which is why hash.get(1) through
            // hash.get(12) find them. Math.abs turns a negative net month positive: 100 of
            // proventos and 150 of deductions in one month is written as 50.
            HashMap hash = getRemuneracoesColaboradorTotal(b, anoBase, empresa, tipoEventoDirf);
            if (hash.get(1) != null) {
                valor = (Double) hash.get(1);
                t.setValorJaneiro(Math.abs(valor));
            }
            if (hash.get(2) != null) {
                valor = (Double) hash.get(2);
                t.setValorFevereiro(Math.abs(valor));
            }
            if (hash.get(3) != null) {
                valor = (Double) hash.get(3);
                t.setValorMarco(Math.abs(valor));
            }
            if (hash.get(4) != null) {
                valor = (Double) hash.get(4);
                t.setValorAbril(Math.abs(valor));
            }
            if (hash.get(5) != null) {
                valor = (Double) hash.get(5);
                t.setValorMaio(Math.abs(valor));
            }
            if (hash.get(6) != null) {
                valor = (Double) hash.get(6);
                t.setValorJunho(Math.abs(valor));
            }
            if (hash.get(7) != null) {
                valor = (Double) hash.get(7);
                t.setValorJulho(Math.abs(valor));
            }
            if (hash.get(8) != null) {
                valor = (Double) hash.get(8);
                t.setValorAgosto(Math.abs(valor));
            }
            if (hash.get(9) != null) {
                valor = (Double) hash.get(9);
                t.setValorSetembro(Math.abs(valor));
            }
            if (hash.get(10) != null) {
                valor = (Double) hash.get(10);
                t.setValorOutubro(Math.abs(valor));
            }
            if (hash.get(11) != null) {
                valor = (Double) hash.get(11);
                t.setValorNovembro(Math.abs(valor));
            }
            if (hash.get(12) != null) {
                valor = (Double) hash.get(12);
                t.setValorDezembro(Math.abs(valor));
            }
            // The 13th-salary amount comes from separate queries over the 13th and
            // complementary-13th calculations; it is skipped for RIDAC, RIIRP and RIAP, matching
            // the empty 13th field written for them.
            Double valorDecTerceiro = 0.0;
            if ((!codigo.equals("RIDAC")) && (!codigo.equals("RIIRP")) && (!codigo.equals("RIAP"))) {
                valorDecTerceiro = getRemuneracoes13SalarioFinal(b, dataInicial, dataFinal, empresa, tipoEventoDirf);
                Double valorAux = Math.abs(valorDecTerceiro);
                t.setValorDecimoTerceiro(valorAux);
            }
            if (validarTipoEventoBlocoBPFDEC(t)) {
                valores.add(t);
            }
            // valorAVerificar is reset every iteration and only becomes a threshold on the RTRT
            // iteration, so the cut below can only fire there: with no IRRF, a threshold of 30000
            // and an RTRT total of 25000, the loop stops and the collaborator gets no lines. Any
            // positive IRRF keeps the collaborator whatever the RTRT total.
            Double valorAVerificar = 0.0;
            if (t.getTipoEvento().equals("RTRT")) {
                valorRTRT = totalTipoEventoBlocoBPFDEC(t);
                if(b.getTipoColaborador().equals(EnumConstTipoColaborador.AUTONOMO.getValue()) || b.getTipoColaborador().equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue())){
                    valorAVerificar = valorVincEmpregaticioNAO;
                }else{
                    valorAVerificar = valorVincEmpregaticioSIM;
                }
            }
            if ((valorIRRF <= 0) && (valorRTRT < valorAVerificar)) {
                //nao monta eventos dirf para o colaborador
                continua = false;
                break;
            }
        }
        // RTPO and RTDP are computed even after a cut, but a cut then discards the whole list.
        TipoEventoBlocoBPFDEC t = getTipoEventoPrevidenciaSocial(b, anoBase, empresa);
        if (validarTipoEventoBlocoBPFDEC(t)) {
            valores.add(t);
        }
        t = getTipoEventoDependentes(b, anoBase, empresa);
        if (validarTipoEventoBlocoBPFDEC(t)) {
            valores.add(t);
        }
        if (continua) {
            b.setEventos(valores);
        } else {
            b.setEventos(new ArrayList<>());
        }
    }

    public Date getInitialDate(final Date data) {
        if (data != null) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(data);
            g.set(GregorianCalendar.DAY_OF_MONTH, 1);
            return g.getTime();
        }
        return null;
    }

    public Date getFinalDate(final Date data) {
        if (data != null) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(data);
            g.set(GregorianCalendar.DAY_OF_MONTH, g.getActualMaximum(GregorianCalendar.DAY_OF_MONTH));
            return g.getTime();
        }
        return null;
    }

    /**
     * Folds date-keyed net amounts into month sums: 100 paid on 5 March and -30 paid on 20 March
     * give month 3 = 70. The month comes from DateUtil.monthFromDate of each payment date, and
     * getValoresMensais reads the Integer keys as 1 to 12.
     */
    private HashMap getRemuneracoesColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        HashMap h = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf(), tipoEventoDirf);
        HashMap newHash = new HashMap<>();
        Set chaves = h.keySet();
        for (Object o : chaves) {
            Date dataPagamento = (Date) o;
            Double valor = (Double) h.get(dataPagamento);
            int mes = DateUtil.monthFromDate(dataPagamento);
            if (newHash.get(mes) != null) {
                Double valorAnt = (Double) newHash.get(mes);
                newHash.put(mes, (valorAnt + valor));
            } else {
                newHash.put(mes, valor);
            }
        }
        return newHash;
    }

    /**
     * Chooses the amount source by code: RTRT uses baseTributavel (payroll, vacation and
     * termination items), RIIRP uses getOutrosValoresIndenizatorios (termination-linked items),
     * and every other code uses outrasBasesDirf (payroll items outside 13th-salary calculations).
     * All three return maps keyed by payment date.
     */
    private HashMap getRemuneracoesPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, String cpf, TipoEventoDirf tipoEventoDirf) {
        if (tipoEventoDirf.getCodigo().equals("RTRT")) {
            return baseTributavel(dataInicial, dataFinal, empresa, cpf, tipoEventoDirf);
        }
        if (tipoEventoDirf.getCodigo().equals("RIIRP")) {
            return getOutrosValoresIndenizatorios(dataInicial, dataFinal, empresa, cpf, tipoEventoDirf);
        }
        return outrasBasesDirf(dataInicial, dataFinal, empresa, cpf, tipoEventoDirf);
    }

    /**
     * Returns one code's 13th-salary amount as the sum of two nets, each proventos minus every
     * other event type. The first query takes items paid in the year whose period or event
     * calculation is the 13th; the second takes items whose period starts in the year and whose
     * event calculation is the complementary 13th. Example: 3000 of proventos and 500 of
     * deductions give 2500, plus 200 from the second query, 2700.
     */
    private Double getRemuneracoes13SalarioFinal(BlocoBPFDEC b, Date dataInicial, Date dataFinal, Empresa empresa, TipoEventoDirf tipoEventoDirf) {
        Session s = CoreBdUtil.getInstance().getSession();

        //soma os eventos do calculo de 13o salario ligados ao tipo de evento DIRF
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO"
                + " from ItemMovimentoFolha i "
                + " where  "
                + "     i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "             >= :dataInicial"
                + " and i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "             <= :dataFinal"
                + " and i.movimentoFolha.empresa.empresaDados.grupoEmpresa "
                + "         = :grupoEmpresa"
                + " and i.movimentoFolha.colaborador.pessoa.complemento.cnpj"
                + "        = :cpf"
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decTerceiro or "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :decTerceiro "
                + "         ) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento"
                + "               in "
                + "           (select d.evento"
                + "        from DeParaTipoEventoDirf d"
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setString("cpf", b.getCpf());
        // CALCULO_DEC_13O is matched at period level or at event level, so a 13th-salary event
        // inside a regular payroll also counts here.
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        Double valor = 0.0;
        if (lista != null) {
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Object o : lista) {
                HashMap h = (HashMap) o;
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento = provento + (Double) h.get("VALOR");
                } else {
                    desconto = desconto + (Double) h.get("VALOR");
                }
            }
            // Any event type other than EVENTO_PROVENTO counts as a deduction in this net.
            valor = provento - desconto;
        }
        Session s1 = CoreBdUtil.getInstance().getSession();
        // This query filters on the period start date instead of the payment date, so a
        // complementary payroll starting in December of the base year counts here even if it is
        // paid the following January.
        String hql1 = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO"
                + " from ItemMovimentoFolha i "
                + " where  "
                + "     i.movimentoFolha.aberturaPeriodo.dataInicio "
                + "             >= :dataInicial"
                + " and i.movimentoFolha.aberturaPeriodo.dataInicio "
                + "             <= :dataFinal"
                + " and i.movimentoFolha.empresa.empresaDados.grupoEmpresa "
                + "         = :grupoEmpresa"
                + " and i.movimentoFolha.colaborador.pessoa.complemento.cnpj"
                + "        = :cpf"
                + " and (i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :compDec "
                + " ) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento"
                + "               in "
                + "           (select d.evento"
                + "        from DeParaTipoEventoDirf d"
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";
        Query q1 = s1.createQuery(hql1);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q1.setString("cpf", b.getCpf());
        q1.setShort("compDec", EnumConstTipoCalculoEvento.CALCULO_FOLHA_COMPLEMENTAR_DEC.getValue());
        q1.setEntity("tipoEventoDirf", tipoEventoDirf);
        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista1 = q1.list();
        Double valor1 = 0.0;
        Double provento1 = 0.0;
        Double desconto1 = 0.0;
        if (lista1 != null) {
            for (Object o : lista1) {
                HashMap h = (HashMap) o;
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento1 = provento1 + (Double) h.get("VALOR");
                } else {
                    desconto1 = desconto1 + (Double) h.get("VALOR");
                }
            }
            valor1 = provento1 - desconto1;
        }
        return valor + valor1;
    }

    /**
     * Only 1 maps to S; 0, 2 or any other value maps to N. A null Short throws
     * NullPointerException on unboxing.
     */
    private String getSimOrNao(Short indicador) {
        if (indicador == 1) {
            return "S";
        }
        return "N";
    }

    /**
     * Requests 25 codes, but the select runs over DeParaTipoEventoDirf, so a code with no event
     * mapped to it is not returned and no line is built for it; distinct collapses codes mapped to
     * several events into one.
     */
    private List getTipoEventosDirf() {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select distinct r.tipoEventoDirf "
                + " from DeParaTipoEventoDirf r "
                + " where  "
                + " (r.tipoEventoDirf.codigo = :cod1 "
                + " or  r.tipoEventoDirf.codigo = :cod2 "
                + " or  r.tipoEventoDirf.codigo = :cod3 "
                + " or  r.tipoEventoDirf.codigo = :cod4 "
                + " or  r.tipoEventoDirf.codigo = :cod5 "
                + " or  r.tipoEventoDirf.codigo = :cod6 "
                + " or  r.tipoEventoDirf.codigo = :cod7 "
                + " or  r.tipoEventoDirf.codigo = :cod8 "
                + " or  r.tipoEventoDirf.codigo = :cod9 "
                + " or  r.tipoEventoDirf.codigo = :cod10 "
                + "or  r.tipoEventoDirf.codigo = :cod11 "
                + "or  r.tipoEventoDirf.codigo = :cod12 "
                + "or  r.tipoEventoDirf.codigo = :cod13 "
                + "or  r.tipoEventoDirf.codigo = :cod14 "
                + "or  r.tipoEventoDirf.codigo = :cod15 "
                + "or  r.tipoEventoDirf.codigo = :cod16 "
                + "or  r.tipoEventoDirf.codigo = :cod17 "
                + "or  r.tipoEventoDirf.codigo = :cod18 "
                + "or  r.tipoEventoDirf.codigo = :cod19 "
                + "or  r.tipoEventoDirf.codigo = :cod20 "
                + "or  r.tipoEventoDirf.codigo = :cod21 "
                + "or  r.tipoEventoDirf.codigo = :cod22 "
                + "or  r.tipoEventoDirf.codigo = :cod23 "
                + "or  r.tipoEventoDirf.codigo = :cod24 "
                + "or  r.tipoEventoDirf.codigo = :cod25)";
        Query q = s.createQuery(hql);
        q.setString("cod1", "RTRT");
        q.setString("cod2", "RTPO");
        q.setString("cod3", "RTPP");
        q.setString("cod4", "RTDP");
        q.setString("cod5", "RTPA");
        q.setString("cod6", "RTIRF");
        q.setString("cod7", "CJAC");
        q.setString("cod8", "CJAA");
        q.setString("cod9", "ESRT");
        q.setString("cod10", "ESPO");
        q.setString("cod11", "ESPP");
        q.setString("cod12", "ESDP");
        q.setString("cod13", "ESPA");
        q.setString("cod14", "ESIR");
        q.setString("cod15", "ESDJ");
        q.setString("cod16", "RIDAC");
        q.setString("cod17", "RIIRP");
        q.setString("cod18", "RIAP");
        q.setString("cod19", "RIMOG");
        q.setString("cod20", "RIP65");
        q.setString("cod21", "RIVC");
        q.setString("cod22", "RIBMR");
        q.setString("cod23", "RIL96");
        q.setString("cod24", "RIPTS");
        q.setString("cod25", "RIO");
        return q.list();
    }

    /**
     * The base year is turned into 01/01 and 31/12 strings for DateUtil.strToDate, the same range
     * the collaborator queries use.
     */
    private List findMovimentacoesPlanosSaude(ArquivoDirf vo) {
        Long anoBase = vo.getAnoBase();
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        // The plan source is chosen by the RH settings of vo.getEmpresaRh(). Zero reads payroll
        // items; any other value reads apportionment records.
        if (vo.getEmpresaRh().getBuscarPlanoSaudePorRateio() == 0) {
            List tipoEventos = getTipoEventosDirfPlanosSaude();
            List planos = getPlanosSaude(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), tipoEventos);
            return planos;
        } else {
            List planos = new ArrayList<>();
            List tipoEventos = getTipoEventosDirfPlanosSaudePorRateio();
            planos = getPlanosSaudePorRateio(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), tipoEventos);
            return planos;
        }
    }

    /**
     * Returns every mapping to the PSE code, including those flagged as dependent events.
     */
    private List getTipoEventosDirfPlanosSaudePorRateio() {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " from DeParaTipoEventoDirf d where  d.tipoEventoDirf.codigo = :planoSaude";
        Query q = s.createQuery(hql);
        q.setString("planoSaude", "PSE");
        return q.list();
    }

    /**
     * Returns only PSE mappings with eventoDependentePSE = 0; getPlanosSaude checks just that the
     * list is not null and applies the same filter inside its own query.
     */
    private List getTipoEventosDirfPlanosSaude() {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " from DeParaTipoEventoDirf d where d.eventoDependentePSE = 0 and d.tipoEventoDirf.codigo = :planoSaude";
        Query q = s.createQuery(hql);
        q.setString("planoSaude", "PSE");
        return q.list();
    }

    /**
     * Builds the operator list from payroll items mapped to PSE in three passes: one BlocoPSE per
     * distinct operator CNPJ, then a net total per holder CPF and operator (proventos added, other
     * types subtracted), then a BlocoTPSE for each total whose absolute value is positive,
     * attached to the operator with that CNPJ. A holder with 200 of proventos in January and
     * February and 50 of deductions ends with 350.
     */
    private List getPlanosSaude(Date dataInicial, Date dataFinal, Empresa empresa, List tipoEventos) {
        List convenios = new ArrayList<>();
        if (tipoEventos != null) {
            Session s = CoreBdUtil.getInstance().getSession();
            String hql = " select  i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome as NOME_CONVENIO, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj as CNPJ_CONVENIO, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS as CODIGO_CONVENIO, "
                    + "sum(i.valor) as VALOR_EVENTO, "
                    + "i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF_COLABORADOR, "
                    + "i.movimentoFolha.colaborador.pessoa.nome as NOME_COLABORADOR, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                    + "extract(month from i.movimentoFolha.aberturaPeriodo.dataPagamento)  as MES "
                    + "from ItemMovimentoFolha i "
                    + "where  "
                    + "     i.movimentoFolha.aberturaPeriodo.dataPagamento "
                    + "             >= :dataInicial"
                    + " and i.movimentoFolha.aberturaPeriodo.dataPagamento"
                    + "             <= :dataFinal"
                    + " and i.movimentoFolha.empresa.empresaDados.grupoEmpresa "
                    + "          = :grupoEmpresa"
                    + " and exists (select dePara.identificador "
                    + "         from DeParaTipoEventoDirf dePara "
                    + "         where "
                    + "         dePara.evento.identificador = i.eventoColaborador.tipoCalculoEvento.evento "
                    + "         and "
                    + "         dePara.tipoEventoDirf.codigo = :codigoPlanoSaude "
                    + "         and "
                    + "         dePara.eventoDependentePSE = 0) "
                    + " group by "
                    + " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome, i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj, i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS, "
                    + "i.movimentoFolha.colaborador.pessoa.complemento.cnpj,  i.movimentoFolha.colaborador.pessoa.nome, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, extract(month from i.movimentoFolha.aberturaPeriodo.dataPagamento) "
                    + " order by i.movimentoFolha.colaborador.pessoa.complemento.cnpj ";
            Query q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
            q.setString("codigoPlanoSaude", "PSE");
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List lista = q.list();
            boolean achou = false;
            for (Object obj : lista) {
                HashMap hashTitular = (HashMap) obj;
                for (Object ob : convenios) {
                    BlocoPSE convenio = (BlocoPSE) ob;
                    if (convenio.getCnpj().equals(hashTitular.get("CNPJ_CONVENIO"))) {
                        achou = true;
                        break;
                    }
                }
                if (!achou) {
                    BlocoPSE b = new BlocoPSE();
                    b.setCnpj((String) hashTitular.get("CNPJ_CONVENIO"));
                    b.setNomeEmpresarial((String) hashTitular.get("NOME_CONVENIO"));
                    b.setCodigoANS((String) hashTitular.get("CODIGO_CONVENIO"));
                    convenios.add(b);
                }
                // Reset before the next row so each row starts a fresh search for its operator
                // CNPJ.
                achou = false;
            }
            List aux = new ArrayList<>();
            if (lista != null) {
                achou = false;
                Double valor = 0.0;
                Double provento = 0.0;
                Double desconto = 0.0;
                for (Object ob : lista) {
                    HashMap hashTitular = (HashMap) ob;
                    // VALOR_EVENTO is already summed per operator, holder, event type and month by
                    // the HQL group by.
                    valor = (Double) hashTitular.get("VALOR_EVENTO");
                    String cpf = (String) hashTitular.get("CPF_COLABORADOR");
                    String cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");
                    //colaborador sem IRRF no periodo e ignorado
                    if ((valor > 0) && getValorIrrf(cpf, dataInicial, dataFinal)) {
                        // Looks for an existing total with the same CPF and operator CNPJ and adds
                        // or subtracts this row; achou also becomes true for skipped rows, so a
                        // row with value zero or less, or a holder without IRRF, never creates a
                        // new total.
                        for (Object objj : aux) {
                            HashMap hashRetorno = (HashMap) objj;
                            String cpfAux = (String) hashRetorno.get("CPF_COLABORADOR");
                            String cnpjConvenioAux = (String) hashRetorno.get("CNPJ_CONVENIO");
                            if (cpfAux.equals(cpf) && cnpjConvenio.equals(cnpjConvenioAux)) {
                                Short tipoEvento = (Short) hashTitular.get("TIPO_EVENTO");
                                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                                    provento = (Double) hashTitular.get("VALOR_EVENTO");
                                    Double valorAnt = (Double) hashRetorno.get("VALOR_TOTAL");
                                    hashRetorno.put("VALOR_TOTAL", (valorAnt + provento));
                                } else {
                                    desconto = (Double) hashTitular.get("VALOR_EVENTO");
                                    Double valorAnt = (Double) hashRetorno.get("VALOR_TOTAL");
                                    hashRetorno.put("VALOR_TOTAL", (valorAnt - desconto));
                                }
                                achou = true;
                            }
                        }
                    } else {
                        achou = true;
                    }
                    // The first qualifying row for a CPF and operator pair creates its total at
                    // 0.0 and applies the row's sign, so a pair whose first row is a deduction of
                    // 50 starts at -50.
                    if (!achou) {
                        HashMap hashRetorno = new HashMap<>();
                        hashRetorno.put("NOME_CONVENIO", hashTitular.get("NOME_CONVENIO"));
                        hashRetorno.put("CNPJ_CONVENIO", hashTitular.get("CNPJ_CONVENIO"));
                        hashRetorno.put("CODIGO_CONVENIO", hashTitular.get("CODIGO_CONVENIO"));
                        hashRetorno.put("CPF_COLABORADOR", hashTitular.get("CPF_COLABORADOR"));
                        hashRetorno.put("NOME_COLABORADOR", hashTitular.get("NOME_COLABORADOR"));
                        hashRetorno.put("VALOR_TOTAL", 0.0);
                        Short tipoEvento = (Short) hashTitular.get("TIPO_EVENTO");
                        if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                            provento = (Double) hashTitular.get("VALOR_EVENTO");
                            Double valorAnt = (Double) hashRetorno.get("VALOR_TOTAL");
                            hashRetorno.put("VALOR_TOTAL", (valorAnt + provento));
                        } else {
                            desconto = (Double) hashTitular.get("VALOR_EVENTO");
                            Double valorAnt = (Double) hashRetorno.get("VALOR_TOTAL");
                            hashRetorno.put("VALOR_TOTAL", (valorAnt - desconto));
                        }
                        aux.add(hashRetorno);
                    }
                    achou = false;
                }
            }
            // Math.abs turns a negative net into a positive amount before the check, so a total of
            // -50 is written as 5000 by getFormatedNumero.
            if (lista != null) {
                for (Object ob : aux) {
                    HashMap hashTitular = (HashMap) ob;
                    Double valor = (Double) hashTitular.get("VALOR_TOTAL");
                    valor = Math.abs(valor);
                    if (valor > 0) {
                        String cpf = (String) hashTitular.get("CPF_COLABORADOR");
                        String nome = (String) hashTitular.get("NOME_COLABORADOR");
                        String cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");
                        // IRRF is checked again per total; since the check depends only on the CPF
                        // and the dates, a holder that passed in the row pass passes here too.
                        if (getValorIrrf(cpf, dataInicial, dataFinal)) {
                            for (Object obj : convenios) {
                                BlocoPSE blocoPSE = (BlocoPSE) obj;
                                if (blocoPSE.getCnpj().equals(cnpjConvenio)) {

                                    BlocoTPSE t = new BlocoTPSE();
                                    t.setCpfTitular(cpf);
                                    t.setNomeTitular(nome);
                                    t.setValorPagoAno(valor);
                                    blocoPSE.getTitularesPlano().add(t);
                                }
                            }
                        }
                    }
                }
            }
        }
        return convenios;
    }

    /**
     * Returns one entry per payment date holding the nrDepIrrf count from the last row read for
     * that date; the 0.0 placed first is always replaced by the Short, which is the type
     * getRemuneracoesDependentesColaboradorTotal casts it to.
     */
    private HashMap getRemuneracoesDependentesPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, String cpf) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " select m.nrDepIrrf as NR_DEP_IRRF,"
                + " m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO"
                + " from MovimentoFolha m "
                + " where  "
                + "     m.aberturaPeriodo.dataPagamento "
                + "              >= :dataInicial"
                + " and m.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal"
                + " and m.empresa.empresaDados.grupoEmpresa "
                + "           = :grupoEmpresa"
                + " and m.colaborador.pessoa.complemento.cnpj"
                + "          = :cpf";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setString("cpf", cpf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        HashMap hash = new HashMap<>();
        if ((lista != null) && (!lista.isEmpty())) {
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0.0);
                }
                Short nrDepIRRF = (Short) h.get("NR_DEP_IRRF");
                hash.put(dataPagamento, nrDepIRRF);
            }
        }
        return hash;
    }

    /**
     * Builds IRRF by payment date from three sources added into one map: payroll movements except
     * those with the termination status code, vacations paid in the year, and terminations. The
     * String key 13SAL collects 13th-salary IRRF from payroll and terminations beside the Date
     * keys. Example: 100 of payroll IRRF and 40 of vacation IRRF both paid on 5 January give 140
     * under that date.
     */
    private HashMap getRemuneracoesImpostoRendaPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, String cpf) {
        Date dataPagamento = null;
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(m.vrIrrfSalario) as VR_IRRF, "
                + " sum(m.vrIrrf13Sal) as VR_IRRF_13SAL, "
                + "m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO"
                + " from MovimentoFolha m "
                + " where "
                + " m.statusFolha.codigo != :recisao "
                + " and m.aberturaPeriodo.dataPagamento "
                + "               >= :dataInicial"
                + " and m.aberturaPeriodo.dataPagamento "
                + "               <= :dataFinal"
                + " and m.empresa.empresaDados.grupoEmpresa "
                + "            = :grupoEmpresa"
                + " and m.colaborador.pessoa.complemento.cnpj"
                + "          = :cpf"
                + " group by m.aberturaPeriodo.dataPagamento ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        // Payroll movements with this status code are excluded here; termination IRRF comes from
        // the Recisao query further down.
        q.setShort("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setString("cpf", cpf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        HashMap hash = new HashMap<>();
        if ((lista != null) && (!lista.isEmpty())) {
            Double valor = 0.0;
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                // Each date starts at 0.0 so the first addition has a value to add to; a date
                // found in several sources accumulates across all three queries.
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0.0);
                }
                valor = (Double) h.get("VR_IRRF");
                Double valorAnt = (Double) hash.get(dataPagamento);
                hash.put(dataPagamento, (valorAnt + valor));

                // 13SAL is a String key in the same map as the Date keys; the folding methods tell
                // them apart with instanceof Date.
                if (hash.get("13SAL") == null) {
                    hash.put("13SAL", 0.0);
                }

                Double valor13Sal = (Double) h.get("VR_IRRF_13SAL");
                valorAnt = (Double) hash.get("13SAL");
                hash.put("13SAL", (valorAnt + valor13Sal));

            }

        }
        lista = null;
        // Vacation IRRF is keyed by the vacation's own payment date and has no 13th-salary part.
        hql = " select sum(f.vrIrrfFerias) as VR_IRRF, "
                + " f.dataPagamento as DATA_PAGAMENTO "
                + " from FeriasColaborador f "
                + " where  "
                + " f.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj = :cpf "
                + " and  f.dataPagamento between :dataInicial and :dataFinal "
                + " and  f.periodoFerias.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by  "
                + " f.dataPagamento ";
        Query q1 = s.createQuery(hql);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q1.setString("cpf", cpf);
        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q1.list();
        if ((lista != null) && (!lista.isEmpty())) {
            Double valor = 0.0;
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0.0);
                }
                valor = (Double) h.get("VR_IRRF");
                Double valorAnt = (Double) hash.get(dataPagamento);
                hash.put(dataPagamento, (valorAnt + valor));
            }
        }
        lista = null;
        // Termination IRRF adds salary and vacation IRRF into the date entry and 13th-salary IRRF
        // into 13SAL.
        hql = " select sum(r.vrlIrrf + r.vlrIrrfFerias) as VR_IRRF , "
                + " sum(r.vlrIrrf13) as VR_IRRF_13SAL, "
                + " r.dataPagamento as DATA_PAGAMENTO"
                + " from Recisao r "
                + " where  "
                + " r.colaborador.pessoa.complemento.cnpj = :cpf "
                + " and  r.dataPagamento between :dataInicial and :dataFinal "
                + " and  r.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by  "
                + " r.dataPagamento";
        Query q2 = s.createQuery(hql);
        q2.setDate("dataInicial", dataInicial);
        q2.setDate("dataFinal", dataFinal);
        q2.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q2.setString("cpf", cpf);
        q2.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q2.list();
        if ((lista != null) && (!lista.isEmpty())) {
            Double valor = 0.0;
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0.0);
                }
                valor = (Double) h.get("VR_IRRF");
                Double valorAnt = (Double) hash.get(dataPagamento);
                hash.put(dataPagamento, (valorAnt + valor));
                if (hash.get("13SAL") == null) {
                    hash.put("13SAL", 0.0);
                }
                Double valor13Sal = (Double) h.get("VR_IRRF_13SAL");
                valorAnt = (Double) hash.get("13SAL");
                hash.put("13SAL", (valorAnt + valor13Sal));

            }

        }
        return hash;
    }

    /**
     * Social-security amounts by payment date: salary plus vacation contribution per date, with
     * the 13th-salary contribution summed under 13SAL. Reads only payroll movements and applies no
     * status filter.
     */
    private HashMap getRemuneracoesPrevidenciaSocialPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, String cpf) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(m.vrInssSalario + m.vrInssFerias) as VR_INSS, "
                + "sum(m.vrInss13Sal) as VR_INSS_13SAL, "
                + "m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO"
                + " from MovimentoFolha m "
                + " where "
                + "     m.aberturaPeriodo.dataPagamento "
                + "              >= :dataInicial"
                + " and m.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal"
                + " and m.empresa.empresaDados.grupoEmpresa "
                + "           = :grupoEmpresa"
                + " and m.colaborador.pessoa.complemento.cnpj"
                + "         = :cpf"
                + " group by m.aberturaPeriodo.dataPagamento";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setString("cpf", cpf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        HashMap hash = new HashMap<>();
        if ((lista != null) && (!lista.isEmpty())) {
            Double valor = 0.0;
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0.0);
                }
                valor = (Double) h.get("VR_INSS");
                Double valorAnt = (Double) hash.get(dataPagamento);
                hash.put(dataPagamento, (valorAnt + valor));
                if (hash.get("13SAL") == null) {
                    hash.put("13SAL", 0.0);
                }
                Double valor13Sal = (Double) h.get("VR_INSS_13SAL");
                valorAnt = (Double) hash.get("13SAL");
                hash.put("13SAL", (valorAnt + valor13Sal));

            }
        }
        return hash;
    }

    /**
     * Folds Date keys into month sums as getRemuneracoesColaboradorTotal does, and copies the
     * single 13SAL value through the non-Date branch.
     */
    private HashMap getRemuneracoesPrevidenciaSocialColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        HashMap h = getRemuneracoesPrevidenciaSocialPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf());
        HashMap newHash = new HashMap<>();
        Set chaves = h.keySet();
        for (Object o : chaves) {
            if (o instanceof Date) {
                Date dataPagamento = (Date) o;
                Double valor = (Double) h.get(dataPagamento);
                int mes = DateUtil.monthFromDate(dataPagamento);
                if (newHash.get(mes) != null) {
                    Double valorAnt = (Double) newHash.get(mes);
                    newHash.put(mes, (valorAnt + valor));
                } else {
                    newHash.put(mes, valor);
                }
            } else {
                Double valor13Sal = (Double) h.get("13SAL");
                newHash.put("13SAL", valor13Sal);
            }
        }
        return newHash;
    }

    /**
     * Folds dependent counts into months as doubles; counts are replaced, not added, so when two
     * payment dates fall in one month the month holds whichever date the HashMap iterates last.
     */
    private HashMap getRemuneracoesDependentesColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        HashMap h = getRemuneracoesDependentesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf());
        HashMap newHash = new HashMap<>();
        Set chaves = h.keySet();
        for (Object o : chaves) {
            if (o instanceof Date) {
                Date dataPagamento = (Date) o;
                Short valor = (Short) h.get(dataPagamento);
                int mes = DateUtil.monthFromDate(dataPagamento);
                newHash.put(mes, valor.doubleValue());
            }
        }
        return newHash;
    }

    /**
     * Same folding as the social-security version, applied to the combined IRRF map.
     */
    private HashMap getRemuneracoesImpostoRendaColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        HashMap h = getRemuneracoesImpostoRendaPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf());
        HashMap newHash = new HashMap<>();
        Set chaves = h.keySet();
        for (Object o : chaves) {
            if (o instanceof Date) {
                Date dataPagamento = (Date) o;
                Double valor = (Double) h.get(dataPagamento);
                int mes = DateUtil.monthFromDate(dataPagamento);
                if (newHash.get(mes) != null) {
                    Double valorAnt = (Double) newHash.get(mes);
                    newHash.put(mes, (valorAnt + valor));
                } else {
                    newHash.put(mes, valor);
                }
            } else {
                Double valor13Sal = (Double) h.get("13SAL");
                newHash.put("13SAL", valor13Sal);
            }
        }
        return newHash;
    }

    /**
     * Builds RTPO from the social-security month map; unlike the mapping-based codes, values are
     * copied without Math.abs, and 13SAL fills the 13th field.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoPrevidenciaSocial(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        t.setTipoEvento("RTPO");
        HashMap hash = getRemuneracoesPrevidenciaSocialColaboradorTotal(b, anoBase, empresa);

        if (hash.get(1) != null) {
            t.setValorJaneiro((Double) hash.get(1));
        }
        if (hash.get(2) != null) {
            t.setValorFevereiro((Double) hash.get(2));
        }
        if (hash.get(3) != null) {
            t.setValorMarco((Double) hash.get(3));
        }
        if (hash.get(4) != null) {
            t.setValorAbril((Double) hash.get(4));
        }
        if (hash.get(5) != null) {
            t.setValorMaio((Double) hash.get(5));
        }
        if (hash.get(6) != null) {
            t.setValorJunho((Double) hash.get(6));
        }
        if (hash.get(7) != null) {
            t.setValorJulho((Double) hash.get(7));
        }
        if (hash.get(8) != null) {
            t.setValorAgosto((Double) hash.get(8));
        }
        if (hash.get(9) != null) {
            t.setValorSetembro((Double) hash.get(9));
        }
        if (hash.get(10) != null) {
            t.setValorOutubro((Double) hash.get(10));
        }
        if (hash.get(11) != null) {
            t.setValorNovembro((Double) hash.get(11));
        }
        if (hash.get(12) != null) {
            Double valorInss = (Double) hash.get(12);
            t.setValorDezembro(valorInss);
        }
        if (hash.get("13SAL") != null) {
            t.setValorDecimoTerceiro((Double) hash.get("13SAL"));
        }
        return t;

    }

    /**
     * Builds RTDP from dependent counts: each month's count times 189.59, so 2 dependents in March
     * give 379.18. The December amount is also written as the 13th-salary value.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoDependentes(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        DateUtil.strToDate("01/01/" + anoBase.toString());
        DateUtil.strToDate("31/12/" + anoBase.toString());
        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        t.setTipoEvento("RTDP");
        HashMap hash = getRemuneracoesDependentesColaboradorTotal(b, anoBase, empresa);
        if (hash.get(1) != null) {
            t.setValorJaneiro((Double) hash.get(1) * 189.59);
        }
        if (hash.get(2) != null) {
            t.setValorFevereiro((Double) hash.get(2) * 189.59);
        }
        if (hash.get(3) != null) {
            t.setValorMarco((Double) hash.get(3) * 189.59);
        }
        if (hash.get(4) != null) {
            t.setValorAbril((Double) hash.get(4) * 189.59);
        }
        if (hash.get(5) != null) {
            t.setValorMaio((Double) hash.get(5) * 189.59);
        }
        if (hash.get(6) != null) {
            t.setValorJunho((Double) hash.get(6) * 189.59);
        }
        if (hash.get(7) != null) {
            t.setValorJulho((Double) hash.get(7) * 189.59);
        }
        if (hash.get(8) != null) {
            t.setValorAgosto((Double) hash.get(8) * 189.59);
        }
        if (hash.get(9) != null) {
            t.setValorSetembro((Double) hash.get(9) * 189.59);
        }
        if (hash.get(10) != null) {
            t.setValorOutubro((Double) hash.get(10) * 189.59);
        }
        if (hash.get(11) != null) {
            t.setValorNovembro((Double) hash.get(11) * 189.59);
        }
        if (hash.get(12) != null) {
            t.setValorDezembro((Double) hash.get(12) * 189.59);
            t.setValorDecimoTerceiro((Double) hash.get(12) * 189.59);
        }
        return t;

    }

    /**
     * Builds RTIRF from the combined IRRF map, copying values without Math.abs and taking the
     * 13th-salary value from 13SAL.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoImpostoRenda(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        t.setTipoEvento("RTIRF");
        HashMap hash = getRemuneracoesImpostoRendaColaboradorTotal(b, anoBase, empresa);

        if (hash.get(1) != null) {
            t.setValorJaneiro((Double) hash.get(1));
        }
        if (hash.get(2) != null) {
            t.setValorFevereiro((Double) hash.get(2));
        }
        if (hash.get(3) != null) {
            t.setValorMarco((Double) hash.get(3));
        }
        if (hash.get(4) != null) {
            t.setValorAbril((Double) hash.get(4));
        }
        if (hash.get(5) != null) {
            t.setValorMaio((Double) hash.get(5));
        }
        if (hash.get(6) != null) {
            t.setValorJunho((Double) hash.get(6));
        }
        if (hash.get(7) != null) {
            t.setValorJulho((Double) hash.get(7));
        }
        if (hash.get(8) != null) {
            t.setValorAgosto((Double) hash.get(8));
        }
        if (hash.get(9) != null) {
            t.setValorSetembro((Double) hash.get(9));
        }
        if (hash.get(10) != null) {
            t.setValorOutubro((Double) hash.get(10));
        }
        if (hash.get(11) != null) {
            t.setValorNovembro((Double) hash.get(11));
        }
        if (hash.get(12) != null) {
            Double valorIrrf = (Double) hash.get(12);
            t.setValorDezembro(valorIrrf);
        }
        if (hash.get("13SAL") != null) {
            t.setValorDecimoTerceiro((Double) hash.get("13SAL"));
        }
        return t;

    }

    /**
     * True when at least one of the 13 values is above zero; an entry with only zeros or negative
     * values is left out of the file.
     */
    private boolean validarTipoEventoBlocoBPFDEC(TipoEventoBlocoBPFDEC t) {

        if (!((t.getValorJaneiro() > 0)
                || (t.getValorFevereiro() > 0)
                || (t.getValorMarco() > 0)
                || (t.getValorAbril() > 0)
                || (t.getValorMaio() > 0)
                || (t.getValorJunho() > 0)
                || (t.getValorJulho() > 0)
                || (t.getValorAgosto() > 0)
                || (t.getValorSetembro() > 0)
                || (t.getValorOutubro() > 0)
                || (t.getValorNovembro() > 0)
                || (t.getValorDezembro() > 0)
                || (t.getValorDecimoTerceiro() > 0))) {
            return false;
        }
        return true;
    }

    /**
     * Plain sum of the 13 values with no rounding, used for the RTIRF and RTRT totals in the
     * threshold rule.
     */
    private Double totalTipoEventoBlocoBPFDEC(TipoEventoBlocoBPFDEC t) {
        return (t.getValorJaneiro()
                + t.getValorFevereiro()
                + t.getValorMarco()
                + t.getValorAbril()
                + t.getValorMaio()
                + t.getValorJunho()
                + t.getValorJulho()
                + t.getValorAgosto()
                + t.getValorSetembro()
                + t.getValorOutubro()
                + t.getValorNovembro()
                + t.getValorDezembro()
                + t.getValorDecimoTerceiro());
    }

    private TabelaIRRF findTabelaIRRF(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " from TabelaIRRF t "
                + " where t.dataInicial >= :dataInicial and t.dataFinal <= :dataFinal";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setMaxResults(1);
        return (TabelaIRRF) q.uniqueResult();
    }

    /**
     * Writes DTPSE records right after the holder's TPSE record, and nothing when no dependent is
     * found.
     */
    private void createWritterBlockDTPSE(Evento evento, String cpfTitular, ArquivoDirf vo, PrintWriter p) {
        List<BlocoDTPSE> dependentes = findDependentesPlanoSaude(evento, cpfTitular, vo);
        if (!dependentes.isEmpty()) {
            writterBlocoDTPSE(p, dependentes);
        }
    }

    /**
     * Sums valorPlanoDependente per dependent (birth date, CPF, name, relationship code) over rate
     * records whose periodoApuracao falls in the base year, for the holder's CPF and the RH
     * company itself rather than its group; one BlocoDTPSE is returned per grouped dependent.
     */
    private List<BlocoDTPSE> findDependentesPlanoSaude(Evento evento, String cpfTitular, ArquivoDirf vo) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql
                = " select sum(i.valorPlanoDependente) as VALOR, "
                + "i.dependente.dataNascimnento as DATA_NASCIMENTO, "
                + "i.dependente.cpf as CPF, "
                + "i.dependente.nome as NOME, "
                + "i.dependente.tipoParentesco.dependenciaTipoParentesco.codigo as DEPENDENCIA "
                + "from ItemCadastroDependentePlanoSaude i "
                + "where  "
                + " i.itemCadastroRateio.colaborador.pessoa.complemento.cnpj = :cpfTitular "
                + " and i.itemCadastroRateio.rateioPlanoSaude.rateioValoresDirf.periodoApuracao between :dataInicial and :dataFinal "
                + " and i.itemCadastroRateio.rateioPlanoSaude.rateioValoresDirf.empresa = :empresa"
                + " group by i.dependente.dataNascimnento, i.dependente.cpf, i.dependente.nome, i.dependente.tipoParentesco.dependenciaTipoParentesco.codigo";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", DateUtil.strToDate("01/01/" + vo.getAnoBase()));
        q.setDate("dataFinal", DateUtil.strToDate("31/12/" + vo.getAnoBase()));
        q.setEntity("empresa", vo.getEmpresaRh().getEmpresa());
        q.setString("cpfTitular", cpfTitular);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        List<BlocoDTPSE> dependentes = new ArrayList<>();
        if (lista != null) {
            for (Object o : lista) {
                HashMap h = (HashMap) o;
                BlocoDTPSE b = new BlocoDTPSE();
                b.setDataNascimento((Date) h.get("DATA_NASCIMENTO"));
                b.setNome((String) h.get("NOME"));
                b.setRelacaoDependencia((String) h.get("DEPENDENCIA"));
                b.setValor((Double) h.get("VALOR"));
                b.setCpfDependente((String) h.get("CPF"));
                dependentes.add(b);
            }
        }

        return dependentes;
    }

    /**
     * The dependent's CPF is written as text cut to 11 characters, not parsed as a number like the
     * holder's, so leading zeros stay; the relationship code is cut to 2 characters.
     */
    private void writterBlocoDTPSE(PrintWriter p, List<BlocoDTPSE> dependentes) {
        for (BlocoDTPSE b : dependentes) {
            p.append("DTPSE");
            p.append(separator + getFormatedString(b.getCpfDependente(), 11));
            p.append(separator + getFormatedDate(b.getDataNascimento()));
            p.append(separator + getFormatedString(b.getNome(), 60));
            p.append(separator + getFormatedString(b.getRelacaoDependencia(), 2));
            p.append(separator + getFormatedNumero(b.getValor(), 2));
            p.append(separator + endOfRegister);
        }

    }

    /**
     * Fails the run when any TipoParentesco lacks a dependency type, whose code the DTPSE query
     * reads; a null or empty list passes.
     */
    private void isValidTipoParentesco() throws ExceptionService {
        List lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoParentescoDAO());
        if (lista != null && (!lista.isEmpty())) {
            for (Object o : lista) {
                TipoParentesco t = (TipoParentesco) o;
                if (t.getDependenciaTipoParentesco() == null) {
                    throw new ExceptionService("Primeiro revise os cadastros de Tipo Parentesco!");
                }
            }
        }
    }

    /**
     * Sums the 13 values and rounds once to two decimals with ContatoFormatUtil.arrredondarNumero,
     * so the RIO or RIL96 yearly total is rounded as a whole rather than per month.
     */
    private Double getValorTotalLinha(TipoEventoBlocoBPFDEC t) {
        Double ret = (t.getValorJaneiro() + t.getValorFevereiro() + t.getValorMarco() + t.getValorAbril() + t.getValorMaio() + t.getValorJunho() + t.getValorJulho() + t.getValorAgosto() + t.getValorSetembro() + t.getValorOutubro() + t.getValorNovembro() + t.getValorDezembro() + t.getValorDecimoTerceiro());
        return ContatoFormatUtil.arrredondarNumero(ret, 2);
    }

    /**
     * Returns whether the CPF had any IRRF on payroll movements whose period starts on or after
     * dataInicio and ends on or before dataFinal. Unlike the other queries it uses period dates,
     * not payment dates, and has no company-group filter; coalesce makes a CPF without movements
     * return 0 and therefore false.
     */
    private boolean getValorIrrf(String cpf, Date dataInicio, Date dataFinal) {
        String hql = " select coalesce(sum(mov.vrIrrf13Sal + mov.vrIrrfFerias + mov.vrIrrfSalario ),0) from MovimentoFolha mov "
                + " where "
                + " mov.aberturaPeriodo.dataInicio >= :dataInicio "
                + " and  mov.aberturaPeriodo.dataFinal <= :dataFinal "
                + " and  mov.colaborador.pessoa.complemento.cnpj = :cnpj ";
        Double valorIrrf = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setDate("dataInicio", dataInicio)
                .setDate("dataFinal", dataFinal)
                .setString("cnpj", cpf)
                .uniqueResult();
        if (valorIrrf <= 0) {
            return false;
        } else {
            return true;
        }
    }

    private void getDadosBeneficiarioPensao(final String cpf, final PrintWriter p) {
    }

    /**
     * Net amount per payment date for one code from payroll items mapped to it, excluding
     * 13th-salary and 13th-advance calculations at both period and event level. Proventos add and
     * every other event type subtracts: 800 of proventos and 100 of deductions on one date give
     * 700.
     */
    private HashMap outrasBasesDirf(Date dataInicial, Date dataFinal, Empresa empresa, String cpf, TipoEventoDirf tipoEventoDirf) {
        Session s = CoreBdUtil.getInstance().getSession();

        //Outras bases
        //SOMA TODOS OS TIPOS DE EVENTOS 
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO"
                + " from ItemMovimentoFolha i "
                + " where "
                + "     i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "              >= :dataInicial"
                + " and i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal"
                + " and i.movimentoFolha.empresa.empresaDados.grupoEmpresa "
                + "           = :grupoEmpresa"
                + " and i.movimentoFolha.colaborador.pessoa.complemento.cnpj"
                + "         = :cpf"
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and "
                + "      i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro "
                + " and  i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro"
                + " and  i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento"
                + "               in "
                + "           (select d.evento"
                + "        from DeParaTipoEventoDirf d"
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.aberturaPeriodo.dataPagamento";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setString("cpf", cpf);
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        HashMap hash = new HashMap<>();
        if ((lista != null) && (!lista.isEmpty())) {
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                // A payment date is set to 0.0 on its first row, then each row adds or subtracts
                // its grouped sum.
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0.0);
                }
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento = (Double) h.get("VALOR");
                    Double valorAnt = (Double) hash.get(dataPagamento);
                    hash.put(dataPagamento, (valorAnt + provento));
                } else {
                    desconto = (Double) h.get("VALOR");
                    Double valorAnt = (Double) hash.get(dataPagamento);
                    hash.put(dataPagamento, (valorAnt - desconto));
                }
            }
        }
        return hash;
    }

    /**
     * Taxable base per payment date from three sources added into one map: payroll items not
     * linked to vacation, whose movement status is not the termination constant and outside
     * 13th-salary calculations; vacation items keyed by the vacation payment date; and termination
     * items outside the 13th-salary calculations. Proventos add and all other types subtract in
     * each source.
     */
    private HashMap baseTributavel(Date dataInicial, Date dataFinal, Empresa empresa, String cpf, TipoEventoDirf tipoEventoDirf) {
        Session s = CoreBdUtil.getInstance().getSession();
        //soma itens da folha de pagamento + itens de ferias da folha + itens de rescisao
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO"
                + " from ItemMovimentoFolha i "
                + " where "
                + " i.movimentoFolha.statusFolha.codigo != :recisao "
                + " and  i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "              >= :dataInicial"
                + " and i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal"
                + " and i.movimentoFolha.empresa.empresaDados.grupoEmpresa "
                + "           = :grupoEmpresa"
                + " and i.movimentoFolha.colaborador.pessoa.complemento.cnpj"
                + "         = :cpf "
                + " and i.itemFeriasFolha = null "
                + " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and "
                + "      i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro "
                + " and  i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro"
                + " and  i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento"
                + "               in "
                + "           (select d.evento"
                + "        from DeParaTipoEventoDirf d"
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.aberturaPeriodo.dataPagamento";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setString("cpf", cpf);
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        // Excludes payroll movements whose status code equals the termination constant;
        // termination amounts come from the ItemMovimentoRescisao query further down.
        q.setParameter("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        HashMap hash = new HashMap<>();
        if ((lista != null) && (!lista.isEmpty())) {
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0.0);
                }
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento = (Double) h.get("VALOR");
                    Double valorAnt = (Double) hash.get(dataPagamento);
                    hash.put(dataPagamento, (valorAnt + provento));
                } else {
                    desconto = (Double) h.get("VALOR");
                    Double valorAnt = (Double) hash.get(dataPagamento);
                    hash.put(dataPagamento, (valorAnt - desconto));
                }
            }
        }
        s = CoreBdUtil.getInstance().getSession();
        // Vacation item values are summed in HQL per event type and payment date.
        hql = " select sum(i.itemFeriasFolha.itemFerias.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.itemFeriasFolha.itemFerias.ferias.dataPagamento as DATA_PAGAMENTO"
                + " from ItemMovimentoFolha i "
                + " where  "
                + "(i.movimentoFolha.empresa.empresaDados.grupoEmpresa = :grupoEmpresa"
                + " and i.movimentoFolha.colaborador.pessoa.complemento.cnpj"
                + "         = :cpf "
                + " and i.itemFeriasFolha.itemFerias.ferias.dataPagamento between :dataInicial and :dataFinal) "
                + " and (i.itemFeriasFolha.itemFerias.eventoColaborador.tipoCalculoEvento.evento"
                + "               in "
                + "           (select d.evento"
                + "        from DeParaTipoEventoDirf d"
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento,"
                + "i.itemFeriasFolha.itemFerias.ferias.dataPagamento ";
        q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setString("cpf", cpf);
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q.list();
        // Vacation amounts are keyed by the vacation payment date, so a vacation paid on 28
        // January counts in January even when the payroll carrying it is paid later.
        if ((lista != null) && (!lista.isEmpty())) {
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0.0);
                }
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento = (Double) h.get("VALOR");
                    Double valorAnt = (Double) hash.get(dataPagamento);
                    hash.put(dataPagamento, (valorAnt + provento));
                } else {
                    desconto = (Double) h.get("VALOR");
                    Double valorAnt = (Double) hash.get(dataPagamento);
                    hash.put(dataPagamento, (valorAnt - desconto));
                }
            }
        }
        // Termination items are keyed by the termination payment date and are filtered only on the
        // event's calculation type, since they have no payroll period.
        hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.recisao.dataPagamento as DATA_PAGAMENTO"
                + " from ItemMovimentoRescisao i "
                + " where "
                + "  i.recisao.dataPagamento between :dataInicial and :dataFinal "
                + " and i.recisao.empresa.empresaDados.grupoEmpresa "
                + "  = :grupoEmpresa"
                + " and i.recisao.colaborador.pessoa.complemento.cnpj"
                + "         = :cpf "
                + " and (   "
                // valores de 13o nao entram na soma
                + "        i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro"
                + " and i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento"
                + "               in "
                + "           (select d.evento"
                + "        from DeParaTipoEventoDirf d"
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.recisao.dataPagamento";
        Query q1 = s.createQuery(hql);
        q1.setDate("dataInicial", dataInicial);
        q1.setDate("dataFinal", dataFinal);
        q1.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q1.setString("cpf", cpf);
        q1.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q1.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q1.setEntity("tipoEventoDirf", tipoEventoDirf);
        q1.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q1.list();
        if ((lista != null) && (!lista.isEmpty())) {
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0.0);
                }
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento = (Double) h.get("VALOR");
                    Double valorAnt = (Double) hash.get(dataPagamento);
                    hash.put(dataPagamento, (valorAnt + provento));
                } else {
                    desconto = (Double) h.get("VALOR");
                    Double valorAnt = (Double) hash.get(dataPagamento);
                    hash.put(dataPagamento, (valorAnt - desconto));
                }
            }
        }
        return hash;
    }

    /**
     * Reads each payroll item linked to a termination item, without grouping, and keys the
     * termination item's value by the termination payment date. The sign comes from the payroll
     * item's event type, while the mapping check uses the termination item's event.
     */
    private HashMap getOutrosValoresIndenizatorios(Date dataInicial, Date dataFinal, Empresa empresa, String cpf, TipoEventoDirf tipoEventoFirf) {
        String hql = " select "
                + " i.itemMovRescisao.valor as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.itemMovRescisao.recisao.dataPagamento as DATA_PAGAMENTO"
                + " from ItemMovimentoFolha i "
                + " where  "
                + "(i.movimentoFolha.empresa.empresaDados.grupoEmpresa = :grupoEmpresa"
                + " and i.movimentoFolha.colaborador.pessoa.complemento.cnpj  = :cpf"
                + "  and i.itemMovRescisao.recisao.dataPagamento between :dataInicial and :dataFinal) "
                + "and (i.itemMovRescisao.eventoColaborador.tipoCalculoEvento.evento"
                + "                in "
                + "           (select d.evento"
                + "         from DeParaTipoEventoDirf d"
                + "        where d.tipoEventoDirf = :tipoEventoDirf)) ";
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setParameter("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setString("cpf", cpf);
        q.setParameter("tipoEventoDirf", tipoEventoFirf);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        HashMap hash = new HashMap<>();
        if ((lista != null) && (!lista.isEmpty())) {
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0.0);
                }
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento = (Double) h.get("VALOR");
                    Double valorAnt = (Double) hash.get(dataPagamento);
                    hash.put(dataPagamento, (valorAnt + provento));
                } else {
                    desconto = (Double) h.get("VALOR");
                    Double valorAnt = (Double) hash.get(dataPagamento);
                    hash.put(dataPagamento, (valorAnt - desconto));
                }
            }
        }
        return hash;
    }

    /**
     * Same three passes as getPlanosSaude, but amounts are valorPlanoSaudeTitular from rate
     * records whose periodoApuracao falls in the year, filtered by the collaborator's company
     * group. Because the value is itself a group-by column, rows identical in operator, holder,
     * event type, month and value collapse into one row.
     */
    private List getPlanosSaudePorRateio(Date dataInicial, Date dataFinal, Empresa empresa, List tipoEventos) {
        List convenios = new ArrayList<>();
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select  i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome as NOME_CONVENIO, "
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj as CNPJ_CONVENIO,"
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS as CODIGO_CONVENIO,"
                + " i.valorPlanoSaudeTitular as VALOR_EVENTO,"
                + " i.colaborador.pessoa.complemento.cnpj as CPF_COLABORADOR,"
                + " i.colaborador.pessoa.nome as NOME_COLABORADOR,"
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.tipoEvento as TIPO_EVENTO,"
                + " extract(month from i.rateioPlanoSaude.rateioValoresDirf.periodoApuracao)  as MES"
                + " from ItemCadastroRateioValorPlanoSaude i "
                + " where  i.rateioPlanoSaude.rateioValoresDirf.periodoApuracao "
                + "between :dataInicial and :dataFinal"
                + "  and   i.colaborador.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by "
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome , "
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj , i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS , i.valorPlanoSaudeTitular ,  i.colaborador.pessoa.complemento.cnpj , i.colaborador.pessoa.nome,\n i.rateioPlanoSaude.eventoPlanoSaude.evento.tipoEvento , extract(month from i.rateioPlanoSaude.rateioValoresDirf.periodoApuracao)  "
                + " order by i.colaborador.pessoa.complemento.cnpj";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        boolean achou = false;
        // Operator pass: one BlocoPSE per distinct operator CNPJ, in the order rows arrive, which
        // is sorted by holder CPF.
        for (Object obj : lista) {
            HashMap hashTitular = (HashMap) obj;
            for (Object ob : convenios) {
                BlocoPSE convenio = (BlocoPSE) ob;
                if (convenio.getCnpj().equals(hashTitular.get("CNPJ_CONVENIO"))) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                BlocoPSE b = new BlocoPSE();
                b.setCnpj((String) hashTitular.get("CNPJ_CONVENIO"));
                b.setNomeEmpresarial((String) hashTitular.get("NOME_CONVENIO"));
                b.setCodigoANS((String) hashTitular.get("CODIGO_CONVENIO"));
                convenios.add(b);
            }
            achou = false;
        }
        List aux = new ArrayList<>();
        if (lista != null) {
            achou = false;
            Double valor = 0.0;
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Object ob : lista) {
                HashMap hashTitular = (HashMap) ob;
                valor = (Double) hashTitular.get("VALOR_EVENTO");
                String cpf = (String) hashTitular.get("CPF_COLABORADOR");
                String cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");
                //colaborador sem IRRF no periodo e ignorado
                if ((valor > 0) && getValorIrrf(cpf, dataInicial, dataFinal)) {
                    for (Object objj : aux) {
                        HashMap hashRetorno = (HashMap) objj;
                        String cpfAux = (String) hashRetorno.get("CPF_COLABORADOR");
                        String cnpjConvenioAux = (String) hashRetorno.get("CNPJ_CONVENIO");
                        if (cpfAux.equals(cpf) && cnpjConvenio.equals(cnpjConvenioAux)) {
                            Short tipoEvento = (Short) hashTitular.get("TIPO_EVENTO");
                            if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                                provento = (Double) hashTitular.get("VALOR_EVENTO");
                                Double valorAnt = (Double) hashRetorno.get("VALOR_TOTAL");
                                hashRetorno.put("VALOR_TOTAL", (valorAnt + provento));
                            } else {
                                desconto = (Double) hashTitular.get("VALOR_EVENTO");
                                Double valorAnt = (Double) hashRetorno.get("VALOR_TOTAL");
                                hashRetorno.put("VALOR_TOTAL", (valorAnt - desconto));
                            }
                            achou = true;
                        }
                    }
                } else {
                    achou = true;
                }
                if (!achou) {
                    HashMap hashRetorno = new HashMap<>();
                    hashRetorno.put("NOME_CONVENIO", hashTitular.get("NOME_CONVENIO"));
                    hashRetorno.put("CNPJ_CONVENIO", hashTitular.get("CNPJ_CONVENIO"));
                    hashRetorno.put("CODIGO_CONVENIO", hashTitular.get("CODIGO_CONVENIO"));
                    hashRetorno.put("CPF_COLABORADOR", hashTitular.get("CPF_COLABORADOR"));
                    hashRetorno.put("NOME_COLABORADOR", hashTitular.get("NOME_COLABORADOR"));
                    hashRetorno.put("VALOR_TOTAL", 0.0);
                    Short tipoEvento = (Short) hashTitular.get("TIPO_EVENTO");
                    if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                        provento = (Double) hashTitular.get("VALOR_EVENTO");
                        Double valorAnt = (Double) hashRetorno.get("VALOR_TOTAL");
                        hashRetorno.put("VALOR_TOTAL", (valorAnt + provento));
                    } else {
                        desconto = (Double) hashTitular.get("VALOR_EVENTO");
                        Double valorAnt = (Double) hashRetorno.get("VALOR_TOTAL");
                        hashRetorno.put("VALOR_TOTAL", (valorAnt - desconto));
                    }
                    aux.add(hashRetorno);
                }
                achou = false;
            }
        }
        if (lista != null) {
            for (Object ob : aux) {
                HashMap hashTitular = (HashMap) ob;
                Double valor = (Double) hashTitular.get("VALOR_TOTAL");
                valor = Math.abs(valor);
                if (valor > 0) {

                    String cpf = (String) hashTitular.get("CPF_COLABORADOR");
                    String nome = (String) hashTitular.get("NOME_COLABORADOR");
                    String cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");
                    // Same CPF and dates as the check in the row pass, so holders reaching this
                    // point already passed it.
                    if (getValorIrrf(cpf, dataInicial, dataFinal)) {

                        for (Object obj : convenios) {
                            BlocoPSE blocoPSE = (BlocoPSE) obj;
                            if (blocoPSE.getCnpj().equals(cnpjConvenio)) {

                                BlocoTPSE t = new BlocoTPSE();
                                t.setCpfTitular(cpf);
                                t.setNomeTitular(nome);
                                t.setValorPagoAno(valor);
                                blocoPSE.getTitularesPlano().add(t);
                            }
                        }
                    }

                }
            }
        }
        return convenios;
    }

}

/*
 * Builds a pipe-delimited annual income-tax withholding declaration file from the payroll,
 * vacation and rescission data of every company that shares the declaring company's group.
 * gerarArquivoDirf first checks the kinship setup. It then writes each record block to its own
 * temporary file: header, responsible person, declarant, receipt code, beneficiaries with monthly
 * values, health-plan payments and trailer. Finally it concatenates those files in that fixed
 * order into the target. The beneficiary and health-plan blocks come from Hibernate HQL queries
 * whose per-payment-date sums are folded into maps keyed by month 1 to 12, plus a "13SAL" key for
 * thirteenth-salary amounts. The DecimalFormat and the two employment-link thresholds are fields
 * set at the start of gerarArquivoDirf and read by later steps, so the two-argument number
 * formatter only works once that call has begun.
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
import java.util.Calendar;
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
 * Per-run state lives in instance fields: the reused DecimalFormat and the two thresholds. One
 * instance should therefore run one generation at a time; the DecimalFormat is reconfigured on
 * every formatting call, and DecimalFormat itself is not thread-safe.
 */
public class ArquivoDirfWritterAnoBase2016MatrizFilial {

    TLogger logger = TLogger.get(this.getClass());

    /**
     * Written before every field and once more before the line break, so every record ends in "|"
     * followed by CRLF, e.g. "FIMDirf|\r\n".
     */
    private char separator = '|';
    private String endOfRegister = "\r\n";
    /**
     * Created in gerarArquivoDirf and null until then, so calling the two-argument
     * getFormatedNumero on a fresh instance throws a NullPointerException.
     */
    private DecimalFormat variableDecimal;
    /**
     * Minimum yearly taxable income (RTRT total) that a collaborator of any type other than
     * AUTONOMO and AUTONOMO_FRETE must reach to stay in the file when no income tax was withheld;
     * read in getValoresMensais.
     */
    private Double valorVincEmpregaticioSIM;
    /**
     * Same minimum, applied to collaborators typed AUTONOMO or AUTONOMO_FRETE.
     */
    private Double valorVincEmpregaticioNAO;

    /**
     * Writes the complete file for vo into file, replacing whatever file held. Checked failures
     * are logged and rethrown as an ExceptionService that carries only the message: IOException
     * (including a missing phone for the responsible person) and ExceptionService from the kinship
     * check. Unchecked exceptions from the queries or from number parsing pass through unwrapped.
     */
    public void gerarArquivoDirf(ArquivoDirf vo, File file) throws ExceptionService {

        variableDecimal = new DecimalFormat();
        // Keeps at least one integer digit, so a zero amount formats as "0.00" before the
        // separators are stripped, giving "000" rather than "00".
        variableDecimal.setMinimumIntegerDigits(1);

        // The thresholds are copied into fields before any block is built because
        // getValoresMensais, deep inside the BPFDEC block, reads them. A null threshold fails with
        // a NullPointerException when it is compared with an RTRT total.
        valorVincEmpregaticioNAO = vo.getValorVincEmpregaticioNAO();
        valorVincEmpregaticioSIM = vo.getValorVincEmpregaticioSIM();

        try {
            // Runs before any temp file is created, so an incomplete kinship setup aborts without
            // writing anything.
            isValidTipoParentesco();
            // Each block goes to its own temp file in this order; only the beneficiary (BPFDEC)
            // and health-plan (PSE) steps run the payroll queries.
            File blocoDIRF = createWritterBlockDIRF(vo);
            File blocoRESPO = createWritterBlockRESPO(vo);
            File blocoDECPJ = createWritterBlockDECPJ(vo);
            File blocoIDREC = createWritterBlockIDREC(vo);
            File blocoBPFDEC = createWritterBlockBPFDEC(vo);
            File blocoPSE = createWritterBlockPSE(vo);
            File blocoFIMDIRF = createWritterBlockFIMDIRF(vo);
            // Concatenates the blocks so the header comes first and the FIMDirf trailer last, then
            // removes the temp files.
            apendToSomeFile(file, vo.getAnoBase(), blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDREC, blocoBPFDEC, blocoPSE, blocoFIMDIRF);
        } catch (IOException | ExceptionService ex) {
            // The exception is logged here because the rethrown ExceptionService keeps only its
            // message, not its cause or stack trace.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }

    }

    /**
     * Pattern shared by the block creators: create a temp file, write through a PrintWriter, flush
     * and close, then return the file for apendToSomeFile to copy and delete. PrintWriter records
     * write errors instead of throwing them, so only file creation and the block writer itself can
     * raise IOException.
     */
    private File createWritterBlockDIRF(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_dirf", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBlocoDIRF(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Trailer block, a single "FIMDirf|" record.
     */
    private File createWritterBlockFIMDIRF(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_fimdirf", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBlocoFIMDIRF(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Unlike the other creators, this one catches failures. writterBlocoRESPO throws on a missing
     * phone, and its number parsing can throw NumberFormatException. The writer is closed and the
     * temp file deleted before the exception is rethrown unchanged.
     */
    private File createWritterBlockRESPO(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_respo", ".txt");
        PrintWriter p = new PrintWriter(f);
        try {
            writterBlocoRESPO(p, vo);
            p.flush();
        } catch (IOException | RuntimeException ex) {
            // Closing first releases the file handle, so the delete can succeed on platforms that
            // refuse to delete open files.
            p.close();
            f.delete();
            throw ex;
        }
        p.close();
        return f;
    }

    private File createWritterBlockDECPJ(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_decpj", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBlocoDECPJ(p, vo);
        p.flush();
        p.close();
        return f;
    }

    private File createWritterBlockIDREC(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_idrec", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBlocoIDREC(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Queries the beneficiaries and their monthly values first, then writes them. The returned
     * list holds only collaborators left with at least one event line.
     */
    private File createWritterBlockBPFDEC(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_bpfdec", ".txt");
        PrintWriter p = new PrintWriter(f);
        List<BlocoBPFDEC> colaboradores = findMovimentacaoColaborades(vo);
        writterBlocoBPFDEC(p, vo, colaboradores);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Queries the health-plan operators and their holders first. An empty result produces an empty
     * block file, which adds nothing to the output.
     */
    private File createWritterBlockPSE(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_pse", ".txt");
        PrintWriter p = new PrintWriter(f);

        List<BlocoPSE> planosSaude = findMovimentacoesPlanosSaude(vo);
        writterBlocoPSE(p, vo, planosSaude);

        p.flush();
        p.close();
        return f;
    }

    /**
     * Header record. For anoBase N it writes the declaration year N+1 and the base year N, then
     * the rectifying flag with its receipt number, then a fixed literal. For example, with
     * tipoEscrituracao 0 it writes "Dirf|<N+1>|<N>|N||P49VS72|".
     */
    private void writterBlocoDIRF(PrintWriter p, ArquivoDirf vo) {

        p.append("Dirf");
        // Both years go through the three-argument formatter with no decimals and four integer
        // places. The declaration year is always anoBase plus one.
        p.append(separator + getFormatedNumero((vo.getAnoBase() + 1), 0, 4));
        p.append(separator + getFormatedNumero(vo.getAnoBase(), 0, 4));

        // Only 0 means an original declaration: "N" followed by an empty receipt field. Any other
        // value marks a rectifying one: "S" followed by nrRecibo cut to 12 characters, or an empty
        // field when nrRecibo is null.
        if (vo.getTipoEscrituracao() == 0) {
            p.append(separator + "N");
            p.append(separator);
        } else {
            p.append(separator + "S");
            p.append(separator + getFormatedString(vo.getNrRecibo(), 12));
        }

        // Fixed literal, written unchanged into every header.
        p.append(separator + "P49VS72");
        p.append(separator + endOfRegister);

    }

    private void writterBlocoFIMDIRF(PrintWriter p, ArquivoDirf vo) {

        p.append("FIMDirf");
        p.append(separator + endOfRegister);

    }

    /**
     * Responsible-person record: the CPF (read from the complemento's cnpj field), the name up to
     * 60 characters, the area code, the phone number, empty extension and fax fields, and the
     * first e-mail if there is one.
     */
    private void writterBlocoRESPO(PrintWriter p, ArquivoDirf vo) throws IOException {

        Pessoa responsavel = vo.getResponsavelArquivo();

        p.append("RESPO");
        // Long.valueOf needs the cleaned text to be digits only. Anything else throws
        // NumberFormatException, which createWritterBlockRESPO catches and rethrows after deleting
        // its temp file.
        p.append(separator + getFormatedNumero(Long.valueOf(getClearString(responsavel.getComplemento().getCnpj())), 0, 11));
        p.append(separator + getFormatedString(responsavel.getNome(), 60));
        String aux = getClearString(responsavel.getComplemento().getFone1());

        // Only a null phone is rejected here. A phone shorter than three characters fails in the
        // substring or parse calls below instead: with two characters, parseLong receives an empty
        // string.
        if (aux == null) {
            throw new IOException("Primeiro, informe o telefone com o DDD do responsavel.");
        }

        // The first two digits are the area code and the rest is the number: "1133334444" writes
        // "11" and then 33334444.
        p.append(separator + aux.substring(0, 2));
        // Parsing to long drops any leading zeros of the local number before it is formatted.
        p.append(separator + getFormatedTelefone(Long.parseLong(aux.substring(2, aux.trim().length())), 1, 9));

        p.append(separator); // Ramal
        p.append(separator); // Fax

        // Verifica se esta preenchido o campo com o email do responsavel.
        if ((responsavel.getComplemento().getEmails() == null) || (responsavel.getComplemento().getEmails().isEmpty())) {
            p.append(separator);
        } else {
            // Only the first e-mail of the list is written, cut to 50 characters; the cast
            // requires the list to hold EmailPessoa objects.
            String email = ((EmailPessoa) responsavel.getComplemento().getEmails().get(0)).getEmail();
            p.append(separator + getFormatedString(email, 50));
        }
        p.append(separator + endOfRegister);
    }

    /**
     * Declarant record for the company of vo's EmpresaRh: CNPJ, company name, declarant nature,
     * responsible CPF, a row of S/N indicators and the optional event date.
     */
    private void writterBlocoDECPJ(PrintWriter p, ArquivoDirf vo) {

        EmpresaRh empresaRH = vo.getEmpresaRh();
        Empresa empresa = empresaRH.getEmpresa();

        p.append("DECPJ");
        // As with every numeric identifier here, the cleaned CNPJ must parse as a Long; otherwise
        // a NumberFormatException escapes gerarArquivoDirf unwrapped.
        p.append(separator + getFormatedNumero(Long.valueOf(getClearString(empresa.getPessoa().getComplemento().getCnpj())), 0, 14)); // cnpj
        p.append(separator + getFormatedString(empresa.getPessoa().getNome(), 150)); // razao social

        // Nature code, formatted with one integer place and no decimals.
        p.append(separator + getFormatedNumero(vo.getNaturezaDeclarante(), 0, 1)); // natureza do declarante
        // CPF taken from getResponsavelEmpresa, not from the file responsible used in the RESPO
        // record, formatted to 11 places.
        p.append(separator + getFormatedNumero(Long.valueOf(getClearString(vo.getResponsavelEmpresa().getComplemento().getCnpj())), 0, 11));

        p.append(separator + getSimOrNao(vo.getIndicadorSocioOstensivo())); // indicador de socio ostensivo
        // These three indicators are always written as "N".
        p.append(separator + "N");
        p.append(separator + "N");
        p.append(separator + "N");

        // The health-plan indicator comes from vo as given; it is not derived from whether the PSE
        // block turns out empty.
        p.append(separator + getSimOrNao(vo.getIndicadorPlanoSaude()));
        p.append(separator + "N");

        // The event date follows only when the indicator equals 1, the same value getSimOrNao
        // turns into "S". It is formatted as yyyyMMdd; otherwise the field stays empty.
        p.append(separator + getSimOrNao(vo.getIndicadorDeclaracao()));
        if (vo.getIndicadorDeclaracao() == 1) {
            p.append(separator + getFormatedDate(vo.getDataEvento()));
        } else {
            p.append(separator);
        }
        p.append(separator + endOfRegister);
    }

    /**
     * Receipt-code record with a single fixed code; every BPFDEC beneficiary record that follows
     * is filed under it.
     */
    private void writterBlocoIDREC(PrintWriter p, ArquivoDirf vo) {

        p.append("IDREC");
        p.append(separator + "0561");
        p.append(separator + endOfRegister);
    }

    /**
     * Writes one BPFDEC record per beneficiary: the CPF to 11 places, the name up to 60 characters
     * and one empty field. That beneficiary's value lines follow directly, so each value line
     * belongs to the nearest BPFDEC record above it.
     */
    private void writterBlocoBPFDEC(PrintWriter p, ArquivoDirf vo, List<BlocoBPFDEC> colaboradores) {

        for (BlocoBPFDEC b : colaboradores) {
            p.append("BPFDEC");
            p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCpf())), 0, 11));
            p.append(separator + getFormatedString(b.getNome(), 60));
            p.append(separator);
            p.append(separator + endOfRegister);

            writterBlocoValoresMensais(b, p);
        }

    }

    /**
     * Writes one line per event type of the beneficiary, in the order of its event list: RTIRF
     * first when present, then the types from getTipoEventosDirf, then RTPO and RTDP. A null list
     * writes nothing beyond the BPFDEC line.
     */
    private void writterBlocoValoresMensais(BlocoBPFDEC b, PrintWriter p) {

        if (b.getEventos() == null) {
            return;
        }

        for (TipoEventoBlocoBPFDEC t : b.getEventos()) {
            // RTPA lines write the code and all thirteen amounts here; the branch below then adds
            // no total for them.
            if (t.getTipoEvento().equals("RTPA")) {
                getDadosBeneficiarioPensao(b.getCpf(), p);
                // Codes are cut to five characters and never padded. Every code produced in this
                // class is at most five long, e.g. "RIL96".
                p.append(getFormatedString(t.getTipoEvento(), 5));
                // Twelve months and then the thirteenth salary, each with two implied decimals;
                // for example, 1234.5 becomes "123450".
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
                p.append(getFormatedString(t.getTipoEvento(), 5));
            }

            // RIO and RIL96 carry a single yearly total instead of monthly columns. RTPA already
            // has its columns and gets nothing more.
            if (t.getTipoEvento().equals("RIO") || t.getTipoEvento().equals("RIL96") || t.getTipoEvento().equals("RTPA")) {

                if (!t.getTipoEvento().equals("RTPA")) {
                    // The total is the sum of all thirteen values rounded to two places. For
                    // example, twelve months of 1000.00 plus a thirteenth of 1000.00 give
                    // 13000.00, written "1300000".
                    Double valorTotal = getValorTotalLinha(t);

                    p.append(separator + getFormatedNumero(valorTotal, 2));
                    if (t.getTipoEvento().equals("RIO")) {
                        p.append(separator);
                        // RIO also carries a fixed description text, kept within 60 characters.
                        p.append(getFormatedString("Salario Familia e ou outros nada informados acima", 60));
                    }
                }

            } else {
                // Every other type writes the twelve monthly columns.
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

                // These three types leave the thirteenth-salary column empty, matching
                // getValoresMensais, which never queries a thirteenth value for them.
                if (t.getTipoEvento().equals("RIDAC") || t.getTipoEvento().equals("RIIRP") || t.getTipoEvento().equals("RIAP")) {
                    p.append(separator);
                } else {
                    p.append(separator + getFormatedNumero(t.getValorDecimoTerceiro(), 2));
                }
            }

            // Every value line, whatever its branch, ends with the separator and CRLF.
            p.append(separator + endOfRegister);

        }
    }

    /**
     * Health-plan block: one "PSE" header, then for each operator an OPSE record followed by its
     * TPSE holders and their DTPSE dependants.
     */
    private void writterBlocoPSE(PrintWriter p, ArquivoDirf vo, List<BlocoPSE> planosSaude) {

        // With no operators nothing is written at all, not even the PSE header.
        if ((planosSaude != null) && (!planosSaude.isEmpty())) {

            p.append("PSE");
            p.append(separator + endOfRegister);

            for (BlocoPSE b : planosSaude) {

                p.append("OPSE");
                // The operator CNPJ must reduce to digits for Long.valueOf; otherwise a
                // NumberFormatException escapes.
                p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCnpj())), 0, 14));
                p.append(separator + getFormatedString(b.getNomeEmpresarial(), 150));
                // ANS registration code, cut to six characters.
                p.append(separator + getFormatedString(b.getCodigoANS(), 6));
                p.append(separator + endOfRegister);

                // Holders come right after their operator; an operator without holders still gets
                // its OPSE line.
                writterBlocoTPSE(b.getTitularesPlano(), p, vo);

            }
        }
    }

    /**
     * One TPSE record per holder: the CPF to 11 places, the name up to 60 characters and the
     * yearly amount, which getPlanosSaude has already made positive.
     */
    private void writterBlocoTPSE(List<BlocoTPSE> titularesPlano, PrintWriter p, ArquivoDirf vo) {

        for (BlocoTPSE b : titularesPlano) {

            p.append("TPSE");
            p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCpfTitular())), 0, 11));
            p.append(separator + getFormatedString(b.getNomeTitular(), 60));
            p.append(separator + getFormatedNumero(b.getValorPagoAno(), 2));
            p.append(separator + endOfRegister);

            // Dependants, if there are any, are written directly under their holder.
            createWritterBlockDTPSE(b.getEvento(), b.getCpfTitular(), vo, p);
        }

    }

    /**
     * Formats with exactly numCasasDecimais decimals using the shared DecimalFormat, then strips
     * both "," and ".". The result is therefore the same whichever symbols the default locale
     * uses: 1234.5 with 2 decimals becomes "1,234.50" or "1.234,50", and then "123450".
     * DecimalFormat rounds half-even by default, so 0.125 with 2 decimals gives "012". Negative
     * values keep their minus sign.
     */
    public String getFormatedNumero(Number numero, int numCasasDecimais) {

        // Both limits are set on every call because one DecimalFormat instance serves all callers,
        // each with its own decimal count.
        variableDecimal.setMaximumFractionDigits(numCasasDecimais);
        variableDecimal.setMinimumFractionDigits(numCasasDecimais);
        String st = variableDecimal.format(numero);
        st = st.replaceAll("\\,", "");
        st = st.replaceAll("\\.", "");
        return st;

    }

    public String getFormatedTelefone(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(numero.toString());
    }

    /**
     * Delegates fixed-width formatting to ContatoFormatUtil.formataNumero with the given decimal
     * and integer places, then cleans the result with ToolString.refina. Unlike the two-argument
     * form, it does not touch the shared DecimalFormat.
     */
    public String getFormatedNumero(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(ContatoFormatUtil.formataNumero(numero, numCasasDecimais, numCasasInteiras));
    }

    /**
     * Dates are written as eight digits, year first, with no separators.
     */
    public String getFormatedDate(Date data) {
        return DateUtil.dateToStr(data, "yyyyMMdd");
    }

    /**
     * Returns an empty string for null; otherwise the text cleaned by
     * ContatoFormatUtil.clearStringXml and cut to numeroCasas characters. Shorter text is never
     * padded: a 70-character name with numeroCasas 60 keeps its first 60 characters, and a
     * 10-character one stays 10 characters long.
     */
    public String getFormatedString(String nome, int numeroCasas) {

        if (nome == null) {
            return "";
        }

        // Cleaning comes before the length check, so the limit applies to the cleaned text.
        nome = ContatoFormatUtil.clearStringXml(nome);

        if (nome.length() > numeroCasas) {
            return nome.substring(0, numeroCasas);
        } else {
            return nome;
        }

    }

    /**
     * Every identifier passes through here before Long.valueOf, so the output must contain only
     * digits for those calls to succeed.
     */
    private String getClearString(String st) {
        return ToolString.refina(st);
    }

    /**
     * Chooses by the cleaned length alone: 11 gives "4", 14 gives "1", and any other length, e.g.
     * 13, gives "3". The digits themselves are not checked.
     */
    public String getTipoInscricao(String cpfCnpj) {
        cpfCnpj = getClearString(cpfCnpj);
        if (cpfCnpj.trim().length() == 11) {
            return "4"; // cpf
        } else if (cpfCnpj.trim().length() == 14) {
            return "1"; //cnpj
        } else {
            return "3";
        }
    }

    /**
     * Turns anoBase into the range from 1 January to 31 December, parsed from day/month/year text.
     * It loads the reportable event types once and hands both to getColaboradores.
     */
    private List findMovimentacaoColaborades(ArquivoDirf vo) {
        Long anoBase = vo.getAnoBase();
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        // Loaded once and reused for every collaborator, so the per-person loop does not repeat
        // this query.
        List tipoEventos = getTipoEventosDirf();
        List colaboradores = getColaboradores(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), anoBase, tipoEventos);//-----PEGAR AS MOVIMENTACOES DE COLABORADORES
        return colaboradores;
    }

    /**
     * Lists every person with a payroll movement paid in the range by any company of the group and
     * keeps one entry per CPF. It then computes each person's monthly values and returns only
     * those left with at least one event line.
     */
    private List getColaboradores(Date dataInicial, Date dataFinal, Empresa empresa, Long anoBase, List tipoEventos) {
        Session s = CoreBdUtil.getInstance().getSession();
        // distinct applies to the whole triple, so one CPF can come back more than once when the
        // person has collaborator records with different names or types. The loop below keeps only
        // one of them.
        String hql
                = " select distinct c.pessoa.complemento.cnpj as CPF, c.pessoa.nome as NOME_COLABORADOR, "
                + " c.tipoColaborador.identificador as COD_TIPO_COLABORADOR "
                + " from MovimentoFolha m inner join m.colaborador c "
                + " where "
                + "     m.aberturaPeriodo.dataPagamento "
                + " >= :dataInicial and m.aberturaPeriodo.dataPagamento "
                + " <= :dataFinal and m.empresa.empresaDados.grupoEmpresa = :grupoEmpresa order by "
                + " c.pessoa.complemento.cnpj ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        // Each row becomes a map from alias to value, which is why the loops read "CPF",
        // "NOME_COLABORADOR" and "COD_TIPO_COLABORADOR" as keys.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = q.list();
        List toRet = new ArrayList();
        List aux = new ArrayList();
        // Keeps the first row seen for each CPF. Rows arrive ordered by CPF, so duplicates are
        // adjacent, but the search still compares against every row kept so far.
        for (Object ob : ret) {
            HashMap hash = (HashMap) ob;

            boolean achou = false;
            for (Object obb : aux) {
                HashMap hashAux = (HashMap) obb;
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
            // The collaborator type id later decides which threshold getValoresMensais applies.
            b.setTipoColaborador((Long) h.get("COD_TIPO_COLABORADOR"));
            System.out.println("\n CONT: " + cont + " NOME: " + b.getNome() + "\tCPF: " + b.getCpf());
            // Fills b's event list; the threshold rule may replace it with an empty list.
            getValoresMensais(b, anoBase, empresa, dataInicial, dataFinal, tipoEventos);
            // Persons without value lines, including those cleared by the threshold rule, are left
            // out and get no BPFDEC record.
            if (b.getEventos() != null && !b.getEventos().isEmpty()) {
                toRet.add(b);
            }
            cont++;
        }
        return toRet;
    }

    /**
     * Writes the seven block files into file in declaration order, then deletes the temp files.
     * The target starts empty, because FileOutputStream without append truncates it.
     */
    private void apendToSomeFile(File file, Long anoBase, File blocoDIRF, File blocoRESPO, File blocoDECPJ, File blocoIDREC, File blocoBPFDEC, File blocoPSE, File blocoFIMDIRF) throws FileNotFoundException, IOException {

        OutputStream out = new FileOutputStream(file);

        copy(blocoDIRF, out);
        copy(blocoRESPO, out);
        copy(blocoDECPJ, out);
        copy(blocoIDREC, out);
        copy(blocoBPFDEC, out);
        copy(blocoPSE, out);
        copy(blocoFIMDIRF, out);

        // The temp files are deleted only after all seven copies have succeeded.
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
     * Streams src into out in 1024-byte chunks. out stays open, so successive calls append one
     * block after another.
     */
    void copy(File src, OutputStream out) throws IOException {
        InputStream in = new FileInputStream(src);
        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len;
        // read returns -1 at the end of the file, which ends the loop.
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
    }

    /**
     * Builds b's event list: RTIRF first, then one entry per reportable type (the loop skips
     * RTIRF, RTPO and RTDP), then RTPO and RTDP. Each entry is kept only if some month is
     * positive. If the person had no withheld tax and the RTRT total stays below the threshold for
     * their collaborator type, the list becomes empty and the person is left out of the file.
     */
    private void getValoresMensais(BlocoBPFDEC b, Long anoBase, Empresa empresa, Date dataInicial, Date dataFinal, List tipoEventos) {
        List valores = new ArrayList();
        Double valorRTRT = 0.0;
        Double valorIRRF = 0.0;

        if (b.getCpf().equals("00000000000")) {
            System.out.println("");
        }
        // Withheld tax is gathered first because its yearly total decides, inside the loop,
        // whether the threshold rule can drop the person.
        TipoEventoBlocoBPFDEC tt = getTipoEventoImpostoRenda(b, anoBase, empresa);

        if (validarTipoEventoBlocoBPFDEC(tt)) {
            valores.add(tt);
            // Yearly withheld tax; it stays 0.0 when no month is positive, and the threshold rule
            // then applies.
            valorIRRF = totalTipoEventoBlocoBPFDEC(tt);
        }

        boolean continua = true;
        Double valor = 0.0;

        for (Object o : tipoEventos) {
            TipoEventoDirf tipoEventoDirf = (TipoEventoDirf) o;

            String codigo = tipoEventoDirf.getCodigo();
            // These three types are built separately, from dedicated payroll-sheet totals rather
            // than from event mappings: RTIRF above, and RTPO and RTDP after the loop.
            if (codigo.equals("RTIRF") || codigo.equals("RTPO") || codigo.equals("RTDP")) {
                continue;
            }
            TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
            t.setTipoEvento(tipoEventoDirf.getCodigo());
            HashMap hash = getRemuneracoesColaboradorTotal(b, anoBase, empresa, tipoEventoDirf);
            // The month keys 1 to 12 come from getRemuneracoesColaboradorTotal. Net amounts are
            // stored as absolute values, so a month netting -250.00 is written as 250.00.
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
            Double valorDecTerceiro = 0.0;
            // No thirteenth-salary query runs for these three types. Their thirteenth value stays
            // as TipoEventoBlocoBPFDEC initialises it, and the writer leaves that column empty.
            if (codigo.equals("RIDAC") || codigo.equals("RIIRP") || codigo.equals("RIAP")) {

            } else {
                // The thirteenth-salary net is also made positive before it is stored.
                valorDecTerceiro = getRemuneracoes13SalarioFinal(b, dataInicial, dataFinal, empresa, tipoEventoDirf);

                Double valorAux = Math.abs(valorDecTerceiro);
                t.setValorDecimoTerceiro(valorAux);
            }

            // Types with no positive month are left out entirely and produce no line.
            if (validarTipoEventoBlocoBPFDEC(t)) {
                valores.add(t);
            }

            // Reset for every type, so only the RTRT iteration compares against a real threshold.
            // For every other type the check compares valorRTRT with 0.0, which passes whenever
            // valorRTRT is not negative.
            Double valorAVerificar = 0.0;
            if (t.getTipoEvento().equals("RTRT")) {
                valorRTRT = totalTipoEventoBlocoBPFDEC(t);
                // Collaborators of any type other than AUTONOMO and AUTONOMO_FRETE use the
                // employment-link threshold; the two autonomous types use the other one.
                if (!b.getTipoColaborador().equals(EnumConstTipoColaborador.AUTONOMO.getValue())
                        && !b.getTipoColaborador().equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue())) {
                    valorAVerificar = valorVincEmpregaticioSIM;
                } else {
                    valorAVerificar = valorVincEmpregaticioNAO;
                }
            }

            // A person is kept when any tax was withheld or the taxable total reaches the
            // threshold. For example, no withheld tax, an RTRT total of 20000.00 and a threshold
            // of 25000.00 stop the loop, and the remaining types are not queried.
            if ((valorIRRF > 0) || (valorRTRT >= valorAVerificar)) {

            } else {
                continua = false;
                break;
            }

        }
        // RTPO and RTDP are still computed after a stop, but the whole list is then replaced by an
        // empty one.
        TipoEventoBlocoBPFDEC t = getTipoEventoPrevidenciaSocial(b, anoBase, empresa);
        if (validarTipoEventoBlocoBPFDEC(t)) {
            valores.add(t);
        }

        t = getTipoEventoDependentes(b, anoBase, empresa);
        if (validarTipoEventoBlocoBPFDEC(t)) {
            valores.add(t);
        }

        // Dropped persons end with an empty list, which getColaboradores filters out.
        if (continua) {
            b.setEventos(valores);
        } else {
            b.setEventos(new ArrayList());
        }

    }

    /**
     * Returns the same instant moved to day 1 of its month, keeping the time of day; null gives
     * null.
     */
    public Date getInitialDate(Date data) {
        if (data != null) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(data);
            g.set(Calendar.DAY_OF_MONTH, 1);
            return g.getTime();
        } else {
            return null;
        }
    }

    /**
     * Moves the date to the last day of its month via getActualMaximum, so a February date in a
     * leap year becomes the 29th. The time of day is kept, and null gives null.
     */
    public Date getFinalDate(Date data) {
        if (data != null) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(data);
            g.set(Calendar.DAY_OF_MONTH, g.getActualMaximum(Calendar.DAY_OF_MONTH));
            return (g.getTime());
        } else {
            return null;
        }
    }

    /**
     * Sums the per-payment-date amounts into month buckets: payments of 1000.00 and 200.00 on two
     * March dates give key 3 with 1200.00. Callers look up keys 1 to 12, so this relies on
     * DateUtil.monthFromDate returning months in that range.
     */
    private HashMap getRemuneracoesColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        HashMap h = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf(), tipoEventoDirf);


        /*
         * Abaixo, foi executado para colocar o mes e o valor em objetos Map, onde o mes é a chave e o valor o valor total do mes.
         *
         */
        HashMap newHash = new HashMap();
        Set chaves = h.keySet();
        for (Object o : chaves) {
            Date dataPagamento = (Date) o;
            Double valor = (Double) h.get(dataPagamento);
            int mes = DateUtil.monthFromDate(dataPagamento);
            if (newHash.get(mes) != null) {
                Double valorAnt = (Double) newHash.get(mes);
                newHash.put(mes, valorAnt + valor);
            } else {
                newHash.put(mes, valor);
            }
        }
        return newHash;
    }

    /**
     * Chooses the query by type code. RTRT uses baseTributavel (payroll, vacation and rescission
     * items), RIIRP uses getOutrosValoresIndenizatorios (payroll items tied to rescission items),
     * and every other code uses outrasBasesDirf.
     */
    private HashMap getRemuneracoesPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, String cpf, TipoEventoDirf tipoEventoDirf) {
        if (tipoEventoDirf.getCodigo().equals("RTRT")) {
            return baseTributavel(dataInicial, dataFinal, empresa, cpf, tipoEventoDirf);
        } else if (tipoEventoDirf.getCodigo().equals("RIIRP")) {
            return getOutrosValoresIndenizatorios(dataInicial, dataFinal, empresa, cpf, tipoEventoDirf);
        } else {
            return outrasBasesDirf(dataInicial, dataFinal, empresa, cpf, tipoEventoDirf);
        }

    }

    /**
     * Net thirteenth-salary amount for one type over the range. An item counts when either the
     * period's sheet type or the event's calculation type is the thirteenth-salary calculation,
     * and only events mapped to tipoEventoDirf are included. Proventos add and every other event
     * kind subtracts: 3000.00 in proventos and 450.00 in discounts give 2550.00.
     */
    private Double getRemuneracoes13SalarioFinal(BlocoBPFDEC b, Date dataInicial, Date dataFinal, Empresa empresa, TipoEventoDirf tipoEventoDirf) {

        Session s = CoreBdUtil.getInstance().getSession();
        String hql
                = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                + " from ItemMovimentoFolha i where "
                + "     i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "             >= :dataInicial and i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "             <= :dataFinal and i.movimentoFolha.empresa.empresaDados.grupoEmpresa = "
                + "         :grupoEmpresa and i.movimentoFolha.colaborador.pessoa.complemento.cnpj "
                + "        = :cpf and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decTerceiro or "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :decTerceiro         "
                + "  ) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setString("cpf", b.getCpf());
        // The same constant is compared with both sheet-type paths in the OR condition.
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        Double valor = 0.0;

        // An empty result gives 0.0.
        if (lista != null) {
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Object o : lista) {
                HashMap h = (HashMap) o;
                // Rows are grouped by event kind, so there is at most one row per kind. Any kind
                // other than EVENTO_PROVENTO is treated as a discount.
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento += (Double) h.get("VALOR");
                } else {
                    desconto += (Double) h.get("VALOR");
                }
            }
            valor = provento - desconto;
        }

        return valor;
    }

    /**
     * Only the value 1 gives "S"; 0, 2 or any other value gives "N", and a null Short fails on
     * unboxing.
     */
    private String getSimOrNao(Short indicador) {
        if (indicador == 1) {
            return "S";
        } else {
            return "N";
        }
    }

    /**
     * Loads the distinct DIRF types that have at least one event mapping and whose code is one of
     * the 25 bound below. A type without any mapping is never returned, so it never gets a line.
     */
    private List getTipoEventosDirf() {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql
                = " select distinct r.tipoEventoDirf "
                + " from DeParaTipoEventoDirf r "
                + " where  (r.tipoEventoDirf.codigo = :cod1  "
                + " or  r.tipoEventoDirf.codigo = :cod2 "
                + " or  r.tipoEventoDirf.codigo = :cod3 "
                + " or  r.tipoEventoDirf.codigo = :cod4 "
                + " or  r.tipoEventoDirf.codigo = :cod5 "
                + " or  r.tipoEventoDirf.codigo = :cod6 "
                + " or  r.tipoEventoDirf.codigo = :cod7 "
                + " or  r.tipoEventoDirf.codigo = :cod8 "
                + " or  r.tipoEventoDirf.codigo = :cod9 "
                + " or  r.tipoEventoDirf.codigo = :cod10 "
                + " or  r.tipoEventoDirf.codigo = :cod11 "
                + " or  r.tipoEventoDirf.codigo = :cod12"
                + " or  r.tipoEventoDirf.codigo = :cod13"
                + " or  r.tipoEventoDirf.codigo = :cod14"
                + " or  r.tipoEventoDirf.codigo = :cod15"
                + " or  r.tipoEventoDirf.codigo = :cod16"
                + " or  r.tipoEventoDirf.codigo = :cod17"
                + " or  r.tipoEventoDirf.codigo = :cod18"
                + " or  r.tipoEventoDirf.codigo = :cod19"
                + " or  r.tipoEventoDirf.codigo = :cod20"
                + " or  r.tipoEventoDirf.codigo = :cod21"
                + " or  r.tipoEventoDirf.codigo = :cod22"
                + " or  r.tipoEventoDirf.codigo = :cod23"
                + " or  r.tipoEventoDirf.codigo = :cod24"
                + " or  r.tipoEventoDirf.codigo = :cod25)";

        // Every named parameter in the HQL must be bound, so adding a code means adding both a
        // :codN clause and its setString call.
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
     * Uses the same yearly range as the beneficiary step, with the event mappings of the PSE type.
     */
    private List findMovimentacoesPlanosSaude(ArquivoDirf vo) {

        Long anoBase = vo.getAnoBase();
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        List tipoEventos = getTipoEventosDirfPlanosSaude();
        List planos = getPlanosSaude(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), tipoEventos);
        return planos;
    }

    private List getTipoEventosDirfPlanosSaude() {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " from DeParaTipoEventoDirf d where d.tipoEventoDirf.codigo = :planoSaude";
        Query q = s.createQuery(hql);
        q.setString("planoSaude", "PSE");
        return q.list();
    }

    /**
     * Builds the health-plan operators and their holders in three passes over one grouped query.
     * The first pass collects distinct operators by CNPJ, the second computes a net total per
     * holder and operator, and the third attaches each holder to its operator.
     */
    private List getPlanosSaude(Date dataInicial, Date dataFinal, Empresa empresa, List tipoEventos) {

        List convenios = new ArrayList();
        Session s;

        if (tipoEventos != null) {

            s = CoreBdUtil.getInstance().getSession();
            // Returns one row per operator, holder, event kind and payment month, carrying the
            // summed item value. Only items whose event is mapped to the PSE type count, and rows
            // come ordered by holder CPF.
            String hql
                    = " select  i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome as NOME_CONVENIO,"
                    + " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj as CNPJ_CONVENIO,"
                    + " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS as CODIGO_CONVENIO, "
                    + " sum(i.valor) as VALOR_EVENTO, "
                    + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF_COLABORADOR,"
                    + " i.movimentoFolha.colaborador.pessoa.nome as NOME_COLABORADOR, "
                    + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                    + " extract(month from i.movimentoFolha.aberturaPeriodo.dataPagamento)  as MES "
                    + " from ItemMovimentoFolha i where "
                    + "     i.movimentoFolha.aberturaPeriodo.dataPagamento "
                    + "             >= :dataInicial and i.movimentoFolha.aberturaPeriodo.dataPagamento "
                    + "             <= :dataFinal and i.movimentoFolha.empresa.empresaDados.grupoEmpresa "
                    + "          = :grupoEmpresa"
                    + " and exists (select dePara.identificador "
                    + "         from DeParaTipoEventoDirf dePara "
                    + "         where "
                    + "         dePara.evento.identificador = i.eventoColaborador.tipoCalculoEvento.evento "
                    + "         and "
                    + "         dePara.tipoEventoDirf.codigo = :codigoPlanoSaude)"
                    + " group by "
                    + " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome,"
                    + " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj,"
                    + " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS,"
                    + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj, "
                    + " i.movimentoFolha.colaborador.pessoa.nome,"
                    + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento,"
                    + " extract(month from i.movimentoFolha.aberturaPeriodo.dataPagamento) "
                    + " order by i.movimentoFolha.colaborador.pessoa.complemento.cnpj ";

            Query q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
            q.setString("codigoPlanoSaude", "PSE");
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List lista = q.list();


            /*
             * Abaixo, é executado o for para montar uma lista de convenios no bloco PSE
             */
            boolean achou = false;
            // First pass: one BlocoPSE per distinct operator CNPJ, in the order the operators are
            // first met.
            for (Object obj : lista) {

                HashMap hashTitular = (HashMap) obj;

                for (Object ob : convenios) {

                    BlocoPSE convenio = (BlocoPSE) ob;

                    // Operators are matched by CNPJ only; a later row with the same CNPJ but a
                    // different name or ANS code is not added again.
                    if (convenio.getCnpj().equals((hashTitular.get("CNPJ_CONVENIO")))) {
                        achou = true;
                        break;
                    }
                }

                if (achou == false) {
                    BlocoPSE b = new BlocoPSE();
                    b.setCnpj((String) hashTitular.get("CNPJ_CONVENIO"));
                    b.setNomeEmpresarial((String) hashTitular.get("NOME_CONVENIO"));
                    b.setCodigoANS((String) hashTitular.get("CODIGO_CONVENIO"));
                    convenios.add(b);
                }
                // Reset after each row so the next row starts unmatched.
                achou = false;
            }

            // aux holds one map per holder-and-operator pair with a running VALOR_TOTAL.
            List aux = new ArrayList();
            if (lista != null) {
                achou = false;
                Double provento = 0.0;
                Double desconto = 0.0;

                String cpf;
                String cnpjConvenio;

                for (Object ob : lista) {
                    HashMap hashTitular = (HashMap) ob;

                    Double valor = (Double) hashTitular.get("VALOR_EVENTO");
                    cpf = (String) hashTitular.get("CPF_COLABORADOR");
                    cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");

                    // A row with a non-positive value, or whose holder had no withheld income tax
                    // according to getValorIrrf, sets achou, so it neither updates nor creates an
                    // entry. getValorIrrf runs one query for every row with a positive value.
                    if (valor > 0 && getValorIrrf(cpf, dataInicial, dataFinal)) {

                        for (Object objj : aux) {
                            HashMap hashRetorno = (HashMap) objj;
                            String cpfAux = (String) hashRetorno.get("CPF_COLABORADOR");
                            String cnpjConvenioAux = (String) hashRetorno.get("CNPJ_CONVENIO");

                            // A matching pair adds proventos to its running total and subtracts
                            // discounts from it: a provento row of 300.00 followed by a discount
                            // row of 50.00 gives 250.00.
                            if (cpfAux.equals(cpf) && cnpjConvenio.equals(cnpjConvenioAux)) {

                                Short tipoEvento = (Short) hashTitular.get("TIPO_EVENTO");
                                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                                    provento = (Double) hashTitular.get("VALOR_EVENTO");
                                    Double valorAnt = (Double) hashRetorno.get("VALOR_TOTAL");
                                    hashRetorno.put("VALOR_TOTAL", valorAnt + provento);
                                } else {
                                    desconto = (Double) hashTitular.get("VALOR_EVENTO");
                                    Double valorAnt = (Double) hashRetorno.get("VALOR_TOTAL");
                                    hashRetorno.put("VALOR_TOTAL", valorAnt - desconto);
                                }
                                achou = true;
                            }
                        }
                    } else {
                        achou = true;
                    }

                    // The first row of a pair creates its entry starting from 0.0, so a pair whose
                    // first row is a discount starts negative.
                    if (achou == false) {
                        HashMap hashRetorno = new HashMap();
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

                            hashRetorno.put("VALOR_TOTAL", valorAnt + provento);

                        } else {
                            desconto = (Double) hashTitular.get("VALOR_EVENTO");
                            Double valorAnt = (Double) hashRetorno.get("VALOR_TOTAL");

                            hashRetorno.put("VALOR_TOTAL", valorAnt - desconto);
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
                    // Taken as an absolute value, so a negative net is reported as positive and
                    // only a net of exactly zero is dropped.
                    valor = Math.abs(valor);

                    if (valor > 0) {

                        String cpf = (String) hashTitular.get("CPF_COLABORADOR");
                        String nome = (String) hashTitular.get("NOME_COLABORADOR");
                        String cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");

                        // The same withheld-tax check is repeated for each entry.
                        if (getValorIrrf(cpf, dataInicial, dataFinal)) {

                            for (Object obj : convenios) {

                                BlocoPSE blocoPSE = (BlocoPSE) obj;

                                // The holder is attached to the operator with the same CNPJ; the
                                // first pass has already added an operator for every CNPJ found in
                                // the rows.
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

        }//if tipoEventos

        // Operators keep their place in the list even when no holder is attached.
        return convenios;

    }

    /**
     * Number of income-tax dependants per payment date for one CPF. When several movements share a
     * date, the last row read wins.
     */
    private HashMap getRemuneracoesDependentesPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, String cpf) {

        Session s = CoreBdUtil.getInstance().getSession();

        String hql
                = " select m.nrDepIrrf as NR_DEP_IRRF, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO "
                + " from MovimentoFolha m where "
                + "     m.aberturaPeriodo.dataPagamento "
                + "              >= :dataInicial and m.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal and m.empresa.empresaDados.grupoEmpresa "
                + "           = :grupoEmpresa and m.colaborador.pessoa.complemento.cnpj "
                + "         = :cpf";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setString("cpf", cpf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        HashMap hash = new HashMap();

        if ((lista != null) && (!lista.isEmpty())) {

            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                // The 0.0 placeholder is overwritten on the next line. The stored values therefore
                // end up as the Short read from the row, which is the type
                // getRemuneracoesDependentesColaboradorTotal casts to.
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
     * Withheld income tax per payment date for one CPF, added together from three sources: payroll
     * sheets not marked as rescission, vacation payments and rescissions. Thirteenth-salary tax
     * from the payroll and rescission sources accumulates under the single key "13SAL", so the map
     * mixes Date keys with that one String key.
     */
    private HashMap getRemuneracoesImpostoRendaPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, String cpf) {

        Date dataPagamento = null;
        Session s = CoreBdUtil.getInstance().getSession();

        // Sheets whose status code equals the rescission calculation value are left out here;
        // rescission tax is taken from Recisao further down.
        String hql
                = " select sum(m.vrIrrfSalario) as VR_IRRF, sum(m.vrIrrf13Sal) as VR_IRRF_13SAL, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO "
                + " from MovimentoFolha m  where "
                + " m.statusFolha.codigo != :recisao "
                + " and m.aberturaPeriodo.dataPagamento "
                + "              >= :dataInicial and m.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal and m.empresa.empresaDados.grupoEmpresa "
                + "           = :grupoEmpresa and m.colaborador.pessoa.complemento.cnpj "
                + "         = :cpf group by m.aberturaPeriodo.dataPagamento ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setString("cpf", cpf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        HashMap hash = new HashMap();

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
                hash.put(dataPagamento, valorAnt + valor);

                // Created on the first row and only added to afterwards.
                if (hash.get("13SAL") == null) {
                    hash.put("13SAL", 0.0);
                }

                Double valor13Sal = (Double) h.get("VR_IRRF_13SAL");
                valorAnt = (Double) hash.get("13SAL");

                hash.put("13SAL", valorAnt + valor13Sal);
            }

        }

        // Verificar aqui as ferias que nao estao lancadas em folha>
        lista = null;
        // Vacation tax is added under the same date keys, so a vacation paid on a payroll date
        // merges with that date's payroll tax.
        hql
                = " select sum(f.vrIrrfFerias) as VR_IRRF, "
                + " f.dataPagamento as DATA_PAGAMENTO "
                + " from FeriasColaborador f "
                + " where "
                + " f.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj = :cpf "
                + " and "
                + " f.dataPagamento between :dataInicial and :dataFinal "
                + " and "
                + " f.periodoFerias.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by "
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
                hash.put(dataPagamento, valorAnt + valor);
            }
        }

        //verificar aqui as rescisoes
        lista = null;
        // Rescission tax includes the vacation part paid on rescission; its thirteenth-salary part
        // is added to "13SAL".
        hql
                = " select sum(r.vrlIrrf + r.vlrIrrfFerias) as VR_IRRF , "
                + " sum(r.vlrIrrf13) as VR_IRRF_13SAL, "
                + " r.dataPagamento as DATA_PAGAMENTO from Recisao r "
                + " where "
                + " r.colaborador.pessoa.complemento.cnpj = :cpf "
                + " and "
                + " r.dataPagamento between :dataInicial and :dataFinal "
                + " and "
                + " r.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by "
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
                hash.put(dataPagamento, valorAnt + valor);

                if (hash.get("13SAL") == null) {
                    hash.put("13SAL", 0.0);
                }

                Double valor13Sal = (Double) h.get("VR_IRRF_13SAL");
                valorAnt = (Double) hash.get("13SAL");

                hash.put("13SAL", valorAnt + valor13Sal);
            }
        }

        return hash;
    }

    /**
     * INSS withheld per payment date (salary plus vacation) for one CPF from payroll sheets, with
     * the thirteenth-salary INSS summed under "13SAL". Unlike the tax query, it does not exclude
     * rescission-status sheets.
     */
    private HashMap getRemuneracoesPrevidenciaSocialPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, String cpf) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql
                = " select sum(m.vrInssSalario + m.vrInssFerias) as VR_INSS, sum(m.vrInss13Sal) as VR_INSS_13SAL, m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO from MovimentoFolha m where "
                + "     m.aberturaPeriodo.dataPagamento "
                + "              >= :dataInicial and m.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal and m.empresa.empresaDados.grupoEmpresa "
                + "           = :grupoEmpresa and m.colaborador.pessoa.complemento.cnpj "
                + "         = :cpf group by m.aberturaPeriodo.dataPagamento";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setString("cpf", cpf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        HashMap hash = new HashMap();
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
                hash.put(dataPagamento, valorAnt + valor);

                if (hash.get("13SAL") == null) {
                    hash.put("13SAL", 0.0);
                }

                Double valor13Sal = (Double) h.get("VR_INSS_13SAL");
                valorAnt = (Double) hash.get("13SAL");

                hash.put("13SAL", valorAnt + valor13Sal);
            }
        }

        return hash;
    }

    /**
     * Folds the INSS map into months 1 to 12 plus "13SAL". The only non-Date key in the source map
     * is "13SAL", which the else branch copies over.
     */
    private HashMap getRemuneracoesPrevidenciaSocialColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        HashMap h = getRemuneracoesPrevidenciaSocialPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf());

        /*
         * Abaixo, foi executado para colocar o mes e o valor em objetos Map, onde o mes é a chave e o valor o valor total do mes.
         *
         */
        HashMap newHash = new HashMap();
        Set chaves = h.keySet();
        for (Object o : chaves) {
            if (o instanceof Date) {
                Date dataPagamento = (Date) o;
                Double valor = (Double) h.get(dataPagamento);
                int mes = DateUtil.monthFromDate(dataPagamento);
                if (newHash.get(mes) != null) {
                    Double valorAnt = (Double) newHash.get(mes);
                    newHash.put(mes, valorAnt + valor);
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
     * Folds dependant counts into months as doubles. Values are put rather than added, so a month
     * gets the count of one payment date only: when two dates fall in the same month, the one the
     * key set yields last wins.
     */
    private HashMap getRemuneracoesDependentesColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        HashMap h = getRemuneracoesDependentesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf());

        /*
         * Abaixo, foi executado para colocar o mes e o valor em objetos Map, onde o mes é a chave e o valor o valor total do mes.
         *
         */
        HashMap newHash = new HashMap();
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
     * Applies the same month folding as the INSS version to the withheld-tax map.
     */
    private HashMap getRemuneracoesImpostoRendaColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        HashMap h = getRemuneracoesImpostoRendaPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf());

        /*
         * Abaixo, foi executado para colocar o mes e o valor em objetos Map, onde o mes é a chave e o valor o valor total do mes.
         *
         */
        HashMap newHash = new HashMap();
        Set chaves = h.keySet();
        for (Object o : chaves) {
            if (o instanceof Date) {
                Date dataPagamento = (Date) o;
                Double valor = (Double) h.get(dataPagamento);
                int mes = DateUtil.monthFromDate(dataPagamento);

                if (newHash.get(mes) != null) {
                    Double valorAnt = (Double) newHash.get(mes);
                    newHash.put(mes, valorAnt + valor);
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
     * RTPO line built from the INSS totals, December and thirteenth salary included. The values
     * are used as summed, without taking absolute values.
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
     * RTDP line: each month's dependant count multiplied by the fixed factor 189.59, so 2
     * dependants give 379.18.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoDependentes(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        DateUtil.strToDate("01/01/" + anoBase.toString());
        DateUtil.strToDate("31/12/" + anoBase.toString());
        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();

        t.setTipoEvento("RTDP");
        HashMap hash = getRemuneracoesDependentesColaboradorTotal(b, anoBase, empresa);

        if (hash.get(1) != null) {
            t.setValorJaneiro(((Double) hash.get(1)) * 189.59);
        }

        if (hash.get(2) != null) {
            t.setValorFevereiro(((Double) hash.get(2)) * 189.59);
        }

        if (hash.get(3) != null) {
            t.setValorMarco(((Double) hash.get(3)) * 189.59);
        }
        if (hash.get(4) != null) {
            t.setValorAbril(((Double) hash.get(4)) * 189.59);
        }
        if (hash.get(5) != null) {
            t.setValorMaio(((Double) hash.get(5)) * 189.59);
        }
        if (hash.get(6) != null) {
            t.setValorJunho(((Double) hash.get(6)) * 189.59);
        }
        if (hash.get(7) != null) {
            t.setValorJulho(((Double) hash.get(7)) * 189.59);
        }
        if (hash.get(8) != null) {
            t.setValorAgosto(((Double) hash.get(8)) * 189.59);
        }
        if (hash.get(9) != null) {
            t.setValorSetembro(((Double) hash.get(9)) * 189.59);
        }
        if (hash.get(10) != null) {
            t.setValorOutubro(((Double) hash.get(10)) * 189.59);
        }
        if (hash.get(11) != null) {
            t.setValorNovembro(((Double) hash.get(11)) * 189.59);
        }
        if (hash.get(12) != null) {
            // The thirteenth-salary value repeats December's, so it is set only when December has
            // a count.
            t.setValorDezembro(((Double) hash.get(12)) * 189.59);
            t.setValorDecimoTerceiro(((Double) hash.get(12)) * 189.59);
        }

        return t;
    }

    /**
     * RTIRF line built from the withheld-tax totals, months 1 to 12 plus "13SAL". The values are
     * used as summed.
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
     * True when at least one of the thirteen values is strictly positive; a line whose values are
     * all zero or negative is skipped.
     */
    private boolean validarTipoEventoBlocoBPFDEC(TipoEventoBlocoBPFDEC t) {

        if (t.getValorJaneiro() > 0
                || t.getValorFevereiro() > 0
                || t.getValorMarco() > 0
                || t.getValorAbril() > 0
                || t.getValorMaio() > 0
                || t.getValorJunho() > 0
                || t.getValorJulho() > 0
                || t.getValorAgosto() > 0
                || t.getValorSetembro() > 0
                || t.getValorOutubro() > 0
                || t.getValorNovembro() > 0
                || t.getValorDezembro() > 0
                || t.getValorDecimoTerceiro() > 0) {

            return true;
        } else {
            return false;
        }

    }

    /**
     * Plain, unrounded sum of the thirteen values. It gives the IRRF total and the RTRT total
     * compared with the threshold.
     */
    private Double totalTipoEventoBlocoBPFDEC(TipoEventoBlocoBPFDEC t) {
        return t.getValorJaneiro()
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
                + t.getValorDecimoTerceiro();
    }

    /**
     * Fetches the first IRRF table whose whole validity period lies within the range.
     * setMaxResults(1) keeps uniqueResult from failing when several tables match, and null comes
     * back when none does.
     */
    private TabelaIRRF findTabelaIRRF(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql
                = " from TabelaIRRF t "
                + " where t.dataInicial >= :dataInicial and t.dataFinal <= :dataFinal";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setMaxResults(1);
        return (TabelaIRRF) q.uniqueResult();
    }

    /**
     * Writes dependant records under a holder only when the lookup returns any.
     */
    private void createWritterBlockDTPSE(Evento evento, String cpfTitular, ArquivoDirf vo, PrintWriter p) {

        List<BlocoDTPSE> dependentes = findDependentesPlanoSaude(evento, cpfTitular, vo);

        if (!dependentes.isEmpty()) {
            writterBlocoDTPSE(p, dependentes);
        }

    }

    private List<BlocoDTPSE> findDependentesPlanoSaude(Evento evento, String cpfTitular, ArquivoDirf vo) {

        List<BlocoDTPSE> dependentes = new ArrayList<>();

        // FALTA IMPLEMENTAR.
        return dependentes;
    }

    /**
     * One DTPSE record per dependant: an empty field, the birth date as yyyyMMdd, the name up to
     * 60 characters, the dependency relation cut to two characters, and the amount with two
     * implied decimals.
     */
    private void writterBlocoDTPSE(PrintWriter p, List<BlocoDTPSE> dependentes) {
        for (BlocoDTPSE b : dependentes) {
            p.append("DTPSE");
            p.append(separator);
            p.append(separator + getFormatedDate(b.getDataNascimento()));
            p.append(separator + getFormatedString(b.getNome(), 60));
            p.append(separator + getFormatedString(b.getRelacaoDependencia(), 2));
            p.append(separator + getFormatedNumero(b.getValor(), 2));
            p.append(separator + endOfRegister);

        }

    }

    /**
     * Aborts generation when any registered kinship type lacks its dependency mapping. With no
     * kinship types registered, the check passes.
     */
    private void isValidTipoParentesco() throws ExceptionService {
        List lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoParentescoDAO());
        if ((lista != null) && (!lista.isEmpty())) {
            for (Object o : lista) {
                TipoParentesco t = (TipoParentesco) o;
                if (t.getDependenciaTipoParentesco() == null) {
                    throw new ExceptionService("Primeiro revise os cadastros de Tipo Parentesco!");
                }
            }
        }
    }

    /**
     * Same thirteen-value sum as totalTipoEventoBlocoBPFDEC, but rounded to two places, for the
     * single-total RIO and RIL96 lines.
     */
    private Double getValorTotalLinha(TipoEventoBlocoBPFDEC t) {
        Double ret = t.getValorJaneiro()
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
                + t.getValorDecimoTerceiro();

        return ContatoFormatUtil.arrredondarNumero(ret, 2);
    }

    /**
     * True when the CPF's payroll sheets whose period starts and ends inside the range carry any
     * withheld tax, adding the salary, vacation and thirteenth-salary amounts.
     */
    private boolean getValorIrrf(String cpf, Date dataInicio, Date dataFinal) {

        String hql
                = " select coalesce(sum(mov.vrIrrf13Sal + mov.vrIrrfFerias + mov.vrIrrfSalario ),0) "
                + "  from MovimentoFolha mov "
                + " where "
                + " mov.aberturaPeriodo.dataInicio >= :dataInicio "
                + " and "
                + " mov.aberturaPeriodo.dataFinal <= :dataFinal "
                + " and "
                + " mov.colaborador.pessoa.complemento.cnpj = :cnpj ";

        // coalesce turns the sum into 0 instead of null when no sheet matches, so the comparison
        // below never unboxes null.
        Double valorIrrf = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql).
                setDate("dataInicio", dataInicio).
                setDate("dataFinal", dataFinal).setString("cnpj", cpf).uniqueResult();

        if (valorIrrf <= 0) {
            return false;
        } else {
            return true;
        }
    }

    private void getDadosBeneficiarioPensao(String cpf, PrintWriter p) {

        // FALTA IMPLEMENTAR.
    }

    /**
     * Net amount per payment date for one CPF and DIRF type from payroll items. Thirteenth-salary
     * and thirteenth-advance sheets are excluded by both the period's and the event's calculation
     * type. Proventos add and other kinds subtract: 1500.00 in proventos and 300.00 in discounts
     * on one date give 1200.00.
     */
    private HashMap outrasBasesDirf(Date dataInicial, Date dataFinal, Empresa empresa, String cpf, TipoEventoDirf tipoEventoDirf) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql
                = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,"
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO "
                + " from ItemMovimentoFolha i where "
                + "     i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "              >= :dataInicial and i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal and i.movimentoFolha.empresa.empresaDados.grupoEmpresa "
                + "           = :grupoEmpresa and i.movimentoFolha.colaborador.pessoa.complemento.cnpj "
                + "         = :cpf and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and "
                + "      i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro and  "
                + "       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and  "
                + "       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.aberturaPeriodo.dataPagamento";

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
        HashMap hash = new HashMap();
        if ((lista != null) && (!lista.isEmpty())) {
            Double provento = 0.0;
            Double desconto = 0.0;
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;

                Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0.0);
                }

                // Rows are grouped by event kind and date, so each date gets at most one row per
                // kind.
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento = (Double) h.get("VALOR");
                    Double valorAnt = (Double) hash.get(dataPagamento);
                    hash.put(dataPagamento, valorAnt + provento);
                } else {
                    desconto = (Double) h.get("VALOR");
                    Double valorAnt = (Double) hash.get(dataPagamento);
                    hash.put(dataPagamento, valorAnt - desconto);
                }
            }
        }

        return hash;
    }

    /**
     * Taxable income per payment date for one CPF, added into one map from three item sources.
     * These are payroll items outside rescission and thirteenth-salary sheets, vacation items
     * keyed by the vacation payment date, and rescission items keyed by the rescission payment
     * date. In each source, proventos add and other kinds subtract.
     */
    private HashMap baseTributavel(Date dataInicial, Date dataFinal, Empresa empresa, String cpf, TipoEventoDirf tipoEventoDirf) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql
                = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO from ItemMovimentoFolha i where "
                + "     i.movimentoFolha.statusFolha.codigo != :recisao "
                + " and "
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "              >= :dataInicial and i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal and i.movimentoFolha.empresa.empresaDados.grupoEmpresa "
                + "           = :grupoEmpresa and i.movimentoFolha.colaborador.pessoa.complemento.cnpj "
                + "         = :cpf "
                + " and i.itemFeriasFolha = null " // itens de ferias sao somados na consulta seguinte
                + "  and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and "
                + "      i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro and  "
                + "       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and  "
                + "       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro)"
                + " and "
                + " (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.movimentoFolha.aberturaPeriodo.dataPagamento";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setString("cpf", cpf);
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setParameter("recisao", EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        HashMap hash = new HashMap();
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
                    hash.put(dataPagamento, valorAnt + provento);
                } else {
                    desconto = (Double) h.get("VALOR");
                    Double valorAnt = (Double) hash.get(dataPagamento);
                    hash.put(dataPagamento, valorAnt - desconto);
                }
            }
        }

        //Ferias.
        s = CoreBdUtil.getInstance().getSession();

        // Vacation amounts come from the item linked through itemFeriasFolha, which the first
        // query excluded. They are dated by the vacation payment date rather than the payroll
        // date.
        hql
                = " select sum(i.itemFeriasFolha.itemFerias.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.itemFeriasFolha.itemFerias.ferias.dataPagamento as DATA_PAGAMENTO from ItemMovimentoFolha i where "
                + " "
                + " (i.movimentoFolha.empresa.empresaDados.grupoEmpresa = :grupoEmpresa and i.movimentoFolha.colaborador.pessoa.complemento.cnpj  = :cpf "
                + " and i.itemFeriasFolha.itemFerias.ferias.dataPagamento between :dataInicial and :dataFinal) "
                + " and"
                + " (i.itemFeriasFolha.itemFerias.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento,"
                + "i.itemFeriasFolha.itemFerias.ferias.dataPagamento ";

        // Unlike the other two queries, this one binds no thirteenth-salary filter.
        q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setString("cpf", cpf);
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        lista = q.list();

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
                    hash.put(dataPagamento, valorAnt + provento);
                } else {
                    desconto = (Double) h.get("VALOR");
                    Double valorAnt = (Double) hash.get(dataPagamento);
                    hash.put(dataPagamento, valorAnt - desconto);
                }
            }
        }

        //Rescisao.
        hql
                = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.recisao.dataPagamento as DATA_PAGAMENTO "
                + " from ItemMovimentoRescisao i "
                + " where  "
                + " i.recisao.dataPagamento between :dataInicial and :dataFinal "
                + " and  i.recisao.empresa.empresaDados.grupoEmpresa   "
                + " = :grupoEmpresa "
                + " and i.recisao.colaborador.pessoa.complemento.cnpj          "
                + " = :cpf  "
                + " and (       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and       "
                + " i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + " and (i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, i.recisao.dataPagamento";

        // Rescission items outside thirteenth-salary calculations, filtered through the same type
        // mapping, are merged into the same date keys.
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
                    hash.put(dataPagamento, valorAnt + provento);
                } else {
                    desconto = (Double) h.get("VALOR");
                    Double valorAnt = (Double) hash.get(dataPagamento);
                    hash.put(dataPagamento, valorAnt - desconto);
                }
            }
        }

        //Fim da rescisao.
        return hash;
    }

    /**
     * Compensation amounts for RIIRP: payroll items linked to a rescission item, valued and dated
     * from that rescission item, with the event kind taken from the payroll item. The query has no
     * group by, so each item comes back as a separate row and is added into its date.
     */
    private HashMap getOutrosValoresIndenizatorios(Date dataInicial, Date dataFinal, Empresa empresa, String cpf, TipoEventoDirf tipoEventoFirf) {

        String hql = " select i.itemMovRescisao.valor as VALOR,  "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.itemMovRescisao.recisao.dataPagamento as DATA_PAGAMENTO"
                + " from ItemMovimentoFolha i where "
                + "  (i.movimentoFolha.empresa.empresaDados.grupoEmpresa = :grupoEmpresa and  i.movimentoFolha.colaborador.pessoa.complemento.cnpj  "
                + " = :cpf  and i.itemMovRescisao.recisao.dataPagamento between :dataInicial and :dataFinal) "
                + " and (i.itemMovRescisao.eventoColaborador.tipoCalculoEvento.evento"
                + "               in "
                + "           (select d.evento "
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) ";

        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setParameter("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setString("cpf", cpf);
        q.setParameter("tipoEventoDirf", tipoEventoFirf);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        HashMap hash = new HashMap();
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
                    hash.put(dataPagamento, valorAnt + provento);
                } else {
                    desconto = (Double) h.get("VALOR");
                    Double valorAnt = (Double) hash.get(dataPagamento);
                    hash.put(dataPagamento, valorAnt - desconto);
                }
            }
        }

        return hash;
    }

}

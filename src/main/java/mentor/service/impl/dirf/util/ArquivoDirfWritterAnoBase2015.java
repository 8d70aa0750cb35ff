/*
 * Generates the yearly DIRF text file for one company from payroll data. Each block (header,
 * responsible person, declarant, receipt code, per-collaborator monthly values, health-plan
 * payments and closing record) is written to its own temporary file. The temporaries are then
 * concatenated in a fixed order into DIRF_<anoBase>.txt inside the given directory. Values come
 * from Hibernate HQL queries on payroll movements, holidays and terminations; they are grouped by
 * payment date, summed per month and carried as TipoEventoBlocoBPFDEC rows. gerarArquivoDirf must
 * run first, because it creates the shared DecimalFormat and loads the thresholds that the
 * formatting and the collaborator filter read.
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
 * Keeps per-run state in fields that gerarArquivoDirf overwrites on every call, so one instance
 * should drive one generation at a time.
 */
public class ArquivoDirfWritterAnoBase2015 {

    TLogger logger;
    /**
     * Field separator written before each field. Every record also closes with one extra separator
     * before endOfRegister, so the receipt-code record reads IDREC|0561| followed by CRLF.
     */
    private char separator;
    private String endOfRegister;
    /**
     * Created anew by each gerarArquivoDirf call and reused by the two-argument getFormatedNumero,
     * which rewrites its fraction-digit settings on every call. It stays null until the first
     * generation.
     */
    private DecimalFormat variableDecimal;
    /**
     * Annual taxable-income thresholds copied from the ArquivoDirf. getValoresMensais compares a
     * collaborator's yearly RTRT total against NAO for the autonomous collaborator types and
     * against SIM for all others.
     */
    private Double valorVincEmpregaticioSIM, valorVincEmpregaticioNAO;

    /**
     * Only the separator and the CRLF record terminator are fixed here. The formatter and the
     * thresholds depend on the ArquivoDirf and are set in gerarArquivoDirf.
     */
    public ArquivoDirfWritterAnoBase2015() {
        logger = TLogger.get(this.getClass());
        separator = '|';
        endOfRegister = "\r\n";
    }

    /**
     * Validates kinship types, builds the seven block files in turn and concatenates them. An
     * IOException or ExceptionService is logged and rethrown as a new ExceptionService carrying
     * only the message; other runtime exceptions propagate unchanged.
     */
    public void gerarArquivoDirf(ArquivoDirf vo, File file) throws ExceptionService {

        variableDecimal = new DecimalFormat();
        // With one integer digit forced, 0 at two decimals formats as 0.00, which
        // getFormatedNumero turns into 000.
        variableDecimal.setMinimumIntegerDigits(1);

        // The thresholds must be in place before the BPFDEC block is built, since
        // getValoresMensais reads them for every collaborator.
        valorVincEmpregaticioNAO = vo.getValorVincEmpregaticioNAO();
        valorVincEmpregaticioSIM = vo.getValorVincEmpregaticioSIM();

        try {
            //verifica se o parentesco, no cadastro, está associado a um tipo de parentesco fiscal
            isValidTipoParentesco();

            //gera um arquivo para cada bloco
            File blocoDIRF = createWritterBlockDIRF(vo);
            // RESPO can fail on missing registration data such as the responsible person's phone.
            // On failure the DIRF temporary already written is deleted here before rethrowing, and
            // createWritterBlockRESPO removes its own file.
            File blocoRESPO;
            try {
                blocoRESPO = createWritterBlockRESPO(vo);
            } catch (IOException | RuntimeException e) {
                blocoDIRF.delete();
                throw e;
            }
            // The order in which the blocks are created does not shape the output, because
            // apendToSomeFile fixes the order of the blocks in the final file.
            File blocoDECPJ = createWritterBlockDECPJ(vo);
            File blocoIDREC = createWritterBlockIDREC(vo);
            // These two blocks are the ones that query payroll data, and BPFDEC runs several
            // queries per collaborator.
            File blocoBPFDEC = createWritterBlockBPFDEC(vo);
            File blocoPSE = createWritterBlockPSE(vo);
            File blocoFIMDIRF = createWritterBlockFIMDIRF(vo);

            //cola todos os blocos em um unico arquivo
            apendToSomeFile(file.getAbsolutePath(), vo.getAnoBase(), blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDREC, blocoBPFDEC, blocoPSE, blocoFIMDIRF);

        } catch (IOException | ExceptionService ex) {
            // The stack trace reaches only the log; callers receive the message alone.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * Each createWritterBlock method follows the same pattern: a temporary file in the default
     * temp directory, a PrintWriter using the platform default charset, one writer method, then
     * flush and close. The returned file is deleted later by apendToSomeFile.
     */
    private File createWritterBlockDIRF(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_dirf", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBlocoDIRF(p, vo);
        p.flush();
        p.close();
        return f;
    }

    private File createWritterBlockFIMDIRF(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_fimdirf", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBlocoFIMDIRF(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Unlike the other block builders, this one cleans up after a failed write. It closes the
     * writer first, so the file is no longer held open when it is deleted.
     */
    private File createWritterBlockRESPO(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_respo", ".txt");
        PrintWriter p = new PrintWriter(f);
        try {
            writterBlocoRESPO(p, vo);
        } catch (IOException | RuntimeException e) {
            p.close();
            f.delete();
            throw e;
        }
        p.flush();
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

    private File createWritterBlockBPFDEC(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_bpfdec", ".txt");
        PrintWriter p = new PrintWriter(f);
        // The raw List returned by findMovimentacaoColaborades holds only BlocoBPFDEC entries
        // built in getColaboradores, already without collaborators that ended with no event rows.
        List<BlocoBPFDEC> colaboradores = findMovimentacaoColaborades(vo);
        writterBlocoBPFDEC(p, vo, colaboradores);
        p.flush();
        p.close();
        return f;
    }

    private File createWritterBlockPSE(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_pse", ".txt");
        PrintWriter p = new PrintWriter(f);
        // An empty operator list leaves this temporary file empty, so the PSE block adds no bytes
        // to the final file.
        List<BlocoPSE> planosSaude = findMovimentacoesPlanosSaude(vo);
        writterBlocoPSE(p, vo, planosSaude);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Opens the file with the header record. The first year is the base year plus one, so anoBase
     * 2015 writes Dirf|2016|2015 before the flag and receipt fields.
     */
    private void writterBlocoDIRF(PrintWriter p, ArquivoDirf vo) {
        p.append("Dirf");
        p.append(separator + getFormatedNumero((vo.getAnoBase() + 1), 0, 4));
        p.append(separator + getFormatedNumero(vo.getAnoBase(), 0, 4));
        // A tipoEscrituracao of 0 writes N with an empty receipt field. Any other value writes S
        // and the receipt number cut to 12 characters, or an empty field if that number is null.
        if (vo.getTipoEscrituracao() == 0) {
            p.append(separator + "N");
            p.append(separator);
        } else {
            p.append(separator + "S");
            p.append(separator + getFormatedString(vo.getNrRecibo(), 12));
        }
        p.append(separator + "L35QJS2");
        // The trailing separator after the last field is part of every record written by this
        // class.
        p.append(separator + endOfRegister);
    }

    private void writterBlocoFIMDIRF(PrintWriter p, ArquivoDirf vo) {
        p.append("FIMDirf");
        p.append(separator + endOfRegister);
    }

    /**
     * Writes the responsible person's record: the CPF (kept in the complemento's cnpj field), the
     * name cut to 60 characters, the phone split into area code and number, two empty fields and
     * the first e-mail.
     */
    private void writterBlocoRESPO(PrintWriter p, ArquivoDirf vo) throws IOException {
        Pessoa responsavel = vo.getResponsavelArquivo();
        p.append("RESPO");
        // The cleaned CPF must parse as a Long. An unparsable value throws NumberFormatException,
        // which createWritterBlockRESPO catches so it can delete its file before rethrowing.
        p.append(separator + getFormatedNumero(Long.valueOf(getClearString(responsavel.getComplemento().getCnpj())), 0, 11));
        p.append(separator + getFormatedString(responsavel.getNome(), 60));
        String aux = getClearString(responsavel.getComplemento().getFone1());
        // This check only covers a missing phone, turning it into the user-facing IOException that
        // aborts the whole generation.
        if (aux == null) {
            throw new IOException("Primeiro, informe o telefone com o DDD do responsavel.");
        }
        // The first two digits become the area code and the rest the number, so a cleaned
        // 1133334444 gives 11 and 33334444. At least three digits are needed, or substring or
        // parseLong throws.
        p.append(separator + aux.substring(0, 2));
        p.append(separator + getFormatedNumero(Long.parseLong(aux.substring(2, aux.trim().length())), 0, 9));
        p.append(separator);
        p.append(separator);
        // Only the first entry of the e-mail list is used, cut to 50 characters. A null or empty
        // list leaves the field empty.
        if (responsavel.getComplemento().getEmails() != null && !responsavel.getComplemento().getEmails().isEmpty()) {
            String email = ((EmailPessoa) responsavel.getComplemento().getEmails().get(0)).getEmail();
            p.append(separator + getFormatedString(email, 50));
        } else {
            p.append(separator);
        }
        p.append(separator + endOfRegister);
    }

    /**
     * Writes the declarant record from the EmpresaRh's company: CNPJ, name cut to 150, nature code
     * and the CPF of the company's responsible person. A row of S/N flags follows, where only the
     * partner, health-plan and declaration flags come from the ArquivoDirf and the others are
     * fixed at N.
     */
    private void writterBlocoDECPJ(PrintWriter p, ArquivoDirf vo) {
        EmpresaRh empresaRH = vo.getEmpresaRh();
        Empresa empresa = empresaRH.getEmpresa();
        p.append("DECPJ");
        p.append(separator + getFormatedNumero(Long.valueOf(getClearString(empresa.getPessoa().getComplemento().getCnpj())), 0, 14));
        p.append(separator + getFormatedString(empresa.getPessoa().getNome(), 150));
        p.append(separator + getFormatedNumero(vo.getNaturezaDeclarante(), 0, 1));
        p.append(separator + getFormatedNumero(Long.valueOf(getClearString(vo.getResponsavelEmpresa().getComplemento().getCnpj())), 0, 11));
        p.append(separator + getSimOrNao(vo.getIndicadorSocioOstensivo()));
        p.append(separator + "N");
        p.append(separator + "N");
        p.append(separator + "N");
        p.append(separator + getSimOrNao(vo.getIndicadorPlanoSaude()));
        p.append(separator + "N");
        p.append(separator + "N");
        p.append(separator + getSimOrNao(vo.getIndicadorDeclaracao()));
        // The event date, as yyyyMMdd, is written only when the declaration indicator is exactly
        // 1, matching the S written just above; otherwise the field stays empty.
        if (vo.getIndicadorDeclaracao() == 1) {
            p.append(separator + getFormatedDate(vo.getDataEvento()));
        } else {
            p.append(separator);
        }
        p.append(separator + endOfRegister);
    }

    /**
     * Written once, with a fixed code; apendToSomeFile places it right before all BPFDEC records.
     */
    private void writterBlocoIDREC(PrintWriter p, ArquivoDirf vo) {
        p.append("IDREC");
        p.append(separator + "0561");
        p.append(separator + endOfRegister);
    }

    /**
     * For each collaborator, writes one BPFDEC header (CPF, name cut to 60, an empty field)
     * followed directly by that collaborator's value rows, so rows always sit under their own
     * header.
     */
    private void writterBlocoBPFDEC(PrintWriter p, ArquivoDirf vo, List<BlocoBPFDEC> colaboradores) {

        for (BlocoBPFDEC b : colaboradores) {
            p.append("BPFDEC");
            p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCpf())), 0, 11));
            p.append(separator + getFormatedString(b.getNome(), 60));
            p.append(separator);
            p.append(separator + endOfRegister);
            // Rows come out in the order getValoresMensais added them: RTIRF first, then the
            // mapped event types in the order getTipoEventosDirf returned them, then RTPO and
            // RTDP.
            writterBlocoValoresMensais(b.getEventos(), p);
        }
    }

    /**
     * Writes one line per event row, choosing one of three layouts by code. Most codes get twelve
     * monthly values plus the thirteenth salary. RIDAC, RIIRP and RIAP get twelve monthly values
     * and an empty thirteenth field. RIO and RIL96 get a single yearly total. A null list writes
     * nothing.
     */
    private void writterBlocoValoresMensais(List<TipoEventoBlocoBPFDEC> eventos, PrintWriter p) {

        if (eventos != null) {
            for (TipoEventoBlocoBPFDEC t : eventos) {

                // The code opens the line without a leading separator and is cut to five
                // characters, the length of the longest codes used here.
                p.append(getFormatedString(t.getTipoEvento(), 5));

                if ((!t.getTipoEvento().equals("RIO")) && (!t.getTipoEvento().equals("RIL96"))) {

                    // Each value is written with two implied decimals, so 1234.5 becomes 123450
                    // and 0 becomes 000.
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

                    // getValoresMensais also skips the thirteenth value for these three codes, so
                    // the empty field matches what was computed.
                    if ((!t.getTipoEvento().equals("RIDAC")) && (!t.getTipoEvento().equals("RIIRP")) && (!t.getTipoEvento().equals("RIAP"))) {
                        p.append(separator + getFormatedNumero(t.getValorDecimoTerceiro(), 2));
                    } else {
                        p.append(separator);
                    }
                } else {
                    // RIO and RIL96 carry the sum of all thirteen values rounded to two decimals.
                    // Twelve months of 100.00 and no thirteenth give 1200.00, written as 120000.
                    Double valorTotal = getValorTotalLinha(t);
                    p.append(separator + getFormatedNumero(valorTotal, 2));
                    // Only RIO gets the extra description field; RIL96 ends right after its total.
                    if (t.getTipoEvento().equals("RIO")) {
                        p.append(separator);
                        p.append(getFormatedString("Salario Familia e ou outros nada informados acima", 60));
                    }
                }
                p.append(separator + endOfRegister);
            }
        }
    }

    /**
     * Writes nothing at all when no operator was found. Otherwise it writes one PSE line, then
     * each operator's OPSE line followed by its holders.
     */
    private void writterBlocoPSE(PrintWriter p, ArquivoDirf vo, List<BlocoPSE> planosSaude) {

        if (planosSaude == null || planosSaude.isEmpty()) {
            return;
        }

        p.append("PSE");
        p.append(separator + endOfRegister);

        for (BlocoPSE b : planosSaude) {
            p.append("OPSE");
            // Operator CNPJ, business name cut to 150 and the codigoANS value cut to 6 characters.
            // An operator whose holders all failed the filters in getPlanosSaude still gets this
            // line, with no TPSE lines after it.
            p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCnpj())), 0, 14));
            p.append(separator + getFormatedString(b.getNomeEmpresarial(), 150));
            p.append(separator + getFormatedString(b.getCodigoANS(), 6));
            p.append(separator + endOfRegister);
            writterBlocoTPSE(b.getTitularesPlano(), p, vo);
        }
    }

    /**
     * One TPSE line per holder with the yearly amount paid (two implied decimals), each followed
     * by that holder's dependant lines when there are any.
     */
    private void writterBlocoTPSE(List<BlocoTPSE> titularesPlano, PrintWriter p, ArquivoDirf vo) {

        for (BlocoTPSE b : titularesPlano) {
            p.append("TPSE");
            p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCpfTitular())), 0, 11));
            p.append(separator + getFormatedString(b.getNomeTitular(), 60));
            p.append(separator + getFormatedNumero(b.getValorPagoAno(), 2));
            p.append(separator + endOfRegister);
            createWritterBlockDTPSE(b.getEvento(), b.getCpfTitular(), vo, p);
        }
    }

    /**
     * Sets both the minimum and maximum fraction digits to the requested count and formats with
     * the shared DecimalFormat in the default locale. It then strips every comma and dot, leaving
     * only digits and a possible minus sign. 1234.5 at two decimals formats as 1,234.50 or
     * 1.234,50 depending on locale and yields 123450 either way.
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
     * Used for fixed-width identifiers and years. The integer width goes to
     * ContatoFormatUtil.formataNumero, and the result passes through the same ToolString.refina
     * cleaning applied to identifiers.
     */
    public String getFormatedNumero(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(ContatoFormatUtil.formataNumero(numero, numCasasDecimais, numCasasInteiras));
    }

    /**
     * Dates go out as yyyyMMdd, so 5 March 2015 becomes 20150305.
     */
    public String getFormatedDate(Date data) {
        return DateUtil.dateToStr(data, "yyyyMMdd");
    }

    /**
     * A null value becomes an empty field. The XML cleaning runs before the length check, so the
     * limit counts cleaned characters; a 70-character name limited to 60 keeps its first 60.
     */
    public String getFormatedString(String nome, int numeroCasas) {
        if (nome == null) {
            return "";
        }
        nome = ContatoFormatUtil.clearStringXml(nome);
        if (nome.length() > numeroCasas) {
            return nome.substring(0, numeroCasas);
        } else {
            return nome;
        }
    }

    /**
     * Every CPF, CNPJ and phone passes through here before being parsed into a number or measured
     * by length.
     */
    private String getClearString(String st) {
        return ToolString.refina(st);
    }

    /**
     * Classifies an identifier by the length of its cleaned form: 11 characters, 14 characters, or
     * anything else, each mapped to the code returned below.
     */
    public String getTipoInscricao(String cpfCnpj) {
        cpfCnpj = getClearString(cpfCnpj);
        if (cpfCnpj.trim().length() == 11) {
            return "4"; //cpf
        } else {
            if (cpfCnpj.trim().length() == 14) {
                return "1"; //cnpj
            } else {
                return "3"; //cei
            }
        }
    }

    /**
     * Builds the base-year range from dd/MM/yyyy strings, so anoBase 2015 gives 01/01/2015 to
     * 31/12/2015. It loads the DIRF event types once and hands both to getColaboradores.
     */
    private List findMovimentacaoColaborades(ArquivoDirf vo) {

        Long anoBase = vo.getAnoBase();
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        //obtem eventos cadastrados
        List tipoEventos = getTipoEventosDirf();
        //obtem colaboradores e eventos calculados
        List colaboradores = getColaboradores(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), anoBase, tipoEventos);

        return colaboradores;
    }

    /**
     * The query returns distinct CPF, name and type rows ordered by CPF. The loop below keeps the
     * first row for each CPF, so the same CPF under two types yields a single BPFDEC entry. The
     * ordering by CPF carries over to the file.
     */
    private List getColaboradores(Date dataInicial, Date dataFinal, Empresa empresa, Long anoBase, List tipoEventos) {
        // Every query in this class goes through the session returned by CoreBdUtil; none of them
        // opens or closes it.
        Session s = CoreBdUtil.getInstance().getSession();

        // Selects each collaborator with at least one payroll movement for the company whose
        // period payment date falls inside the range, whatever the payroll type.
        String hql = " select                                                                                                " +
                " distinct                                                                                       " +
                " c.pessoa.complemento.cnpj as CPF,                                                              " +
                " c.pessoa.nome as NOME_COLABORADOR,                                                             " +
                " c.tipoColaborador.identificador as COD_TIPO_COLABORADOR                                        " +
                " from                                                                                           " +
                " MovimentoFolha m                                                                               " +
                " inner join m.colaborador c                                                                     " +
                " where                                                                                          " +
                "     m.aberturaPeriodo.dataPagamento  >= :dataInicial                                           " +
                " and m.aberturaPeriodo.dataPagamento  <= :dataFinal                                             " +
                " and m.empresa = :empresa                                                                       " +
                " order by                                                                                       " +
                "  c.pessoa.complemento.cnpj                                                                     ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        // The alias transformer returns each row as a map keyed by the select aliases, and the
        // loops below cast those rows to HashMap.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = q.list();

        List toRet = new ArrayList();
        List aux = new ArrayList();

        // Each row is compared with every row already kept, so the work grows with the square of
        // the number of rows.
        for (Object ob : ret) {
            HashMap hash = (HashMap) ob;
            Boolean achou = false;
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

        // The counter only feeds the console trace below.
        Integer cont = 1;

        for (Object o : aux) {
            HashMap h = (HashMap) o;
            BlocoBPFDEC b = new BlocoBPFDEC();
            b.setNome((String) h.get("NOME_COLABORADOR"));
            b.setCpf((String) h.get("CPF"));
            b.setTipoColaborador((Long) h.get("COD_TIPO_COLABORADOR"));

            System.out.println("\n CONT: " + cont + " NOME: " + b.getNome() + "\tCPF: " + b.getCpf());

            // getValoresMensais fills the event rows. An empty list means nothing positive was
            // found or the income-threshold test failed, and the collaborator then gets no BPFDEC
            // record.
            getValoresMensais(b, anoBase, empresa, dataInicial, dataFinal, tipoEventos);
            if ((b.getEventos() != null) && (!b.getEventos().isEmpty())) {
                toRet.add(b);
            }
            cont++;
        }
        return toRet;
    }

    /**
     * The file argument is used as a directory: the output is DIRF_<anoBase>.txt inside it, and
     * FileOutputStream replaces any existing file of that name. Blocks are copied in the order
     * DIRF, RESPO, DECPJ, IDREC, BPFDEC, PSE, FIMDIRF. They are deleted only after all copies
     * succeed, and the output is closed last.
     */
    private void apendToSomeFile(String path, Long anoBase, File blocoDIRF, File blocoRESPO, File blocoDECPJ, File blocoIDREC, File blocoBPFDEC, File blocoPSE, File blocoFIMDIRF) throws FileNotFoundException, IOException {
        OutputStream out = new FileOutputStream(getFilePath(path, anoBase));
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
     * Streams the file through a 1024-byte buffer until read returns -1. The input is closed here,
     * but the output stays open for the next block.
     */
    void copy(File src, OutputStream out) throws IOException {
        InputStream in = new FileInputStream(src);
        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
    }

    /**
     * With directory /tmp/out and anoBase 2015 the result is /tmp/out/DIRF_2015.txt, joined with
     * the platform's separator character.
     */
    private File getFilePath(String directory, Long anoBase) {
        String fileName = "DIRF";
        File f = new File(directory + File.separatorChar + fileName + "_" + anoBase.toString() + ".txt");
        return f;

    }

    /**
     * Builds the collaborator's event rows. RTIRF comes first from movement IRRF totals, and its
     * yearly sum becomes valorIRRF. Each mapped type then gets monthly net values and a thirteenth
     * value, made non-negative with Math.abs. RTPO and RTDP are added last. If the RTRT threshold
     * test fails, the list is replaced with an empty one.
     */
    private void getValoresMensais(BlocoBPFDEC b, Long anoBase, Empresa empresa, Date dataInicial, Date dataFinal, List tipoEventos) {

        List valores = new ArrayList();

        Double valorRTRT = 0d;
        Double valorIRRF = 0d;
        //Obter imposto de renda; se não houver imposto de renda e o total de
        //rendimentos tributáveis for menor que o valor mínimo informado, não será
        //lançado nenhum evento para o colaborador.
        TipoEventoBlocoBPFDEC tt = getTipoEventoImpostoRenda(b, anoBase, empresa);
        //primeiro pega o imposto de renda de todos.
        if (validarTipoEventoBlocoBPFDEC(tt)) {
            // Only an RTIRF row with some positive value counts; otherwise valorIRRF stays 0 and
            // the RTRT threshold decides alone.
            valores.add(tt);
            //calcula o total do imposto de renda anual
            valorIRRF = totalTipoEventoBlocoBPFDEC(tt);
        }
        // Turns false only when the RTRT threshold test fails, and at the end it decides whether
        // the collected rows are kept.
        boolean continua = true;
        Double valor = 0d;

        for (Object o : tipoEventos) {
            TipoEventoDirf tipoEventoDirf = (TipoEventoDirf) o;
            String codigo = tipoEventoDirf.getCodigo();
            // These three codes are built from MovimentoFolha totals by their own methods, so the
            // mapped-event path skips them.
            if (codigo.equals("RTIRF") || codigo.equals("RTPO") || codigo.equals("RTDP")) {
                continue;
            }
            TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
            t.setTipoEvento(tipoEventoDirf.getCodigo());
            HashMap hash = getRemuneracoesColaboradorTotal(b, anoBase, empresa, tipoEventoDirf);

            // Month keys are the integers 1 to 12 built by getRemuneracoesColaboradorTotal. A
            // month without an entry leaves the row's value for that month untouched.
            if (hash.get(1) != null) {
                valor = (Double) hash.get(1);
                // Math.abs turns a month where deductions outweighed earnings into a positive
                // amount, so a net of -50.00 is stored as 50.00.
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
                // For RTRT only, December also receives the INSS base of holidays and terminations
                // from getOutrosValoresBcInss, and the sum is rounded to two decimals. This
                // happens only when the event already has a December entry.
                if (codigo.equals("RTRT")) {
                    String cpf = b.getCpf();
                    Long idEmpresa = empresa.getIdentificador();
                    Integer ano = DateUtil.yearFromDate(dataInicial);
                    Double outrosValores = getOutrosValoresBcInss(cpf, idEmpresa, ano);
                    valor = ContatoFormatUtil.arrredondarNumero(valor + outrosValores, 2);
                }
                t.setValorDezembro(Math.abs(valor));
            }
            //valor do 13 salario, exceto para os eventos RIDAC, RIIRP e RIAP
            Double valorDecTerceiro = 0d;

            // The thirteenth salary comes from a separate query over 13th-salary payrolls and is
            // stored as an absolute value; RIDAC, RIIRP and RIAP get none.
            if (!(codigo.equals("RIDAC") || codigo.equals("RIIRP") || codigo.equals("RIAP"))) {
                valorDecTerceiro = getRemuneracoes13SalarioFinal(b, dataInicial, dataFinal, empresa, tipoEventoDirf);
                Double valorAux = Math.abs(valorDecTerceiro);
                t.setValorDecimoTerceiro(valorAux);
            }

            // A row with no positive value is not kept, but it still takes part in the threshold
            // test below.
            if (validarTipoEventoBlocoBPFDEC(t)) {
                valores.add(t);
            }
            // valorAVerificar is reset to 0 for every type, so for types other than RTRT the test
            // compares a non-negative valorRTRT with 0 and passes. Only the RTRT iteration can end
            // the loop. With no IRRF withheld, an RTRT total of 20000.00 against a threshold of
            // 25000.00 stops the loop and leaves no rows; with any positive IRRF the same total is
            // kept.
            Double valorAVerificar = 0d;
            if (t.getTipoEvento().equals("RTRT")) {
                valorRTRT = totalTipoEventoBlocoBPFDEC(t);
                // The autonomous and autonomous-freight collaborator types are compared with the
                // NAO threshold; every other type uses SIM.
                if ((b.getTipoColaborador().equals(EnumConstTipoColaborador.AUTONOMO.getValue())) ||
                        (b.getTipoColaborador().equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue()))) {
                    valorAVerificar = valorVincEmpregaticioNAO;
                } else {
                    valorAVerificar = valorVincEmpregaticioSIM;
                }
            }

            if ((valorIRRF > 0) || (valorRTRT >= valorAVerificar)) {
                continue;
            } else {
                continua = false;
                break;
            }
        }

        // RTPO and RTDP are added after the mapped types. They are computed even when the
        // threshold test failed, though the list is then discarded.
        TipoEventoBlocoBPFDEC t = getTipoEventoPrevidenciaSocial(b, anoBase, empresa);
        if (validarTipoEventoBlocoBPFDEC(t)) {
            valores.add(t);
        }
        t = getTipoEventoDependentes(b, anoBase, empresa);
        if (validarTipoEventoBlocoBPFDEC(t)) {
            valores.add(t);
        }

        // When the test failed, every row already collected, RTIRF included, is dropped, and
        // getColaboradores leaves the collaborator out of the file.
        if (continua) {
            b.setEventos(valores);
        } else {
            b.setEventos(new ArrayList<TipoEventoBlocoBPFDEC>());
        }
    }

    /**
     * Moves the date to the first day of its month while keeping the time of day, so 17/03/2015
     * 14:00 becomes 01/03/2015 14:00; null gives null.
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
     * Moves the date to the last day of its month using the calendar's actual maximum, so any day
     * of February 2016 becomes 29/02/2016 with its time kept; null gives null.
     */
    public Date getFinalDate(Date data) {
        if (data != null) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(data);
            g.set(Calendar.DAY_OF_MONTH, g.getActualMaximum(Calendar.DAY_OF_MONTH));
            return g.getTime();
        } else {
            return null;
        }
    }

    /**
     * Folds the per-payment-date net values into months by adding dates in the same month.
     * Payments on 05/03 of 1000.00 and on 20/03 of 500.00 give key 3 with 1500.00. The year range
     * is rebuilt from anoBase rather than taken from the caller.
     */
    private HashMap getRemuneracoesColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf) {

        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());

        HashMap h = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf(), tipoEventoDirf);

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
     * Sums item values per event kind and payment date for one CPF, keeping only events mapped to
     * the given DIRF type. The 13th-salary and 13th-advance payroll types are excluded, both on
     * the period and on the event's calculation. Each date's net is earnings minus every other
     * kind, so 3000.00 earned and 200.00 deducted on one date give 2800.00.
     */
    private HashMap getRemuneracoesPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, String cpf, TipoEventoDirf tipoEventoDirf) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " select                                                                                   " +
                " sum(i.valor) as VALOR,                                                                      " +
                " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO,                     " +
                " i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO                            " +
                " from                                                                                        " +
                " ItemMovimentoFolha i                                                                        " +
                " where                                                                                       " +
                "      i.movimentoFolha.aberturaPeriodo.dataPagamento              >= :dataInicial            " +
                " and i.movimentoFolha.aberturaPeriodo.dataPagamento              <= :dataFinal              " +
                " and i.movimentoFolha.empresa                                     = :empresa                    " +
                " and i.movimentoFolha.colaborador.pessoa.complemento.cnpj         = :cpf                        " +
                " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro and             " +
                "      i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro and       " +
                "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro and        " +
                "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro)     " +
                " and (i.eventoColaborador.tipoCalculoEvento.evento                                            " +
                "               in                                                                             " +
                "            (select d.evento        ";
        hql += "   from DeParaTipoEventoDirf d where  d.tipoEventoDirf = :tipoEventoDirf ";
        hql += "))";

        hql += " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, " +
                " i.movimentoFolha.aberturaPeriodo.dataPagamento ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setString("cpf", cpf);
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();

        HashMap hash = new HashMap();

        if ((lista != null) && (!lista.isEmpty())) {
            Double provento = 0d;
            Double desconto = 0d;
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                // Each date starts at 0, so its first row can be added or subtracted in the same
                // way as later rows.
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0d);
                }
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                // Any event kind other than provento is treated as a deduction and subtracted.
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
     * Returns one yearly net total, earnings minus deductions, of the mapped events paid in
     * 13th-salary payrolls; the 13th-advance type does not match this filter. No rows give 0.
     */
    private Double getRemuneracoes13SalarioFinal(BlocoBPFDEC b, Date dataInicial, Date dataFinal, Empresa empresa, TipoEventoDirf tipoEventoDirf) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " select                                                                                   " +
                " sum(i.valor) as VALOR,                                                                      " +
                " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO                      " +
                " from                                                                                        " +
                " ItemMovimentoFolha i                                                                        " +
                " where                                                                                       " +
                "      i.movimentoFolha.aberturaPeriodo.dataPagamento              >= :dataInicial            " +
                " and i.movimentoFolha.aberturaPeriodo.dataPagamento              <= :dataFinal              " +
                " and i.movimentoFolha.empresa                                     = :empresa                    " +
                " and i.movimentoFolha.colaborador.pessoa.complemento.cnpj         = :cpf                        " +
                " and (i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decTerceiro or                  " +
                "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :decTerceiro  )             " +
                " and (i.eventoColaborador.tipoCalculoEvento.evento                                            " +
                "               in                                                                             " +
                "            (select d.evento        ";
        hql += "   from DeParaTipoEventoDirf d where  d.tipoEventoDirf = :tipoEventoDirf ";
        hql += "))";

        hql += " group by  i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setString("cpf", b.getCpf());
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();

        Double valor = 0d;

        if (lista != null) {
            Double provento = 0d;
            Double desconto = 0d;
            for (Object o : lista) {
                HashMap h = (HashMap) o;
                Short tipoEvento = (Short) h.get("TIPO_EVENTO");
                if (tipoEvento.equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    provento = provento + (Double) h.get("VALOR");
                } else {
                    desconto = desconto + (Double) h.get("VALOR");
                }
            }
            valor = provento - desconto;
        }
        return valor;
    }

    /**
     * The Short is unboxed for the comparison, so only 1 maps to S, any other value maps to N, and
     * a null indicator throws NullPointerException.
     */
    private String getSimOrNao(Short indicador) {
        if (indicador == 1) {
            return "S";
        } else {
            return "N";
        }
    }

    /**
     * Returns each DIRF type that has one of the 25 listed codes and at least one event mapping; a
     * code without a mapping never produces a row. No ORDER BY is given, so the order of the
     * mapped rows follows whatever order the database returns.
     */
    private List getTipoEventosDirf() {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " select distinct r.tipoEventoDirf " +
                " from DeParaTipoEventoDirf r " +
                " where " +
                "  (r.tipoEventoDirf.codigo = :cod1 " +
                "  or r.tipoEventoDirf.codigo = :cod2 " +
                "  or r.tipoEventoDirf.codigo = :cod3 " +
                "  or r.tipoEventoDirf.codigo = :cod4 " +
                "  or r.tipoEventoDirf.codigo = :cod5 " +
                "  or r.tipoEventoDirf.codigo = :cod6 " +
                "  or r.tipoEventoDirf.codigo = :cod7 " +
                "  or r.tipoEventoDirf.codigo = :cod8 " +
                "  or r.tipoEventoDirf.codigo = :cod9 " +
                "  or r.tipoEventoDirf.codigo = :cod10 " +
                "  or r.tipoEventoDirf.codigo = :cod11 " +
                "  or r.tipoEventoDirf.codigo = :cod12 " +
                "  or r.tipoEventoDirf.codigo = :cod13 " +
                "  or r.tipoEventoDirf.codigo = :cod14 " +
                "  or r.tipoEventoDirf.codigo = :cod15 " +
                "  or r.tipoEventoDirf.codigo = :cod16 " +
                "  or r.tipoEventoDirf.codigo = :cod17 " +
                "  or r.tipoEventoDirf.codigo = :cod18 " +
                "  or r.tipoEventoDirf.codigo = :cod19 " +
                "  or r.tipoEventoDirf.codigo = :cod20 " +
                "  or r.tipoEventoDirf.codigo = :cod21 " +
                "  or r.tipoEventoDirf.codigo = :cod22 " +
                "  or r.tipoEventoDirf.codigo = :cod23 " +
                "  or r.tipoEventoDirf.codigo = :cod24 " +
                "  or r.tipoEventoDirf.codigo = :cod25)";
        Query q = s.createQuery(hql);

        //rendimentos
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
     * Uses the same base-year range as the collaborator path. The mapping list is only checked for
     * null in getPlanosSaude, whose query filters on the PSE code by itself.
     */
    private List findMovimentacoesPlanosSaude(ArquivoDirf vo) {

        Long anoBase = vo.getAnoBase();
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        //obtem eventos cadastrados
        List tipoEventos = getTipoEventosDirfPlanosSaude();
        //obtem planos de saude e seus titulares
        List planos = getPlanosSaude(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), tipoEventos);
        return planos;
    }

    /**
     * Returns the mapping entities, not the types, for every event mapped to the PSE code.
     */
    private List getTipoEventosDirfPlanosSaude() {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " from DeParaTipoEventoDirf d " +
                " where " +
                " d.tipoEventoDirf.codigo = :planoSaude ";

        Query q = s.createQuery(hql);
        q.setString("planoSaude", "PSE");
        return q.list();
    }

    /**
     * Builds the operator list in three passes over one query result: distinct operators first,
     * then one net total per collaborator and operator, then one holder entry per positive total.
     */
    private List getPlanosSaude(Date dataInicial, Date dataFinal, Empresa empresa, List tipoEventos) {

        List convenios = new ArrayList();

        if (tipoEventos != null) {

            Session s = CoreBdUtil.getInstance().getSession();

            // Groups summed item values by operator, collaborator, event kind and payment month.
            // It keeps only calculations flagged with compoeDirf = 1 whose event is mapped to the
            // PSE code, ordered by collaborator CPF.
            String hql = " select " +
                    " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome as NOME_CONVENIO, " +
                    " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj as CNPJ_CONVENIO, " +
                    " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS as CODIGO_CONVENIO, " +
                    " sum(i.valor) as VALOR_EVENTO, " +
                    " i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF_COLABORADOR, " +
                    " i.movimentoFolha.colaborador.pessoa.nome as NOME_COLABORADOR,  " +
                    " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, " +
                    " extract(month from i.movimentoFolha.aberturaPeriodo.dataPagamento)  as MES " +
                    " from " +
                    " ItemMovimentoFolha i " +
                    " where " +
                    "      i.movimentoFolha.aberturaPeriodo.dataPagamento              >= :dataInicial " +
                    " and i.movimentoFolha.aberturaPeriodo.dataPagamento              <= :dataFinal " +
                    " and i.movimentoFolha.empresa                                     = :empresa " +
                    " and i.eventoColaborador.tipoCalculoEvento.compoeDirf             = :sim  " +
                    " and exists (select dePara.identificador " +
                    "         from DeParaTipoEventoDirf dePara " +
                    "         where " +
                    "         dePara.evento.identificador = i.eventoColaborador.tipoCalculoEvento.evento " +
                    "         and " +
                    "         dePara.tipoEventoDirf.codigo = :codigoPlanoSaude)" +
                    " group by  i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome, " +
                    " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj, " +
                    " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS, " +
                    " i.movimentoFolha.colaborador.pessoa.complemento.cnpj,  " +
                    " i.movimentoFolha.colaborador.pessoa.nome, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, " +
                    " extract(month from i.movimentoFolha.aberturaPeriodo.dataPagamento) " +
                    " order by i.movimentoFolha.colaborador.pessoa.complemento.cnpj ";

            Query q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setEntity("empresa", empresa);
            q.setShort("sim", (short) 1);
            q.setString("codigoPlanoSaude", "PSE");
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

            List lista = q.list();

            Boolean achou = false;

            // First pass: one BlocoPSE per operator CNPJ, in order of first appearance.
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
                // Reset for each row, because the flag carries the result of the inner scan.
                achou = false;
            }

            List aux = new ArrayList();

            if (lista != null) {
                achou = false;
                Double provento = 0d;
                Double desconto = 0d;
                // Second pass: rows with a positive value for a collaborator with IRRF withheld in
                // the year are merged into one map per CPF and operator CNPJ, adding earnings and
                // subtracting other kinds. 150.00 earned and 30.00 deducted for the same plan give
                // 120.00.
                for (Object ob : lista) {
                    HashMap hashTitular = (HashMap) ob;
                    Double valor = (Double) hashTitular.get("VALOR_EVENTO");
                    String cpf = (String) hashTitular.get("CPF_COLABORADOR");
                    String cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");
                    // getValorIrrf runs one query per row, so a collaborator with many rows is
                    // checked once per row.
                    if ((valor > 0d) && (getValorIrrf(cpf, dataInicial, dataFinal))) {
                        for (Object objj : aux) {
                            HashMap hashRetorno = (HashMap) objj;
                            String cpfAux = (String) hashRetorno.get("CPF_COLABORADOR");
                            String cnpjConvenioAux = (String) hashRetorno.get("CNPJ_CONVENIO");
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
                        // Setting achou here keeps a skipped row from creating a new entry below.
                        achou = true;
                    }
                    if (!achou) {
                        HashMap hashRetorno = new HashMap();
                        hashRetorno.put("NOME_CONVENIO", hashTitular.get("NOME_CONVENIO"));
                        hashRetorno.put("CNPJ_CONVENIO", hashTitular.get("CNPJ_CONVENIO"));
                        hashRetorno.put("CODIGO_CONVENIO", hashTitular.get("CODIGO_CONVENIO"));
                        hashRetorno.put("CPF_COLABORADOR", hashTitular.get("CPF_COLABORADOR"));
                        hashRetorno.put("NOME_COLABORADOR", hashTitular.get("NOME_COLABORADOR"));
                        hashRetorno.put("VALOR_TOTAL", 0d);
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
                // Third pass: a positive absolute total for a collaborator with IRRF withheld
                // becomes a TPSE holder under the operator with the matching CNPJ.
                for (Object ob : aux) {
                    HashMap hashTitular = (HashMap) ob;
                    Double valor = (Double) hashTitular.get("VALOR_TOTAL");
                    valor = Math.abs(valor);
                    if (valor > 0d) {
                        String cpf = (String) hashTitular.get("CPF_COLABORADOR");
                        String nome = (String) hashTitular.get("NOME_COLABORADOR");
                        String cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");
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
     * Maps each payment date to the collaborator's IRRF dependant count. With several movements on
     * one date the last row read wins, replacing the 0 placeholder.
     */
    private HashMap getRemuneracoesDependentesPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, String cpf) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " select " +
                " m.nrDepIrrf as NR_DEP_IRRF, " +
                " m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO " +
                " from MovimentoFolha m where " +
                "      m.aberturaPeriodo.dataPagamento               >= :dataInicial " +
                " and m.aberturaPeriodo.dataPagamento               <= :dataFinal " +
                " and m.empresa                                      = :empresa " +
                " and m.colaborador.pessoa.complemento.cnpj          = :cpf ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setString("cpf", cpf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();

        HashMap hash = new HashMap();

        if ((lista != null) && (!lista.isEmpty())) {

            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0d);
                }
                Short nrDepIRRF = (Short) h.get("NR_DEP_IRRF");
                hash.put(dataPagamento, nrDepIRRF);
            }
        }
        return hash;
    }

    /**
     * Sums salary plus holiday IRRF per payment date, and sums 13th-salary IRRF over all dates
     * under the extra String key 13SAL. The map therefore mixes Date and String keys, which the
     * ColaboradorTotal methods tell apart with instanceof. A 13th IRRF of 0 on one date and 150.00
     * on another leave 13SAL at 150.00.
     */
    private HashMap getRemuneracoesImpostoRendaPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, String cpf) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = "select sum(m.vrIrrfSalario + m.vrIrrfFerias) as VR_IRRF, " +
                " sum(m.vrIrrf13Sal) as VR_IRRF_13SAL, " +
                "m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO from MovimentoFolha m where  " +
                "      m.aberturaPeriodo.dataPagamento               >= :dataInicial " +
                " and m.aberturaPeriodo.dataPagamento               <= :dataFinal " +
                " and m.empresa                                      = :empresa " +
                " and m.colaborador.pessoa.complemento.cnpj          = :cpf " +
                " group by m.aberturaPeriodo.dataPagamento ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setString("cpf", cpf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();

        HashMap hash = new HashMap();

        if ((lista != null) && (!lista.isEmpty())) {
            Double valor = 0d;
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0d);
                }
                valor = (Double) h.get("VR_IRRF");
                Double valorAnt = (Double) hash.get(dataPagamento);
                hash.put(dataPagamento, valorAnt + valor);

                if (hash.get("13SAL") == null) {
                    hash.put("13SAL", 0d);
                }

                Double valor13Sal = (Double) h.get("VR_IRRF_13SAL");
                valorAnt = (Double) hash.get("13SAL");
                hash.put("13SAL", valorAnt + valor13Sal);
            }
        }
        return hash;
    }

    /**
     * Same shape as the IRRF query, for INSS on salary plus holidays per payment date, with the
     * 13th-salary INSS under 13SAL.
     */
    private HashMap getRemuneracoesPrevidenciaSocialPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, String cpf) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = "select sum(m.vrInssSalario + m.vrInssFerias) as VR_INSS, " +
                " sum(m.vrInss13Sal) as VR_INSS_13SAL, " +
                "m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO from MovimentoFolha m where  " +
                "      m.aberturaPeriodo.dataPagamento               >= :dataInicial " +
                " and m.aberturaPeriodo.dataPagamento               <= :dataFinal " +
                " and m.empresa                                      = :empresa " +
                " and m.colaborador.pessoa.complemento.cnpj          = :cpf " +
                " group by m.aberturaPeriodo.dataPagamento ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setString("cpf", cpf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();

        HashMap hash = new HashMap();

        if ((lista != null) && (!lista.isEmpty())) {

            Double valor = 0d;

            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0d);
                }
                valor = (Double) h.get("VR_INSS");
                Double valorAnt = (Double) hash.get(dataPagamento);
                hash.put(dataPagamento, valorAnt + valor);
                if (hash.get("13SAL") == null) {
                    hash.put("13SAL", 0d);
                }
                Double valor13Sal = (Double) h.get("VR_INSS_13SAL");
                valorAnt = (Double) hash.get("13SAL");
                hash.put("13SAL", valorAnt + valor13Sal);
            }

        }
        return hash;
    }

    /**
     * Folds Date keys into months the same way getRemuneracoesColaboradorTotal does, and copies
     * the 13SAL total unchanged.
     */
    private HashMap getRemuneracoesPrevidenciaSocialColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {

        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());

        HashMap h = getRemuneracoesPrevidenciaSocialPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf());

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
                // The only non-Date key the query method adds is 13SAL.
                Double valor13Sal = (Double) h.get("13SAL");
                newHash.put("13SAL", valor13Sal);
            }
        }

        return newHash;
    }

    /**
     * Turns each payment date's dependant count into a Double under its month. put replaces rather
     * than adds, so when two dates share a month the count of whichever is iterated last stays.
     */
    private HashMap getRemuneracoesDependentesColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {

        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());

        HashMap h = getRemuneracoesDependentesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf());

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
     * Same month folding for IRRF, keeping the 13SAL total as it is.
     */
    private HashMap getRemuneracoesImpostoRendaColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {

        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());

        HashMap h = getRemuneracoesImpostoRendaPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf());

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
     * Builds the RTPO row from INSS totals, taking values as they are without Math.abs. December
     * also adds holiday and termination INSS from getOutrosValoresInss, but only when a December
     * entry exists.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoPrevidenciaSocial(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        //codigo do tipo de evento fixo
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
            Double valorInss = (Double) hash.get(12) + getOutrosValoresInss(b.getCpf(), anoBase, empresa.getIdentificador());
            t.setValorDezembro(valorInss);
        }
        if (hash.get("13SAL") != null) {
            t.setValorDecimoTerceiro((Double) hash.get("13SAL"));
        }

        return t;
    }

    /**
     * Builds the RTDP row as the dependant count times the monthly amount, and uses the December
     * count for the thirteenth too. Two dependants give 359.42 in February and 379.18 in May; one
     * dependant in December gives 189.59 for both December and the thirteenth.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoDependentes(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());

        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        //codigo do tipo de evento fixo
        t.setTipoEvento("RTDP");
        HashMap hash = getRemuneracoesDependentesColaboradorTotal(b, anoBase, empresa);

        //dedução por dependente: 179,71 de janeiro a março e 189,59 a partir de abril
        if (hash.get(1) != null) {
            t.setValorJaneiro((Double) hash.get(1) * 179.71);
        }
        if (hash.get(2) != null) {
            t.setValorFevereiro((Double) hash.get(2) * 179.71);
        }
        if (hash.get(3) != null) {
            t.setValorMarco((Double) hash.get(3) * 179.71);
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
     * Builds the RTIRF row from IRRF totals. December adds holiday and termination IRRF from
     * getOutrosValoresIRRF when a December entry exists, and 13SAL becomes the thirteenth value.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoImpostoRenda(BlocoBPFDEC b, Long anoBase, Empresa empresa) {

        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        //codigo do tipo de evento fixo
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
            Double valorIrrf = (Double) hash.get(12) + getOutrosValoresIRRF(b.getCpf(), anoBase, empresa.getIdentificador());
            t.setValorDezembro(valorIrrf);
        }
        if (hash.get("13SAL") != null) {
            t.setValorDecimoTerceiro((Double) hash.get("13SAL"));
        }

        return t;
    }

    /**
     * True when any of the thirteen values is positive; a row of zeros or of negatives only is not
     * kept.
     */
    private boolean validarTipoEventoBlocoBPFDEC(TipoEventoBlocoBPFDEC t) {
        if ((t.getValorJaneiro() > 0) ||
                (t.getValorFevereiro() > 0) ||
                (t.getValorMarco() > 0) ||
                (t.getValorAbril() > 0) ||
                (t.getValorMaio() > 0) ||
                (t.getValorJunho() > 0) ||
                (t.getValorJulho() > 0) ||
                (t.getValorAgosto() > 0) ||
                (t.getValorSetembro() > 0) ||
                (t.getValorOutubro() > 0) ||
                (t.getValorNovembro() > 0) ||
                (t.getValorDezembro() > 0) ||
                (t.getValorDecimoTerceiro() > 0)) {

            return true;

        }

        return false;
    }

    /**
     * Unrounded sum of the thirteen values, used for the yearly IRRF and RTRT totals in the
     * threshold test.
     */
    private Double totalTipoEventoBlocoBPFDEC(TipoEventoBlocoBPFDEC t) {
        return t.getValorJaneiro() + t.getValorFevereiro() + t.getValorMarco() + t.getValorAbril() +
                t.getValorMaio() + t.getValorJunho() + t.getValorJulho() + t.getValorAgosto() +
                t.getValorSetembro() + t.getValorOutubro() + t.getValorNovembro() + t.getValorDezembro() +
                t.getValorDecimoTerceiro();
    }

    /**
     * Returns the first IRRF table whose validity lies inside the range, or null. setMaxResults(1)
     * keeps uniqueResult from failing when several tables match.
     */
    private TabelaIRRF findTabelaIRRF(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " from TabelaIRRF t " +
                " where t.dataInicial >= :dataInicial " +
                " and t.dataFinal <= :dataFinal";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setMaxResults(1);
        return (TabelaIRRF) q.uniqueResult();
    }

    /**
     * Writes DTPSE lines only when findDependentesPlanoSaude returns a non-empty list for the
     * holder.
     */
    private void createWritterBlockDTPSE(Evento evento, String cpfTitular, ArquivoDirf vo, PrintWriter p) {
        List<BlocoDTPSE> dependentes = findDependentesPlanoSaude(evento, cpfTitular, vo);
        if (!dependentes.isEmpty()) {
            writterBlocoDTPSE(p, dependentes);
        }
    }

    private List<BlocoDTPSE> findDependentesPlanoSaude(Evento evento, String cpfTitular, ArquivoDirf vo) {
        List<BlocoDTPSE> dependentes = new ArrayList<BlocoDTPSE>();
        return dependentes;
    }

    /**
     * Each line has an empty first field, then the birth date as yyyyMMdd, the name cut to 60, the
     * relation code cut to 2 and the amount with two implied decimals.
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
     * Runs before any temporary file is created, so a kinship type without a fiscal dependency
     * link aborts generation with nothing to clean up. An empty or null list passes.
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
     * Same sum as totalTipoEventoBlocoBPFDEC, rounded to two decimals for the single-value RIO and
     * RIL96 lines.
     */
    private Double getValorTotalLinha(TipoEventoBlocoBPFDEC t) {
        Double ret = t.getValorJaneiro() + t.getValorFevereiro() + t.getValorMarco() + t.getValorAbril() + t.getValorMaio()
                + t.getValorJunho() + t.getValorJulho() + t.getValorAgosto() + t.getValorSetembro() + t.getValorOutubro()
                + t.getValorNovembro() + t.getValorDezembro() + t.getValorDecimoTerceiro();
        return ContatoFormatUtil.arrredondarNumero(ret, 2);
    }

    /**
     * True when the salary, holiday and 13th-salary IRRF for the CPF, summed over movements whose
     * period lies inside the range, is positive; coalesce turns no rows into 0, which gives false.
     * Unlike the other queries, it filters by the period's start and end dates rather than the
     * payment date, and not by company.
     */
    private boolean getValorIrrf(String cpf, Date dataInicio, Date dataFinal) {
        String hql = " select coalesce(sum(mov.vrIrrf13Sal + mov.vrIrrfFerias + mov.vrIrrfSalario ),0) from MovimentoFolha mov " +
                " where " +
                " mov.aberturaPeriodo.dataInicio >= :dataInicio " +
                " and " +
                " mov.aberturaPeriodo.dataFinal <= :dataFinal " +
                " and " +
                " mov.colaborador.pessoa.complemento.cnpj = :cnpj ";

        Double valorIrrf = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("dataInicio", dataInicio)
                .setDate("dataFinal", dataFinal)
                .setString("cnpj", cpf).uniqueResult();
        if (valorIrrf <= 0.0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sums the INSS base of holidays, and of a termination, paid in December of the base year for
     * this CPF and company. The EXISTS subquery is not tied to the outer row, so it acts as a
     * single switch: both parts count only when some payroll-type period starting on 1 December is
     * paid after 31 December.
     */
    private Double getOutrosValoresBcInss(String cpf, Long idEmpresa, Integer anoBase) {

        Date dataInicial = DateUtil.strToDate("01/12/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());

        String hql = " select sum(ferias.bcInssFerias) " +
                " from FeriasColaborador ferias " +
                " where " +
                " ferias.dataPagamento between :dataInicial and :dataFinal " +
                " and " +
                " ferias.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj = :cpf " +
                " and " +
                " ferias.periodoAqFeriasColab.colaborador.empresa.identificador = :idEmpresa " +
                " and " +
                " exists (select ab.identificador " +
                "         from AberturaPeriodo ab " +
                "         where " +
                "         ab.dataPagamento > :dataFinal " +
                "         and " +
                "         ab.dataInicio = :dataInicial " +
                "         and " +
                "         ab.tipoCalculo.tipoFolha = :folhaPagamento)";

        Double retFerias = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setDate("dataInicial", dataInicial)
                .setDate("dataFinal", dataFinal)
                .setShort("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                .setString("cpf", cpf)
                .setLong("idEmpresa", idEmpresa)
                .uniqueResult();

        // A null sum (no rows) or a negative sum counts as 0.
        if ((retFerias == null) || (retFerias < 0d)) {
            retFerias = 0d;
        }

        // uniqueResult expects at most one matching termination; a second one raises
        // NonUniqueResultException.
        String hqlRecisao = " select r.bcInss " +
                " from Recisao r " +
                " where " +
                " r.dataPagamento between :dataInicial and :dataFinal " +
                " and " +
                " r.colaborador.pessoa.complemento.cnpj = :cpf " +
                " and " +
                " r.colaborador.empresa.identificador = :idEmpresa " +
                " and " +
                " exists (select ab.identificador " +
                "         from AberturaPeriodo ab " +
                "         where " +
                "         ab.dataPagamento > :dataFinal " +
                "         and " +
                "         ab.dataInicio = :dataInicial " +
                "         and " +
                "         ab.tipoCalculo.tipoFolha = :folhaPagamento)";

        Double retRecisao = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery(hqlRecisao)
                .setDate("dataInicial", dataInicial)
                .setDate("dataFinal", dataFinal)
                .setShort("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                .setString("cpf", cpf)
                .setLong("idEmpresa", idEmpresa)
                .uniqueResult();

        if ((retRecisao == null) || (retRecisao < 0d)) {
            retRecisao = 0d;
        }

        // A holiday base of 3000.00 and a termination base of 1500.00 add 4500.00 to December's
        // RTRT value.
        return retFerias + retRecisao;
    }

    /**
     * Same December rule and switch as getOutrosValoresBcInss, summing the INSS amounts instead of
     * the bases; the result feeds December of RTPO.
     */
    private Double getOutrosValoresInss(String cpf, Long anoBase, Long idEmpres) {

        Date dataInicial = DateUtil.strToDate("01/12/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());

        String hql = " select sum(ferias.vrInssFerias) " +
                " from FeriasColaborador ferias " +
                " where " +
                " ferias.dataPagamento between :dataInicial and :dataFinal " +
                " and " +
                " ferias.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj = :cpf " +
                " and " +
                " ferias.periodoAqFeriasColab.colaborador.empresa.identificador = :idEmpresa " +
                " and " +
                " exists (select ab.identificador " +
                "         from AberturaPeriodo ab " +
                "         where " +
                "         ab.dataPagamento > :dataFinal " +
                "         and " +
                "         ab.dataInicio = :dataInicial " +
                "         and " +
                "         ab.tipoCalculo.tipoFolha = :folhaPagamento)";

        Double retFerias = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setDate("dataInicial", dataInicial)
                .setDate("dataFinal", dataFinal)
                .setShort("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                .setString("cpf", cpf)
                .setLong("idEmpresa", idEmpres)
                .uniqueResult();

        if ((retFerias == null) || (retFerias < 0d)) {
            retFerias = 0d;
        }

        String hqlRecisao = " select r.vlrInss " +
                " from Recisao r " +
                " where " +
                " r.dataPagamento between :dataInicial and :dataFinal " +
                " and " +
                " r.colaborador.pessoa.complemento.cnpj = :cpf " +
                " and " +
                " r.colaborador.empresa.identificador = :idEmpresa " +
                " and " +
                " exists (select ab.identificador " +
                "         from AberturaPeriodo ab " +
                "         where " +
                "         ab.dataPagamento > :dataFinal " +
                "         and " +
                "         ab.dataInicio = :dataInicial " +
                "         and " +
                "         ab.tipoCalculo.tipoFolha = :folhaPagamento)";

        Double retRecisao = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery(hqlRecisao)
                .setDate("dataInicial", dataInicial)
                .setDate("dataFinal", dataFinal)
                .setShort("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                .setString("cpf", cpf)
                .setLong("idEmpresa", idEmpres)
                .uniqueResult();

        if ((retRecisao == null) || (retRecisao < 0d)) {
            retRecisao = 0d;
        }

        return retFerias + retRecisao;

    }

    /**
     * Same December rule and switch, summing holiday and termination IRRF; the result feeds
     * December of RTIRF.
     */
    private Double getOutrosValoresIRRF(String cpf, Long anoBase, Long identificador) {

        Date dataInicial = DateUtil.strToDate("01/12/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());

        String hql = " select sum(ferias.vrIrrfFerias) " +
                " from FeriasColaborador ferias " +
                " where " +
                " ferias.dataPagamento between :dataInicial and :dataFinal " +
                " and " +
                " ferias.periodoAqFeriasColab.colaborador.pessoa.complemento.cnpj = :cpf " +
                " and " +
                " ferias.periodoAqFeriasColab.colaborador.empresa.identificador = :idEmpresa " +
                " and " +
                " exists (select ab.identificador " +
                "         from AberturaPeriodo ab " +
                "         where " +
                "         ab.dataPagamento > :dataFinal " +
                "         and " +
                "         ab.dataInicio = :dataInicial " +
                "         and " +
                "         ab.tipoCalculo.tipoFolha = :folhaPagamento)";

        Double retFerias = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setDate("dataInicial", dataInicial)
                .setDate("dataFinal", dataFinal)
                .setShort("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                .setString("cpf", cpf)
                .setLong("idEmpresa", identificador)
                .uniqueResult();

        if ((retFerias == null) || (retFerias < 0d)) {
            retFerias = 0d;
        }

        // As with the INSS queries, at most one termination may match here.
        String hqlRecisao = " select r.vrlIrrf " +
                " from Recisao r " +
                " where " +
                " r.dataPagamento between :dataInicial and :dataFinal " +
                " and " +
                " r.colaborador.pessoa.complemento.cnpj = :cpf " +
                " and " +
                " r.colaborador.empresa.identificador = :idEmpresa " +
                " and " +
                " exists (select ab.identificador " +
                "         from AberturaPeriodo ab " +
                "         where " +
                "         ab.dataPagamento > :dataFinal " +
                "         and " +
                "         ab.dataInicio = :dataInicial " +
                "         and " +
                "         ab.tipoCalculo.tipoFolha = :folhaPagamento)";

        Double retRecisao = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery(hqlRecisao)
                .setDate("dataInicial", dataInicial)
                .setDate("dataFinal", dataFinal)
                .setShort("folhaPagamento", EnumConstTipoCalculoEvento.CALCULO_FOLHA_DE_PAGAMENTO.getValue())
                .setString("cpf", cpf)
                .setLong("idEmpresa", identificador)
                .uniqueResult();

        if ((retRecisao == null) || (retRecisao < 0d)) {
            retRecisao = 0d;
        }

        return retFerias + retRecisao;
    }
}

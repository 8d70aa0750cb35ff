/*
 * Writes a pipe-separated text declaration for one base year from payroll data. gerarArquivoDirf
 * renders each record group into its own temporary file: the Dirf header, RESPO, DECPJ, IDREC, one
 * BPFDEC per collaborator with its monthly value lines, the PSE/OPSE/TPSE health-plan group and
 * FIMDirf. apendToSomeFile then concatenates them in that order into DIRF_<year>.txt inside the
 * given directory and deletes the temporaries. The figures come from Hibernate HQL queries over
 * MovimentoFolha and ItemMovimentoFolha, most of them restricted to the declaring company and to
 * payment dates from 1 January to 31 December of the base year. Instance fields carry per-run
 * state: gerarArquivoDirf must create variableDecimal before any two-argument getFormatedNumero
 * call, tabelaIRRF is reloaded by several methods and read for the dependant deduction, and the
 * two thresholds are copied from the ArquivoDirf.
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

public class ArquivoDirfWritterAnoBase2014 {

    TLogger logger = TLogger.get(this.getClass());
    /**
     * Every field is written as this character followed by its value, and every record ends with
     * this character plus endOfRegister. A record with fields A and B therefore comes out as
     * "TAG|A|B|" followed by CRLF.
     */
    private char separator = '|';
    /**
     * A fixed CRLF pair, so line endings do not depend on the platform the file is generated on.
     */
    private String endOfRegister = "\r\n";
    /**
     * Mutable and shared by every two-argument getFormatedNumero call. Each of those calls resets
     * its fraction digits before formatting, so the setting from one call never carries into the
     * next.
     */
    private DecimalFormat variableDecimal;
    /**
     * Set to null at the start of each run, then reloaded by findMovimentacaoColaborades,
     * getRemuneracoesImpostoRendaColaboradorTotal and getTipoEventoDependentes. Only the dependant
     * deduction reads it, and it stays null when no table overlaps the base year.
     */
    private TabelaIRRF tabelaIRRF;
    /**
     * The yearly RTRT limit for collaborators of any type other than the two autonomous ones.
     * getValoresMensais compares it with the RTRT total when the person had no IRRF.
     */
    private Double valorVincEmpregaticioSIM;
    /**
     * The yearly RTRT limit for AUTONOMO and AUTONOMO_FRETE collaborators. It takes part in the
     * same exclusion check as valorVincEmpregaticioSIM.
     */
    private Double valorVincEmpregaticioNAO;

    /**
     * Entry point. The parentesco check runs first, so a bad registry fails before any temporary
     * file exists. The output file is only opened after every block has been written successfully.
     * IOException and ExceptionService are logged and rethrown as an ExceptionService that carries
     * just the message. Runtime exceptions, for example a NumberFormatException from a malformed
     * CPF, propagate unwrapped.
     */
    public void gerarArquivoDirf(ArquivoDirf vo, File file) throws ExceptionService {
        // Uses the default locale. Both its grouping and decimal characters are stripped later, so
        // either the comma or the dot convention yields the same digits.
        variableDecimal = new DecimalFormat();
        // One minimum integer digit keeps a leading zero: 0.5 with two decimals formats as 0,50 or
        // 0.50 and becomes "050".
        variableDecimal.setMinimumIntegerDigits(1);
        // Cleared so that a table loaded by a previous run on this instance cannot be used for
        // another base year.
        tabelaIRRF = null;
        valorVincEmpregaticioNAO = vo.getValorVincEmpregaticioNAO();
        valorVincEmpregaticioSIM = vo.getValorVincEmpregaticioSIM();
        try {
            isValidTipoParentesco();
            File blocoDIRF = createWritterBlockDIRF(vo);
            File blocoRESPO = createWritterBlockRESPO(vo);
            File blocoDECPJ = createWritterBlockDECPJ(vo);
            File blocoIDREC = createWritterBlockIDREC(vo);
            File blocoBPFDEC = createWritterBlockBPFDEC(vo);
            File blocoPSE = createWritterBlockPSE(vo);
            File blocoFIMDIRF = createWritterBlockFIMDIRF(vo);
            // The path is treated as a directory: getFilePath appends the platform separator and
            // the DIRF_<year>.txt name to it.
            apendToSomeFile(file.getAbsolutePath(), vo.getAnoBase(), blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDREC, blocoBPFDEC, blocoPSE, blocoFIMDIRF);
        } catch (IOException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * All seven block writers follow the same pattern. Each creates a temp file with a distinct
     * prefix, writes one record group through a PrintWriter using the platform default charset,
     * then flushes and closes it. The close must happen before apendToSomeFile reads the file
     * back, or buffered text would be missing.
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
     * The terminating record. Its file is copied last, so nothing follows FIMDirf in the output.
     */
    private File createWritterBlockFIMDIRF(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_fimdirf", ".txt");
        PrintWriter p = new PrintWriter(f);
        writterBlocoFIMDIRF(p, vo);
        p.flush();
        p.close();
        return f;
    }

    /*
     * Bloco RESPO a ser gerado. Será gerado uma vez por arquivo gerado
     */
    private File createWritterBlockRESPO(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_respo", ".txt");
        PrintWriter p = new PrintWriter(f);
        // The responsible person comes from vo.getResponsavelArquivo() and must have a complemento
        // with a CPF and a phone, or writterBlocoRESPO fails.
        writterBlocoRESPO(p, vo);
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

    /**
     * This is the only writer that closes its PrintWriter in a finally block. The collaborator
     * queries run before anything is written and can throw, and the temp file's writer is still
     * released when they do.
     */
    private File createWritterBlockBPFDEC(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_bpfdec", ".txt");
        PrintWriter p = new PrintWriter(f);
        try {
            // Also loads tabelaIRRF, so the dependant deduction computed for each collaborator has
            // a table to read.
            List<BlocoBPFDEC> colaboradores = findMovimentacaoColaborades(vo);
            writterBlocoBPFDEC(p, vo, colaboradores);
            p.flush();
        } finally {
            p.close();
        }
        return f;
    }

    private File createWritterBlockPSE(ArquivoDirf vo) throws IOException {
        File f = File.createTempFile("rais_bloco_pse", ".txt");
        PrintWriter p = new PrintWriter(f);
        // When no plan rows are found, writterBlocoPSE writes nothing and an empty file is copied
        // into the output.
        List<BlocoPSE> planosSaude = findMovimentacoesPlanosSaude(vo);
        writterBlocoPSE(p, vo, planosSaude);
        p.flush();
        p.close();
        return f;
    }

    /**
     * Header record: the tag, the year after the base year and the base year itself, each through
     * getFormatedNumero with four integer places. Then comes the S/N indicator, then a receipt
     * field, then a fixed code. tipoEscrituracao must not be null because shortValue() is called
     * on it.
     */
    private void writterBlocoDIRF(PrintWriter p, ArquivoDirf vo) {
        p.append("Dirf");
        p.append(separator + getFormatedNumero(vo.getAnoBase() + 1, 0, 4));
        p.append(separator + getFormatedNumero(vo.getAnoBase(), 0, 4));
        // A value of 0 writes "N" followed by an empty receipt field. Any other value writes "S"
        // and the receipt number cut to 12 characters, or an empty field when the receipt is null.
        if (vo.getTipoEscrituracao().shortValue() == 0) {
            p.append(separator + "N");
            p.append(separator);
        } else {
            p.append(separator + "S");
            p.append(separator + getFormatedString(vo.getNrRecibo(), 12));
        }
        p.append(separator + "M1LB5V2");
        p.append(separator + endOfRegister);
    }

    private void writterBlocoFIMDIRF(PrintWriter p, ArquivoDirf vo) {
        p.append("FIMDirf");
        p.append(separator + endOfRegister);
    }

    /**
     * Responsible-person record: the CPF read from complemento.getCnpj(), in 11 places, then the
     * name cut to 60 characters, the phone split into area code and number, two empty fields and
     * the first e-mail.
     */
    private void writterBlocoRESPO(PrintWriter p, ArquivoDirf vo) {
        Pessoa responsavel = vo.getResponsavelArquivo();
        p.append("RESPO");
        // After getClearString the value must be a non-empty string of digits, or Long.valueOf
        // throws NumberFormatException.
        p.append(separator + getFormatedNumero(Long.valueOf(getClearString(responsavel.getComplemento().getCnpj())), 0, 11));
        p.append(separator + getFormatedString(responsavel.getNome(), 60));
        // The cleaned phone is split positionally: the first two characters go out as the area
        // code and the rest is parsed as a number in 9 places. A cleaned value of "1134567890"
        // gives "11" and 34567890. A phone shorter than two characters throws.
        String aux = getClearString(responsavel.getComplemento().getFone1());
        p.append(separator + aux.substring(0, 2));
        p.append(separator + getFormatedNumero(Long.parseLong(aux.substring(2, aux.trim().length())), 0, 9));
        p.append(separator);
        p.append(separator);
        // Only the first e-mail in the list is used, cut to 50 characters. With no e-mails the
        // field is left empty.
        if ((responsavel.getComplemento().getEmails() != null) && (!responsavel.getComplemento().getEmails().isEmpty())) {
            String email = ((EmailPessoa) responsavel.getComplemento().getEmails().get(0)).getEmail();
            p.append(separator + getFormatedString(email, 50));
        } else {
            p.append(separator);
        }
        p.append(separator + endOfRegister);
    }

    /**
     * Declarant company record: the CNPJ in 14 places, the name cut to 150 characters, the
     * natureza in 1 place and the responsible person's CPF in 11 places. Then come the S/N flags,
     * and finally the event date, which is present only when indicadorDeclaracao is 1. Every Short
     * indicator read here must be non-null.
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
        p.append(separator + "N"); //obrigado CI
        // A fixed "N" with no flag from the ArquivoDirf behind it.
        p.append(separator + "N");
        p.append(separator + "N");//obrigado Fundo de investimento
        // This flag only sets the S/N field. The PSE block is written from the payroll data
        // whatever its value.
        p.append(separator + getSimOrNao(vo.getIndicadorPlanoSaude()));
        p.append(separator + "N");//obrigado Operacao em Bolsas
        p.append(separator + getSimOrNao(vo.getIndicadorDeclaracao()));
        if (vo.getIndicadorDeclaracao().shortValue() == 1) {
            // Formatted as yyyyMMdd, so 5 March 2014 is written 20140305.
            p.append(separator + getFormatedDate(vo.getDataEvento()));
        } else {
            p.append(separator);
        }
        p.append(separator + endOfRegister);
    }

    /**
     * A single fixed-code record. It is written once per file, and every BPFDEC group copied after
     * it follows it in the output.
     */
    private void writterBlocoIDREC(PrintWriter p, ArquivoDirf vo) {
        p.append("IDREC");
        p.append(separator + "0561");
        p.append(separator + endOfRegister);
    }

    /**
     * One identification record per collaborator, followed directly by that collaborator's value
     * lines. The list only holds people whose event list is non-empty, because getColaboradores
     * drops the rest.
     */
    private void writterBlocoBPFDEC(PrintWriter p, ArquivoDirf vo, List<BlocoBPFDEC> colaboradores) {
        for (BlocoBPFDEC b : colaboradores) {
            p.append("BPFDEC");
            p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCpf())), 0, 11));
            p.append(separator + getFormatedString(b.getNome(), 60));
            // An empty field between the name and the end of the record.
            p.append(separator);
            p.append(separator + endOfRegister);
            writterBlocoValoresMensais(b.getEventos(), p);
        }
    }

    /**
     * Each line's tag is the event code itself, cut to 5 characters and written without a leading
     * separator. RIO and RIL96 carry a single yearly total. Every other code carries twelve
     * monthly values followed by a 13th-salary field.
     */
    private void writterBlocoValoresMensais(List<TipoEventoBlocoBPFDEC> eventos, PrintWriter p) {
        if (eventos != null) {
            for (TipoEventoBlocoBPFDEC t : eventos) {
                p.append(getFormatedString(t.getTipoEvento(), 5));
                // The total is the sum of all thirteen values, rounded to two decimals. January
                // 100.00 plus March 50.25 gives 150.25, written as 15025.
                if (t.getTipoEvento().equals("RIO") || t.getTipoEvento().equals("RIL96")) {
                    // Estes tipos informam apenas o total da linha
                    Double valorTotal = getValorTotalLinha(t);
                    p.append(separator + getFormatedNumero(valorTotal, 2));
                    // Only RIO gets an extra field, holding a fixed description cut to 60
                    // characters.
                    if (t.getTipoEvento().equals("RIO")) {
                        p.append(separator);
                        p.append(getFormatedString("Salario Familia e ou outros nada informados acima", 60));
                    }
                } else {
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
                    // These three codes never get a 13th-salary value in getValoresMensais, so
                    // their last field is left empty instead of being written as zero.
                    if (t.getTipoEvento().equals("RIDAC")
                            || t.getTipoEvento().equals("RIIRP")
                            || t.getTipoEvento().equals("RIAP")) {
                        p.append(separator);
                    } else {
                        p.append(separator + getFormatedNumero(t.getValorDecimoTerceiro(), 2));
                    }
                }
                p.append(separator + endOfRegister);
            }
        }
    }

    /**
     * The PSE record is written only when at least one plan was found. Each plan then gets an OPSE
     * record with its CNPJ in 14 places, its name cut to 150 characters and its ANS code cut to 6,
     * followed by its holders. A plan whose holders were all filtered out in getPlanosSaude still
     * gets its OPSE record.
     */
    private void writterBlocoPSE(PrintWriter p, ArquivoDirf vo, List<BlocoPSE> planosSaude) {
        if ((planosSaude != null) && (!planosSaude.isEmpty())) {
            p.append("PSE");
            p.append(separator + endOfRegister);
            for (BlocoPSE b : planosSaude) {
                p.append("OPSE");
                p.append(separator + getFormatedNumero(Long.valueOf(getClearString(b.getCnpj())), 0, 14));
                p.append(separator + getFormatedString(b.getNomeEmpresarial(), 150));
                p.append(separator + getFormatedString(b.getCodigoANS(), 6));
                p.append(separator + endOfRegister);
                writterBlocoTPSE(b.getTitularesPlano(), p, vo);
            }
        }
    }

    /**
     * One TPSE record per holder, with the CPF in 11 places, the name cut to 60 characters and the
     * yearly amount with two implied decimals. Each holder is followed by its dependant records.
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
     * Formats with exactly numCasasDecimais fraction digits using DecimalFormat's default
     * HALF_EVEN rounding, then strips every comma and dot. That leaves digits with implied
     * decimals: 1234.5 with 2 decimals becomes 1.234,50 or 1,234.50 and is written 123450. Zero
     * becomes "000" and a negative value keeps its minus sign. gerarArquivoDirf must have created
     * variableDecimal before this is called.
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
     * Delegates to ContatoFormatUtil.formataNumero and then to ToolString.refina. It does not
     * touch variableDecimal, so it is safe to call before gerarArquivoDirf has run.
     */
    public String getFormatedNumero(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(ContatoFormatUtil.formataNumero(numero, numCasasDecimais, numCasasInteiras));
    }

    public String getFormatedDate(Date data) {
        return DateUtil.dateToStr(data, "yyyyMMdd");
    }

    /*Limpa a string e a corta no numero de casas informado*/
    public String getFormatedString(String nome, int numeroCasas) {
        // A null value becomes an empty field. The length limit is applied after clearStringXml,
        // so it counts the cleaned characters. Shorter values are not padded: "ABCDEFG" with 5
        // gives "ABCDE", while "AB" stays "AB".
        if (nome == null) {
            return "";
        }
        nome = ContatoFormatUtil.clearStringXml(nome);
        if (nome.length() > numeroCasas) {
            return nome.substring(0, numeroCasas);
        }
        return nome;
    }

    private String getClearString(String st) {
        // Every CPF and CNPJ passes through this before Long.valueOf, so its result must be all
        // digits for the parse to succeed.
        return ToolString.refina(st);
    }

    /**
     * Chooses a code from the length of the cleaned value: 11 characters gives "4", 14 gives "1"
     * and any other length gives "3".
     */
    public String getTipoInscricao(String cpfCnpj) {
        cpfCnpj = getClearString(cpfCnpj);
        if (cpfCnpj.trim().length() == 11) {
            return "4";
        } else {
            if (cpfCnpj.trim().length() == 14) {
                return "1";
            } else {
                return "3";
            }
        }
    }

    /**
     * Builds the base-year range from "01/01/yyyy" and "31/12/yyyy", loads the IRRF table and the
     * event types, and returns the list of BlocoBPFDEC entries that are to be written.
     */
    private List findMovimentacaoColaborades(ArquivoDirf vo) {
        Long anoBase = vo.getAnoBase();
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        tabelaIRRF = findTabelaIRRF(dataInicial, dataFinal);
        List tipoEventos = getTipoEventosDirf();
        List colaboradores = getColaboradores(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), anoBase, tipoEventos);
        return colaboradores;
    }

    /**
     * Collaborators paid in the base year, by payment date, for this company. When the same person
     * appears under two collaborator types, a single entry is kept for the CPF, with the first type
     * read.
     */
    private List getColaboradores(Date dataInicial, Date dataFinal, Empresa empresa, Long anoBase, List tipoEventos) {
        // The DISTINCT covers CPF, name and type together, so the same CPF under two types or two
        // spellings of the name yields more than one row. The loop below reduces these to one row
        // per CPF.
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select distinct "
                + " c.pessoa.complemento.cnpj as CPF, "
                + " c.pessoa.nome as NOME_COLABORADOR, "
                + " c.tipoColaborador.identificador as COD_TIPO_COLABORADOR "
                + "from MovimentoFolha m "
                + "inner join m.colaborador c "
                + " where "
                + "     m.aberturaPeriodo.dataPagamento "
                + " >= :dataInicial "
                + "and "
                + "m.aberturaPeriodo.dataPagamento "
                + " <= :dataFinal "
                + "and "
                + "m.empresa "
                + "= :empresa "
                + " order by "
                + " c.pessoa.complemento.cnpj ";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List ret = q.list();
        List toRet = new ArrayList();
        List aux = new ArrayList();
        /*
         * Apenas Sem Repetir os CPF dos colaboradores
         */
        for (Object ob : ret) {
            // A linear search through the rows kept so far, which makes the dedup quadratic in the
            // number of rows. The first row seen for a CPF wins, and every row's CPF must be
            // non-null for equals to be called on it.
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
            // The type identifier is read as a Long and compared later with the autonomous type
            // values to choose a threshold.
            b.setTipoColaborador((Long) h.get("COD_TIPO_COLABORADOR"));

            if (b.getCpf().equals("00000000000")) {
            }
            System.out.println("\n CONT: " + cont + " NOME: " + b.getNome() + "\tCPF: " + b.getCpf());
            // Runs several queries for this person and fills in its event list. A person left with
            // an empty list is below the threshold without IRRF, or has no positive values, and is
            // not written.
            getValoresMensais(b, anoBase, empresa, dataInicial, dataFinal, tipoEventos);
            if ((b.getEventos() != null) && (!b.getEventos().isEmpty())) {
                toRet.add(b);
            }
            cont++;
        }
        return toRet;
    }

    /**
     * Opens the target with FileOutputStream, which replaces any existing file of the same name.
     * The seven blocks are copied in the order the records must appear in the output. The temp
     * files are then deleted and the stream is closed. Bytes are copied unchanged, so the output
     * keeps the charset the PrintWriters used.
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
     * Copies in 1024-byte chunks until read returns -1 at end of file. The output stream is left
     * open for the next block.
     */
    void copy(File src, OutputStream out) throws IOException {
        InputStream in = new FileInputStream(src);
        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
    }

    /**
     * A directory of "/tmp/out" and a base year of 2014 give /tmp/out/DIRF_2014.txt.
     */
    private File getFilePath(String directory, Long anoBase) {
        String fileName = "DIRF";
        File f = new File(directory + File.separatorChar + fileName + "_" + anoBase.toString() + ".txt");
        return f;
    }

    /**
     * Builds the collaborator's value lines. The RTIRF line comes first, then one line per event
     * type in the order the query returned them, then RTPO and then RTDP. A line is kept only if
     * at least one of its thirteen values is positive. If the person had no IRRF in the year and
     * an RTRT total below the applicable threshold, the whole list is replaced by an empty one, so
     * the person is not written.
     */
    private void getValoresMensais(BlocoBPFDEC b, Long anoBase, Empresa empresa, Date dataInicial, Date dataFinal, List tipoEventos) {
        List valores = new ArrayList();
        Double valorRTRT = 0D;
        Double valorIRRF = 0D;
        TipoEventoBlocoBPFDEC tt = getTipoEventoImpostoRenda(b, anoBase, empresa);
        if (validarTipoEventoBlocoBPFDEC(tt)) {
            valores.add(tt);
            // The yearly IRRF total including the 13th salary. It stays 0 when the RTIRF line has
            // no positive value.
            valorIRRF = totalTipoEventoBlocoBPFDEC(tt);
        }
        boolean continua = true;
        Double valor = 0D;
        for (Object o : tipoEventos) {
            TipoEventoDirf tipoEventoDirf = (TipoEventoDirf) o;
            String codigo = tipoEventoDirf.getCodigo();
            // These three are computed separately from MovimentoFolha totals, so the mapped-event
            // path skips them.
            if (codigo.equals("RTIRF") || codigo.equals("RTPO") || codigo.equals("RTDP")) {
                continue;
            }
            TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
            t.setTipoEvento(tipoEventoDirf.getCodigo());
            // The map's keys are Integer months 1 to 12, produced by autoboxing, so hash.get(1)
            // and the following lookups match them.
            HashMap hash = getRemuneracoesColaboradorTotal(b, anoBase, empresa, tipoEventoDirf);
            //-->Janeiro 
            if (hash.get(1) != null) {
                valor = (Double) hash.get(1);
                // The absolute value is stored, so a month whose net is a discount of 150 is
                // written as 150.
                t.setValorJaneiro(Math.abs(valor));
            }
            //-->Fevereiro
            if (hash.get(2) != null) {
                valor = (Double) hash.get(2);
                t.setValorFevereiro(Math.abs(valor));
            }
            //-->Marco
            if (hash.get(3) != null) {
                valor = (Double) hash.get(3);
                t.setValorMarco(Math.abs(valor));
            }
            //-->Abril
            if (hash.get(4) != null) {
                valor = (Double) hash.get(4);
                t.setValorAbril(Math.abs(valor));
            }
            //-->Maio
            if (hash.get(5) != null) {
                valor = (Double) hash.get(5);
                t.setValorMaio(Math.abs(valor));
            }
            //-->Junho
            if (hash.get(6) != null) {
                valor = (Double) hash.get(6);
                t.setValorJunho(Math.abs(valor));
            }
            //-->Julho
            if (hash.get(7) != null) {
                valor = (Double) hash.get(7);
                t.setValorJulho(Math.abs(valor));
            }
            //-->Agosto
            if (hash.get(8) != null) {
                valor = (Double) hash.get(8);
                t.setValorAgosto(Math.abs(valor));
            }
            //-->Setembro
            if (hash.get(9) != null) {
                valor = (Double) hash.get(9);
                t.setValorSetembro(Math.abs(valor));
            }
            //-->Outubro
            if (hash.get(10) != null) {
                valor = (Double) hash.get(10);
                t.setValorOutubro(Math.abs(valor));
            }
            //-->Novembro
            if (hash.get(11) != null) {
                valor = (Double) hash.get(11);
                t.setValorNovembro(Math.abs(valor));
            }
            //-->Dezembro
            if (hash.get(12) != null) {
                valor = (Double) hash.get(12);
                t.setValorDezembro(Math.abs(valor));
            }
            //-->Decimo Terceiro
            Double valorDecTerceiro = 0D;
            // These three codes have no 13th-salary query, which leaves their 13th value unset and
            // their output field empty.
            if (!codigo.equals("RIDAC")
                    && !codigo.equals("RIIRP")
                    && !codigo.equals("RIAP")) {
                // A separate query totals the 13th-salary items for the whole year into one value,
                // not a value per month.
                valorDecTerceiro = getRemuneracoes13SalarioFinal(b, dataInicial, dataFinal, empresa, tipoEventoDirf);
                Double valorAux = Math.abs(valorDecTerceiro);
                t.setValorDecimoTerceiro(valorAux);
            }
            if (validarTipoEventoBlocoBPFDEC(t)) {
                valores.add(t);
            }
            // Sem IRRF e com rendimento tributavel abaixo do limite do vinculo, o colaborador nao e informado
            Double valorAVerificar = 0D;
            // valorAVerificar is only set for the RTRT line. For every other code it stays 0, and
            // valorRTRT is never negative, so the check below can only trigger on the RTRT line
            // itself. Collaborators of the two autonomous types are measured against the NAO
            // threshold and every other type against SIM. The threshold must be non-null here,
            // because the comparison below unboxes it.
            if (t.getTipoEvento().equals("RTRT")) {
                valorRTRT = totalTipoEventoBlocoBPFDEC(t);
                if (b.getTipoColaborador().equals(EnumConstTipoColaborador.AUTONOMO.getValue()) || b.getTipoColaborador().equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue())) {
                    valorAVerificar = valorVincEmpregaticioNAO;
                } else {
                    valorAVerificar = valorVincEmpregaticioSIM;
                }
            }
            // With no IRRF, an RTRT total of 20000 against a threshold of 25000 stops the loop and
            // marks the person for exclusion. RTPO and RTDP are still computed afterwards but are
            // then discarded.
            if (valorIRRF <= 0D && valorRTRT < valorAVerificar) {
                continua = false;
                break;
            }
        }
        //-->Previdencia Social
        TipoEventoBlocoBPFDEC t = getTipoEventoPrevidenciaSocial(b, anoBase, empresa);
        // The RTPO values are taken as stored, without the absolute value applied to the mapped
        // event types.
        if (validarTipoEventoBlocoBPFDEC(t)) {
            valores.add(t);
        }
        //-->Dependentes
        t = getTipoEventoDependentes(b, anoBase, empresa);
        if (validarTipoEventoBlocoBPFDEC(t)) {
            valores.add(t);
        }
        // When the exclusion check fired, the values gathered so far are dropped in favour of an
        // empty list.
        if (continua) {
            b.setEventos(valores);
        } else {
            b.setEventos(new ArrayList());
        }
    }

    /**
     * Moves to day 1 of the same month and keeps the time of day: 17 March at 14:30 becomes 1
     * March at 14:30. A null date gives null.
     */
    public Date getInitialDate(Date data) {
        if (data != null) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(data);
            g.set(GregorianCalendar.DAY_OF_MONTH, 1);
            return g.getTime();
        }
        return null;
    }

    /**
     * Moves to the last day of the month according to the calendar, so February 2016 gives the
     * 29th. The time of day is kept, and null gives null.
     */
    public Date getFinalDate(Date data) {
        if (data != null) {
            GregorianCalendar g = new GregorianCalendar();
            g.setTime(data);
            g.set(GregorianCalendar.DAY_OF_MONTH, g.getActualMaximum(GregorianCalendar.DAY_OF_MONTH));
            return g.getTime();
        }
        return null;
    }

    /*
     * HashMap com todas as remuneracoes do empregado expecificado por tipoEventoDirf
     * 1-Janeiro , 2-Fevereiro, e assim em diante. Caso nao tenha valor naquele periodo obviamente nao tera registro no HashMap
     */
    private HashMap getRemuneracoesColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf) {
        // The year range is rebuilt from anoBase rather than passed in by the caller.
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        HashMap h = getRemuneracoesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf(), tipoEventoDirf);
        HashMap newHash = new HashMap();
        Set chaves = h.keySet();
        // Folds the per-payment-date values into the month of each date. Payments of 1000 on 5
        // March and 200 on 20 March give month 3 a value of 1200.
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

    /*
     * HashMap com as remuneracoes do empregado expecificado por tipoEventoDirf,
     * por data de pagamento (proventos menos descontos), fora do 13o salario
     */
    private HashMap getRemuneracoesPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, String cpf, TipoEventoDirf tipoEventoDirf) {
        // Sums item values by event kind and payment date. Only items whose calculation event is
        // flagged compoeDirf = 1 and whose event is mapped to the given TipoEventoDirf through
        // DeParaTipoEventoDirf are counted. Items are excluded when either the period's
        // calculation type or the event's own calculation type is 13th salary or a 13th-salary
        // advance.
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO "
                + "from ItemMovimentoFolha i "
                + "where"
                + "     i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "              >= :dataInicial "
                + "and "
                + "i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal "
                + "and "
                + "i.movimentoFolha.empresa "
                + "                                     = :empresa "
                + "and "
                + "i.movimentoFolha.colaborador.pessoa.complemento.cnpj          = :cpf "
                + "and "
                + "i.eventoColaborador.tipoCalculoEvento.compoeDirf "
                + "             = :sim "
                + "and "
                + "(i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :decTerceiro "
                + "and "
                + "      i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha != :adiantDecTerceiro "
                + "and "
                + "       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :decTerceiro "
                + "and "
                + "       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha != :adiantDecTerceiro) "
                + "and "
                + "(i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento,"
                + " i.movimentoFolha.aberturaPeriodo.dataPagamento";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setString("cpf", cpf);
        q.setShort("sim", (short) 1);
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adiantDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        //-> dataPagamento , Valor Recebido nela
        HashMap hash = new HashMap();
        // Rows for the same date are netted: a provento of 3000 and a desconto of 500 on one
        // payment date give 2500. Every kind other than EVENTO_PROVENTO is treated as a discount.
        if ((lista != null) && (!lista.isEmpty())) {
            Double provento = 0D;
            Double desconto = 0D;
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0D);
                }
                /* Proventos somam e descontos subtraem do valor da data de pagamento
                 */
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

    /*
     * O valor de Decimo Terceiro e resultado da soma dos proventos menos a soma dos descontos.
     */
    private Double getRemuneracoes13SalarioFinal(BlocoBPFDEC b, Date dataInicial, Date dataFinal, Empresa empresa, TipoEventoDirf tipoEventoDirf) {
        // The filter is the inverse of the one in getRemuneracoesPorPeriodos: an item is counted
        // when the period or the event's calculation type is the 13th salary or its advance. Rows
        // are grouped only by event kind, so the result covers the whole year.
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(i.valor) as VALOR, "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO "
                + "from ItemMovimentoFolha i "
                + "where"
                + "     i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "             >= :dataInicial "
                + "and "
                + "i.movimentoFolha.aberturaPeriodo.dataPagamento "
                + "             <= :dataFinal "
                + "and "
                + "i.movimentoFolha.empresa "
                + "                                    = :empresa "
                + "and "
                + "i.movimentoFolha.colaborador.pessoa.complemento.cnpj        = :cpf "
                + "and "
                + "i.eventoColaborador.tipoCalculoEvento.compoeDirf             = :sim "
                + "and "
                + "(i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :decTerceiro "
                + "or "
                + "      i.movimentoFolha.aberturaPeriodo.tipoCalculo.tipoFolha = :adDecTerceiro "
                + "or "
                + "      i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :decTerceiro "
                + "or "
                + "       i.eventoColaborador.tipoCalculoEvento.tipoCalculo.tipoFolha = :adDecTerceiro "
                + " ) "
                + " and "
                + "(i.eventoColaborador.tipoCalculoEvento.evento "
                + "               in "
                + "           (select d.evento "
                + "        from DeParaTipoEventoDirf d "
                + "       where d.tipoEventoDirf = :tipoEventoDirf)) "
                + " group by "
                + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setString("cpf", b.getCpf());
        q.setShort("sim", (short) 1);
        q.setShort("decTerceiro", EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
        q.setShort("adDecTerceiro", EnumConstTipoCalculoEvento.CALCULO_ADIANTAMENTO_13O.getValue());
        q.setEntity("tipoEventoDirf", tipoEventoDirf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        Double valor = 0D;
        // Proventos of 2000 and descontos of 300 give 1700. An empty result gives 0, and the
        // caller then takes the absolute value.
        if (lista != null) {
            Double provento = 0D;
            Double desconto = 0D;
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

    private String getSimOrNao(Short indicador) {
        // Only 1 gives "S". Every other value, including 0, gives "N". A null indicator throws on
        // unboxing.
        if (indicador.shortValue() == 1) {
            return "S";
        } else {
            return "N";
        }
    }

    private List getTipoEventosDirf() {
        // Returns the distinct TipoEventoDirf entities that have at least one DeParaTipoEventoDirf
        // mapping and carry one of the 25 listed codes. A code without any mapping produces no
        // line, except RTIRF, RTPO and RTDP, which getValoresMensais builds from MovimentoFolha
        // totals regardless. There is no ORDER BY, so the database decides the order of the lines.
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select distinct r.tipoEventoDirf "
                + " from DeParaTipoEventoDirf r "
                + " where "
                + " (r.tipoEventoDirf.codigo = :cod1 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod2 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod3 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod4 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod5 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod6 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod7 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod8 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod9 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod10 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod11 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod12 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod13 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod14 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod15 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod16 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod17 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod18 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod19 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod20 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod21 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod22 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod23 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod24 "
                + " or "
                + " r.tipoEventoDirf.codigo = :cod25"
                + ")";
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

    private List findMovimentacoesPlanosSaude(ArquivoDirf vo) {
        // Builds the same base-year range as the collaborator search and gathers the PSE-mapped
        // plan data for the declaring company.
        Long anoBase = vo.getAnoBase();
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        List tipoEventos = getTipoEventosDirfPlanosSaude();
        List planos = getPlanosSaude(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), tipoEventos);
        return planos;
    }

    private List getTipoEventosDirfPlanosSaude() {
        Session s = CoreBdUtil.getInstance().getSession();
        // Selects the mappings whose TipoEventoDirf code is "PSE", the same code getPlanosSaude
        // filters its items by.
        String hql = " from DeParaTipoEventoDirf d where d.tipoEventoDirf.codigo = :planoSaude";
        Query q = s.createQuery(hql);
        q.setString("planoSaude", "PSE");
        return q.list();
    }

    /**
     * Builds one BlocoPSE per plan CNPJ, with a TPSE for each holder who had a positive net yearly
     * amount and some IRRF in the period. Values are summed per plan, holder, event type and
     * month.
     */
    private List getPlanosSaude(Date dataInicial, Date dataFinal, Empresa empresa, List tipoEventos) {
        List convenios = new ArrayList();
        if (tipoEventos != null) {
            Session s = CoreBdUtil.getInstance().getSession();
            // One row per plan, holder, event kind and payment month, carrying the summed item
            // value. Only compoeDirf items of events mapped to the PSE code are read, and rows are
            // ordered by holder CPF.
            String hql = " select  i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome as NOME_CONVENIO, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj as CNPJ_CONVENIO, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS as CODIGO_CONVENIO, "
                    + "sum(i.valor) as VALOR_EVENTO, "
                    + "i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF_COLABORADOR, "
                    + "i.movimentoFolha.colaborador.pessoa.nome as NOME_COLABORADOR, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                    + "extract(month from i.movimentoFolha.aberturaPeriodo.dataPagamento)  as MES "
                    + "from ItemMovimentoFolha i "
                    + "where "
                    + "i.movimentoFolha.aberturaPeriodo.dataPagamento "
                    + "              >= :dataInicial "
                    + "and "
                    + "i.movimentoFolha.aberturaPeriodo.dataPagamento "
                    + "              <= :dataFinal "
                    + "and "
                    + "i.movimentoFolha.empresa "
                    + "                                     = :empresa "
                    + "and "
                    + "i.eventoColaborador.tipoCalculoEvento.compoeDirf "
                    + "             = :sim "
                    + " and exists (select dePara.identificador "
                    + "         from DeParaTipoEventoDirf dePara "
                    + "         where "
                    + "         dePara.evento.identificador = i.eventoColaborador.tipoCalculoEvento.evento "
                    + "         and "
                    + "         dePara.tipoEventoDirf.codigo = :codigoPlanoSaude)"
                    + " group by "
                    + " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome, "
                    + " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj, "
                    + " i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS, "
                    + " i.movimentoFolha.colaborador.pessoa.complemento.cnpj, "
                    + " i.movimentoFolha.colaborador.pessoa.nome, "
                    + " i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, "
                    + " extract(month from i.movimentoFolha.aberturaPeriodo.dataPagamento) "
                    + " order by i.movimentoFolha.colaborador.pessoa.complemento.cnpj ";
            Query q = s.createQuery(hql);

            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setEntity("empresa", empresa);
            q.setShort("sim", (short) 1);
            q.setString("codigoPlanoSaude", "PSE");
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
            List lista = q.list();
            boolean achou = false;
            // First pass: one BlocoPSE per distinct plan CNPJ, created whatever the row's value or
            // the holder's IRRF. achou is reset after every row so the next search starts fresh.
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
            List aux = new ArrayList();

            // Second pass: accumulates a net total per pair of holder CPF and plan CNPJ. A row
            // counts only when its own summed value is positive and the holder had IRRF. Any other
            // row sets achou so that no entry is created for it. getValorIrrf runs one query for
            // every row that has a positive value.
            if (lista != null) {
                achou = false;
                Double provento = 0D;
                Double desconto = 0D;
                for (Object ob : lista) {
                    HashMap hashTitular = (HashMap) ob;
                    Double valor = (Double) hashTitular.get("VALOR_EVENTO");
                    String cpf = (String) hashTitular.get("CPF_COLABORADOR");
                    String cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");
                    if ((valor > 0D) && (getValorIrrf(cpf, dataInicial, dataFinal))) {
                        for (Object objj : aux) {
                            HashMap hashRetorno = (HashMap) objj;
                            String cpfAux = (String) hashRetorno.get("CPF_COLABORADOR");
                            String cnpjConvenioAux = (String) hashRetorno.get("CNPJ_CONVENIO");
                            // Proventos of 300 in January and 300 in February, then a desconto of
                            // 50 in March, for the same holder and plan give 550.
                            if (cpfAux.equals(cpf) && cnpjConvenio.equals(cnpjConvenioAux)) {
                                /* Proventos somam e descontos subtraem do total
                                 */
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
                    // No entry exists yet for this holder and plan, so one is created starting
                    // from 0 and this row's value is applied to it.
                    if (!achou) {
                        HashMap hashRetorno = new HashMap();
                        hashRetorno.put("NOME_CONVENIO", hashTitular.get("NOME_CONVENIO"));
                        hashRetorno.put("CNPJ_CONVENIO", hashTitular.get("CNPJ_CONVENIO"));
                        hashRetorno.put("CODIGO_CONVENIO", hashTitular.get("CODIGO_CONVENIO"));
                        hashRetorno.put("CPF_COLABORADOR", hashTitular.get("CPF_COLABORADOR"));
                        hashRetorno.put("NOME_COLABORADOR", hashTitular.get("NOME_COLABORADOR"));
                        hashRetorno.put("VALOR_TOTAL", 0D);
                        /* Proventos somam e descontos subtraem do total
                         */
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
            //-->Relação nominal de pessoas (do plano de saúde) pagas para tratamento de saúde
            if (lista != null) {
                // Third pass: the absolute net total is attached as a TPSE to the plan with the
                // matching CNPJ. Totals of zero are skipped, and IRRF is checked once more for
                // each holder.
                for (Object ob : aux) {
                    HashMap hashTitular = (HashMap) ob;
                    Double valor = (Double) hashTitular.get("VALOR_TOTAL");
                    valor = Math.abs(valor);
                    if (valor > 0D) {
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

    /*
     * HashMap a ser retornado:
     * 
     * Chave: DATA_PAGAMENTO e Valor: NR_DEP_IRRF
     */
    private HashMap getRemuneracoesDependentesPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, String cpf) {
        // The rows are not grouped, so when a person has several movements on one payment date,
        // the last row read overwrites the rest. The 0D placeholder is replaced at once by the
        // Short count.
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select m.nrDepIrrf as NR_DEP_IRRF, "
                + " m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO "
                + " from MovimentoFolha m "
                + "where"
                + "     m.aberturaPeriodo.dataPagamento "
                + "              >= :dataInicial "
                + "and "
                + "m.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal "
                + "and "
                + "m.empresa "
                + "                                     = :empresa "
                + "and "
                + "m.colaborador.pessoa.complemento.cnpj         = :cpf ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setString("cpf", cpf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        //-> dataPagamento , numero de dependentes nela
        HashMap hash = new HashMap();
        if ((lista != null) && (!lista.isEmpty())) {
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0D);
                }
                Short nrDepIRRF = (Short) h.get("NR_DEP_IRRF");
                hash.put(dataPagamento, nrDepIRRF);
            }
        }
        return hash;
    }

    /*
     * HashMap a ser retornado:
     * 
     * Chave: DATA_PAGAMENTO e Valor: VALOR_IRRF
     * 
     * Chave: 13SAL
     */
    private HashMap getRemuneracoesImpostoRendaPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, String cpf) {
        // Salary and vacation IRRF are summed per payment date. The 13SAL key accumulates the
        // 13th-salary IRRF across all dates, so dates with 0 and 120 give 120. The map mixes Date
        // keys with one String key, and callers separate them with instanceof.
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(m.vrIrrfSalario + m.vrIrrfFerias) as VR_IRRF, "
                + " sum(m.vrIrrf13Sal) as VR_IRRF_13SAL, "
                + " m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO "
                + " from MovimentoFolha m "
                + " where"
                + "     m.aberturaPeriodo.dataPagamento "
                + "              >= :dataInicial "
                + "and "
                + "m.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal "
                + "and "
                + "m.empresa "
                + "                                     = :empresa "
                + "and "
                + "m.colaborador.pessoa.complemento.cnpj         = :cpf "
                + " group by m.aberturaPeriodo.dataPagamento ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setString("cpf", cpf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        //-> dataPagamento , Valor Recebido nela
        HashMap hash = new HashMap();
        if ((lista != null) && (!lista.isEmpty())) {
            Double valor = 0D;
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0D);
                }
                valor = (Double) h.get("VR_IRRF");
                Double valorAnt = (Double) hash.get(dataPagamento);
                hash.put(dataPagamento, valorAnt + valor);
                //--Valores do Imposto de Renda referente ao 13 Salario do colaborador
                if (hash.get("13SAL") == null) {
                    hash.put("13SAL", 0D);
                }
                Double valor13Sal = (Double) h.get("VR_IRRF_13SAL");
                valorAnt = (Double) hash.get("13SAL");
                hash.put("13SAL", valorAnt + valor13Sal);
            }
        }
        return hash;
    }

    /*
     * HashMap a ser retornado:
     *
     * Chave: DATA_PAGAMENTO e Valor: VALOR_PREVIDENCIA_SOCIAL
     * 
     * Chave: 13SAL
     */
    private HashMap getRemuneracoesPrevidenciaSocialPorPeriodos(Date dataInicial, Date dataFinal, Empresa empresa, String cpf) {
        // The same shape as the IRRF map but built from the INSS columns: salary plus vacation per
        // payment date, and the 13th-salary INSS accumulated under 13SAL.
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " select sum(m.vrInssSalario + m.vrInssFerias) as VR_INSS, "
                + " sum(m.vrInss13Sal) as VR_INSS_13SAL, "
                + " m.aberturaPeriodo.dataPagamento as DATA_PAGAMENTO "
                + " from MovimentoFolha m "
                + "where"
                + "     m.aberturaPeriodo.dataPagamento "
                + "              >= :dataInicial "
                + "and "
                + "m.aberturaPeriodo.dataPagamento "
                + "              <= :dataFinal "
                + "and "
                + "m.empresa "
                + "                                     = :empresa "
                + "and "
                + "m.colaborador.pessoa.complemento.cnpj         = :cpf "
                + " group by m.aberturaPeriodo.dataPagamento ";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("empresa", empresa);
        q.setString("cpf", cpf);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List lista = q.list();
        //-> dataPagamento , Valor Recebido nela
        HashMap hash = new HashMap();
        if ((lista != null) && (!lista.isEmpty())) {
            Double valor = 0D;
            for (Object ob : lista) {
                HashMap h = (HashMap) ob;
                //--Previdencia Social Normal
                Date dataPagamento = (Date) h.get("DATA_PAGAMENTO");
                if (hash.get(dataPagamento) == null) {
                    hash.put(dataPagamento, 0D);
                }
                valor = (Double) h.get("VR_INSS");
                Double valorAnt = (Double) hash.get(dataPagamento);
                hash.put(dataPagamento, valorAnt + valor);
                //--Previdencia Social 13o Salario
                if (hash.get("13SAL") == null) {
                    hash.put("13SAL", 0D);
                }
                Double valor13Sal = (Double) h.get("VR_INSS_13SAL");
                valorAnt = (Double) hash.get("13SAL");
                hash.put("13SAL", valorAnt + valor13Sal);
            }
        }
        return hash;
    }

    /*
     * HashMap com a previdencia social do empregado por mes
     * 1-Janeiro , 2-Fevereiro, e assim em diante, mais a chave 13SAL. Caso nao tenha valor naquele periodo obviamente nao tera registro no HashMap
     */
    private HashMap getRemuneracoesPrevidenciaSocialColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        HashMap h = getRemuneracoesPrevidenciaSocialPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf());
        HashMap newHash = new HashMap();
        Set chaves = h.keySet();
        for (Object o : chaves) {
            // Date keys are folded into their month by adding. The single 13SAL key is copied
            // across unchanged.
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

    /*
     * HashMap com o numero de dependentes do empregado por mes
     * 1-Janeiro , 2-Fevereiro, e assim em diante. Caso nao tenha valor naquele periodo obviamente nao tera registro no HashMap
     */
    private HashMap getRemuneracoesDependentesColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        HashMap h = getRemuneracoesDependentesPorPeriodos(dataInicial, dataFinal, empresa, b.getCpf());
        HashMap newHash = new HashMap();
        Set chaves = h.keySet();
        for (Object o : chaves) {
            // Only Date keys are present. When two payment dates fall in one month, whichever
            // HashMap iteration reaches last sets the count. The Short is widened to double so it
            // can be multiplied by the deduction.
            if (o instanceof Date) {
                Date dataPagamento = (Date) o;
                Short valor = (Short) h.get(dataPagamento);
                int mes = DateUtil.monthFromDate(dataPagamento);
                newHash.put(mes, valor.doubleValue());
            }
        }
        return newHash;
    }

    /*
     * HashMap com o imposto de renda do empregado por mes
     * 1-Janeiro , 2-Fevereiro, e assim em diante, mais a chave 13SAL. Caso nao tenha valor naquele periodo obviamente nao tera registro no HashMap
     */
    private HashMap getRemuneracoesImpostoRendaColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        // Reloads the shared tabelaIRRF as a side effect.
        tabelaIRRF = findTabelaIRRF(dataInicial, dataFinal);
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

    private TipoEventoBlocoBPFDEC getTipoEventoPrevidenciaSocial(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        // Builds the RTPO line from the INSS map. Months with no payment are left unset, and the
        // 13th value comes from the 13SAL key.
        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        t.setTipoEvento("RTPO");
        HashMap hash = getRemuneracoesPrevidenciaSocialColaboradorTotal(b, anoBase, empresa);
        //-->Janeiro
        if (hash.get(1) != null) {
            t.setValorJaneiro((Double) hash.get(1));
        }
        //-->Fevereiro
        if (hash.get(2) != null) {
            t.setValorFevereiro((Double) hash.get(2));
        }
        //-->Marco
        if (hash.get(3) != null) {
            t.setValorMarco((Double) hash.get(3));
        }
        //-->Abril
        if (hash.get(4) != null) {
            t.setValorAbril((Double) hash.get(4));
        }
        //-->Maio
        if (hash.get(5) != null) {
            t.setValorMaio((Double) hash.get(5));
        }
        //-->Junho
        if (hash.get(6) != null) {
            t.setValorJunho((Double) hash.get(6));
        }
        //-->Julho
        if (hash.get(7) != null) {
            t.setValorJulho((Double) hash.get(7));
        }
        //-->Agosto
        if (hash.get(8) != null) {
            t.setValorAgosto((Double) hash.get(8));
        }
        //-->Setembro
        if (hash.get(9) != null) {
            t.setValorSetembro((Double) hash.get(9));
        }
        //-->Outubro
        if (hash.get(10) != null) {
            t.setValorOutubro((Double) hash.get(10));
        }
        //-->Novembro
        if (hash.get(11) != null) {
            t.setValorNovembro((Double) hash.get(11));
        }
        //-->Dezembro
        if (hash.get(12) != null) {
            t.setValorDezembro((Double) hash.get(12));
        }
        //-->Decimo Terceiro
        if (hash.get("13SAL") != null) {
            t.setValorDecimoTerceiro((Double) hash.get("13SAL"));
        }
        return t;
    }

    /**
     * The dependant deduction is the count times the deduction per dependant in the table. For
     * example, 2 dependants with a deduction of 189.59 give 379.18. If no IRRF table is valid in
     * the year, tabelaIRRF is null and this throws.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoDependentes(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());
        // Reloads the table for the base year, so the deduction uses whatever findTabelaIRRF
        // returns at this moment.
        tabelaIRRF = findTabelaIRRF(dataInicial, dataFinal);
        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        t.setTipoEvento("RTDP");
        HashMap hash = getRemuneracoesDependentesColaboradorTotal(b, anoBase, empresa);
        Double valorDeducaoPorDependente = tabelaIRRF.getVrDeducaoPorDependente();
        //-->Janeiro
        if (hash.get(1) != null) {
            t.setValorJaneiro((Double) hash.get(1) * valorDeducaoPorDependente);
        }
        //-->Fevereiro
        if (hash.get(2) != null) {
            t.setValorFevereiro((Double) hash.get(2) * valorDeducaoPorDependente);
        }
        //-->Marco
        if (hash.get(3) != null) {
            t.setValorMarco((Double) hash.get(3) * valorDeducaoPorDependente);
        }
        //-->Abril
        if (hash.get(4) != null) {
            t.setValorAbril((Double) hash.get(4) * valorDeducaoPorDependente);
        }
        //-->Maio
        if (hash.get(5) != null) {
            t.setValorMaio((Double) hash.get(5) * valorDeducaoPorDependente);
        }
        //-->Junho
        if (hash.get(6) != null) {
            t.setValorJunho((Double) hash.get(6) * valorDeducaoPorDependente);
        }
        //-->Julho
        if (hash.get(7) != null) {
            t.setValorJulho((Double) hash.get(7) * valorDeducaoPorDependente);
        }
        //-->Agosto
        if (hash.get(8) != null) {
            t.setValorAgosto((Double) hash.get(8) * valorDeducaoPorDependente);
        }
        //-->Setembro
        if (hash.get(9) != null) {
            t.setValorSetembro((Double) hash.get(9) * valorDeducaoPorDependente);
        }
        //-->Outubro
        if (hash.get(10) != null) {
            t.setValorOutubro((Double) hash.get(10) * valorDeducaoPorDependente);
        }
        //-->Novembro
        if (hash.get(11) != null) {
            t.setValorNovembro((Double) hash.get(11) * valorDeducaoPorDependente);
        }
        //-->Dezembro + 13o
        if (hash.get(12) != null) {
            // The 13th value reuses December's count. With no payment in December it stays unset,
            // even if the person had dependants in earlier months.
            t.setValorDezembro((Double) hash.get(12) * valorDeducaoPorDependente);
            t.setValorDecimoTerceiro((Double) hash.get(12) * valorDeducaoPorDependente);
        }
        return t;
    }

    private TipoEventoBlocoBPFDEC getTipoEventoImpostoRenda(BlocoBPFDEC b, Long anoBase, Empresa empresa) {
        // Builds the RTIRF line from the IRRF map and stores the values without taking absolute
        // values.
        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        t.setTipoEvento("RTIRF");
        HashMap hash = getRemuneracoesImpostoRendaColaboradorTotal(b, anoBase, empresa);
        //-->Janeiro
        if (hash.get(1) != null) {
            t.setValorJaneiro((Double) hash.get(1));
        }
        //-->Fevereiro
        if (hash.get(2) != null) {
            t.setValorFevereiro((Double) hash.get(2));
        }
        //-->Marco
        if (hash.get(3) != null) {
            t.setValorMarco((Double) hash.get(3));
        }
        //-->Abril
        if (hash.get(4) != null) {
            t.setValorAbril((Double) hash.get(4));
        }
        //-->Maio
        if (hash.get(5) != null) {
            t.setValorMaio((Double) hash.get(5));
        }
        //-->Junho
        if (hash.get(6) != null) {
            t.setValorJunho((Double) hash.get(6));
        }
        //-->Julho
        if (hash.get(7) != null) {
            t.setValorJulho((Double) hash.get(7));
        }
        //-->Agosto
        if (hash.get(8) != null) {
            t.setValorAgosto((Double) hash.get(8));
        }
        //-->Setembro
        if (hash.get(9) != null) {
            t.setValorSetembro((Double) hash.get(9));
        }
        //-->Outubro
        if (hash.get(10) != null) {
            t.setValorOutubro((Double) hash.get(10));
        }
        //-->Novembro
        if (hash.get(11) != null) {
            t.setValorNovembro((Double) hash.get(11));
        }
        //-->Dezembro
        if (hash.get(12) != null) {
            t.setValorDezembro((Double) hash.get(12));
        }
        //-->Decimo Terceiro
        if (hash.get("13SAL") != null) {
            t.setValorDecimoTerceiro((Double) hash.get("13SAL"));
        }
        return t;
    }

    private boolean validarTipoEventoBlocoBPFDEC(TipoEventoBlocoBPFDEC t) {
        //--Se NAO tiver nenhum / algum valor associado a este TipoEvento, entao nao devera ser impresso o tipoEvento no arquivo
        if (!((t.getValorJaneiro() > 0D)
                || (t.getValorFevereiro() > 0D)
                || (t.getValorMarco() > 0D)
                || (t.getValorAbril() > 0D)
                || (t.getValorMaio() > 0D)
                || (t.getValorJunho() > 0D)
                || (t.getValorJulho() > 0D)
                || (t.getValorAgosto() > 0D)
                || (t.getValorSetembro() > 0D)
                || (t.getValorOutubro() > 0D)
                || (t.getValorNovembro() > 0D)
                || (t.getValorDezembro() > 0D)
                || (t.getValorDecimoTerceiro() > 0D))) {
            // Only values strictly above zero count. A line whose thirteen values are all zero or
            // negative is left out, while a line with only a 13th value of 50 is kept.
            return false;
        } else {
            return true;
        }
    }

    private Double totalTipoEventoBlocoBPFDEC(TipoEventoBlocoBPFDEC t) {
        // The plain sum of all thirteen values, without the rounding that getValorTotalLinha
        // applies. getValoresMensais uses it for the IRRF and RTRT yearly totals.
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

    /**
     * Any table whose validity overlaps the given range is accepted. With more than one
     * match, which table is taken is not defined. With none, the result is null.
     */
    private TabelaIRRF findTabelaIRRF(Date dataInicial, Date dataFinal) {
        // A table valid from 1 March 2013 to 28 February 2014 overlaps the 2014 range and is
        // accepted.
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = " from  TabelaIRRF t"
                + " where"
                + " t.dataInicial <="
                + " :dataFinal"
                + " and"
                + " t.dataFinal >="
                + " :dataInicial";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setMaxResults(1);
        return (TabelaIRRF) q.uniqueResult();
    }

    //--Bloco Dependentes do Plano de Saude (DTPSE)
    private void createWritterBlockDTPSE(Evento evento, String cpfTitular, ArquivoDirf vo, PrintWriter p) {
        // isEmpty() is called directly on the result, so findDependentesPlanoSaude must return a
        // non-null list.
        List<BlocoDTPSE> dependentes = findDependentesPlanoSaude(evento, cpfTitular, vo);
        if (!dependentes.isEmpty()) {
            writterBlocoDTPSE(p, dependentes);
        }
    }

    //--Bloco Dependentes do Plano de Saude (DTPSE): nenhum dependente e buscado, a lista retorna vazia
    private List<BlocoDTPSE> findDependentesPlanoSaude(Evento evento, String cpfTitular, ArquivoDirf vo) {
        List<BlocoDTPSE> dependentes = new ArrayList<>();
        return dependentes;
    }

    //-->Bloco Dependentes do Plano de Saude (DTPSE)
    private void writterBlocoDTPSE(PrintWriter p, List<BlocoDTPSE> dependentes) {
        // Each record has an empty field after the tag, then the birth date as yyyyMMdd, the name
        // cut to 60 characters, the relationship code cut to 2 and the value with two implied
        // decimals.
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

    private void isValidTipoParentesco() throws ExceptionService {
        // Loads every TipoParentesco. A null or empty list passes, and the first entry without a
        // dependenciaTipoParentesco aborts the whole generation with an ExceptionService.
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

    private Double getValorTotalLinha(TipoEventoBlocoBPFDEC t) {
        // Rounds the sum of all thirteen values to two decimals through
        // ContatoFormatUtil.arrredondarNumero before it is formatted.
        Double ret = (t.getValorJaneiro()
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
        return ContatoFormatUtil.arrredondarNumero(ret, 2);
    }

    private boolean getValorIrrf(String cpf, Date dataInicio, Date dataFinal) {
        // Sums 13th-salary, vacation and salary IRRF for the CPF over periods whose start is on or
        // after dataInicio and whose end is on or before dataFinal. It filters on the period dates
        // rather than the payment date and applies no company filter. A period that crosses the
        // year boundary is therefore excluded.
        String hql = " select coalesce(sum(mov.vrIrrf13Sal + mov.vrIrrfFerias + mov.vrIrrfSalario ),0) "
                + "from MovimentoFolha mov "
                + " where "
                + " mov.aberturaPeriodo.dataInicio >= :dataInicio "
                + " and "
                + " mov.aberturaPeriodo.dataFinal <= :dataFinal "
                + " and "
                + " mov.colaborador.pessoa.complemento.cnpj = :cnpj ";
        Double valorIrrf = (Double) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setDate("dataInicio", dataInicio)
                .setDate("dataFinal", dataFinal)
                .setString("cnpj", cpf)
                .uniqueResult();
        // With no matching movements, coalesce returns 0 and the holder counts as having no IRRF.
        if (valorIrrf <= 0D) {
            return false;
        } else {
            return true;
        }
    }
}

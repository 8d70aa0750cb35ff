/*
 * Builds a pipe-delimited DIRF declaration text file for one base year from payroll data loaded
 * once into a DirfDados snapshot. gerarArquivoDirf sets the shared fields (decimal format, year
 * bounds, RTRT thresholds, snapshot) that the helpers read, so it must run before any of them.
 * Each record block is written by a writterBloco method into its own temp file through a
 * createWritterBlock wrapper. An apendToSome method then concatenates those temp files into the
 * target file in a fixed order and deletes them. Monthly amounts per person are aggregated from
 * the snapshot into TipoEventoBlocoBPFDEC rows, while health-plan and dependent data come from
 * direct Hibernate queries.
 */
package mentor.service.impl.dirf.util.versao2021;

import com.touchcomp.basementor.constants.enums.colaborador.EnumConstTipoColaborador;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.dirf.util.model.BlocoBPFDEC;
import mentor.service.impl.dirf.util.model.BlocoBPJDec;
import mentor.service.impl.dirf.util.model.BlocoDTPSE;
import mentor.service.impl.dirf.util.model.BlocoPSE;
import mentor.service.impl.dirf.util.model.BlocoTPSE;
import mentor.service.impl.dirf.util.model.TipoEventoBlocoBPFDEC;
import mentor.service.impl.dirf.util.model.TipoEventoBlocoBPJDEC;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class ArquivoDirfWritter2021 {

    TLogger logger = TLogger.get(this.getClass());

    /**
     * Field delimiter written before every field. Each record also ends with one more delimiter
     * just ahead of endOfRegister, so every line finishes with "|" followed by CRLF.
     */
    private char separator = '|';
    /**
     * CRLF record terminator, appended after the trailing separator of every record line.
     */
    private String endOfRegister = "\r\n";

    /**
     * Shared formatter used by the two-argument getFormatedNumero. It is created in
     * gerarArquivoDirf, so that overload cannot be used before gerarArquivoDirf has run. Its
     * fraction digits are reset on every call.
     */
    private DecimalFormat variableDecimal;

    /**
     * Annual RTRT thresholds copied from the ArquivoDirf. getValoresMensais compares against the
     * NAO value for AUTONOMO and AUTONOMO_FRETE collaborators and against the SIM value for all
     * other types.
     */
    private Double valorVincEmpregaticioSIM;
    private Double valorVincEmpregaticioNAO;
    /**
     * Year bounds set in gerarArquivoDirf. dataInicial is 1 January and dataFinal is 31 December
     * of anoBase, and the query and aggregation helpers read these fields.
     */
    private Long anoBase;
    private Date dataInicial;
    private Date dataFinal;

    /**
     * Snapshot of collaborators, IRRF, INSS, dependents and event-type bases, loaded once per run.
     * The aggregation methods filter it in memory by CPF and collaborator type instead of querying
     * again.
     */
    private DirfDados dirfDados;

    /**
     * Entry point. It prepares the shared state, creates one temp file per block, and then calls
     * one of three append methods that assemble the final file and remove the temp files. Any
     * IOException or ExceptionService raised along the way is logged and rethrown as
     * ExceptionService.
     */
    public void gerarArquivoDirf(ArquivoDirf vo, File file) throws ExceptionService {

        // Keeps at least one integer digit, so 0.5 at two decimals formats as 0.50 and becomes 050
        // after the separators are stripped, instead of losing the leading zero.
        variableDecimal = new DecimalFormat();
        variableDecimal.setMinimumIntegerDigits(1);

        valorVincEmpregaticioNAO = vo.getValorVincEmpregaticioNAO();
        valorVincEmpregaticioSIM = vo.getValorVincEmpregaticioSIM();

        anoBase = vo.getAnoBase();
        // The bounds are built from day/month/year strings. For example, anoBase 2020 gives
        // 01/01/2020 and 31/12/2020.
        dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());

        // Loads the whole data snapshot a single time. Every later block builder works from it
        // rather than issuing its own payroll queries.
        dirfDados = new ArquivoDirfConsultas(dataInicial, dataFinal, vo.getEmpresaRh()).getDados();

        try {

            // Runs before any temp file is created. It aborts the run if any TipoParentesco lacks
            // the dependency record whose code the DTPSE query reads.
            isValidTipoParentesco();

            // These stay null unless a collaborator outside the three employment types exists. The
            // append methods skip this pair when the IDREC file is null.
            File blocoIDRECSemVinculo = null;
            File blocoBPFDECSemVinculo = null;

            // The DIRF, RESPO and DECPJ header blocks are shared by every beneficiary type. A
            // missing responsible CPF or phone makes createWritterBlockRESPO throw IOException at
            // this point, before any other block is written.
            File blocoDIRF = createWritterBlockDIRF(vo);
            File blocoRESPO = createWritterBlockRESPO(vo);
            File blocoDECPJ = createWritterBlockDECPJ(vo);

            // Beneficiary type 0 writes only individual-person blocks. Type 1 writes only
            // legal-entity note blocks. Any other value writes both sets.
            if( vo.getTipoBeneficiario().equals( (short) 0) ){ // PESSOA FISICA

                // The code string is written verbatim into the IDREC record that precedes the
                // employee BPFDEC records.
                File blocoIDREC = createWritterBlockIDRECEmpregado(vo, "0561");
                File blocoBPFDEC = createWritterBlockBPFDECEmpregado(vo);

                if(existeSemVinculo()){
                    blocoIDRECSemVinculo = createWritterBlockIDRECSemVinculo("0588");
                    blocoBPFDECSemVinculo = createWritterBlockBPFDECSemVinculo(vo);
                }

                // The PSE block is built even when it ends up empty. An empty temp file adds
                // nothing to the output when it is copied.
                File blocoPSE = createWritterBlockPSE(vo);
                File blocoFIMDIRF = createWritterBlockFIMDIRF(vo);

                // Output order is DIRF, RESPO, DECPJ, then the employee IDREC and BPFDEC, the
                // optional second IDREC and BPFDEC pair, PSE, and FIMDIRF. The two trailing nulls
                // make the profit-sharing pair be skipped.
                apendToSomeFile(file, vo.getAnoBase(), blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDREC, blocoBPFDEC, blocoPSE, blocoFIMDIRF, blocoIDRECSemVinculo, blocoBPFDECSemVinculo, null, null);

            }else if( vo.getTipoBeneficiario().equals( (short) 1) ){ // PESSOA JURIDICA

                // Each IDREC file is paired with the note block that follows it. The Lei 10833
                // note block is null when the query returns no such notes.
                File blocoIDRECLei10833 = createWritterBlockIDRECEmpregado(vo, "1708");
                File BlocoPJDECLei10833 = createWritterBlocoPJDecLei10833(vo);

                File blocoIDREC = createWritterBlockIDRECEmpregado(vo, "5952");
                File BlocoPJDEC = createWritterBlocoPJDec(vo);

                // When there are no notes for the 5952 block, nothing is written. Every temp file
                // created so far is deleted and an ExceptionService is thrown, which the catch
                // below logs and rethrows.
                if(BlocoPJDEC == null){
                    blocoDIRF.delete();
                    blocoRESPO.delete();
                    blocoDECPJ.delete();
                    blocoIDREC.delete();
                    blocoIDRECLei10833.delete();
                    if (BlocoPJDECLei10833 != null) {
                        BlocoPJDECLei10833.delete();
                    }
                    throw new ExceptionService("Não existem notas a serem enviadas para Dirf ");
                }

                File blocoFIMDIRF = createWritterBlockFIMDIRF(vo);

                // The 1708 pair is passed into the callee's blocoIDREC and BlocoPJDEC parameters,
                // and the 5952 pair into its Lei 10833 parameters. The file order is therefore
                // DIRF, RESPO, DECPJ, the 1708 pair (only if its notes exist), the 5952 pair, and
                // FIMDIRF. The SemVinculo arguments are still null on this path.
                apendToSomeFileSomenteJuridica(file, vo.getAnoBase(), blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDRECLei10833, BlocoPJDECLei10833, blocoFIMDIRF, blocoIDRECSemVinculo, blocoBPFDECSemVinculo, blocoIDREC, BlocoPJDEC);

            }else{

                // Combined mode repeats the individual-person path exactly. It then adds the 5952
                // IDREC and the legal-entity note block after PSE.
                File blocoIDREC = createWritterBlockIDRECEmpregado(vo, "0561");
                File blocoBPFDEC = createWritterBlockBPFDECEmpregado(vo);

                if(existeSemVinculo()){
                    blocoIDRECSemVinculo = createWritterBlockIDRECSemVinculo("0588");
                    blocoBPFDECSemVinculo = createWritterBlockBPFDECSemVinculo(vo);
                }

                File blocoPSE = createWritterBlockPSE(vo);

                File blocoIDRECPJ = createWritterBlockIDRECEmpregado(vo, "5952");
                File BlocoPJDEC = createWritterBlocoPJDec(vo);

                // Same rule as the legal-entity path: no 5952 notes means every temp file made so
                // far is removed and the run fails with an ExceptionService.
                if(BlocoPJDEC == null){
                    blocoDIRF.delete();
                    blocoRESPO.delete();
                    blocoDECPJ.delete();
                    blocoIDREC.delete();
                    blocoBPFDEC.delete();
                    if (blocoIDRECSemVinculo != null) {
                        blocoIDRECSemVinculo.delete();
                        blocoBPFDECSemVinculo.delete();
                    }
                    blocoPSE.delete();
                    blocoIDRECPJ.delete();
                    throw new ExceptionService("Não existem notas a serem enviadas para Dirf ");
                }

                File blocoFIMDIRF = createWritterBlockFIMDIRF(vo);

                // Output order is DIRF, RESPO, DECPJ, the employee IDREC and BPFDEC, the optional
                // second pair, PSE, the 5952 IDREC and its notes, and FIMDIRF.
                apendToSomeFileAmbasPessoas(file, vo.getAnoBase(), blocoDIRF, blocoRESPO, blocoDECPJ, blocoIDREC, blocoBPFDEC, blocoPSE, blocoFIMDIRF, blocoIDRECSemVinculo, blocoBPFDECSemVinculo, blocoIDRECPJ, BlocoPJDEC );
            }

        } catch (IOException | ExceptionService ex) {
            // Both failure types are logged with their stack trace and surface to the caller as an
            // ExceptionService that carries only the original message.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    /**
     * Each createWritterBlock wrapper writes one block into a fresh temp file, closes it, and
     * returns it. The caller owns the file and must delete it.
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
     * Unlike the other wrappers, this one handles a validation failure from writterBlocoRESPO. It
     * closes and deletes the half-written temp file before rethrowing, so the caller never
     * receives a partial RESPO file.
     */
    private File createWritterBlockRESPO(ArquivoDirf vo) throws IOException {

        File f = File.createTempFile("rais_bloco_respo", ".txt");
        PrintWriter p = new PrintWriter(f);

        try {
            writterBlocoRESPO(p, vo);
        } catch (IOException ex) {
            p.close();
            f.delete();
            throw ex;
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

    /**
     * Every call creates a separate temp file. This lets gerarArquivoDirf place the IDREC records
     * for different codes at different points of the output.
     */
    private File createWritterBlockIDRECEmpregado(ArquivoDirf vo, String tipo) throws IOException {

        File f = File.createTempFile("rais_bloco_idrec", ".txt");
        PrintWriter p = new PrintWriter(f);

        writterBlocoIDREC(p, tipo);

        p.flush();
        p.close();

        return f;
    }

    /**
     * Recomputes each collaborator's monthly events through findMovimentacaoColaborades before
     * writing. createWritterBlockBPFDECSemVinculo recomputes the same list again over the same
     * snapshot objects.
     */
    private File createWritterBlockBPFDECEmpregado(ArquivoDirf vo) throws IOException {

        File f = File.createTempFile("rais_bloco_bpfdec", ".txt");
        PrintWriter p = new PrintWriter(f);
        List<BlocoBPFDEC> colaboradores = findMovimentacaoColaborades(vo);

        writterBlocoBPFDEC(p, vo, colaboradores);

        p.flush();
        p.close();

        return f;
    }

    /**
     * When findMovimentacoesPlanosSaude finds no operators, writterBlocoPSE writes nothing. The
     * empty temp file is still returned and copied.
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
     * Writes the single opening record. It contains the declaration year, the base year, the
     * rectifying flag, the receipt number, and a fixed literal field.
     */
    private void writterBlocoDIRF(PrintWriter p, ArquivoDirf vo) {

        p.append("Dirf");
        // The first field is the year after anoBase and the second is anoBase itself, each
        // formatted with 4 integer digits. For example, anoBase 2020 gives 2021 and then 2020.
        p.append(separator + this.getFormatedNumero((vo.getAnoBase() + 1L), 0, 4));
        p.append(separator + this.getFormatedNumero(vo.getAnoBase(), 0, 4));

        // Escrituração type 0 writes N and an empty receipt field. Any other value writes S and
        // the receipt number cut to 12 characters.
        if (vo.getTipoEscrituracao().shortValue() == 0) {

            p.append(separator + "N");
            p.append(separator);

        } else {

            p.append(separator + "S");
            p.append(separator + this.getFormatedString(vo.getNrRecibo(), 12));
        }
        p.append(separator + "XJFSFHB");
        p.append(separator + endOfRegister);
    }

    /**
     * Closing record. It holds only the literal tag, the trailing separator and CRLF, and is
     * always copied last.
     */
    private void writterBlocoFIMDIRF(PrintWriter p, ArquivoDirf vo) {

        p.append("FIMDirf");
        p.append(separator + endOfRegister);
    }

    /**
     * Writes the responsible-person record. It throws IOException for a missing CPF or phone
     * before those fields would be written, and createWritterBlockRESPO relies on that to discard
     * the file.
     */
    private void writterBlocoRESPO(PrintWriter p, ArquivoDirf vo) throws IOException {

        // The responsible person's CPF is read from the cnpj field of the complemento.
        Pessoa responsavel = vo.getResponsavelArquivo();

        p.append("RESPO");
        if (responsavel.getComplemento().getCnpj() == null || responsavel.getComplemento().getCnpj().isEmpty()) {
            throw new IOException("Primeiro, informe o CPF do responsavel.");
        }

        // The cleaned CPF is parsed with Long.valueOf, so it must reduce to digits only. Otherwise
        // a NumberFormatException escapes, and the catch in gerarArquivoDirf does not cover it.
        // The value is then formatted with 11 integer digits.
        p.append(separator + this.getFormatedNumero(Long.valueOf(getClearString(responsavel.getComplemento().getCnpj())), 0, 11));
        p.append(separator + this.getFormatedString(responsavel.getNome(), 60));
        String aux = this.getClearString(responsavel.getComplemento().getFone1());

        if (aux == null || aux.isEmpty()) {
            throw new IOException("Primeiro, informe o telefone com o DDD do responsavel.");
        }

        // The first two digits of the cleaned phone are taken as the area code and the rest as the
        // number. For example, "1198765432" gives "11" and "98765432". A cleaned phone shorter
        // than 2 characters throws on substring.
        p.append(separator + aux.substring(0, 2));
        // The digits after the area code are parsed as a long. Any character left after cleaning
        // throws NumberFormatException, and leading zeros of the number are dropped.
        p.append(separator + getFormatedTelefone(Long.parseLong(aux.substring(2, aux.trim().length())), 1, 9));
        // Three empty fields follow the phone number, before the e-mail field.
        p.append(separator);

        p.append(separator);
        p.append(separator);

        // Only the first e-mail in the list is written, cut to 50 characters. A null or empty list
        // leaves the field empty.
        if (responsavel.getComplemento().getEmails() != null && !responsavel.getComplemento().getEmails().isEmpty()) {

            String email = ((EmailPessoa) responsavel.getComplemento().getEmails().get(0)).getEmail();

            p.append(separator + this.getFormatedString(email, 50));

        } else {
            p.append(separator);
        }

        p.append(separator + endOfRegister);
    }

    /**
     * Writes the declarant company record. The values come from the EmpresaRh and the indicators
     * on the ArquivoDirf.
     */
    private void writterBlocoDECPJ(PrintWriter p, ArquivoDirf vo) {

        EmpresaRh empresaRH = vo.getEmpresaRh();
        Empresa empresa = empresaRH.getEmpresa();

        p.append("DECPJ");

        // The company CNPJ is parsed as a long and formatted with 14 integer digits. The name is
        // cut to 150 characters and the declarant nature is formatted as one digit.
        p.append(separator + this.getFormatedNumero(Long.valueOf(this.getClearString(empresa.getPessoa().getComplemento().getCnpj())), 0, 14));
        p.append(separator + this.getFormatedString(empresa.getPessoa().getNome(), 150));
        p.append(separator + this.getFormatedNumero(vo.getNaturezaDeclarante(), 0, 1));

        // The responsible CPF again comes from the complemento cnpj field, this time of
        // responsavelEmpresa. It is formatted with 11 digits.
        p.append(separator + this.getFormatedNumero(Long.valueOf(this.getClearString(vo.getResponsavelEmpresa().getComplemento().getCnpj())), 0, 11));
        p.append(separator + getSimOrNao(vo.getIndicadorSocioOstensivo()));

        // Fixed N flags. Only the fields from getIndicadorSocioOstensivo, getIndicadorPlanoSaude
        // and getIndicadorDeclaracao vary, each mapped by getSimOrNao.
        p.append(separator + "N");
        p.append(separator + "N");
        p.append(separator + "N");

        p.append(separator + getSimOrNao(vo.getIndicadorPlanoSaude()));
        p.append(separator + "N");
        p.append(separator + "N");

        p.append(separator + getSimOrNao(vo.getIndicadorDeclaracao()));
        // The event date, as yyyyMMdd, is written only when indicadorDeclaracao is 1. Otherwise
        // the field is left empty.
        if (vo.getIndicadorDeclaracao().shortValue() == 1) {
            p.append(separator + this.getFormatedDate(vo.getDataEvento()));
        } else {
            p.append(separator);
        }

        p.append(separator + endOfRegister);

    }

    /**
     * One IDREC line holding the given code. It introduces the beneficiary records copied right
     * after it in the final file.
     */
    private void writterBlocoIDREC(PrintWriter p, String tipo) {

        p.append("IDREC");
        p.append(separator + tipo);
        p.append(separator + endOfRegister);
    }

    /**
     * Writes a BPFDEC header followed by its event lines, but only for SOCIO_DIRETOR, EMPREGADO
     * and MENOR_APRENDIZ collaborators. writterBlocoBPFDECSemVinculo writes the complementary set
     * under its own IDREC.
     */
    private void writterBlocoBPFDEC(PrintWriter p, ArquivoDirf vo, List<BlocoBPFDEC> colaboradores) {

        for (BlocoBPFDEC b : colaboradores) {

            if (b.getTipoColaborador().equals(EnumConstTipoColaborador.SOCIO_DIRETOR.getValue()) || b.getTipoColaborador().equals(EnumConstTipoColaborador.EMPREGADO.getValue()) || b.getTipoColaborador().equals(EnumConstTipoColaborador.MENOR_APRENDIZ.getValue())) {

                p.append("BPFDEC");
                // The CPF is cleaned, parsed as a long and formatted with 11 integer digits. The
                // name that follows is cut to 60 characters.
                p.append(separator + this.getFormatedNumero(Long.valueOf(this.getClearString(b.getCpf())), 0, 11));
                p.append(separator + this.getFormatedString(b.getNome(), 60));

                // An empty field and two fixed N flags close the header before the CRLF.
                p.append(separator);
                p.append(separator + "N");
                p.append(separator + "N");
                p.append(separator + endOfRegister);

                // The event lines come from the events that getValoresMensais stored on this
                // collaborator.
                writterBlocoValoresMensais(b, p);
            }

        }
    }

    /**
     * Emits one line per stored event. Each line has the code, cut to 5 characters, followed by
     * monthly values, a 13th value or an annual total depending on the code. Every line ends with
     * separator and CRLF.
     */
    private void writterBlocoValoresMensais(BlocoBPFDEC b, PrintWriter p) {

        // A collaborator whose events were cleared by getValoresMensais gets only its header line.
        if( b.getEventos() != null){
            for ( TipoEventoBlocoBPFDEC t : b.getEventos() ) {

                // RTPA lines write the tag and all thirteen values here. The code-based branch
                // below then adds nothing more for RTPA.
                if(t.getTipoEvento().equals("RTPA")){
                    getDadosBeneficiarioPensao(b.getCpf(), p);
                    p.append(getFormatedString(t.getTipoEvento(), 5));

                    p.append(separator + this.getFormatedNumero(t.getValorJaneiro(), 2));
                    p.append(separator + this.getFormatedNumero(t.getValorFevereiro(), 2));
                    p.append(separator + this.getFormatedNumero(t.getValorMarco(), 2));
                    p.append(separator + this.getFormatedNumero(t.getValorAbril(), 2));
                    p.append(separator + this.getFormatedNumero(t.getValorMaio(), 2));
                    p.append(separator + this.getFormatedNumero(t.getValorJunho(), 2));
                    p.append(separator + this.getFormatedNumero(t.getValorJulho(), 2));
                    p.append(separator + this.getFormatedNumero(t.getValorAgosto(), 2));
                    p.append(separator + this.getFormatedNumero(t.getValorSetembro(), 2));
                    p.append(separator + this.getFormatedNumero(t.getValorOutubro(), 2));
                    p.append(separator + this.getFormatedNumero(t.getValorNovembro(), 2));
                    p.append(separator + this.getFormatedNumero(t.getValorDezembro(), 2));

                    p.append(separator + this.getFormatedNumero(t.getValorDecimoTerceiro(), 2));
                }else{
                    p.append(getFormatedString(t.getTipoEvento(), 5));
                }

                // RIO and RIL96 carry a single annual total instead of monthly values. For
                // example, RIL96 with 100.00 in each of the 12 months plus 100.00 as the 13th
                // totals 1300.00, which is written as 130000.
                if( t.getTipoEvento().equals("RIO") ||  t.getTipoEvento().equals("RIL96") || t.getTipoEvento().equals("RTPA")){
                    if(!t.getTipoEvento().equals("RTPA")){
                        Double valorTotal = getValorTotalLinha(t);
                        p.append(separator + this.getFormatedNumero(valorTotal, 2));

                        // RIO adds a fixed description field after the total, cut to 60
                        // characters.
                        if( t.getTipoEvento().equals("RIO") ){
                            p.append(separator);
                            p.append(getFormatedString("Salario Familia e ou outros nada informados acima", 60));
                        }
                    }
                }else{
                    // All other codes write 12 monthly amounts with 2 decimals, with grouping and
                    // decimal marks stripped. For example, 1234.50 is written as 123450.
                    p.append(separator + this.getFormatedNumero(t.getValorJaneiro(), 2));
                    p.append(separator + this.getFormatedNumero(t.getValorFevereiro(), 2));
                    p.append(separator + this.getFormatedNumero(t.getValorMarco(), 2));
                    p.append(separator + this.getFormatedNumero(t.getValorAbril(), 2));
                    p.append(separator + this.getFormatedNumero(t.getValorMaio(), 2));
                    p.append(separator + this.getFormatedNumero(t.getValorJunho(), 2));
                    p.append(separator + this.getFormatedNumero(t.getValorJulho(), 2));
                    p.append(separator + this.getFormatedNumero(t.getValorAgosto(), 2));
                    p.append(separator + this.getFormatedNumero(t.getValorSetembro(), 2));
                    p.append(separator + this.getFormatedNumero(t.getValorOutubro(), 2));
                    p.append(separator + this.getFormatedNumero(t.getValorNovembro(), 2));
                    p.append(separator + this.getFormatedNumero(t.getValorDezembro(), 2));
                    // getValoresMensais also skips the 13th lookup for these three codes. The
                    // field is therefore left empty here rather than written as 000.
                    if(
                            !t.getTipoEvento().equals("RIDAC") &&
                                    !t.getTipoEvento().equals("RIIRP") &&
                                    !t.getTipoEvento().equals("RIAP") ){ // esses codigos não tem 13 salario

                        p.append(separator + this.getFormatedNumero(t.getValorDecimoTerceiro(), 2));
                    }else{
                        p.append(separator);
                    }
                }

                // Closes the event line for every code, including the RTPA and total-only
                // variants.
                p.append(separator + endOfRegister);
            }
        }
    }

    /**
     * Writes the health-plan section. It starts with one PSE header, then gives each operator an
     * OPSE line, followed by its titular and dependent lines.
     */
    private void writterBlocoPSE(PrintWriter p, ArquivoDirf vo, List<BlocoPSE> planosSaude) {

        // With no operators there is no PSE header at all, and the temp file stays empty.
        if (planosSaude == null || planosSaude.isEmpty()) {
            return;
        }

        p.append("PSE");
        p.append(separator + endOfRegister);

        for (BlocoPSE b : planosSaude) {

            p.append("OPSE");
            // The operator CNPJ is parsed and formatted with 14 digits. The business name is cut
            // to 150 characters and the ANS code to 6.
            p.append(separator + this.getFormatedNumero(Long.valueOf(this.getClearString(b.getCnpj())), 0, 14));
            p.append(separator + this.getFormatedString(b.getNomeEmpresarial(), 150));
            p.append(separator + this.getFormatedString(b.getCodigoANS(), 6));
            p.append(separator + endOfRegister);

            // The titulares are written directly under their operator, in the order in which the
            // aggregation methods added them.
            writterBlocoTPSE(b.getTitularesPlano(), p, vo);
        }
    }

    /**
     * Each TPSE line carries the titular's CPF, name and annual amount. The dependents of that
     * titular follow immediately after it.
     */
    private void writterBlocoTPSE(List<BlocoTPSE> titularesPlano, PrintWriter p, ArquivoDirf vo) {

        for (BlocoTPSE b : titularesPlano) {

            p.append("TPSE");
            p.append(separator + this.getFormatedNumero(Long.valueOf(this.getClearString(b.getCpfTitular())), 0, 11));
            p.append(separator + this.getFormatedString(b.getNomeTitular(), 60));

            // Annual amount paid, accumulated in getPlanosSaude or getPlanosSaudePorRateio,
            // written with 2 decimals and no marks.
            p.append(separator + this.getFormatedNumero(b.getValorPagoAno(), 2));
            p.append(separator + endOfRegister);

            // Dependents are looked up by titular CPF and written right after that titular's line.
            createWritterBlockDTPSE(b.getEvento(), b.getCpfTitular(), vo, p);
        }
    }

    /**
     * Formats with exactly numCasasDecimais fraction digits using the shared variableDecimal, then
     * strips commas and dots. This removes both the grouping and the decimal marks in either
     * locale convention. For example, 1234.5 with 2 decimals gives 1,234.50 or 1.234,50, which
     * both end as 123450.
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
     * Returns ToolString.refina applied to the decimal text of the number. Leading zeros of the
     * phone were already lost when the caller parsed it to a long.
     */
    public String getFormatedTelefone(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(numero.toString());
    }

    /**
     * Delegates to ContatoFormatUtil.formataNumero with the given decimal and integer digit
     * counts. Unlike the two-argument overload, it does not use the shared variableDecimal, so it
     * does not depend on gerarArquivoDirf having set that field.
     */
    public String getFormatedNumero(Number numero, int numCasasDecimais, int numCasasInteiras) {
        return ToolString.refina(ContatoFormatUtil.formataNumero(numero, numCasasDecimais, numCasasInteiras));
    }

    /**
     * Compact date form. For example, 15 March 2020 gives 20200315.
     */
    public String getFormatedDate(Date data) {
        return DateUtil.dateToStr(data, "yyyyMMdd");
    }

    /**
     * Cleans text with ContatoFormatUtil.clearStringXml and then cuts it to the given length. A
     * null input gives an empty field, and a 70-character name with limit 60 keeps its first 60
     * characters.
     */
    public String getFormatedString(String nome, int numeroCasas) {

        if (nome == null) {
            return "";
        }

        nome = ContatoFormatUtil.clearStringXml(nome);

        if (nome.length() > numeroCasas) {
            return nome.substring(0, numeroCasas);
        }

        return nome;
    }

    /**
     * Every CPF and CNPJ passes through here before Long.valueOf. Those callers therefore need the
     * result to contain digits only.
     */
    private String getClearString(String st) {
        return ToolString.refina(st);
    }

    /**
     * Classifies an identifier by its cleaned length. An 11-character value gives 4, a
     * 14-character value gives 1, and any other length gives 3.
     */
    public String getTipoInscricao(String cpfCnpj) {

        cpfCnpj = getClearString(cpfCnpj);

        if (cpfCnpj.trim().length() == 11) {
            return "4";
        } else if (cpfCnpj.trim().length() == 14) {
            return "1";
        }
        return "3";
    }

    /**
     * Builds the BPFDEC candidates for the year, using the dataInicial, dataFinal and anoBase
     * fields set by gerarArquivoDirf.
     */
    private List findMovimentacaoColaborades(ArquivoDirf vo) {

        List colaboradores;

        colaboradores = getColaboradores(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), anoBase);

        return colaboradores;
    }

    /**
     * Fills the monthly events of every collaborator in the snapshot. It returns only those left
     * with at least one event, so people whose events were all filtered out disappear from both
     * BPFDEC blocks.
     */
    private List getColaboradores(Date dataInicial, Date dataFinal, Empresa empresa, Long anoBase) {

        List toRet = new ArrayList();

        List<DirfValoresIRRFPer> remu = dirfDados.getValoresIRRF();

        int cont = 1;
        for (BlocoBPFDEC colab : dirfDados.getColaboradores()) {

            System.out.print("\n CONT: " + cont);

            System.out.print(" NOME: " + colab.getNome());

            System.out.println("\tCPF: " + colab.getCpf());
            if (colab.getCpf().equals("11111111111")) {
                System.out.println("");
            }
            // Fills the events of colab in place on the snapshot object. A second call, as made
            // for the SemVinculo block, recomputes them and overwrites the first result.
            getValoresMensais(colab, anoBase, empresa, dataInicial, dataFinal, dirfDados.getTiposEventos(), remu);

            // An empty or null event list, including one cleared by the RTRT threshold rule, drops
            // the collaborator.
            if (colab.getEventos() != null && !colab.getEventos().isEmpty()) {
                toRet.add(colab);
            }

            cont++;
        }

        return toRet;
    }

    /**
     * Concatenates the individual-person blocks into the target file in declaration order. It then
     * deletes the temp files and closes the output last.
     */
    private void apendToSomeFile(File file, Long anoBase, File blocoDIRF, File blocoRESPO, File blocoDECPJ,
                                 File blocoIDREC, File blocoBPFDEC, File blocoPSE, File blocoFIMDIRF,
                                 File blocoIDRECSemVinculo, File blocoBPFDECSemVinculo, File IDRecLucro, File blocoPartLucro) throws FileNotFoundException, IOException {

        // FileOutputStream is opened without append, so any existing content of the target file is
        // replaced.
        OutputStream out = new FileOutputStream(file);

        copy(blocoDIRF, out);
        copy(blocoRESPO, out);
        copy(blocoDECPJ, out);
        copy(blocoIDREC, out);
        copy(blocoBPFDEC, out);

        // The second IDREC and BPFDEC pair is copied only when its IDREC file exists. Its BPFDEC
        // file is created alongside it in gerarArquivoDirf.
        if (blocoIDRECSemVinculo != null) {
            copy(blocoIDRECSemVinculo, out);
            copy(blocoBPFDECSemVinculo, out);
        }
        copy(blocoPSE, out);

        //participação nos lucro
        if (blocoPartLucro != null) {
            copy(IDRecLucro, out);
            copy(blocoPartLucro, out);
        }
        copy(blocoFIMDIRF, out);

        // Temp files are deleted only after every copy has finished. The output stream is closed
        // at the very end.
        blocoDIRF.delete();
        blocoRESPO.delete();
        blocoDECPJ.delete();
        blocoIDREC.delete();

        if (blocoIDRECSemVinculo != null) {
            blocoIDRECSemVinculo.delete();
            blocoBPFDECSemVinculo.delete();
        }

        blocoBPFDEC.delete();
        blocoPSE.delete();

        blocoFIMDIRF.delete();

        // participação nos lucro
        if (blocoPartLucro != null) {
            IDRecLucro.delete();
            blocoPartLucro.delete();
        }

        out.close();
    }

    /**
     * Streams one temp file into the shared output in 1024-byte chunks.
     */
    void copy(File src, OutputStream out) throws IOException {

        InputStream in = new FileInputStream(src);

        // Transfer bytes from in to out
        byte[] buf = new byte[1024];
        int len;
        // read returns -1 at end of file, which ends the loop. The input is closed, but out stays
        // open for the next block.
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
    }

    /**
     * Builds the event rows of one collaborator. The RTIRF row comes first, then one row per event
     * type in the snapshot, then RTPO and RTDP. Each row is kept only if it has a positive value.
     * The RTRT threshold rule can discard the whole list, and the result is stored on b rather
     * than returned.
     */
    private void getValoresMensais(BlocoBPFDEC b, Long anoBase, Empresa empresa, Date dataInicial, Date dataFinal, List<DifTipoEventosRemPeriodo> tiposRem, List<DirfValoresIRRFPer> rem) {
        List valores = new ArrayList();
        Double valor = 0.0;
        Double valorDecTerceiro;
        Double valorRTRT = 0.0;
        Double valorIRRF = 0.0;

        if(b.getCpf().equals("11111111111")){
            System.out.println("");
        }

        // The income-tax row is built first from the snapshot. Its total later decides, together
        // with RTRT, whether the collaborator's events are kept.
        TipoEventoBlocoBPFDEC tt = getTipoEventoImpostoRenda(b);
        if (validarTipoEventoBlocoBPFDEC(tt)) {
            valores.add(tt);

            valorIRRF = totalTipoEventoBlocoBPFDEC(tt);
        }

        boolean continua = true;

        // RTIRF, RTPO and RTDP are skipped in this loop because their rows are built by dedicated
        // methods before and after it.
        for (DifTipoEventosRemPeriodo tpRem : tiposRem) {

            String codigo = tpRem.getTipoEventoDirf().getCodigo();
            if (codigo.equals("RTIRF") || codigo.equals("RTPO") || codigo.equals("RTDP")) {
                continue;
            }

            TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
            t.setTipoEvento(codigo);

            // Maps each month number to the summed amount for this code and collaborator. Months
            // without payments keep the row's default value.
            HashMap hash = getRemuneracoesColaboradorTotal(b, anoBase, empresa, tpRem.getTipoEventoDirf(), tpRem.getBasesTrib(), tpRem.getValoresIndenizatorios(), tpRem.getOutrasBases());

            // Amounts are stored as absolute values, so a negative monthly sum of -50 becomes 50.
            if (hash.get((Integer) 1) != null) {
                valor = (Double) hash.get((Integer) 1);
                t.setValorJaneiro(Math.abs(valor));
            }

            if (hash.get((Integer) 2) != null) {
                valor = (Double) hash.get((Integer) 2);
                t.setValorFevereiro(Math.abs(valor));
            }

            if (hash.get((Integer) 3) != null) {
                valor = (Double) hash.get((Integer) 3);
                t.setValorMarco(Math.abs(valor));
            }

            if (hash.get((Integer) 4) != null) {
                valor = (Double) hash.get((Integer) 4);
                t.setValorAbril(Math.abs(valor));
            }

            if (hash.get((Integer) 5) != null) {
                valor = (Double) hash.get((Integer) 5);
                t.setValorMaio(Math.abs(valor));
            }

            if (hash.get((Integer) 6) != null) {
                valor = (Double) hash.get((Integer) 6);
                t.setValorJunho(Math.abs(valor));
            }

            if (hash.get((Integer) 7) != null) {
                valor = (Double) hash.get((Integer) 7);
                t.setValorJulho(Math.abs(valor));
            }

            if (hash.get((Integer) 8) != null) {
                valor = (Double) hash.get((Integer) 8);
                t.setValorAgosto(Math.abs(valor));
            }

            if (hash.get((Integer) 9) != null) {
                valor = (Double) hash.get((Integer) 9);
                t.setValorSetembro(Math.abs(valor));
            }

            if (hash.get((Integer) 10) != null) {
                valor = (Double) hash.get((Integer) 10);
                t.setValorOutubro(Math.abs(valor));
            }

            if (hash.get((Integer) 11) != null) {
                valor = (Double) hash.get((Integer) 11);
                t.setValorNovembro(Math.abs(valor));
            }

            if (hash.get((Integer) 12) != null) {
                valor = (Double) hash.get((Integer) 12);
                t.setValorDezembro(Math.abs(valor));
            }

            valorDecTerceiro = 0.0;
            // For the remaining codes, the 13th value is the sum of the event type's valores13
            // entries for this CPF and collaborator type.
            if (!codigo.equals("RIDAC") && !codigo.equals("RIIRP") && !codigo.equals("RIAP")) {// não precisa ir para esses codigos
                valorDecTerceiro = getRemuneracoes13SalarioFinal(b, tpRem.getTipoEventoDirf());
                Double valorAux = Math.abs(valorDecTerceiro);
                t.setValorDecimoTerceiro(valorAux);
            }

            // Rows with no positive value are left out, so they produce no line in the file.
            if (validarTipoEventoBlocoBPFDEC(t)) {
                valores.add(t);
            }

            // This stays zero for every code except RTRT, so the check below can only fire on the
            // RTRT iteration.
            Double valorAVerificar = 0.0;

            if (t.getTipoEvento().equals("RTRT")) {
                valorRTRT = totalTipoEventoBlocoBPFDEC(t);
                if (b.getTipoColaborador().equals(EnumConstTipoColaborador.AUTONOMO.getValue()) || b.getTipoColaborador().equals(EnumConstTipoColaborador.AUTONOMO_FRETE.getValue())) {
                    valorAVerificar = valorVincEmpregaticioNAO;
                } else {
                    valorAVerificar = valorVincEmpregaticioSIM;
                }
            }

            // With no withheld tax and an RTRT total below the threshold, the loop stops and every
            // event is discarded. For example, an IRRF total of 0, an RTRT total of 20000 and a
            // threshold of 30000 clear the list, while any positive IRRF keeps it regardless of
            // the RTRT total.
            if (valorIRRF <= 0 && valorRTRT < valorAVerificar) {
                continua = false;
                break;
            }
        }

        // The social-security and dependents rows are added after the loop, so they follow the
        // other codes in the output.
        TipoEventoBlocoBPFDEC t = getTipoEventoPrevidenciaSocial(b, anoBase, empresa);
        if (validarTipoEventoBlocoBPFDEC(t)) {
            valores.add(t);
        }
        t = getTipoEventoDependentes(b, anoBase, empresa);
        if (validarTipoEventoBlocoBPFDEC(t)) {
            valores.add(t);
        }

        // The RTPO and RTDP rows were still computed when continua is false, but the collaborator
        // receives an empty list.
        if(continua) {
            b.setEventos(valores);
        }else{
            b.setEventos(new ArrayList());
        }
    }

    /**
     * Returns the first day of the month of data, keeping the time of day. For example, 17
     * February gives 1 February. A null input gives null.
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
     * Returns the last day of the month of data, taking leap years into account. For example, any
     * day of February 2020 gives 29 February. A null input gives null.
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

    /**
     * Sums this collaborator's amounts for one event code by payment month. The key is the month
     * number from DateUtil.monthFromDate, and getValoresMensais reads keys 1 to 12.
     */
    private HashMap getRemuneracoesColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa, TipoEventoDirf tipoEventoDirf,
                                                    List<DirfRemuneracoesPeriodo> basesTrib, List<DirfRemuneracoesPeriodo> valoresIndenizatorios, List<DirfRemuneracoesPeriodo> outrasBases) {
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());

        if(b.getCpf().equals("22222222222")){
            System.out.println("");
        }

        // The source list is chosen by code, and entries are matched on both CPF and collaborator
        // type. The same CPF registered under two types therefore gets separate totals.
        List<DirfRemuneracoesPeriodo> ret = getRemuneracoesPorPeriodos(b.getCpf(), tipoEventoDirf, basesTrib, valoresIndenizatorios, outrasBases, b.getTipoColaborador());

        HashMap newHash = new HashMap();
        for (DirfRemuneracoesPeriodo aux : ret) {
            Date dataPagamento = aux.getDataPagamento();
            Double valor = aux.getValor();

            int mes = DateUtil.monthFromDate(dataPagamento);

            // Repeated months accumulate. For example, March payments of 100 and 50 give 150 under
            // key 3.
            if (newHash.get((Integer) mes) != null) {
                Double valorAnt = (Double) newHash.get((Integer) mes);
                newHash.put((Integer) mes, valorAnt + valor);
            } else {
                newHash.put((Integer) mes, valor);
            }
        }

        return newHash;
    }

    /**
     * RTRT reads the taxable bases, RIIRP reads the indemnity values, and every other code reads
     * outrasBases. Each list is filtered to the given CPF and collaborator type.
     */
    private List<DirfRemuneracoesPeriodo> getRemuneracoesPorPeriodos(String cpf, TipoEventoDirf tipoEventoDirf,
                                                                     List<DirfRemuneracoesPeriodo> basesTrib, List<DirfRemuneracoesPeriodo> valoresIndenizatorios, List<DirfRemuneracoesPeriodo> outrasBases, Long tipoColaborador) {

        if (tipoEventoDirf.getCodigo().equals("RTRT")) {
            return basesTrib.stream().filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).collect(Collectors.toList());
        } else if (tipoEventoDirf.getCodigo().equals("RIIRP")) {
            return valoresIndenizatorios.stream().filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).collect(Collectors.toList());
        }
        return outrasBases.stream().filter(i -> Objects.equals(i.getCpf(), cpf) && Objects.equals(i.getTipoColaborador(), tipoColaborador)).collect(Collectors.toList());
    }

    /**
     * An indicator of 1 gives S, and any other value gives N.
     */
    private String getSimOrNao(Short indicador) {
        if (indicador.shortValue() == 1) {
            return "S";
        }
        return "N";
    }

    /**
     * Chooses the source of the health-plan amounts for the year and returns BlocoPSE operators
     * with their titulares.
     */
    private List findMovimentacoesPlanosSaude(ArquivoDirf vo) {

        Long anoBase = vo.getAnoBase();
        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());

        // Flag 0 reads plan events from payroll items. Any other value reads from the rate-sharing
        // records.
        if (vo.getEmpresaRh().getBuscarPlanoSaudePorRateio().equals((short) 0)) {
            List tipoEventos = getTipoEventosDirfPlanosSaude();
            List planos = getPlanosSaude(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), tipoEventos);
            return planos;
        } else {
            List planos = new ArrayList();
            List tipoEventos = getTipoEventosDirfPlanosSaudePorRateio();
            planos = getPlanosSaudePorRateio(dataInicial, dataFinal, vo.getEmpresaRh().getEmpresa(), tipoEventos);
            return planos;
        }
    }

    /**
     * Loads the DeParaTipoEventoDirf mappings whose DIRF event code is PSE.
     */
    private List getTipoEventosDirfPlanosSaudePorRateio() {

        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " from DeParaTipoEventoDirf d where  d.tipoEventoDirf.codigo = :planoSaude";

        Query q = s.createQuery(hql);
        q.setString("planoSaude", "PSE");

        return q.list();
    }

    /**
     * Same as the rate-sharing lookup, but limited to mappings whose eventoDependentePSE is 0.
     */
    private List getTipoEventosDirfPlanosSaude() {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " from DeParaTipoEventoDirf d where d.eventoDependentePSE = 0 and d.tipoEventoDirf.codigo = :planoSaude";

        Query q = s.createQuery(hql);
        q.setString("planoSaude", "PSE");

        return q.list();
    }

    /**
     * Queries the payroll items of the company group in the year whose event maps to PSE. The rows
     * are grouped by operator, titular, event type and month. The method builds one BlocoPSE per
     * operator CNPJ and accumulates the annual amount per titular under it.
     */
    private List getPlanosSaude(Date dataInicial, Date dataFinal, Empresa empresa, List tipoEventos) {

        List convenios = new ArrayList();

        // With a null type list nothing is queried and an empty list is returned.
        if (tipoEventos != null) {

            Session s = CoreBdUtil.getInstance().getSession();

            String hql
                    = " select  i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome as NOME_CONVENIO, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj as CNPJ_CONVENIO, "
                    + "i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS as CODIGO_CONVENIO, "
                    + "sum(i.valor) as VALOR_EVENTO, "
                    + "i.movimentoFolha.colaborador.pessoa.complemento.cnpj as CPF_COLABORADOR, "
                    + "i.movimentoFolha.colaborador.pessoa.nome as NOME_COLABORADOR, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento as TIPO_EVENTO, "
                    + "extract(month from i.movimentoFolha.aberturaPeriodo.dataPagamento)  as MES "
                    + "from ItemMovimentoFolha i "
                    + "where "
                    + "      i.movimentoFolha.aberturaPeriodo.dataPagamento              >= :dataInicial and "
                    + "i.movimentoFolha.aberturaPeriodo.dataPagamento              <= :dataFinal and "
                    + "i.movimentoFolha.empresa.empresaDados.grupoEmpresa           = :grupoEmpresa and "
                    + "exists (select dePara.identificador "
                    + "         from DeParaTipoEventoDirf dePara "
                    + "         where "
                    + "         dePara.evento.identificador = i.eventoColaborador.tipoCalculoEvento.evento "
                    + "         and "
                    + "         dePara.tipoEventoDirf.codigo = :codigoPlanoSaude "
                    + "         and "
                    + "         dePara.eventoDependentePSE = 0) "
                    + " group by  i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome, i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj, i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS, i.movimentoFolha.colaborador.pessoa.complemento.cnpj,  i.movimentoFolha.colaborador.pessoa.nome, i.eventoColaborador.tipoCalculoEvento.evento.tipoEvento, extract(month from i.movimentoFolha.aberturaPeriodo.dataPagamento) "
                    + " order by i.movimentoFolha.colaborador.pessoa.complemento.cnpj,i.eventoColaborador.tipoCalculoEvento.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj ";

            Query q = s.createQuery(hql);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
            q.setString("codigoPlanoSaude", "PSE");
            // Rows come back as maps keyed by the HQL aliases, which both loops below read.
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

            List lista = q.list();
            boolean achou = false;

            // First pass: collects the distinct operators by CNPJ, keeping the name and ANS code
            // of the first row seen for each.
            for (Object obj : lista) {

                HashMap hashTitular = (HashMap) obj;

                for (Object ob : convenios) { // evita repetidos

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

                // Reset for each row, so the next row searches the operator list from scratch.
                achou = false;
            }

            // Operators are sorted by CNPJ string, which fixes the OPSE order in the file.
            convenios = getOrdenarConvenio(convenios);

            List aux = new ArrayList();

            if (lista != null && lista != null) {

                for (Object ob : lista) {

                    HashMap hashTitular = (HashMap) ob;

                    Double valor = (Double) hashTitular.get("VALOR_EVENTO");

                    // Amounts are taken as absolute values, and zero rows add no titular.
                    valor = Math.abs(valor);

                    if (valor > 0) {

                        String cpf = (String) hashTitular.get("CPF_COLABORADOR");
                        String nome = (String) hashTitular.get("NOME_COLABORADOR");
                        String cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");

                        // Collaborators with no IRRF withheld in the year are left out of every
                        // operator.
                        if (!getValorIrrf(cpf, dataInicial, dataFinal)) {
                            continue;
                        }

                        for (Object obj : convenios) {

                            BlocoPSE blocoPSE = (BlocoPSE) obj;

                            if (blocoPSE.getCnpj().equals(cnpjConvenio)) {

                                // A repeated CPF under the same operator adds to its annual amount
                                // instead of creating a second TPSE. For example, rows of 120 for
                                // March and 130 for April give one titular with 250.
                                if (!verificarExistencia(blocoPSE.getTitularesPlano(), cpf, valor)) {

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
     * Sums the collaborator's INSS per payment month under Integer keys. The 13th-salary INSS of
     * all rows goes under the single String key 13SAL.
     */
    private HashMap getRemuneracoesPrevidenciaSocialColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {

        List<DirfValoresInssPer> h = getRemuneracoesPrevidenciaSocialPorPeriodos(b.getCpf(), b.getTipoColaborador());

        HashMap newHash = new HashMap();
        for (DirfValoresInssPer aux : h) {
            Date dataPagamento = aux.getDataPagamento();

            int mes = DateUtil.monthFromDate(dataPagamento);

            // The month slot is seeded with zero so the addition below always has a prior value.
            // For example, rows of 80 and 20 in May give 100 under key 5.
            if (newHash.get((Integer) mes) == null) {
                newHash.put((Integer) mes, (Double) 0.00);
            }

            // valor normal
            Double valorAnt = (Double) newHash.get((Integer) mes);
            newHash.put((Integer) mes, valorAnt + aux.getValorInss());

            // 13 salario
            if (newHash.get("13SAL") == null) {
                newHash.put("13SAL", (Double) 0.00);
            }

            valorAnt = (Double) newHash.get("13SAL");
            newHash.put("13SAL", valorAnt + aux.getValorInss13());
        }

        return newHash;
    }

    /**
     * Returns the dependent count of the collaborator per payment month, as a double, taken from
     * the snapshot. Only CPF is matched, not collaborator type.
     */
    private HashMap getRemuneracoesDependentesColaboradorTotal(BlocoBPFDEC b, Long anoBase, Empresa empresa) {

        List<DirfDependentes> dep = dirfDados.getDependentes().stream().filter(i -> Objects.equals(i.getCpf(), b.getCpf())).collect(Collectors.toList());

        HashMap newHash = new HashMap();
        for (DirfDependentes d : dep) {
            Date dataPagamento = d.getDataPagamento();
            Short valor = d.getNrDependentes();

            int mes = DateUtil.monthFromDate(dataPagamento);

            // put overwrites, so when two rows share a month the count of the later one is kept
            // rather than their sum.
            newHash.put((Integer) mes, valor.doubleValue());
        }

        return newHash;
    }

    /**
     * Builds the RTPO row from the INSS map. Values are copied as summed, with no absolute value
     * applied, and months without data stay at the row's default.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoPrevidenciaSocial(BlocoBPFDEC b, Long anoBase, Empresa empresa) {

        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        t.setTipoEvento("RTPO");

        HashMap hash = getRemuneracoesPrevidenciaSocialColaboradorTotal(b, anoBase, empresa);

        if (hash.get((Integer) 1) != null) {
            t.setValorJaneiro((Double) hash.get((Integer) 1));
        }

        if (hash.get((Integer) 2) != null) {
            t.setValorFevereiro((Double) hash.get((Integer) 2));
        }

        if (hash.get((Integer) 3) != null) {
            t.setValorMarco((Double) hash.get((Integer) 3));
        }

        if (hash.get((Integer) 4) != null) {
            t.setValorAbril((Double) hash.get((Integer) 4));
        }

        if (hash.get((Integer) 5) != null) {
            t.setValorMaio((Double) hash.get((Integer) 5));
        }

        if (hash.get((Integer) 6) != null) {
            t.setValorJunho((Double) hash.get((Integer) 6));
        }

        if (hash.get((Integer) 7) != null) {
            t.setValorJulho((Double) hash.get((Integer) 7));
        }

        if (hash.get((Integer) 8) != null) {
            t.setValorAgosto((Double) hash.get((Integer) 8));
        }

        if (hash.get((Integer) 9) != null) {
            t.setValorSetembro((Double) hash.get((Integer) 9));
        }

        if (hash.get((Integer) 10) != null) {
            t.setValorOutubro((Double) hash.get((Integer) 10));
        }

        if (hash.get((Integer) 11) != null) {
            t.setValorNovembro((Double) hash.get((Integer) 11));
        }

        if (hash.get((Integer) 12) != null) {
            Double valorInss = (Double) hash.get((Integer) 12);
            t.setValorDezembro((Double) valorInss);
        }

        if (hash.get("13SAL") != null) {
            t.setValorDecimoTerceiro((Double) hash.get("13SAL"));
        }

        return t;
    }

    /**
     * Builds the RTDP row by turning monthly dependent counts into amounts through a fixed
     * multiplier.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoDependentes(BlocoBPFDEC b, Long anoBase, Empresa empresa) {

        Date dataInicial = DateUtil.strToDate("01/01/" + anoBase.toString());
        Date dataFinal = DateUtil.strToDate("31/12/" + anoBase.toString());

        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();
        t.setTipoEvento("RTDP");

        HashMap hash = getRemuneracoesDependentesColaboradorTotal(b, anoBase, empresa);

        if (hash.get((Integer) 1) != null) {
            // Each month's dependent count is multiplied by 189.59. For example, 2 dependents give
            // 379.18.
            t.setValorJaneiro((Double) hash.get((Integer) 1) * 189.59);
        }

        if (hash.get((Integer) 2) != null) {
            t.setValorFevereiro((Double) hash.get((Integer) 2) * 189.59);
        }

        if (hash.get((Integer) 3) != null) {
            t.setValorMarco((Double) hash.get((Integer) 3) * 189.59);
        }

        if (hash.get((Integer) 4) != null) {
            t.setValorAbril((Double) hash.get((Integer) 4) * 189.59);
        }

        if (hash.get((Integer) 5) != null) {
            t.setValorMaio((Double) hash.get((Integer) 5) * 189.59);
        }

        if (hash.get((Integer) 6) != null) {
            t.setValorJunho((Double) hash.get((Integer) 6) * 189.59);
        }

        if (hash.get((Integer) 7) != null) {
            t.setValorJulho((Double) hash.get((Integer) 7) * 189.59);
        }

        if (hash.get((Integer) 8) != null) {
            t.setValorAgosto((Double) hash.get((Integer) 8) * 189.59);
        }

        if (hash.get((Integer) 9) != null) {
            t.setValorSetembro((Double) hash.get((Integer) 9) * 189.59);
        }

        if (hash.get((Integer) 10) != null) {
            t.setValorOutubro((Double) hash.get((Integer) 10) * 189.59);
        }

        if (hash.get((Integer) 11) != null) {
            t.setValorNovembro((Double) hash.get((Integer) 11) * 189.59);
        }

        if (hash.get((Integer) 12) != null) {
            t.setValorDezembro((Double) hash.get((Integer) 12) * 189.59);
            // The 13th value repeats December's amount. A collaborator with dependents only before
            // December therefore has no 13th RTDP value.
            t.setValorDecimoTerceiro((Double) hash.get((Integer) 12) * 189.59);
        }

        return t;
    }

    /**
     * Builds the RTIRF row by adding, for each snapshot entry matching CPF and collaborator type,
     * the salary, vacation and termination IRRF into the entry's month.
     */
    private TipoEventoBlocoBPFDEC getTipoEventoImpostoRenda(BlocoBPFDEC b) {

        TipoEventoBlocoBPFDEC t = new TipoEventoBlocoBPFDEC();

        t.setTipoEvento("RTIRF");

        List<DirfValoresIRRFPer> filter = dirfDados.getValoresIRRF().stream().filter(i -> Objects.equals(b.getCpf(), i.getCpf()) && Objects.equals(b.getTipoColaborador(), i.getTipoColaborador())).collect(Collectors.toList());

        for (DirfValoresIRRFPer rem : filter) {

            // The three withholdings are added together. For example, 50 on salary, 30 on vacation
            // and 0 on termination give 80 in that month.
            double tot = rem.getValorIRRF() + rem.getValorIRRFFerias() + rem.getValorIRRFRescisao();

            switch (rem.getMes()) {
                case 1:
                    t.setValorJaneiro(t.getValorJaneiro() + tot);
                    break;
                case 2:
                    t.setValorFevereiro(t.getValorFevereiro() + tot);
                    break;
                case 3:
                    t.setValorMarco(t.getValorMarco() + tot);
                    break;
                case 4:
                    t.setValorAbril(t.getValorAbril() + tot);
                    break;
                case 5:
                    t.setValorMaio(t.getValorMaio() + tot);
                    break;
                case 6:
                    t.setValorJunho(t.getValorJunho() + tot);
                    break;
                case 7:
                    t.setValorJulho(t.getValorJulho() + tot);
                    break;
                case 8:
                    t.setValorAgosto(t.getValorAgosto() + tot);
                    break;
                case 9:
                    t.setValorSetembro(t.getValorSetembro() + tot);
                    break;
                case 10:
                    t.setValorOutubro(t.getValorOutubro() + tot);
                    break;
                case 11:
                    t.setValorNovembro(t.getValorNovembro() + tot);
                    break;
                case 12:
                    t.setValorDezembro(t.getValorDezembro() + tot);
                    break;
            }
            // IRRF on the 13th salary is summed from every entry, whatever its month. An entry
            // with a month outside 1 to 12 adds only to this value.
            t.setValorDecimoTerceiro(t.getValorDecimoTerceiro() + rem.getValorIRRF13());
        }

        return t;
    }

    /**
     * True when at least one of the thirteen values is strictly positive. A row that is all zeros
     * or all negative is treated as empty and dropped.
     */
    private boolean validarTipoEventoBlocoBPFDEC(TipoEventoBlocoBPFDEC t) {

        boolean returnar = true;

        if (!(t.getValorJaneiro() > 0)
                && !(t.getValorFevereiro() > 0)
                && !(t.getValorMarco() > 0)
                && !(t.getValorAbril() > 0)
                && !(t.getValorMaio() > 0)
                && !(t.getValorJunho() > 0)
                && !(t.getValorJulho() > 0)
                && !(t.getValorAgosto() > 0)
                && !(t.getValorSetembro() > 0)
                && !(t.getValorOutubro() > 0)
                && !(t.getValorNovembro() > 0)
                && !(t.getValorDezembro() > 0)
                && !(t.getValorDecimoTerceiro() > 0)) {
            returnar = false;
        }
        return returnar;
    }

    /**
     * Plain sum of the twelve months and the 13th value, with no rounding. It is used for the IRRF
     * and RTRT totals that decide whether events are kept.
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
     * Returns at most one IRRF table whose validity lies fully inside the given range, or null
     * when none does.
     */
    private TabelaIRRF findTabelaIRRF(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " from TabelaIRRF t  where t.dataInicial >= :dataInicial and t.dataFinal <= :dataFinal";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setMaxResults(1);

        return (TabelaIRRF) q.uniqueResult();
    }

    /**
     * Writes DTPSE lines for one titular only when the query finds dependents for that titular.
     */
    private void createWritterBlockDTPSE(Evento evento, String cpfTitular, ArquivoDirf vo, PrintWriter p) {

        List<BlocoDTPSE> dependentes = findDependentesPlanoSaude(evento, cpfTitular, vo);
        if (dependentes.isEmpty()) {
            return;
        }

        writterBlocoDTPSE(p, dependentes);
    }

    /**
     * Sums the dependent plan amounts of the rate-sharing records for the titular's CPF within the
     * base year. The sums are grouped per dependent and ordered by birth date and then CPF, which
     * is the order of the DTPSE lines.
     */
    private List<BlocoDTPSE> findDependentesPlanoSaude(Evento evento, String cpfTitular, ArquivoDirf vo) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql
                = " select sum(i.valorPlanoDependente) as VALOR, "
                + "i.dependente.dataNascimnento as DATA_NASCIMENTO, "
                + "i.dependente.cpf as CPF, "
                + "i.dependente.nome as NOME, d.codigo as DEPENDENCIA  "
                + "from ItemCadastroDependentePlanoSaude i left join i.dependente.tipoParentesco t left join t.dependenciaTipoParentesco d "
                + "where  i.itemCadastroRateio.colaborador.pessoa.complemento.cnpj = :cpfTitular "
                + " and i.itemCadastroRateio.rateioPlanoSaude.rateioValoresDirf.periodoApuracao between :dataInicial and :dataFinal"
                + " group by i.dependente.dataNascimnento, i.dependente.cpf, i.dependente.nome, d.codigo "
                + " order by  i.dependente.dataNascimnento, i.dependente.cpf "; //colocar por data de nascimento

        Query q = s.createQuery(hql);
        // The bounds are built from anoBase directly. For example, 2020 gives 01/01/2020 and
        // 31/12/2020.
        q.setDate("dataInicial", DateUtil.strToDate("01/01/" + vo.getAnoBase()));
        q.setDate("dataFinal", DateUtil.strToDate("31/12/" + vo.getAnoBase()));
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
     * One DTPSE line per dependent. Each line holds the CPF, birth date, name, dependency code and
     * annual amount.
     */
    private void writterBlocoDTPSE(PrintWriter p, List<BlocoDTPSE> dependentes) {

        for (BlocoDTPSE b : dependentes) {
            p.append("DTPSE");
            // The dependent CPF is cleaned and cut to 11 characters as text. Unlike the titular
            // CPF, it is not parsed as a number.
            p.append(separator + getFormatedString(ToolString.refina(b.getCpfDependente()), 11));
            p.append(separator + getFormatedDate(b.getDataNascimento()));
            p.append(separator + getFormatedString(b.getNome(), 60));

            // The dependency code comes from the left-joined dependency record. When it is null,
            // the fixed code 04 is written.
            if (b.getRelacaoDependencia() != null) {
                p.append(separator + getFormatedString(b.getRelacaoDependencia(), 2));
            } else {
                p.append(separator + getFormatedString("04", 2));
            }
            p.append(separator + getFormatedNumero(b.getValor(), 2));
            p.append(separator + endOfRegister);
        }
    }

    /**
     * Fails the run with an ExceptionService if any TipoParentesco has no dependency record. An
     * empty or null list passes.
     */
    private void isValidTipoParentesco() throws ExceptionService {

        List lista = (List) Service.simpleFindAll(DAOFactory.getInstance().getTipoParentescoDAO());

        if (lista == null || lista.isEmpty()) {
            return;
        }

        for (Object o : lista) {
            TipoParentesco t = (TipoParentesco) o;
            if (t.getDependenciaTipoParentesco() == null) {
                throw new ExceptionService("Primeiro revise os cadastros de Tipo Parentesco!");
            }
        }
    }

    /**
     * Sums the twelve months and the 13th value and rounds to 2 decimals. This is the single
     * annual figure written for RIO and RIL96.
     */
    private Double getValorTotalLinha(TipoEventoBlocoBPFDEC t) {
        Double ret
                = t.getValorJaneiro()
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
     * True only when the payroll movements of the CPF in periods inside the range have a positive
     * sum of 13th-salary, vacation and salary IRRF.
     */
    private boolean getValorIrrf(String cpf, Date dataInicio, Date dataFinal) {
        String hql
                = " select coalesce(sum(mov.vrIrrf13Sal + mov.vrIrrfFerias + mov.vrIrrfSalario ),0) "
                + "from MovimentoFolha mov "
                + " where "
                + " mov.aberturaPeriodo.dataInicio >= :dataInicio "
                + " and  mov.aberturaPeriodo.dataFinal <= :dataFinal "
                + " and  mov.colaborador.pessoa.complemento.cnpj = :cnpj ";

        // coalesce turns an empty match into 0 instead of null, so the comparison below always has
        // a number.
        Double valorIrrf = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery(hql)
                .setDate("dataInicio", dataInicio)
                .setDate("dataFinal", dataFinal)
                .setString("cnpj", cpf)
                .uniqueResult();

        if (valorIrrf <= 0) {
            return false;
        }
        return true;
    }

    private void getDadosBeneficiarioPensao(String cpf, PrintWriter p) {

    }

    /**
     * Reads titular plan amounts from the rate-sharing records of the company group in the year.
     * Operators are collected by CNPJ, then the amounts are netted per CPF and operator and turned
     * into one TPSE per pair.
     */
    private List getPlanosSaudePorRateio(Date dataInicial, Date dataFinal, Empresa empresa, List tipoEventos) {

        List convenios = new ArrayList();

        String hql
                = " select  i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome as NOME_CONVENIO,  "
                + "i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj as CNPJ_CONVENIO, "
                + "i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS as CODIGO_CONVENIO, "
                + "i.valorPlanoSaudeTitular as VALOR_EVENTO, i.colaborador.pessoa.complemento.cnpj as CPF_COLABORADOR, "
                + "i.colaborador.pessoa.nome as NOME_COLABORADOR, i.rateioPlanoSaude.eventoPlanoSaude.evento.tipoEvento as TIPO_EVENTO, "
                + "extract(month from i.rateioPlanoSaude.rateioValoresDirf.periodoApuracao)  as MES "
                + "from ItemCadastroRateioValorPlanoSaude i  "
                + "where  i.rateioPlanoSaude.rateioValoresDirf.periodoApuracao between :dataInicial and :dataFinal  and   "
                + "i.colaborador.empresa.empresaDados.grupoEmpresa = :grupoEmpresa  "
                + "group by  i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.nome , "
                + " i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.pessoa.complemento.cnpj , "
                + "i.rateioPlanoSaude.eventoPlanoSaude.evento.deParaTipoEventoDirf.convenioPlanoSaude.codigoANS , "
                + "i.valorPlanoSaudeTitular , "
                + " i.colaborador.pessoa.complemento.cnpj , "
                + "i.colaborador.pessoa.nome,"
                + "\n i.rateioPlanoSaude.eventoPlanoSaude.evento.tipoEvento , "
                + "extract(month from i.rateioPlanoSaude.rateioValoresDirf.periodoApuracao)  "
                + " order by i.colaborador.pessoa.complemento.cnpj";

        Session s = CoreBdUtil.getInstance().getSession();

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", empresa.getGrupoEmpresa());
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List lista = q.list();
        boolean achou = false;

        for (Object obj : lista) {
            HashMap hashTitular = (HashMap) obj;

            for (Object ob : convenios) { // evita repetidos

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

        // Working list of per-CPF, per-operator totals, held as maps with a VALOR_TOTAL entry.
        List aux = new ArrayList();

        if (lista != null) {

            achou = false;

            Double provento = 0.0;
            Double desconto = 0.0;

            for (Object ob : lista) {

                HashMap hashTitular = (HashMap) ob;

                Double valor = (Double) hashTitular.get("VALOR_EVENTO");
                String cpf = (String) hashTitular.get("CPF_COLABORADOR");
                String cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");

                // Rows with a non-positive amount are marked as found, so they neither create nor
                // change an entry.
                if (valor > 0) {

                    for (Object objj : aux) {

                        HashMap hashRetorno = (HashMap) objj;

                        String cpfAux = (String) hashRetorno.get("CPF_COLABORADOR");
                        String cnpjConvenioAux = (String) hashRetorno.get("CNPJ_CONVENIO");

                        // Provento rows add to the running total and all other event types
                        // subtract from it. For example, a 300 provento followed by a 50 desconto
                        // for the same CPF and operator gives 250.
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

                // The first positive row of a CPF and operator pair starts a new entry at zero and
                // applies its own amount with the same provento and desconto rule.
                if (!achou) {

                    HashMap hashRetorno = new HashMap();

                    hashRetorno.put("NOME_CONVENIO", hashTitular.get("NOME_CONVENIO"));
                    hashRetorno.put("CNPJ_CONVENIO", hashTitular.get("CNPJ_CONVENIO"));
                    hashRetorno.put("CODIGO_CONVENIO", hashTitular.get("CODIGO_CONVENIO"));
                    hashRetorno.put("CPF_COLABORADOR", hashTitular.get("CPF_COLABORADOR"));
                    hashRetorno.put("NOME_COLABORADOR", hashTitular.get("NOME_COLABORADOR"));
                    hashRetorno.put("VALOR_TOTAL", 0.00);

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

        if (lista == null) {
            return convenios;
        }

        for (Object ob : aux) {

            HashMap hashTitular = (HashMap) ob;

            Double valor = (Double) hashTitular.get("VALOR_TOTAL");

            // The net total is taken as an absolute value, so a net of -40 is reported as 40, and
            // a net of zero adds no titular.
            valor = Math.abs(valor);

            if (valor > 0) {

                String cpf = (String) hashTitular.get("CPF_COLABORADOR");
                String nome = (String) hashTitular.get("NOME_COLABORADOR");
                String cnpjConvenio = (String) hashTitular.get("CNPJ_CONVENIO");

                for (Object obj : convenios) {

                    BlocoPSE blocoPSE = (BlocoPSE) obj;

                    if (blocoPSE.getCnpj().equals(cnpjConvenio)) {

                        // Each aggregated entry becomes its own titular. Here operators are not
                        // re-sorted and titulares are not checked against the IRRF condition.
                        BlocoTPSE t = new BlocoTPSE();

                        t.setCpfTitular(cpf);
                        t.setNomeTitular(nome);
                        t.setValorPagoAno(valor);

                        blocoPSE.getTitularesPlano().add(t);
                    }

                }

            }
        }

        return convenios;
    }

    /**
     * Sums the 13th-salary values of the collaborator for one event type, matching CPF and
     * collaborator type.
     */
    private Double getRemuneracoes13SalarioFinal(BlocoBPFDEC b, TipoEventoDirf tipoEventoDirf) {

        Optional<DifTipoEventosRemPeriodo> aux = dirfDados.getTiposEventos().stream()
                .filter(i -> Objects.equals(i.getTipoEventoDirf(), tipoEventoDirf)).findFirst();

        // Throws NoSuchElementException when no snapshot entry has this event type.
        DifTipoEventosRemPeriodo ret = aux.get();

        return ret.getValores13().stream().
                filter(j -> Objects.equals(b.getCpf(), j.getCpf())
                        && Objects.equals(b.getTipoColaborador(), j.getTipoColaborador()))
                .mapToDouble((i -> i.getValor())).sum();
    }

    /**
     * Snapshot INSS entries for one CPF and collaborator type, in snapshot order.
     */
    private List<DirfValoresInssPer> getRemuneracoesPrevidenciaSocialPorPeriodos
            (String cpf, Long tipoColaborador) {
        return dirfDados.getValoresINSS().stream().
                filter(i -> Objects.equals(cpf, i.getCpf()) && Objects.equals(tipoColaborador, i.getTipoColaborador())).collect(Collectors.toList());
    }

    /**
     * When the CPF is already a titular, the amount is added to that titular's annual total and
     * true is returned. Otherwise the list is left unchanged and false is returned.
     */
    private boolean verificarExistencia(List<BlocoTPSE> titularesPlano, String cpf, Double valor) {

        for (BlocoTPSE blocoTPSE : titularesPlano) {

            if (blocoTPSE.getCpfTitular().equals(cpf)) {
                Double valorPago = blocoTPSE.getValorPagoAno()  + valor;
                blocoTPSE.setValorPagoAno(valorPago);
                return true;
            }
        }

        return false;
    }

    /**
     * True as soon as one snapshot collaborator is none of EMPREGADO, MENOR_APRENDIZ or
     * SOCIO_DIRETOR. This decides whether the second IDREC and BPFDEC pair is built.
     */
    private boolean existeSemVinculo() {

        for ( BlocoBPFDEC bloco:  dirfDados.getColaboradores() ) {
            if ( !bloco.getTipoColaborador().equals(EnumConstTipoColaborador.EMPREGADO.getValue()) &&
                    !bloco.getTipoColaborador().equals(EnumConstTipoColaborador.MENOR_APRENDIZ.getValue()) &&
                    !bloco.getTipoColaborador().equals(EnumConstTipoColaborador.SOCIO_DIRETOR.getValue()) ){
                return true;
            }
        }

        return false;
    }

    /**
     * Same single-line IDREC content as the employee variant, written into its own temp file.
     */
    private File createWritterBlockIDRECSemVinculo(String tipo) throws FileNotFoundException, IOException {
        File f = File.createTempFile("dirf_bloco_idrec", ".txt");
        PrintWriter p = new PrintWriter(f);

        writterBlocoIDREC(p, tipo);

        p.flush();
        p.close();

        return f;
    }

    /**
     * Mirror of writterBlocoBPFDEC with the filter inverted. It writes only collaborators outside
     * the three employment types, using identical header and event lines.
     */
    private void writterBlocoBPFDECSemVinculo(PrintWriter p, ArquivoDirf vo, List<BlocoBPFDEC> colaboradores) {

        for (BlocoBPFDEC b : colaboradores) {
            if (!b.getTipoColaborador().equals(EnumConstTipoColaborador.SOCIO_DIRETOR.getValue()) &&
                    !b.getTipoColaborador().equals(EnumConstTipoColaborador.EMPREGADO.getValue()) &&
                    !b.getTipoColaborador().equals(EnumConstTipoColaborador.MENOR_APRENDIZ.getValue())) {

                p.append("BPFDEC");
                p.append(separator + this.getFormatedNumero(Long.valueOf(this.getClearString(b.getCpf())), 0, 11));
                p.append(separator + this.getFormatedString(b.getNome(), 60));

                p.append(separator);
                p.append(separator + "N");
                p.append(separator + "N");
                p.append(separator + endOfRegister);

                writterBlocoValoresMensais(b, p);
            }
        }
    }

    /**
     * Rebuilds the collaborator list before writing, overwriting the events computed for the
     * employee block on the same snapshot objects.
     */
    private File createWritterBlockBPFDECSemVinculo(ArquivoDirf vo) throws FileNotFoundException, IOException {

        File f = File.createTempFile("dirf_bloco_idrec", ".txt");
        PrintWriter p = new PrintWriter(f);

        List<BlocoBPFDEC> colaboradores = findMovimentacaoColaborades(vo);

        writterBlocoBPFDECSemVinculo(p, vo, colaboradores);

        p.flush();
        p.close();

        return f;
    }

    /**
     * Notes come from a new ArquivoDirfConsultas built with the EmpresaRh from StaticObjects. A
     * null or empty result returns null without creating a file, which gerarArquivoDirf treats as
     * nothing to send.
     */
    private File createWritterBlocoPJDec(ArquivoDirf vo) throws IOException {

        List<BlocoBPJDec> notas = new ArquivoDirfConsultas(dataInicial, dataFinal, StaticObjects.getEmpresaRh()).getNotasFiscaisIRRF();

        if (notas == null || notas.isEmpty()) {
            return null;
        }

        File f = File.createTempFile("dirf_bloco_idpjdec", ".txt");
        PrintWriter p = new PrintWriter(f);

        this.writterBlocoPJDEC(notas, p);

        p.flush();
        p.close();

        return f;
    }

    /**
     * Same as createWritterBlocoPJDec, but for the Lei 10833 notes. Null here only causes the 1708
     * pair to be left out of the output.
     */
    private File createWritterBlocoPJDecLei10833(ArquivoDirf vo) throws IOException {

        List<BlocoBPJDec> notas = new ArquivoDirfConsultas(dataInicial, dataFinal, StaticObjects.getEmpresaRh()).getNotasFiscaislei10833();

        if (notas == null || notas.isEmpty()) {
            return null;
        }

        File f = File.createTempFile("dirf_bloco_idpjdec", ".txt");
        PrintWriter p = new PrintWriter(f);

        this.writterBlocoPJDEC(notas, p);

        p.flush();
        p.close();

        return f;
    }

    /**
     * The CPF and name of each note are written exactly as the note holds them, without the
     * cleaning, parsing or length limits used for BPFDEC.
     */
    private void writterBlocoPJDEC(List<BlocoBPJDec> notas, PrintWriter p) {
        for (BlocoBPJDec nota : notas) {
            p.append("BPJDEC");
            p.append(separator);
            p.append(nota.getCpf());
            p.append(separator);
            p.append(nota.getNome());
            p.append(separator + endOfRegister);

            // Every event of a note writes all twelve months and the 13th value, with no
            // code-based variants.
            for (TipoEventoBlocoBPJDEC t : nota.getEventos()) {
                p.append(getFormatedString(t.getTipoEvento(), 5));

                p.append(separator + this.getFormatedNumero(t.getValorJaneiro(), 2));
                p.append(separator + this.getFormatedNumero(t.getValorFevereiro(), 2));
                p.append(separator + this.getFormatedNumero(t.getValorMarco(), 2));
                p.append(separator + this.getFormatedNumero(t.getValorAbril(), 2));
                p.append(separator + this.getFormatedNumero(t.getValorMaio(), 2));
                p.append(separator + this.getFormatedNumero(t.getValorJunho(), 2));
                p.append(separator + this.getFormatedNumero(t.getValorJulho(), 2));
                p.append(separator + this.getFormatedNumero(t.getValorAgosto(), 2));
                p.append(separator + this.getFormatedNumero(t.getValorSetembro(), 2));
                p.append(separator + this.getFormatedNumero(t.getValorOutubro(), 2));
                p.append(separator + this.getFormatedNumero(t.getValorNovembro(), 2));
                p.append(separator + this.getFormatedNumero(t.getValorDezembro(), 2));

                p.append(separator + this.getFormatedNumero(t.getValorDecimoTerceiro(), 2));

                p.append(separator + endOfRegister);
            }
        }
    }

    /**
     * Assembles the legal-entity-only file. Each optional pair is copied only when its second file
     * is non-null, and the temp files are deleted before the output is closed.
     */
    private void apendToSomeFileSomenteJuridica(File file, Long anoBase, File blocoDIRF, File blocoRESPO, File blocoDECPJ, File blocoIDREC, File BlocoPJDEC, File blocoFIMDIRF, File blocoIDRECSemVinculo, File blocoBPFDECSemVinculo, File blocoIDELei10833, File blocoNotasLei10833) throws FileNotFoundException, IOException {

        OutputStream out = new FileOutputStream(file);

        copy(blocoDIRF, out);
        copy(blocoRESPO, out);
        copy(blocoDECPJ, out);
        // The IDREC file is copied only if its paired note file is non-null.
        if (BlocoPJDEC != null) {
            copy(blocoIDREC, out);
            copy(BlocoPJDEC, out);
        }

        if (blocoNotasLei10833 != null) { // Notas fiscais lei 10.833
            copy(blocoIDELei10833, out);
            copy(blocoNotasLei10833, out);
        }

        if (blocoIDRECSemVinculo != null) {
            copy(blocoIDRECSemVinculo, out);
            copy(blocoBPFDECSemVinculo, out);
        }

        copy(blocoFIMDIRF, out);

        blocoDIRF.delete();
        blocoRESPO.delete();
        blocoDECPJ.delete();
        // This IDREC file is deleted in every case, even when its pair was not copied.
        blocoIDREC.delete();

        if (blocoIDRECSemVinculo != null) {
            blocoIDRECSemVinculo.delete();
            blocoBPFDECSemVinculo.delete();
        }

        if (blocoNotasLei10833 != null) {
            blocoIDELei10833.delete();
            blocoNotasLei10833.delete();
        }

        if (BlocoPJDEC != null) {
            BlocoPJDEC.delete();
        }

        blocoFIMDIRF.delete();

        out.close();
    }


    /**
     * Assembles the combined file. Every block except the SemVinculo pair is copied and deleted
     * without a null check, and gerarArquivoDirf throws before calling this method when the note
     * block is null.
     */
    private void apendToSomeFileAmbasPessoas(File file, Long anoBase, File blocoDIRF, File blocoRESPO, File blocoDECPJ, File blocoIDREC, File blocoBPFDEC, File blocoPSE, File blocoFIMDIRF, File blocoIDRECSemVinculo, File blocoBPFDECSemVinculo, File blocoIDRECPJ, File BlocoPJDEC) throws FileNotFoundException, IOException {

        OutputStream out = new FileOutputStream(file);

        copy(blocoDIRF, out);
        copy(blocoRESPO, out);
        copy(blocoDECPJ, out);

        copy(blocoIDREC, out);

        copy(blocoBPFDEC, out);

        if (blocoIDRECSemVinculo != null) {
            copy(blocoIDRECSemVinculo, out);
            copy(blocoBPFDECSemVinculo, out);
        }

        copy(blocoPSE, out);

        copy(blocoIDRECPJ, out);
        copy(BlocoPJDEC, out);

        copy(blocoFIMDIRF, out);

        blocoDIRF.delete();
        blocoRESPO.delete();
        blocoDECPJ.delete();

        blocoIDREC.delete();
        if (blocoIDRECSemVinculo != null) {
            blocoIDRECSemVinculo.delete();
            blocoBPFDECSemVinculo.delete();
        }

        blocoBPFDEC.delete();
        blocoPSE.delete();

        blocoIDRECPJ.delete();
        BlocoPJDEC.delete();

        blocoFIMDIRF.delete();

        out.close();
    }

    /**
     * Writes profit-sharing BPFDEC lines from ArquivoDirfConsultas into a temp file. It returns
     * null without creating a file when the result is null or empty.
     */
    private File createBlocoParticipacaoLucro(ArquivoDirf vo) throws IOException {

        List<BlocoBPFDEC> lista = new ArquivoDirfConsultas(dataInicial, dataFinal, StaticObjects.getEmpresaRh()).baseParticipacaoLucro();

        if (lista == null || lista.isEmpty()) {
            return null;
        }

        File f = File.createTempFile("dirf_bloco_idpjdec", ".txt");
        PrintWriter p = new PrintWriter(f);

        this.writterBlocoPartLucro(lista, p);

        p.flush();
        p.close();

        return f;
    }

    /**
     * Collaborators are sorted by CPF first. Each header line is followed by all thirteen values
     * of every event, with no code-based variants.
     */
    private void writterBlocoPartLucro(List<BlocoBPFDEC> lista, PrintWriter p) {

        lista = ordernarLista(lista);

        for (BlocoBPFDEC nota : lista) {

            p.append("BPFDEC");
            p.append(separator + this.getFormatedNumero(Long.valueOf(this.getClearString(nota.getCpf())), 0, 11));
            p.append(separator + this.getFormatedString(nota.getNome(), 60));

            p.append(separator);
            p.append(separator + "N");
            p.append(separator + "N");
            p.append(separator + endOfRegister);

            for (TipoEventoBlocoBPFDEC t : nota.getEventos()) {

                p.append(getFormatedString(t.getTipoEvento(), 5));

                p.append(separator + this.getFormatedNumero(t.getValorJaneiro(), 2));
                p.append(separator + this.getFormatedNumero(t.getValorFevereiro(), 2));
                p.append(separator + this.getFormatedNumero(t.getValorMarco(), 2));
                p.append(separator + this.getFormatedNumero(t.getValorAbril(), 2));
                p.append(separator + this.getFormatedNumero(t.getValorMaio(), 2));
                p.append(separator + this.getFormatedNumero(t.getValorJunho(), 2));
                p.append(separator + this.getFormatedNumero(t.getValorJulho(), 2));
                p.append(separator + this.getFormatedNumero(t.getValorAgosto(), 2));
                p.append(separator + this.getFormatedNumero(t.getValorSetembro(), 2));
                p.append(separator + this.getFormatedNumero(t.getValorOutubro(), 2));
                p.append(separator + this.getFormatedNumero(t.getValorNovembro(), 2));
                p.append(separator + this.getFormatedNumero(t.getValorDezembro(), 2));

                p.append(separator + this.getFormatedNumero(t.getValorDecimoTerceiro(), 2));

                p.append(separator + endOfRegister);
            }
        }
    }

    /**
     * Sorts the list in place by CPF string comparison and returns the same list. A null input
     * returns null.
     */
    private List<BlocoBPFDEC> ordernarLista(List<BlocoBPFDEC> lista) {

        if (lista != null) {
            Collections.sort(lista, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    BlocoBPFDEC item1 = (BlocoBPFDEC) o1;
                    BlocoBPFDEC item2 = (BlocoBPFDEC) o2;
                    return item1.getCpf().compareTo(item2.getCpf());
                }
            });

            return lista;
        }
        return null;
    }

    /**
     * Sorts operators in place by CNPJ string comparison, so 0123 sorts before 123. A null input
     * returns null.
     */
    private List getOrdenarConvenio(List convenios) {

        if (convenios != null) {
            Collections.sort(convenios, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    BlocoPSE item1 = (BlocoPSE) o1;
                    BlocoPSE item2 = (BlocoPSE) o2;
                    return item1.getCnpj().compareTo(item2.getCnpj());
                }
            });

            return convenios;
        }
        return null;
    }

}

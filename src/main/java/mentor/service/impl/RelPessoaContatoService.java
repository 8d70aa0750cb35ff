/*
 * Serves requests about contact relationship records: each public method reads named attributes
 * from the CoreRequestContext, casts them and either passes them to a DAO finder or builds output.
 * The string constants hold the names of the public methods. enviarEmail builds a message from the
 * record: the subject comes from its procedencia and protocol number, the body from an HTML
 * template filled by RelClienteContSistemaUtilities, the server from the shared relationship
 * options in StaticObjects, and the recipients from the record's semicolon-separated list. The two
 * report methods write an HTML file to the temp directory, or add day counts to query rows and
 * export them through a Jasper listing.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.TipoReembolsoContSistemas;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.vo.VersaoMentor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.email.Email;
import com.touchcomp.basementortools.tools.email.ToolSendEmail;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.relclientecontsistemas.RelClienteContSistemaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

import org.hibernate.LockMode;

@SuppressWarnings({"unchecked", "rawtypes"})
public class RelPessoaContatoService extends Service {

    private static final TLogger logger = TLogger.get(RelPessoaContatoService.class);
    // Each value equals the name of a public method. FIND_RELACIONAMENTOS_VERSAO holds
    // "findRelacionadosVersao", which matches the method name and not the constant's own name.
    public static final String FIND_PROXIMO_NR_PROTOCOLO = "findProximoNrProtocolo";
    public static final String ENVIAR_EMAIL = "enviarEmail";
    public static final String FIND_RELACIONADOS_ABERTOS = "findRelacionadosAbertos";
    public static final String FIND_RELACIONAMENTOS_VERSAO = "findRelacionadosVersao";
    public static final String GERAR_RELATORIO_RELACIONAMENTO_VERSAO = "gerarRelatorioRelacionamentoVersao";
    public static final String FIND_RELACIONADOS_MARKETING_ABERTOS = "findRelacionadosMarketingAbertos";
    public static final String LISTAGEM_RELACIONAMENTO_POR_PROCEDENCIA = "listagemRelacionamentoPorProcedencia";
    public static final String FIND_CUSTO_REEMBOLSO_POR_CLIENTE_AND_TIPO_REEMBOLSO = "findCustoReembolsoPorClienteAndTipoReembolso";
    public static final String FIND_RELACIONAMENTOS_AGENDADOS = "findRelacionamentosAgendados";
    public static final String FIND_MAX_FILHO_PROCEDENCIA = "findMaxFilhoProcedencia";

    @SuppressWarnings("unchecked")
    public Object findProximoNrProtocolo(CoreRequestContext req) throws ExceptionService, ExceptionDatabase {
        return DAOFactory.getInstance().getDAORelPessoaContato().findProximoNrProtocolo();
    }

    public Object enviarEmail(CoreRequestContext req) throws ExceptionService, ExceptionDatabase {
        // The record is dereferenced for the subject and body, so the request must carry a
        // non-null "relacionamento".
        RelPessoaContato rel = (RelPessoaContato) req.getAttribute("relacionamento");
        ServidorEmail servidorEmail = getServidor();
        // LockMode.NONE asks Hibernate for no database lock. The call comes before the record's
        // associations are read for the subject, body and recipients.
        DAOFactory.getInstance().getDAORelPessoaContato().lock(rel, LockMode.NONE);
        Email e = new Email(false);
        // The subject joins the procedencia's email title with the record's protocol number.
        e.setAssunto("Acme Sistemas - " + rel.getProcedenciaSolicitacaoContato().getTituloEmail() + " Protocolo: " + rel.getNrProtocolo());
        e.setRemetente("suporte@acmesistemas.example");
        e.setCorpoMensagem(getCorpoMensagem(rel));
        // Only the host name comes from the servidorEmail local. Credentials, port, the
        // no-authentication flag, login, extra properties, the EML flag and the debug flag are
        // each read through getServidor(), which returns the marketing server from the
        // relationship options.
        e.setServidor(new Email.ServidorEmail(servidorEmail.getServidor(), servidorEmail.getServidorImap(), servidorEmail.getServidorPop(), getServidor().getEmail()
                , getServidor().getSenha(), getServidor().getPortaEmail(), getServidor().getNaoAutenticarEmail(),
                getServidor().getLogin(), getServidor().getServerProperties(), getServidor().getGerarArquivoExtensaoEml(),
                getServidor().getDebugServer())
        );
        // Throws before sending when the record has no email list. An all-invalid list yields an
        // empty recipient set.
        e.setDestinatariosStr(getDestinatarios(rel));
        try {
            // Any failure while sending is wrapped in ExceptionService. On success the same record
            // instance is returned to the caller.
            ToolSendEmail.sendEmailWithException(e);
            return rel;
        } catch (Exception ex) {
            throw new ExceptionService(ex);
        }
    }

    // Each attribute is passed through unchanged, including nulls. The filtering rules for the
    // date range, user, search type, marketing class and suggestion flag live in the DAO.
    public Object findRelacionadosAbertos(CoreRequestContext req) throws ExceptionService {
        Date dataIn = (Date) req.getAttribute("dataIn");
        Date dataFim = (Date) req.getAttribute("dataFim");
        Usuario u = (Usuario) req.getAttribute("usuario");
        Short tipoPesq = (Short) req.getAttribute("tipoPesq");
        ClassificacaoMarketing cl = (ClassificacaoMarketing) req.getAttribute("classificacaoMark");
        Short sugestao = (Short) req.getAttribute("sugestao");
        return DAOFactory.getInstance().getDAORelPessoaContato().findRelacionadosAbertos(dataIn, dataFim, cl, u, tipoPesq, sugestao);
    }

    public Object findRelacionadosVersao(CoreRequestContext req) throws ExceptionService {
        VersaoMentor versao = (VersaoMentor) req.getAttribute("versao");
        return DAOFactory.getInstance().getDAORelPessoaContato().findRelacionadosVersao(versao);
    }

    private HashSet<String> getDestinatarios(RelPessoaContato rel) throws ExceptionService {
        String emails = rel.getEmails();
        if (emails == null) {
            throw new ExceptionService("Nenhum email informado.");
        }
        HashSet<String> r = new HashSet<String>();
        r.addAll(separarEmails(rel.getEmails()));
        return r;
    }

    // Builds a recipient set from two sources. The configured alert list is added only when the
    // option enviarEmailAltRel equals 1 and the alert address text has content. Then, for each
    // schedule entry still open, the first email of the scheduling user and of the assigned user
    // are added.
    private HashSet<String> getDestinatariosContato(RelPessoaContato rel) throws ExceptionService {
        HashSet<String> r = new HashSet<String>();

        if (StaticObjects.getOpcoesRelacionamento().getEnviarEmailAltRel() != null &&
                StaticObjects.getOpcoesRelacionamento().getEnviarEmailAltRel() == 1
                && ToolMethods.isStrWithData(StaticObjects.getOpcoesRelacionamento().getEmailAltRel())) {
            r.addAll(separarEmails(StaticObjects.getOpcoesRelacionamento().getEmailAltRel()));
        }

        for (RelPessoaContatoLog aux : rel.getAgendamentos()) {
            // An entry counts as finished when finalizado is non-null and not 0, and finished
            // entries add no recipients.
            if ((aux.getFinalizado() != null) && (aux.getFinalizado() != 0)) {
                continue;
            }
            // Only the first EmailPessoa in the person's complement list is used. A user with a
            // null or empty list is skipped.
            if ((aux.getUsuarioAgendamento() != null) && (aux.getUsuarioAgendamento().getUsuarioBasico().getPessoa().getComplemento().getEmails() != null) && (!aux.getUsuarioAgendamento().getUsuarioBasico().getPessoa().getComplemento().getEmails().isEmpty())) {
                r.add(((EmailPessoa) aux.getUsuarioAgendamento().getUsuarioBasico().getPessoa().getComplemento().getEmails().get(0)).getEmail());
            }
            if ((aux.getUsuario() != null) && (aux.getUsuario().getUsuarioBasico().getPessoa().getComplemento().getEmails() != null) && (!aux.getUsuario().getUsuarioBasico().getPessoa().getComplemento().getEmails().isEmpty())) {
                r.add(((EmailPessoa) aux.getUsuario().getUsuarioBasico().getPessoa().getComplemento().getEmails().get(0)).getEmail());
            }
        }
        return r;
    }

    private ServidorEmail getServidor() {
        return StaticObjects.getOpcoesRelacionamento().getServidorEmailMarketing();
    }

    private String getCorpoMensagem(RelPessoaContato rel) throws ExceptionService {
        // The template is read from the classpath as ISO-8859-1. If the resource is absent, the
        // stream is null and the reader constructor throws, and that error ends up wrapped in the
        // ExceptionService below.
        try (InputStream di = this.getClass().getResourceAsStream("/relpessoatouch/novo_email.html");
                BufferedReader b = new BufferedReader(new InputStreamReader(di, Charset.forName("ISO-8859-1")))) {
            StringBuilder aux = new StringBuilder();
            String st;
            // readLine strips line terminators and the lines are appended with no separator, so
            // the template's line breaks are lost before substitution.
            while ((st = b.readLine()) != null) {
                aux.append(st);
            }
            // The utility fills the template from the record's fields. Any error here or during
            // reading is rethrown as "Erro ao enviar o email."
            return RelClienteContSistemaUtilities.getTextoEmail(aux.toString(), rel);
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao enviar o email.", ex);
        }
    }

    // Emits one paragraph block per record, in list order: protocol, an optional resource line,
    // type and technical description. An empty list yields only the html and body tags plus the
    // optional closing text.
    public Object gerarRelatorioRelacionamentoVersao(CoreRequestContext request) throws ExceptionService {
        try {
            List proc = (List) request.getAttribute("relacionamentos");
            StringBuilder sb = new StringBuilder();

            sb.append("<html>");
            sb.append("<body>");

            for (Object o : proc) {
                RelPessoaContato r = (RelPessoaContato) o;
                sb.append("<p>");
                sb.append("<b>");
                sb.append("Protocolo: ");
                sb.append("</b>");
                sb.append(r.getIdentificador());
                sb.append("<br/>");

                // The resource line appears only when the record has a nodo. It shows the
                // identifier and description joined by " - ".
                if (r.getNodo() != null) {
                    sb.append("<b>");
                    sb.append("Recurso: ");
                    sb.append("</b>");
                    sb.append(r.getNodo().getIdentificador()).append(" - ").append(r.getNodo().getDescricao());
                    sb.append("<br/>");
                }

                sb.append("<b>");
                sb.append("Tipo: ");
                sb.append("</b>");
                sb.append(r.getProcedenciaSolicitacaoContato().getDescricao());
                sb.append("<br/>");

                sb.append("<b>");
                sb.append("Descrição: ");
                sb.append("</b>");
                sb.append(r.getDescricaoTecnica());
                sb.append("<br/>");
            }
            // The optional "fecho" attribute becomes a final paragraph after all records.
            if (request.getAttribute("fecho") != null) {
                sb.append("<p>");
                sb.append(request.getAttribute("fecho"));
                sb.append("</p>");
            }
            sb.append("</body>");
            sb.append("</html>");

            // The HTML is written to index.html in java.io.tmpdir, replacing any earlier file of
            // that name. getBytes uses the platform default charset. The File itself is returned.
            String nomeDiretorioTemp = System.getProperty("java.io.tmpdir");
            File f = new File(nomeDiretorioTemp + "/index.html");
            FileOutputStream fout = new FileOutputStream(f);
            fout.write(sb.toString().getBytes());
            fout.close();
            return f;
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao gerar o relatorio.", ex);
        }
    }

    private Collection separarEmails(String emails) {
        StringTokenizer sk = new StringTokenizer(emails, ";");
        List r = new ArrayList();
        while (sk.hasMoreTokens()) {
            String aux = sk.nextToken();
            if (TextValidation.validateRequiredEmail(aux)) {
                r.add(aux);
            }
        }
        return r;
    }

    // Like findRelacionadosAbertos, but also filters by procedencia and by a sector flag instead
    // of a search type and suggestion.
    public Object findRelacionadosMarketingAbertos(CoreRequestContext req) throws ExceptionService {
        Date dataIn = (Date) req.getAttribute("dataIn");
        Date dataFim = (Date) req.getAttribute("dataFim");
        Usuario u = (Usuario) req.getAttribute("usuario");
        Short filtrarSetor = (Short) req.getAttribute("filtrarSetor");
        ClassificacaoMarketing cl = (ClassificacaoMarketing) req.getAttribute("classificacaoMark");
        ProcedenciaSolicitacao pr = (ProcedenciaSolicitacao) req.getAttribute("procedencia");
        return DAOFactory.getInstance().getDAORelPessoaContato().findRelacionadosMarketingAbertos(dataIn, dataFim, cl, pr, u, filtrarSetor);
    }
    
    @SuppressWarnings("empty-statement")
    public void listagemRelacionamentoPorProcedencia(CoreRequestContext r) throws ExceptionService {
        // The uppercase attribute keys match the parameter names later put into the report map.
        Integer filtrarData = (Integer) r.getAttribute("FILTRAR_DATA");
        Date dataInicial = (Date) r.getAttribute("DATA_INICIAL");
        Date dataFinal = (Date) r.getAttribute("DATA_FINAL");
        Integer filtrarProcedencia = (Integer) r.getAttribute("FILTRAR_PROCEDENCIA");
        Integer procedenciaInicial = (Integer) r.getAttribute("PROCEDENCIA_INICIAL");
        Integer procedenciaFinal = (Integer) r.getAttribute("PROCEDENCIA_FINAL");
        Integer filtrarCliente = (Integer) r.getAttribute("FILTRAR_CLIENTE");
        Integer clienteInicial = (Integer) r.getAttribute("CLIENTE_INICIAL");
        Integer clienteFinal = (Integer) r.getAttribute("CLIENTE_FINAL");
        Integer tipo = (Integer) r.getAttribute("TIPO");
        Short gerarGrafico = (Short) r.getAttribute("GERAR_GRAFICO");
        Integer op = (Integer) r.getAttribute("OP");
        String fecho = (String) r.getAttribute("FECHO");
        // processaTime casts each returned row to a HashMap, so the DAO's rows must be maps
        // holding "dataCadastro" and "dataFinalizacao".
        List aux = DAOFactory.getInstance().getDAORelPessoaContato().getListagemRelacionamentoPorProcedencia(filtrarData, dataInicial, dataFinal, filtrarProcedencia, procedenciaInicial, procedenciaFinal, filtrarCliente, clienteInicial, clienteFinal);
        List l = processaTime(aux);

        HashMap m = popularHashParemetros(filtrarData, dataInicial, dataFinal, filtrarProcedencia, procedenciaInicial, procedenciaFinal, filtrarCliente, clienteInicial, clienteFinal, tipo, op, gerarGrafico, fecho);
        // The listing is exported from its .jasper file in the listings path. The parameter map
        // and the enriched rows serve as the data source, and OP selects the output.
        RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_RELACIONAMENTO_POR_PROCEDENCIA.jasper", (HashMap) m, op, l);
    }

        // Copies every filter and option into the report parameter map under the same keys the
        // request used.
        private HashMap popularHashParemetros(Integer filtrarData, Date dataInicial, Date dataFinal, Integer filtrarProcedencia, Integer procedenciaInicial, Integer procedenciaFinal, Integer filtrarCliente, Integer clienteInicial, Integer clienteFinal, Integer tipo, Integer op, Short gerarGrafico, String fecho) {
        HashMap m = new HashMap();
        m.put("FILTRAR_DATA", filtrarData);
        m.put("DATA_INICIAL", dataInicial);
        m.put("DATA_FINAL", dataFinal);
        m.put("FILTRAR_PROCEDENCIA", filtrarProcedencia);
        m.put("PROCEDENCIA_INICIAL", procedenciaInicial);
        m.put("PROCEDENCIA_FINAL", procedenciaFinal);
        m.put("FILTRAR_CLIENTE", filtrarCliente);
        m.put("CLIENTE_INICIAL", clienteInicial);
        m.put("CLIENTE_FINAL", clienteFinal);
        m.put("TIPO", tipo);
        m.put("GERAR_GRAFICO", gerarGrafico);
        m.put("OP", op);
        m.put("FECHO", fecho);
        return m;
    }

    // Adds a "dias" entry to each row map in place; the same map objects are returned in the new
    // list. A row missing either date gets 0. When DateUtil reports a difference of 0, as for a
    // record finished on its creation day, the value is raised to 1 so that a finished record
    // never shows 0.
    private List processaTime(List aux) {
        List result = new ArrayList();
        HashMap temp = new HashMap();
        Integer dias = 0;
        for (Object object : aux) {
            temp = (HashMap) object;
            Date dataCadastro = (Date) temp.get("dataCadastro");
            Date dataAux = (Date) temp.get("dataFinalizacao");
            if ((dataAux != null) && (dataCadastro != null)) {
                // The finish date is converted to java.sql.Date before the day difference is
                // computed.
                Date dataFinalizacao = new java.sql.Date(dataAux.getTime());
                dias = DateUtil.diferenceDayBetweenDates(dataCadastro, dataFinalizacao);

                if (dias == 0) {
                    dias = 1;
                }
            } else {
                dias = 0;
            }
            temp.put("dias", dias);

            result.add(temp);
        }
        return result;
    }

    public Object findCustoReembolsoPorClienteAndTipoReembolso(CoreRequestContext r) {
        TipoReembolsoContSistemas tipoReembolso = (TipoReembolsoContSistemas) r.getAttribute("tipoReembolso");
        ClienteContSistemas clienteContSistemas = (ClienteContSistemas) r.getAttribute("clienteContSistemas");
        Date dataReembolso = (Date) r.getAttribute("dataReembolso");

        // This lookup uses the custo-reembolso DAO rather than the relationship DAO. The type,
        // client and date are passed as given.
        return DAOFactory.getInstance().getDAOCustoReembolso().findCustoReembolsoPorClienteAndTipoReembolso(tipoReembolso, clienteContSistemas, dataReembolso);
    }

    public Object findRelacionamentosAgendados(CoreRequestContext r) {
        List tipos = (List) r.getAttribute("tipos");
        Date dataInicial = (Date) r.getAttribute("dataInicial");
        Date dataFinal = (Date) r.getAttribute("dataFinal");
        Short filtrarUsuario = (Short) r.getAttribute("filtrarUsuario");
        Usuario usuario = (Usuario) r.getAttribute("usuario");
        return DAOFactory.getInstance().getDAORelPessoaContato().findRelacionamentosAgendados(tipos, filtrarUsuario, usuario, dataInicial, dataFinal);
    }

    // Reads the attribute under the key "procdencia", spelled that way, so callers must set that
    // exact key.
    public ProcedenciaSolicitacaoContato findMaxFilhoProcedencia(CoreRequestContext r) {
        ProcedenciaSolicitacaoContato proc = (ProcedenciaSolicitacaoContato) r.getAttribute("procdencia");
        return DAOFactory.getInstance().getDAORelPessoaContato().findMaxFilhoProcedencia(proc);
    }
}

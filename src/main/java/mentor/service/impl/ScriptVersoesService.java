/*
 * Manages the SQL scripts attached to a version record. It runs their pending queries against the
 * test database configured for that version and saves the version. It exports the scripts as a
 * plain SQL text file or as a zip of XML update files, and it builds upsert statements for a
 * navigation node and its fixed search filters. Public methods take a CoreRequestContext and read
 * their input from its "vo", "file" or "nodo" attributes. Query execution marks each query that
 * succeeds as executed, so a rerun skips it, and collects error text instead of stopping at the
 * first failure.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.QueryMentorControle;
import com.touchcomp.basementor.model.vo.ScriptsVersoesMentorCont;
import com.touchcomp.basementor.model.vo.SearchClassFieldNodo;
import com.touchcomp.basementor.model.vo.VersaoMentorControle;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.criptografia.ToolCriptografia;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contatocore.util.ZipUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ScriptVersoesService extends Service {

    //Logger
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Each value equals the name of one of this class's public methods.
     */
    public static final String SALVAR_RODAR_SCRIPT = "salvarRodarScript";
    public static final String CRIAR_ARQUIVO_ATUALIZACAO = "criarArquivoAtualizacao";
    public static final String CRIAR_ARQUIVO_SCRIPT = "criarArquivoScript";
    public static final String CRIAR_ARQUIVO_SCRIPT_SUB = "criarArquivoScriptSub";
    public static final String GERAR_SCRIPT_NODOS = "gerarScriptNodos";
    public static final String GET_ULTIMO_SCRIPT = "getUltimoScript";
    public static final String GET_ULTIMO_SCRIPT_VERSAO = "getUltimoScriptVersao";

    /**
     * Runs the pending queries of every script attached to the "vo" version against that version's
     * test database, then saves the version. It returns a map with "erro", holding the
     * concatenated error text, which is empty when every query ran, and "vo", holding the saved
     * version. A failing query does not stop the loop; only a password decryption failure throws.
     */
    public Object salvarRodarScript(CoreRequestContext r) throws ExceptionDatabase, ClassNotFoundException, SQLException {
        VersaoMentorControle v = (VersaoMentorControle) r.getAttribute("vo");
        String st = "";
        for (Object o : v.getScriptVersoes()) {
            ScriptsVersoesMentorCont s = (ScriptsVersoesMentorCont) o;
            // The connection settings come from the same version object on every pass, so every
            // script runs against the same host, port and user.
            String host = v.getTipoBdVersao().getHostTestes();
            String aliases = v.getTipoBdVersao().getAliases();
            String user = v.getTipoBdVersao().getUsuarioBD();
            String pass = v.getTipoBdVersao().getSenhaBD();
            String seed = v.getTipoBdVersao().getSeedSenha();
            String porta = v.getTipoBdVersao().getPortaBD();
            // When a seed is present, the stored password is decrypted with it; without a seed the
            // stored value is passed on unchanged.
            if (TMethods.isStrWithData(seed)) {
                try {
                    pass = ToolCriptografia.decrypte(seed, pass);
                } catch (Exception e) {
                    // Throwing here skips the save below, so executed flags already set by earlier
                    // scripts stay only in memory.
                    throw new ExceptionDatabase("W.GEN.000027", e);
                }
            }
            // Error text accumulates across scripts in iteration order.
            st += executarQuerys(s.getQuerys(), host, aliases, porta, user, pass);
        }
        // Saving after the loop persists the executed flags that executarQuerys set on the
        // queries; the returned instance replaces v in the result map.
        v = (VersaoMentorControle) DAOFactory.getInstance().getScriptsVersoesMentorContDAO().saveOrUpdate(v);

        HashMap h = new HashMap();
        h.put("erro", st);
        h.put("vo", v);
        return h;
    }

    /**
     * Builds a zip at the "file" path that holds one XML update file per script found for the
     * version. Returns the zip, or null when no scripts are found, in which case no file is
     * created.
     */
    public File criarArquivoAtualizacao(CoreRequestContext r) throws ExceptionDatabase, ClassNotFoundException, SQLException, IOException, ExceptionService {
        VersaoMentorControle v = (VersaoMentorControle) r.getAttribute("vo");
        File f = (File) r.getAttribute("file");
        // Any previous file is removed first; File.delete reports failure only through its return
        // value, so the second exists check turns a failed delete into an ExceptionService.
        if (f.exists()) {
            f.delete();
        }
        if (f.exists()) {
            throw new ExceptionService("Arquivo informado já existente.");
        }
        List scriptversoes = findScriptVersoes(v);
        if (scriptversoes != null && !scriptversoes.isEmpty()) {
            File[] toZip = criarArquivos(scriptversoes, v);
            new ZipUtils().criarZip(f, toZip);
            return f;
        }
        return null;
    }

    /**
     * Writes every script of the version into one UTF-8 SQL file. Each script gets a header line
     * with its identifier and the released version's description, then its queries, each ending in
     * a semicolon and a blank line, then a commit. Returns true once the writer is closed.
     */
    public Object criarArquivoScript(CoreRequestContext r) throws ExceptionDatabase, ClassNotFoundException, SQLException, IOException, ExceptionService {
        VersaoMentorControle v = (VersaoMentorControle) r.getAttribute("vo");
        File f = (File) r.getAttribute("file");
        if (f.exists()) {
            f.delete();
        }
        if (f.exists()) {
            throw new ExceptionService("Arquivo informado já existente.");
        }
        List scriptversoes = findScriptVersoes(v);
        BufferedWriter p = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f), "UTF-8"));
        try {
            for (Object o : scriptversoes) {
                ScriptsVersoesMentorCont s = (ScriptsVersoesMentorCont) o;
                p.write("-----Script de , identificado por: " + s.getIdentificador() + ", da versao:" + v.getVersaoDisponibilizada().getDescricao() + "-----");
                p.write("\r\n\n");
                for (Object ob : s.getQuerys()) {
                    QueryMentorControle q = (QueryMentorControle) ob;
                    String query = q.getQuery();
                    // Trailing whitespace is ignored by the check but kept in the output: "select
                    // 1 " becomes "select 1 ;", while "select 1;" is written unchanged.
                    if (!query.trim().endsWith(";")) {
                        query += ";";
                    }
                    p.write(query);
                    p.write("\r\n\n");
                }
                // A commit after each script ends that script's work before the next script's
                // queries.
                p.write("commit work;\r\n\n");
            }
            p.flush();
        } finally {
            // Closing in finally releases the file handle even when a write throws.
            p.close();
        }
        return true;
    }

    /**
     * Same output format as criarArquivoScript, but for the single script passed as "vo", with a
     * header carrying only its identifier.
     */
    public Object criarArquivoScriptSub(CoreRequestContext r) throws ExceptionDatabase, ClassNotFoundException, SQLException, IOException, ExceptionService {
        ScriptsVersoesMentorCont v = (ScriptsVersoesMentorCont) r.getAttribute("vo");
        File f = (File) r.getAttribute("file");
        if (f.exists()) {
            f.delete();
        }
        if (f.exists()) {
            throw new ExceptionService("Arquivo informado já existente.");
        }
        BufferedWriter p = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(f), "UTF-8"));
        try {
            p.write("-----Script de , identificado por: " + v.getIdentificador() + "-----");
            p.write("\r\n\n");
            for (Object ob : v.getQuerys()) {
                QueryMentorControle q = (QueryMentorControle) ob;
                String query = q.getQuery();
                if (!query.trim().endsWith(";")) {
                    query += ";";
                }
                p.write(query);
                p.write("\r\n\n");
            }
            p.write("commit work;\r\n\n");
            p.flush();
        } finally {
            p.close();
        }
        return true;
    }

    /**
     * Runs each query whose executed flag is null or any value other than 1, and sets the flag to
     * 1 on success. A failure is logged and appended as a block of the query text, the exception
     * message and a separator line, so the remaining queries still run. Example: with two pending
     * queries where the second fails, the first gets flag 1, the second keeps its flag, and the
     * result holds one block.
     */
    public String executarQuerys(List querys, String host, String alias, String porta, String usuario, String senha) throws ClassNotFoundException, SQLException {
        String result = "";
        for (Object o : querys) {
            QueryMentorControle q = (QueryMentorControle) o;
            try {
                if (q != null && (q.getExecutado() == null || q.getExecutado() != 1)) {
                    executarQueryMentorControle(q, host, alias, porta, usuario, senha);
                    // The flag is set only after the query returns, so a failing query stays
                    // pending for the next run.
                    q.setExecutado((short) 1);
                }
            } catch (Exception ex) {
                logger.error(ex);
                result += "Erro ao executar a query:\n";
                result += (q != null ? q.getQuery() : "\n\n");
                result += ex.getMessage() + "\n";
                result += "*****************************************\n";
            }
        }
        return result;
    }

    /**
     * Runs the query through the DAO's own connection, while executarQueryMentorControle targets
     * the given host and credentials.
     */
    public void executarQuery(QueryMentorControle query) throws SQLException, ClassNotFoundException {
        DAOFactory.getInstance().getVersaoMentorControleDAO().executarQuery(query.getQuery());
    }

    public void executarQueryMentorControle(QueryMentorControle query, String host, String alias, String porta, String usuario, String senha) throws SQLException, ClassNotFoundException {
        DAOFactory.getInstance().getVersaoMentorControleDAO().executarQuery(query.getQuery(), host, alias, porta, usuario, senha);
    }

    private List findScriptVersoes(VersaoMentorControle v) throws ExceptionService {
        List aux = DAOFactory.getInstance().getScriptsVersoesMentorContDAO().findScripts(v);
        return aux;
    }

    /**
     * For each script, writes an ISO-8859-1 XML file whose root element carries beta="false" and
     * wraps each query in a CDATA "outros" element, one per line. Each file lands in the temporary
     * directory as SCRIPT-<identifier>.upd, or as SCRIPT-gerado_sistema<i>.upd when the identifier
     * is null. The array has one entry per script, in list order.
     */
    private File[] criarArquivos(List scriptversoes, VersaoMentorControle v) throws IOException {
        File[] f = new File[scriptversoes.size()];
        int i = 0;
        for (Object o : scriptversoes) {
            ScriptsVersoesMentorCont s = (ScriptsVersoesMentorCont) o;
            // The temporary file serves to locate the temporary directory; it is renamed to the
            // final name and then overwritten.
            File fl = File.createTempFile("temp", ".upd");
            StringBuilder sb = new StringBuilder();
            sb.append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
            sb.append("<mentor beta=\"" + Boolean.FALSE);
            sb.append("\">");
            for (Object ob : s.getQuerys()) {
                QueryMentorControle q = (QueryMentorControle) ob;
                sb.append("<outros><![CDATA[" + q.getQuery() + "]]></outros>");
                sb.append("\n");
            }
            sb.append("</mentor>");
            // Encoding to ISO-8859-1 and decoding back replaces characters that charset cannot
            // hold with '?', so the text written matches the encoding declared in the XML header.
            byte[] utf8 = sb.toString().getBytes("ISO-8859-1");
            String toWrite = new String(utf8, "ISO-8859-1");
            String nome = ("script");
            // The constant "script" becomes "SCRIPT"; there are no spaces to replace.
            nome = nome.toUpperCase().replaceAll(" ", "_");
            // Two scripts with the same identifier map to the same path, so the later content
            // overwrites the earlier and both array entries point to one file.
            File aux = new File(fl.getParentFile().getAbsolutePath() + "/" + nome + "-" + ((s.getIdentificador() == null) ? ("gerado_sistema" + i) : s.getIdentificador()) + ".upd");
            fl.renameTo(aux);
            PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(aux), "ISO-8859-1"));
            out.write(toWrite);
            out.flush();
            out.close();
            f[i] = aux;
            i++;
        }
        return f;
    }

    /**
     * Reads "nodo" and returns a two-element list: the node upsert first, then the concatenated
     * filter upserts, which are an empty string when the node has no fixed filters.
     */
    public Object gerarScriptNodos(CoreRequestContext r){
        Nodo n = (Nodo) r.getAttribute("nodo");
        return gerarScriptNodo(n);
    }

    private List gerarScriptNodo(Nodo n){
        List scripts = new LinkedList();
        String st = getQueryNodo(n);
        scripts.add(st);
        st = getQueryPesqLincada(n);
        scripts.add(st);
        return scripts;
    }

    /**
     * Builds one upsert per fixed filter and concatenates them; each ends with its own semicolon.
     * Every value passes through String.valueOf, so a null path becomes the quoted text 'null',
     * while crit and ativo are placed unquoted.
     */
    private String getQueryPesqLincada(Nodo n){
        String st = "";
        String query = "UPDATE OR INSERT INTO SEARCH_FIELDS_NODO (ID_SEARCH_FIELD_NODO, PATH_FIELD, " +
                "FIELD_CLASS, DEFAULT_VALUE, DEFAULT_CRITERIA, ATIVO, ID_NODO) VALUES " +
                "(@id@, '@path@', '@fClass@', '@defVal@', @crit@, @ativo@, @idnodo@);";
        for(SearchClassFieldNodo f : n.getFiltrosFixos()){
            Map m = new HashMap();
            m.put("id",String.valueOf(f.getIdentificador()));
            m.put("path",String.valueOf(f.getPathField()));
            m.put("fClass",String.valueOf(f.getFieldClass()));
            m.put("defVal",String.valueOf(f.getDefaultValue()));
            m.put("crit",String.valueOf(f.getDefaultCriteria()));
            m.put("ativo",String.valueOf(f.getAtivo()));
            m.put("idnodo",String.valueOf(f.getNodo().getIdentificador()));
            // The map keys match the @name@ markers of the template, which the builder fills in
            // for each filter.
            st += ToolString.build(query,m);
        }
        return st;
    }

    private Collection getQueryTopicosAjuda(List nodosModificados){
        List aux = new ArrayList();
        String query = "UPDATE OR INSERT INTO TOPICO_AJUDA (ID_TOPICO_AJUDA, URL_TOPICO_AJUDA, " +
                "DESCRICAO, ID_NODO, MODO_ABRIR) VALUES (@ID_TOPICO_AJUDA@, '@URL_TOPICO_AJUDA@', " +
                "'@DESCRICAO@', '@ID_NODO@', @MODO_ABRIR@)MATCHING (ID_TOPICO_AJUDA);";
        for(Object o : nodosModificados){
            HashMap h = (HashMap) o;
            QueryMentorControle q = new QueryMentorControle();
            Map m = new HashMap();
            m.put("ID_TOPICO_AJUDA",String.valueOf(h.get("ID_TOPICO_AJUDA")));
            m.put("URL_TOPICO_AJUDA",String.valueOf(h.get("URL_TOPICO_AJUDA")));
            m.put("DESCRICAO",String.valueOf(h.get("DESCRICAO")));
            m.put("ID_NODO",String.valueOf(h.get("ID_NODO")));
            m.put("MODO_ABRIR",String.valueOf(h.get("MODO_ABRIR")));
            String st = ToolString.build(query,m);
            q.setQuery(st);
            aux.add(q);
        }
        return aux;
    }

    private List findTopicosAjudaModificados(VersaoMentorControle v) {
        return DAOFactory.getInstance().getDAONodo().findTopicosAjudaModificados(v);
    }

    /**
     * Builds one upsert for the node, matched on ID_NODO. Text columns are wrapped in quotes when
     * they hold data and otherwise become the unquoted literal null; only the description and the
     * web path have embedded quotes doubled.
     */
    private String getQueryNodo(Nodo n){
        String pathWeb = n.getPathWeb();
        String frameClass = n.getFrameClass();
        String voClasses = n.getVoClasses();
        String listReport = n.getListReport();
        String singleRepor = n.getSingleReport();
        // The web path is exported only once the release date has passed: with a null release
        // date, or with a release date after the current moment, PATH_WEB is written as null.
        if(n.getDataLiberacaoWeb() == null || n.getDataLiberacaoWeb().after(new Date())){
            pathWeb = null;
        }
        frameClass = TMethods.isStrWithData(frameClass)?"'"+frameClass+"'":null;
        voClasses = TMethods.isStrWithData(voClasses)?"'"+voClasses+"'":null;
        pathWeb = TMethods.isStrWithData(pathWeb)?"'"+pathWeb.replace("'", "''")+"'":null;
        listReport = TMethods.isStrWithData(listReport)?"'"+listReport+"'":null;
        singleRepor = TMethods.isStrWithData(singleRepor)?"'"+singleRepor+"'":null;
        String base = "UPDATE OR INSERT INTO NODO (ID_NODO, DESCRICAO, REL_INDIVIDUAL,FRAME_CLASS, ID_CHILD, INDICE," +
                "LIST_REPORT,PRINCIPAL,BLOQUEADO,DATA_ATUALIZACAO,PATH_WEB,VO_CLASSES,PERMITE_INSERIR,PERMITE_EDITAR," +
                "PERMITE_EXCLUIR,PERMITE_EXCLUIR_TODOS,PERMITE_CLONAR,PERMITE_PESQUISAR,POSSUI_FILTROS_FIXOS, " +
                "BLOQUEADO_DESKTOP,TIPO_NODO,DATA_LIBERACAO_WEB,UTILIZA_CERTIFICADO_DIGITAL,TIPO_ACESSO_SISTEMA) " +
                "VALUES (@ID_NODO@, '@DESCRICAO@', @REL_INDIVIDUAL@, @FRAME_CLASS@, @ID_CHILD@,@INDICE@,@LIST_REPORT@," +
                "@PRINCIPAL@,@BLOQUEADO@,'@DATA_ATUALIZACAO@',@PATH_WEB@,@VO_CLASSES@,@PERMITE_INSERIR@,@PERMITE_EDITAR@," +
                "@PERMITE_EXCLUIR@,@PERMITE_EXCLUIR_TODOS@,@PERMITE_CLONAR@,@PERMITE_PESQUISAR@,@POSSUI_FILTROS_FIXOS@," +
                "@BLOQUEADO_DESKTOP@,@TIPO_NODO@,@DATA_LIBERACAO_WEB@,@UTILIZA_CERTIFICADO_DIGITAL@,@TIPO_ACESSO_SISTEMA@)" +
                "MATCHING (ID_NODO);";
        HashMap h = new HashMap();
        h.put("ID_NODO",n.getIdentificador());
        // String.valueOf turns a null description into the quoted text 'null'. Doubling quotes
        // keeps "Joe's" as 'Joe''s' inside the literal.
        h.put("DESCRICAO",String.valueOf(n.getDescricao()).replace("'", "''"));
        h.put("REL_INDIVIDUAL",String.valueOf(singleRepor));
        h.put("FRAME_CLASS",String.valueOf(frameClass));
        h.put("ID_CHILD",n.getIdChild());
        h.put("INDICE",n.getIndice());
        h.put("LIST_REPORT",String.valueOf(listReport));
        h.put("PRINCIPAL",n.getPrincipal());
        h.put("BLOQUEADO",n.getBloqueado());
        h.put("DATA_ATUALIZACAO",n.getDataAtualizacao());
        h.put("PATH_WEB",String.valueOf(pathWeb));
        h.put("VO_CLASSES",String.valueOf(voClasses));
        h.put("PERMITE_INSERIR",n.getPermiteInserir());
        h.put("PERMITE_EDITAR",n.getPermiteEditar());
        h.put("PERMITE_EXCLUIR",n.getPermiteExcluir());
        h.put("PERMITE_EXCLUIR_TODOS",n.getPermiteExcluirTodos());
        h.put("PERMITE_CLONAR",n.getPermiteClonar());
        h.put("PERMITE_PESQUISAR",n.getPermitePesquisar());
        h.put("POSSUI_FILTROS_FIXOS",n.getPossuiFiltrosFixos());
        h.put("TIPO_NODO",n.getTipoNodo());
        h.put("TIPO_ACESSO_SISTEMA",n.getTipoAcessoSistema());
        h.put("BLOQUEADO_DESKTOP",String.valueOf(n.getBloqueadoDesktop()));
        h.put("UTILIZA_CERTIFICADO_DIGITAL",String.valueOf(n.getUtilizaCertificadoDigital()));
        // The release date is written as a quoted dd.MM.yyyy literal, or as the unquoted keyword
        // null when absent, which is why the template leaves this marker unquoted.
        if(n.getDataLiberacaoWeb() != null){
            h.put("DATA_LIBERACAO_WEB","'"+ToolDate.dateToStr(n.getDataLiberacaoWeb(),"dd.MM.yyyy")+"'");
        } else {
            h.put("DATA_LIBERACAO_WEB","null");
        }
        String st = ToolString.build(base,h);
        return st;
    }

    /**
     * The DAO decides which version counts as the last one; the request context is not read.
     */
    public VersaoMentorControle getUltimoScript(CoreRequestContext cq) {
        return DAOFactory.getInstance().getScriptsVersoesMentorContDAO().getUltimoScript();
    }

    /**
     * Same as getUltimoScript but through the DAO's per-version lookup; the request context is not
     * read.
     */
    public VersaoMentorControle getUltimoScriptVersao(CoreRequestContext cq) {
        return DAOFactory.getInstance().getScriptsVersoesMentorContDAO().getUltimoScriptVersao();
    }
}

/*
 * Builds a business-intelligence report that compares estimated hours with logged time for
 * development protocols linked to an analysis protocol, first overall and then per sector. init
 * reads the request parameters into fields, isValidData checks them, and processData runs five
 * native SQL queries that all bind those same fields. Each query returns one row per
 * analysis/development protocol pair, with the time from REL_PESSOA_CONTATO_LOG summed for that
 * pair. The four sector queries differ only in which estimate columns they report, and they count
 * only log entries whose scheduling user belongs to the given sector. The rows are placed in the
 * parameters' extra map under five keys, and the returned result holds an empty list.
 */
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode.BaseBICode;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;

/**
 * Keeps the filter values as instance state, so each instance serves one report run. The fields
 * stay null until init runs, and both isValidData and the query builders read them without loading
 * them again.
 */
public class BIAnalisePrevistoRealizadoAnaHoras extends BaseBICode {

    /**
     * Bounds of the data_finalizacao window. They only affect rows when P_TIPO_PROTOCOLOS is 1,
     * but both are still bound to every query.
     */
    private Date P_DATA_INICIAL;
    private Date P_DATA_FINAL;
    /**
     * Allowed PROC_SOL_CONTATO ids for the analysis protocol rel_ana. Both origin lists feed IN
     * clauses, and an empty list would produce IN (), which SQL rejects; isValidData passes both
     * lists to validNotEmpty.
     */
    private List<Long> procedenciasAnalise;
    /**
     * Allowed ids for the development protocol rel_dev, matched against p.id_proc_sol_contato.
     */
    private List<Long> procedenciasImplementacao;
    /**
     * One sector id per sector query. Each is compared with USUARIO.ID_SETOR_USUARIO of the user
     * who scheduled a log entry.
     */
    private Long P_ID_SETOR_ANALISE;
    private Long P_ID_SETOR_DESENVOLVIMENTO;
    private Long P_ID_SETOR_QUALIDADE;
    private Long P_ID_SETOR_ENTREGA;
    private Short P_IMPRIMIR_DETALHES;
    /**
     * 0 selects development protocols with rel_dev.finalizado = 0, whatever their dates. 1 selects
     * those whose data_finalizacao lies between P_DATA_INICIAL and P_DATA_FINAL. Any other value
     * satisfies neither branch, so every query returns no rows.
     */
    private Short P_TIPO_PROTOCOLOS;
    /**
     * 0 turns the client filter off. Any other value keeps only rows whose CLIENTE_CONT_SISTEMAS
     * id is in clientes.
     */
    private Short P_FILTRAR_CLIENTE;
    private List<Long> clientes;

    /**
     * Passes each scalar parameter to validDefMsg with its dialog message, then each origin list
     * to validNotEmpty. It reads only fields, so init must run first; otherwise every value
     * checked here is null.
     */
    @Override
    public void isValidData(DataParamsBI params) {
        validDefMsg( P_DATA_INICIAL, getDialogMsg( "P_DATA_INICIAL" ) );
        validDefMsg( P_DATA_FINAL, getDialogMsg( "P_DATA_FINAL" ) );
        validDefMsg( P_IMPRIMIR_DETALHES, getDialogMsg( "P_IMPRIMIR_DETALHES" ) );
        validDefMsg( P_TIPO_PROTOCOLOS, getDialogMsg( "P_TIPO_PROTOCOLOS" ) );
        validDefMsg( P_FILTRAR_CLIENTE, getDialogMsg( "P_FILTRAR_CLIENTE" ) );
        validDefMsg( P_ID_SETOR_ANALISE, getDialogMsg( "P_ID_SETOR_ANALISE" ) );
        validDefMsg( P_ID_SETOR_DESENVOLVIMENTO, getDialogMsg( "P_ID_SETOR_DESENVOLVIMENTO" ) );
        validDefMsg( P_ID_SETOR_QUALIDADE, getDialogMsg( "P_ID_SETOR_QUALIDADE" ) );
        validDefMsg( P_ID_SETOR_ENTREGA, getDialogMsg( "P_ID_SETOR_ENTREGA" ) );
        validNotEmpty( code( getDialogMsg( "P_ID_PROC_ANALISE" ) ), this.procedenciasAnalise );
        validNotEmpty( code( getDialogMsg( "P_ID_PROC_IMPLEMENTACAO" ) ), this.procedenciasImplementacao );
    }

    /**
     * Copies the raw parameters into fields by key. These keys are the same strings isValidData
     * hands to getDialogMsg, so renaming a parameter means changing it in both places.
     */
    public void init() {
        P_DATA_INICIAL = getParamAsDate( "P_DATA_INICIAL" );
        P_DATA_FINAL = getParamAsDate( "P_DATA_FINAL" );
        P_FILTRAR_CLIENTE = getParamAsShort( "P_FILTRAR_CLIENTE" );
        P_TIPO_PROTOCOLOS = getParamAsShort( "P_TIPO_PROTOCOLOS" );
        P_IMPRIMIR_DETALHES = getParamAsShort( "P_IMPRIMIR_DETALHES" );
        P_ID_SETOR_ANALISE = getParamAsLong( "P_ID_SETOR_ANALISE" );
        P_ID_SETOR_DESENVOLVIMENTO = getParamAsLong( "P_ID_SETOR_DESENVOLVIMENTO" );
        P_ID_SETOR_QUALIDADE = getParamAsLong( "P_ID_SETOR_QUALIDADE" );
        P_ID_SETOR_ENTREGA = getParamAsLong( "P_ID_SETOR_ENTREGA" );
        procedenciasAnalise = getParamAsList( "P_ID_PROC_ANALISE" );
        procedenciasImplementacao = getParamAsList( "P_ID_PROC_IMPLEMENTACAO" );
        // This list is bound to every query, even when P_FILTRAR_CLIENTE is 0 and the SQL
        // short-circuits past the client IN clause; with no client it holds 0, as IN () is no SQL.
        clientes = getParamAsList( "P_ID_CLIENTES" );
        if ( clientes.isEmpty() ) {
            clientes.add( 0L );
        }
    }

    /**
     * Runs the overall query, then one query per sector with that sector's id. Nothing is put into
     * the parameters map until all five lists exist, so if any query throws, none of the five keys
     * is written.
     */
    public DataResultBI processData() throws ExceptionBuildBI {

        List<Map> analiseGeral = buildData();
        List<Map> analiseSetorProcessos = buildDataSetorAnalise( P_ID_SETOR_ANALISE );
        List<Map> analiseSetorImplementacao = buildDataSetorDesenvolvimento( P_ID_SETOR_DESENVOLVIMENTO );
        List<Map> analiseSetorQualidade = buildDataSetorQualidade( P_ID_SETOR_QUALIDADE );
        List<Map> analiseSetorEntrega = buildDataSetorEntrega( P_ID_SETOR_ENTREGA );

        // These fixed keys are the only route by which the rows leave this class, because the
        // result returned below carries no rows.
        getParams().getParameters().getParamsOutrosParametros().put( "P_ANALISE_GERAL", analiseGeral );
        getParams().getParameters().getParamsOutrosParametros().put( "P_ANALISE_PROCESSOS", analiseSetorProcessos );
        getParams().getParameters().getParamsOutrosParametros().put( "P_ANALISE_IMPLEMENTACAO", analiseSetorImplementacao );
        getParams().getParameters().getParamsOutrosParametros().put( "P_ANALISE_QUALIDADE", analiseSetorQualidade );
        getParams().getParameters().getParamsOutrosParametros().put( "P_ANALISE_ENTREGA", analiseSetorEntrega );

        // The result wraps a new empty LinkedList, so a caller reading rows from it gets none. The
        // report data is the five lists stored above.
        DataResultBI da = new DataResultBI( new LinkedList<>() );
        return da;
    }

    /**
     * Groups by both protocol numbers and every other selected non-aggregate column, so each
     * analysis/development pair gives one row whose F_HORAS_DISPENDIDAS sums all its log entries,
     * whichever sector logged them. F_HORAS_ESTIMADAS adds the four estimate columns, e.g. 4 + 10
     * + 3 + 1 = 18, and SQL yields null if any of them is null. Inner joins drop pairs that have
     * no log entry or no evaluation row. The left join keeps pairs without a level, leaving
     * F_NIVEL and F_HORAS_EST_NIVEL null.
     */
    public List<Map> buildData() {
        // Rows sort ascending by HORAS_ESTIMADAS_ANALISE minus the summed log time, so the largest
        // overruns come first. For example, estimate 4 with 10 logged gives -6 and sorts before
        // estimate 8 with 2 logged, which gives 6.
        String query
                = "select rel_ana.numero_protocolo as F_PROTOCOLO_ANA,\n"
                + "rel_dev.NUMERO_PROTOCOLO as F_PROTOCOLO_DEV,\n"
                + "rel_dev.ASSUNTO as F_ASSUNTO,\n"
                + "rel_dev.data_relacionamento as F_DATA_ABERTURA,\n"
                + "rel_dev.data_finalizacao as F_DATA_FINALIZACAO,\n"
                + "AV.HORAS_ESTIMADAS_ANALISE + av.HORAS_ESTIMADAS_DESENV +av.HORAS_ESTIMADAS_TESTES+av.HORAS_ESTIMADAS_CAPACITACAO AS F_HORAS_ESTIMADAS,\n"
                + "cast(sum(L.TEMPO_DISPENDIADO)as numeric(15,2)) AS F_HORAS_DISPENDIDAS,\n"
                + "cli.nome as F_CLIENTE,\n"
                + "niv.descricao as F_NIVEL,\n"
                + "cast(niv.QTD_HORAS_TOTAL as numeric(15,2)) as F_HORAS_EST_NIVEL\n"
                + "from rel_pessoa_contato rel_dev\n"
                + "inner join proc_sol_contato p on p.id_proc_sol_contato = rel_dev.id_proc_sol_contato\n"
                + "inner join CLIENTE_CONT_SISTEMAS c on c.id_cliente_cont_sistemas = rel_dev.id_cliente_cont_sist\n"
                + "inner join TOMADOR_PRESTADOR_RPS t on t.id_tomador_prestador_rps = c.id_tomador_prestador_rps\n"
                + "inner join pessoa cli on cli.id_pessoa = t.id_pessoa\n"
                + "inner join REL_PESSOA_CONTATO_LOG L on L.ID_REL_PESSOA_CONTATO = rel_dev.ID_REL_PESSOA_CONTATO\n"
                + "inner join rel_pessoa_contato rel_ana on rel_ana.id_rel_pessoa_contato=rel_dev.id_rel_pessoa_principal\n"
                + "inner join AVA_ANALISTA_REL_PES_CONTATO av on av.id_rel_pessoa_contato = rel_ana.id_rel_pessoa_contato\n"
                + "left join NIVEL_ANALISE_ATENDIMENTOS niv on niv.ID_NIVEL_ANALISE_ATENDIMENTOS=av.ID_NIVEL_ANALISE_ATENDIMENTOS\n"
                + "where\n"
                + "(:P_FILTRAR_CLIENTE=0 or (c.ID_CLIENTE_CONT_SISTEMAS in(:P_ID_CLIENTES))) and\n"
                + "((:P_TIPO_PROTOCOLOS = 0 and rel_dev.finalizado = 0) or (:P_TIPO_PROTOCOLOS = 1 and rel_dev.data_finalizacao between :P_DATA_INICIAL and :P_DATA_FINAL))  and\n"
                + "p.id_proc_sol_contato IN(:P_ID_PROC_IMPLEMENTACAO) and\n"
                + "rel_ana.id_proc_sol_contato IN(:P_ID_PROC_ANALISE)\n"
                + "group by rel_ana.numero_protocolo, rel_dev.NUMERO_PROTOCOLO, rel_dev.ASSUNTO, AV.HORAS_ESTIMADAS_ANALISE , av.HORAS_ESTIMADAS_DESENV,av.HORAS_ESTIMADAS_TESTES,av.HORAS_ESTIMADAS_CAPACITACAO,\n"
                + "cli.nome,rel_dev.data_relacionamento ,rel_dev.data_finalizacao,niv.descricao, niv.QTD_HORAS_TOTAL\n"
                + "ORDER BY AV.HORAS_ESTIMADAS_ANALISE-cast(sum(L.TEMPO_DISPENDIADO)as numeric(15,2)) asc";
        Query q = querySql( query );
        // Every named parameter in the string has to be bound, including the dates and the client
        // list, even when a 0 flag switches off their branch of the WHERE clause. Hibernate
        // refuses to run a query with an unbound named parameter.
        q.setShort( "P_FILTRAR_CLIENTE", P_FILTRAR_CLIENTE );
        q.setParameter( "P_ID_CLIENTES", clientes );
        q.setShort( "P_TIPO_PROTOCOLOS", P_TIPO_PROTOCOLOS );
        q.setParameter( "P_DATA_INICIAL", P_DATA_INICIAL );
        q.setParameter( "P_DATA_FINAL", P_DATA_FINAL );
        q.setParameter( "P_ID_PROC_ANALISE", procedenciasAnalise );
        q.setParameter( "P_ID_PROC_IMPLEMENTACAO", procedenciasImplementacao );
        return toListMap( q );
    }

    /**
     * Uses the same joins and filters as buildData, plus USUARIO on the log's scheduling user
     * restricted to idSetor, so the sum counts only entries scheduled by that sector's users. A
     * pair with 3 logged by this sector and 5 by another reports 3, and a pair with no entry from
     * this sector is left out. It reports HORAS_ESTIMADAS_ANALISE and the level's
     * QTD_HORAS_ANALISE as the estimates.
     */
    private List<Map> buildDataSetorAnalise( Long idSetor ) {
        String query = "select rel_ana.numero_protocolo as F_PROTOCOLO_ANA,\n"
                + "rel_dev.NUMERO_PROTOCOLO as F_PROTOCOLO_DEV,\n"
                + "rel_dev.ASSUNTO as F_ASSUNTO,\n"
                + "rel_dev.data_relacionamento as F_DATA_ABERTURA,\n"
                + "rel_dev.data_finalizacao as F_DATA_FINALIZACAO,\n"
                + "AV.HORAS_ESTIMADAS_ANALISE AS F_HORAS_ESTIMADAS,\n"
                + "cast(sum(L.TEMPO_DISPENDIADO)as numeric(15,2)) AS F_HORAS_DISPENDIDAS,\n"
                + "cli.nome as F_CLIENTE,\n"
                + "niv.descricao as F_NIVEL,\n"
                + "cast(niv.QTD_HORAS_ANALISE as numeric(15,2)) as F_HORAS_EST_NIVEL\n"
                + "from REL_PESSOA_CONTATO rel_dev\n"
                + "inner join REL_PESSOA_CONTATO_LOG L on L.ID_REL_PESSOA_CONTATO = rel_dev.ID_REL_PESSOA_CONTATO\n"
                + "inner join USUARIO U on U.ID_USUARIO = L.ID_USUARIO_AGENDAMENTO\n"
                + "inner join CLIENTE_CONT_SISTEMAS c on c.id_cliente_cont_sistemas = rel_dev.id_cliente_cont_sist\n"
                + "inner join TOMADOR_PRESTADOR_RPS t on t.id_tomador_prestador_rps = c.id_tomador_prestador_rps\n"
                + "inner join pessoa cli on cli.id_pessoa = t.id_pessoa\n"
                + "inner join PROC_SOL_CONTATO P on P.ID_PROC_SOL_CONTATO = rel_dev.ID_PROC_SOL_CONTATO\n"
                + "inner join REL_PESSOA_CONTATO rel_ana on rel_ana.ID_REL_PESSOA_CONTATO = rel_dev.ID_REL_PESSOA_PRINCIPAL\n"
                + "inner join AVA_ANALISTA_REL_PES_CONTATO AV on AV.ID_REL_PESSOA_CONTATO = rel_ana.ID_REL_PESSOA_CONTATO\n"
                + "left join NIVEL_ANALISE_ATENDIMENTOS niv on niv.ID_NIVEL_ANALISE_ATENDIMENTOS=av.ID_NIVEL_ANALISE_ATENDIMENTOS\n"
                + "where (:P_FILTRAR_CLIENTE=0 or (c.ID_CLIENTE_CONT_SISTEMAS in(:P_ID_CLIENTES))) and\n"
                + "     ((:P_TIPO_PROTOCOLOS = 0 and rel_dev.finalizado = 0) or (:P_TIPO_PROTOCOLOS = 1 and rel_dev.data_finalizacao between :P_DATA_INICIAL and :P_DATA_FINAL))  and\n"
                + "      p.id_proc_sol_contato IN(:P_ID_PROC_IMPLEMENTACAO) and\n"
                + "      rel_ana.id_proc_sol_contato IN(:P_ID_PROC_ANALISE) and\n"
                + "      U.ID_SETOR_USUARIO = :P_ID_SETOR\n"
                + "group by rel_ana.numero_protocolo, rel_dev.NUMERO_PROTOCOLO, rel_dev.ASSUNTO, AV.HORAS_ESTIMADAS_ANALISE,\n"
                + "cli.nome,rel_dev.data_relacionamento ,rel_dev.data_finalizacao,niv.descricao, niv.QTD_HORAS_ANALISE\n"
                + "ORDER BY AV.HORAS_ESTIMADAS_ANALISE-cast(sum(L.TEMPO_DISPENDIADO)as numeric(15,2)) asc";
        // idSetor is the only value set per call. Every other parameter comes from the fields set
        // by init, so all four sector lists share the same date, client and origin filters as the
        // overall list.
        Query q = querySql( query );
        q.setShort( "P_FILTRAR_CLIENTE", P_FILTRAR_CLIENTE );
        q.setParameter( "P_ID_CLIENTES", clientes );
        q.setShort( "P_TIPO_PROTOCOLOS", P_TIPO_PROTOCOLOS );
        q.setParameter( "P_DATA_INICIAL", P_DATA_INICIAL );
        q.setParameter( "P_DATA_FINAL", P_DATA_FINAL );
        q.setParameter( "P_ID_SETOR", idSetor );
        q.setParameter( "P_ID_PROC_ANALISE", procedenciasAnalise );
        q.setParameter( "P_ID_PROC_IMPLEMENTACAO", procedenciasImplementacao );
        return toListMap( q );
    }

    /**
     * Sector variant that reports HORAS_ESTIMADAS_DESENV and QTD_HORAS_DESENVOLVIMENTO and orders
     * by that estimate minus the sector's summed time. For example, estimate 10 with 12 logged
     * sorts at -2, ahead of a pair at 0.
     */
    private List<Map> buildDataSetorDesenvolvimento( Long idSetor ) {
        String query = "select rel_ana.numero_protocolo as F_PROTOCOLO_ANA,\n"
                + "rel_dev.NUMERO_PROTOCOLO as F_PROTOCOLO_DEV,\n"
                + "rel_dev.ASSUNTO as F_ASSUNTO,\n"
                + "rel_dev.data_relacionamento as F_DATA_ABERTURA,\n"
                + "rel_dev.data_finalizacao as F_DATA_FINALIZACAO,\n"
                + "AV.HORAS_ESTIMADAS_DESENV AS F_HORAS_ESTIMADAS,\n"
                + "cast(sum(L.TEMPO_DISPENDIADO)as numeric(15,2)) AS F_HORAS_DISPENDIDAS,\n"
                + "cli.nome as F_CLIENTE,\n"
                + "niv.descricao as F_NIVEL,\n"
                + "cast(niv.QTD_HORAS_DESENVOLVIMENTO as numeric(15,2)) as F_HORAS_EST_NIVEL\n"
                + "from REL_PESSOA_CONTATO rel_dev\n"
                + "inner join REL_PESSOA_CONTATO_LOG L on L.ID_REL_PESSOA_CONTATO = rel_dev.ID_REL_PESSOA_CONTATO\n"
                + "inner join USUARIO U on U.ID_USUARIO = L.ID_USUARIO_AGENDAMENTO\n"
                + "inner join CLIENTE_CONT_SISTEMAS c on c.id_cliente_cont_sistemas = rel_dev.id_cliente_cont_sist\n"
                + "inner join TOMADOR_PRESTADOR_RPS t on t.id_tomador_prestador_rps = c.id_tomador_prestador_rps\n"
                + "inner join pessoa cli on cli.id_pessoa = t.id_pessoa\n"
                + "inner join PROC_SOL_CONTATO P on P.ID_PROC_SOL_CONTATO = rel_dev.ID_PROC_SOL_CONTATO\n"
                + "inner join REL_PESSOA_CONTATO rel_ana on rel_ana.ID_REL_PESSOA_CONTATO = rel_dev.ID_REL_PESSOA_PRINCIPAL\n"
                + "inner join AVA_ANALISTA_REL_PES_CONTATO AV on AV.ID_REL_PESSOA_CONTATO = rel_ana.ID_REL_PESSOA_CONTATO\n"
                + "left join NIVEL_ANALISE_ATENDIMENTOS niv on niv.ID_NIVEL_ANALISE_ATENDIMENTOS=av.ID_NIVEL_ANALISE_ATENDIMENTOS\n"
                + "where (:P_FILTRAR_CLIENTE=0 or (c.ID_CLIENTE_CONT_SISTEMAS in(:P_ID_CLIENTES))) and\n"
                + "     ((:P_TIPO_PROTOCOLOS = 0 and rel_dev.finalizado = 0) or (:P_TIPO_PROTOCOLOS = 1 and rel_dev.data_finalizacao between :P_DATA_INICIAL and :P_DATA_FINAL))  and\n"
                + "      p.id_proc_sol_contato IN(:P_ID_PROC_IMPLEMENTACAO) and\n"
                + "      rel_ana.id_proc_sol_contato IN(:P_ID_PROC_ANALISE) and\n"
                + "      U.ID_SETOR_USUARIO = :P_ID_SETOR\n"
                + "group by rel_ana.numero_protocolo, rel_dev.NUMERO_PROTOCOLO, rel_dev.ASSUNTO, AV.HORAS_ESTIMADAS_DESENV,\n"
                + "cli.nome,rel_dev.data_relacionamento ,rel_dev.data_finalizacao,niv.descricao, niv.QTD_HORAS_DESENVOLVIMENTO\n"
                + "ORDER BY AV.HORAS_ESTIMADAS_DESENV-cast(sum(L.TEMPO_DISPENDIADO)as numeric(15,2)) asc";
        // The WHERE clause is repeated in all five queries. While the copies match, every pair in
        // a sector list also appears in the overall list, since the sector query only adds a join
        // and a condition.
        Query q = querySql( query );
        q.setShort( "P_FILTRAR_CLIENTE", P_FILTRAR_CLIENTE );
        q.setParameter( "P_ID_CLIENTES", clientes );
        q.setShort( "P_TIPO_PROTOCOLOS", P_TIPO_PROTOCOLOS );
        q.setParameter( "P_DATA_INICIAL", P_DATA_INICIAL );
        q.setParameter( "P_DATA_FINAL", P_DATA_FINAL );
        q.setParameter( "P_ID_SETOR", idSetor );
        q.setParameter( "P_ID_PROC_ANALISE", procedenciasAnalise );
        q.setParameter( "P_ID_PROC_IMPLEMENTACAO", procedenciasImplementacao );
        return toListMap( q );
    }

    /**
     * Sector variant that reports HORAS_ESTIMADAS_TESTES against the level's QTD_HORAS_TESTES. The
     * estimate column appears in the select, group by and order by, so changing it means editing
     * all three together.
     */
    private List<Map> buildDataSetorQualidade( Long idSetor ) {
        String query = "select rel_ana.numero_protocolo as F_PROTOCOLO_ANA,\n"
                + "rel_dev.NUMERO_PROTOCOLO as F_PROTOCOLO_DEV,\n"
                + "rel_dev.ASSUNTO as F_ASSUNTO,\n"
                + "rel_dev.data_relacionamento as F_DATA_ABERTURA,\n"
                + "rel_dev.data_finalizacao as F_DATA_FINALIZACAO,\n"
                + "AV.HORAS_ESTIMADAS_TESTES AS F_HORAS_ESTIMADAS,\n"
                + "cast(sum(L.TEMPO_DISPENDIADO)as numeric(15,2)) AS F_HORAS_DISPENDIDAS,\n"
                + "cli.nome as F_CLIENTE,\n"
                + "niv.descricao as F_NIVEL,\n"
                + "cast(niv.QTD_HORAS_TESTES as numeric(15,2)) as F_HORAS_EST_NIVEL\n"
                + "from REL_PESSOA_CONTATO rel_dev\n"
                + "inner join REL_PESSOA_CONTATO_LOG L on L.ID_REL_PESSOA_CONTATO = rel_dev.ID_REL_PESSOA_CONTATO\n"
                + "inner join USUARIO U on U.ID_USUARIO = L.ID_USUARIO_AGENDAMENTO\n"
                + "inner join CLIENTE_CONT_SISTEMAS c on c.id_cliente_cont_sistemas = rel_dev.id_cliente_cont_sist\n"
                + "inner join TOMADOR_PRESTADOR_RPS t on t.id_tomador_prestador_rps = c.id_tomador_prestador_rps\n"
                + "inner join pessoa cli on cli.id_pessoa = t.id_pessoa\n"
                + "inner join PROC_SOL_CONTATO P on P.ID_PROC_SOL_CONTATO = rel_dev.ID_PROC_SOL_CONTATO\n"
                + "inner join REL_PESSOA_CONTATO rel_ana on rel_ana.ID_REL_PESSOA_CONTATO = rel_dev.ID_REL_PESSOA_PRINCIPAL\n"
                + "inner join AVA_ANALISTA_REL_PES_CONTATO AV on AV.ID_REL_PESSOA_CONTATO = rel_ana.ID_REL_PESSOA_CONTATO\n"
                + "left join NIVEL_ANALISE_ATENDIMENTOS niv on niv.ID_NIVEL_ANALISE_ATENDIMENTOS=av.ID_NIVEL_ANALISE_ATENDIMENTOS\n"
                + "where (:P_FILTRAR_CLIENTE=0 or (c.ID_CLIENTE_CONT_SISTEMAS in(:P_ID_CLIENTES))) and\n"
                + "     ((:P_TIPO_PROTOCOLOS = 0 and rel_dev.finalizado = 0) or (:P_TIPO_PROTOCOLOS = 1 and rel_dev.data_finalizacao between :P_DATA_INICIAL and :P_DATA_FINAL))  and\n"
                + "      p.id_proc_sol_contato IN(:P_ID_PROC_IMPLEMENTACAO) and\n"
                + "      rel_ana.id_proc_sol_contato IN(:P_ID_PROC_ANALISE) and\n"
                + "      U.ID_SETOR_USUARIO = :P_ID_SETOR\n"
                + "group by rel_ana.numero_protocolo, rel_dev.NUMERO_PROTOCOLO, rel_dev.ASSUNTO, AV.HORAS_ESTIMADAS_TESTES,\n"
                + "cli.nome,rel_dev.data_relacionamento ,rel_dev.data_finalizacao,niv.descricao, niv.QTD_HORAS_TESTES\n"
                + "ORDER BY AV.HORAS_ESTIMADAS_TESTES-cast(sum(L.TEMPO_DISPENDIADO)as numeric(15,2)) asc";
        // Bound the same way as the other sector queries; here processData passes
        // P_ID_SETOR_QUALIDADE as idSetor.
        Query q = querySql( query );
        q.setShort( "P_FILTRAR_CLIENTE", P_FILTRAR_CLIENTE );
        q.setParameter( "P_ID_CLIENTES", clientes );
        q.setShort( "P_TIPO_PROTOCOLOS", P_TIPO_PROTOCOLOS );
        q.setParameter( "P_DATA_INICIAL", P_DATA_INICIAL );
        q.setParameter( "P_DATA_FINAL", P_DATA_FINAL );
        q.setParameter( "P_ID_SETOR", idSetor );
        q.setParameter( "P_ID_PROC_ANALISE", procedenciasAnalise );
        q.setParameter( "P_ID_PROC_IMPLEMENTACAO", procedenciasImplementacao );
        return toListMap( q );
    }

    /**
     * Sector variant that reports HORAS_ESTIMADAS_CAPACITACAO with the level's QTD_HORAS_ENTREGA.
     * As in the other variants, F_HORAS_EST_NIVEL is cast to numeric(15,2) and is null when the
     * evaluation has no level.
     */
    private List<Map> buildDataSetorEntrega( Long idSetor ) {
        String query = "select rel_ana.numero_protocolo as F_PROTOCOLO_ANA,\n"
                + "rel_dev.NUMERO_PROTOCOLO as F_PROTOCOLO_DEV,\n"
                + "rel_dev.ASSUNTO as F_ASSUNTO,\n"
                + "rel_dev.data_relacionamento as F_DATA_ABERTURA,\n"
                + "rel_dev.data_finalizacao as F_DATA_FINALIZACAO,\n"
                + "AV.HORAS_ESTIMADAS_CAPACITACAO AS F_HORAS_ESTIMADAS,\n"
                + "cast(sum(L.TEMPO_DISPENDIADO)as numeric(15,2)) AS F_HORAS_DISPENDIDAS,\n"
                + "cli.nome as F_CLIENTE,\n"
                + "niv.descricao as F_NIVEL,\n"
                + "cast(niv.QTD_HORAS_ENTREGA as numeric(15,2)) as F_HORAS_EST_NIVEL\n"
                + "from REL_PESSOA_CONTATO rel_dev\n"
                + "inner join REL_PESSOA_CONTATO_LOG L on L.ID_REL_PESSOA_CONTATO = rel_dev.ID_REL_PESSOA_CONTATO\n"
                + "inner join USUARIO U on U.ID_USUARIO = L.ID_USUARIO_AGENDAMENTO\n"
                + "inner join CLIENTE_CONT_SISTEMAS c on c.id_cliente_cont_sistemas = rel_dev.id_cliente_cont_sist\n"
                + "inner join TOMADOR_PRESTADOR_RPS t on t.id_tomador_prestador_rps = c.id_tomador_prestador_rps\n"
                + "inner join pessoa cli on cli.id_pessoa = t.id_pessoa\n"
                + "inner join PROC_SOL_CONTATO P on P.ID_PROC_SOL_CONTATO = rel_dev.ID_PROC_SOL_CONTATO\n"
                + "inner join REL_PESSOA_CONTATO rel_ana on rel_ana.ID_REL_PESSOA_CONTATO = rel_dev.ID_REL_PESSOA_PRINCIPAL\n"
                + "inner join AVA_ANALISTA_REL_PES_CONTATO AV on AV.ID_REL_PESSOA_CONTATO = rel_ana.ID_REL_PESSOA_CONTATO\n"
                + "left join NIVEL_ANALISE_ATENDIMENTOS niv on niv.ID_NIVEL_ANALISE_ATENDIMENTOS=av.ID_NIVEL_ANALISE_ATENDIMENTOS\n"
                + "where (:P_FILTRAR_CLIENTE=0 or (c.ID_CLIENTE_CONT_SISTEMAS in(:P_ID_CLIENTES))) and\n"
                + "     ((:P_TIPO_PROTOCOLOS = 0 and rel_dev.finalizado = 0) or (:P_TIPO_PROTOCOLOS = 1 and rel_dev.data_finalizacao between :P_DATA_INICIAL and :P_DATA_FINAL))  and\n"
                + "      p.id_proc_sol_contato IN(:P_ID_PROC_IMPLEMENTACAO) and\n"
                + "      rel_ana.id_proc_sol_contato IN(:P_ID_PROC_ANALISE) and\n"
                + "      U.ID_SETOR_USUARIO = :P_ID_SETOR\n"
                + "group by rel_ana.numero_protocolo, rel_dev.NUMERO_PROTOCOLO, rel_dev.ASSUNTO, AV.HORAS_ESTIMADAS_CAPACITACAO,\n"
                + "cli.nome,rel_dev.data_relacionamento ,rel_dev.data_finalizacao,niv.descricao, niv.QTD_HORAS_ENTREGA\n"
                + "ORDER BY AV.HORAS_ESTIMADAS_CAPACITACAO-cast(sum(L.TEMPO_DISPENDIADO)as numeric(15,2)) asc";
        // Same binding as the other sector queries; here idSetor comes from P_ID_SETOR_ENTREGA in
        // processData.
        Query q = querySql( query );
        q.setShort( "P_FILTRAR_CLIENTE", P_FILTRAR_CLIENTE );
        q.setParameter( "P_ID_CLIENTES", clientes );
        q.setShort( "P_TIPO_PROTOCOLOS", P_TIPO_PROTOCOLOS );
        q.setParameter( "P_DATA_INICIAL", P_DATA_INICIAL );
        q.setParameter( "P_DATA_FINAL", P_DATA_FINAL );
        q.setParameter( "P_ID_SETOR", idSetor );
        q.setParameter( "P_ID_PROC_ANALISE", procedenciasAnalise );
        q.setParameter( "P_ID_PROC_IMPLEMENTACAO", procedenciasImplementacao );
        return toListMap( q );
    }
}

/*
 * Serves the title and payables-release screens: it lists open titles, lists or checks payables
 * not yet in a release for payment, finds the release holding a title, and rewrites a management
 * entry's history. isOn and getId turn the numeric request switches and ids into booleans and
 * longs. NAO_LIBERADO is the shared subquery that leaves out titles already linked by an
 * ItemLiberacaoTitulo.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.query.Query;

public class TituloService extends Service {

    /**
     * Each of these constants holds exactly the name of a method below.
     */
    public static final String FIND_TITULOS_EM_ABERTO = "findTitulosEmAberto";
    public static final String FIND_TITULOS_NAO_LIBERADOS = "findTitulosNaoLiberados";
    public static final String FIND_TITULO_NAO_LIBERADO = "findTituloNaoLiberado";
    public static final String TITULO_ESTA_LIBERADO = "tituloEstaLiberado";
    public static final String UPDATE_TITULO_SET_LANC_GERANCIAL = "updateTituloSetLancGerencial";

    /**
     * The subquery is correlated on the alias t and opens with a space, so it only works appended
     * after "and" in a query that names Titulo as t.
     */
    private static final String NAO_LIBERADO = " not exists (select i.identificador from ItemLiberacaoTitulo i where i.titulo = t)";

    /**
     * The open titles (balance left) of the person ("pessoa"), by due date.
     */
    public List findTitulosEmAberto(CoreRequestContext request) {
        // Open means valorSaldo above zero; pagRec is not filtered, so both payables and
        // receivables come back.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("from Titulo t where t.pessoa = :pessoa and t.valorSaldo > 0 order by t.dataVencimento")
                .setParameter("pessoa", request.getAttribute("pessoa"))
                .list();
    }

    /**
     * The open payables not released for payment yet, filtered by the switches the release screen
     * sends (1 = filter on): due date ("pescData", dataInicial..dataFinal), registration date
     * ("pescDataCadastro"), company ("pescEmpresa", idEmpresa) and person ("pesqPessoa" or
     * "pescForn", idPessoa); an id of 0 is no filter value.
     */
    public List<Titulo> findTitulosNaoLiberados(CoreRequestContext request) {
        // A switch is on only for a Number equal to 1 (Short 1 or Integer 1), so a Boolean true or
        // the text "1" leaves it off.
        boolean porData = isOn(request, "pescData");
        boolean porCadastro = isOn(request, "pescDataCadastro");
        // With the switch on but idEmpresa 0 or missing, the company clause is still skipped.
        boolean porEmpresa = isOn(request, "pescEmpresa") && getId(request, "idEmpresa") > 0;
        boolean porPessoa = (isOn(request, "pesqPessoa") || isOn(request, "pescForn")) && getId(request, "idPessoa") > 0;
        // Clauses are added only for the active filters, and pagRec 0 selects payables.
        String hql = "from Titulo t where t.pagRec = :pag and t.valorSaldo > 0 and" + NAO_LIBERADO
                + (porData ? " and t.dataVencimento between :dataInicial and :dataFinal" : "")
                + (porCadastro ? " and t.dataCadastro between :dataCadastroInicial and :dataCadastroFinal" : "")
                + (porEmpresa ? " and t.empresa.identificador = :idEmpresa" : "")
                + (porPessoa ? " and t.pessoa.identificador = :idPessoa" : "")
                + " order by t.dataVencimento, t.identificador";
        // Each parameter below is set under the same flag that added its clause, since Hibernate
        // rejects a parameter name that is absent from the HQL.
        Query query = CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("pag", (short) 0);
        if (porData) {
            query.setParameter("dataInicial", (Date) request.getAttribute("dataInicial"));
            query.setParameter("dataFinal", (Date) request.getAttribute("dataFinal"));
        }
        if (porCadastro) {
            query.setParameter("dataCadastroInicial", (Date) request.getAttribute("dataCadastroInicial"));
            query.setParameter("dataCadastroFinal", (Date) request.getAttribute("dataCadastroFinal"));
        }
        if (porEmpresa) {
            query.setParameter("idEmpresa", getId(request, "idEmpresa"));
        }
        if (porPessoa) {
            query.setParameter("idPessoa", getId(request, "idPessoa"));
        }
        return query.list();
    }

    /**
     * The open payable "idTitulo" when it is not released yet, else null.
     */
    public Titulo findTituloNaoLiberado(CoreRequestContext request) {
        // The result is null when the title is a receivable, has no balance left or already has a
        // release item.
        return (Titulo) CoreBdUtil.getInstance().getSession()
                .createQuery("from Titulo t where t.identificador = :id and t.pagRec = :pag and t.valorSaldo > 0 and" + NAO_LIBERADO)
                .setParameter("id", getId(request, "idTitulo"))
                .setParameter("pag", (short) 0)
                .uniqueResult();
    }

    /**
     * Whether the title ("titulo") is in a release for payment.
     */
    public Boolean tituloEstaLiberado(CoreRequestContext request) {
        Titulo titulo = (Titulo) request.getAttribute("titulo");
        // An absent or unsaved title cannot be in a release, so no query runs.
        if (titulo == null || titulo.getIdentificador() == null) {
            return false;
        }
        Long n = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(i) from ItemLiberacaoTitulo i where i.titulo.identificador = :id")
                .setParameter("id", titulo.getIdentificador())
                .uniqueResult();
        // The check is a count of items, so two release items for the same title still give true.
        return n != null && n > 0;
    }

    /**
     * The identifier of the release for payment that holds the title "idTitulo", or null.
     */
    public Long findIdLiberacaoPorTitulo(CoreRequestContext request) {
        // There is no order by, so for a title in several releases any one of their identifiers
        // may come back.
        List ids = CoreBdUtil.getInstance().getSession()
                .createQuery("select i.liberacaoTitulo.identificador from ItemLiberacaoTitulo i where i.titulo.identificador = :id")
                .setParameter("id", getId(request, "idTitulo"))
                .setMaxResults(1)
                .list();
        return ids.isEmpty() ? null : (Long) ids.get(0);
    }

    /**
     * Writes the history ("historico") on the management entry "idLancGeren".
     */
    public Integer updateTituloSetLancGerencial(CoreRequestContext request) {
        // This is a bulk HQL update: it returns the number of rows changed (0 for an unknown id)
        // and does not refresh LancamentoCtbGerencial objects already loaded in the session.
        return CoreBdUtil.getInstance().getSession()
                .createQuery("update LancamentoCtbGerencial l set l.historico = :historico where l.identificador = :id")
                .setParameter("historico", request.getAttribute("historico"))
                .setParameter("id", getId(request, "idLancGeren"))
                .executeUpdate();
    }

    private static boolean isOn(CoreRequestContext request, String key) {
        Object v = request.getAttribute(key);
        return v instanceof Number && ((Number) v).intValue() == 1;
    }

    private static long getId(CoreRequestContext request, String key) {
        // Anything that is not a Number, null included, gives 0, which the filters read as no
        // value; Double 5.9 becomes 5.
        Object v = request.getAttribute(key);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }
}

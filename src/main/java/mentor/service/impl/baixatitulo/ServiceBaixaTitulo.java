/*
 * Reads filter values from the request context and passes them to the baixa-título DAO for three
 * queries: open titles under optional filters, baixas for a given list of anticipated titles, and
 * findBaixasPagRecExterior for a company group and date range. No method validates its input; an
 * attribute absent from the request arrives as null, and a value stored with another type fails
 * with a ClassCastException at the cast.
 */
package mentor.service.impl.baixatitulo;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ServiceBaixaTitulo extends Service {

    /**
     * Value matches the name of the method below.
     */
    public static String FIND_TITULOS_EM_ABERTO = "findTitulosEmAberto";

    public List findTitulosEmAberto(CoreRequestContext request)
    {
        // Each Short flag pairs with the value read after it; callers must store Short and Long
        // objects, since an Integer, for instance, fails the cast.
        Short filtrarDataVencimento = (Short) request.getAttribute("filtrarDataVencimento");
        Date dataVencimentoInicial = (Date) request.getAttribute("dataVencimentoInicial");
        Date dataVencimentoFinal = (Date) request.getAttribute("dataVencimentoFinal");
        Short filtrarDataVencimentoBase = (Short) request.getAttribute("filtrarDataVencimentoBase");
        Date dataVencimentoBaseInicial = (Date) request.getAttribute("dataVencimentoBaseInicial");
        Date dataVencimentoBaseFinal = (Date) request.getAttribute("dataVencimentoBaseFinal");
        Short pagRec = (Short) request.getAttribute("pagRec");
        Short filtrarPessoa = (Short) request.getAttribute("filtrarPessoa");
        Long idPessoa = (Long) request.getAttribute("idPessoa");
        Short filtrarEmpresa = (Short) request.getAttribute("filtrarEmpresa");
        Long idEmpresa = (Long) request.getAttribute("idEmpresa");
        Short filtrarEmpresaLog = (Short) request.getAttribute("filtrarEmpresaLog");
        Long idEmpresaLogada = (Long) request.getAttribute("idEmpresaLogada");
        Short filtrarCliente = (Short) request.getAttribute("filtrarCliente");
        Long idCliente = (Long) request.getAttribute("idCliente");
        Short filtrarMeioPag = (Short) request.getAttribute("filtrarMeioPag");
        Long idMeioPag = (Long) request.getAttribute("idMeioPag");

        // The DAO takes positional arguments in an order that differs from the reads above (the
        // due-date base filter comes after idEmpresaLogada), so reordering here would silently
        // swap filters.
        return DAOFactory.getInstance().getBaixaTituloDAO()
            .findTitulosEmAberto(filtrarDataVencimento, dataVencimentoInicial, dataVencimentoFinal,
                pagRec, filtrarPessoa, idPessoa, filtrarEmpresa, idEmpresa, filtrarEmpresaLog,
                idEmpresaLogada, filtrarDataVencimentoBase, dataVencimentoBaseInicial, dataVencimentoBaseFinal,
                filtrarCliente, idCliente, filtrarMeioPag, idMeioPag);
    }

    /**
     * Value matches the name of the method below.
     */
    public static String FIND_BAIXAS_ANTECIPACOES_TITULO = "findBaixasAntecipacoesTitulo";

    public List<HashMap> findBaixasAntecipacoesTitulo(CoreRequestContext request) {
        // Unchecked raw cast: the element types are not verified here, so a list holding other
        // types only fails once the DAO reads its elements.
        List<HashMap> titulosAntecipados = (List) request.getAttribute("titulos");

        return DAOFactory.getInstance().getBaixaTituloDAO()
            .findBaixasAntecipacoesTitulo(titulosAntecipados);

    }

    /**
     * Value matches the name of the method below.
     */
    public static String FIND_BAIXAS_PAG_REC_EXTERIOR = "findBaixasPagRecExterior";

    public List findBaixasPagRecExterior(CoreRequestContext request) {
        GrupoEmpresa grupoEmpresa = (GrupoEmpresa) request.getAttribute("grupoEmpresa");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");

        // The dates go first and the group last, unlike the order in which they are read.
        return DAOFactory.getInstance().getBaixaTituloDAO()
            .findBaixasPagRecExterior(dataInicial, dataFinal, grupoEmpresa);
    }
}

/*
 * Finds a Bem by key or through the finder, and builds the asset listing report. gerarListagemBens
 * turns its filter arguments into HQL named parameters and into a report parameter map. It then
 * lets the report options service handle that map for the selected menu node and runs the query.
 * Next it removes repeated assets and, unless asked to keep them, written-off ones. Finally it
 * hands the path, parameters and data to the core report service, which returns the filled
 * JasperPrint.
 */
package mentor.utilities.bem;

import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.bem.exception.BemNotFoundException;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Utilidades para bem.
 *
 */
public class BemUtilities {
    //Container do logger

    private static final TLogger logger = TLogger.get(BemUtilities.class);

    /**
     * Localiza um Bem.
     *
     * @param idBem Identificador do Bem a ser encontrado.
     *
     * @return Bem encontrado ou nulo, caso não encontrado.
     */
    public static Bem findBem(Long idBem) throws ExceptionService, BemNotFoundException {
        boolean show = false;
        Bem ret = null;
        try {
            // A null key lets the user pick the asset through FinderFrame.findOne; any other key
            // is loaded by primary key from the Bem DAO.
            if (idBem == null) {
                ret = (Bem) FinderFrame.findOne(DAOFactory.getInstance().getBemDAO());
            } else {
                ret = (Bem) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getBemDAO(), idBem);
            }
        } catch (ExceptionService ex) {
            // Logs the failure, then rethrows it wrapped with a fixed message, keeping the
            // original as the cause.
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar o bem.", ex);
        }
        if (show && ret == null) {
            throw new BemNotFoundException("Bem não encontrado.");
        }
        // Initializes the returned entity through the generic DAO one level deep before returning
        // it.
        Service.initialize(BaseDAO.GENERIC_DAO, ret, 1);
        return ret;
    }

    //Relatorio

    public JasperPrint gerarListagemBens(
            Short filtrarData, Date dataInicial, Date dataFinal,
            Short filtrarBem, Long bemInicial, Long bemFinal,
            Short filtrarTipoBem, Long tipoBemInicial, Long tipoBemFinal,
            Short filtrarEmpresa, Long empresaInicial, Long empresaFinal,
            String ordenacao,
            Short quebraCentroCusto,
            Short exibirComponentes, Short exibirBensBaixados,
            Short exibirDepreciados, String fecho)
            throws ExceptionService {
        // The query runs in the session from CoreBdUtil; this method neither opens a transaction
        // nor closes the session.
        Session s = CoreBdUtil.getInstance().getSession();

        // Each filter applies only when its flag is 1; any other value makes the OR true and the
        // range is ignored. exibirDepreciados below zero turns off the depreciation test;
        // otherwise it must equal bt.deprTotalmente. For example, filtrarBem 1 with bounds 10 and
        // 20 keeps only identifiers 10 to 20.
        String query = "SELECT b FROM Bem b LEFT JOIN b.bensTipoDepreciacao bt "
                + " WHERE ("
                + "       (:filtrarData    <> 1 OR b.dataCompra            BETWEEN :dataInicial    AND :dataFinal    ) AND "
                + "   (:filtrarBem     <> 1 OR b.identificador         BETWEEN :bemInicial     AND :bemFinal     ) AND "
                + "   (:filtrarTipoBem <> 1 OR b.tipoBem.identificador BETWEEN :tipoBemInicial AND :tipoBemFinal ) AND "
                + "   (:filtrarEmpresa <> 1 OR b.empresa.identificador BETWEEN :empresaInicial AND :empresaFinal ) AND "
                + "   (:exibirDepreciados < 0 or bt.deprTotalmente = :exibirDepreciados ) "
                + " ) "
                + " ORDER BY ";
        // With cost-centre breaking on, rows are grouped by cost centre before the caller's
        // ordering. ordenacao is appended as raw HQL and must be a valid ORDER BY list, because
        // the clause ends without one.
        if (quebraCentroCusto.shortValue() == 1) {
            query += "b.centroCusto.identificador, ";
        }
        query += ordenacao;

        Query q = s.createQuery(query);

        // setShort and setLong take primitives, so every Short and Long argument must be non-null
        // even when its filter flag is off; otherwise unboxing throws NullPointerException.
        q.setShort("filtrarData", filtrarData);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("filtrarBem", filtrarBem);
        q.setLong("bemInicial", bemInicial);
        q.setLong("bemFinal", bemFinal);
        q.setShort("filtrarTipoBem", filtrarTipoBem);
        q.setLong("tipoBemInicial", tipoBemInicial);
        q.setLong("tipoBemFinal", tipoBemFinal);
        q.setShort("filtrarEmpresa", filtrarEmpresa);
        q.setLong("empresaInicial", empresaInicial);
        q.setLong("empresaFinal", empresaFinal);
        q.setShort("exibirDepreciados", exibirDepreciados);

        // The filter values are repeated as report parameters so the template can print them.
        HashMap params = new HashMap();
        params.put("FILTRAR_DATA", filtrarData);
        params.put("DATA_INICIAL", dataInicial);
        params.put("DATA_FINAL", dataFinal);
        params.put("FILTRAR_BEM", filtrarBem);
        params.put("BEM_INICIAL", bemInicial);
        params.put("BEM_FINAL", bemFinal);
        params.put("FILTRAR_TIPO_BEM", filtrarTipoBem);
        params.put("TIPO_BEM_INICIAL", tipoBemInicial);
        params.put("TIPO_BEM_FINAL", tipoBemFinal);
        params.put("FILTRAR_EMPRESA", filtrarEmpresa);
        params.put("EMPRESA_INICIAL", empresaInicial);
        params.put("EMPRESA_FINAL", empresaFinal);
        params.put("QUEBRA_CENTRO_CUSTO", quebraCentroCusto);
        params.put("EXIBIR_COMPONENTES", exibirComponentes);
        params.put("EXIBIR_DEPRECIADOS", exibirDepreciados);
        params.put("FECHO", fecho);

        // The logged company's defaults from CoreReportUtil are merged last and overwrite any key
        // they share with the entries above.
        params.putAll(CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
        // The options service receives this same map, the selected menu node and landscape set to
        // true under setarParametrosRelatorio; this happens before the query runs and before the
        // report is filled.
        ServiceFactory.getServiceOpcoesRelatorio().execute(
                CoreRequestContext.newInstance()
                        .setAttribute("params", params)
                        .setAttribute("nodo", MenuDispatcher.getSelectedNodo())
                        .setAttribute("isPaisagem", true), "setarParametrosRelatorio");

        // The LEFT JOIN returns one row per matching depreciation type, so an asset with two types
        // appears twice. Copying through a LinkedHashSet keeps one of each equal entry, in query
        // order.
        List<Bem> resultado = new ArrayList<Bem>(new LinkedHashSet<Bem>((List<Bem>) q.list()));

        // Written-off assets are filtered here in memory, not in the query.
        resultado = processBaixasBem(exibirBensBaixados, resultado);

        String path = System.getProperty("user.dir");
        // Path to the compiled template under the working directory's
        // reports/controladoria/gestaoDoPatrimonio/listagens folder.
        path += File.separator + "reports" + File.separator + "controladoria" + File.separator + "gestaoDoPatrimonio" + File.separator + "listagens" + File.separator + "BEANS_LISTAGEM_BENS.jasper";
        CoreRequestContext relatorio = new CoreRequestContext();
        relatorio.setAttribute("path", path);
        relatorio.setAttribute("parametros", params);
        relatorio.setAttribute("dados", resultado);

        // The core report service fills the template using the list as its data source and returns
        // an Object, hence the cast.
        Object jasperPrint = CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");

        return (JasperPrint) jasperPrint;
    }

    /**
     * Unless ToolMethods.isEquals finds the flag equal to 1, returns a new list holding only
     * assets whose getBaixasBem is empty. With flag 1, the input list is returned unchanged.
     */
    private List<Bem> processBaixasBem(Short exibirBensBaixados, List<Bem> resultado) {

        if (!ToolMethods.isEquals(exibirBensBaixados, (short) 1)) {

            List<Bem> ret = new ArrayList<Bem>();
            for (Bem bem : resultado) {
                if (bem.getBaixasBem().size() == 0) {
                    ret.add(bem);
                }
            }
            return ret;
        } else {
            return resultado;
        }
    }
}

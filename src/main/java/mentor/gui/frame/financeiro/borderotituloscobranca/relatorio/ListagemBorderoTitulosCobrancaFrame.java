/*
 * Produces the listing of the logged company's collection bordereaux for a period, one row per
 * bordereau item. The parent class supplies the period screen and passes the parameters. This
 * class gives the query rows and the compiled report file.
 */
package mentor.gui.frame.financeiro.borderotituloscobranca.relatorio;

import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.financeiro.relatorios.RelatorioPeriodoFrame;
import mentor.service.StaticObjects;

import mentorcore.util.CoreReportUtil;

/**
 * The collection bordereaux of a period, each with its titles.
 */
public class ListagemBorderoTitulosCobrancaFrame extends RelatorioPeriodoFrame {

    public ListagemBorderoTitulosCobrancaFrame() {
        // The first argument is the label of the period field, and the second is the message shown
        // when the start or end date is missing.
        super("Data do Borderô", "Primeiro informe a Data do Borderô Inicial e Final!");
    }

    @Override
    protected List getLinhas(HashMap params) {
        // The params must carry empresa, inicial and final. Each row is a map whose aliases, such
        // as bordero or valorCobrado, become report fields. The left joins keep items whose
        // bordereau has no portfolio or whose title has no person, with those names null. Rows are
        // sorted by bordereau, then by title, so the items of each bordereau stay together.
        return DAOFactory.getInstance().getDAOBorderoTitulos().executeHQL(params,
                "select new map(b.identificador as bordero, b.dataBordero as dataBordero, ca.nome as carteira,"
                + " t.identificador as titulo, p.nome as pessoa, t.dataVencimento as dataVencimento, t.valor as valorTitulo,"
                + " i.valorCobrado as valorCobrado)"
                + " from ItemBorderoCobranca i join i.borderoCobranca b left join b.carteiraCobranca ca join i.titulo t"
                + " left join t.pessoa p where b.empresa = :empresa and b.dataBordero between :inicial and :final"
                + " order by b.identificador, t.identificador");
    }

    @Override
    protected String getRelatorio() {
        // The report helper is set up for the logged company first, and only then is the listing
        // folder asked for.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getNewPathListagens() + "LISTAGEM_BORDERO_TITULOS_COBRANCA.jasper";
    }
}

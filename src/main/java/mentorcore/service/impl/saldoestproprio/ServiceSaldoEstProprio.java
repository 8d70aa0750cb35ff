/*
 * Lists the manufacturing lots that hold a balance of one grade at the current date, ordered so
 * the first lot expires earliest, optionally narrowed to a stock centre. Each public method passes
 * lotes the name of the request attribute that holds the type value, the stock centre or null, and
 * whether blocked lots are dropped. The grade, company and type are all read from request
 * attributes. The two findMelhor methods return the head of that ordered list.
 */
package mentorcore.service.impl.saldoestproprio;

import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

/**
 * The manufacturing lots of a grade that have stock today in the company (optionally in one stock
 * centre), the earliest expiring first. Open lots are those not blocked.
 */
public class ServiceSaldoEstProprio extends CoreService {

    public List findLotesAbertos(CoreRequestContext r) throws ExceptionService {
        return lotes(r, "tipoCentroEstPropTerc", null, true);
    }

    /**
     * The centre comes from the "centroEstoque" attribute; when it is absent, the result is the
     * same as findLotesAbertos.
     */
    public List findLotesAbertosPorCentroEstoque(CoreRequestContext r) throws ExceptionService {
        return lotes(r, "tipoCentroEstPropTerc", (CentroEstoque) r.getAttribute("centroEstoque"), true);
    }

    /**
     * Blocked lots are kept in this list.
     */
    public List findLotesFabricacao(CoreRequestContext r) throws ExceptionService {
        return lotes(r, "tipoCentroEstoquePropTerc", null, false);
    }

    public List findLotesFabricacaoPorCentroEstoque(CoreRequestContext r) throws ExceptionService {
        return lotes(r, "tipoCentroEstPropTerc", (CentroEstoque) r.getAttribute("centroEstoque"), false);
    }

    public LoteFabricacao findMelhorLoteFabricacao(CoreRequestContext r) throws ExceptionService {
        List<LoteFabricacao> l = lotes(r, "tipoCentroEstPropTerc", null, true);
        // The head of the sorted list is the open lot with the earliest expiry; null when there is
        // none.
        return l.isEmpty() ? null : l.get(0);
    }

    public LoteFabricacao findMelhorLoteFabricacaoPorCentroEstoque(CoreRequestContext r) throws ExceptionService {
        List<LoteFabricacao> l = lotes(r, "tipoCentroEstPropTerc", (CentroEstoque) r.getAttribute("centroEstoque"), true);
        return l.isEmpty() ? null : l.get(0);
    }

    private List<LoteFabricacao> lotes(CoreRequestContext r, String atributoTipo, CentroEstoque centroEstoque, boolean somenteAbertos)
            throws ExceptionService {
        // The request must carry a grade, since its id is read directly; the company and the
        // centre may be absent, and then their ids are null.
        GradeCor grade = (GradeCor) r.getAttribute("grade");
        Empresa empresa = (Empresa) r.getAttribute("empresa");
        Short tipoPropTerc = (Short) r.getAttribute(atributoTipo);
        Long idCentro = centroEstoque != null ? centroEstoque.getIdentificador() : null;
        Long idEmpresa = empresa != null ? empresa.getIdentificador() : null;
        // Each id goes in as both ends of its range, so the query is pinned to one grade, and,
        // when given, to one centre and one company, at the current moment.
        List<SaldoEstoqueGeral> saldos = SaldoEstoqueUtilities.findSaldos(null, null, grade.getIdentificador(), grade.getIdentificador(),
                new Date(), null, idCentro, idCentro, idEmpresa, idEmpresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, null, tipoPropTerc);
        List<LoteFabricacao> ret = new ArrayList<>();
        for (SaldoEstoqueGeral s : saldos) {
            // Balances without a lot are skipped. A lot counts as blocked only when loteBloqueado
            // is 1, and a null value is open; contains relies on LoteFabricacao's equals.
            LoteFabricacao l = s.getLoteFabricacao();
            // a lot held in two stock centres is listed once
            if (l != null && !ret.contains(l) && !(somenteAbertos && l.getLoteBloqueado() != null && l.getLoteBloqueado() == 1)) {
                ret.add(l);
            }
        }
        // Sorts by expiry date ascending with undated lots last, and breaks ties by manufacture
        // date in the same way.
        ret.sort(Comparator.comparing(LoteFabricacao::getDataValidade, Comparator.nullsLast(Comparator.naturalOrder()))
                .thenComparing(LoteFabricacao::getDataFabricacao, Comparator.nullsLast(Comparator.naturalOrder())));
        return ret;
    }
}

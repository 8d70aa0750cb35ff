/*
 * Finds the reimbursement cost in force for a client, a reimbursement type and a date. It matches
 * the type by a short code taken from the type's identifier.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.CustoReembolso;
import com.touchcomp.basementor.model.vo.TipoReembolsoContSistemas;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.dao.BaseDAO;

public class DAOCustoReembolso extends BaseDAO {

    @Override
    public Class getVOClass() {
        return CustoReembolso.class;
    }

    /**
     * The client's reimbursement cost of the type (its code is the type's identifier) in force on
     * the date; null when there is none.
     */
    public CustoReembolso findCustoReembolsoPorClienteAndTipoReembolso(TipoReembolsoContSistemas tipoReembolso,
            ClienteContSistemas clienteContSistemas, Date dataReembolso) {
        Map params = new HashMap();
        // The type is stored as a short code, so the identifier is narrowed to short. A null type
        // or identifier throws here.
        params.put("tipo", tipoReembolso.getIdentificador().shortValue());
        params.put("cliente", clienteContSistemas);
        params.put("data", dataReembolso);
        // A period with no end date stays open. For example, a date of 10 March matches a period
        // starting 1 March with no end. When several periods cover the date, the one that started
        // last sorts first.
        List ret = executeHQL(params, "from CustoReembolso c where c.tipoReembolso = :tipo"
                + " and c.clienteFinancContSistemas.clienteContSistemas = :cliente"
                + " and c.dataInicial <= :data and (c.dataFinal is null or c.dataFinal >= :data)"
                + " order by c.dataInicial desc");
        // Only the first row is used. An empty result gives null.
        return ret.isEmpty() ? null : (CustoReembolso) ret.get(0);
    }
}

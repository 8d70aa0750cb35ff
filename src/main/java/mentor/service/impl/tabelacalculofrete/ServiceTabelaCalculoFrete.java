/*
 * Finds the freight calculation table for a CT-e from request attributes. One HQL query reads the
 * active sender/recipient freight registers that match the origin city, destination city and
 * taker. The code then chooses among the results or fails when there are none.
 */
package mentor.service.impl.tabelacalculofrete;

import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * The freight calculation tables.
 */
public class ServiceTabelaCalculoFrete extends Service {

    /**
     * The freight table of the active sender/recipient register from "cidadeOrigem" to
     * "cidadeDestino" that has one, of the taker "cliente" first; when "validarTodosDadosTabela"
     * is 1 the register must be of that taker.
     */
    public TabelaCalculoFrete findTabelaCalculoFrete(CoreRequestContext request) throws ExceptionService {
        Short validarTodos = (Short) request.getAttribute("validarTodosDadosTabela");
        // A missing attribute counts as not 1, so only a stored 1 switches to strict taker
        // matching; otherwise registers with no taker match as well.
        boolean todos = validarTodos != null && validarTodos == 1;
        // The left join on tomador lets registers without a taker satisfy "t is null"; newest
        // identificador first, and tabelaFrete is never null in the results.
        List<RemetenteDestinatarioFrete> l = CoreBdUtil.getInstance().getSession()
                .createQuery("select r from RemetenteDestinatarioFrete r left join r.tomador t"
                        + " where r.tabelaFrete is not null and (r.ativo is null or r.ativo = 1)"
                        + " and r.pessoaRemetente.pessoaTransporte.pessoa.endereco.cidade = :cidadeOrigem"
                        + " and r.pessoaDestinatario.pessoaTransporte.pessoa.endereco.cidade = :cidadeDestino"
                        + (todos ? " and t.cliente = :cliente" : " and (t is null or t.cliente = :cliente)")
                        + " order by r.identificador desc")
                .setParameter("cidadeOrigem", request.getAttribute("cidadeOrigem"))
                .setParameter("cidadeDestino", request.getAttribute("cidadeDestino"))
                .setParameter("cliente", request.getAttribute("cliente"))
                .list();
        // Callers get an exception instead of null, so a returned table is never null.
        if (l.isEmpty()) {
            throw new ExceptionService("Nenhuma Tabela de Cálculo de Frete encontrada para a origem, o destino e o tomador do CT-e.");
        }
        // The newest register with a taker wins over any without one; e.g. register 7 (no taker)
        // and register 5 (taker) give the table of 5.
        for (RemetenteDestinatarioFrete r : l) {
            if (r.getTomador() != null) {
                return r.getTabelaFrete();
            }
        }
        // Reached only when no register has a taker, which the strict filter rules out; takes the
        // newest.
        return l.get(0).getTabelaFrete();
    }
}

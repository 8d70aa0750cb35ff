/*
 * Fills in the missing price-table region of clients with the region most common among the clients
 * of the same city. It works inside the current session and reports counts.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.RegiaoTabPrecoDinamica;

import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Session;

/**
 * The clients.
 */
public class ServiceCliente extends Service {

    /**
     * Gives the clients grouped by their city the price-table region that most clients of that
     * city have, where they have none. Returns a summary of what changed.
     */
    public Object sincRegTabPRClienteGrCidades(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Inner joins keep only clients that already have a region, so the counts come from them.
        // Within a city, count desc puts the commonest region first, and ties fall in no fixed
        // order.
        List<Object[]> regioes = s.createQuery("select cid.identificador, r.identificador, count(c) from Cliente c"
                + " join c.faturamento f join f.regiaoTabPrecoDinamica r join c.pessoa p join p.endereco e join e.cidade cid"
                + " group by cid.identificador, r.identificador order by cid.identificador, count(c) desc")
                .list();
        int clientes = 0;
        int cidades = 0;
        Long cidadeAnterior = null;
        for (Object[] r : regioes) {
            Long idCidade = (Long) r[0];
            // Only the first row of each city is used, and rows without a city are skipped.
            if (idCidade == null || idCidade.equals(cidadeAnterior)) {
                continue;
            }
            cidadeAnterior = idCidade;
            List<ClienteFaturamento> semRegiao = s.createQuery("select f from Cliente c join c.faturamento f"
                    + " join c.pessoa p join p.endereco e where e.cidade.identificador = :cidade and f.regiaoTabPrecoDinamica is null")
                    .setParameter("cidade", idCidade)
                    .list();
            for (ClienteFaturamento f : semRegiao) {
                // load takes a reference without reading the region, and the flush below writes
                // the managed faturamento.
                f.setRegiaoTabPrecoDinamica(s.load(RegiaoTabPrecoDinamica.class, (Long) r[1]));
                clientes++;
            }
            if (!semRegiao.isEmpty()) {
                // A city counts only when at least one of its clients changed.
                cidades++;
            }
        }
        s.flush();
        return "Clientes atualizados: " + clientes + "\nCidades: " + cidades;
    }
}

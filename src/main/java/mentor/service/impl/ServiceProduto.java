/*
 * Looks products up by a typed text with two queries: one matches the text as identifier or
 * auxiliary code, the other finds it inside the name. The results are merged into one list with
 * the code matches first, and a product found by both queries keeps only its code row.
 */
package mentor.service.impl;

import java.util.ArrayList;
import java.util.List;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The products offered while an order is typed.
 */
public class ServiceProduto extends Service {

    /**
     * The active products whose id or auxiliary code is "texto" (origin 0) and then those whose
     * name contains it (origin 1), each row an Object[]: id, auxiliary code, name, origin, unit.
     */
    public List getProdutosByTexto(CoreRequestContext request) {
        // A null text counts as empty, and an empty text returns the empty list before any query
        // runs.
        String texto = request.getAttribute("texto") != null ? ((String) request.getAttribute("texto")).trim() : "";
        List ret = new ArrayList();
        if (texto.isEmpty()) {
            return ret;
        }
        String select = "select p.identificador, p.codigoAuxiliar, p.nome, u.sigla from Produto p left join p.unidadeMedida u where p.ativo = :ativo and ";
        // Only all-digit text of up to 18 digits is parsed, which always fits a long. Any other
        // text binds -1, so the parameter still gets a Long.
        Long id = texto.matches("\\d{1,18}") ? Long.valueOf(texto) : -1L;
        List<Object[]> porCodigo = CoreBdUtil.getInstance().getSession()
                .createQuery(select + "(p.identificador = :id or p.codigoAuxiliar = :codigo) order by p.nome")
                .setParameter("ativo", (short) 1)
                .setParameter("id", id)
                .setParameter("codigo", texto)
                .list();
        // Upper-casing both sides makes the name match case-insensitive. At most 200 name rows are
        // read.
        List<Object[]> porNome = CoreBdUtil.getInstance().getSession()
                .createQuery(select + "upper(p.nome) like :nome order by p.nome")
                .setParameter("ativo", (short) 1)
                .setParameter("nome", "%" + texto.toUpperCase() + "%")
                .setMaxResults(200)
                .list();
        // The ids of the code matches let the name loop skip those products, so a product matched
        // both ways is listed once, with origin 0.
        List<Long> ids = new ArrayList<>();
        for (Object[] p : porCodigo) {
            ids.add((Long) p[0]);
            ret.add(new Object[]{p[0], p[1], p[2], (short) 0, p[3]});
        }
        for (Object[] p : porNome) {
            if (!ids.contains((Long) p[0])) {
                ret.add(new Object[]{p[0], p[1], p[2], (short) 1, p[3]});
            }
        }
        return ret;
    }
}

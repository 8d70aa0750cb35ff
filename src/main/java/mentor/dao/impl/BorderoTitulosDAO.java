/*
 * Reads and writes the data behind collection and payment borderos (batches of titles sent to a
 * bank portfolio) through the session held by CoreBdUtil, using HQL for entity queries and native
 * SQL where only ids are needed. The collection side picks titles by issue date and portfolio,
 * moves them to a portfolio and saves the bordero in one transaction. The payment side picks
 * titles or their liberation items by due date and sums what payment bordero items already paid,
 * counting only items with compoeRemessa 1. Each method opens its own query, and none keeps state
 * between calls.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BorderoTitulos;
import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.type.IntegerType;

public class BorderoTitulosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return BorderoTitulos.class;
    }

    /**
     * Changes the carteiraCobranca of every title listed in the bordero's items to cart, with one
     * prepared bulk update: cart is bound once and the title is rebound and the statement run once
     * per item, so an empty item list changes nothing. The update runs in whatever transaction the
     * current session has.
     */
    public void atualizarCarteiraTitBordero(BorderoTitulos t, CarteiraCobranca cart) {
        Session s = CoreBdUtil.getInstance().getSession();
        String st = " update Titulo t set t.carteiraCobranca=:cart "
                + "where t=:titulo";
        Query q = s.createQuery(st);
        q.setEntity("cart", cart);
        for (Object o : t.getItemBorderoCobranca()) {
            ItemBorderoCobranca item = (ItemBorderoCobranca) o;
            q.setEntity("titulo", item.getTitulo());
            q.executeUpdate();
        }

    }

    public Long ultimoBorderoCarteiraCobranca(Long id_carteira) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery("SELECT MAX(b.id_bordero_titulos) AS ultimo_bordero "
                + "FROM bordero_titulos b "
                + "INNER JOIN item_bordero_cobranca i ON (i.id_bordero_cobranca = b.id_bordero_titulos) "
                + "INNER JOIN titulo t ON (t.id_titulo = i.id_titulo) "
                + "INNER JOIN carteira_cobranca c ON (c.id_carteira_cobranca = t.id_carteira_cobranca) "
                + "WHERE c.id_carteira_cobranca = :id_carteira");
        q.setLong("id_carteira", id_carteira);
        // The native query returns MAX over no rows as a single null when the carteira has no
        // bordero yet, so null is returned in that case; the cast to Integer assumes the
        // driver maps the id column to Integer.
        Integer resultado = (Integer) q.uniqueResult();
        Long result = resultado != null ? resultado.longValue() : null;
        return result;
        
    }
    
    /**
     * Returns the id of the bank movement counter-entry linked to the bordero, or null when none
     * exists; uniqueResult means more than one linked row is not expected.
     */
    public Long borderoContraPartida(Long id_bordero) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery(
                "SELECT c.id_contra_part_bc FROM contra_part_movimento_bancario c "
                + "WHERE c.id_bordero = :id_bordero");
        q.setLong("id_bordero", id_bordero);
        if (q.uniqueResult() != null) {
            Integer resultado = (Integer) q.uniqueResult();
            Long result = resultado.longValue();
            return result;
        } else {
            return null;
        }
    }
    
    /**
     * Lists the ids of the titles in the bordero's items, in no particular order; an empty list
     * means the bordero has no items or no matching titles.
     */
    public List verificarBorderoNoTitulo(Long id_bordero) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery(
                "SELECT t.id_titulo FROM bordero_titulos b INNER JOIN item_bordero_cobranca i "
                + "ON (i.id_bordero_cobranca = b.id_bordero_titulos) "
                + "INNER JOIN titulo t ON (t.id_titulo = i.id_titulo) "
                + "WHERE b.id_bordero_titulos = :id_bordero");
        q.setLong("id_bordero", id_bordero);
        List resultado = q.list();
        return resultado;
    }
          
    /**
     * Lists the ids of every collection bordero that has an item for this title; the scalar is
     * declared as Integer, so callers get Integer values, and more than one entry means the title
     * sits in several borderos.
     */
    public List verificarBorderoNoTitulo1(Integer id_titulo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery(
                "SELECT b.id_bordero_titulos FROM titulo t INNER JOIN item_bordero_cobranca i "
                + "ON (i.id_titulo = t.id_titulo) "
                + "INNER JOIN bordero_titulos b ON (b.id_bordero_titulos = i.id_bordero_cobranca) "
                + "WHERE t.id_titulo = :id_titulo").addScalar("id_bordero_titulos", IntegerType.INSTANCE);
        q.setInteger("id_titulo", id_titulo);
        List resultado = q.list();
        return resultado;
    }
    
    /**
     * Returns one row per item of this payment bordero whose title, reached directly or through
     * its liberation item, also appears in an item of a different payment bordero. Each row
     * carries the given bordero id, so only emptiness matters: an empty list means no title is
     * shared with another payment bordero.
     */
    public List verificarBorderoPagamentoNoTitulo(Integer id_bordero) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery(
                "SELECT i.id_bordero_pagamento FROM "
                + "      item_bordero_pagament i "
                + "LEFT  JOIN                titulo t on t.id_titulo                 = i.id_titulo "
                + "LEFT  JOIN item_liberacao_titulo l ON l.id_item_liberacao_titulo  = i.id_item_liberacao_titulo "
                + "LEFT  JOIN                titulo u ON u.id_titulo                 = l.id_titulo "
                + "LEFT  JOIN item_bordero_pagament j ON (j.id_titulo                = t.id_titulo                "
                + "AND j.id_bordero_pagamento <> i.id_bordero_pagamento) "
                + "LEFT  JOIN item_bordero_pagament k ON (k.id_item_liberacao_titulo = l.id_item_liberacao_titulo "
                + "AND k.id_bordero_pagamento <> i.id_bordero_pagamento) "
                + "WHERE i.id_bordero_pagamento = :id_bordero "
                + "AND (j.id_item_bordero_pagamento IS NOT NULL OR k.id_item_bordero_pagamento IS NOT NULL)");
        q.setInteger("id_bordero", id_bordero);
        List resultado = q.list();
        return resultado;
    }
    
    /**
     * Chooses the titles offered for a collection bordero. With titulosSemBordero false,
     * tipoPesquisa picks the filter: 0 matches the title's current portfolio, 1 its destination
     * portfolio, and any other value matches titles with an active boleto issued in cart. A null
     * tipoPesquisa returns an empty list. With titulosSemBordero true, the search goes through
     * findTitulosSemBordero, and the payment method is filtered in memory.
     */
    public List findTitulosToBordero(Date dataInicial, Date dataFinal, Short pagRec, Short provisao, CarteiraCobranca cart, Short tipoPesquisa, Boolean titulosSemBordero, MeioPagamento meioPagamento) {
        List<Titulo> listReturn = new ArrayList<>();
        if (!titulosSemBordero) {
            if (tipoPesquisa != null) {
                String q = "";
                if (tipoPesquisa.shortValue() == 0) {
                    q = "from Titulo t "
                            + " where (t.dataEmissao between :dataInicial and :dataFinal) "
                            + " and t.pagRec            =:pagRec "
                            + " and t.provisao          =:provisao "
                            + " and t.carteiraCobranca  =:cart ";
                } else if (tipoPesquisa.shortValue() == 1) {
                    q = "from Titulo t "
                            + " where (t.dataEmissao between :dataInicial and :dataFinal) "
                            + " and t.pagRec            =:pagRec "
                            + " and t.provisao          =:provisao "
                            + " and t.cartCobrancaDestino  =:cart ";
                } else {
                    q = "select t "
                            + " from BoletoTitulo bt "
                            + " inner join bt.titulo t "
                            + " where bt.carteiraCobranca =: cart "
                            + "  and (t.dataEmissao between :dataInicial and :dataFinal) "
                            + " and t.pagRec            =:pagRec "
                            + " and t.provisao          =:provisao "
                            + " and bt.ativo = 1 ";
                }
                // The payment method is bound by its identifier, so only titles whose
                // meioPagamento has that id pass.
                if (meioPagamento != null) {
                    q = q + " and (t.meioPagamento.identificador = :idMeioPagamento) ";
                }
                Session s = CoreBdUtil.getInstance().getSession();
                Query query = s.createQuery(q);
                query.setDate("dataInicial", dataInicial);
                query.setDate("dataFinal", dataFinal);
                query.setShort("pagRec", pagRec);
                query.setShort("provisao", provisao);
                query.setEntity("cart", cart);
                if (meioPagamento != null) {
                    // The parameter is bound only when the clause above was added, so the bound
                    // names always match the query text.
                    query.setLong("idMeioPagamento", meioPagamento.getIdentificador());
                }
                listReturn = query.list();
            }
        } else {
            listReturn = findTitulosSemBordero(dataInicial, dataFinal, tipoPesquisa, pagRec, provisao, cart);
            if (meioPagamento != null) {
                // Titles with no payment method are dropped as well; for example, with method id 3
                // a title using id 5 or no method at all is removed.
                listReturn.removeIf(t -> t.getMeioPagamento() == null
                        || !Objects.equals(meioPagamento.getIdentificador(), t.getMeioPagamento().getIdentificador()));
            }
        }
        return listReturn;
    }
    
    /**
     * Chooses liberation items for a payment bordero by the title's due date, company group,
     * pagRec and provisao. Items are left out when an ItemBorderoPagamento with compoeRemessa 1
     * already pays the full title value. tipoPesquisa 0 keeps titles in the origin portfolio that
     * have no payroll closing, payroll title set or other-payroll generation. Any other value
     * keeps titles whose destination or current portfolio is carteiraDestino and that have at
     * least one of those payroll links.
     */
    public List findTitulosToBorderoPagamentoByLiberacao(
            Date dataInicial,
            Date dataFinal,
            Short pagRec,
            Short provisao,
            CarteiraCobranca carteiraOrigem,
            GrupoEmpresa grupoEmpresa,
            Short tipoPesquisa,
            CarteiraCobranca carteiraDestino, 
            Short filtrarMeioPagamento, 
            Long meioPagamento) {
        String q = "";
        if (tipoPesquisa.shortValue() == 0) {
            q = "select item "
                    + " from ItemLiberacaoTitulo item "
                    + " left join item.titulo TITULO "
                    + " left join TITULO.geracaoOutrosTitulosFolha gc"
                    + " left join TITULO.meioPagamento MP"
                    + " where (item.titulo.dataVencimento between :dataInicial and :dataFinal) "
                    + " and item.titulo.pagRec            =:pagRec "
                    + " and item.titulo.provisao          =:provisao "
                    + " and item.titulo.carteiraCobranca  =:carteiraOrigem "
                    + " and item.titulo.empresa.empresaDados.grupoEmpresa  = :grupoEmpresa "
                    + " and item.titulo.fechamentoFolha is null and item.titulo.titulosFolha is null "                    
                    + " and NOT EXISTS (select it.identificador "
                    + "                    from ItemBorderoPagamento it "
                    + "                    where it.itemLiberacao = item "
                    + "                    and item.titulo.valor = (select sum(it2.valorPago) "
                    + "                                             from ItemBorderoPagamento it2 "
                    + "                                             where it2 = it) "
                    + "                    and it.compoeRemessa = :compoeRemessa)"
                    + " and gc is null   ";
        } else {
            q = "from ItemLiberacaoTitulo item "
                    + " inner join item.titulo titulo "
                    + " left  join titulo.fechamentoFolha fc"
                    + " left  join titulo.titulosFolha tf"
                    + " left  join titulo.geracaoOutrosTitulosFolha gc "
                    + " where (titulo.dataVencimento between :dataInicial and :dataFinal) "
                    + " and titulo.pagRec            =:pagRec "
                    + " and titulo.provisao          =:provisao "
                    + " and (titulo.cartCobrancaDestino =:carteiraDestino or titulo.carteiraCobranca =:carteiraDestino) "
                    + " and titulo.empresa.empresaDados.grupoEmpresa  = :grupoEmpresa "
                    + " and (fc is not null or tf is not null or gc is not null) "
                    + " and NOT EXISTS (select it.identificador "
                    + "                    from ItemBorderoPagamento it "
                    + "                    where it.itemLiberacao = item "
                    + "                    and item.titulo.valor = (select sum(it2.valorPago) "
                    + "                                             from ItemBorderoPagamento it2 "
                    + "                                             where it2 = it) "
                    + "                    and it.compoeRemessa = :compoeRemessa)";
        }
        // Filtering needs both the flag set to 1 and an id; for example, flag 1 with a null id, or
        // flag 0 with id 7, adds no payment-method condition.
        boolean filtraMeio = filtrarMeioPagamento != null && filtrarMeioPagamento.shortValue() == 1 && meioPagamento != null;
        if (filtraMeio) {
            q += " and item.titulo.meioPagamento.identificador = :idMeioPagamento ";
        }
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(q);
        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        query.setShort("pagRec", pagRec);
        query.setShort("provisao", provisao);
        // Only the portfolio parameter that the chosen query text contains is bound, because
        // Hibernate rejects a named parameter that is absent from the query.
        if (tipoPesquisa.shortValue() == 0) {
            query.setEntity("carteiraOrigem", carteiraOrigem);
        } else {
            query.setEntity("carteiraDestino", carteiraDestino);
        }
        query.setEntity("grupoEmpresa", grupoEmpresa);
        query.setShort("compoeRemessa", (short) 1);
        
        if (filtraMeio) {
            query.setLong("idMeioPagamento", meioPagamento);
        }
        return query.list();
    }

    /**
     * Sums the amounts of every BaixaTitulo of the title; with no payments the SQL sum over no
     * rows gives null rather than 0.
     */
    public Double sumVrBaixaByTitulo(Titulo titulo) {
        String q = "select sum(b.valor) from BaixaTitulo  b where b.titulo.identificador =:idTitulo";
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(q);
        query.setLong("idTitulo", titulo.getIdentificador());

        return (Double) query.uniqueResult();
    }

    /**
     * Lists titles in the issue-date range that no collection bordero item references.
     * tipoPesquisa 0 matches the current portfolio, and null or any other value matches the
     * destination portfolio.
     */
    private List<Titulo> findTitulosSemBordero(Date dataInicial,
            Date dataFinal, Short tipoPesquisa, Short pagRec, Short provisao, CarteiraCobranca cart) {
        String q;
        if (tipoPesquisa != null && tipoPesquisa.shortValue() == 0) {
            q = "from Titulo t "
                    + " where t.pagRec          =:pagRec "
                    + " and t.provisao          =:provisao "
                    + " and t.carteiraCobranca  =:cart "
                    + " and t.dataEmissao between :dataInicial and :dataFinal"
                    + " and NOT EXISTS( select b "
                    + "                 from BorderoTitulos b "
                    + "                 inner join b.itemBorderoCobranca it "
                    + "                 where it.titulo = t)";
        } else {
            q = "from Titulo t "
                    + " where t.pagRec            =:pagRec "
                    + " and t.provisao            =:provisao "
                    + " and t.cartCobrancaDestino =:cart "
                    + " and t.dataEmissao between :dataInicial and :dataFinal"
                    + " and NOT EXISTS( select b "
                    + "                 from BorderoTitulos b "
                    + "                 inner join b.itemBorderoCobranca it "
                    + "                 where it.titulo = t)";
        }
        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(q);

        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        query.setShort("pagRec", pagRec);
        query.setShort("provisao", provisao);
        query.setEntity("cart", cart);

        return query.list();
    }

    /**
     * Sums valorPago of the payment bordero items with compoeRemessa 1 that point to the title.
     * When possuiLiberacao is true, the title is reached through the item's liberation item;
     * otherwise it is reached through the item's own title. coalesce makes the result 0, not null,
     * when no item matches.
     */
    public Double sumValorPagoBorderoPagamento(Titulo titulo, Boolean possuiLiberacao) {
        String q = " select coalesce(sum(item.valorPago),0) "
                + " from BorderoPagamento  b "
                + " inner join b.itemBordero item ";
        if (possuiLiberacao) {
            q += " inner join item.itemLiberacao itemLib inner join itemLib.titulo t";
        } else {
            q += " inner join item.titulo t";
        }
        q += " where t.identificador =:idTitulo "
                + " and item.compoeRemessa = :compoeRemessa";

        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(q);
        query.setLong("idTitulo", titulo.getIdentificador());
        query.setShort("compoeRemessa", (short) 1);
        return (Double) query.uniqueResult();
    }

    /**
     * Returns true when the title still has at least one liberation item not fully paid by a
     * single remessa item, using the same NOT EXISTS rule as
     * findTitulosToBorderoPagamentoByLiberacao; false means every liberation item is covered or
     * none exists.
     */
    public Boolean findAllBorderoPagamentoByTitulo(Titulo titulo) {
        String q = "from ItemLiberacaoTitulo item "
                    + " where item.titulo = :titulo "
                    + "and NOT EXISTS (select it.identificador "
                    + "                    from ItemBorderoPagamento it "
                    + "                    where it.itemLiberacao = item "
                    + "                    and item.titulo.valor = (select sum(it2.valorPago) "
                    + "                                             from ItemBorderoPagamento it2 "
                    + "                                             where it2 = it) "
                    + "                    and it.compoeRemessa = :compoeRemessa)";

        Session s = CoreBdUtil.getInstance().getSession();
        Query query = s.createQuery(q);
        query.setEntity("titulo", titulo);
        query.setShort("compoeRemessa", (short) 1);
        return query.list() != null && !query.list().isEmpty();
    }

    /**
     * Lists titles by due date, pagRec, provisao, origin portfolio and company group. The left
     * join on the payment method adds no filter, so titles without one are kept.
     */
    public List findTitulosToBorderoPagamento(
            Date dataInicial, Date dataFinal, Short pagRec, Short provisao,
            CarteiraCobranca carteiraOrigem, GrupoEmpresa grupoEmpresa, Short tipoPesquisa, CarteiraCobranca carteiraDestino) {
        String q = "select T\n"
                + " from Titulo T "
                + " left join T.meioPagamento MP "
                + " where (T.dataVencimento between :dataInicial and :dataFinal) "
                + " and T.pagRec            =:pagRec "
                + " and T.provisao          =:provisao "
                + " and T.carteiraCobranca  =:carteiraOrigem "
                + " and T.empresa.empresaDados.grupoEmpresa  = :grupoEmpresa "
                + " ";
        Session s = CoreBdUtil.getInstance().getSession();

        Query query = s.createQuery(q);

        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        query.setShort("pagRec", pagRec);
        query.setShort("provisao", provisao);
        query.setEntity("carteiraOrigem", carteiraOrigem);
        query.setEntity("grupoEmpresa", grupoEmpresa);
        return query.list();
    }

    /**
     * Saves the collection bordero together with its items' titles (in the portfolio the screen
     * gave them) and the titles taken out of it (which went back to their origin portfolio), in
     * one transaction; returns the saved bordero.
     */
    public BorderoTitulos salvarBorderoRecebimento(List<Titulo> titulosRemovidos, BorderoTitulos bordero) throws ExceptionService {
        try {
            // The titles of the items are merged first, and then those removed from the bordero.
            // Because of that, their portfolio changes are written in the same transaction as the
            // bordero itself.
            return CoreBdUtil.getInstance().executeInTransaction(() -> {
                Session s = CoreBdUtil.getInstance().getSession();
                for (ItemBorderoCobranca item : bordero.getItemBorderoCobranca()) {
                    s.merge(item.getTitulo());
                }
                if (titulosRemovidos != null) {
                    for (Titulo t : titulosRemovidos) {
                        s.merge(t);
                    }
                }
                // merge returns the managed copy, so callers must use the returned bordero rather
                // than the one passed in.
                BorderoTitulos ret = (BorderoTitulos) s.merge(bordero);
                // Flushing inside the transaction sends the SQL before it returns. A database
                // error is then raised here and rethrown as ExceptionService with the original
                // cause.
                s.flush();
                return ret;
            });
        } catch (Exception ex) {
            throw new ExceptionService(ex.getMessage(), ex);
        }
    }
}

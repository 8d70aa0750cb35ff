/*
 * Saves and deletes returns of counter sales orders in the current Hibernate session. The save
 * numbers a generated own note that has no number, reverses each representative's commission in
 * proportion to the quantity returned, and writes off the returned orders' open titles, earliest
 * due first. The reversal entries and the write-off group are built before the return is merged,
 * so the return is saved already linked to them. The static gerarBaixaTitulos is also called by
 * the sales return save, with a zero discount. Deletion removes the return first and then its
 * commission links and their entries.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercio;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercioItens;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercioLancComissao;
import com.touchcomp.basementor.model.vo.DevolucaoPedComercioPedidos;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import org.hibernate.Session;

/**
 * The returns of the counter sales orders (PedidoComercio).
 */
public class ServiceDevolucaoPedComercio extends Service {

    /**
     * Saves the return "devolucaoPedComercio" with its orders, items and the own note it
     * generated. When "gerarLancamentoEstornoComissao" is 1, each representative's commission on
     * the returned quantities is reversed by a debit entry on "dataLancamentoEstornoComissao";
     * when "gerarTituloBaixaDevolucao" is 1, the open titles of the returned orders are written off
     * by "valorBaixaDevolucao" with the discount "valorDesconto", earliest due first. Returns the
     * saved return. A generated note with no number takes the next one of its series with its
     * access key, as the sales return's does.
     */
    public Object salvarDevolucaoPedComercio(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        DevolucaoPedComercio vo = (DevolucaoPedComercio) request.getAttribute("devolucaoPedComercio");
        NotaFiscalPropria np = vo.getNotaPropriaGerada();
        if (np != null) {
            // Only a note whose number is null or 0 is numbered. The access key is computed after
            // the new number is set, from the note as it then stands.
            if (np.getNumeroNota() == null || np.getNumeroNota() == 0) {
                np.setNumeroNota(LoteFaturamentoService.ultimoNumero(np) + 1);
                np.setChaveNFE(CoreUtilityFactory.getUtilityNFe().getChaveAcesso(np));
            }
            // merge hands back the session's managed copy, so the return is pointed at that copy
            // and not at the detached note.
            vo.setNotaPropriaGerada((NotaFiscalPropria) s.merge(np));
        }
        // Reversals are generated only when the return holds none, so saving it again does not
        // make a second set of entries.
        if (Short.valueOf((short) 1).equals(vo.getGerarLancamentoEstornoComissao())
                && (vo.getLancamentosComissao() == null || vo.getLancamentosComissao().isEmpty())) {
            vo.setLancamentosComissao(gerarEstornoComissao(s, vo));
        }
        // Same guard as the reversals: once the return holds a write-off group, later saves do not
        // make another.
        if (Short.valueOf((short) 1).equals(vo.getGerarTituloBaixaDevolucao()) && vo.getGrupoDeBaixa() == null) {
            vo.setGrupoDeBaixa(gerarBaixaTitulos(s, vo));
        }
        // Every step above has already run when the return is merged, so the merged copy carries
        // the note, the entries and the group; the flush writes it all in this call.
        vo = (DevolucaoPedComercio) s.merge(vo);
        s.flush();
        return vo;
    }

    /**
     * Sums, per representative, each returned item's commission prorated by the returned share of
     * its total quantity. For example, commission 30 on 10 units with 4 returned gives 30 * 4 / 10
     * = 12. The LinkedHashMap keeps the representatives in first-seen order.
     */
    private List<DevolucaoPedComercioLancComissao> gerarEstornoComissao(Session s, DevolucaoPedComercio vo) {
        Map<Representante, Double> comissoes = new LinkedHashMap<>();
        for (DevolucaoPedComercioItens d : vo.getDevolucaoItens()) {
            ItemPedidoComercio i = d.getItemPedidoComercio();
            // Items with no order item, representative or commission are skipped, as are those
            // with a null or zero total quantity, which would divide by zero.
            if (i == null || i.getRepresentante() == null || i.getValorComissao() == null
                    || i.getQuantidadeTotal() == null || i.getQuantidadeTotal() == 0) {
                continue;
            }
            double valor = i.getValorComissao() * d.getQtdeDevolver() / i.getQuantidadeTotal();
            comissoes.merge(i.getRepresentante(), valor, Double::sum);
        }
        List<DevolucaoPedComercioLancComissao> ret = new ArrayList<>();
        for (Map.Entry<Representante, Double> e : comissoes.entrySet()) {
            // Representatives whose summed reversal is zero or negative get no entry.
            if (e.getValue() <= 0) {
                continue;
            }
            LancamentoComissaoRepresentante l = new LancamentoComissaoRepresentante();
            l.setDataCadastro(new Date());
            l.setDataLancamento(vo.getDataLancamentoEstornoComissao() != null ? vo.getDataLancamentoEstornoComissao() : new Date());
            l.setDebCred((short) 0);
            l.setEmpresa(vo.getEmpresa());
            l.setGerarMovimentoBancario((short) 0);
            l.setRepresentante(e.getKey());
            // Rounded to cents, for example 12.3456 * 100 = 1234.56, which rounds to 1235, giving
            // 12.35.
            l.setValor(Math.round(e.getValue() * 100.0) / 100.0);
            l.setObservacao("Estorno de comissão por devolução de pedido comércio.");
            // The entry is saved before the link that references it.
            s.save(l);
            DevolucaoPedComercioLancComissao d = new DevolucaoPedComercioLancComissao();
            d.setLancamentoComissaoRepresentante(l);
            s.save(d);
            ret.add(d);
        }
        return ret;
    }

    /**
     * Each returned order is loaded from the session to read its titles. The titles of all the
     * orders are collected into one list, and duplicates are not removed.
     */
    private GrupoDeBaixa gerarBaixaTitulos(Session s, DevolucaoPedComercio vo) {
        List<Titulo> titulos = new ArrayList<>();
        for (DevolucaoPedComercioPedidos d : vo.getPedidosDevolvidos()) {
            PedidoComercio p = s.get(PedidoComercio.class, d.getPedidoComercio().getIdentificador());
            titulos.addAll(p.getTitulos());
        }
        return gerarBaixaTitulos(s, titulos, vo.getEmpresa(), vo.getValorBaixaDevolucao(), vo.getValorDesconto(),
                "Baixa por devolução de pedido comércio.");
    }

    /**
     * The write-off of a return, saved: the open titles given, earliest due first, by the value
     * "valorBaixa" with the discount "valorDesconto"; null when there is nothing to write off.
     */
    static GrupoDeBaixa gerarBaixaTitulos(Session s, List<Titulo> titulosDevolvidos, Empresa empresa, Double valorBaixa,
            Double valorDesconto, String observacao) {
        // Only titles with a positive balance take part; the rest are dropped.
        List<Titulo> titulos = new ArrayList<>();
        for (Titulo t : titulosDevolvidos) {
            if (t.getValorSaldo() != null && t.getValorSaldo() > 0) {
                titulos.add(t);
            }
        }
        // List.sort is stable, so titles with the same due date keep their collection order.
        // Titles with no due date come last.
        titulos.sort(Comparator.comparing(Titulo::getDataVencimento, Comparator.nullsLast(Comparator.naturalOrder())));
        double baixar = valorBaixa != null ? valorBaixa : 0.0;
        double desconto = valorDesconto != null ? valorDesconto : 0.0;
        // Returns null when no title is open or when value plus discount is zero or less.
        if (titulos.isEmpty() || baixar + desconto <= 0) {
            return null;
        }
        GrupoDeBaixa grupo = new GrupoDeBaixa();
        grupo.setEmpresa(empresa);
        grupo.setDataCadastro(new Date());
        grupo.setDataLiquidacao(new Date());
        // Payable or receivable side taken from the earliest-due title.
        grupo.setPagRec(titulos.get(0).getPagRec());
        grupo.setObservacao(observacao);
        GrupoDeBaixaFormas formas = new GrupoDeBaixaFormas();
        formas.setGrupoDeBaixa(grupo);
        formas.setAgrupamento((short) 0);
        List<BaixaTitulo> baixas = new ArrayList<>();
        // For each title the discount is applied first, then the value up to what remains of the
        // balance. For example, with balances 100 and 80, a discount of 10 and a value of 150: the
        // first title gets discount 10 and value 90 and ends at 0; the second gets value 60 and
        // ends at 20.
        for (Titulo t : titulos) {
            // The small tolerance stops the loop on leftover double fractions instead of making
            // near-zero write-offs.
            if (baixar + desconto <= 0.0001) {
                break;
            }
            double saldo = t.getValorSaldo();
            double vrDesconto = Math.min(desconto, saldo);
            double valor = Math.min(baixar, saldo - vrDesconto);
            desconto -= vrDesconto;
            baixar -= valor;
            BaixaTitulo b = new BaixaTitulo();
            b.setTitulo(t);
            b.setGrupoDeBaixaFormas(formas);
            b.setValor(valor);
            b.setVrDesconto(vrDesconto);
            b.setTotalOperacao(valor);
            b.setObservacao(grupo.getObservacao());
            baixas.add(b);
            // The new balance is set on the title itself, rounded to cents.
            t.setValorSaldo(Math.round((saldo - valor - vrDesconto) * 100.0) / 100.0);
        }
        formas.setBaixaTitulo(baixas);
        List<GrupoDeBaixaFormas> listFormas = new ArrayList<>();
        listFormas.add(formas);
        grupo.setGrupoDeBaixaFormas(listFormas);
        // Only the group is saved here; the forms and write-offs are attached to it through its
        // lists.
        s.save(grupo);
        return grupo;
    }

    /**
     * The return entry of the order "pedidoComercio" when it has been returned, else null.
     */
    public Object existePedComercioDevolvido(CoreRequestContext request) {
        // Reads the earliest link, by identifier, between a return and the order; at most one row
        // is fetched.
        List l = CoreBdUtil.getInstance().getSession()
                .createQuery("from DevolucaoPedComercioPedidos d where d.pedidoComercio = :pedido order by d.identificador")
                .setParameter("pedido", request.getAttribute("pedidoComercio"))
                .setMaxResults(1)
                .list();
        return l.isEmpty() ? null : l.get(0);
    }

    /**
     * Deletes the return "devolucaoPedComercio" with its orders and items, and the commission
     * reversal entries it generated.
     */
    public Object deletarDevolucaoPedComercio(CoreRequestContext request) {
        Session s = CoreBdUtil.getInstance().getSession();
        DevolucaoPedComercio d = (DevolucaoPedComercio) request.getAttribute("devolucaoPedComercio");
        // The return is reloaded by identifier so that its commission links are read from the
        // session.
        d = s.get(DevolucaoPedComercio.class, d.getIdentificador());
        List<DevolucaoPedComercioLancComissao> lancamentos = new ArrayList<>();
        if (d.getLancamentosComissao() != null) {
            // The links are copied before the return is deleted and flushed. Each link, and then
            // its entry, is deleted afterwards.
            lancamentos.addAll(d.getLancamentosComissao());
        }
        s.delete(d);
        s.flush();
        for (DevolucaoPedComercioLancComissao l : lancamentos) {
            s.delete(l);
            if (l.getLancamentoComissaoRepresentante() != null) {
                s.delete(l.getLancamentoComissaoRepresentante());
            }
        }
        return null;
    }
}

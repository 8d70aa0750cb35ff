/*
 * Builds management accounting entries through HelperLancamentoCtbGerencial for several sources: a
 * travel advance closing's expense, the titles of orders, the titles of an own invoice, and a bank
 * movement. It also builds outbound cost-centre entries from inbound ones. The two title methods
 * return nothing; they replace each title's list of entries in place, and the other methods return
 * what they build. Each method creates its own helper, and no state is kept between calls.
 */
package mentorcore.utilities.impl.lancamentosgerenciais;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.AdiantamentoViagem;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FechamAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.LancCtoItemNota;
import com.touchcomp.basementor.model.vo.LancCtoSaidaItemNota;
import com.touchcomp.basementor.model.vo.LancamentoCentroCusto;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.ParametrizacaoDespesasAdiantViagem;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorservice.service.impl.parametrizacaodespesasadiantviagem.ServiceParametrizacaoDespesasAdiantViagemImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import contatocore.util.ContatoFormatUtil;

import mentorcore.exceptions.ExceptionService;

public class UtilityLancamentosGerenciais {

    /**
     * The management entry of an expense of a travel advance's closing, on the side given: on the
     * management account set for the expense (the advance's when none), on its cost centre, its
     * value and closing date.
     */
    public LancamentoCtbGerencial criarLancamentoCteGerencial(AdiantamentoViagem vo, FechamAdiantamentoViagem f, Short debitoCredito)
            throws ExceptionService {
        // The call fails only when there is no parameterization and the advance also has no
        // account. The cost centre is the closing's, else the parameterization's, else the
        // advance's. When a parameterization exists but has no centre, the centre passed is null
        // and does not fall back to the advance's.
        ParametrizacaoDespesasAdiantViagem par = new ServiceParametrizacaoDespesasAdiantViagemImpl().findParametrizacaoByDespesa(f.getDespesaViagem());
        if (par == null && vo.getPlanoContaGerencial() == null) {
            throw new ExceptionService("Nenhuma parametrização encontrada para a despesa " + f.getDespesaViagem());
        }
        return new HelperLancamentoCtbGerencial().newLancamentoCtbGerencial(f.getLancamentoCtbGerencial(), f.getDataFechamento(),
                f.getDataFechamento(), debitoCredito, vo.getEmpresa(), (short) 1,
                "Despesa de viagem " + f.getDespesaViagem() + " do adiantamento de " + (vo.getPessoa() != null ? vo.getPessoa().getNome() : ""),
                par != null && par.getPlanoContaGerencial() != null ? par.getPlanoContaGerencial() : vo.getPlanoContaGerencial(),
                EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(), EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(),
                f.getCentroCusto() != null ? f.getCentroCusto() : (par != null ? par.getCentroCusto() : vo.getCentroCusto()),
                f.getVrDespesa(), null);
    }

    /**
     * The forecast management entries of each title, replacing those it had: its value split over
     * the management accounts of the items' products in the proportion of the items' totals,
     * debit for a title to pay and credit for one to receive, expected on the due date.
     */
    public void criarLancamentosCTBGerencial(List itens, List<Titulo> titulos, Empresa empresa) {
        // Amounts are grouped by management account in the order each account is first met. Any
        // item that is not an ItemOrdemCompra is cast to ItemPedido. Items without a product or an
        // account are left out of both the groups and the total.
        Map<PlanoContaGerencial, Double> valores = new LinkedHashMap<>();
        double total = 0.0;
        for (Object item : itens) {
            Produto produto = item instanceof ItemOrdemCompra ? ((ItemOrdemCompra) item).getProduto() : ((ItemPedido) item).getProduto();
            Double valorItem = item instanceof ItemOrdemCompra ? ((ItemOrdemCompra) item).getValorTotal() : ((ItemPedido) item).getValorTotal();
            double valor = valorItem != null ? valorItem : 0.0;
            PlanoContaGerencial plano = produto != null ? produto.getPlanoContaGerencial() : null;
            if (plano != null) {
                valores.put(plano, valores.getOrDefault(plano, 0.0) + valor);
                total += valor;
            }
        }
        // With no positive total, no entries are made, and each title still gets an empty list.
        // This also avoids the division by total below.
        if (total <= 0) {
            valores.clear();
        }
        HelperLancamentoCtbGerencial helper = new HelperLancamentoCtbGerencial();
        for (Titulo t : titulos) {
            List<LancamentoCtbGerencial> lancamentos = new ArrayList<>();
            for (Map.Entry<PlanoContaGerencial, Double> e : valores.entrySet()) {
                // Each share is rounded on its own, so the shares may miss the title's value by
                // cents. For example, a title of 100.00 over three accounts of equal weight gives
                // 33.33 each, which sums to 99.99.
                double valor = ContatoFormatUtil.arrredondarNumero((t.getValor() != null ? t.getValor() : 0.0) * e.getValue() / total, 2);
                // A pagRec of 0 makes a debit; null or any other value makes a credit.
                Short debCred = t.getPagRec() != null && t.getPagRec() == 0 ? EnumLancamentoCTBGerencial.DEBITO.getValue()
                        : EnumLancamentoCTBGerencial.CREDITO.getValue();
                lancamentos.add(helper.newLancamentoCtbGerencial(null, t.getDataEmissao(), t.getDataVencimento(), debCred, empresa, (short) 1,
                        "Título de " + (t.getPessoa() != null ? t.getPessoa().getNome() : ""), e.getKey(),
                        EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue(), EnumTipoLancamentoCTBGerencial.LIQUIDACAO.getValue(),
                        null, valor, null));
            }
            t.setLancCtbGerencial(lancamentos);
        }
    }

    /**
     * The forecast management entries of each title of an own invoice, replacing those it had: its
     * value split over the management accounts of the items' products in the proportion of the
     * items' product values (as for orders), and its share of the discount, freight, insurance and
     * accessory expenses the items carry without showing them on the note, on the accounts given
     * for them and the cost centre given; the discount on the side opposite to the title's.
     */
    public void criarLancamentosCTBGerencialNotaPropria(List<ItemNotaFiscalPropria> itens, List<Titulo> titulos, Empresa empresa,
            PlanoContaGerencial pcDesconto, PlanoContaGerencial pcFrete, PlanoContaGerencial pcSeguro, PlanoContaGerencial pcDespAcess,
            CentroCusto centroCusto) {
        // Product values are grouped by account as in the order method, but using vrProduto.
        Map<PlanoContaGerencial, Double> valores = new LinkedHashMap<>();
        double totalProdutos = 0.0, desconto = 0.0, frete = 0.0, seguro = 0.0, despAcess = 0.0;
        for (ItemNotaFiscalPropria item : itens) {
            double valor = val(item.getVrProduto());
            PlanoContaGerencial plano = item.getProduto() != null ? item.getProduto().getPlanoContaGerencial() : null;
            if (plano != null) {
                valores.put(plano, valores.getOrDefault(plano, 0.0) + valor);
                totalProdutos += valor;
            }
            // The amounts not shown on the note are summed over every item, including items whose
            // product has no account.
            desconto += val(item.getVrDescontoNaoDest());
            frete += val(item.getVrFreteNaoDest());
            seguro += val(item.getVrSeguroNaoDest());
            despAcess += val(item.getVrDespAcessoriaNaoDest());
        }
        if (totalProdutos <= 0) {
            valores.clear();
        }
        // This total sets each title's share of the amounts not shown on the note.
        double totalTitulos = 0.0;
        for (Titulo t : titulos) {
            totalTitulos += val(t.getValor());
        }
        HelperLancamentoCtbGerencial helper = new HelperLancamentoCtbGerencial();
        for (Titulo t : titulos) {
            Short lado = t.getPagRec() != null && t.getPagRec() == 0 ? EnumLancamentoCTBGerencial.DEBITO.getValue()
                    : EnumLancamentoCTBGerencial.CREDITO.getValue();
            Short oposto = lado.equals(EnumLancamentoCTBGerencial.DEBITO.getValue()) ? EnumLancamentoCTBGerencial.CREDITO.getValue()
                    : EnumLancamentoCTBGerencial.DEBITO.getValue();
            // A title of 100 out of titles totalling 400 gets 0.25, so a freight amount of 40
            // yields 10.00. When the titles total zero the share is 0, and every such entry is
            // then skipped by the positive-amount check.
            double parte = totalTitulos == 0.0 ? 0.0 : val(t.getValor()) / totalTitulos;
            String historico = "Título de " + (t.getPessoa() != null ? t.getPessoa().getNome() : "");
            List<LancamentoCtbGerencial> lancamentos = new ArrayList<>();
            for (Map.Entry<PlanoContaGerencial, Double> e : valores.entrySet()) {
                double valor = ContatoFormatUtil.arrredondarNumero(val(t.getValor()) * e.getValue() / totalProdutos, 2);
                lancamentos.add(helper.newLancamentoCtbGerencial(null, t.getDataEmissao(), t.getDataVencimento(), lado, empresa, (short) 1,
                        historico, e.getKey(), EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue(),
                        EnumTipoLancamentoCTBGerencial.LIQUIDACAO.getValue(), null, valor, null));
            }
            // Each row holds an account, an amount and a side. Only the discount goes on the side
            // opposite to the title's, and only these entries carry the cost centre given.
            Object[][] naoDest = {{pcDesconto, desconto, oposto}, {pcFrete, frete, lado}, {pcSeguro, seguro, lado}, {pcDespAcess, despAcess, lado}};
            for (Object[] n : naoDest) {
                // An entry is made only when its account was given and the summed amount is
                // positive.
                if (n[0] != null && (Double) n[1] > 0) {
                    lancamentos.add(helper.newLancamentoCtbGerencial(null, t.getDataEmissao(), t.getDataVencimento(), (Short) n[2], empresa,
                            (short) 1, historico, (PlanoContaGerencial) n[0], EnumProvisionamentoLancamentoCTBGerencial.PROVISAO.getValue(),
                            EnumTipoLancamentoCTBGerencial.LIQUIDACAO.getValue(), centroCusto,
                            ContatoFormatUtil.arrredondarNumero((Double) n[1] * parte, 2), null));
                }
            }
            t.setLancCtbGerencial(lancamentos);
        }
    }

    /**
     * A null amount is treated as 0.
     */
    private static double val(Double d) {
        return d != null ? d : 0.0;
    }

    /**
     * The realized management entry of a bank movement, on the side and management account given,
     * dated on the movement's posting date.
     */
    public LancamentoCtbGerencial criarLancamentoGerencialMovimentoBancario(MovimentoBancario mov, short debitoCredito,
            PlanoContaGerencial planoContaGerencial, Double valor) {
        // The entry is realized, uses the competence type and the movement's history, and has no
        // cost centre.
        return new HelperLancamentoCtbGerencial().newLancamentoCtbGerencial(null, mov.getDataLancamento(),
                mov.getDataLancamento(), debitoCredito, mov.getEmpresa(), (short) 1, mov.getHistorico(), planoContaGerencial,
                EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(), EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(),
                null, valor, null);
    }

    /**
     * The outbound cost-centre entries of the item's inbound entries that generate a requisition:
     * the same centre, grade and quantity leaving (entSaida 1) on the competence date.
     */
    public List<LancCtoSaidaItemNota> getLancCtoGerSaida(ItemNotaTerceiros item, List<LancCtoItemNota> lancCtoEntrada, Empresa emp, Date dataComp) {
        List<LancCtoSaidaItemNota> ret = new ArrayList<>();
        for (LancCtoItemNota e : lancCtoEntrada) {
            // An inbound entry is used only when it has a cost-centre entry and its
            // generate-requisition value is exactly 1; a null value is skipped.
            if (e.getLancCtoCusto() == null || e.getGerarRequisicao() == null || e.getGerarRequisicao() != 1) {
                continue;
            }
            LancamentoCentroCusto ent = e.getLancCtoCusto();
            // Centre, grade, lot, quantity, value and provision are copied from the inbound entry.
            // The date becomes the competence date given, and entSaida is set to 1.
            LancamentoCentroCusto lt = new LancamentoCentroCusto();
            lt.setCentroCusto(ent.getCentroCusto());
            lt.setGradeCor(ent.getGradeCor());
            lt.setLoteFabricacao(ent.getLoteFabricacao());
            lt.setQuantidade(ent.getQuantidade());
            lt.setValor(ent.getValor());
            lt.setProvisao(ent.getProvisao());
            lt.setDataLancamento(dataComp);
            lt.setDataCadastro(new Date());
            lt.setEmpresa(emp);
            lt.setEntSaida((short) 1);
            LancCtoSaidaItemNota s = new LancCtoSaidaItemNota();
            s.setLancCtoCusto(lt);
            ret.add(s);
        }
        return ret;
    }
}
